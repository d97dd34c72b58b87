/*
 * Builds the 16-byte transport header: byte 0 packs version, segment and seqId, byte 1 holds len,
 * 6-byte addresses start at 2 and 8, then port and reserved.
 */
package com.ixvolix.common.ble.protocol

import com.swallowsonny.convertextlibrary.writeInt8
import com.swallowsonny.convertextlibrary.writeStringLE

/**
 * 传输层16字节协议头
 */
data class WsnFrameHeader(
    val version: Int,
    val segment: Int,
    val seqId: Int,
    val len: Int,
    val destAddress: String,
    val scrAddress: String,
    val port: Int,
    val reserved: Int,
) : Protocol {
    override fun toByteArray(): ByteArray =
        ByteArray(FRAME_LENGTH)
            .writeInt8(version + (segment shl 4) + (seqId shl 5), 0)
            .writeInt8(len, 1)
            .writeStringLE(destAddress, 2)
            .writeStringLE(scrAddress, 8)
            .writeInt8(port, 14)
            .writeInt8(reserved, 15)

    companion object {
        const val FRAME_LENGTH = 16 // 头部结构体占字节数
    }
}
