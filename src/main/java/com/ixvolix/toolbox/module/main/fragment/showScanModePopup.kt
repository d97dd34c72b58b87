/*
 * Asks for a scan mode, recording the picked index in mPosition and its text in the target field.
 */
package com.ixvolix.toolbox.module.main.fragment

import com.google.android.material.textfield.TextInputEditText
import com.ixvolix.common.ext.showBottomListPopup

internal suspend fun SensorSettingEditFragment.showScanModePopup(
    options: Array<String>,
    thisApply: TextInputEditText
) {
    // The title is the binding's hint with a leading space.
    val title = " ${mDataBind.hint}"
    mPosition = mActivity.showBottomListPopup(title = title, items = options)
    thisApply.setText(options[mPosition])
}
