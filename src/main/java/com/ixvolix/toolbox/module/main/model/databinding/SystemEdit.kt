/*
 * Observable system settings for data binding; mode is an Int starting at 0, and the rest are
 * text.
 */
package com.ixvolix.toolbox.module.main.model.databinding

import androidx.databinding.ObservableField

/**
 * Reassigning the var secondPeriod puts in a new ObservableField, so listeners on the old one stop
 * getting changes.
 */
data class SystemEdit(
    val mode: ObservableField<Int> = ObservableField(0),
    val mainPeriod: ObservableField<String> = ObservableField(""),
    var secondPeriod: ObservableField<String> = ObservableField(""),
    val groupSize: ObservableField<String> = ObservableField(""),
    val periodDelay: ObservableField<String> = ObservableField(""),
)
