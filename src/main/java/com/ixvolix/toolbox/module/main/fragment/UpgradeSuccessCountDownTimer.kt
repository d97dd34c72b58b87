/*
 * Counts down three seconds after a successful upgrade, retitling the loading popup about once a
 * second, then dismisses it. Nothing runs until start() is called.
 */
package com.ixvolix.toolbox.module.main.fragment

import android.os.CountDownTimer
import com.lxj.xpopup.impl.LoadingPopupView
import com.ixvolix.toolbox.R

class UpgradeSuccessCountDownTimer(private val loading: LoadingPopupView, private val fragment: BlankMyselfFragment
) : CountDownTimer(3000, 1000) {

    override fun onFinish() {
        loading.dismiss()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Whole seconds left, by integer division. For example, 1999 ms left shows 1.
        loading.setTitle(String.format(fragment.getString(R.string.tips_upgrade_completed), millisUntilFinished / 1000))
    }
}
