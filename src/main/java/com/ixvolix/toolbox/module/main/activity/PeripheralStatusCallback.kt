/*
 * Stores the received status on the activity, where ApplySettingsUi later reads signal level and
 * battery voltage, then requests peripheral info. Success goes through PeripheralInfoCallback to
 * the applier and the settings load; failure ends in AnalysisErrorCallback's toast.
 */
package com.ixvolix.toolbox.module.main.activity

import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.module.main.model.PeripheralStatus

import org.jetbrains.anko.AnkoAsyncContext

/**
 * Peripheral status callback
 */
internal class PeripheralStatusCallback(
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
            PeripheralInfoCallback(asyncContext, activity),
            AnalysisErrorCallback(asyncContext, activity)
        )
    }
}
