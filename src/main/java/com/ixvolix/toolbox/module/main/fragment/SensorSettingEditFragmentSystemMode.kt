/*
 * Waits on a bottom list popup of the given options under the system-mode title, then writes the
 * chosen option into the fragment's value field.
 */
package com.ixvolix.toolbox.module.main.fragment

import com.google.android.material.textfield.TextInputEditText
import com.ixvolix.common.ext.showBottomListPopup
import com.ixvolix.toolbox.R

/**
 * 设置系统模式
 */
suspend fun SensorSettingEditFragment.showSystemModeOptions(options: Array<String>) {
    val position = showBottomListPopup(
        this.mActivity, getString(R.string.setting_system_mode), options
    )
    // The popup returns an index into options, so the field gets that entry's text.
    view!!.findViewById<TextInputEditText>(R.id.mValueEditText).setText(options[position])
}
