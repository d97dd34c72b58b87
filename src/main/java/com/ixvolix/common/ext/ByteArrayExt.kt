/*
 * Decodes protocol records from fixed byte offsets into model objects, and adds helpers to cut a
 * zero-terminated string, split an array into chunks and write doubles. Multi-byte integers are
 * read little-endian, while raw byte runs are copied in array order. Each reader needs the array
 * to be long enough for its offsets.
 */
package com.ixvolix.common.ext

import com.swallowsonny.convertextlibrary.readByteArrayBE
import com.swallowsonny.convertextlibrary.readInt32LE
import com.swallowsonny.convertextlibrary.readStringLE
import com.swallowsonny.convertextlibrary.readUInt16LE
import com.swallowsonny.convertextlibrary.readUInt8
import com.swallowsonny.convertextlibrary.writeByteArrayBE
import com.swallowsonny.convertextlibrary.writeByteArrayLE
import com.ixvolix.common.ble.model.ManufacturerData
import com.ixvolix.common.ble.protocol.DevComHeader
import com.ixvolix.common.ble.protocol.DevPayLoad
import com.ixvolix.common.ble.protocol.WsnFrame
import com.ixvolix.common.ble.protocol.WsnFrameHeader
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Four bytes from start: two single bytes, then a little-endian 16-bit value at start+2.
 */
fun ByteArray.toDevComHeader(start: Int = 0): DevComHeader {
    return DevComHeader(
        readUInt8(start + 0),
        readUInt8(start + 1),
        readUInt16LE(start + 2)
    )
}

/**
 * A little-endian 32-bit integer at start, then len raw bytes from start+4.
 */
fun ByteArray.toDevPayLoad(start: Int = 0, len: Int): DevPayLoad {
    return DevPayLoad(
        readInt32LE(start + 0),
        readByteArrayBE(start + 4, len)
    )
}

/**
 * The first 16 bytes form the header and the rest is the body, so at least 16 bytes are needed.
 */
fun ByteArray.toWsnFrame(): WsnFrame {
    return WsnFrame(
        toWsnFrameHeader(),
        readByteArrayBE(16, this.size - 16)
    )
}

/**
 * Byte 0 packs three fields: 0xB5 gives low nibble 5, bit 4 = 1 and top three bits 5. Two 6-byte
 * strings follow at offsets 2 and 8, then single bytes at 14 and 15.
 */
fun ByteArray.toWsnFrameHeader(): WsnFrameHeader {
    return WsnFrameHeader(
        readUInt8(0) and 0xF,
        (readUInt8(0) and 0x10) shr 4,
        (readUInt8(0) and 0xE0) shr 5,
        readUInt8(1),
        readStringLE(2, 6),
        readStringLE(8, 6),
        readUInt8(14),
        readUInt8(15)
    )
}

fun ByteArray.toManufacturerData(key: Int): ManufacturerData {
    return ManufacturerData(
        key,
        readStringLE(0, 5),
        readUInt8(5)
    )
}

/**
 * Decodes as UTF-8 up to the first zero byte, or the whole array if there is none: [0x41, 0x42, 0,
 * 0x43] gives "AB".
 */
fun ByteArray.string(): String {
    var idx = indexOfFirst { it.toInt() == 0 }
    if (idx < 0) idx = this.size
    return String(readByteArrayBE(0, idx))
}


/**
 * 将数据按照size进行分割
 * 功能: convert this to chunk Array.
 * */
public fun ByteArray.split(size: Int): List<ByteArray> {
    val result = arrayListOf<ByteArray>()

    var currentPos = 0

    // The last chunk keeps the remainder: 10 bytes with size 4 give chunks of 4, 4 and 2.
    while (currentPos < this.size) {
        val chunkBuffer = this.readByteArrayBE(currentPos, minOf(size, this.size - currentPos))

        result.add(chunkBuffer)

        currentPos += size
    }

    return result
}


public fun ByteArray.writeDoubleLE(value: Double) {
    // Both writers build the same big-endian IEEE 754 bytes; only the library call that stores
    // them differs.
    val byteBuffer = ByteBuffer.allocate(8).order(ByteOrder.BIG_ENDIAN).putDouble(value)

    this.writeByteArrayLE(byteBuffer.array())
}

public fun ByteArray.writeDoubleBE(value: Double) {
    val byteBuffer = ByteBuffer.allocate(8).order(ByteOrder.BIG_ENDIAN).putDouble(value)

    this.writeByteArrayBE(byteBuffer.array())
}
