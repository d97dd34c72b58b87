/*
 * Holds NTP settings, matched by id from a list of peripheral settings, as a Serializable item.
 */
package com.ixvolix.toolbox.module.main.binder

import com.ixvolix.toolbox.module.main.model.PeripheralSetting
import com.ixvolix.toolbox.module.main.model.SettingId
import java.io.Serializable

class GatewayNtpItem(var isEnabled: Boolean = false, var addr: String = "") : Serializable {
    companion object {
        /**
         * A missing setting gives the text "null", so addr becomes "null" and isEnabled becomes
         * false, because only "true" in any letter case parses as true.
         */
        fun buildFromSettings(settings: List<PeripheralSetting>): GatewayNtpItem {
            return GatewayNtpItem(
                isEnabled = settings.find { it.key.id == SettingId.NtpIsEnabled.code }?.value.toString().toBoolean(),
                addr = settings.find { it.key.id == SettingId.NtpAddr.code }?.value.toString(),
            )
        }
    }
}
