/*
 * Does the same lookup as the integer-id version, but takes the id from a SettingId and compares
 * it through its code.
 */
package com.ixvolix.toolbox.module.main.vm

import com.ixvolix.toolbox.module.main.model.PeripheralSetting
import com.ixvolix.toolbox.module.main.model.SettingId

/**
 * 生成单一设置的包装
 */
class GetSettingCallback(
    private val fn: (PeripheralSetting?) -> Unit,
    private val id: SettingId
) : (List<PeripheralSetting>) -> Unit {
    override fun invoke(settings: List<PeripheralSetting>) {
        // Later settings with the same id are ignored, and no match gives null.
        fn(settings.firstOrNull { it.key.id == id.code })
    }
}
