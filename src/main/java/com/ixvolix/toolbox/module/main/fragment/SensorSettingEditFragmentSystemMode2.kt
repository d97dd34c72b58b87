/*
 * Runs the same steps as showSystemModeOptions: a suspending bottom list popup picks one option,
 * and its text goes into the value field.
 */
package com.ixvolix.toolbox.module.main.fragment

import com.google.android.material.textfield.TextInputEditText
import com.ixvolix.common.ext.showBottomListPopup
import com.ixvolix.toolbox.R

/**
 * 设置系统模式
 */
suspend fun SensorSettingEditFragment.showSystemModeOptions2(options: Array<String>) {
    val position = showBottomListPopup(
        this.mActivity, getString(R.string.setting_system_mode), options
    )
    // The popup's result indexes options, and the entry's text is written rather than the index.
    view!!.findViewById<TextInputEditText>(R.id.mValueEditText).setText(options[position])
}
