/*
 * Lists scanned peripherals, binding each one into the row layout through data binding. Rows
 * support dragging through the library's draggable module. The binding is created once per holder
 * and looked up again on every convert.
 */
package com.ixvolix.toolbox.module.main.adapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.ixvolix.common.ble.model.Peripheral
import com.ixvolix.common.brvah.ViewHolder
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.databinding.AdapterScanPeripheralBinding

class ScanPeripheralAdapter :
    BaseQuickAdapter<Peripheral, ViewHolder>(R.layout.adapter_scan_peripheral), DraggableModule {
    override fun convert(holder: ViewHolder, item: Peripheral) {
        DataBindingUtil.getBinding<AdapterScanPeripheralBinding>(holder.itemView)?.let { binding ->
            binding.peripheral = item
        }
    }

    /**
     * Without this bind call, getBinding in convert returns null and the row is left unfilled.
     */
    override fun onItemViewHolderCreated(viewHolder: ViewHolder, viewType: Int) {
        viewHolder.itemView.let {
            DataBindingUtil.bind<ViewDataBinding>(it)
        }
    }
}
