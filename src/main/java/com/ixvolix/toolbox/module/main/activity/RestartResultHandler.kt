/*
 * Reports a restart result on the UI thread. Loading is dismissed in both cases, then a success or
 * failure toast appears, and no follow-up call is made.
 */
package com.ixvolix.toolbox.module.main.activity

import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.ext.errorToast
import com.ixvolix.toolbox.ext.successToast

class RestartResultHandler(private val activity: ClientActivity) : (Boolean) -> Unit {

  override fun invoke(it: Boolean) {
    activity.runOnUiThread { //UI线程更新画面
      activity.dismissLoading()
      when (it) {
        true -> {
          successToast(activity.getString(R.string.tips_restart_success))
        }
        else -> errorToast(activity.getString(R.string.tips_restart_failed))
      }
    }
  }
}
