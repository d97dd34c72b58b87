/*
 * Receives a peripheral status, stores it on the activity, then requests the peripheral info for
 * the configured address. Unlike PeripheralStatusCallback, it routes the result to
 * DeviceStatusInfoCallback and DeviceStatusErrorCallback, so no settings load follows the info.
 */
package com.ixvolix.toolbox.module.main.activity

import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.module.main.model.PeripheralStatus

import org.jetbrains.anko.AnkoAsyncContext

/**
 * Peripheral status callback
 */
internal class DeviceStatusCallback(
    private val activity: ClientActivity,
    private val asyncContext: AnkoAsyncContext<ClientActivity>
) : Function1<PeripheralStatus, Unit> {
    override fun invoke(it: PeripheralStatus) {
        // save status
        println("-info-status--"+it.signalLevel)
        activity.mPeripheralStatus = it
        // get info
        activity.mViewModel.getInfo(
            Settings.Peripheral.address,
            DeviceStatusInfoCallback(asyncContext, activity),
            DeviceStatusErrorCallback(asyncContext, activity)
        )
    }
}
