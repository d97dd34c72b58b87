/*
 * Receives the failure of the peripheral info request made after a status read. It ignores the
 * message text and runs AnalysisErrorUi on the UI thread through the Anko async context.
 */
package com.ixvolix.toolbox.module.main.activity

import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

/**
 * Analysis error callback
 */
internal class AnalysisErrorCallback(
    private val asyncContext: AnkoAsyncContext<ClientActivity>,
    private val activity: ClientActivity
) : Function1<String?, Unit> {
    override fun invoke(it: String?) {
        asyncContext.uiThread(AnalysisErrorUi(activity))
    }
}
