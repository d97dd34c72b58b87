/*
 * Holds a gateway's IP settings in one Serializable object so the whole group can be put into a
 * Bundle. buildFromSettings starts from the defaults, scans a flat list of PeripheralSetting
 * entries once per field, and copies the value of the first entry whose key id matches that
 * field's SettingId code.
 */
package com.ixvolix.toolbox.module.main.binder

import com.ixvolix.toolbox.module.main.model.PeripheralSetting
import com.ixvolix.toolbox.module.main.model.SettingId

import java.io.Serializable

class GatewayIpItem(
    var mode: Int = 0,
    var addr: String = "",
    var subnetMask: String = "",
    var gatewayAddr: String = "",
    var primaryDNS: String = "",
) : Serializable {

    companion object {

        fun buildFromSettings(settings: List<PeripheralSetting>): GatewayIpItem {
            val item = GatewayIpItem()

            // A missing IpMode keeps the default 0; a non-numeric value makes toInt() throw
            // NumberFormatException.
            item.mode = settings.firstOrNull { it.key.id == SettingId.IpMode.code }?.value?.toString()?.toInt() ?: 0

            // If no entry matches, the safe call yields null and toString() turns it into the text
            // "null", not the empty default; the next three fields behave the same way.
            item.addr = settings.firstOrNull { it.key.id == SettingId.IpAddr.code }?.value.toString()

            item.subnetMask = settings.firstOrNull { it.key.id == SettingId.SubnetMask.code }?.value.toString()

            item.gatewayAddr = settings.firstOrNull { it.key.id == SettingId.GatewayAddr.code }?.value.toString()

            item.primaryDNS = settings.firstOrNull { it.key.id == SettingId.PrimaryDns.code }?.value.toString()

            return item
        }
    }

}
