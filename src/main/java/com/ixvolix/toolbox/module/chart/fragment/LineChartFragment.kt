/*
 * Shows one live stream of readings as a line chart, with maximum, minimum, average, current value
 * and time. Readings arrive on the LiveEventBus channel named by the key given to newInstance.
 * Each reading is appended to mDataList, and refresh then recomputes the statistics over the whole
 * list, adds one chart entry at x equal to the list size, and rebuilds the marker. Three other bus
 * channels reset or clear the list and rebuild the chart through initLineChartView. The x axis
 * formatter reads mDataList directly, so the list and the chart entries must stay in step, and
 * onDestroyView removes every observer that initView registers.
 */
package com.ixvolix.toolbox.module.chart.fragment

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.soywiz.klock.DateTimeTz
import com.ixvolix.common.ext.no
import com.ixvolix.toolbox.AppContext
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.base.fragment.BaseVMFragment
import com.ixvolix.toolbox.base.vm.BaseViewModel
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.ext.format
import com.ixvolix.toolbox.module.chart.markerview.MarkerViewItem
import com.ixvolix.toolbox.module.chart.markerview.XYMarkerView
import com.ixvolix.toolbox.module.chart.model.LineChartData
import com.ixvolix.toolbox.module.main.model.PeripheralModel
import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel
import kotlinx.android.synthetic.main.fragment_line_chart.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class LineChartFragment : BaseVMFragment() {
    companion object {
        /**
         * Title, unit and key go straight into lateinit fields rather than into fragment
         * arguments, so they must be set before initView runs. A fragment recreated through its
         * no-argument constructor has none of them set and throws on first access.
         */
        fun newInstance(title: String, unit: String, key: String): LineChartFragment {
            val fragment = LineChartFragment()
            fragment.mEventKey = key
            fragment.mTitle = title
            fragment.mUnit = unit
            return fragment
        }
    }

    /**
     * Bus channel key the readings arrive on. It also decides which tip initChartTip shows.
     */
    private lateinit var mEventKey: String
    /**
     * Used as the data set label in the legend and as the name of every marker item.
     */
    private lateinit var mTitle: String
    private lateinit var mUnit: String
    /**
     * Holds every accepted reading in arrival order. Index i matches chart x value i + 1.
     */
    private val mDataList: MutableList<LineChartData> = mutableListOf()
    /**
     * The no extension gates the block on isNaN(), and each stored reading triggers one refresh,
     * so refresh sees a non-empty list when called from here.
     */
    private val mDataObserver = Observer<LineChartData> {
        it.value.isNaN().no {
            mDataList.add(it)
            println("--InspectionChart data size ${mDataList.size}")
            refresh()
        }

    }
    private val mViewModel: PeripheralViewModel by viewModel()

    override fun getLayoutRes(): Int = R.layout.fragment_line_chart

    override fun getViewModel(): BaseViewModel = mViewModel

    /**
     * Order matters here. The chart and its data set are built before the observers are
     * registered, because a reading reaching refresh adds to data set 0 of the chart data. This
     * method also runs again from mInspectObserver after resetChart.
     */
    override fun initView() {
        initLineChartView()
        initInspectionDataEvent()
        mCurrentTextView.setCharacterLists("0123456789.")
        initPeripheralInspectionEvent()
        initPeripheralInspectionChannelEvent()
        initChartTip(mEventKey)
        initPeripheralInspectionClearEvent()
    }

    override fun initData() {
        mCurrentTextView.setCharacterLists("")
        // With no readings, every statistic shows 0 and the time shows the current local time.
        if (mDataList.size == 0) {
            mMaxTextView.text = "%s: 0".format(getString(R.string.maximum))
            mMinTextView.text = "%s: 0".format(getString(R.string.minimum))
            mAverageTextView.text = "%s: 0".format(getString(R.string.average))
            mCurrentTextView.setText("0", false)
            mTimeTextView.text =
                DateTimeTz.nowLocal().format("yyyy-MM-dd HH:mm:ss")

        } else {
            // SQ100 shows four decimals and every other model shows three. maxOrNull and minOrNull
            // cannot return null in this branch because the list is non-empty.
            when (PeripheralModel.getModel(Settings.Peripheral.model)) {
                PeripheralModel.SQ100 -> {
                    mMaxTextView.text = "%s: %.4f".format(
                        getString(R.string.maximum),
                        mDataList.map { it.value }.maxOrNull()
                    )
                    mMinTextView.text = "%s: %.4f".format(
                        getString(R.string.minimum),
                        mDataList.map { it.value }.minOrNull()
                    )
                    mAverageTextView.text = "%s: %.4f".format(
                        getString(R.string.average),
                        mDataList.map { it.value }.average()
                    )
                    mCurrentTextView.text = "%.4f".format(mDataList.last().value)
                }
                else -> {
                    mMaxTextView.text = "%s: %.3f".format(
                        getString(R.string.maximum),
                        mDataList.map { it.value }.maxOrNull()
                    )
                    mMinTextView.text = "%s: %.3f".format(
                        getString(R.string.minimum),
                        mDataList.map { it.value }.minOrNull()
                    )
                    mAverageTextView.text = "%s: %.3f".format(
                        getString(R.string.average),
                        mDataList.map { it.value }.average()
                    )
                    mCurrentTextView.text = "%.3f".format(mDataList.last().value)
                }
            }
            // The loop keeps the timestamp of the last reading whose value is exactly zero. If no
            // reading is zero, the time text is left as it was.
            for (item in mDataList) {
                if (item.value == 0.0F) {
                    mTimeTextView.text = item.timestamp.format("yyyy-MM-dd HH:mm:ss")
                }
            }

        }

    }

    /**
     * The observers were added with observeForever, which is tied to no lifecycle. They must be
     * removed here, or they would keep calling into views of a destroyed fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        removeInspectionDataEvent()
        LiveEventBus.get("InspectionChart", Int::class.java).removeObserver(mInspectObserver)
        LiveEventBus.get("InspectionChannel", Int::class.java).removeObserver(mInspectChannelObserver)
        LiveEventBus.get("InspectionClear", Float::class.java).removeObserver(mInspectClearObserver)
    }

    /**
     * Also called after a clear, to attach a fresh LineData holding one empty data set, since
     * refresh always writes to data set index 0.
     */
    private fun initLineChartView() {
        mLineChart.apply {
            description.text = ""
            setNoDataText(context.getString(R.string.chart_no_data_text))
            // 缩放
            setScaleYEnabled(false)
            setScaleXEnabled(false)
            setPinchZoom(false)

            // 是否绘制标记
            setDrawMarkers(false)

            val legend = legend
            legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP

            val data = LineData().apply {
                addDataSet(initDataSet())
            }
            setData(data)


            xAxis.apply {
                isEnabled = true
                setDrawGridLines(false)
                position = XAxis.XAxisPosition.BOTTOM
                // With granularity 1 the labels fall on whole x values; entry x counts from 1
                // (see refresh), so x reads list index x - 1.
                granularity = 1f
                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        // Only x values 1 to the list size get a timestamp label. Any other
                        // position gets an empty label, so the formatter never indexes past the
                        // end of mDataList.
                        if (value >= 1 && value <= mDataList.size) {
                            return mDataList[value.toInt() - 1].timestamp
                                .format("HH:mm:ss")
                        }
                        return ""
                    }

                }
            }

            axisLeft.apply {
                isEnabled = true
                setDrawAxisLine(false)
                setDrawGridLines(false)
            }

            axisRight.apply {
                isEnabled = false
            }

            // Markers are drawn only while a value is selected, and tapping empty space hides them
            // again.
            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    mLineChart.setDrawMarkers(true)
                }

                override fun onNothingSelected() {
                    mLineChart.setDrawMarkers(false)
                }
            })
        }
    }

    /**
     * Precondition: mDataList must be non-empty, because last() throws on an empty list. The
     * statistics are recomputed over the whole list on each call, so the cost grows with the
     * number of readings.
     */
    fun refresh() {
        when (PeripheralModel.getModel(Settings.Peripheral.model)) {
            PeripheralModel.SQ100 -> {
                mMaxTextView.text = "%s: %.4f".format(
                    getString(R.string.maximum),
                    mDataList.map { it.value }.maxOrNull()
                )
                mMinTextView.text = "%s: %.4f".format(
                    getString(R.string.minimum),
                    mDataList.map { it.value }.minOrNull()
                )
                mAverageTextView.text = "%s: %.4f".format(
                    getString(R.string.average),
                    mDataList.map { it.value }.average()
                )
                mCurrentTextView.text = "%.4f".format(mDataList.last().value)
            }
            else -> {
                mMaxTextView.text = "%s: %.3f".format(
                    getString(R.string.maximum),
                    mDataList.map { it.value }.maxOrNull()
                )
                mMinTextView.text = "%s: %.3f".format(
                    getString(R.string.minimum),
                    mDataList.map { it.value }.minOrNull()
                )
                mAverageTextView.text = "%s: %.3f".format(
                    getString(R.string.average),
                    mDataList.map { it.value }.average()
                )

                mCurrentTextView.text = "%.3f".format(mDataList.last().value)

            }
        }
        // Unlike initData, this shows the newest reading's timestamp.
        mTimeTextView.text = mDataList.last().timestamp.format("yyyy-MM-dd HH:mm:ss")

        mUnitTextView.text = mUnit
        mLineChart.run {
            // x is the new list size, so the fifth reading is plotted at x 5 and labelled from
            // mDataList[4]. The y value goes through format(3) for every model, while the text
            // views use four decimals for SQ100.
            val entry = Entry(mDataList.size.toFloat(), (mDataList.last().value).format(3))
            data.addEntry(entry, 0)
            // The marker is rebuilt on each call so that its items cover every reading so far.
            marker = initMarkerView()
            // data.notifyDataChanged recomputes the data's minimum and maximum, and the chart's
            // notifyDataSetChanged then recomputes the axes before invalidate redraws.
            data.notifyDataChanged()
            notifyDataSetChanged()
            invalidate()
        }
    }

    /**
     * The data set starts with no entries, and refresh fills it. The label mTitle appears in the
     * legend, and the line colour is drawn with alpha 178 of 255.
     */
    private fun initDataSet(): LineDataSet {
        val dataSet = LineDataSet(null, mTitle).apply {
            mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            setDrawCircles(false)
            setDrawValues(false)
            setDrawFilled(true)
            setColor(AppContext.getColor(R.color.colorLineChart), 178)
            fillDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.shape_line_chart_fill)
            highLightColor =
                AppContext.getColor(R.color.colorPrimary)
        }
        return dataSet
    }

    /**
     * Builds one group, keyed by the temperature string whatever mTitle is, with one item per
     * reading in list order. linkedMapOf keeps insertion order.
     */
    fun initMarkerView(): XYMarkerView {
        val dataMap = linkedMapOf(
            getString(R.string.sensor_category_temperature) to mDataList.map {
                MarkerViewItem(
                    mTitle,
                    it.value.toString(),
                    R.color.colorLineChart,
                    it.timestamp.format("yyyy-MM-dd HH:mm:ss")
                )
            }
        )
        return XYMarkerView(mActivity as Context, dataMap)
    }

    private fun initInspectionDataEvent() {
        LiveEventBus.get(mEventKey, LineChartData::class.java).observeForever(mDataObserver)
    }

    private fun removeInspectionDataEvent() {
        LiveEventBus.get(mEventKey, LineChartData::class.java)
            .removeObserver(mDataObserver)
    }

    /**
     * On an InspectionChart event, the chart is emptied and then the whole view setup runs again,
     * including the tip and the observer registration.
     */
    private val mInspectObserver = Observer<Int> {
        resetChart()
        initView()
    }


    /**
     * Does nothing when no readings are held. Otherwise clear removes the chart's data, and
     * initLineChartView attaches a new empty data set so the next refresh has index 0 to add to.
     * The text views keep their last values.
     */
    private val mInspectChannelObserver = Observer<Int> {
        if (mDataList.size > 0) {
            println("----InspectionChart InspectionChannel id ${it}")
            mDataList.clear()
            mLineChart.notifyDataSetChanged()
            mLineChart.clear()
            initLineChartView()
        }
    }

    /**
     * Keeps the existing LineData but empties its values and resets the zoom. The x formatter
     * removed here is set again when initView runs initLineChartView right after this call.
     */
    private fun resetChart() {
        if (mDataList.size > 0) {
            mDataList.clear()
            mLineChart.fitScreen()
            mLineChart.data?.clearValues()
            mLineChart.xAxis.valueFormatter = null
            mLineChart.notifyDataSetChanged()
            mLineChart.invalidate()
        }
    }

    /**
     * Only two groups of models react: DC110 and DC120, and DC110H, DC210, DC210BX and DC140. They
     * react only to the keys inspection_index_data and inspection_sample_num_data, and for these
     * the average text is replaced by a tip. Any other model or key leaves both views unchanged.
     */
    private fun initChartTip(key: String) {
        when (PeripheralModel.getModel(Settings.Peripheral.model)) {
            PeripheralModel.DC110, PeripheralModel.DC120 -> {
                if (key == "inspection_index_data") {
                    mAverageTextView.visibility = View.GONE
                    mTipTextView.visibility = View.VISIBLE
                    mTipTextView.text = getString(R.string.inspection_icon_qualified)
                }

                if (key == "inspection_sample_num_data") {
                    mAverageTextView.visibility = View.GONE
                    mTipTextView.visibility = View.VISIBLE
                    mTipTextView.text = getString(R.string.inspection_icon_second_qualified)
                }
            }
            PeripheralModel.DC110H, PeripheralModel.DC210, PeripheralModel.DC210BX, PeripheralModel.DC140 -> {
                if (key == "inspection_index_data") {
                    mAverageTextView.visibility = View.GONE
                    mTipTextView.visibility = View.VISIBLE
                    mTipTextView.text = getString(R.string.inspection_icon_three_qualified)
                }

                if (key == "inspection_sample_num_data") {
                    mAverageTextView.visibility = View.GONE
                    mTipTextView.visibility = View.VISIBLE
                    mTipTextView.text = getString(R.string.inspection_icon_four_qualified)
                }
            }
            else -> {}
        }
    }

    private fun initPeripheralInspectionEvent() {
        LiveEventBus.get("InspectionChart", Int::class.java)
            .observeForever(mInspectObserver)
    }

    private fun initPeripheralInspectionChannelEvent() {
        LiveEventBus.get("InspectionChannel", Int::class.java)
            .observeForever(mInspectChannelObserver)
    }

    /**
     * Works like the channel observer, but without notifying the chart before clearing it. It also
     * does nothing when the list is empty.
     */
    private val mInspectClearObserver = Observer<Float> {
        if (mDataList.size > 0) {
            mDataList.clear()
            mLineChart.clear()
            initLineChartView()
        }
    }

    private fun initPeripheralInspectionClearEvent() {
        // This observer empties the list and the chart. The text views keep showing their
        // last values until the next reading or reset.
        LiveEventBus.get("InspectionClear", Float::class.java).observeForever(mInspectClearObserver)
    }
}
