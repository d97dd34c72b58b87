/*
 * Decodes peripheral info replies and sends each one to the success or the failed listener, chosen
 * by the decode code.
 */
package com.ixvolix.toolbox.module.main.vm

import com.ixvolix.common.ble.protocol.DevCom
import com.ixvolix.common.ble.protocol.DevComTypes
import com.ixvolix.toolbox.module.main.model.PeripheralInfo
import com.ixvolix.toolbox.module.main.model.toPeripheralInfo

/**
 * 获取外设的信息
 */
@ExperimentalUnsignedTypes
class GetInfoCallback(
    private val success: (PeripheralInfo) -> Unit,
    private val failed: (String) -> Unit,
) : (DevCom<ByteArray>) -> Unit {
    override fun invoke(it: DevCom<ByteArray>) {
        if (it.header.type == DevComTypes.DEV_INFO_RESPONSE.code) {
            val (code, data) = it.t.toPeripheralInfo(4)
            // Code 0 sends the decoded info to success. Any other code calls failed with an empty
            // message. Other message types call neither listener.
            if (code == 0) {
                success(data)
            } else {
                failed("")
            }
        }
    }
}
