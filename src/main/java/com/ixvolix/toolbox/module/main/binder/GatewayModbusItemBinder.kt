/*
 * Shows a GatewayModbusItem as a data-bound list row and opens the Modbus edit screen on a tap.
 * convert sets the layout's item variable, so the layout decides which fields appear. onClick
 * sends the same item object, as a Serializable, through the NavController that owns mFragment.
 */
package com.ixvolix.toolbox.module.main.binder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import com.chad.library.adapter.base.binder.QuickDataBindingItemBinder
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.databinding.ItemGatewayModbusBinding

class GatewayModbusItemBinder(private val mFragment: Fragment) :
    QuickDataBindingItemBinder<GatewayModbusItem, ItemGatewayModbusBinding>() {

    /**
     * Passing false lets the RecyclerView attach the inflated row itself.
     */
    override fun onCreateDataBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int,
    ) = ItemGatewayModbusBinding.inflate(layoutInflater, parent, false)

    override fun convert(
        holder: BinderDataBindingHolder<ItemGatewayModbusBinding>,
        data: GatewayModbusItem,
    ) {
        holder.dataBinding.item = data
    }

    override fun onClick(
        holder: BinderDataBindingHolder<ItemGatewayModbusBinding>,
        view: View,
        data: GatewayModbusItem,
        position: Int,
    ) {
        // This fails if mFragment is not hosted by a NavHostFragment whose graph has this action.
        NavHostFragment.findNavController(mFragment)
            .navigate(R.id.action_blankSettingsFragment_to_gatewayModbusEditFragment,
                Bundle().apply {
                    // The edit screen must read the argument with this same "modbus" key.
                    putSerializable("modbus", data)
                })
    }
}
