/*
 * Watches decoded device messages for the 4G status reply. It decodes that reply's bytes and
 * passes the status to a listener only when decoding returns code 0.
 */
package com.ixvolix.toolbox.module.main.vm

import com.ixvolix.common.ble.protocol.DevCom
import com.ixvolix.common.ble.protocol.DevComTypes
import com.ixvolix.toolbox.module.main.model.Perpheral4gStatus
import com.ixvolix.toolbox.module.main.model.toPerpheral4gStatus

/**
 * 获取外设4G状态信息的包装
 */
@ExperimentalUnsignedTypes
class Get4GStatusCallback(private val fn: (Perpheral4gStatus) -> Unit) :
    (DevCom<ByteArray>) -> Unit {
    override fun invoke(it: DevCom<ByteArray>) {
        // Messages of any other type are dropped without a call.
        if (it.header.type == DevComTypes.DEV_4GSTATUS_RESPONSE.code) {
            // 解出外设4G状态数据
            val (code, data) = it.t.toPerpheral4gStatus()
            // With any other code, the listener is skipped and nothing is reported.
            if (code == 0) {
                fn(data as Perpheral4gStatus)
            }
        }
    }
}
