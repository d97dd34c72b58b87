/*
 * Observable text fields for a peripheral's name and bleAdvMark, both empty by default, for data
 * binding.
 */
package com.ixvolix.toolbox.module.main.model.databinding

import androidx.databinding.ObservableField

data class PeripheralInfoEdit(
    val name: ObservableField<String> = ObservableField(""),
    val bleAdvMark: ObservableField<String> = ObservableField(""),
)
