/*
 * Fills a two-text-view info row: the label text comes from its string resource, and the value is
 * shown as given.
 */
package com.ixvolix.toolbox.module.main.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.ixvolix.common.brvah.ViewHolder
import com.ixvolix.toolbox.R

class PeripheralInfoItemBinder : BaseItemBinder<PeripheralInfoItem, ViewHolder>() {
    override fun convert(holder: ViewHolder, data: PeripheralInfoItem) {
        holder.itemView.apply {
            // labelRes must be a valid string resource id, or getString throws
            // Resources.NotFoundException.
            findViewById<TextView>(R.id.mLabelTextView).text = context.getString(data.labelRes)
            findViewById<TextView>(R.id.mValueTextView).text = data.value
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates item_peripheral_info without attaching it, and the RecyclerView places it.
        return ViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_peripheral_info, parent, false
            )
        )
    }
}
