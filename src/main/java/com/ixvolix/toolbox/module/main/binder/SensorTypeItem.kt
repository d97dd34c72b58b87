/*
 * Pairs a sensor type with whether it is enabled.
 */
package com.ixvolix.toolbox.module.main.binder

import com.ixvolix.toolbox.module.main.model.SensorType

data class SensorTypeItem(
    val type:SensorType,
    var isEnabled:Boolean
)
