/*
 * Shows a GatewayIpItem as a data-bound row in a binder-based list and opens the IP edit screen
 * when the row is tapped. convert hands the item to the layout's item variable, which fills the
 * row. onClick navigates through the NavController that owns mFragment and passes the item along
 * as a Serializable.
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
import com.ixvolix.toolbox.databinding.ItemGatewayIpBinding

class GatewayIpItemBinder(private val mFragment: Fragment) :
    QuickDataBindingItemBinder<GatewayIpItem, ItemGatewayIpBinding>() {

    /**
     * Passing false leaves the new row unattached, because the RecyclerView adds the row to its
     * parent itself.
     */
    override fun onCreateDataBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int,
    ) = ItemGatewayIpBinding.inflate(layoutInflater, parent, false)

    override fun convert(
        holder: BinderDataBindingHolder<ItemGatewayIpBinding>,
        data: GatewayIpItem,
    ) {
        holder.dataBinding.item = data
    }

    override fun onClick(
        holder: BinderDataBindingHolder<ItemGatewayIpBinding>,
        view: View,
        data: GatewayIpItem,
        position: Int,
    ) {
        // mFragment must sit inside a NavHostFragment whose graph has this action; otherwise
        // navigation throws.
        NavHostFragment.findNavController(mFragment)
            .navigate(
                R.id.action_blankSettingsFragment_to_gatewayIpEditFragment2,
                Bundle().apply {
                    // The destination has to read the argument with the same "ip" key.
                    putSerializable("ip", data)
                },
            )
    }
}
