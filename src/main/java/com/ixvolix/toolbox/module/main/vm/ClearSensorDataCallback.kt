/*
 * Wraps a Boolean listener as a reply handler for clearing sensor data.
 */
package com.ixvolix.toolbox.module.main.vm

import cn.com.heaton.blelibrary.ble.model.BleDevice

/**
 * 传感器数据清除通知应答，做个包装，目的是只通知一个成功清除的消息给界面
 */
class ClearSensorDataCallback(private val fn: (Boolean) -> Unit) : (BleDevice, ByteArray) -> Unit {
    /**
     * Any reply reports true, whatever its bytes say.
     */
    override fun invoke(device: BleDevice, data: ByteArray) {
        fn(true)
    }
}
