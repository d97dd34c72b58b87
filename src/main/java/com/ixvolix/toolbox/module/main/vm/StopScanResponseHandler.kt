/*
 * Forwards only DEVICE_SCAN_RESPONSE messages, converted to a ResponseResult, to success. Scan
 * data or other messages that arrive after stopping are ignored.
 */
package com.ixvolix.toolbox.module.main.vm

import com.ixvolix.common.ble.protocol.DevCom
import com.ixvolix.common.ble.protocol.DevComTypes
import com.ixvolix.toolbox.module.main.model.ResponseResult
import com.ixvolix.toolbox.module.main.model.toResponseResult

class StopScanResponseHandler(
    private val success: (ResponseResult<ByteArray>) -> Unit
) : (DevCom<ByteArray>) -> Unit {

    override fun invoke(it: DevCom<ByteArray>) {
        if (it.header.type == DevComTypes.DEVICE_SCAN_RESPONSE.code) {
            it.t.toResponseResult().also(success)
        }
    }
}
