/*
 * Watches decoded device messages for the status reply. It decodes that reply's bytes and passes
 * the status to a listener only when decoding returns code 0.
 */
package com.ixvolix.toolbox.module.main.vm

import com.ixvolix.common.ble.protocol.DevCom
import com.ixvolix.common.ble.protocol.DevComTypes
import com.ixvolix.toolbox.module.main.model.PeripheralStatus
import com.ixvolix.toolbox.module.main.model.toPeripheralStatus

/**
 * 获取外设状态信息的包装
 */
@ExperimentalUnsignedTypes
class GetStatusCallback(private val fn: (PeripheralStatus) -> Unit) :
    (DevCom<ByteArray>) -> Unit {
    override fun invoke(it: DevCom<ByteArray>) {
        if (it.header.type == DevComTypes.DEV_STATUS_RESPONSE.code) {
            // 解出外设状态数据
            val (code, data) = it.t.toPeripheralStatus()
            // With any other code, the listener is skipped without notice.
            if (code == 0) {
                fn(data as PeripheralStatus)
            }
        }
    }
}
