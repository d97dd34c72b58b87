/*
 * Splits raw bytes into a DevCom, taking the header from the first four bytes and the body from
 * every byte after them.
 */
@file:JvmName("DevComKt")

package com.ixvolix.common.ble.protocol

import android.util.Log

import com.ixvolix.common.ext.toDevComHeader

fun ByteArray.toDevCom():DevCom<ByteArray> {
    Log.e("size", this.size.toString())
    return DevCom(
        this.toDevComHeader(),
        this.takeLast(this.size - DevComHeader.FRAME_LENGTH).toByteArray()
    )
}
