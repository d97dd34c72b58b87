/*
 * Unwraps settings replies into a list of settings and hands it to a listener. Other message types
 * are ignored.
 */
package com.ixvolix.toolbox.module.main.vm

import com.ixvolix.common.ble.protocol.DevCom
import com.ixvolix.common.ble.protocol.DevComTypes
import com.ixvolix.toolbox.module.main.model.PeripheralSetting
import com.ixvolix.toolbox.module.main.model.toPeripheralSettings

/**
 * 生成外设到界面的解包装
 */
class GetSettingsCallback(
    private val fn: (List<PeripheralSetting>) -> Unit
) :
    (DevCom<ByteArray>) -> Unit {
    override fun invoke(it: DevCom<ByteArray>) {
        if (it.header.type == DevComTypes.SETTINGS_RESPONSE.code) {
            fn(
                it.t.toPeripheralSettings().data
            )
        }
    }
}
