/*
 * Shows the options in a bottom list popup titled with the setting_net_wan string, then writes the
 * picked entry into the fragment's value field.
 */
package com.ixvolix.toolbox.module.main.fragment

import com.google.android.material.textfield.TextInputEditText
import com.ixvolix.common.ext.showBottomListPopup
import com.ixvolix.toolbox.R

internal class NetModeSelection(
    private val fragment: SensorSettingEditFragment,
    private val options: Array<String>,
) {
    suspend fun run() {
        val title = fragment.getString(R.string.setting_net_wan)
        // The returned position is used directly as an index into options.
        val position = showBottomListPopup(fragment.mActivity, title, options)
        fragment.view!!.findViewById<TextInputEditText>(R.id.mValueEditText).setText(options[position])
    }
}
