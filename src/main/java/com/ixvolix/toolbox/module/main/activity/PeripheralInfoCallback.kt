/*
 * Receives peripheral info in the connect chain and schedules PeripheralInfoApplier on the UI
 * thread, passing on the async context so the applier can start the settings request.
 */
package com.ixvolix.toolbox.module.main.activity

import com.ixvolix.toolbox.module.main.model.PeripheralInfo

import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

/**
 * Peripheral info callback
 */
internal class PeripheralInfoCallback(
    private val asyncContext: AnkoAsyncContext<ClientActivity>,
    private val activity: ClientActivity
) : Function1<PeripheralInfo, Unit> {
    override fun invoke(info: PeripheralInfo) {
        asyncContext.uiThread(PeripheralInfoApplier(activity, info, asyncContext))
    }
}
