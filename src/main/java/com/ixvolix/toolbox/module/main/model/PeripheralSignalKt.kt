/*
 * Parses a fixed-layout signal reply. An int32 LE code sits at offset 0 and six MAC bytes at 4,
 * which become hex text. An int32 LE type follows at 10 and a signed byte value at 14, so 15 bytes
 * are read.
 */
@file:JvmName("PeripheralSignalKt")

package com.ixvolix.toolbox.module.main.model

import com.swallowsonny.convertextlibrary.*

fun ByteArray.toPeripheralSignal(): ResponseResult<PeripheralSignal> {
    var currentPos = 0
    val code = readInt32LE(currentPos)
    currentPos+=4
    val mac = readByteArrayLE(currentPos,6).toHexString(false)
    currentPos+=6
    val type = readInt32LE(currentPos)
    currentPos+=4
    val value = readInt8(currentPos)
    return ResponseResult(code,PeripheralSignal(mac,type,value))
}
