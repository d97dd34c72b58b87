/*
 * Feeds a Banner carousel with Commands, one page per item, each showing an icon button and a
 * caption taken from the item's resource ids. onCreateHolder inflates adapter_command, and
 * onBindView resolves iconRes as a drawable and descRes as a string, then wires the button to the
 * shared callback. setOnCommandClickListener must be called before any button is pressed, because
 * the callback is lateinit.
 */
package com.ixvolix.toolbox.module.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat

import com.ixvolix.common.brvah.ViewHolder
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.module.main.model.Commands
import com.youth.banner.adapter.BannerAdapter

class CommandAdapter(data: List<Commands>) :
    BannerAdapter<Commands, ViewHolder>(data) {

    private lateinit var onCommandClickListener: ((Commands?) -> Unit)

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent?.context).inflate(
            R.layout.adapter_command,
            parent,
            false
        )
        return ViewHolder(view)
    }

    override fun onBindView(holder: ViewHolder?, data: Commands?, position: Int, size: Int) {

        // The library signature allows nulls, so binding stops early and leaves a recycled page
        // showing whatever it held before.
        if (holder == null || holder.itemView == null || data == null) return
        val commands = data
        val image = holder.itemView.findViewById<AppCompatImageButton>(R.id.mImageButton)
        image.setImageDrawable(
            ContextCompat.getDrawable(
                image.context,
                commands.iconRes
            )
        )
        // Only the image button triggers the callback, not the whole page, and it always receives
        // the bound Commands.
        image.setOnClickListener { onCommandClickListener(data) }
        val title = holder.itemView.findViewById<TextView>(R.id.mCommandTextView)
        title.text = title.context.getString(commands.descRes)
    }


    fun setOnCommandClickListener(listener: (Commands?) -> Unit) {
        this.onCommandClickListener = listener
    }
}
