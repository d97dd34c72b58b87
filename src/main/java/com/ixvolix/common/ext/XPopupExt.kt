/*
 * Shows XPopup warning, confirm, list, loading and input dialogs, either reporting the user's
 * choice through a callback or suspending the calling coroutine until a listener resumes it. Each
 * suspending form wraps one popup in suspendCancellableCoroutine and resumes the continuation from
 * the popup's button or item listener. Most of them also dismiss the popup from
 * invokeOnCancellation when the coroutine is cancelled. Warning-style dialogs turn off dismissal
 * by outside touch and back press, so the user closes them with a button. The receiver forms at
 * the end delegate to the top-level functions under distinct JVM names.
 */
package com.ixvolix.common.ext

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.ixvolix.common.R
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

fun showAlertPopup(
    context: Context,
    message: String,
    confirmText: String = context.getString(R.string.sure),
    block: (Boolean) -> Unit
) {
    // The cancel button is hidden and outside or back dismissal is off, so block receives true
    // when the user confirms; the false branch is tied to the hidden cancel action.
    XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false)
        .asConfirm(
            context.getString(R.string.popup_title_warn), message,
            { block(true) }, { block(false) })
        .hideCancelBtn()
        .setConfirmText(confirmText)
        .show()
}
/**
 * With a null context the title and both labels fall back to empty strings through orEmpty, and
 * the null context is passed on to XPopup.Builder as it is.
 */
fun showConfirmAlertPopup(
    context: Context?,
    message: String,
    confirmText: String = context?.getString(R.string.sure).orEmpty(),
    cancelText: String = context?.getString(R.string.cancel).orEmpty(),
    block: (Boolean) -> Unit)
{
    XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false)
        .asConfirm(
            context?.getString(R.string.popup_title_warn).orEmpty(), message,
            { block(true) }, { block(false) })
        .setConfirmText(confirmText)
        .setCancelText(cancelText)
        .show()
}

suspend fun showAlertPopup(
    context: AppCompatActivity,
    message: String,
    buttonText: String = context.getString(R.string.sure)
): Boolean {
    return suspendCancellableCoroutine { continuation ->
        val popup = XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .asConfirm(
                context.getString(R.string.popup_title_warn), message,
                { continuation.resume(true) },
                { continuation.resume(false) })
            .hideCancelBtn()
            .setConfirmText(buttonText)
            .show()
        // If the calling coroutine is cancelled while the dialog is showing, the popup is closed
        // so it does not outlive the suspended caller.
        continuation.invokeOnCancellation {
            popup.dismiss()
        }
    }
}

suspend fun showConfirmAlertPopup(
    context: Context,
    message: String,
    confirmText: String = context.getString(R.string.sure),
    cancelText: String = context.getString(R.string.cancel)
): Boolean {
    // Resumes with true on confirm and false on cancel; unlike the neighbouring forms it registers
    // no invokeOnCancellation handler.
    return suspendCancellableCoroutine { cont ->
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asConfirm(
                context.getString(R.string.popup_title_warn),
                message,
                { cont.resume(true) },
                { cont.resume(false) }
            )
            .setConfirmText(confirmText)
            .setCancelText(cancelText)
            .show()
    }
}

suspend fun showBottomListPopup(context: Context, title: String, options: Array<String>): Int {
    // Resumes with the position the list listener reports for the tapped option; the item text the
    // listener also receives is ignored.
    return suspendCancellableCoroutine { cont->
        val popup =XPopup.Builder(context).asBottomList(title, options) { position, _ ->
            cont.resume(position)
        }.show()
        cont.invokeOnCancellation {
            popup.dismiss()
        }
    }
}

suspend fun showConfirmPopup(context: Context, title: String, message:String, confirmText:String=context.getString(R.string.sure)): Boolean {
    // The title is supplied by the caller, the cancel label always comes from R.string.cancel, and
    // only the confirm label can be changed.
    return suspendCancellableCoroutine { cont->
        val popup =XPopup.Builder(context).popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .dismissOnTouchOutside(false).dismissOnBackPressed(false)
            .asConfirm(
                title,
                message,
                context.getString(R.string.cancel),
                confirmText,
                {  cont.resume(true) },
                {  cont.resume(false) },
                false
            ).show()
        cont.invokeOnCancellation {
            popup.dismiss()
        }
    }
}

suspend fun showLoadingPopup(context: Context, title: String):Boolean {
    // No listener ever resumes this continuation, so the function never returns normally; the
    // loading popup closes only when the caller's coroutine is cancelled, which dismisses it.
    return suspendCancellableCoroutine { cont->
        val popup =XPopup.Builder(context).popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .asLoading(title).show()
        cont.invokeOnCancellation {
            popup.dismiss()
        }
    }
}
suspend fun showInputConfirmPopup(context: Context, title: String,content: String?, hint: String):String? {
    // content is shown as the dialog message, with no preset input text; confirm resumes with the
    // typed text and cancel resumes with null.
    return suspendCancellableCoroutine { cont->
        val popup =XPopup.Builder(context)
            .dismissOnTouchOutside(false).dismissOnBackPressed(false)
            .asInputConfirm(title, content, null, hint, { text ->
                cont.resume(text)
            }, { cont.resume(null) }, 0).show()
        cont.invokeOnCancellation {
            popup.dismiss()
        }
    }
}

/**
 * Receiver forms and named-parameter forms of the popups above, for the callers that use them.
 */
@JvmName("showAlertPopupOn")
fun Context.showAlertPopup(
    message: String,
    confirmText: String = getString(R.string.sure),
    callback: (Boolean) -> Unit
) = showAlertPopup(this, message, confirmText, callback)

/**
 * Passing block by name routes the call to the four-parameter form with its default confirmText; a
 * positional call with these three arguments would select this same function again.
 */
fun showAlertPopup(context: Context, msg: String, callback: (Boolean) -> Unit) =
    showAlertPopup(context, msg, block = callback)

/**
 * The receiver form compiles to the same JVM parameters as the top-level suspend showAlertPopup,
 * so it needs its own JVM name.
 */
@JvmName("showAlertPopupOn")
suspend fun AppCompatActivity.showAlertPopup(
    message: String,
    buttonText: String = getString(R.string.sure)
): Boolean = showAlertPopup(this, message, buttonText)

/**
 * Without a separate JVM name this would clash with the top-level showBottomListPopup, which takes
 * the same Context, String and array.
 */
@JvmName("showBottomListPopupOn")
suspend fun Context.showBottomListPopup(title: String, items: Array<String>): Int =
    showBottomListPopup(this, title, items)

/**
 * Renamed on the JVM for the same reason: its compiled parameters match the top-level
 * showConfirmPopup.
 */
@JvmName("showConfirmPopupOn")
suspend fun Context.showConfirmPopup(
    title: String,
    message: String,
    confirmText: String = getString(R.string.sure)
): Boolean = showConfirmPopup(this, title, message, confirmText)
