/*
 * Offers LoRa mode choices in a bottom list popup under the system-mode title and copies the
 * picked entry into mValueEditText, either for a BlankWavesEditFragment or through a class bound
 * to a SensorSettingEditFragment.
 */
package com.ixvolix.toolbox.module.main.fragment

import com.google.android.material.textfield.TextInputEditText
import com.ixvolix.common.ext.showBottomListPopup
import com.ixvolix.toolbox.R

/**
 * 显示LoRa模式选择对话框的suspend函数
 */
suspend fun BlankWavesEditFragment.showLoraModeSelection(
    items: Array<String>
) {
    val index = mActivity.showBottomListPopup(
        getString(R.string.setting_system_mode),
        items
    )
    // The field is looked up only after the popup returns, from the fragment's current view.
    view!!.findViewById<TextInputEditText>(R.id.mValueEditText).apply {
        setText(items[index])
    }
}

internal class LoraModeSelection(
    private val fragment: SensorSettingEditFragment,
    private val options: Array<String>,
) {
    suspend fun run() {
        val title = fragment.getString(R.string.setting_system_mode)
        val position = showBottomListPopup(fragment.mActivity, title, options)
        fragment.view!!
            .findViewById<TextInputEditText>(R.id.mValueEditText).setText(options[position])
    }
}
