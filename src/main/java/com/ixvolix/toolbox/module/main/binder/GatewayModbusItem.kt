/*
 * Holds a gateway's Modbus settings as a Serializable object that can be passed between screens.
 * buildFromSettings fills a default instance from the first matching PeripheralSetting for each
 * field.
 */
package com.ixvolix.toolbox.module.main.binder

import com.ixvolix.toolbox.module.main.model.PeripheralSetting
import com.ixvolix.toolbox.module.main.model.SettingId

import java.io.Serializable

class GatewayModbusItem(
    var isEnabled: Boolean = false,
    var mode: Int = 0,
    var addr: String = "",
) : Serializable {

    companion object {

        fun buildFromSettings(settings: List<PeripheralSetting>): GatewayModbusItem {
            val item = GatewayModbusItem()

            // A missing entry becomes "null", which toBoolean() reads as false; only "true", in
            // any letter case, gives true.
            item.isEnabled = settings.firstOrNull { it.key.id == SettingId.ModbusIsEnabled.code }?.value.toString().toBoolean()

            // A missing ModbusMode keeps the default 0; a non-numeric one throws NumberFormatException.
            item.mode = settings.firstOrNull { it.key.id == SettingId.ModbusMode.code }?.value?.toString()?.toInt() ?: 0

            // A missing address becomes the text "null".
            item.addr = settings.firstOrNull { it.key.id == SettingId.ModbusAddr.code }?.value.toString()

            return item
        }
    }

}
