/*
 * Observable MQTT connection settings for data binding, with every field starting empty or
 * disabled.
 */
package com.ixvolix.toolbox.module.main.model.databinding

import androidx.databinding.ObservableField

/**
 * Port is kept as a String, so any conversion to a number happens outside this class.
 */
data class MqttEdit(
    val isEnabled: ObservableField<Boolean> = ObservableField(false),
    val name: ObservableField<String> = ObservableField(""),
    val password: ObservableField<String> = ObservableField(""),
    val addr: ObservableField<String> = ObservableField(""),
    val port: ObservableField<String> = ObservableField(""),
)
