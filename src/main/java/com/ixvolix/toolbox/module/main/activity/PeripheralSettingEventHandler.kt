/*
 * On a true flag, reloads settings on the UI thread and calls keep_start five seconds later.
 */
package com.ixvolix.toolbox.module.main.activity

import android.os.Handler

class PeripheralSettingEventHandler(private val activity: ClientActivity) : (Boolean) -> Unit {

  override fun invoke(isStop: Boolean) {
    activity.runOnUiThread { //UI线程更新画面
      if (isStop) {
        activity.settings()
        // Handler() binds to the current thread's looper, the main one here, so keep_start runs on
        // the UI thread after 5000 ms.
        Handler().postDelayed({
          activity.keep_start()
        }, 5000)
      }
    }
  }
}
