/*
 * Shows the settings list for one peripheral channel and keeps it in step with settings pushed
 * over the event bus. onAttach stores the host as prolaodListener. onCreateView registers
 * mSettingObserver, builds the RecyclerView over datalist and fills it through initPreloadView,
 * which picks rows by model and then reports the channel name to the host. Each "updateSetting"
 * message is parsed into PeripheralSetting objects, mapped to a SettingId and a label, and handed
 * to updateData, which rewrites matching rows or shrinks the list when the channel is disabled.
 * Tapping a row opens the edit screen with that row's setting and label.
 */
package com.ixvolix.toolbox.module.main.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.constant.SettingKey
import com.ixvolix.toolbox.module.main.adapter.BlankPreloadAdapter
import com.ixvolix.toolbox.module.main.binder.SensorSettingItem
import com.ixvolix.toolbox.module.main.model.PeripheralModel
import com.ixvolix.toolbox.module.main.model.PeripheralSetting
import com.ixvolix.toolbox.module.main.model.SettingId
import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Argument key for the channel name. onCreate reads the same key, written there as a literal.
 */
private const val ARG_PARAM = "param"

/**
 * Implements the adapter's click listener, so the adapter reports the tapped row position to
 * onItemClick.
 */
class BlankPreloadFragment : Fragment(), BlankPreloadAdapter.OnItemClickListener {

    /**
     * Channel name from the arguments. updateData compares it with the operation_channel_1 to
     * operation_channel_8 strings to choose which channel's SettingIds it accepts. When it is null
     * or matches none of them, no row is updated by an incoming setting.
     */
    private var param: String? = null

    var myrecycleview: RecyclerView? = null
    private val mViewModel: PeripheralViewModel by viewModel()

    /**
     * Set to the hosting activity in onCreateView.
     */
    var ctx: Context? = null
    /**
     * Rows shown by the adapter. The adapter is built on this same list object, so clearing or
     * adding here changes what it shows once notifyDataSetChanged runs. It stays null until
     * onCreateView.
     */
    var datalist : ArrayList<SensorSettingItem>? = null
    var preloadAdapter:BlankPreloadAdapter? = null

    /**
     * Resolved once, when the fragment is constructed, from Settings.Peripheral.model. Its
     * toString is matched against "DS140", "DS180" and "DC140" to pick the rows and update rules.
     * Its settings.ids maps each SettingId to the label resource that rows are matched by.
     */
    private val mModel: PeripheralModel = PeripheralModel.getModel(Settings.Peripheral.model)
    /**
     * Setting given to every row by initPreloadView. A row keeps this shared instance until
     * updateData assigns it the setting that was received.
     */
    private lateinit var mSetting: PeripheralSetting

    // -1: untouched, 1: channel enabled, 0: channel disabled
    private var mValue = -1
    private var mType = 0

