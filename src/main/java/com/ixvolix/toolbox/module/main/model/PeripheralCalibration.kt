/*
 * Decodes calibration replies read as little-endian fields. One function turns a 32-bit result
 * code into a ResponseResult with an empty payload. The other builds a Calibration from status,
 * sensor category and descriptor bytes.
 */
package com.ixvolix.toolbox.module.main.model

import com.swallowsonny.convertextlibrary.readByteArrayLE
import com.swallowsonny.convertextlibrary.readInt32LE
import com.swallowsonny.convertextlibrary.readUInt32LE

fun ByteArray.toCalibrationResponse(): ResponseResult<String> {
    val result = this.readInt32LE()
    return ResponseResult(result, "")
}

fun ByteArray.toCalibrationStatus(): Calibration {
    // Layout: status in bytes 0-3, category id in 4-7 and four descriptor bytes in 8-11, so the
    // buffer must hold at least 12 bytes.
    val status = this.readUInt32LE(0)
    val categoryId = this.readUInt32LE(4)
    val category = SensorCategory.getCategoryById(categoryId.toInt())
    val descByte = this.readByteArrayLE(8, 4)
    return Calibration(status, category, descByte)
}
