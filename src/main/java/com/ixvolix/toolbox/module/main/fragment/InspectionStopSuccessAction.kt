/*
 * Handles a successful inspection stop: it hides the fragment's loading indicator, marks the
 * binding as not started and shows a stop success toast.
 */
package com.ixvolix.toolbox.module.main.fragment

import android.content.Context
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.ext.successToast

internal class InspectionStopSuccessAction(
    private val isStop: Boolean,
    private val fragment: InspectionFragment
) : (Context) -> Unit {

    override fun invoke(context: Context) {
        if (isStop) {
            fragment.run {
                mLoading.dismiss()
                // isStop is true inside this branch, so this always sets isStart to false.
                mDataBind.isStart = !isStop
                context.getString(R.string.tips_inspection_stop)
                    .successToast()

            }
        }
    }
}
