/*
 * Suspends on a bottom list titled by the hint, stores the chosen index in mPosition and shows its
 * text.
 */
package com.ixvolix.toolbox.module.main.fragment

import com.google.android.material.textfield.TextInputEditText
import com.ixvolix.common.ext.showBottomListPopup

internal suspend fun SensorSettingEditFragment.showScl3300OdrPopup(options: Array<String>, thisApply: TextInputEditText) {
    val title = " ${mDataBind.hint}"
    mPosition = mActivity.showBottomListPopup(title = title, items = options)
    thisApply.setText(options[mPosition])
}
