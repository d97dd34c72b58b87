/*
 * Encodes a four-byte frame header, with type at byte 0, param at byte 1, and len as a
 * little-endian 16-bit value at bytes 2 and 3.
 */
package com.ixvolix.common.ble.protocol

import com.swallowsonny.convertextlibrary.writeInt16LE
import com.swallowsonny.convertextlibrary.writeInt8

data class DevComHeader(
    val type:Int,
    val param:Int,
    val len:Int
): Protocol {

    override fun toByteArray(): ByteArray =ByteArray(FRAME_LENGTH).apply {
        writeInt8(type, 0)
        writeInt8(param, 1)
        writeInt16LE(len, 2)
    }

    companion object{
        const val FRAME_LENGTH = 4
    }
}
