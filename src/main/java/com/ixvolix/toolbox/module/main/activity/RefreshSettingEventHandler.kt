/*
 * On a true flag, runs settings and then keep_start on the UI thread; a false flag is ignored.
 */
package com.ixvolix.toolbox.module.main.activity

class RefreshSettingEventHandler(private val activity: ClientActivity) : (Boolean) -> Unit {

  override fun invoke(isStop: Boolean) {
    activity.runOnUiThread { //UI线程更新画面
      if (isStop) {
        activity.settings()
        activity.keep_start()
      }
    }
  }
}
