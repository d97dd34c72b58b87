/*
 * Handles a reset result on the UI thread. Loading is dismissed first in both cases. On success it
 * shows a success toast, posts PeripheralSettingEvent(1) on the peripheral_setting bus channel and
 * calls keep_start. On failure it only shows an error toast.
 */
package com.ixvolix.toolbox.module.main.activity

import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.ext.errorToast
import com.ixvolix.toolbox.ext.successToast
import com.ixvolix.toolbox.module.main.event.PeripheralSettingEvent

class ResetResultHandler(private val activity: ClientActivity) : (Boolean) -> Unit {

  override fun invoke(result: Boolean) {
    activity.runOnUiThread { //UI线程更新画面
      activity.dismissLoading()
      when (result) {
        true -> {
          successToast(activity.getString(R.string.tips_toast_reset_success))
          //发消息给setting刷新内容
          LiveEventBus.get<Any>("peripheral_setting").post(PeripheralSettingEvent(1))
          activity.keep_start()
        }
        else -> errorToast(activity.getString(R.string.tips_toast_reset_failed))
      }
    }
  }
}
