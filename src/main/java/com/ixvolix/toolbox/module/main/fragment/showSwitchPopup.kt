/*
 * Offers the given switch options in a bottom list, saves the chosen index in mPosition and writes
 * its text into the field.
 */
package com.ixvolix.toolbox.module.main.fragment

import com.google.android.material.textfield.TextInputEditText
import com.ixvolix.common.ext.showBottomListPopup

internal suspend fun SensorSettingEditFragment.showSwitchPopup(
    options: List<String>,
    thisApply: TextInputEditText
) {
    val title = " ${mDataBind.hint}"
    val items = options.toTypedArray()

    mPosition = mActivity.showBottomListPopup(title = title, items = items)
    // toTypedArray keeps list order, so the popup's index addresses the same entry here.
    val text = options.toList()[mPosition]
    thisApply.setText(text)
}
