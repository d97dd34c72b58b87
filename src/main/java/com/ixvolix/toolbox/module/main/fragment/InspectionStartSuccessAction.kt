/*
 * Handles a successful inspection start: it hides the fragment's loading indicator, marks the
 * binding as started and shows a start success toast.
 */
package com.ixvolix.toolbox.module.main.fragment

import android.content.Context
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.ext.successToast

internal class InspectionStartSuccessAction(
    private val isStart: Boolean,
    private val fragment: InspectionFragment
) : (Context) -> Unit {

    override fun invoke(context: Context) {
        // A false flag does nothing, so the loading indicator stays visible.
        if (isStart) {
            fragment.run {
                mLoading.dismiss()
                mDataBind.isStart = isStart
                context.getString(R.string.tips_inspection_start)
                    .successToast()
            }
        }
    }
}
