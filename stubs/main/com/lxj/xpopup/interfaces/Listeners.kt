// Stand-in for the XPopup library's listeners: only the ones this app passes.
package com.lxj.xpopup.interfaces

fun interface OnConfirmListener {
    fun onConfirm()
}

fun interface OnCancelListener {
    fun onCancel()
}

fun interface OnSelectListener {
    fun onSelect(position: Int, text: String)
}

fun interface OnInputConfirmListener {
    fun onConfirm(text: String)
}
