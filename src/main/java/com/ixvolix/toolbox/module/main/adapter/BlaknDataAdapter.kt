/*
 * Shows a list of HistorySensors as RecyclerView rows, one row per element of date in list order.
 * onCreateViewHolder inflates the row layout, onBindViewHolder fills its two text views from the
 * element at the bound position, and getItemCount limits positions to the size of date. Rows keep
 * no state of their own, so after date is replaced the adapter must be told through a notify call
 * before the rows refresh.
 */
package com.ixvolix.toolbox.module.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.ext.format
import com.ixvolix.toolbox.ext.plus
import com.ixvolix.toolbox.module.main.binder.HistorySensors
import com.ixvolix.toolbox.module.main.fragment.BlankHistoryFragment

class BlaknDataAdapter(var date: List<HistorySensors>) :
    RecyclerView.Adapter<BlaknDataAdapter.MyHolder>() {
    private lateinit var mListener: OnItemClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.fragment_blank_data_item_layout,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val mLabelAlarm: TextView = holder.itemView.findViewById(R.id.mLabelAlarm)
        mLabelAlarm.text = date[position].timestamp
        val mValueAlarm: TextView = holder.itemView.findViewById(R.id.mValueAlarm)

        mValueAlarm.text = date[position].value0.format(3) + "mm  " + date[position].value1.format(3)+"\u2103"
        holder.itemView.setOnClickListener {
            // Shadows the bound position with the holder's position at tap time, because the row
            // may have moved since it was bound.
            val position = holder.adapterPosition
            mListener.run {
                onItemClick(position)
            }

        }
    }
    override fun getItemCount(): Int {
        return date.size
    }

    fun setOnItemClickListener(listener: BlankHistoryFragment) {
    }

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OnItemClickListener {
        fun onItemClick(position: Int)

    }
}
