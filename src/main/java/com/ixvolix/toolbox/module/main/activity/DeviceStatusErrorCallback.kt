/*
 * Takes the error from the device-status info request and, ignoring its text, runs
 * DeviceStatusErrorUi on the UI thread through the Anko async context.
 */
package com.ixvolix.toolbox.module.main.activity

import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

/**
 * Analysis error callback
 */
internal class DeviceStatusErrorCallback(
    private val asyncContext: AnkoAsyncContext<ClientActivity>,
    private val activity: ClientActivity
) : Function1<String?, Unit> {
    override fun invoke(it: String?) {
        asyncContext.uiThread(DeviceStatusErrorUi(activity))
    }
}
