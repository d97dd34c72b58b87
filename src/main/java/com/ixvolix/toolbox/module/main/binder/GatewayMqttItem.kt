/*
 * Holds a gateway's MQTT broker settings as a Serializable object that can be put into a Bundle.
 * buildFromSettings runs a separate firstOrNull search of the list for each field, so the order of
 * the assignments does not matter. If several entries share an id, the first one wins.
 */
package com.ixvolix.toolbox.module.main.binder

import com.ixvolix.toolbox.module.main.model.PeripheralSetting
import com.ixvolix.toolbox.module.main.model.SettingId

import java.io.Serializable

class GatewayMqttItem(
    var isEnabled: Boolean = false,
    var addr: String = "",
    var port: Int = 0,
    var name: String = "",
    var password: String = "",
) : Serializable {

    companion object {

        fun buildFromSettings(settings: List<PeripheralSetting>): GatewayMqttItem {
            val item = GatewayMqttItem()

            // A missing entry becomes "null", which toBoolean() reads as false; only "true", in
            // any letter case, enables MQTT.
            item.isEnabled = settings.firstOrNull { it.key.id == SettingId.MqttIsEnabled.code }?.value.toString().toBoolean()

            item.addr = settings.firstOrNull { it.key.id == SettingId.MqttAddr.code }?.value.toString()

            item.name = settings.firstOrNull { it.key.id == SettingId.MqttName.code }?.value.toString()

            // A missing MqttPort keeps the default 0 and a non-numeric one throws
            // NumberFormatException, while missing text fields become "null".
            item.port = settings.firstOrNull { it.key.id == SettingId.MqttPort.code }?.value?.toString()?.toInt() ?: 0

            // Like the address and name, the password is stored exactly as the setting's value
            // turned into text.
            item.password = settings.firstOrNull { it.key.id == SettingId.MqttPwd.code }?.value.toString()

            return item
        }
    }

}
