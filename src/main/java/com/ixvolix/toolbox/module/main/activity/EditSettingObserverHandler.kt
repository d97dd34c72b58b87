/*
 * Reacts to a Boolean stop flag on the UI thread. A true flag applies the held setting to the
 * activity, calls keep_start and then dismisses loading. A false flag does nothing.
 */
package com.ixvolix.toolbox.module.main.activity

import com.ixvolix.toolbox.module.main.model.PeripheralSetting

class EditSettingObserverHandler(
    private val activity: ClientActivity,
    private val setting: PeripheralSetting
) : (Boolean) -> Unit {

  override fun invoke(isStop: Boolean) {
    activity.runOnUiThread { //UI线程更新画面
      if (isStop) {
        activity.updateSettings(setting)
        activity.keep_start()
        activity.dismissLoading()
      }
    }
  }
}
