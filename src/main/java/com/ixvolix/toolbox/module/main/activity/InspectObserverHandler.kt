/*
 * On a true stop flag, refreshes inspection, calls keep_start and dismisses loading, all on the UI
 * thread; false is ignored.
 */
package com.ixvolix.toolbox.module.main.activity

class InspectObserverHandler(private val activity: ClientActivity) : (Boolean) -> Unit {

  override fun invoke(isStop: Boolean) {
    activity.runOnUiThread { //UI线程更新画面
      if (isStop) {
        activity.refresh_inspection()
        activity.keep_start()
        activity.dismissLoading()
      }
    }
  }
}
