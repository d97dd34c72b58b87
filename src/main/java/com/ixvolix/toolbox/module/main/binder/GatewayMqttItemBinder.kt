/*
 * Shows GatewayMqttItem rows in a multi-type list through data binding and runs a navigation
 * action when one is tapped. onCreateDataBinding inflates the row, convert puts the item into the
 * binding's item variable, and onClick passes that same item as a Serializable argument.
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
import com.ixvolix.toolbox.databinding.ItemGatewayMqttBinding

class GatewayMqttItemBinder(private val mFragment: Fragment): QuickDataBindingItemBinder<GatewayMqttItem, ItemGatewayMqttBinding>() {
    override fun convert(holder: BinderDataBindingHolder<ItemGatewayMqttBinding>, data: GatewayMqttItem) {
        holder.dataBinding.item = data
    }

    override fun onCreateDataBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemGatewayMqttBinding {
        return ItemGatewayMqttBinding.inflate(layoutInflater, parent, false)
    }

    override fun onClick(holder: BinderDataBindingHolder<ItemGatewayMqttBinding>, view: View, data: GatewayMqttItem, position: Int) {

        // findNavController throws IllegalStateException if mFragment is not inside a navigation
        // host.
        NavHostFragment.findNavController(mFragment).navigate(
            R.id.action_blankSettingsFragment_to_gatewayMqttEditFragment,
            Bundle().apply {
                // The destination has to read the item back under this same key.
                putSerializable("mqtt", data)
            }
        )
    }
}
