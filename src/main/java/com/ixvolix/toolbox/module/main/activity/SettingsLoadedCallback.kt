/*
 * Receives the settings list requested by PeripheralInfoApplier and hands it to ApplySettingsUi on
 * the UI thread, which sorts and applies the settings and schedules navigation.
 */
package com.ixvolix.toolbox.module.main.activity

import com.ixvolix.toolbox.module.main.model.PeripheralSetting

import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

/**
 * Settings loaded callback
 */
internal class SettingsLoadedCallback(
    private val asyncContext: AnkoAsyncContext<ClientActivity>,
    private val activity: ClientActivity
) : Function1<List<PeripheralSetting>, Unit> {
    override fun invoke(settings: List<PeripheralSetting>) {
        asyncContext.uiThread(ApplySettingsUi(activity, settings))
    }
}
