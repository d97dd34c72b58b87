/*
 * Routes decoded device messages by header type. A scan response becomes a ResponseResult for
 * success. A scan message becomes a PeripheralSignal, and its data is forwarded only on success.
 * All other types are ignored.
 */
package com.ixvolix.toolbox.module.main.vm

import com.ixvolix.common.ble.protocol.DevCom
import com.ixvolix.common.ble.protocol.DevComTypes
import com.ixvolix.toolbox.module.main.model.PeripheralSignal
import com.ixvolix.toolbox.module.main.model.ResponseResult
import com.ixvolix.toolbox.module.main.model.toPeripheralSignal
import com.ixvolix.toolbox.module.main.model.toResponseResult

class StartScanResponseHandler(
    private val success: (ResponseResult<ByteArray>) -> Unit,
    private val receive: (PeripheralSignal) -> Unit
) : (DevCom<ByteArray>) -> Unit {

    override fun invoke(it: DevCom<ByteArray>) {

        if (it.header.type == DevComTypes.DEVICE_SCAN_RESPONSE.code) {
            it.t.toResponseResult().also(success)
        } else if (it.header.type == DevComTypes.DEVICE_SCAN.code) {
            it.t.toPeripheralSignal().also {
                // Signals with a nonzero code are dropped silently, and receive is not called.
                if (it.code == 0) {
                    it.data.also(receive)
                }
            }
        }
    }
}
