/*
 * Shows Toasty info, success and error toasts through the app-wide AppContext, taking either
 * literal text or a string resource id, each with its icon. Every toast is short except the String
 * infoToast, which accepts a duration; the receiver forms just forward to the plain functions.
 */
package com.ixvolix.toolbox.ext

import com.ixvolix.toolbox.AppContext
import es.dmoral.toasty.Toasty

fun infoToast(message: String, duration: Int = Toasty.LENGTH_SHORT) {
    Toasty.info(AppContext, message, duration, true).show()
}

fun infoToast(message: Int) {
    Toasty.info(AppContext, message, Toasty.LENGTH_SHORT, true).show()
}

fun successToast(message: String) {
    Toasty.success(AppContext, message, Toasty.LENGTH_SHORT, true).show()
}

fun successToast(message: Int) {
    Toasty.success(AppContext, message, Toasty.LENGTH_SHORT, true).show()
}

fun errorToast(error: String) {
    Toasty.error(AppContext, error, Toasty.LENGTH_SHORT, true).show()
}

fun errorToast(error: Int) {
    Toasty.error(AppContext, error, Toasty.LENGTH_SHORT, true).show()
}

/**
 * Receiver forms of the toasts above: the text (or string resource id) is the receiver.
 */
@JvmName("infoToastOf")
fun String.infoToast(duration: Int = Toasty.LENGTH_SHORT) = infoToast(this, duration)

/**
 * Without JvmName these would compile to the same JVM signature as the top-level String and Int
 * overloads above.
 */
@JvmName("successToastOf")
fun String.successToast() = successToast(this)

@JvmName("errorToastOf")
fun String.errorToast() = errorToast(this)

@JvmName("errorToastOf")
fun Int.errorToast() = errorToast(this)
