/*
 * Chart marker popup that, for a highlighted entry, lists one MarkerViewItem taken from each
 * series in itemMap, with a time line above the list. The entry's x value is treated as 1-based
 * and mapped to an index into every series list.
 */
package com.ixvolix.toolbox.module.chart.markerview

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.github.nitrico.lastadapter.LastAdapter
import com.github.nitrico.lastadapter.Type
import com.ixvolix.toolbox.R
import kotlinx.android.synthetic.main.layout_marker_view.view.*

class XYMarkerView(
    context: Context,
    private val itemMap: Map<String, List<MarkerViewItem>>
) : MarkerView(context, R.layout.layout_marker_view) {

    override fun refreshContent(e: Entry?, highlight: Highlight?) {

        e?.let {
            // x is truncated, then decremented and clamped at 0; e.g. x = 3.7 gives index 2 and x
            // = 0.5 gives 0. Every list must be longer than this index.
            val entryIndex =  (e.x.toInt() - 1).let { if (it< 0) 0 else it }
            mutableListOf<MarkerViewItem>().let { markerViewItems ->
                itemMap.forEach {
                    markerViewItems.add(it.value[entryIndex])
                    // Each series overwrites the text, so the time from the last map entry is the
                    // one shown.
                    mTimeTextView.text = it.value[entryIndex].time
                }
                if(mTimeTextView.text.isEmpty()){
                    mTimeTextView.visibility = View.GONE
                }
                // 6 is the data binding variable id of the item layout
                LastAdapter(markerViewItems, 6)
                    .map<MarkerViewItem>(Type<MarkerViewItem>(R.layout.item_marker_view))
                    .into(mRecyclerView.apply { layoutManager = LinearLayoutManager(context) })
            }

        }

        // Must follow the content update, since the base class measures and lays out the view
        // here.
        super.refreshContent(e, highlight)


    }

    // Negative full width and height place the popup's bottom-right corner on the highlighted
    // point.
    override fun getOffset(): MPPointF {
        return MPPointF((-width).toFloat(), (-height).toFloat())
    }


}
