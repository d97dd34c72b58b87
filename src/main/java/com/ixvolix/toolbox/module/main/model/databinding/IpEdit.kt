/*
 * Holds an observable Int mode starting at 0 and four observable strings starting empty; only
 * subnetMask is a var, so its holder object can be swapped.
 */
package com.ixvolix.toolbox.module.main.model.databinding

import androidx.databinding.ObservableField

data class IpEdit(
    val mode: ObservableField<Int> = ObservableField(0),
    val addr: ObservableField<String> = ObservableField(""),
    var subnetMask: ObservableField<String> = ObservableField(""),
    val gatewayAddr: ObservableField<String> = ObservableField(""),
    val primaryDNS: ObservableField<String> = ObservableField("")
)
