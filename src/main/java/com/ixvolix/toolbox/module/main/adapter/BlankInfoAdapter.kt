/*
 * Shows a list of strings, one per RecyclerView row, writing each into the tl_info_name text view.
 * Taps go to the OnItemClickListener registered through setOnItemClickListener, which must be
 * called before the first tap because mListener is lateinit.
 */
package com.ixvolix.toolbox.module.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixvolix.toolbox.R

class BlankInfoAdapter(var date: List<String>) :
    RecyclerView.Adapter<BlankInfoAdapter.MyHolder>() {
    private lateinit var mListener: OnItemClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.fragment_blank_info_item_layout,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val mLabelAlarm: TextView = holder.itemView.findViewById(R.id.tl_info_name)
        mLabelAlarm.text = date[position]
        holder.itemView.setOnClickListener {
            // Passes on the position at tap time, not at bind time, so a receiver indexing date
            // should check it against the list's current size.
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
