/*
 * Reports whether a LoRa reconnect succeeded. It unwraps a raw frame into a device message and
 * reads the result.
 */
package com.ixvolix.toolbox.module.main.vm

import com.swallowsonny.convertextlibrary.readInt32LE
import com.ixvolix.common.ble.protocol.DevComTypes
import com.ixvolix.common.ble.protocol.toDevCom
import com.ixvolix.common.ext.toWsnFrame

/**
 * 重新连接外设回调
 */
class LoraReconnectCallback(private val fn: (Boolean) -> Unit) :
    (ByteArray) -> Unit {
    @ExperimentalUnsignedTypes
    override fun invoke(it: ByteArray) {
        val wsn = it.toWsnFrame()
        val dc = wsn.payload.toDevCom()
        if (dc.header.type == DevComTypes.LORA_RESPONSE.code) {
            // A little-endian int of 0 read from the payload reports true, and any other value
            // reports false.
            fn(dc.t.readInt32LE() == 0)
        }
    }
}
