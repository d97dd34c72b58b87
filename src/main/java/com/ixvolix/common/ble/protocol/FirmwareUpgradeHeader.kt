/*
 * Lays out the 76-byte firmware upgrade header: a 64-byte id field, then sequence, reserved, total
 * length, type, param and length fields at fixed little-endian offsets.
 */
package com.ixvolix.common.ble.protocol

import com.swallowsonny.convertextlibrary.writeByteArrayLE
import com.swallowsonny.convertextlibrary.writeInt16LE
import com.swallowsonny.convertextlibrary.writeInt32LE
import com.swallowsonny.convertextlibrary.writeInt8

data class FirmwareUpgradeHeader(
    val datagramId: String,
    var seqId: Int,
    val reserved: Int,
    val totalLength: Int,
    val type: Int,
    val param: Int,
    var len: Int,
) : Protocol {
    override fun toByteArray(): ByteArray =
        ByteArray(FRAME_LENGTH).apply {
            // The id bytes fill the start of the 64-byte field, and the later fields are written
            // at fixed offsets from 64 onward whatever the id's length.
            writeByteArrayLE(datagramId.toByteArray())
            writeInt16LE(seqId, 64)
            writeInt16LE(reserved, 66)
            writeInt32LE(totalLength, 68)
            writeInt8(type, 72)
            writeInt8(param, 73)
            writeInt16LE(len, 74)
        }

    companion object {
        const val FRAME_LENGTH = 76 // 结构体占字节数
        const val DATA = 0x01 // 数据包
        const val QOS_DATA = 0x81 // 确认数据包
    }
}
