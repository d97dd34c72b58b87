/*
 * DiffUtil matches items by mac and treats contents as unchanged while the number of signals stays
 * the same, so new signal values in a list of equal length do not rebind the row.
 */
package com.ixvolix.toolbox.module.main.adapter

import androidx.recyclerview.widget.DiffUtil

import com.ixvolix.toolbox.module.main.model.PeripheralSignalItem

class DiffPeripheralSignalCallback : DiffUtil.ItemCallback<PeripheralSignalItem>() {

    override fun areItemsTheSame(
        oldItem: PeripheralSignalItem,
        newItem: PeripheralSignalItem
    ): Boolean {
        return oldItem.mac == newItem.mac
    }

    override fun areContentsTheSame(
        oldItem: PeripheralSignalItem,
        newItem: PeripheralSignalItem
    ): Boolean {
        return oldItem.signals.size == newItem.signals.size
    }

}
