/*
 * Holds one gateway Wi-Fi configuration, built from a flat list of peripheral settings by matching
 * each field to its setting id. It is Serializable so it can be carried in a navigation Bundle.
 */
package com.ixvolix.toolbox.module.main.binder

import com.ixvolix.toolbox.module.main.model.PeripheralSetting
import com.ixvolix.toolbox.module.main.model.SettingId
import java.io.Serializable

/**
 * WIFI数据Item
 */
class GatewayWifiItem(
    var ssid: String = "",
    var pass: String = "",
    var mode: Int = 0,
    var addr: String = "",
    var subnetMask: String = "",
    var gatewayAddr: String = "",
    var primaryDNS: String = ""
) : Serializable {
    companion object {
        /**
         * Each field is found by a linear search on key id, and when an id repeats, the first
         * match in the list wins.
         */
        fun buildFromSettings(settings: List<PeripheralSetting>): GatewayWifiItem {
            val ret = GatewayWifiItem()
            // String fields take the setting value's toString form, so values that are not strings
            // are stored as their text.
            ret.ssid = settings.find { it.key.id == SettingId.WifiSsid.code }?.value.toString()
            ret.pass = settings.find { it.key.id == SettingId.WifiPassward.code }?.value.toString()
            // Mode must parse as an integer. A missing value keeps the default 0, and a
            // non-numeric one throws NumberFormatException.
            ret.mode = settings.find { it.key.id == SettingId.IpMode2.code }?.value?.toString()?.toInt() ?: 0
            ret.addr = settings.find { it.key.id == SettingId.IpAddr2.code }?.value.toString()
            ret.subnetMask = settings.find { it.key.id == SettingId.SubnetMask2.code }?.value.toString()
            ret.gatewayAddr = settings.find { it.key.id == SettingId.GatewayAddr2.code }?.value.toString()
            ret.primaryDNS = settings.find { it.key.id == SettingId.PrimaryDns2.code }?.value.toString()
            return ret
        }
    }
}
