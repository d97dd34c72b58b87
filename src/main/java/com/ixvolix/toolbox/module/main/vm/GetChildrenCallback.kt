/*
 * Passes device-list replies to a success listener, decoded into a result of string entries. Every
 * other message type is ignored.
 */
package com.ixvolix.toolbox.module.main.vm

import com.ixvolix.common.ble.protocol.DevCom
import com.ixvolix.common.ble.protocol.DevComTypes
import com.ixvolix.toolbox.module.main.model.ResponseResult
import com.ixvolix.toolbox.module.main.model.toDeviceListResult

/**
 * 获取设备列表的包装
 */
class GetChildrenCallback(
    private val success: (ResponseResult<List<String>>) -> Unit,
) :
    (DevCom<ByteArray>) -> Unit {
    override fun invoke(it: DevCom<ByteArray>) {
        // There is no failure branch, so the decoded result is passed on whatever it holds.
        if (it.header.type == DevComTypes.DEVICE_LIST_RESPONSE.code) {
            success(it.t.toDeviceListResult())
        }
    }
}
