/*
 * Shows mount mode options in a popup titled by the binding hint, saves the chosen position in the
 * fragment's mPosition and puts that label into the passed edit text.
 */
package com.ixvolix.toolbox.module.main.fragment

import com.google.android.material.textfield.TextInputEditText
import com.ixvolix.common.ext.showBottomListPopup

/**
 * 显示安装模式选择对话框的suspend函数
 */
suspend fun BlankWavesEditFragment.showMounteModeSelectedText(
    items: Array<String>,
    editTextView: TextInputEditText
) {
    mPosition = mActivity.showBottomListPopup(" " + mDataBind.hint, items)
    editTextView.setText(items[mPosition])
}

internal class MounteModeSelectedText(
    private val fragment: SensorSettingEditFragment,
    private val options: Array<String>,
    private val text: TextInputEditText,
) {
    suspend fun run() {
        val title = " ${fragment.mDataBind.hint}"
        // mPosition is kept on the fragment, so the choice stays readable after run finishes.
        fragment.mPosition = showBottomListPopup(fragment.mActivity, title, options)
        text.setText(options[fragment.mPosition])
    }
}
