/*
 * Lists SensorSettingItem entries as label and value rows, inflating the same
 * fragment_blank_preload_item layout that BlankPreloadAdapter uses, so both bind the same view
 * ids. Each bind writes label and value.toString(). A tap sends the row's current position to the
 * listener from setOnItemClickListener, which has to be registered before the first tap since
 * mListener is lateinit.
 */
package com.ixvolix.toolbox.module.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.module.main.binder.SensorSettingItem

class BlankWavesAdapter(var date: List<SensorSettingItem>) :
    RecyclerView.Adapter<BlankWavesAdapter.MyHolder>() {
    private lateinit var mListener: OnItemClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.fragment_blank_preload_item,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val mLabelAlarm: TextView = holder.itemView.findViewById(R.id.mLabelAlarm)
        mLabelAlarm.text = date[position].label
        val mValueAlarm: TextView = holder.itemView.findViewById(R.id.mValueAlarm)
        mValueAlarm.text = date[position].value.toString()
        holder.itemView.setOnClickListener {
            // Uses the holder's position at tap time rather than the bound one, which may be stale
            // after inserts or removals.
            val position = holder.adapterPosition
            mListener.run {
                onItemClick(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return date.size
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mListener = listener
    }

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
