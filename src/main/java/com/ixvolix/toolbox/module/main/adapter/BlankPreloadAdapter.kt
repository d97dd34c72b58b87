/*
 * Lists SensorSettingItem entries as label and value rows in a RecyclerView built from
 * fragment_blank_preload_item. Each bind writes label and value.toString() into the row's two text
 * views. A row tap forwards its current adapter position to the listener set through
 * setOnItemClickListener, which must be set before any tap because mListener is lateinit.
 */
package com.ixvolix.toolbox.module.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.module.main.binder.SensorSettingItem

class BlankPreloadAdapter(var date: List<SensorSettingItem>) :
    RecyclerView.Adapter<BlankPreloadAdapter.MyHolder>() {
    /**
     * Written only by setOnItemClickListener and read from every row's click handler, so one
     * listener serves all rows.
     */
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
            // Taken when the tap happens, so it reflects moves made after binding and can be
            // NO_POSITION (-1) during a pending layout.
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
