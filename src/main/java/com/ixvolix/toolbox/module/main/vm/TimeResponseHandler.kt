/*
 * Calls fn(true) only when the response header param is 0; any other param produces no call.
 */
package com.ixvolix.toolbox.module.main.vm

import com.ixvolix.common.ble.protocol.DevCom

class TimeResponseHandler(
    private val devCom: DevCom<ByteArray>,
    private val fn: (Boolean) -> Unit
) : (DevCom<ByteArray>) -> Unit {

    override fun invoke(it: DevCom<ByteArray>) {
        if (it.header.param == 0) {
            fn(true)
        }
    }
}
