/*
 * Holds the APN-related values of a gateway, filled from a list of peripheral settings by matching
 * each setting's key id to a code.
 */
package com.ixvolix.toolbox.module.main.binder

import com.ixvolix.toolbox.module.main.model.PeripheralSetting
import com.ixvolix.toolbox.module.main.model.SettingId

import java.io.Serializable

/**
 * It is Serializable so the binder can put it in a navigation Bundle.
 */
class GatewayApnItem(var dns:String="", var addr:String="",
                     var name :String="", var pass:String="") : Serializable {
    companion object{
        /**
         * A missing setting yields the text "null", because toString on a null value gives that
         * string. If several settings share an id, the first one wins.
         */
        fun buildFromSettings(settings: List<PeripheralSetting>):GatewayApnItem{
            var item =GatewayApnItem()
            item.dns=settings.firstOrNull { it.key.id == SettingId.PrimaryDns2.code }?.value.toString()
            item.addr=settings.firstOrNull { it.key.id == SettingId.APN.code }?.value.toString()
            item.name=settings.firstOrNull { it.key.id == SettingId.APN_NAME.code }?.value.toString()
            item.pass=settings.firstOrNull { it.key.id == SettingId.APN_PWD.code }?.value.toString()
            return item
        }
    }
}
