/*
 * Tells DiffUtil when two scanned Peripheral entries are the same device and when that device's
 * row must be redrawn.
 */
package com.ixvolix.toolbox.module.main.adapter

import androidx.recyclerview.widget.DiffUtil

import com.ixvolix.common.ble.model.Peripheral

class DiffPeripheralCallback : DiffUtil.ItemCallback<Peripheral>() {

    /**
     * Requires both name and address to match, so a renamed device counts as one removal plus one
     * insertion.
     */
    override fun areItemsTheSame(oldItem: Peripheral, newItem: Peripheral): Boolean {
        return (
                oldItem.name == newItem.name &&
                        oldItem.address == newItem.address
                )
    }

    override fun areContentsTheSame(oldItem: Peripheral, newItem: Peripheral): Boolean {
        // deviceMode is compared only when both sides carry manufacturerData; otherwise only rssi
        // decides.
        return if (oldItem.manufacturerData != null && newItem.manufacturerData != null) {
            oldItem.manufacturerData!!.deviceMode == newItem.manufacturerData!!.deviceMode
                    && oldItem.rssi == newItem.rssi
        } else {
            oldItem.rssi == newItem.rssi
        }
    }

}
