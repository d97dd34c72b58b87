package com.ixvolix.toolbox.module.main.activity

import com.ixvolix.toolbox.module.main.model.PeripheralInfo
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Peripheral info UI function class
 */
internal class DeviceStatusInfoUi(
    private val activity: ClientActivity,
    private val peripheralInfo: PeripheralInfo
) : Function1<ClientActivity, Unit> {
    override fun invoke(it: ClientActivity) {
        // apply info
        System.out.println("info mode 5 "+activity.mPeripheralInfo)
        // Only replaces the info and tells the info screen; unlike PeripheralInfoApplier, no name,
        // MAC or settings changes follow.
        activity.mPeripheralInfo = peripheralInfo
        //发消息更新info
        LiveEventBus.get<Any>("updateInfo").post(activity.toInfoJson())
    }
}
