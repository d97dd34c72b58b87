/*
 * Suspends on a bottom list popup titled with the WAN setting label, then writes the chosen
 * network mode text into the value field.
 */
package com.ixvolix.toolbox.module.main.fragment

import com.google.android.material.textfield.TextInputEditText
import com.ixvolix.common.ext.showBottomListPopup
import com.ixvolix.toolbox.R

internal suspend fun SensorSettingEditFragment.showNetModePopupSecond(options: Array<String>) {
    val items = options

    val pos = mActivity.showBottomListPopup(
        title = getString(R.string.setting_net_wan),
        items = items
    )
    // The returned index is used directly on the same array that was shown.
    view!!.findViewById<TextInputEditText>(R.id.mValueEditText).setText(items[pos])
}
