/*
 * Lets the user pick a period from a popup, saves it in mPeriod and shows its value and unit in
 * the edit text and mUnitTextView.
 */
package com.ixvolix.toolbox.module.main.fragment

import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.ixvolix.common.ext.showBottomListPopup
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.module.main.model.Periods

/**
 * 显示周期选择对话框的suspend函数
 */
suspend fun BlankWavesEditFragment.showPeriodSelectedText(
    items: LinkedHashSet<Periods>,
    editTextView: TextInputEditText
) {
    val names: Array<String> =
        items.map { "${it.value.toLong()}${getString(it.unitRes)}" }.toTypedArray()
    val index = mActivity.showBottomListPopup(" " + mDataBind.hint, names)

    // The set's insertion order makes the popup index match the list position.
    mPeriod = items.toList()[index]
    view!!.findViewById<TextView>(R.id.mUnitTextView).setText(mPeriod.unitRes)
    editTextView.setText("${mPeriod.value}")
}
