/*
 * Holds a discovered BLE device's name, address, signal strength, connection flag and optional
 * manufacturer data. Two instances count as the same device when their name and address match. The
 * maintenance check reads the device mode from the manufacturer data.
 */
package com.ixvolix.toolbox.module.main.model

import com.ixvolix.common.ble.model.ManufacturerData
import java.io.Serializable

class Peripheral(
    val name: String,
    val address: String,
    private var manufacturerData: ManufacturerData?,
    var rssi: Int = 0,
    var isConnected: Boolean
) : Serializable {

    enum class Status(val id: Int) {
        Online(0),
        Offline(1)
    }

    enum class Mode(val code: Int) {
        PROVISIONING(0),
        WORKING(1),
        MAINTENANCE(2);

    }

    /**
     * Returns false when no manufacturer data is present; otherwise it checks whether deviceMode
     * equals 2.
     */
    fun isMaintenance(): Boolean {
        return manufacturerData != null && manufacturerData!!.deviceMode == Mode.MAINTENANCE.code
    }

    /**
     * Only name and address are compared, so a copy with a different rssi, connection state or
     * manufacturer data is still equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as Peripheral

        if (name != other.name) return false
        if (address != other.address) return false

        return true
    }

    /**
     * Hashes the same two fields that equals compares, so equal peripherals get equal hash codes
     * in sets and maps.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + address.hashCode()
        return result
    }
}
