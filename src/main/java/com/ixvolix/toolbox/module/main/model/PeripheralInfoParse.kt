/*
 * Parses a device-info reply into a PeripheralInfo from fixed-width byte fields that begin at
 * start. The JvmName annotation exposes these file-level functions to Java under the class name
 * PeripheralInfoKt. Ten string fields fill the first 208 bytes, a product id and a MAC string
 * follow, and the result pairs the info with the reply's 32-bit code.
 */
@file:JvmName("PeripheralInfoKt")

package com.ixvolix.toolbox.module.main.model

import android.util.Log
import com.swallowsonny.convertextlibrary.readByteArrayBE
import com.swallowsonny.convertextlibrary.readInt32LE
import com.ixvolix.common.ext.string

fun ByteArray.toPeripheralInfo(start: Int = 0): ResponseResult<PeripheralInfo> {
    // Offsets from start: name 0, mode 16, manufacturer 32 (32 bytes), version 64, build time 80
    // (32), bleMac 112 (32), adv mark 144, ip 160, mask 176, gateway 192, each 16 bytes unless
    // noted; with start=4, mode spans bytes 20-35.
    val info = PeripheralInfo(
        this.readByteArrayBE(start, 16).string(),
        this.readByteArrayBE(start + 16, 16).string(),
        this.readByteArrayBE(start + 32, 32).string(),
        this.readByteArrayBE(start + 64, 16).string(),
        this.readByteArrayBE(start + 80, 32).string(),
        this.readByteArrayBE(start + 112, 32).string(),
        this.readByteArrayBE(start + 144, 16).string(),
        this.readByteArrayBE(start + 160, 16).string(),
        this.readByteArrayBE(start + 176, 16).string(),
        this.readByteArrayBE(start + 192, 16).string()
    )
    // If either trailing read throws, for example on a shorter buffer, the exception is only
    // logged. Any field not yet read keeps its default of 0 or empty.
    try {
        val productOffset = start+208
        info.productId = this.readInt32LE(productOffset)
        info.mac = this.readByteArrayBE(start + 212,20).string()
    }catch(e:Exception){
        Log.e("exception", e.message ?: "")
    }
    // The result code is read without the start offset, so it does not move when start does.
    return ResponseResult(this.readInt32LE(), info)
}
