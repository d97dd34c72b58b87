/*
 * Draws live sensor readings as a line chart with one curve per field, fed by LiveEventBus events
 * that initView registers and onDestroyView removes. For any event key other than the larger peak
 * key, each CombineLineChartData event is added to mDataList, and refresh adds one point per field
 * and updates the value labels. With the larger peak key, float batches collect in
 * mLargerDataList. A polling thread started by initData then calls largerRefresh on the UI thread,
 * which turns the new floats into x, y and z curves. Mode, stop, channel and clear events reset
 * counters or rebuild the chart between runs.
 */
package com.ixvolix.toolbox.module.chart.fragment

import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvolix.toolbox.AppContext
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.base.fragment.BaseVMFragment
import com.ixvolix.toolbox.base.vm.BaseViewModel
import com.ixvolix.toolbox.ext.format
import com.ixvolix.toolbox.module.chart.adapter.DataViewAdapter
import com.ixvolix.toolbox.module.chart.adapter.DiffDataViewCallback
import com.ixvolix.toolbox.module.chart.markerview.MarkerViewItem
import com.ixvolix.toolbox.module.chart.markerview.XYMarkerView
import com.ixvolix.toolbox.module.chart.model.CombineLineChartData
import com.ixvolix.toolbox.module.chart.model.LineChartEntryData
import com.ixvolix.toolbox.module.chart.model.LineChartLargerData
import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel
import kotlinx.android.synthetic.main.fragment_combine_line_chart.*
import kotlinx.android.synthetic.main.fragment_combine_line_chart.view.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class CombineLineChartFragment : BaseVMFragment() {

       /**
        * Set by onDestroyView to end the polling loop started in initData. Both that thread and
        * the UI-thread block it posts read it.
        */
       var flag: Boolean=false

    /**
     * Number of floats in mLargerDataList that largerRefresh has already turned into entries.
     */
    private var mCalData:Int=0
    /**
     * Offset into myEntry where the next batch of x, y and z entries starts. It grows by the same
     * amount as mCalData.
     */
    private var mDdrData:Int=0

    private var mInspectionLayout : LinearLayout? = null

    companion object {
        /**
         * Builds the fragment and assigns the key, title, unit and fields straight to the lateinit
         * properties that initView, initData and the observers read. The fields decide how many
         * curves and grid columns appear, and at most three fit the color lists.
         */
        fun newInstance(
            title: String,
            unit: String,
            fields: List<String>,
            key: String
        ): CombineLineChartFragment {
            return CombineLineChartFragment().also {
                it.mEventKey = key
                it.mTitle = title
                it.mUnit = unit
                it.mFields = fields
            }
        }
    }

    /**
     * The mode and stop observers may replace this with "0", which sends later data events down
     * the plain path. mRegisteredKey keeps the key the data observer was attached under.
     */
    private lateinit var mEventKey: String
    private lateinit var mTitle: String
    private lateinit var mUnit: String
    private lateinit var mFields: List<String>

    private var mNumData:Int=0
    /**
     * X position of the next point in larger mode, advanced once per triple. It is reset to 0 when
     * a run is stopped or restarted.
     */
    private var mPosData :Float=0.0f

    override fun getLayoutRes(): Int
        = R.layout.fragment_combine_line_chart

    /**
     * initDataSets and largerRefresh index these lists by field position, so the chart supports up
     * to three fields.
     */
    private val mLineColors: List<Int> = listOf(
        R.color.colorLineChart_X,
        R.color.colorLineChart,
        R.color.colorLineChart_Z
    )
    private val mFillColors: List<Int> = listOf(
        R.drawable.shape_line_chart_fill_x,
        R.drawable.shape_line_chart_fill,
        R.drawable.shape_line_chart_fill_z
    )

    private val mViewModel: PeripheralViewModel by viewModel()

    override fun getViewModel(): BaseViewModel
        = mViewModel

    /**
     * Each event is kept in mDataList, where the x-axis labels read index x - 1, and refresh then
     * draws its values as the newest point.
     */
    private val mDataObserver = Observer<CombineLineChartData> {
        it.timestamp.offset
        System.out.println("-Te add list")
        mDataList.add(it)

        if(mEventKey!="inspection_larger_acceleration_peek_data"){
            refresh()
        }
    }

    /**
     * Collects LineChartLargerData items into mTempDataList, which the mode and stop observers
     * clear.
     */
    private val mLargertDataObserver = Observer<LineChartLargerData> {
        mTempDataList.add(it)
        System.out.println("-Z new add data "+mTempDataList.size)
    }

    /**
     * Mode 2 arriving while mAddData is false drops the temporary list, restarts larger positions
     * at x = 0 and sets the key to "0". Any other value is only stored.
     */
    private val mInspectionModeObserver = Observer<Int> {
        mNumData = it

        System.out.println("--larger mode "+mNumData)

        if(!mAddData&&mNumData==2){
            mTempDataList.clear()
            mPosData=0.0f
            mEventKey="0"
        }
    }


    /**
     * mAddData gates the polling thread's calls to largerRefresh. False freezes the chart. True
     * resumes it after clearing mTempDataList, restarting positions at 0 and setting the key to
     * "0".
     */
    private val mInspectionStopObserver = Observer<Boolean> {
        mAddData = it
        System.out.println("-action "+mAddData)
        if(mAddData){
            mTempDataList.clear()
            mPosData=0.0f
            mEventKey="0"
        }
    }


    /**
     * A channel change empties mDataList and rebuilds empty data sets through initLineChartView,
     * so the next refresh draws from x = 1 again. With an empty mDataList nothing happens, which
     * is always the case in larger mode because mDataObserver is not registered there.
     */
    private val mInspectChannelObserver = Observer<Int> {
        if (mDataList.isNotEmpty()){
            mDataList.clear()
            requireView().mLineChart.notifyDataSetChanged()
            requireView().mLineChart.clear()
            initLineChartView()
        }
    }

    /**
     * The cast checks only that the payload is a MutableList. Its elements must be Float values
     * laid out as x, y, z triples for largerRefresh. Nothing is drawn here; the polling thread
     * notices the new size.
     */
    private val mLargerListObserver = Observer<Any> {
        val st = it as MutableList<Float>
        mLargerDataList.addAll(st)
        System.out.println("-st:"+mLargerDataList.size+","+st.size)
    }

    /**
     * The same rebuild as a channel change, so new points start again at x = 1.
     */
    private val mInspectionClearObserver = Observer<Float> { mInspectChannelObserver.onChanged(0) }

    /**
     * Key used at registration, kept apart from mEventKey because the mode and stop observers may
     * overwrite mEventKey before removal.
     */
    private var mRegisteredKey: String = ""

    private val mDataList: MutableList<CombineLineChartData> = mutableListOf()
    private val mTempDataList: MutableList<LineChartLargerData> = mutableListOf()
    private val mLargerDataList: MutableList<Float> = mutableListOf()

    private val mAdapter: DataViewAdapter by lazy { DataViewAdapter() }

    /**
     * Size of mLargerDataList, as text, at the last poll that triggered largerRefresh.
     * largerRefresh reads it as the end of the range to draw.
     */
    private var mEventSize:String = "0"

    /**
     * Registers the mode, data, stop and channel observers first. It then sets up the chart for
     * either the plain or the larger layout, and adds the clear observer last.
     */
    override fun initView() {

        //Inspection mode
        initRcvInspectionEvent()
        System.out.println("-larger init event")
        //Incoming real-time data
        initInspectionDataEvent()
        //Stop live view
        initStopInspectionEvent()
        //Obtain the DAQ channel
        initPeripheralInspectionChannelEvent()

        mInspectionLayout = mRootView?.findViewById(R.id.mShowTitle)


        if (mEventKey!="inspection_larger_acceleration_peek_data"){
            initLineChartView()
        }else{
            initLargerLineChartView()
        }
        initAdapter()
        initRecyclerView()


        //Clear all data
        initPeripheralInspectionClearEvent()
    }

    override fun initData() {
        // In larger mode the three value labels are hidden and a background loop polls every 100
        // ms. Drawing is posted to the UI thread because it touches views.
        if(mEventKey=="inspection_larger_acceleration_peek_data"){
            requireView().mXValueTextView.visibility = View.GONE
            requireView().mYValueTextView.visibility = View.GONE
            requireView().mZValueTextView.visibility = View.GONE

            flag=false
            Thread(Runnable {

                // flag is checked again inside the posted block, because that block can run after
                // onDestroyView has set it. activity?. skips the post once the fragment has no
                // activity.
                while (!flag){
                    Thread.sleep(100)
                    System.out.println("--A second has passed,"+mTempDataList.size+", "+mEventSize)
                    activity?.runOnUiThread {
                        // Redraws only when the list size has changed since the last redraw and
                        // display is not stopped. For example, sizes 30 and then 30 again lead to
                        // one call, not two.
                        if (!flag && mEventSize != mLargerDataList.size.toString()&&mAddData) {
                        mEventSize = mLargerDataList.size.toString()
                            largerRefresh()
                        }
                    }
                }



            }).start()

        }else{
        requireView().mXValueTextView.visibility = View.VISIBLE
        requireView().mYValueTextView.visibility = View.VISIBLE
        requireView().mZValueTextView.visibility = View.VISIBLE
        }
    }


    private fun initAdapter() {
        mAdapter.setDiffCallback(DiffDataViewCallback())
    }

    private fun initRecyclerView() {
        with(requireView().mRecyclerView) {
            // One grid column per field.
            layoutManager = GridLayoutManager(mActivity,mFields.size
            )
            adapter = mAdapter
        }
    }


    /**
     * Sets up the plain chart with no zoom, markers shown only while a value is selected,
     * timestamp x labels, and y labels built from format(3) plus the unit. Assigning a new
     * LineData drops any earlier points, which the channel observer relies on.
     */
    private fun initLineChartView() {

        requireView().mLineChart.run {
            description.text = ""
            setNoDataText(context.getString(R.string.chart_no_data_text))
            isScaleYEnabled = false
            isScaleXEnabled = false
            setPinchZoom(false)
            setDrawMarkers(false)

            legend.run {
                verticalAlignment = Legend.LegendVerticalAlignment.TOP
            }

            data = LineData().also { lineData ->
                initDataSets().forEach {
                    lineData.addDataSet(it)
                }
            }

            xAxis.run {
                isEnabled = true
                setDrawGridLines(false)
                position = XAxis.XAxisPosition.BOTTOM
                granularity = 1f

                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        // Labels an x position with the timestamp of mDataList at index x - 1
                        // (entry x counts from 1, see refresh). Other positions get no label.
                        return if (value >= 1 && value <= mDataList.size) {
                            mDataList[value.toInt() - 1].timestamp.format("HH:mm:ss")
                        } else ""
                    }
                }
            }

            axisLeft.run {
                isEnabled = true
                setDrawAxisLine(false)
                setDrawGridLines(false)
                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        return "${value.format(3)}$mUnit"
                    }
                }
            }

            axisRight.isEnabled = false

            // Markers stay hidden until a point is selected and hide again when the selection
            // clears.
            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onNothingSelected() {
                    setDrawMarkers(false)
                }

                override fun onValueSelected(e: Entry, h: Highlight) {
                    setDrawMarkers(true)
                }

            })
        }
    }

    /**
     * Same setup for larger mode, but with the legend and both axes hidden so only the curves
     * show. largerRefresh later replaces the data sets created here.
     */
    private fun initLargerLineChartView() {

        requireView().mLineChart.run {
            description.text = ""
            setNoDataText(context.getString(R.string.chart_no_data_text))
            isScaleYEnabled = false
            isScaleXEnabled = false
            setPinchZoom(false)
            setDrawMarkers(false)

            legend.run {
                isEnabled=false
                verticalAlignment = Legend.LegendVerticalAlignment.TOP
            }

            data = LineData().also { lineData ->
                initDataSets().forEach {
                    lineData.addDataSet(it)
                }
            }

            xAxis.run {
                isEnabled = false
                setDrawGridLines(false)
                position = XAxis.XAxisPosition.BOTTOM
                granularity = 1f

                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        // Under the larger key this formatter always returns an empty label.
                        if (mEventKey=="inspection_larger_acceleration_peek_data"){
                            return ""
                        }
                        return if (value < mDataList.size) {
                            mDataList[value.toInt()].timestamp.format("HH:mm:ss")
                        } else ""
                    }
                }
            }

            axisLeft.run {
                isEnabled = false
                setDrawAxisLine(false)
                setDrawGridLines(false)
                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        return "${value.format(3)}$mUnit"
                    }
                }
            }

            axisRight.isEnabled = false

            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onNothingSelected() {
                    setDrawMarkers(false)
                }

                override fun onValueSelected(e: Entry, h: Highlight) {
                    setDrawMarkers(true)
                }

            })
        }
    }


    /**
     * Runs after each new mDataList item. The FFT keys fill the labels from the item's current map
     * and other keys from its value map, so every field in mFields must be a key there or the !!
     * throws. One point per field is then added at x = mDataList.size; the third event gives x =
     * 3, which matches label index 3 - 1 = 2.
     */
    private fun refresh() {
        when (mEventKey) {
            "inspection_fft_frequency0_data",
            "inspection_fft_frequency1_data",
            "inspection_fft_frequency2_data",
            "inspection_fft_frequency3_data" -> {
                mFields.forEach {
                    if (it == getString(R.string.x))
                        mXValueTextView.text =
                            mDataList.last().current[it]!!.format(3).toString()
                    else if (it == getString(R.string.y))
                        mYValueTextView.text =
                            mDataList.last().current[it]!!.format(3).toString()
                    else if (it == getString(R.string.z))
                        mZValueTextView.text =
                            mDataList.last().current[it]!!.format(3).toString()
                }
            }
            else -> {
                mFields.forEach {
                    if (it == getString(R.string.x))
                        mXValueTextView.text =
                            mDataList.last().value[it]!!.value.format(3).toString()
                    else if (it == getString(R.string.y))
                        mYValueTextView.text =
                            mDataList.last().value[it]!!.value.format(3).toString()
                    else if (it == getString(R.string.z))
                        mZValueTextView.text =
                            mDataList.last().value[it]!!.value.format(3).toString()
                }
            }
        }

        mLineChart.run {

            // indexset follows the order of initDataSets, so each field goes to its own curve.
            mFields.forEachIndexed { indexset, field ->
                System.out.println("index "+indexset+", "+field)
                    data.addEntry(
                        Entry(
                            mDataList.size.toFloat(),
                            mDataList.last().value[field]!!.value.format(3)
                        ),
                        indexset
                    )
            }
            // The marker is rebuilt from the whole mDataList each time so that it covers the new
            // point.
            marker = initMarkerView()
            // Data, chart and view are told of the change in that order, so bounds and axes are
            // recomputed before the redraw.
            data.notifyDataChanged()
            notifyDataSetChanged()
            invalidate()
        }
    }

    /**
     * Every entry made in larger mode, in x, y, z order with three per position. Entries are only
     * ever added, never removed.
     */
    private var myEntry: MutableList<Entry> = mutableListOf()

    /**
     * Turns the floats from mCalData up to mEventSize into one x, y, z triple per position, then
     * replaces the three data sets with this batch only. Example: with 0 consumed, 30 floats and
     * an empty chart, ten triples become entries at x = 0 to 9, mCalData and mDdrData become 30,
     * and each curve holds 10 points. A next end of 60 passes the check (30 > 10) and shows x = 10
     * to 19.
     */
    private fun largerRefresh() {
        //Incremental calculation
        val datalist = mLargerDataList
        val myCal = mCalData
        val myEnd = mEventSize.toInt()

        val mCharData = mLineChart.data.dataSets.get(0).entryCount

        // Skips when the count of new floats is not above the point count of the first curve.
        // mCalData is not advanced in that case, so the next call also covers the skipped floats.
        // For example, with 10 points shown, a batch of 9 floats waits.
        if(myEnd-myCal<=mCharData)
            return

        System.out.println("--TRd char data: start "+myCal+", end:"+myEnd )
        // Values arrive as consecutive x, y, z triples
        for (i in myCal until myEnd step 3) {
            // Each step reads i to i + 2, so the range must hold whole triples, and all three
            // values share one x.
            val x=Entry(mPosData,datalist[i].format(3))
            myEntry.add(x)

            val y=Entry(mPosData,datalist[i+1].format(3))
            myEntry.add(y)

            val z=Entry(mPosData,datalist[i+2].format(3))
            myEntry.add(z)

            mPosData++

        }
        // Marks these floats as consumed before the batch is copied out of myEntry.
        mCalData=myEnd
        val entries :MutableList<Entry> = mutableListOf()
        val yentries :MutableList<Entry> = mutableListOf()
        val zentries :MutableList<Entry> = mutableListOf()

        System.out.println("--TRd "+(myEnd-myCal)+", "+mCharData+", "+mDdrData+"\uff0c "+myEntry.size)
        if(myEnd-myCal>mCharData){
            // Copies myEnd - myCal entries starting at mDdrData, where this batch begins in
            // myEntry, splitting them back into the three curves.
            for (i in mDdrData until mDdrData+(myEnd-myCal) step 3) {
                entries.add(myEntry.get(i))
                yentries.add(myEntry.get(i+1))
                zentries.add(myEntry.get(i+2))
            }
            mDdrData+=(myEnd-myCal)
        }

        // New data sets with the same style as initDataSets replace indexes 0 to 2, so this mode
        // needs exactly three fields.
        val xlineDataSet = LineDataSet(entries, getString(R.string.x)).apply {
            mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            setDrawCircles(false)
            setDrawValues(false)
            setDrawFilled(true)
            setColor(AppContext.getColor(mLineColors[0]),178)
            fillDrawable = ContextCompat.getDrawable(requireContext(), mFillColors[0])
            highLightColor = AppContext.getColor(R.color.colorPrimary)
        }

        requireView().mLineChart.data.dataSets[0] = xlineDataSet

        val ylineDataSet = LineDataSet(yentries, getString(R.string.y)).apply {
            mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            setDrawCircles(false)
            setDrawValues(false)
            setDrawFilled(true)
            setColor(AppContext.getColor(mLineColors[1]),178)
            fillDrawable = ContextCompat.getDrawable(requireContext(), mFillColors[1])
            highLightColor = AppContext.getColor(R.color.colorPrimary)
        }

        requireView().mLineChart.data.dataSets[1] = ylineDataSet

        val zlineDataSet = LineDataSet(zentries, getString(R.string.z)).apply {
            mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            setDrawCircles(false)
            setDrawValues(false)
            setDrawFilled(true)
            setColor(AppContext.getColor(mLineColors[2]),178)
            fillDrawable = ContextCompat.getDrawable(requireContext(), mFillColors[2])
            highLightColor = AppContext.getColor(R.color.colorPrimary)
        }

        requireView().mLineChart.data.dataSets[2] = zlineDataSet

      requireView().mLineChart.run {
        data.notifyDataChanged()
        notifyDataSetChanged()
        invalidate()
      }
    }

    private var mAddData :Boolean=true
    private var mDisShowSize=243
    private var mEntry :MutableList<LineChartEntryData> = mutableListOf()
    private var mXList :MutableList<MarkerViewItem> = mutableListOf()
    private var mYList :MutableList<MarkerViewItem> = mutableListOf()
    private var mZList :MutableList<MarkerViewItem> = mutableListOf()

    /**
     * Returns the view to full zoom and removes all points while keeping the data sets. Setting
     * the x formatter to null makes the axis fall back to its default labels.
     */
    private fun resetChart(){
        requireView().mLineChart.run {
            fitScreen()
            data?.clearValues()
            xAxis.valueFormatter =null
            notifyDataSetChanged()
            invalidate()
        }
    }

    /**
     * Makes one empty curve per field at the field's index, using Bezier smoothing and no point
     * circles or value texts. The line color (alpha 178 of 255) and fill drawable are picked by
     * the same index.
     */
    private fun initDataSets(): List<LineDataSet> {
        return mutableListOf<LineDataSet>().also {
            mFields.forEachIndexed { index, field ->
                LineDataSet(null, field).apply {
                    mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                    setDrawCircles(false)
                    setDrawValues(false)
                    setDrawFilled(true)
                    setColor(AppContext.getColor(mLineColors[index]),178)
                    fillDrawable = ContextCompat.getDrawable(requireContext(),
                        mFillColors[index]
                    )
                    highLightColor = AppContext.getColor(R.color.colorPrimary)
                }.also { dataSet ->
                    it.add(index, dataSet)
                }
                System.out.println("-add dataSet "+field)
            }
        }
    }

    /**
     * For each field, builds one marker item per mDataList entry. Each item carries the field's
     * value as text ("null" when the field is absent, through the safe call and toString), its
     * line color and a full date-time stamp.
     */
    private fun initMarkerView(): XYMarkerView {
        val markerItems = mutableMapOf<String, List<MarkerViewItem>>()
        mFields.forEachIndexed { i, field ->
            markerItems[field] = mDataList.map {
                MarkerViewItem(
                    field,
                    it.value[field]?.value.toString(),
                    mLineColors[i],
                    it.timestamp.format("yyyy-MM-dd HH:mm:ss")
                )
            }
        }
        return XYMarkerView(mActivity, markerItems)
    }

    /**
     * Ending the loop and removing the observers here matters because observeForever observers are
     * not tied to the view lifecycle and would keep updating a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        flag=true
        removeInspectionDataEvent()
    }

    private fun test(st :MutableList<Float>) {

    }

    /** Start monitoring **/
    private fun initInspectionDataEvent() {
        mRegisteredKey = mEventKey
        // The larger key carries raw float lists read as Any, and every other key carries
        // CombineLineChartData.
        if(mEventKey=="inspection_larger_acceleration_peek_data"){
            LiveEventBus.get<Any>(mEventKey)
                .observeForever(mLargerListObserver)
        }else{
            LiveEventBus.get(mEventKey, CombineLineChartData::class.java)
                .observeForever(mDataObserver)
        }
    }

    private fun removeInspectionDataEvent(){
        // Both data observers are removed under mRegisteredKey, whichever one
        // initInspectionDataEvent attached. Removing an observer that was never added does
        // nothing.
        LiveEventBus.get(mRegisteredKey, CombineLineChartData::class.java)
            .removeObserver(mDataObserver)
        LiveEventBus.get<Any>(mRegisteredKey)
            .removeObserver(mLargerListObserver)
        LiveEventBus.get("InspectionMode", Int::class.java)
            .removeObserver(mInspectionModeObserver)
        LiveEventBus.get("InspectionStop", Boolean::class.java)
            .removeObserver(mInspectionStopObserver)
        LiveEventBus.get("InspectionChannel", Int::class.java)
            .removeObserver(mInspectChannelObserver)
        LiveEventBus.get("InspectionClear", Float::class.java)
            .removeObserver(mInspectionClearObserver)
    }

    /** Inspection mode event **/
    private fun initRcvInspectionEvent(){
        LiveEventBus.get("InspectionMode", Int::class.java)
            .observeForever(mInspectionModeObserver)
    }

    /** Stop display event **/
    private fun initStopInspectionEvent(){
        LiveEventBus.get("InspectionStop", Boolean::class.java)
            .observeForever(mInspectionStopObserver)
    }

    /** Modify the display channel **/
    private fun initPeripheralInspectionChannelEvent() {
        LiveEventBus.get("InspectionChannel", Int::class.java)
            .observeForever(mInspectChannelObserver)
    }

    /** Clear all data **/
    private fun initPeripheralInspectionClearEvent() {

        LiveEventBus.get("InspectionClear", Float::class.java)
            .observeForever(mInspectionClearObserver)
    }


}
