/*
 * Shows a bottom list of network modes and copies the picked entry into the value field.
 */
package com.ixvolix.toolbox.module.main.fragment

import com.google.android.material.textfield.TextInputEditText
import com.ixvolix.common.ext.showBottomListPopup
import com.ixvolix.toolbox.R

internal suspend fun SensorSettingEditFragment.showNetModePopupFirst(options: Array<String>) {
    val items = options

    val pos = mActivity.showBottomListPopup(
        title = getString(R.string.setting_net_wan),
        items = items
    )
    // Throws if the fragment's view is gone by the time the popup returns.
    view!!.findViewById<TextInputEditText>(R.id.mValueEditText).setText(items[pos])
}
