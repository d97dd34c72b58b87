package com.ixvolix.toolbox.module.main.activity

import com.jeremyliao.liveeventbus.LiveEventBus

class PeripheralUpdateInfoEventHandler(private val activity: ClientActivity) :
    (Boolean) -> Unit {

  override fun invoke(isStop: Boolean) {
    activity.runOnUiThread { //UI线程更新画面
      // Only a true flag acts: status fetched, serialised, posted to refreshInfo, then keep_start
      // runs.
      if (isStop) {
        //刷新info
        activity.getDeviceStatus()
        //发消息更新info
        val sInfo = activity.toInfoJson()
        LiveEventBus.get<Any>("updateInfo").post(sInfo)
        activity.keep_start()
      }
    }
  }
}
