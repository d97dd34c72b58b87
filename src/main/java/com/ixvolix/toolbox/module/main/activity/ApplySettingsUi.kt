/*
 * Last step of the connect chain, run on the UI thread once the settings list has loaded. It hands
 * the list to the activity to sort, copies one setting value into the activity and cancels the
 * activity's ticker channel. It then schedules two delayed tasks: navigation to the blank info
 * screen, then closing the loading dialog with a success toast.
 */
package com.ixvolix.toolbox.module.main.activity

import android.os.Bundle
import android.os.Handler
import android.util.Log

import androidx.navigation.findNavController

import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.ext.successToast
import com.ixvolix.toolbox.module.main.model.PeripheralSetting

import java.io.Serializable

/**
 * Apply settings UI function class
 */
internal class ApplySettingsUi(
    private val activity: ClientActivity,
    private val settings: List<PeripheralSetting>
) : Function1<ClientActivity, Unit> {
    /**
     * settingsSort is called before the loop, which reads activity.mSettings rather than the
     * settings list passed in.
     */
    override fun invoke(it: ClientActivity) {
        // sort settings
        activity.settingsSort(settings)
        println("--json-update3")
        // apply settings
        for (m in activity.mSettings) {
            Log.e(m.key.toString(), m.value.toString())
            // Only the setting with key id 10753 is copied into LoraSettingParam; its value must
            // parse as an Int, or toInt throws NumberFormatException.
            if(m.key.id == 10753) {
                activity.LoraSettingParam = m.value.toString().toInt()
            }
        }
        // dispose ticker
        activity.tickerChannel.cancel()
        // dismiss tips & navigate
        val handler = Handler()
        // Handler() binds to the UI thread's Looper, since this runs via uiThread; the bundle gets
        // signal level and battery voltage only when a status is stored.
        handler.postDelayed({
            // navigate
            val controller = activity.findNavController(R.id.mNavHostFragment)
            val bundle = Bundle()
            bundle.putSerializable("deviceInfo", activity.mPeripheralInfo as Serializable?)
            activity.mPeripheralStatus?.let { bundle.putInt("deviceStatusSi", it.signalLevel) }
            activity.mPeripheralStatus?.let { bundle.putInt("deviceStatusBa", it.batteryVoltage) }

            controller.navigate(R.id.blankInfoFragment, bundle)

        }, 500L)
        // The success toast waits 3000 ms, so the loading dialog stays up about 2.5 s after
        // navigation is posted.
        val handler2 = Handler()
        handler2.postDelayed({
            // dismiss loading
            activity.dismissLoading()
            // toast tips
            activity.getString(R.string.tips_toast_connected).successToast()

        }, 3000L)

    }
}