     /**
      * Reads the channel name before onCreateView runs, so initPreloadView and updateData already
      * see it.
      */
     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param = it.getString("param")
        }
    }

    /**
     * Builds the list screen in a fixed order: observer, list, placeholder setting, RecyclerView,
     * adapter, click listener, then rows. It runs again each time the view is recreated, and each
     * run starts from a fresh, empty datalist.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ctx = activity
        val v = inflater.inflate(R.layout.fragment_blank_preload, container, false)
        // observeForever is not tied to a lifecycle owner, so onDestroyView removes
        // mSettingObserver. Each call to onCreateView registers it again.
        initPeripheralSettingEvent()
        // Initial capacity 9 fits the nine rows built for DS140/DS180. The list still grows if
        // more rows are added.
        datalist = ArrayList(9)

        // Must be assigned before initPreloadView runs below. Reading the lateinit mSetting
        // earlier throws UninitializedPropertyAccessException.
        mSetting = PeripheralSetting(SettingKey(0,"1234567890",0),0,0)

        // The cast to RecyclerView throws if the layout has no view with this id.
        myrecycleview = v?.findViewById<View>(com.ixvolix.thetatoolbox.R.id.mRecyclerView) as RecyclerView


        // Vertical, non-reversed layout, so rows appear top to bottom in datalist order.
        myrecycleview!!.layoutManager = LinearLayoutManager(v.context,RecyclerView.VERTICAL,false)

        // The adapter receives the datalist object itself, not a copy of its contents, which is
        // why later edits to datalist reach the screen.
        preloadAdapter = BlankPreloadAdapter(datalist!!)

        // Routes row taps to onItemClick.
        preloadAdapter!!.setOnItemClickListener(this)

        myrecycleview!!.adapter = preloadAdapter


        // Rows are added after the adapter is attached. Because the adapter holds the same list,
        // the rows are present when the RecyclerView first lays out after onCreateView returns.
        initPreloadView()

         return v
    }


    /**
     * Opens the edit screen for the tapped row. The setting passed is the row's current one: the
     * shared mSetting until updateData has replaced it for that row.
     */
    override fun onItemClick(position: Int) {
        val navController = NavHostFragment.findNavController(this)
        val bundle = Bundle()
        // The "setting" key carries the row's PeripheralSetting and the "title" key carries the
        // row label shown in the list.
        bundle.putSerializable("setting", datalist?.get(position)!!.setting)

        bundle.putSerializable( "title", datalist?.get(position)!!.label)

        // Navigates through the action that leads from this fragment to blankPreloadEditFragment,
        // passing both values in the bundle.
        navController.navigate(R.id.action_blankPreloadFragment_to_blankPreloadEditFragment, bundle)
    }


     /**
      * Rebuilds datalist from scratch for the current model. Every row starts with value 0 and
      * setting mSetting, so calling this again discards whatever updateData has filled in. A model
      * other than DS140, DS180 or DC140 leaves the list empty. The host is still notified with the
      * channel name in every case.
      */
     fun initPreloadView(){
        //添加数据

        datalist!!.clear()

        // DS140 and DS180 get the same nine rows in this order: enable switch, speed object, scan
        // mode, initial preload, initial length, preload coefficient, elasticity modulus,
        // sectional area and clamped length.
        if (mModel.toString() == "DS140" ||mModel.toString() == "DS180") {
             datalist!!.add( SensorSettingItem(getString(R.string.setting_schedule_channel_enabled),0, mSetting))
             datalist!!.add( SensorSettingItem(getString(R.string.setting_speed_object),0, mSetting))
             datalist!!.add( SensorSettingItem(getString(R.string.setting_scan_mode), 0,mSetting))
             datalist!!.add( SensorSettingItem(getString(R.string.setting_initial_preload),0,mSetting))
             datalist!!.add( SensorSettingItem(getString(R.string.setting_initial_length),0,mSetting))

             datalist!!.add(SensorSettingItem(getString(R.string.setting_preload_coef),0,mSetting))
             datalist!!.add( SensorSettingItem(getString(R.string.setting_elasticity_modules),0,mSetting))
             datalist!!.add( SensorSettingItem(getString(R.string.setting_sectional_area),0,mSetting))
             datalist!!.add( SensorSettingItem(getString(R.string.setting_clamped_length),0,mSetting))

        } else if (mModel.toString() == "DC140") {
             // DC140 gets four rows: enable switch, speed object and the two rate periods.
             datalist!!.add( SensorSettingItem(getString(R.string.setting_schedule_channel_enabled),0, mSetting))
             datalist!!.add( SensorSettingItem(getString(R.string.setting_speed_object),0, mSetting))
             datalist!!.add( SensorSettingItem(getString(R.string.setting_rate_period),0, mSetting))
             datalist!!.add( SensorSettingItem(getString(R.string.setting_rate_period2),0,mSetting))
        }

         // Reports the channel name to the host activity. mListener is already set because
         // onAttach runs before onCreateView.
         mListener.process_preload(param)
    }


    /**
     * Applies one received setting to every row whose label equals label. The model picks the rule
     * set and param picks the channel. id must belong to that channel, for example SpeedObject3
     * only when param is operation_channel_3, and other ids fall into an empty else. Numbers are
     * shown with a unit, while scan mode and the enable flag are shown as words. Each matching row
     * also takes setting itself. If no label matches, nothing changes. The observer calls this
     * once per entry and refreshes the adapter only afterwards.
     */
    fun updateData(id: SettingId, label: String, setting: PeripheralSetting) {
        System.out.println("---preload type ${param}")

        // DS140 and DS180 share one eight-channel rule set. Channels 1 to 8 differ only in the
        // suffix of the SettingIds they accept.
        if (mModel.toString() == "DS140" ||mModel.toString() == "DS180") {
            // Channel 1 accepts the SettingIds that have no number suffix.
            if(param == getString(R.string.operation_channel_1)){
                when (id) {
                    SettingId.SpeedObject ->{
                        // Appends the speed unit. For example, a value of 5 becomes "5 " followed
                        // by the unit_speedobject text.
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_speedobject)}"
                            it.setting=setting} }
                    }

                    SettingId.InitialPeriod ->{
                        // The initial period is shown with the preload unit.
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_preload)}"
                            it.setting=setting} }
                    }

                    // Clamped length and initial length share unit_length, and each updates only
                    // the row carrying its own label.
                    SettingId.ClampedLength, SettingId.InitialLength ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_length)}"
                            it.setting=setting} }
                    }

                    SettingId.PeriodCoef ->{
                        // The coefficient is stored as the raw value, not formatted into a string
                        // and without a unit.
                        datalist!!.forEach { if (it.label == label) {it.value = setting.value
                            it.setting=setting} }
                    }

                    SettingId.ElasticityModules ->{
                        // Elasticity modulus is shown as the value followed by the
                        // unit_elasticity_modules text.
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_elasticity_modules)}"
                            it.setting=setting} }
                    }

                    SettingId.SectionalArea ->{
                        // Sectional area is shown as the value followed by the unit_sectional_area
                        // text.
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_sectional_area)}"
                            it.setting=setting} }
                    }

                    SettingId.ScanMode ->{
                        // Only a value equal to 3 selects the large-bolt text. Any other value,
                        // including one that is not an integer, selects the other text. For
                        // example, 3 gives setting_large_bolt_mode and 1 gives
                        // setting_notlarge_bolt_mode.
                        val str = if (setting.value == 3) {
                            getString(R.string.setting_large_bolt_mode)
                        } else {
                            getString(R.string.setting_notlarge_bolt_mode)
                        }
                        datalist!!.forEach { if (it.label == label) {it.value = str
                            it.setting=setting} }
                    }

                    SettingId.ChannelEnabled ->{
                        // Turns the device's 0/1 into a Boolean inside the received setting
                        // itself, so the row and any later navigation see true or false. An Int 1
                        // and a String "1" both print as "1" and become true.
                        if (setting.value.toString() == "0") {
                            setting.value = false
                        } else if (setting.value.toString() == "1") {
                            setting.value = true
                        }
                        // mValue records the outcome for the check at the end of updateData. A
                        // value that is neither 0/1 nor already a Boolean makes this cast throw
                        // ClassCastException.
                        val str = if (setting.value as Boolean) {
                            mValue = 1
                            getString(R.string.enabled)
                        } else {
                            mValue = 0
                            getString(R.string.disabled)
                        }
                        // The matched row gets the words enabled or disabled together with the
                        // normalised setting.
                        datalist!!.forEach { if (it.label == label)
                        { it.value = str
                            it.setting=setting

                        } }
                    }

                    else -> {
                    }
                }
            }else if (param == getString(R.string.operation_channel_2)){
                // Channel 2 follows the same rules as channel 1 but accepts only the ids ending in
                // 2. A channel 1 id such as SpeedObject is ignored here.
                when (id) {
                    SettingId.SpeedObject2 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_speedobject)}"
                            it.setting=setting} }
                    }

                    SettingId.InitialPeriod2 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_preload)}"
                            it.setting=setting} }
                    }

                    SettingId.ClampedLength2, SettingId.InitialLength2 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_length)}"
                            it.setting=setting} }
                    }

                    SettingId.PeriodCoef2 ->{
                        // As with channel 1, the coefficient is stored raw, without a unit.
                        datalist!!.forEach { if (it.label == label) {it.value = setting.value
                            it.setting=setting} }
                    }

                    SettingId.ElasticityModules2 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_elasticity_modules)}"
                            it.setting=setting}
                        }
                    }

                    SettingId.SectionalArea2 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_sectional_area)}"
                            it.setting=setting} }
                    }

                    SettingId.ScanMode2 ->{
                        // Value 3 gives the large-bolt text for channel 2, and every other value
                        // gives the other text.
                        val str = if (setting.value == 3) {
                            getString(R.string.setting_large_bolt_mode)
                        } else {
                            getString(R.string.setting_notlarge_bolt_mode)
                        }
                        datalist!!.forEach { if (it.label == label) {it.value = str
                            it.setting=setting}
                        }
                    }

                    SettingId.ChannelEnabled2 ->{
                        // Same 0/1 to Boolean conversion as channel 1. A 0 leads to the list being
                        // cut to the enable row at the end of updateData.
                        if (setting.value.toString() == "0") {
                            setting.value = false
                        } else if (setting.value.toString() == "1") {
                            setting.value = true
                        }
                        val str = if (setting.value as Boolean) {
                            mValue = 1
                            getString(R.string.enabled)
                        } else {
                            mValue = 0
                            getString(R.string.disabled)
                        }
                        datalist!!.forEach {
                            if (it.label == label) {
                                it.value = str
                            it.setting=setting

                            }
                        }


                    }

                    else -> {
                    }
                }
            }else if (param == getString(R.string.operation_channel_3)){
                // Channel 3 accepts only the ids ending in 3. Both length ids map to the same
                // unit.
                when (id) {
                    SettingId.SpeedObject3 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_speedobject)}"
                            it.setting=setting}
                        }
                    }

                    SettingId.InitialPeriod3 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_preload)}"
                            it.setting=setting} }
                    }

                    SettingId.ClampedLength3, SettingId.InitialLength3 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_length)}"
                            it.setting=setting} }
                    }

                    SettingId.PeriodCoef3 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = setting.value
                            it.setting=setting} }
                    }

                    SettingId.ElasticityModules3 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_elasticity_modules)}"
                            it.setting=setting} }
                    }

                    SettingId.SectionalArea3 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_sectional_area)}"
                            it.setting=setting} }
                    }

                    SettingId.ScanMode3 ->{
                        // For channel 3, scan mode 3 selects the large-bolt text.
                        val str = if (setting.value == 3) {
                            getString(R.string.setting_large_bolt_mode)
                        } else {
                            getString(R.string.setting_notlarge_bolt_mode)
                        }
                        datalist!!.forEach { if (it.label == label) {it.value = str
                            it.setting=setting} }
                    }

                    SettingId.ChannelEnabled3 ->{
                        // The channel 3 enable flag sets mValue to 1 or 0, just as on the other
                        // channels.
                        if (setting.value.toString() == "0") {
                            setting.value = false
                        } else if (setting.value.toString() == "1") {
                            setting.value = true
                        }
                        val str = if (setting.value as Boolean) {
                            mValue = 1
                            getString(R.string.enabled)
                        } else {
                            mValue = 0
                            getString(R.string.disabled)
                        }
                        datalist!!.forEach { if (it.label == label) {it.value = str
                            it.setting=setting} }
                    }

                    else -> {
                    }
                }
            }
            else if (param == getString(R.string.operation_channel_4)){
                // Channel 4 accepts only the ids ending in 4.
                when (id) {
                    SettingId.SpeedObject4 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_speedobject)}"
                            it.setting=setting}
                        }
                    }

                    SettingId.InitialPeriod4 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_preload)}"
                            it.setting=setting} }
                    }

                    SettingId.ClampedLength4, SettingId.InitialLength4 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_length)}"
                            it.setting=setting} }
                    }

                    SettingId.PeriodCoef4 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = setting.value
                            it.setting=setting} }
                    }

                    SettingId.ElasticityModules4 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_elasticity_modules)}"
                            it.setting=setting} }
                    }

                    SettingId.SectionalArea4 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_sectional_area)}"
                            it.setting=setting} }
                    }

                    SettingId.ScanMode4 ->{
                        val str = if (setting.value == 3) {
                            getString(R.string.setting_large_bolt_mode)
                        } else {
                            getString(R.string.setting_notlarge_bolt_mode)
                        }
                        datalist!!.forEach { if (it.label == label) {it.value = str
                            it.setting=setting} }
                    }

                    SettingId.ChannelEnabled4 ->{
                        // The channel 4 enable flag is converted in place, and a disabled result
                        // clears the other rows below.
                        if (setting.value.toString() == "0") {
                            setting.value = false
                        } else if (setting.value.toString() == "1") {
                            setting.value = true
                        }
                        val str = if (setting.value as Boolean) {
                            mValue = 1
                            getString(R.string.enabled)
                        } else {
                            mValue = 0
                            getString(R.string.disabled)
                        }
                        datalist!!.forEach { if (it.label == label) {it.value = str
                            it.setting=setting} }
                    }

                    else -> {
                    }
                }
            }
            else if (param == getString(R.string.operation_channel_5)){
                // Channel 5 accepts only the ids ending in 5.
                when (id) {
                    SettingId.SpeedObject5 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_speedobject)}"
                            it.setting=setting}
                        }
                    }

                    SettingId.InitialPeriod5 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_preload)}"
                            it.setting=setting} }
                    }

                    SettingId.ClampedLength5, SettingId.InitialLength5 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_length)}"
                            it.setting=setting} }
                    }

                    SettingId.PeriodCoef5 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = setting.value
                            it.setting=setting} }
                    }

                    SettingId.ElasticityModules5 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_elasticity_modules)}"
                            it.setting=setting} }
                    }

                    SettingId.SectionalArea5 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_sectional_area)}"
                            it.setting=setting} }
                    }

                    SettingId.ScanMode5 ->{
                        val str = if (setting.value == 3) {
                            getString(R.string.setting_large_bolt_mode)
                        } else {
                            getString(R.string.setting_notlarge_bolt_mode)
                        }
                        datalist!!.forEach { if (it.label == label) {it.value = str
                            it.setting=setting} }
                    }

                    SettingId.ChannelEnabled5 ->{
                        // The channel 5 enable flag is converted the same way. The cast below
                        // still throws for values such as 2.
                        if (setting.value.toString() == "0") {
                            setting.value = false
                        } else if (setting.value.toString() == "1") {
                            setting.value = true
                        }
                        val str = if (setting.value as Boolean) {
                            mValue = 1
                            getString(R.string.enabled)
                        } else {
                            mValue = 0
                            getString(R.string.disabled)
                        }
                        datalist!!.forEach { if (it.label == label) { it.value = str
                            it.setting=setting} }
                    }

                    else -> {
                    }
                }
            }
            else if (param == getString(R.string.operation_channel_6)){
                // Channel 6 accepts only the ids ending in 6.
                when (id) {
                    SettingId.SpeedObject6 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_speedobject)}"
                            it.setting=setting}
                        }
                    }

                    SettingId.InitialPeriod6 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_preload)}"
                            it.setting=setting} }
                    }

                    SettingId.ClampedLength6, SettingId.InitialLength6 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_length)}"
                            it.setting=setting} }
                    }

                    SettingId.PeriodCoef6 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = setting.value
                            it.setting=setting} }
                    }

                    SettingId.ElasticityModules6 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_elasticity_modules)}"
                            it.setting=setting} }
                    }

                    SettingId.SectionalArea6 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_sectional_area)}"
                            it.setting=setting} }
                    }

                    SettingId.ScanMode6 ->{
                        val str = if (setting.value == 3) {
                            getString(R.string.setting_large_bolt_mode)
                        } else {
                            getString(R.string.setting_notlarge_bolt_mode)
                        }
                        datalist!!.forEach { if (it.label == label) {it.value = str
                            it.setting=setting} }
                    }

                    SettingId.ChannelEnabled6 ->{
                        // The channel 6 enable flag follows the same 0/1 conversion.
                        if (setting.value.toString() == "0") {
                            setting.value = false
                        } else if (setting.value.toString() == "1") {
                            setting.value = true
                        }
                        val str = if (setting.value as Boolean) {
                            mValue = 1
                            getString(R.string.enabled)
                        } else {
                            mValue = 0
                            getString(R.string.disabled)
                        }
                        datalist!!.forEach { if (it.label == label) { it.value = str
                            it.setting=setting} }
                    }

                    else -> {
                    }
                }
            }
            else if (param == getString(R.string.operation_channel_7)){
                // Channel 7 accepts only the ids ending in 7.
                when (id) {
                    SettingId.SpeedObject7 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_speedobject)}"
                            it.setting=setting}
                        }
                    }

                    SettingId.InitialPeriod7 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_preload)}"
                            it.setting=setting} }
                    }

                    SettingId.ClampedLength7, SettingId.InitialLength7 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_length)}"
                            it.setting=setting} }
                    }

                    SettingId.PeriodCoef7 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = setting.value
                            it.setting=setting} }
                    }

                    SettingId.ElasticityModules7 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_elasticity_modules)}"
                            it.setting=setting} }
                    }

                    SettingId.SectionalArea7 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_sectional_area)}"
                            it.setting=setting} }
                    }

                    SettingId.ScanMode7 ->{
                        val str = if (setting.value == 3) {
                            getString(R.string.setting_large_bolt_mode)
                        } else {
                            getString(R.string.setting_notlarge_bolt_mode)
                        }
                        datalist!!.forEach { if (it.label == label) {it.value = str
                            it.setting=setting} }
                    }

                    SettingId.ChannelEnabled7 ->{
                        // The channel 7 enable flag follows the same 0/1 conversion.
                        if (setting.value.toString() == "0") {
                            setting.value = false
                        } else if (setting.value.toString() == "1") {
                            setting.value = true
                        }
                        val str = if (setting.value as Boolean) {
                            mValue = 1
                            getString(R.string.enabled)
                        } else {
                            mValue = 0
                            getString(R.string.disabled)
                        }
                        datalist!!.forEach { if (it.label == label) { it.value = str
                            it.setting=setting} }
                    }

                    else -> {
                    }
                }
            }


            else if (param == getString(R.string.operation_channel_8)){
                // Channel 8 accepts only the ids ending in 8. It is the last DS branch, so any
                // other param value updates nothing.
                when (id) {
                    SettingId.SpeedObject8 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_speedobject)}"
                            it.setting=setting}
                        }
                    }

                    SettingId.InitialPeriod8 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_preload)}"
                            it.setting=setting} }
                    }

                    SettingId.ClampedLength8, SettingId.InitialLength8 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_length)}"
                            it.setting=setting} }
                    }

                    SettingId.PeriodCoef8 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = setting.value
                            it.setting=setting} }
                    }

                    SettingId.ElasticityModules8 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_elasticity_modules)}"
                            it.setting=setting} }
                    }

                    SettingId.SectionalArea8 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_sectional_area)}"
                            it.setting=setting} }
                    }

                    SettingId.ScanMode8 ->{
                        val str = if (setting.value == 3) {
                            getString(R.string.setting_large_bolt_mode)
                        } else {
                            getString(R.string.setting_notlarge_bolt_mode)
                        }
                        datalist!!.forEach { if (it.label == label) {it.value = str
                            it.setting=setting} }
                    }

                    SettingId.ChannelEnabled8 ->{
                        if (setting.value.toString() == "0") {
                            setting.value = false
                        } else if (setting.value.toString() == "1") {
                            setting.value = true
                        }
                        // Channel 8 alone also prints the converted value and the resulting mValue
                        // to standard output.
                        System.out.println("---preload init ${setting.value}")
                        val str = if (setting.value as Boolean) {
                            mValue = 1
                            System.out.println("---preload 8 value $mValue")
                            getString(R.string.enabled)
                        } else {
                            mValue = 0
                            System.out.println("---preload 8 value $mValue")
                            getString(R.string.disabled)
                        }
                        datalist!!.forEach { if (it.label == label) { it.value = str
                            it.setting=setting} }
                    }

                    else -> {
                    }
                }
            }

        } else if (mModel.toString() == "DC140") {
            // DC140 covers channels 1 to 4 and handles three kinds of id: speed object, enable
            // flag and the rate periods, which are shown with unit_day.
            if(param == getString(R.string.operation_channel_1)){
                when (id) {
                    SettingId.SpeedObject ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_speedobject)}"
                            it.setting=setting} }
                    }

                    SettingId.ChannelEnabled ->{
                        if (setting.value.toString() == "0") {
                            setting.value = false
                        } else if (setting.value.toString() == "1") {
                            setting.value = true
                        }
                        val str = if (setting.value as Boolean) {
                            mValue = 1
                            getString(R.string.enabled)
                        } else {
                            mValue = 0
                            getString(R.string.disabled)
                        }
                        datalist!!.forEach { if (it.label == label) { it.value = str
                            it.setting=setting} }
                    }

                    // Channel 1 uses RatePeriod and RatePeriod2, while channels 2 to 4 use
                    // RatePeriodFirstN and RatePeriodSecondN. For example, a value of 30 becomes
                    // "30 " followed by the unit_day text.
                    SettingId.RatePeriod, SettingId.RatePeriod2 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_day)}"
                            it.setting=setting} }
                    }

                    else -> {
                    }
                }
            }else if (param == getString(R.string.operation_channel_2)){
                // DC140 channel 2 accepts only SpeedObject2, ChannelEnabled2 and its two rate
                // period ids.
                when (id) {
                    SettingId.SpeedObject2 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_speedobject)}"
                            it.setting=setting} }
                    }

                    SettingId.ChannelEnabled2 ->{
                        if (setting.value.toString() == "0") {
                            setting.value = false
                        } else if (setting.value.toString() == "1") {
                            setting.value = true
                        }
                        val str = if (setting.value as Boolean) {
                            mValue = 1
                            getString(R.string.enabled)
                        } else {
                            mValue = 0
                            getString(R.string.disabled)
                        }
                        datalist!!.forEach { if (it.label == label) { it.value = str
                            it.setting=setting} }
                    }

                    SettingId.RatePeriodFirst2, SettingId.RatePeriodSecond2 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_day)}"
                            it.setting=setting} }
                    }

                    else -> {
                    }
                }
            }else if (param == getString(R.string.operation_channel_3)){
                // DC140 channel 3 accepts only SpeedObject3, ChannelEnabled3 and its two rate
                // period ids.
                when (id) {
                    SettingId.SpeedObject3 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_speedobject)}"
                            it.setting=setting} }
                    }

                    SettingId.ChannelEnabled3 ->{
                        if (setting.value.toString() == "0") {
                            setting.value = false
                        } else if (setting.value.toString() == "1") {
                            setting.value = true
                        }
                        val str = if (setting.value as Boolean) {
                            mValue = 1
                            getString(R.string.enabled)
                        } else {
                            mValue = 0
                            getString(R.string.disabled)
                        }
                        datalist!!.forEach { if (it.label == label) { it.value = str
                            it.setting=setting} }
                    }

                    SettingId.RatePeriodFirst3, SettingId.RatePeriodSecond3 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_day)}"
                            it.setting=setting} }
                    }

                    else -> {
                    }
                }
            }else if (param == getString(R.string.operation_channel_4)){
                // DC140 channel 4 accepts only SpeedObject4, ChannelEnabled4 and its two rate
                // period ids. Channels 5 to 8 have no DC140 branch.
                when (id) {
                    SettingId.SpeedObject4 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_speedobject)}"
                            it.setting=setting} }
                    }

                    SettingId.ChannelEnabled4 ->{
                        if (setting.value.toString() == "0") {
                            setting.value = false
                        } else if (setting.value.toString() == "1") {
                            setting.value = true
                        }
                        val str = if (setting.value as Boolean) {
                            mValue = 1
                            getString(R.string.enabled)
                        } else {
                            mValue = 0
                            getString(R.string.disabled)
                        }
                        datalist!!.forEach { if (it.label == label) { it.value = str
                            it.setting=setting} }
                    }

                    SettingId.RatePeriodFirst4, SettingId.RatePeriodSecond4 ->{
                        datalist!!.forEach { if (it.label == label) {it.value = "${setting.value} ${getString(R.string.unit_day)}"
                            it.setting=setting} }
                    }

                    else -> {
                    }
                }
            }
        }

        // A disabled channel only shows its enable switch
        if(mValue == 0){
            // mValue is 0 only right after a disabled flag. Clearing removes every other row, so
            // entries later in the same message find no matching label. A later enabled flag does
            // not bring those rows back, because only initPreloadView rebuilds them.
            datalist!!.clear()
            // The single remaining row starts with mSetting, and the loop below then gives it the
            // received setting.
            datalist!!.add( SensorSettingItem(getString(R.string.setting_schedule_channel_enabled),0, mSetting))
            val str = getString(R.string.disabled)
            // The only row left carries this label, so the loop always updates exactly that row
            // with the disabled text.
            datalist!!.forEach { if (it.label == getString(R.string.setting_schedule_channel_enabled)) {it.value = str
                it.setting=setting} }
            // Resets to untouched so the next call does not clear the list again. An enabled
            // result is not reset and leaves mValue at 1.
            mValue = -1
        }
    }

    /**
     * -------------------------------------------------
     * ---------------  监听外设设置事件  ---------------
     * -------------------------------------------------
     */
    private val mSettingObserver = Observer<String> { msg ->
        val parseObject = JSONObject.parseObject(msg)
        // Expects a JSON object whose "settings" array holds objects with id, name, type, len and
        // value. A missing or non-array "settings" throws here and the message is dropped.
        val settings = parseObject["settings"] as JSONArray

        // Entries are applied in array order. An entry that disables the channel clears the list
        // before later entries are applied, while rows updated earlier are discarded by that
        // clear.
        settings.indices.forEach { i ->
            val value = settings[i] as JSONObject
            // id, type and len must parse as JSON integers. A missing key or another number type
            // makes these casts throw, which stops processing of the rest of the message.
            val key = SettingKey(value["id"] as Int, value["name"] as String, value["type"] as Int)
            // Created with zeros and then given the entry's len and raw value. value!! throws if
            // the entry has no value.
            val setting = PeripheralSetting(key, 0, 0).apply {
                len = (value["len"] as Int)
                this.value = value["value"]!!
            }
            System.out.println("--json--" + value["id"] + "--" + value["len"] + "--" + value["name"] + "--" + value["type"] + "--" + value["value"] + "--")

            // Maps the numeric key id to its SettingId.
            val id = SettingId.get(setting.key.id)

            // Label resource for this id under the current model. Ids the model does not list give
            // null and are skipped.
            val phaTitleId = mModel.settings.ids[id]

            if (phaTitleId != null) {
                // updateData matches this text against row labels, so it only hits rows whose
                // label initPreloadView built from the same string resource.
                val label = getString(phaTitleId)
                updateData(id, label, setting)
            }
        }
        // One refresh after the whole batch, so rows changed or removed by updateData appear only
        // now. It does nothing while preloadAdapter is null.
        preloadAdapter?.notifyDataSetChanged()
    }

    /**
     * Assigned in onAttach and first read in initPreloadView during onCreateView.
     */
    private lateinit var mListener: prolaodListener

    /**
     * Implemented by the hosting activity, which receives the channel name each time
     * initPreloadView runs.
     */
    interface prolaodListener {
        fun process_preload(type: String?)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement prolaodListener. Otherwise the as? cast yields null and
        // !! throws, so attaching fails.
        mListener = (context as? prolaodListener)!!
    }


    /**
     * Subscribes mSettingObserver to String messages on the "updateSetting" channel.
     */
    private fun initPeripheralSettingEvent() {
        LiveEventBus
            .get("updateSetting", String::class.java).observeForever(mSettingObserver)

    }

    /**
     * Unregisters before the view is torn down, so no further message reaches updateData or the
     * adapter after this point.
     */
    override fun onDestroyView() {
        LiveEventBus
            .get("updateSetting", String::class.java).removeObserver(mSettingObserver)
        super.onDestroyView()
    }
}
