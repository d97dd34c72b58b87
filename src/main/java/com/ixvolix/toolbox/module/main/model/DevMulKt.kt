/*
 * Parses raw frames. toDevMul reads the 8-byte header, then a 32-byte metadata block at offset 8
 * when metaLen is nonzero, and takes every byte after that as payload.
 */
@file:JvmName("DevMulKt")

package com.ixvolix.toolbox.module.main.model

import com.swallowsonny.convertextlibrary.readByteArrayBE
import com.swallowsonny.convertextlibrary.readByteArrayLE
import com.swallowsonny.convertextlibrary.readInt16LE
import com.swallowsonny.convertextlibrary.readInt32LE
import com.swallowsonny.convertextlibrary.readTimeLE
import com.swallowsonny.convertextlibrary.readUInt8

fun ByteArray.toDevMulHeader(start: Int = 0) = DevMulHeader(
    readInt16LE(start),
    readInt16LE(start + 2),
    readUInt8(start + 4),
    readUInt8(start + 5),
    readInt16LE(start + 6)
)

fun ByteArray.toDevMul(): DevMul {
    val header = toDevMulHeader()
    // Only whether metaLen is nonzero matters here: a present metadata block is always taken as 32
    // bytes, so the payload starts at offset 40.
    return if (header.metaLen > 0) {
        DevMul(header, toDevMulMeta(8), readByteArrayLE(40, size - 40))
    } else {
        DevMul(header, null, readByteArrayLE(8, size - 8))
    }
}

fun ByteArray.toDevMulMeta(start: Int = 0) = DevMulMeta(
    readTimeLE(start),
    SensorType.values().map{ it.id to it }.toMap()[readInt32LE(start + 8)] ?: SensorType.INVALID,
    readInt32LE(start + 12),
    readByteArrayBE(start + 16, 32 - 16)
)
