/*
 * On the UI thread, applies a successful channel-setting save to the activity's in-memory settings
 * and posts the resulting JSON on the updateSetting bus. A failed save only shows an error toast.
 * Unlike the other settings updaters, it neither dismisses a loading indicator nor shows a success
 * toast.
 */
package com.ixvolix.toolbox.module.main.activity

import android.util.Log
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvolix.common.ext.BooleanExt
import com.ixvolix.common.ext.OtherWise
import com.ixvolix.common.ext.Success
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.ext.errorToast
import com.ixvolix.toolbox.module.main.model.PeripheralSetting

class ChannelSettingsUiUpdate(val result: Boolean,val activity: ClientActivity,val setting: PeripheralSetting) : (ClientActivity) -> Unit {

    override fun invoke(it: ClientActivity) {
        val saved: BooleanExt<Unit> = when {
            result -> {
                // Every entry is logged, not just the match. Each entry whose key id equals the
                // saved one takes its len and value.
                activity.mSettings.forEach {
                    Log.e((it as PeripheralSetting).key.toString(),it.value.toString())
                    if(it.key.id==setting.key.id)
                    {
                        it.len = setting.len
                        it.value = setting.value
                    }
                }
                val jsonObject = activity.toJson()
                var jsonString = jsonObject.toJSONString()
                // Subscribers get whatever activity.toJson() builds after the update, not just the
                // changed entry.
                LiveEventBus.get<Any>("updateSetting").post(jsonString)
                System.out.println("--json-update--"+jsonString);
                Success(Unit)
            }
            else -> OtherWise
        }
        when (saved) {
            is Success -> saved.data
            OtherWise -> errorToast(activity.getString(R.string.tips_settings_save_failed))
        }

    }
}
