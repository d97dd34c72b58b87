/*
 * Builds one list adapter that can show a mixed list of gateway and sensor setting rows. Each
 * row's item class is matched to its own binder. Every binder gets the same hosting fragment, so
 * its click handler can navigate from that fragment.
 */
package com.ixvolix.toolbox.module.main.adapter

import androidx.fragment.app.Fragment

import com.chad.library.adapter.base.BaseBinderAdapter
import com.ixvolix.toolbox.module.main.binder.GatewayApnItem
import com.ixvolix.toolbox.module.main.binder.GatewayApnItemBinder
import com.ixvolix.toolbox.module.main.binder.GatewayIpItem
import com.ixvolix.toolbox.module.main.binder.GatewayIpItemBinder
import com.ixvolix.toolbox.module.main.binder.GatewayModbusItem
import com.ixvolix.toolbox.module.main.binder.GatewayModbusItemBinder
import com.ixvolix.toolbox.module.main.binder.GatewayMqttItem
import com.ixvolix.toolbox.module.main.binder.GatewayMqttItemBinder
import com.ixvolix.toolbox.module.main.binder.GatewayNtpItem
import com.ixvolix.toolbox.module.main.binder.GatewayNtpItemBinder
import com.ixvolix.toolbox.module.main.binder.GatewaySystemItem
import com.ixvolix.toolbox.module.main.binder.GatewaySystemItemBinder
import com.ixvolix.toolbox.module.main.binder.GatewayWifiItem
import com.ixvolix.toolbox.module.main.binder.GatewayWifiItemBinder
import com.ixvolix.toolbox.module.main.binder.SensorSettingItem
import com.ixvolix.toolbox.module.main.binder.SensorSettingItemBinder

/**
 * The fragment is only handed on to the binders; the adapter does nothing else with it.
 */
class PeripheralSettingBinderAdapter(private val mFragment: Fragment) : BaseBinderAdapter() {
    init {
        // Each item class is registered once, and the library picks the binder from the class of
        // each list item. An item of a class not registered here has no binder to render it, so
        // items must be one of these eight classes.
        addItemBinder(GatewaySystemItem::class.java, GatewaySystemItemBinder(mFragment))
        addItemBinder(GatewayMqttItem::class.java, GatewayMqttItemBinder(mFragment))
        addItemBinder(GatewayNtpItem::class.java, GatewayNtpItemBinder(mFragment))
        addItemBinder(GatewayModbusItem::class.java, GatewayModbusItemBinder(mFragment))
        addItemBinder(GatewayIpItem::class.java, GatewayIpItemBinder(mFragment))
        addItemBinder(GatewayWifiItem::class.java, GatewayWifiItemBinder(mFragment))
        addItemBinder(GatewayApnItem::class.java, GatewayApnItemBinder(mFragment))
        addItemBinder(SensorSettingItem::class.java, SensorSettingItemBinder(mFragment))
    }
}
