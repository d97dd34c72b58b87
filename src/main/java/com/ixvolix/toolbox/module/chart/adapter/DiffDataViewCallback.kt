/*
 * DiffUtil uses it to match CurrentData entries across two lists. Equal titles mark the same
 * entry, even if it moved, and equals on the whole object decides whether its view is rebound.
 */
package com.ixvolix.toolbox.module.chart.adapter

import androidx.recyclerview.widget.DiffUtil
import com.ixvolix.toolbox.module.chart.model.CurrentData

/**
 * One cell per field title; a cell is redrawn when its value or unit changes.
 */
class DiffDataViewCallback : DiffUtil.ItemCallback<CurrentData>() {
    override fun areItemsTheSame(oldItem: CurrentData, newItem: CurrentData): Boolean {
        return oldItem.title == newItem.title
    }

    override fun areContentsTheSame(oldItem: CurrentData, newItem: CurrentData): Boolean {
        return oldItem == newItem
    }
}
