package com.ixvolix.toolbox.module.main.activity

class PeripheralUpdateInfoEventHandler(private val activity: ClientActivity) :
    (Boolean) -> Unit {

  override fun invoke(isStop: Boolean) {
    activity.runOnUiThread { //UI线程更新画面
      // Only a true flag acts: status and info fetched (posted on updateInfo once stored), then
      // keep_start runs.
      if (isStop) {
        //刷新info
        activity.getDeviceStatus()
        activity.keep_start()
      }
    }
  }
}
