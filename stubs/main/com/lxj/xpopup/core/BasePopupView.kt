// Stand-in for the XPopup library's popup bases: only the members this app calls, shown in an android.app.Dialog.
package com.lxj.xpopup.core

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import android.widget.FrameLayout

/**
 * A popup is a view placed in its own Dialog on show(). Back and outside touches close it unless
 * the builder turned them off. getImplLayoutId() (if not 0) is inflated into the view, then
 * onCreate() runs, both once, before the first show.
 */
open class BasePopupView(context: Context) : FrameLayout(context) {
    internal var dismissOnTouchOutside = true
    internal var dismissOnBackPressed = true
    private var dialog: Dialog? = null

    protected open fun getImplLayoutId(): Int = 0

    protected open fun onCreate() {
    }

    open fun show(): BasePopupView {
        val shown = dialog ?: Dialog(context).also {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val layoutId = getImplLayoutId()
            if (layoutId != 0) LayoutInflater.from(context).inflate(layoutId, this, true)
            onCreate()
            it.setContentView(this)
            dialog = it
        }
        // setCanceledOnTouchOutside(true) also makes the dialog cancelable, so it goes first.
        shown.setCanceledOnTouchOutside(dismissOnTouchOutside)
        shown.setCancelable(dismissOnBackPressed)
        shown.show()
        return this
    }

    open fun dismiss() {
        dialog?.dismiss()
    }
}

/** A popup centred on the screen; subclasses give their layout with getImplLayoutId(). */
open class CenterPopupView(context: Context) : BasePopupView(context)
