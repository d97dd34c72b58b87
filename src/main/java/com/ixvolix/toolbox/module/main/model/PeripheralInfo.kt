/*
 * Holds a peripheral's identity and network fields as decoded from a device reply. Every field is
 * a var, so the parser can set productId and mac after construction. The group flags test the
 * start of mode against PeripheralGroup ids.
 */
package com.ixvolix.toolbox.module.main.model

import java.io.Serializable

data class PeripheralInfo(
    var name: String,
    var mode: String,
    var manufactureName: String,
    var softwareVersion: String,
    var buildTime: String,
    var bleMac: String,
    var bleAdvMark: String,
    var ip: String,
    var subnetMask: String,
    var gateway: String,
    var productId: Int = 0,
    var mac: String = ""
) : Serializable {
    // Group checks match the model prefix, ignoring case
    val isGU: Boolean get() = mode.startsWith(PeripheralGroup.GU.id, true)

    /**
     * Prefix match, so any mode beginning with RU, in any case, such as RU100 or ru200, sets this
     * flag.
     */
    val isRU: Boolean get() = mode.startsWith(PeripheralGroup.RU.id, true)

    val isDC: Boolean get() = mode.startsWith(PeripheralGroup.DC.id, true)

    val isSAS: Boolean get() = mode.startsWith(PeripheralGroup.SAS.id, true)

    val isSQ: Boolean get() = mode.startsWith(PeripheralGroup.SQ.id, true)
}
