/*
 * Anko doAsync task body that passes the save result and setting to ChannelSettingsUiUpdate on the
 * main thread.
 */
package com.ixvolix.toolbox.module.main.activity

import com.ixvolix.toolbox.module.main.model.PeripheralSetting
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class ChannelSettingsAsync(val result: Boolean,val activity: ClientActivity,val setting: PeripheralSetting) : (AnkoAsyncContext<ClientActivity>) -> Unit {

    override fun invoke(it: AnkoAsyncContext<ClientActivity>) {
        // Anko skips the update if the async context's weak activity reference has already been
        // cleared.
        it.uiThread(ChannelSettingsUiUpdate(result,activity,setting))
    }

}
