package com.ixvolix.toolbox.module.main.fragment

import com.google.android.material.textfield.TextInputEditText
import com.ixvolix.common.ext.showBottomListPopup

// Lets the user pick one of the options and writes the chosen one into the field.
internal suspend fun BlankWavesEditFragment.showSelectedTextPopup(
    array: Array<String>, view: TextInputEditText
) {
    // The chosen index is kept in mPosition before the text is set, so later code can read the
    // last selection.
    mPosition = mActivity.showBottomListPopup(" ${mDataBind.hint}", array)
    view.setText(array[this.mPosition])
}

internal suspend fun BlankWavesEditFragment.showSwitchTextPopup(
    list: List<String>, view: TextInputEditText
) {
    mPosition = mActivity.showBottomListPopup(" ${mDataBind.hint}", list.toTypedArray())
    // Same flow as the array version; the index must fall within list.
    view.setText(list.toList()[this.mPosition])
}
