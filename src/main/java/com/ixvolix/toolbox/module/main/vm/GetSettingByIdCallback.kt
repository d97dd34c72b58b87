/*
 * Passes on the first setting in a list whose key id equals the stored integer id.
 */
package com.ixvolix.toolbox.module.main.vm

import com.ixvolix.toolbox.module.main.model.PeripheralSetting

/**
 * 生成单一设置的包装
 */
class GetSettingByIdCallback(
    private val fn: (PeripheralSetting?) -> Unit,
    private val id: Int
) : (List<PeripheralSetting>) -> Unit {
    override fun invoke(settings: List<PeripheralSetting>) {
        // An empty list, or one with no match, yields null.
        fn(settings.firstOrNull { it.key.id == id })
    }
}
