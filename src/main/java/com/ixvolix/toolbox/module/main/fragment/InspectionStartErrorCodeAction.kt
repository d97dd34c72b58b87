/*
 * Shows an error toast for a positive inspection start error code, preferring its known
 * description.
 */
package com.ixvolix.toolbox.module.main.fragment

import android.content.Context
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.ext.errorToast
import com.ixvolix.toolbox.module.main.model.InspectionErrorCode

internal class InspectionStartErrorCodeAction(private val errorCode: Int) : (Context) -> Unit {

    override fun invoke(context: Context) {
        // Zero or negative codes show nothing; an unmatched code such as 7 toasts the
        // unknown-error text followed by ":7".
        if (errorCode>0) {
            InspectionErrorCode.getInspectionErrorByCode(errorCode)?.run {
                descRes.errorToast()
            }?:run {
                (context.getString(R.string.error_unknown) + ":" + errorCode).errorToast()
            }
        }
    }
}
