/*
 * Shows the same peripheral analysis tips string as AnalysisErrorUi as an error toast when the
 * device-status info request fails.
 */
package com.ixvolix.toolbox.module.main.activity

import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.ext.errorToast

/**
 * Analysis error UI
 */
internal class DeviceStatusErrorUi(
    private val activity: ClientActivity
) : Function1<ClientActivity, Unit> {
    override fun invoke(it: ClientActivity) {
        activity.getString(R.string.tips_peripheral_analysis_info).errorToast()
    }
}
