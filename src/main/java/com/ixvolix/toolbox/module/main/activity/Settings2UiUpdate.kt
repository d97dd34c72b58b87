/*
 * Handles a settings write result on the UI thread. The loading indicator is dismissed first in
 * every case. On success it shows a toast, copies the saved len and value into each matching entry
 * of the activity's settings list, and posts the activity's JSON on the updateSetting bus. On
 * failure it only shows the error toast.
 */
package com.ixvolix.toolbox.module.main.activity

import android.util.Log
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvolix.common.ext.BooleanExt
import com.ixvolix.common.ext.OtherWise
import com.ixvolix.common.ext.Success
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.ext.errorToast
import com.ixvolix.toolbox.ext.successToast
import com.ixvolix.toolbox.module.main.model.PeripheralSetting

class Settings2UiUpdate(val activity: ClientActivity,val result: Boolean,val setting: PeripheralSetting) : (ClientActivity) -> Unit {

    override fun invoke(it: ClientActivity) {
        activity.dismissLoading()
        val saved: BooleanExt<Unit> = when {
            result -> {
                successToast(activity.getString(R.string.tips_settings_save_success))
                // Matching is by key id alone, so every entry that shares the saved id is updated.
                activity.mSettings.forEach {
                    if(it.key.id==setting.key.id)
                    {
                        it.len = setting.len
                        // These keys get their value normalized through a hex round trip
                        when(it.key.id)
                        {
                            // For these four ids, the value goes through hexStringToByteArray and
                            // back through bytes2HexString. The stored string is therefore the
                            // round-trip output rather than the raw input. Other ids take the
                            // value object unchanged.
                            10756,10755,10757,10759 ->
                            {
                                it.value = activity.bytes2HexString(activity.hexStringToByteArray(setting.value.toString()))
                            }
                            else->
                            {
                                it.value = setting.value
                            }
                        }
                        Log.e(it.key.toString(),it.value.toString())
                    }
                }

                // The JSON is built after the list is mutated, so it reflects the new value.
                val jsonObject = activity.toJson()
                var jsonString = jsonObject.toJSONString()
                LiveEventBus.get<Any>("updateSetting").post(jsonString)
                System.out.println("--json-update--"+jsonString);

                Success(Unit)


            }
            else -> OtherWise
        }
        // The success work was already done inside the first when; only the failure branch acts
        // here.
        when (saved) {
            is Success -> saved.data
            OtherWise -> errorToast(activity.getString(R.string.tips_settings_save_failed))
        }

    }
}
