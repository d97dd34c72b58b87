/*
 * Shows GatewayNtpItem rows through data binding and opens an edit destination when a row is
 * tapped. The row layout is inflated once per view holder, convert binds each item to the layout's
 * item variable, and onClick sends the tapped item along as a Serializable navigation argument.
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
import com.ixvolix.toolbox.databinding.ItemGatewayNtpBinding

class GatewayNtpItemBinder(private val mFragment: Fragment): QuickDataBindingItemBinder<GatewayNtpItem, ItemGatewayNtpBinding>() {
    override fun convert(holder: BinderDataBindingHolder<ItemGatewayNtpBinding>, data: GatewayNtpItem) {
        holder.dataBinding.item = data
    }

    override fun onCreateDataBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemGatewayNtpBinding {
        return ItemGatewayNtpBinding.inflate(layoutInflater, parent, false)
    }

    override fun onClick(holder: BinderDataBindingHolder<ItemGatewayNtpBinding>, view: View, data: GatewayNtpItem, position: Int) {

        // mFragment must sit inside a navigation host, or findNavController throws
        // IllegalStateException.
        NavHostFragment.findNavController(mFragment).navigate(
            R.id.action_blankSettingsFragment_to_gatewayNtpEditFragment,
            Bundle().apply {
                // The receiving fragment has to use the key "ntp".
                putSerializable("ntp", data)
            }
        )
    }
}
