/*
 * Builds the bytes a device would send, so the receiver tests can feed them to the app's handlers.
 * Little-endian helpers encode numbers, devCom puts a body behind its type, param and length
 * header, and frames cuts the result into chunks that each get a 16-byte header. Callers use them
 * in that order: encode the fields, wrap them with devCom, then split them with frames and hand
 * each frame to a handler.
 */
package com.ixvolix.toolbox.rules

import java.nio.ByteBuffer
import java.nio.ByteOrder

/** Bytes as a device sends them (JOBS "Device protocol"): little-endian fields, DevCom messages split into WSN frames. */
internal object DeviceFrames {
    /**
     * Each buffer has exactly the encoded size, so array() returns just those bytes.
     */
    private fun le(size: Int) = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN)
    /**
     * Values outside 16 bits wrap when narrowed to Short; i16(332) gives the bytes 4C 01.
     */
    fun i16(v: Int): ByteArray = le(2).putShort(v.toShort()).array()
    fun i32(v: Int): ByteArray = le(4).putInt(v).array()
    fun f32(v: Float): ByteArray = le(4).putFloat(v).array()

    /** DevCom header {type, param, u16 len = body length} + body. */
    fun devCom(type: Int, param: Int, body: ByteArray): ByteArray =
        byteArrayOf(type.toByte(), param.toByte()) + i16(body.size) + body

    /**
     * One WSN frame per [room] payload bytes (a notification at MTU 23 carries 4 after the header): segment 1 on all
     * but the last, the frame's number in the seqId bits, the app's and the device's addresses, [port].
     */
    fun frames(payload: ByteArray, port: Int = 3, room: Int = 4): List<ByteArray> =
        (payload.indices step room).map { from ->
            val part = payload.copyOfRange(from, minOf(from + room, payload.size))
            // A chunk is last when it reaches the payload end. For example, 10 bytes with room 4
            // give chunks at 0, 4 and 8, and only the chunk at 8 is last.
            val last = from + room >= payload.size
            val header = ByteArray(16)
            // The top three bits carry the frame index modulo 8, and 0x10 marks that more frames
            // follow. Index 1 not last gives 0x30; index 2 as the last frame gives 0x40.
            header[0] = (((from / room) and 7) shl 5 or (if (last) 0 else 0x10)).toByte()
            header[1] = part.size.toByte()
            byteArrayOf(6, 5, 4, 3, 2, 1).copyInto(header, 2)
            byteArrayOf(1, 0, 0, 0xEE.toByte(), 0xFF.toByte(), 0xC0.toByte()).copyInto(header, 8)
            // The port sits at offset 14; the upgrade test passes 5 in place of the default 3.
            header[14] = port.toByte()
            header + part
        }
}
