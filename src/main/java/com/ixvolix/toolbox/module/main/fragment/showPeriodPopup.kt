/*
 * Lets the user pick a period, keeps it as the fragment's current period, then refreshes the unit
 * label and value field.
 */
package com.ixvolix.toolbox.module.main.fragment

import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.ixvolix.common.ext.showBottomListPopup
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.module.main.model.Periods

internal suspend fun SensorSettingEditFragment.showPeriodPopup(
    options: LinkedHashSet<Periods>,
    thisApply: TextInputEditText
) {
    val title = " ${mDataBind.hint}"
    val items = options
        .map { "${it.value.toLong()}${getString(it.unitRes)}" }
        .toTypedArray()

    val pos = mActivity.showBottomListPopup(title = title, items = items)
    // LinkedHashSet iterates in insertion order, so this index matches the label list built above.
    mPeriod = options.toList()[pos]
    view!!.findViewById<TextView>(R.id.mUnitTextView).setText(mPeriod.unitRes)
    thisApply.setText(mPeriod.value.toString())
}
