/*
 * Fills list rows with CurrentData through data binding. Each row's binding is created once, when
 * its holder is made, and the same binding is looked up again on every convert to receive the new
 * item.
 */
package com.ixvolix.toolbox.module.chart.adapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixvolix.common.brvah.ViewHolder
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.databinding.ItemDataViewBinding
import com.ixvolix.toolbox.module.chart.model.CurrentData

class DataViewAdapter : BaseQuickAdapter<CurrentData, ViewHolder>(R.layout.item_data_view) {
    override fun convert(holder: ViewHolder, item: CurrentData) {
        // getBinding is null if the view was never bound, and the item is then left unset.
        val binding: ItemDataViewBinding? = DataBindingUtil.getBinding<ItemDataViewBinding>(holder.itemView)
        binding?.data = item
    }

    override fun onItemViewHolderCreated(viewHolder: ViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }
}
