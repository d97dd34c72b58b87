/*
 * Listener that logs each peripheral status's signal level and stores it on the activity,
 * replacing the previous status.
 */
package com.ixvolix.toolbox.module.main.activity

import com.ixvolix.toolbox.module.main.model.PeripheralStatus

class StatusListener(val activity: ClientActivity) : (PeripheralStatus) -> Unit {

    override fun invoke(it: PeripheralStatus) {
        System.out.println("-info-status--"+it.signalLevel)
        activity.mPeripheralStatus = it
    }
}
