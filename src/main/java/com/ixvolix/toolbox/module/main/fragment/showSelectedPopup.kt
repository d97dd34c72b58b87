/*
 * Lets the user choose one option for the hinted setting, keeping its index in mPosition and
 * echoing its text.
 */
package com.ixvolix.toolbox.module.main.fragment

import com.google.android.material.textfield.TextInputEditText
import com.ixvolix.common.ext.showBottomListPopup

internal suspend fun SensorSettingEditFragment.showSelectedPopup(
    options: Array<String>,
    thisApply: TextInputEditText
) {
    val title = " ${mDataBind.hint}"
    mPosition = mActivity.showBottomListPopup(title = title, items = options)
    thisApply.setText(options[mPosition])
}
