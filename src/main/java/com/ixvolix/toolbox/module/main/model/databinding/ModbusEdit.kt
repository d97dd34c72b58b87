/*
 * Holds observable Modbus settings for binding, starting disabled, with mode 0 and an empty
 * address string.
 */
package com.ixvolix.toolbox.module.main.model.databinding

import androidx.databinding.ObservableField

data class ModbusEdit(
        val isEnabled: ObservableField<Boolean> = ObservableField(false),
        val mode: ObservableField<Int> = ObservableField(0),
        val addr: ObservableField<String> = ObservableField("")
)
