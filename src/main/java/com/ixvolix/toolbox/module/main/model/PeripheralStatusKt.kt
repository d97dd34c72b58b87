/*
 * Parses a status reply: an int32 LE code, then three int32 LE fields and two float LE fields at
 * 4-byte steps from offset 4, 24 bytes in all.
 */
@file:JvmName("PeripheralStatusKt")

package com.ixvolix.toolbox.module.main.model

import com.swallowsonny.convertextlibrary.*

fun ByteArray.toPeripheralStatus(): ResponseResult<PeripheralStatus> {
    val code = readInt32LE()
    val currentPos = 4
    val status = PeripheralStatus(readInt32LE(currentPos),readInt32LE(currentPos+4),readInt32LE(currentPos+8),readFloatLE(currentPos+12),readFloatLE(currentPos+16))
    return ResponseResult(code,status)
}
