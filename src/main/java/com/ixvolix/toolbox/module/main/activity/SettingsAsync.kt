/*
 * Anko doAsync task body that passes the activity, save result and setting to SettingsUiUpdate on
 * the main thread.
 */
package com.ixvolix.toolbox.module.main.activity

import com.ixvolix.toolbox.module.main.model.PeripheralSetting
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class SettingsAsync(val activity: ClientActivity,val result: Boolean,val setting: PeripheralSetting) : (AnkoAsyncContext<ClientActivity>) -> Unit {

    override fun invoke(it: AnkoAsyncContext<ClientActivity>) {
        // Anko skips the update if the async context's weak activity reference has already been
        // cleared.
        it.uiThread(SettingsUiUpdate(activity,result,setting))
    }

}
