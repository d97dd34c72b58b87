/*
 * On the UI thread, replaces the activity's stored peripheral info with the received one after
 * printing the previous value; nothing is posted or fetched afterwards.
 */
package com.ixvolix.toolbox.module.main.activity

import com.ixvolix.toolbox.module.main.model.PeripheralInfo

/**
 * Peripheral info UI function class
 */
internal class InfoUi(
    private val activity: ClientActivity,
    private val peripheralInfo: PeripheralInfo
) : Function1<ClientActivity, Unit> {
    override fun invoke(it: ClientActivity) {
        // apply info
        println("info mode 3 "+activity.mPeripheralInfo)
        activity.mPeripheralInfo = peripheralInfo
    }
}
