/*
 * Parses one raw frame into a command message and reports a reset result only for settings
 * responses whose param is 5. The boolean comes from the little-endian integer at the start of the
 * message payload.
 */
package com.ixvolix.toolbox.module.main.vm

import com.swallowsonny.convertextlibrary.readInt32LE
import com.ixvolix.common.ble.protocol.DevComTypes
import com.ixvolix.common.ble.protocol.toDevCom
import com.ixvolix.common.ext.toWsnFrame

class ResetResponseHandler(private val fn: (Boolean) -> Unit) : (ByteArray) -> Unit {
    override fun invoke(it: ByteArray) {

        val wsnFrame = it.toWsnFrame()

        val devCom = wsnFrame.payload.toDevCom()

        if (devCom.header.type == DevComTypes.SETTINGS_RESPONSE.code) {
            if (devCom.header.param == 5) {
                // A result code of 0 means the reset succeeded
                fn.invoke(devCom.t.readInt32LE() == 0)
            }
        }
    }
}
