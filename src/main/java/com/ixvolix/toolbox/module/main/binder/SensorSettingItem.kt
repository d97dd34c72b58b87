package com.ixvolix.toolbox.module.main.binder

import com.ixvolix.toolbox.module.main.model.PeripheralSetting
import java.io.Serializable

/**
 * 网关和传感器设置item数据类，用于记录value
 *
 * @param label String 设置标题
 * @param value Any 设置值
 * @param setting PeripheralSetting 对应的设置项
 */
data class SensorSettingItem(var label: String, var value: Any, var setting: PeripheralSetting) :
    Serializable
