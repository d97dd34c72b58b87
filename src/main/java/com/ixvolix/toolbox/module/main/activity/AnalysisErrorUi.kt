/*
 * On the UI thread, shows the peripheral analysis tips string as an error toast, reading it
 * through the activity given at construction.
 */
package com.ixvolix.toolbox.module.main.activity

import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.ext.errorToast

/**
 * Analysis error UI
 */
internal class AnalysisErrorUi(
    private val activity: ClientActivity
) : Function1<ClientActivity, Unit> {
    override fun invoke(it: ClientActivity) {
        activity.getString(R.string.tips_peripheral_analysis_info).errorToast()
    }
}
