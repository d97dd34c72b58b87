/*
 * Shows each gateway Wi-Fi item in a data-binding list row. Tapping a row opens the gateway Wi-Fi
 * screen and passes it that item.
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
import com.ixvolix.toolbox.databinding.ItemGatewayWifiBinding

//网关Wi-Fi
class GatewayWifiItemBinder(private val mFragment: Fragment) : QuickDataBindingItemBinder<GatewayWifiItem, ItemGatewayWifiBinding>() {
    /**
     * Navigation goes through the fragment given at construction, so that fragment must be inside
     * a NavHost when a row is tapped, or findNavController throws.
     */
    override fun onClick(
        holder: BinderDataBindingHolder<ItemGatewayWifiBinding>,
        view: View,
        data: GatewayWifiItem,
        position: Int
    ) {
        val controller = NavHostFragment.findNavController(mFragment)
        val bundle = Bundle().apply {
            // The receiving screen must read the item back with this same "wifi" key.
            putSerializable("wifi", data)
        }
        controller.navigate(R.id.action_blankSettingsFragment_to_gatewayWifiFragment, bundle)
    }

    override fun onCreateDataBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
    ): ItemGatewayWifiBinding {
        // attachToParent is false because the RecyclerView adds the row itself.
        return ItemGatewayWifiBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(
        holder: BinderDataBindingHolder<ItemGatewayWifiBinding>, data: GatewayWifiItem
    ) {
        holder.dataBinding.item = data
    }
}
