/*
 * Observable Wi-Fi credentials, an Int mode starting at 0, and text address fields for data
 * binding.
 */
package com.ixvolix.toolbox.module.main.model.databinding

import androidx.databinding.ObservableField

/**
 * subnetMask is a var, so replacing it cuts off any listener bound to the previous
 * ObservableField.
 */
data class WifiEdit(
    val ssid: ObservableField<String> = ObservableField(""),
    val pass: ObservableField<String> = ObservableField(""),
    val mode: ObservableField<Int> = ObservableField(0),
    val addr: ObservableField<String> = ObservableField(""),
    var subnetMask: ObservableField<String> = ObservableField(""),
    val gatewayAddr: ObservableField<String> = ObservableField(""),
    val primaryDNS2: ObservableField<String> = ObservableField(""),
)
