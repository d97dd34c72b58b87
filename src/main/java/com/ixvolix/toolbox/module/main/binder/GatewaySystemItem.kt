package com.ixvolix.toolbox.module.main.binder

import com.ixvolix.toolbox.module.main.model.PeripheralSetting
import com.ixvolix.toolbox.module.main.model.SettingId
import java.io.Serializable

class GatewaySystemItem(
    var mode: Int = 0,
    var mainPeriod: String = "",
    var secondPeriod: String = "",
    var groupSize: String = "",
    var periodDelay: String = "",
) : Serializable {
    companion object {
        /**
         * A missing setting gives the text "null". Mode is parsed with toInt, so a non-numeric
         * value throws NumberFormatException, and a missing one gives 0. The other fields keep
         * "null".
         */
        fun buildFromSettings(settings: List<PeripheralSetting>): GatewaySystemItem {
            return GatewaySystemItem(
                mode = settings.find { it.key.id == SettingId.ProvisioningMode.code }?.value?.toString()?.toInt() ?: 0,
                mainPeriod = settings.find { it.key.id == SettingId.CommunicationPeriod.code }?.value.toString(),
                secondPeriod = settings.find { it.key.id == SettingId.CommunicationPeriod2.code }?.value.toString(),
                groupSize = settings.find { it.key.id == SettingId.GroupSize.code }?.value.toString(),
                periodDelay = settings.find { it.key.id == SettingId.CommunicationOffset.code }?.value.toString(),
            )
        }
    }
}
