/*
 * Serializes the 8-byte frame header in little-endian order, using the same layout that
 * toDevMulHeader reads.
 */
package com.ixvolix.toolbox.module.main.model

import com.swallowsonny.convertextlibrary.writeInt16LE
import com.swallowsonny.convertextlibrary.writeInt8
import com.ixvolix.common.ble.protocol.Protocol

@Suppress("MemberVisibilityCanBePrivate")
class DevMulHeader(
    val datagramId: Int,
    val seqId: Int,
    val type: Int,
    val metaLen: Int,
    val dataLen: Int
) : Protocol {
    override fun toByteArray(): ByteArray {
        // Offsets: datagramId int16 at 0, seqId int16 at 2, type byte at 4, metaLen byte at 5,
        // dataLen int16 at 6.
        val array = ByteArray(8)
        array.writeInt16LE(datagramId, 0)
        array.writeInt16LE(seqId, 2)
        array.writeInt8(type, 4)
        array.writeInt8(metaLen, 5)
        array.writeInt16LE(dataLen, 6)
        return array
    }
}
