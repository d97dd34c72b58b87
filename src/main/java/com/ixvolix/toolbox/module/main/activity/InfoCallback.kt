/*
 * Forwards peripheral info received off the UI thread to InfoUi on the UI thread, which only
 * stores it on the activity; no settings request follows.
 */
package com.ixvolix.toolbox.module.main.activity

import com.ixvolix.toolbox.module.main.model.PeripheralInfo

import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

/**
 * Peripheral info callback
 */
internal class InfoCallback(
    private val asyncContext: AnkoAsyncContext<ClientActivity>,
    private val activity: ClientActivity
) : Function1<PeripheralInfo, Unit> {
    override fun invoke(info: PeripheralInfo) {
        asyncContext.uiThread(InfoUi(activity, info))
    }
}
