/*
 * Decodes little-endian replies: bytes 0 to 3 become the Int32 code, and the rest is either cut
 * into 12-hex-character device strings or ignored, leaving an empty payload.
 */
package com.ixvolix.toolbox.module.main.model

import com.swallowsonny.convertextlibrary.readByteArrayLE
import com.swallowsonny.convertextlibrary.readInt32LE
import com.swallowsonny.convertextlibrary.toHexString

data class ResponseResult<T>(
    val code: Int,
    val data: T
)

fun ByteArray.toDeviceListResult(): ResponseResult<List<String>> {
    val code = readInt32LE(0)
    var hexString = readByteArrayLE(4, this.size - 4).toHexString(false)
    val devices = mutableListOf<String>()
    // 每 12 个十六进制字符为一个 MAC
    while (hexString.isNotEmpty() && hexString.length >= 12) {
        devices.add(hexString.take(12))
        hexString = hexString.substring(12)
    }
    return ResponseResult(code, devices)
}

fun ByteArray.toResponseResult(): ResponseResult<ByteArray> {
    val code = readInt32LE(0)
    return ResponseResult(code, byteArrayOf())
}
