/*
 * Receives loaded peripheral settings and, on the UI thread, passes them to the activity's
 * settingsSort. It then logs each entry of mSettings, serializes the activity with toJson and
 * posts the resulting string on the updateSetting bus channel.
 */
package com.ixvolix.toolbox.module.main.activity

import android.util.Log
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvolix.toolbox.module.main.model.PeripheralSetting
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class SettingsLoadedHandler(
    private val context: AnkoAsyncContext<ClientActivity>,
    private val activity: ClientActivity
) : (List<PeripheralSetting>) -> Unit {

  override fun invoke(settings: List<PeripheralSetting>) {
    context.uiThread {
      //settings处理
      activity.settingsSort(settings)
      System.out.println("--json-update2")
      activity.mSettings.forEach {
        // Each entry is logged at error level, with its key as the tag.
        Log.e(it.key.toString(), it.value.toString())

      }
      // The posted JSON comes from the activity's own state, not directly from the settings
      // argument.
      val rootObject = activity.toJson()
      val mJsonString = rootObject.toJSONString()
      LiveEventBus
              .get<Any>("updateSetting")
              .post(mJsonString)
      System.out.println("--json-update--$mJsonString")
    }
  }
}
