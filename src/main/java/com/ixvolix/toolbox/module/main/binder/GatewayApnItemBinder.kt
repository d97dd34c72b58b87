/*
 * Renders an APN settings item as a row through data binding. When the row is clicked, it opens
 * the APN edit screen from the hosting fragment's navigation graph with the clicked item attached.
 * onCreateDataBinding inflates the row, convert hands the item to the layout, and onClick relies
 * on the fragment being inside a navigation host.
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
import com.ixvolix.toolbox.databinding.ItemGatewayApnBinding

class GatewayApnItemBinder(private val mFragment: Fragment) :
    QuickDataBindingItemBinder<GatewayApnItem, ItemGatewayApnBinding>() {
    override fun onClick(
        holder: BinderDataBindingHolder<ItemGatewayApnBinding>,
        view: View,
        data: GatewayApnItem,
        position: Int
    ) {
        // findNavController needs the fragment to sit in a navigation host. The action id must be
        // reachable from the current destination, or navigate throws.
        val navController = NavHostFragment.findNavController(mFragment)
        // The item goes in under the key "modbus", so the edit screen has to read it with that
        // same key.
        navController.navigate(
            R.id.action_blankSettingsFragment_to_gatewayApnEditFragment,
            Bundle().apply { putSerializable("modbus", data) })
    }

    override fun convert(holder: BinderDataBindingHolder<ItemGatewayApnBinding>, data: GatewayApnItem) {
        holder.dataBinding.item = data
    }

    override fun onCreateDataBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemGatewayApnBinding {
        // attachToParent is false because the RecyclerView attaches the row itself.
        return ItemGatewayApnBinding.inflate(layoutInflater, parent, false)
    }
}
