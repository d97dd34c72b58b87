// Stand-in for the XPopup library's builder: only the members this app calls.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.BottomListPopupView
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.impl.InputConfirmPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.OnInputConfirmListener
import com.lxj.xpopup.interfaces.OnSelectListener

class XPopup private constructor() {

    /** Builds popups; nothing shows until the popup's show() is called. */
    class Builder(private val context: Context?) {
        private var dismissOnTouchOutside = true
        private var dismissOnBackPressed = true

        fun dismissOnTouchOutside(dismiss: Boolean): Builder {
            dismissOnTouchOutside = dismiss
            return this
        }

        fun dismissOnBackPressed(dismiss: Boolean): Builder {
            dismissOnBackPressed = dismiss
            return this
        }

        /** Accepted for the callers' sake: the dialogs are not animated. */
        fun popupAnimation(animation: PopupAnimation?): Builder = this

        fun asLoading(title: CharSequence? = null): LoadingPopupView =
            configure(LoadingPopupView(requireContext())).setTitle(title)

        fun asConfirm(
            title: CharSequence?,
            content: CharSequence?,
            confirmListener: OnConfirmListener?,
            cancelListener: OnCancelListener? = null
        ): ConfirmPopupView = asConfirm(title, content, null, null, confirmListener, cancelListener, false)

        fun asConfirm(
            title: CharSequence?,
            content: CharSequence?,
            cancelBtnText: CharSequence?,
            confirmBtnText: CharSequence?,
            confirmListener: OnConfirmListener?,
            cancelListener: OnCancelListener?,
            isHideCancel: Boolean
        ): ConfirmPopupView = configure(ConfirmPopupView(requireContext())).also {
            it.setTexts(title, content)
            it.setCancelText(cancelBtnText)
            it.setConfirmText(confirmBtnText)
            it.confirmListener = confirmListener
            it.cancelListener = cancelListener
            if (isHideCancel) it.hideCancelBtn()
        }

        /** bindLayoutId is accepted for the callers' sake: the default layout is always used. */
        fun asInputConfirm(
            title: CharSequence?,
            content: CharSequence?,
            inputContent: CharSequence?,
            hint: CharSequence?,
            inputConfirmListener: OnInputConfirmListener?,
            cancelListener: OnCancelListener?,
            bindLayoutId: Int
        ): InputConfirmPopupView = configure(InputConfirmPopupView(requireContext())).also {
            it.setTexts(title, content)
            it.setInput(inputContent, hint)
            it.inputConfirmListener = inputConfirmListener
            it.cancelListener = cancelListener
        }

        fun asBottomList(
            title: CharSequence?,
            data: Array<String>,
            selectListener: OnSelectListener?
        ): BottomListPopupView = asBottomList(title, data, null, -1, selectListener)

        fun asBottomList(
            title: CharSequence?,
            data: Array<String>,
            iconIds: IntArray?,
            checkedPosition: Int,
            selectListener: OnSelectListener?
        ): BottomListPopupView = configure(BottomListPopupView(requireContext())).also {
            it.setItems(title, data, iconIds, checkedPosition)
            it.selectListener = selectListener
        }

        fun asCustom(popupView: BasePopupView): BasePopupView = configure(popupView)

        private fun requireContext(): Context =
            requireNotNull(context) { "XPopup.Builder needs a context" }

        private fun <T : BasePopupView> configure(popup: T): T {
            popup.dismissOnTouchOutside = dismissOnTouchOutside
            popup.dismissOnBackPressed = dismissOnBackPressed
            return popup
        }
    }
}
