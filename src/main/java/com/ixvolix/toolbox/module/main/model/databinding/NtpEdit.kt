/*
 * Observable NTP settings for data binding: an enable flag that starts false, and an address.
 */
package com.ixvolix.toolbox.module.main.model.databinding

import androidx.databinding.ObservableField

data class NtpEdit(
    val isEnabled: ObservableField<Boolean> = ObservableField(false),
    val addr: ObservableField<String> = ObservableField(""),
)
