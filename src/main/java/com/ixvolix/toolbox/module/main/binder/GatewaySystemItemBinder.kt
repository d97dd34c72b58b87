/*
 * Shows GatewaySystemItem rows through data binding and opens an edit destination on tap.
 * onCreateDataBinding reads the device language into LangString, then convert uses it to turn the
 * item's period fields into labels before binding, and onClick passes the rewritten item on as a
 * Serializable argument.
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
import com.ixvolix.toolbox.databinding.ItemGatewaySystemBinding

class GatewaySystemItemBinder(private val mFragment: Fragment): QuickDataBindingItemBinder<GatewaySystemItem, ItemGatewaySystemBinding>() {
    /**
     * Language code of the UI, such as "en" or "zh". It stays "en" until the first row view is
     * created, and only a value starting with "zh" selects the Chinese labels.
     */
    var LangString = "en"
    override fun convert(holder: BinderDataBindingHolder<ItemGatewaySystemBinding>, data: GatewaySystemItem) {
        holder.dataBinding.apply {
            // Replace the period values in milliseconds with display text in the UI language
            if (LangString.startsWith("zh")) {
                // The fields are overwritten on the item itself, so later readers, including
                // onClick, see display text instead of milliseconds. For example, 240000 ms is 4
                // minutes. Text that was already converted stays as it is; any other unlisted
                // value, including "null", shows 10 minutes.
                when (data.mainPeriod) {
                    "240000" -> data.mainPeriod = "4分钟"
                    "300000" ->data.mainPeriod = "5分钟"
                    "600000" ->data.mainPeriod = "10分钟"
                    "900000" ->data.mainPeriod = "15分钟"
                    "1200000" ->data.mainPeriod = "20分钟"
                    "1800000" ->data.mainPeriod = "30分钟"
                    "3600000" ->data.mainPeriod = "1小时"
                    "7200000" ->data.mainPeriod = "2小时"
                    "4分钟", "5分钟", "10分钟", "15分钟", "20分钟", "30分钟", "1小时", "2小时" -> {}
                    else -> data.mainPeriod ="10分钟"
                }
                // The second period has its own accepted values, from 30 minutes to 4 hours. For
                // example, 10800000 ms becomes 3小时, and any other value, including "null", becomes
                // "0".
                when ( data.secondPeriod) {
                    "1800000" -> data.secondPeriod = "30分钟"
                    "3600000" -> data.secondPeriod = "1小时"
                    "7200000" -> data.secondPeriod = "2小时"
                    "10800000" -> data.secondPeriod = "3小时"
                    "14400000" -> data.secondPeriod = "4小时"
                    "30分钟", "1小时", "2小时", "3小时", "4小时" -> {}
                    else -> data.secondPeriod = "0"
                }
            }else{
                // Every language other than Chinese gets the English labels, with the same mapping
                // and fallbacks, so 600000 becomes "10 Minutes".
                when (data.mainPeriod) {
                    "240000" -> data.mainPeriod = "4 Minutes"
                    "300000" -> data.mainPeriod = "5 Minutes"
                    "600000" -> data.mainPeriod = "10 Minutes"
                    "900000" -> data.mainPeriod = "15 Minutes"
                    "1200000" -> data.mainPeriod = "20 Minutes"
                    "1800000" -> data.mainPeriod = "30 Minutes"
                    "3600000" -> data.mainPeriod = "1 Hour"
                    "7200000" -> data.mainPeriod = "2 Hours"
                    "4 Minutes", "5 Minutes", "10 Minutes", "15 Minutes", "20 Minutes", "30 Minutes", "1 Hour", "2 Hours" -> {}
                    else -> data.mainPeriod = "10 Minutes"
                }
                when (data.secondPeriod) {
                    "1800000" -> data.secondPeriod = "30 Minutes"
                    "3600000" -> data.secondPeriod = "1 Hour"
                    "7200000" -> data.secondPeriod = "2 Hours"
                    "10800000" -> data.secondPeriod = "3 Hours"
                    "14400000" -> data.secondPeriod = "4 Hours"
                    "30 Minutes", "1 Hour", "2 Hours", "3 Hours", "4 Hours" -> {}
                    else -> data.secondPeriod = "0"
                }
            }
            // The item is assigned only after conversion, so the layout reads the labels instead
            // of the raw milliseconds.
            item = data

        }
    }

    override fun onCreateDataBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemGatewaySystemBinding {
        // Because this runs only when a row view is inflated, a locale change reaches convert only
        // after a new view is created.
        LangString = context.getResources().getConfiguration().locale.getLanguage()

        return ItemGatewaySystemBinding.inflate(layoutInflater, parent, false)
    }

    override fun onClick(holder: BinderDataBindingHolder<ItemGatewaySystemBinding>, view: View, data: GatewaySystemItem, position: Int) {

        // mFragment must be inside a navigation host, or findNavController throws
        // IllegalStateException.
        NavHostFragment.findNavController(mFragment).navigate(
            R.id.action_blankSettingsFragment_to_gatewaySystemFragment2,
            Bundle().apply {
                // The destination reads the item back under the key "system".
                putSerializable("system", data)
            }
        )
    }
}
