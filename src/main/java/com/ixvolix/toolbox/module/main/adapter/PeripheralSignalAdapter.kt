/*
 * Shows one row per peripheral with its current, highest and lowest signal readings, each coloured
 * by strength. The layout binding is created once when a holder is created. Every later convert
 * looks that binding up again from the item view and fills the peripheral and text views. A
 * reading becomes a colour resource through getColor, and AppContext then turns that into the
 * colour value.
 */
package com.ixvolix.toolbox.module.main.adapter

import android.util.Log
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.soywiz.klock.DateTimeTz
import com.ixvolix.common.brvah.ViewHolder
import com.ixvolix.toolbox.AppContext
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.databinding.AdapterPeripheralSignalBinding
import com.ixvolix.toolbox.module.main.model.PeripheralSignalItem

class PeripheralSignalAdapter :
    BaseQuickAdapter<PeripheralSignalItem, ViewHolder>(R.layout.adapter_peripheral_signal) {
    override fun convert(holder: ViewHolder, item: PeripheralSignalItem) {
        DataBindingUtil.getBinding<AdapterPeripheralSignalBinding>(holder.itemView)
            ?.let { binding ->
                binding.peripheral = item
                Log.e("signal size", item.signals.size.toString())
                // With an empty list none of the signal views are touched. That is also why
                // maxOrNull and minOrNull below cannot return null here, and why last() cannot
                // throw.
                if (item.signals.size > 0) {
                    val maxSignal = item.signals.maxOrNull()
                    val minSignal = item.signals.minOrNull()
                    // The last entry in the list is taken as the current reading.
                    val currentSignal = item.signals.last()
                    binding.mCurrentSignal.visibility = View.VISIBLE
                    binding.mCurrentSignal.setTextColor(
                        AppContext.getColor(
                            getColor(
                                currentSignal
                            )
                        )
                    )
                    binding.mCurrentSignal.text = currentSignal.toString() + "dB"
                    // The time shown is when the row was bound, read from the local clock. It is
                    // not a time stored with the reading.
                    binding.mCurrentTime.text = DateTimeTz.nowLocal().format("yyyy-MM-dd HH:mm:ss")

                    binding.mMaxSignal.setTextColor(AppContext.getColor(getColor(maxSignal)))
                    binding.mMaxSignal.text = maxSignal.toString() + "dB"

                    binding.mMinSignal.setTextColor(AppContext.getColor(getColor(minSignal)))
                    binding.mMinSignal.text = minSignal.toString() + "dB"
                }
            }
    }

    /**
     * Creating the binding here lets convert find it with getBinding. If no binding exists,
     * convert skips the row.
     */
    override fun onItemViewHolderCreated(viewHolder: ViewHolder, viewType: Int) {
        viewHolder.itemView.let {
            DataBindingUtil.bind<ViewDataBinding>(it)
        }
    }

    /**
     * Maps a reading to a colour resource. A reading of -59 and above is healthy, -79 to -60 is a
     * warning, and anything below -79 or null is danger. For example, -65 falls in the warning
     * band and -80 in danger.
     */
    private fun getColor(signal: Int?): Int {
        return when (signal) {
            null -> R.color.colorDanger
            in (-59..Int.MAX_VALUE) -> R.color.colorHealth
            in (-79..-60) -> R.color.colorWarn
            else -> R.color.colorDanger
        }
    }
}
