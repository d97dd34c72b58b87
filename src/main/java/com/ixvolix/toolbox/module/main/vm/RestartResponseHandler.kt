/*
 * Parses one raw frame into a command message and, for restart responses only, reports a boolean
 * from the little-endian integer at the payload start; other types never call fn.
 */
package com.ixvolix.toolbox.module.main.vm

import com.swallowsonny.convertextlibrary.readInt32LE
import com.ixvolix.common.ble.protocol.DevComTypes
import com.ixvolix.common.ble.protocol.toDevCom
import com.ixvolix.common.ext.toWsnFrame

class RestartResponseHandler(private val fn: (Boolean) -> Unit) : (ByteArray) -> Unit {
    override fun invoke(it: ByteArray) {

        val wsnFrame = it.toWsnFrame()

        val devCom = wsnFrame.payload.toDevCom()

        if (devCom.header.type == DevComTypes.RESTART_RESPONSE.code) {
            // A result code of 0 means the restart succeeded
            fn.invoke(devCom.t.readInt32LE() == 0)
        }
    }
}
