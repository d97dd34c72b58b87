/*
 * Runs a granted or denied callback for a set of runtime permissions through Assent, on an
 * Activity or a Fragment. When all of them are already held, granted fires at once with a
 * synthesized result and no prompt. Otherwise Assent prompts, and the returned result decides
 * which callback runs. The remaining Fragment overloads only adapt callback shapes onto the
 * Fragment core.
 */
package com.ixvolix.common.ext

import android.app.Activity
import androidx.fragment.app.Fragment
import com.afollestad.assent.AssentResult
import com.afollestad.assent.GrantResult
import com.afollestad.assent.Permission
import com.afollestad.assent.askForPermissions
import com.afollestad.assent.isAllGranted
import com.afollestad.assent.rationale.RationaleHandler

/**
 * permission wrapper
 * */
fun     Activity.runWithPermissions(
    permissions: Array<Permission>,
    requestCode: Int = 40,
    rationaleHandler: RationaleHandler? = null,
    granted: (AssentResult) -> Unit,
    denied: (AssentResult) -> Unit
) {
    if (isAllGranted(*permissions)) {
        // A synthesized result marks each requested permission GRANTED, so callers get the same
        // AssentResult shape as after a prompt.
        val fakeResults = mutableMapOf<Permission, GrantResult>()
        permissions.forEach { fakeResults[it] = GrantResult.GRANTED }

        granted(AssentResult(fakeResults))
    } else {
        askForPermissions(
            *permissions,
            requestCode = requestCode,
            rationaleHandler = rationaleHandler
        ) {
            // Partial grants go to denied: asking for camera and location but getting only camera
            // calls denied with the real result.
            if (it.isAllGranted(*permissions)) {
                granted(it)
            } else {
                denied(it)
            }
        }
    }
}

fun  Fragment.runWithPermissions(
    permissions: Array<Permission>,
    requestCode: Int = 40,
    rationaleHandler: RationaleHandler? = null,
    granted: (AssentResult) -> Unit,
    denied: (AssentResult) -> Unit
) {
    // Mirrors the Activity branch: an immediate synthesized grant, otherwise a prompt followed by
    // all-or-nothing dispatch.
    if (isAllGranted(*permissions)) {
        val fakeResults = mutableMapOf<Permission, GrantResult>()
        permissions.forEach { fakeResults[it] = GrantResult.GRANTED }

        granted(AssentResult(fakeResults))
    } else {
        askForPermissions(
            *permissions,
            requestCode = requestCode,
            rationaleHandler = rationaleHandler
        ) {
            if (it.isAllGranted(*permissions)) {
                granted(it)
            } else {
                denied(it)
            }
        }
    }
}

/**
 * The same flow under the parameter names its callers use.
 */
fun Fragment.runWithPermissions(
    permission: Permission,
    fineAction: () -> Unit,
    deniedAction: () -> Unit
) = runWithPermissions(arrayOf(permission), granted = { fineAction() }, denied = { deniedAction() })

/**
 * Needed because a vararg Permission compiles to the same JVM array parameter as the success/error
 * overload below, so the two signatures would otherwise clash.
 */
@JvmName("runWithPermissionsGranted")
fun Fragment.runWithPermissions(
    vararg permissions: Permission,
    onGranted: () -> Unit,
    onDenied: () -> Unit
) = runWithPermissions(arrayOf(*permissions), granted = { onGranted() }, denied = { onDenied() })

fun Fragment.runWithPermissions(
    permissions: Array<Permission>,
    success: () -> Unit,
    error: () -> Unit
) = runWithPermissions(permissions, granted = { success() }, denied = { error() })

/**
 * Forwards the AssentResult callbacks unchanged, so handlers can inspect which permissions were
 * refused.
 */
fun Fragment.runWithPermissions(
    vararg permissions: Permission,
    onAccepted: (AssentResult) -> Unit,
    onDenied: (AssentResult) -> Unit
) = runWithPermissions(arrayOf(*permissions), granted = onAccepted, denied = onDenied)
