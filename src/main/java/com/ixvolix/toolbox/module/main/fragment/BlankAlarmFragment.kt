/*
 * Shows and edits one alarm slot of the connected peripheral as a five-row list: type, operator,
 * threshold, level and actions. Settings arrive as JSON strings on the "updateSetting" bus
 * channel, and the observer parses each entry and maps its id to a row label through the model's
 * settings table. updateData then turns the raw value into display text, but only for the slot
 * named by the "param" argument. Tapping the actions row opens a multi-choice dialog that edits a
 * bitmask in mType and posts it as JSON on "editSetting", while other rows navigate to an edit
 * fragment. A type value of 0 removes the other four rows.
 */
package com.ixvolix.toolbox.module.main.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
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
import com.ixvolix.toolbox.module.main.activity.ClientActivity
import com.ixvolix.toolbox.module.main.adapter.BlankAlarmAdapter
import com.ixvolix.toolbox.module.main.binder.SensorSettingItem
import com.ixvolix.toolbox.module.main.model.AlarmDCType
import com.ixvolix.toolbox.module.main.model.AlarmLevel
import com.ixvolix.toolbox.module.main.model.AlarmOperator
import com.ixvolix.toolbox.module.main.model.AlarmSASType
import com.ixvolix.toolbox.module.main.model.AlarmSAType
import com.ixvolix.toolbox.module.main.model.AlarmSPType
import com.ixvolix.toolbox.module.main.model.AlarmSQType
import com.ixvolix.toolbox.module.main.model.AlarmSType
import com.ixvolix.toolbox.module.main.model.AlarmSVTType
import com.ixvolix.toolbox.module.main.model.PeripheralGroup
import com.ixvolix.toolbox.module.main.model.PeripheralModel
import com.ixvolix.toolbox.module.main.model.PeripheralSetting
import com.ixvolix.toolbox.module.main.model.SettingId
import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

private const val ARG_PARAM = "param"    // TODO: Rename and change types of parameters

/**
 * Implements the adapter's click callback itself, so row taps arrive in onItemClick; the host
 * activity must implement alarmListener or onAttach throws.
 */
class BlankAlarmFragment : Fragment(), BlankAlarmAdapter.OnItemClickListener {

    /**
     * Alarm slot selector from the arguments, compared by value against the four alarm label
     * strings (first, second, three, forth); null or any other text makes updateData and
     * initSettingsView skip every id-specific branch.
     */
    private var param: String? = null

    /**
     * Rows shown by the adapter. Updates find rows by their label text, and only toJsonStr finds a
     * row by position, reading the actions row at index 4.
     */
    var datalist: ArrayList<SensorSettingItem>? = null
    var myrecycleview: RecyclerView? = null
    var ctx: Context? = null
    var alarmAdapter: BlankAlarmAdapter? = null

    /**
     * Host activity cast in onAttach; initAlarmView calls it, which works because the fragment
     * lifecycle runs onAttach before onCreateView.
     */
    private lateinit var mListener: alarmListener

    /**
     * Initial setting with id 0, assigned in onCreateView; all five rows share this one instance
     * until updateData or initSettingsView gives a row its own setting.
     */
    private lateinit var mSetting: PeripheralSetting

    private val mViewModel: PeripheralViewModel by viewModel()

    /**
     * Action bitmask edited in the dialog: seeded from the row value when the dialog opens,
     * changed by each check or uncheck, and written as the "value" field by toJsonStr.
     */
    private var mType: Int = 0
    /**
     * Current actions dialog; both button handlers dismiss through this field, so it is assigned
     * from create() before the dialog is shown.
     */
    private var alertDialog3: AlertDialog? = null

    /**
     * Resolved once when the fragment object is constructed, from whatever
     * Settings.Peripheral.model holds at that moment. Its group picks the type enum and the action
     * bits, and its settings.ids maps setting ids to row label resources.
     */
    private val mModel = PeripheralModel.getModel(Settings.Peripheral.model)



    /**
     * Routes a tap by the row's label text rather than by position, since rows can be removed: the
     * actions row opens the bitmask dialog in place, and every other row navigates to the edit
     * fragment.
     */
    override fun onItemClick(position:Int) {
        if(datalist!![position].label == getString(R.string.setting_alarm_actions))
        {
            // The setting value is turned into text and parsed as Int; text that is not a decimal
            // integer makes toInt throw NumberFormatException.
            showMutilAlertDialog(datalist!![position].setting.value.toString().toInt());

        }
        else
        {

            // Passes the row's PeripheralSetting and its label as serializable arguments under
            // "setting" and "title". The target is reached through a navigation graph action, so
            // this fragment has to be hosted inside a NavHostFragment.
            NavHostFragment.findNavController(this).navigate(
                R.id.action_blankAlarmFragment_to_blankAlarmEditFragment,
                Bundle().apply {
                    putSerializable("setting",datalist!![position].setting)
                    putSerializable("title",datalist!![position].label)
                }
            )

        }

    }

    /**
     * Last alarm type value received for this slot. It starts at -1 so the row-removal checks in
     * updateData and initSettingsView stay off until a type of 0 actually arrives, and it keeps
     * its value across later calls for other ids.
     */
    private var mValue:Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so param is already set when initAlarmView hands it to the
        // host.
        arguments?.let { param = it.getString("param") }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // ctx holds the host activity; the dialog builder and the ClientActivity cast in
        // showMutilAlertDialog both use it.
        ctx = activity
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_blank_alarm, container, false)
        // Registers the settings observer with observeForever, which is not bound to a lifecycle,
        // so onDestroyView has to remove it; pairing register and remove with the view keeps one
        // registration per created view.
        initPeripheralSettingEvent()

        // A fresh list for each created view, so a view recreated after onDestroyView starts again
        // with all five rows.
        datalist = ArrayList(5)
        mSetting = PeripheralSetting(SettingKey(0,"1234567890",0),0,0)
        myrecycleview = view.findViewById<View>(com.ixvolix.thetatoolbox.R.id.mRecyclerView) as RecyclerView
        myrecycleview!!.layoutManager = LinearLayoutManager(view.context,LinearLayoutManager.VERTICAL,false)
        alarmAdapter = BlankAlarmAdapter(datalist!!)
        // Row taps are delivered back to this fragment's onItemClick.
        alarmAdapter!!.setOnItemClickListener(this)
        myrecycleview!!.adapter = alarmAdapter
        // Rows are filled after the adapter is attached, and initAlarmView calls the host last, so
        // the list and adapter already exist when the host is reached.
        initAlarmView()
        return view
    }

    /**
     * Adds the five rows in a fixed order, each with value 0 and the shared initial setting;
     * toJsonStr depends on the actions row staying at index 4. Calling it again on the same list
     * would add a second set of rows with the same labels, and label-matched updates would then
     * change both copies.
     */
    fun initAlarmView() {
        datalist!!.add(SensorSettingItem(getString(R.string.setting_alarm_type),0,mSetting))
        datalist!!.add(SensorSettingItem(getString(R.string.setting_alarm_operator),0,mSetting))
        datalist!!.add(SensorSettingItem(getString(R.string.setting_alarm_threshold),0,mSetting))
        datalist!!.add(SensorSettingItem(getString(R.string.setting_alarm_level),0,mSetting))
        datalist!!.add(SensorSettingItem(getString(R.string.setting_alarm_actions),0,mSetting))

        // Hands the slot selector, possibly null, to the host only after all five rows exist.
        mListener.process_alarm(param)


    }

    /**
     * Turns an action bitmask into one or more lines of text for the row with the given label,
     * with the recognised bits chosen by peripheral group. It then stores the setting on that row
     * and refreshes the whole adapter. A value of 0 gives the "none" text; bits the group does not
     * know add nothing, so SVT value 8 yields an empty string.
     */
    fun updateAction(type:Int,label:String,setting: PeripheralSetting)
    {
        var tmpStr:String = ""
        when(mModel.group){
            // SVT knows bits 1, 2 and 4, and a newline goes before a text only when an earlier
            // known bit was written: value 6 gives kind1, newline, kind2; value 5 gives kind,
            // newline, kind2; value 7 gives three lines.
            PeripheralGroup.SVT->{if(type == 0)  tmpStr+= getString(R.string.setting_alarm_none);
                if((type and 1) == 1)   tmpStr+=  getString(R.string.setting_alarm_action_kind);
                if((type and 2) == 2)                     {if((type and 1) == 1) tmpStr+= "\n";
                    tmpStr+= getString(R.string.setting_alarm_action_kind1);}
                if((type and 4) == 4)    {if((type and 1)==1 || (type and 2)==2) tmpStr+= "\n";
                    tmpStr+= getString(R.string.setting_alarm_action_kind2);}}
            // SPT knows bit 1 and bit 256: value 257 gives kind, newline, kind3, and 256 alone
            // gives kind3 with no leading newline.
            PeripheralGroup.SPT->{if(type == 0)  tmpStr+= getString(R.string.setting_alarm_none);
                if((type and 1) == 1)   tmpStr+=  getString(R.string.setting_alarm_action_kind);
                if((type and 256) == 256)  {if((type and 1) == 1) tmpStr+= "\n";
                    tmpStr+= getString(R.string.setting_alarm_action_kind3);}}
            else->{if(type == 0)  tmpStr+= getString(R.string.setting_alarm_none);
                // Any other group shows only bit 1, so value 3 displays just the kind text.
                if((type and 1) == 1)   tmpStr+=  getString(R.string.setting_alarm_action_kind);}}

        // Every row whose label matches is updated, not only the first one found.
        for ( dataitem in datalist!!){
            if( dataitem.label == label) {
                dataitem.value = tmpStr
                dataitem.setting = setting
            }
        }
        // updateAction refreshes the adapter itself; the settings observer refreshes once more
        // after updateData returns.
        alarmAdapter!!.notifyDataSetChanged();
    }

    /**
     * Applies one received setting to the row with the given label, but only when the id belongs
     * to the slot named by param: Alarm1 ids for the first slot through Alarm4 ids for the forth,
     * and anything else is ignored. Level and operator values become text through their enum's
     * desc resource, actions go through updateAction, thresholds are shown raw, and the type enum
     * depends on the peripheral group. The adapter is refreshed here only when rows are removed;
     * otherwise the settings observer does it.
     */
    fun updateData(id:SettingId,label:String,setting: PeripheralSetting) {

        // param is compared with localized string resources, so the argument text must equal what
        // getString returns for one of these four resources for any branch to match.
        if(param == getString(R.string.setting_alarm_first))
        {
            when(id){

                // A when with only an else branch always runs that branch. It takes the entry
                // AlarmLevel.get returns for the parsed integer, converts its desc to Int and uses
                // it as a string resource id for the row text.
                SettingId.Alarm1Level->{
                    var name1:String
                    when(AlarmLevel.get(setting.value.toString().toInt()))
                    {
                        else ->{
                            name1 = getString(AlarmLevel.get(setting.value.toString().toInt()).desc.toInt())
                        }
                    }
                    // Writes the text and setting onto every row carrying the label; a label with
                    // no row, for instance after the operator, threshold, level and actions rows
                    // were removed, changes nothing.
                    for ( dataitem in datalist!!)
                    {
                        if( dataitem.label == label) {
                            dataitem.value = name1
                            dataitem.setting = setting
                        }
                    }

                }

                // Actions are a bitmask, so their text comes from updateAction, which also
                // refreshes the adapter.
                SettingId.Alarm1Actions->{
                    updateAction(setting.value.toString().toInt(),label,setting)
                }

                // Operator text follows the same lookup pattern as level, through AlarmOperator
                // and its desc resource.
                SettingId.Alarm1Operator->{
                    var name1:String
                    when(AlarmOperator.get(setting.value.toString().toInt()))
                    {
                        else ->{
                            name1 = getString(AlarmOperator.get(setting.value.toString().toInt()).desc.toInt())
                        }
                    }
                    for ( dataitem in datalist!!)
                    {
                        if( dataitem.label == label) {
                            dataitem.value = name1
                            dataitem.setting = setting
                        }
                    }

                }

                // The threshold is stored as the raw value object, with no text lookup and no
                // integer parsing, so a non-integer value is accepted here while the other ids
                // would throw in toInt.
                SettingId.Alarm1Threshold->{
                    for ( dataitem in datalist!!)
                    {
                        if( dataitem.label == label) {
                            dataitem.value = setting.value
                            dataitem.setting = setting
                        }
                    }
                }

                // mValue is recorded before the group check, so even a group without a type enum
                // in this when still drives the row-removal check at the end.
                SettingId.Alarm1Type->{

                    mValue = setting.value.toString().toInt()

                    // Each group names types through its own enum; SAS and DS share AlarmSASType,
                    // and groups not listed leave the row text unchanged.
                    when(mModel.group){
                        PeripheralGroup.SVT->{
                            var name1:String
                            when(AlarmSVTType.get(setting.value.toString().toInt()))
                            {
                                else ->{
                                    name1 = getString(AlarmSVTType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for ( dataitem in datalist!!)
                            {
                                if( dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }

                        }
                        PeripheralGroup.SPT->{
                            var name1:String
                            when(AlarmSPType.get(setting.value.toString().toInt()))
                            {
                                else ->{
                                    name1 = getString(AlarmSPType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for ( dataitem in datalist!!)
                            {
                                if( dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }

                        }
                        PeripheralGroup.SA->{
                            var name1:String
                            when(AlarmSAType.get(setting.value.toString().toInt()))
                            {
                                else ->{
                                    name1 = getString(AlarmSAType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for ( dataitem in datalist!!)
                            {
                                if( dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }

                        }
                        // SAS and DS share one branch and therefore show the same type names.
                        PeripheralGroup.SAS,PeripheralGroup.DS->{
                            var name1:String
                            when(AlarmSASType.get(setting.value.toString().toInt()))
                            {
                                else ->{
                                    name1 = getString(AlarmSASType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for ( dataitem in datalist!!)
                            {
                                if( dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }

                        }
                        // DC uses its own enum, AlarmDCType, separate from the SAS and DS one.
                        PeripheralGroup.DC->{
                            var name1:String
                            when(AlarmDCType.get(setting.value.toString().toInt()))
                            {
                                else ->{
                                    name1 = getString(AlarmDCType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for ( dataitem in datalist!!)
                            {
                                if( dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }

                        }
                        PeripheralGroup.SQ->{
                            var name1:String
                            when(AlarmSQType.get(setting.value.toString().toInt()))
                            {
                                else ->{
                                    name1 = getString(AlarmSQType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for ( dataitem in datalist!!)
                            {
                                if( dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }

                        }
                        // ST is handled in updateData; initSettingsView has no ST branch, so there
                        // an ST type leaves the row text unchanged.
                        PeripheralGroup.ST->{
                            var name1:String
                            when(AlarmSType.get(setting.value.toString().toInt()))
                            {
                                else ->{
                                    name1 = getString(AlarmSType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for ( dataitem in datalist!!)
                            {
                                if( dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }

                        }
                        else->{}

                    }
                }
                else->{}


            }
        }
        else if(param == getString(R.string.setting_alarm_second))
        {
            // Mirrors the first-slot branch with Alarm2 ids; an Alarm1 id arriving while param
            // names the second slot falls to else and is ignored.
            when(id){

                SettingId.Alarm2Level->{
                    var name1:String
                    when(AlarmLevel.get(setting.value.toString().toInt()))
                    {
                        else ->{
                            name1 = getString(AlarmLevel.get(setting.value.toString().toInt()).desc.toInt())
                        }
                    }
                    for ( dataitem in datalist!!)
                    {
                        if( dataitem.label == label) {
                            dataitem.value = name1
                            dataitem.setting = setting
                        }
                    }

                }

                // Example for an SVT peripheral: value 2 gives the kind1 text alone, with no
                // leading newline.
                SettingId.Alarm2Actions->{
                    updateAction(setting.value.toString().toInt(),label,setting)
                }

                // Operator text comes from AlarmOperator's desc resource for the integer, exactly
                // as in the other slots.
                SettingId.Alarm2Operator->{
                    var name1:String
                    when(AlarmOperator.get(setting.value.toString().toInt()))
                    {
                        else ->{
                            name1 = getString(AlarmOperator.get(setting.value.toString().toInt()).desc.toInt())
                        }
                    }
                    for ( dataitem in datalist!!)
                    {
                        if( dataitem.label == label) {
                            dataitem.value = name1
                            dataitem.setting = setting
                        }
                    }

                }

                // Example: a threshold setting with value 30 for this slot puts the value 30
                // itself on the row.
                SettingId.Alarm2Threshold->{
                    for ( dataitem in datalist!!)
                    {
                        if( dataitem.label == label) {
                            dataitem.value = setting.value
                            dataitem.setting = setting
                        }
                    }
                }

                SettingId.Alarm2Type->{

                    // A type of 0 sets mValue to 0, which removes the four other rows once this
                    // slot's when has finished.
                    mValue = setting.value.toString().toInt()

                    when(mModel.group){
                        PeripheralGroup.SVT->{
                            var name1:String
                            when(AlarmSVTType.get(setting.value.toString().toInt()))
                            {
                                else ->{
                                    name1 = getString(AlarmSVTType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for ( dataitem in datalist!!)
                            {
                                if( dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }

                        }
                        PeripheralGroup.SPT->{
                            var name1:String
                            when(AlarmSPType.get(setting.value.toString().toInt()))
                            {
                                else ->{
                                    name1 = getString(AlarmSPType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for ( dataitem in datalist!!)
                            {
                                if( dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }

                        }
                        PeripheralGroup.SA->{
                            var name1:String
                            when(AlarmSAType.get(setting.value.toString().toInt()))
                            {
                                else ->{
                                    name1 = getString(AlarmSAType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for ( dataitem in datalist!!)
                            {
                                if( dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }

                        }
                        PeripheralGroup.SAS,PeripheralGroup.DS->{
                            var name1:String
                            when(AlarmSASType.get(setting.value.toString().toInt()))
                            {
                                else ->{
                                    name1 = getString(AlarmSASType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for ( dataitem in datalist!!)
                            {
                                if( dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }

                        }
                        PeripheralGroup.DC->{
                            var name1:String
                            when(AlarmDCType.get(setting.value.toString().toInt()))
                            {
                                else ->{
                                    name1 = getString(AlarmDCType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for ( dataitem in datalist!!)
                            {
                                if( dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }

                        }
                        PeripheralGroup.SQ->{
                            var name1:String
                            when(AlarmSQType.get(setting.value.toString().toInt()))
                            {
                                else ->{
                                    name1 = getString(AlarmSQType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for ( dataitem in datalist!!)
                            {
                                if( dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }

                        }
                        PeripheralGroup.ST->{
                            var name1:String
                            when(AlarmSType.get(setting.value.toString().toInt()))
                            {
                                else ->{
                                    name1 = getString(AlarmSType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for ( dataitem in datalist!!)
                            {
                                if( dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }

                        }
                        else->{}

                    }
                }
                else->{}


            }
        }
        else  if(param == getString(R.string.setting_alarm_three))
        {
            // Third slot, selected by the setting_alarm_three text; it matches only Alarm3 ids.
            when(id){

                // Example: a level whose value text is "3" is parsed to 3 before AlarmLevel.get,
                // while text such as "3.0" makes toInt throw.
                SettingId.Alarm3Level->{
                    var name1:String
                    when(AlarmLevel.get(setting.value.toString().toInt()))
                    {
                        else ->{
                            name1 = getString(AlarmLevel.get(setting.value.toString().toInt()).desc.toInt())
                        }
                    }
                    for ( dataitem in datalist!!)
                    {
                        if( dataitem.label == label) {
                            dataitem.value = name1
                            dataitem.setting = setting
                        }
                    }

                }

                // Example for an SPT peripheral: value 256 puts only the kind3 text on the actions
                // row.
                SettingId.Alarm3Actions->{
                    updateAction(setting.value.toString().toInt(),label,setting)
                }

                SettingId.Alarm3Operator->{
                    var name1:String
                    when(AlarmOperator.get(setting.value.toString().toInt()))
                    {
                        else ->{
                            name1 = getString(AlarmOperator.get(setting.value.toString().toInt()).desc.toInt())
                        }
                    }
                    for ( dataitem in datalist!!)
                    {
                        if( dataitem.label == label) {
                            dataitem.value = name1
                            dataitem.setting = setting
                        }
                    }

                }

                SettingId.Alarm3Threshold->{
                    for ( dataitem in datalist!!)
                    {
                        if( dataitem.label == label) {
                            dataitem.value = setting.value
                            dataitem.setting = setting
                        }
                    }
                }

                // With param naming the third slot, an Alarm3Type of 0 leaves only the type row
                // once the removal step runs.
                SettingId.Alarm3Type->{

                    mValue = setting.value.toString().toInt()

                    when(mModel.group){
                        PeripheralGroup.SVT->{
                            var name1:String
                            when(AlarmSVTType.get(setting.value.toString().toInt()))
                            {
                                else ->{
                                    name1 = getString(AlarmSVTType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for ( dataitem in datalist!!)
                            {
                                if( dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }

                        }
                        PeripheralGroup.SPT->{
                            var name1:String
                            when(AlarmSPType.get(setting.value.toString().toInt()))
                            {
                                else ->{
                                    name1 = getString(AlarmSPType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for ( dataitem in datalist!!)
                            {
                                if( dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }

                        }
                        PeripheralGroup.SA->{
                            var name1:String
                            when(AlarmSAType.get(setting.value.toString().toInt()))
                            {
                                else ->{
                                    name1 = getString(AlarmSAType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for ( dataitem in datalist!!)
                            {
                                if( dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }

                        }
                        PeripheralGroup.SAS,PeripheralGroup.DS->{
                            var name1:String
                            when(AlarmSASType.get(setting.value.toString().toInt()))
                            {
                                else ->{
                                    name1 = getString(AlarmSASType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for ( dataitem in datalist!!)
                            {
                                if( dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }

                        }
                        PeripheralGroup.DC->{
                            var name1:String
                            when(AlarmDCType.get(setting.value.toString().toInt()))
                            {
                                else ->{
                                    name1 = getString(AlarmDCType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for ( dataitem in datalist!!)
                            {
                                if( dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }

                        }
                        PeripheralGroup.SQ->{
                            var name1:String
                            when(AlarmSQType.get(setting.value.toString().toInt()))
                            {
                                else ->{
                                    name1 = getString(AlarmSQType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for ( dataitem in datalist!!)
                            {
                                if( dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }

                        }
                        PeripheralGroup.ST->{
                            var name1:String
                            when(AlarmSType.get(setting.value.toString().toInt()))
                            {
                                else ->{
                                    name1 = getString(AlarmSType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for ( dataitem in datalist!!)
                            {
                                if( dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }

                        }
                        else->{}

                    }
                }
                else->{}


            }
        }

        else if(param == getString(R.string.setting_alarm_forth))
        {
            // Fourth slot, selected by the setting_alarm_forth text, with the same per-id handling
            // as the other three.
            when(id){

                SettingId.Alarm4Level->{
                    var name1:String
                    when(AlarmLevel.get(setting.value.toString().toInt()))
                    {
                        else ->{
                            name1 = getString(AlarmLevel.get(setting.value.toString().toInt()).desc.toInt())
                        }
                    }
                    for ( dataitem in datalist!!)
                    {
                        if( dataitem.label == label) {
                            dataitem.value = name1
                            dataitem.setting = setting
                        }
                    }

                }

                SettingId.Alarm4Actions->{
                    updateAction(setting.value.toString().toInt(),label,setting)
                }

                SettingId.Alarm4Operator->{
                    var name1:String
                    when(AlarmOperator.get(setting.value.toString().toInt()))
                    {
                        else ->{
                            name1 = getString(AlarmOperator.get(setting.value.toString().toInt()).desc.toInt())
                        }
                    }
                    for ( dataitem in datalist!!)
                    {
                        if( dataitem.label == label) {
                            dataitem.value = name1
                            dataitem.setting = setting
                        }
                    }

                }

                // A threshold for the fourth slot is copied as is; a null value cannot reach here
                // because the observer rejects it with !!.
                SettingId.Alarm4Threshold->{
                    for ( dataitem in datalist!!)
                    {
                        if( dataitem.label == label) {
                            dataitem.value = setting.value
                            dataitem.setting = setting
                        }
                    }
                }

                SettingId.Alarm4Type->{

                    // The value text is parsed once here and again for the enum lookup below; both
                    // parses read the same text and agree.
                    mValue = setting.value.toString().toInt()

                    when(mModel.group){
                        PeripheralGroup.SVT->{
                            var name1:String
                            when(AlarmSVTType.get(setting.value.toString().toInt()))
                            {
                                else ->{
                                    name1 = getString(AlarmSVTType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for ( dataitem in datalist!!)
                            {
                                if( dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }

                        }
                        PeripheralGroup.SPT->{
                            var name1:String
                            when(AlarmSPType.get(setting.value.toString().toInt()))
                            {
                                else ->{
                                    name1 = getString(AlarmSPType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for ( dataitem in datalist!!)
                            {
                                if( dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }

                        }
                        PeripheralGroup.SA->{
                            var name1:String
                            when(AlarmSAType.get(setting.value.toString().toInt()))
                            {
                                else ->{
                                    name1 = getString(AlarmSAType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for ( dataitem in datalist!!)
                            {
                                if( dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }

                        }
                        PeripheralGroup.SAS,PeripheralGroup.DS->{
                            var name1:String
                            when(AlarmSASType.get(setting.value.toString().toInt()))
                            {
                                else ->{
                                    name1 = getString(AlarmSASType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for ( dataitem in datalist!!)
                            {
                                if( dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }

                        }
                        PeripheralGroup.DC->{
                            var name1:String
                            when(AlarmDCType.get(setting.value.toString().toInt()))
                            {
                                else ->{
                                    name1 = getString(AlarmDCType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for ( dataitem in datalist!!)
                            {
                                if( dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }

                        }
                        PeripheralGroup.SQ->{
                            var name1:String
                            when(AlarmSQType.get(setting.value.toString().toInt()))
                            {
                                else ->{
                                    name1 = getString(AlarmSQType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for ( dataitem in datalist!!)
                            {
                                if( dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }

                        }
                        PeripheralGroup.ST->{
                            var name1:String
                            when(AlarmSType.get(setting.value.toString().toInt()))
                            {
                                else ->{
                                    name1 = getString(AlarmSType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for ( dataitem in datalist!!)
                            {
                                if( dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }

                        }
                        else->{}

                    }
                }
                else->{}


            }
        }
        // An alarm type of 0 hides the remaining alarm rows
        if(mValue == 0)
        {
            // Each lookup finds the first row with that label, and remove(null) returns false when
            // no such row is left, so repeating this after the rows are gone does nothing. The
            // type row is kept. mValue stays 0 until another type arrives, so every later
            // updateData call repeats this step.
            datalist!!.remove(datalist!!.firstOrNull { it.label == getString(R.string.setting_alarm_operator)  })
            datalist!!.remove(datalist!!.firstOrNull { it.label == getString(R.string.setting_alarm_threshold)  })
            datalist!!.remove(datalist!!.firstOrNull { it.label == getString(R.string.setting_alarm_level)  })
            datalist!!.remove(datalist!!.firstOrNull { it.label == getString(R.string.setting_alarm_actions)  })
            alarmAdapter!!.notifyDataSetChanged()

            return
        }




    }

    /**
     * Same slot and id matching as updateData, but only for the four Type ids: it records mValue,
     * writes the type name for the group, and removes the operator, threshold, level and actions
     * rows when the type is 0. It does not notify the adapter, so the list is redrawn only when
     * something else refreshes it.
     */
    fun initSettingsView(id:SettingId,label:String,setting: PeripheralSetting)
    {

        if(param == getString(R.string.setting_alarm_first)){
            when(id) {


                SettingId.Alarm1Type -> {

                    mValue = setting.value.toString().toInt()
                    // Group mapping as in updateData (SVT, SPT, SA, SAS with DS, DC, SQ); ST and
                    // any other group write no text.
                    when (mModel.group) {
                        PeripheralGroup.SVT -> {
                            var name1: String
                            when (AlarmSVTType.get(setting.value.toString().toInt())) {
                                else -> {
                                    name1 = getString(AlarmSVTType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for (dataitem in datalist!!) {
                                if (dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }
                        }
                        PeripheralGroup.SPT -> {
                            var name1: String
                            when (AlarmSPType.get(setting.value.toString().toInt())) {
                                else -> {
                                    name1 = getString(AlarmSPType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for (dataitem in datalist!!) {
                                if (dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }
                        }
                        PeripheralGroup.SA -> {
                            var name1: String
                            when (AlarmSAType.get(setting.value.toString().toInt())) {
                                else -> {
                                    name1 = getString(AlarmSAType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for (dataitem in datalist!!) {
                                if (dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }
                        }
                        // SAS and DS share AlarmSASType here too, matching updateData.
                        PeripheralGroup.SAS, PeripheralGroup.DS -> {
                            var name1: String
                            when (AlarmSASType.get(setting.value.toString().toInt())) {
                                else -> {
                                    name1 = getString(AlarmSASType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for (dataitem in datalist!!) {
                                if (dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }
                        }
                        PeripheralGroup.DC -> {
                            var name1: String
                            when (AlarmDCType.get(setting.value.toString().toInt())) {
                                else -> {
                                    name1 = getString(AlarmDCType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for (dataitem in datalist!!) {
                                if (dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }
                        }
                        PeripheralGroup.SQ -> {
                            var name1: String
                            when (AlarmSQType.get(setting.value.toString().toInt())) {
                                else -> {
                                    name1 = getString(AlarmSQType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for (dataitem in datalist!!) {
                                if (dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
        }
        else if(param == getString(R.string.setting_alarm_second))
        {
            when(id){
                // Second slot: only Alarm2Type is handled, and every other id falls to else.
                SettingId.Alarm2Type ->{
                    mValue = setting.value.toString().toInt()
                    when (mModel.group) {
                        PeripheralGroup.SVT -> {
                            var name1: String
                            when (AlarmSVTType.get(setting.value.toString().toInt())) {
                                else -> {
                                    name1 = getString(AlarmSVTType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for (dataitem in datalist!!) {
                                if (dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }
                        }
                        PeripheralGroup.SPT -> {
                            var name1: String
                            when (AlarmSPType.get(setting.value.toString().toInt())) {
                                else -> {
                                    name1 = getString(AlarmSPType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for (dataitem in datalist!!) {
                                if (dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }
                        }
                        PeripheralGroup.SA -> {
                            var name1: String
                            when (AlarmSAType.get(setting.value.toString().toInt())) {
                                else -> {
                                    name1 = getString(AlarmSAType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for (dataitem in datalist!!) {
                                if (dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }
                        }
                        PeripheralGroup.SAS, PeripheralGroup.DS -> {
                            var name1: String
                            when (AlarmSASType.get(setting.value.toString().toInt())) {
                                else -> {
                                    name1 = getString(AlarmSASType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for (dataitem in datalist!!) {
                                if (dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }
                        }
                        PeripheralGroup.DC -> {
                            var name1: String
                            when (AlarmDCType.get(setting.value.toString().toInt())) {
                                else -> {
                                    name1 = getString(AlarmDCType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for (dataitem in datalist!!) {
                                if (dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }
                        }
                        PeripheralGroup.SQ -> {
                            var name1: String
                            when (AlarmSQType.get(setting.value.toString().toInt())) {
                                else -> {
                                    name1 = getString(AlarmSQType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for (dataitem in datalist!!) {
                                if (dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }
                        }
                        else -> {}
                    }

                }
                else -> {}
            }
        }
        else if(param == getString(R.string.setting_alarm_three))
        {
            when(id){
                // Third slot: only Alarm3Type is handled, with the same group mapping.
                SettingId.Alarm3Type ->{

                    mValue = setting.value.toString().toInt()
                    when (mModel.group) {
                        PeripheralGroup.SVT -> {
                            var name1: String
                            when (AlarmSVTType.get(setting.value.toString().toInt())) {
                                else -> {
                                    name1 = getString(AlarmSVTType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for (dataitem in datalist!!) {
                                if (dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }
                        }
                        PeripheralGroup.SPT -> {
                            var name1: String
                            when (AlarmSPType.get(setting.value.toString().toInt())) {
                                else -> {
                                    name1 = getString(AlarmSPType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for (dataitem in datalist!!) {
                                if (dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }
                        }
                        PeripheralGroup.SA -> {
                            var name1: String
                            when (AlarmSAType.get(setting.value.toString().toInt())) {
                                else -> {
                                    name1 = getString(AlarmSAType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for (dataitem in datalist!!) {
                                if (dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }
                        }
                        PeripheralGroup.SAS, PeripheralGroup.DS -> {
                            var name1: String
                            when (AlarmSASType.get(setting.value.toString().toInt())) {
                                else -> {
                                    name1 = getString(AlarmSASType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for (dataitem in datalist!!) {
                                if (dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }
                        }
                        PeripheralGroup.DC -> {
                            var name1: String
                            when (AlarmDCType.get(setting.value.toString().toInt())) {
                                else -> {
                                    name1 = getString(AlarmDCType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for (dataitem in datalist!!) {
                                if (dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }
                        }
                        PeripheralGroup.SQ -> {
                            var name1: String
                            when (AlarmSQType.get(setting.value.toString().toInt())) {
                                else -> {
                                    name1 = getString(AlarmSQType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for (dataitem in datalist!!) {
                                if (dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }
                        }
                        else -> {}
                    }

                }
                else -> {}
            }
        }
        else if(param == getString(R.string.setting_alarm_forth))
        {
            when(id){
                // Fourth slot: only Alarm4Type is handled; mValue is set before the group choice.
                SettingId.Alarm4Type ->{
                    mValue = setting.value.toString().toInt()
                    when (mModel.group) {
                        PeripheralGroup.SVT -> {
                            var name1: String
                            when (AlarmSVTType.get(setting.value.toString().toInt())) {
                                else -> {
                                    name1 = getString(AlarmSVTType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for (dataitem in datalist!!) {
                                if (dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }
                        }
                        PeripheralGroup.SPT -> {
                            var name1: String
                            when (AlarmSPType.get(setting.value.toString().toInt())) {
                                else -> {
                                    name1 = getString(AlarmSPType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for (dataitem in datalist!!) {
                                if (dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }
                        }
                        PeripheralGroup.SA -> {
                            var name1: String
                            when (AlarmSAType.get(setting.value.toString().toInt())) {
                                else -> {
                                    name1 = getString(AlarmSAType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for (dataitem in datalist!!) {
                                if (dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }
                        }
                        PeripheralGroup.SAS, PeripheralGroup.DS -> {
                            var name1: String
                            when (AlarmSASType.get(setting.value.toString().toInt())) {
                                else -> {
                                    name1 = getString(AlarmSASType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for (dataitem in datalist!!) {
                                if (dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }
                        }
                        PeripheralGroup.DC -> {
                            var name1: String
                            when (AlarmDCType.get(setting.value.toString().toInt())) {
                                else -> {
                                    name1 = getString(AlarmDCType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for (dataitem in datalist!!) {
                                if (dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }
                        }
                        PeripheralGroup.SQ -> {
                            var name1: String
                            when (AlarmSQType.get(setting.value.toString().toInt())) {
                                else -> {
                                    name1 = getString(AlarmSQType.get(setting.value.toString().toInt()).desc.toInt())
                                }
                            }
                            for (dataitem in datalist!!) {
                                if (dataitem.label == label) {
                                    dataitem.value = name1
                                    dataitem.setting = setting
                                }
                            }
                        }
                        else -> {}
                    }

                }
                else -> {}
        }
        }
        // An alarm type of 0 hides the remaining alarm rows, one per pass
        if(mValue == 0)
        {
            // Four passes, each removing at most one row. The inner loop stops right after a
            // removal because changing an ArrayList inside a for-each and then continuing would
            // throw ConcurrentModificationException. With rows type, operator, threshold, level,
            // actions, the passes remove operator, threshold, level and actions in that order; a
            // pass that finds none of these labels removes nothing.
            for( i in 0..3){
                for (dataitem in datalist!!) {
                        if(dataitem.label == getString(R.string.setting_alarm_operator)) {
                            datalist!!.remove(dataitem)
                            break
                        }
                        else  if(dataitem.label == getString(R.string.setting_alarm_threshold)) {
                            datalist!!.remove(dataitem)
                            break
                        }
                        else if(dataitem.label == getString(R.string.setting_alarm_level)) {
                            datalist!!.remove(dataitem)
                            break
                        }
                       else if(dataitem.label == getString(R.string.setting_alarm_actions)) {
                            datalist!!.remove(dataitem)
                            break
                        }
                }



                    }
            }
    }

    /**
     * Contract the host activity must implement; process_alarm receives the slot selector,
     * possibly null, after the rows are built.
     */
    interface alarmListener {
        fun process_alarm(str:String?)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? yields null for a host that does not implement alarmListener, and !! then throws
        // NullPointerException during attach.
        mListener = (context as? alarmListener)!!
    }


    /**
     * Handles one JSON message from "updateSetting": an object whose "settings" array holds
     * entries with integer id, type and len, a string name, and a non-null value. Each entry
     * becomes a PeripheralSetting and is applied in array order, so a later entry for the same id
     * overwrites the row text of an earlier one.
     */
    private val mSettingObserver = Observer<String> { json ->

        val jsonObject: JSONObject = JSONObject.parseObject(json)

        // A missing "settings" key gives null and the non-null cast throws; a non-array value
        // throws ClassCastException.
        var jsonArray = jsonObject.get("settings") as JSONArray

        // Entries are applied one at a time; an exception from a cast or a failed lookup stops the
        // remaining entries of the same message.
        for (i in 0 until jsonArray.size) {

            var arraydata: JSONObject = jsonArray.get(i) as JSONObject
            // fastjson parses JSON numbers that fit an int to Integer, so the Int casts hold for
            // id, type and len in that range; other number types make the cast throw
            // ClassCastException.
            val mPeripheralSetting = PeripheralSetting(SettingKey(
                arraydata.get("id") as Int,
                arraydata.get("name") as String,
                arraydata.get("type") as Int),
                0,0)

            mPeripheralSetting.len = arraydata.get("len") as Int

            // value keeps whatever type fastjson produced; later code reads it through toString,
            // so ids parsed as integers need integer text here.
            mPeripheralSetting.value = arraydata.get("value")!!

            println("--json--" + arraydata.get("id") + "--" + arraydata.get("len") + "--" +
                    arraydata.get("name") + "--" + arraydata.get("type") + "--" + arraydata.get("value") + "--")


            // The numeric id becomes a SettingId, and the model's settings table gives the label
            // resource for it; ids the model has no label for are skipped without touching any
            // row.
            var id = SettingId.get(mPeripheralSetting.key.id)
            var name_id = mModel.settings.ids[id]
            if(name_id!= null)
            {
                // Rows are matched on this text, so an update lands only if the model's resource
                // yields the same text as a row label from initAlarmView.
                var name = getString(name_id.toInt())
                updateData(id,name,mPeripheralSetting)
                // Refreshes after every applied entry, so a message with n labelled settings
                // triggers at least n full refreshes.
                alarmAdapter!!.notifyDataSetChanged()
            }
        }


    }

    private fun initPeripheralSettingEvent() {
        LiveEventBus.get("updateSetting", String::class.java)
            .observeForever(mSettingObserver)
    }

    override fun onDestroyView() {
        // Removes exactly the instance registered in onCreateView; mSettingObserver is a val, so
        // the same object is used both times.
        LiveEventBus.get("updateSetting", String::class.java)
            .removeObserver(mSettingObserver)
        super.onDestroyView()
    }



    /**
     * Opens a full-width multi-choice dialog at the bottom of the screen for the action bitmask.
     * Items and their bits depend on the group: SVT offers none plus bits 1, 2 and 4, SPT none
     * plus bits 1 and 256, and any other group none plus bit 1. mType starts at the given value
     * and is kept in step with each click, and only the positive button posts it.
     */
    fun showMutilAlertDialog(type: Int) {
        // ctx is null before onCreateView, in which case alertBuilder is null and the first !! on
        // it throws; after that !! the local val is smart-cast, which is why later calls need no
        // !!.
        val alertBuilder = ctx?.let { AlertDialog.Builder(it) }
        val items: Array<CharSequence>
        val itemChecked: BooleanArray
        // lv is captured by the click listeners but assigned only after create(); clicks can only
        // come from the shown dialog, by which time lv holds the dialog's ListView.
        var lv: ListView? = null
        mType = type
        when (mModel.group) {
            PeripheralGroup.SVT -> {
                items = arrayOf<CharSequence>(getString(R.string.setting_alarm_none),getString(R.string.setting_alarm_action_kind),getString(R.string.setting_alarm_action_kind1),getString(R.string.setting_alarm_action_kind2))
                itemChecked = booleanArrayOf(false, false, false,false)
                // Initial checks mirror the bits: SVT value 6 checks items 2 and 3 and leaves none
                // and item 1 unchecked, while value 0 checks only none.
                if (type == 0) {
                    itemChecked[0] = true
                    itemChecked[1] = false
                    itemChecked[2] = false
                    itemChecked[3] = false
                }
                if( (type and 1) == 1) { itemChecked[1] = true
                    itemChecked[0] = false }
                if( (type and 2) == 2) { itemChecked[2] = true
                    itemChecked[0] = false }
                if( (type and 4) == 4) { itemChecked[3] = true
                    itemChecked[0] = false }
                // The listener keeps mType as the sum of the checked items' bits: checking adds
                // the item's bit, unchecking subtracts it, and checking none resets it to 0. Each
                // click toggles exactly one item, so the sum stays in step with the checks, and
                // bits with no item keep their value until none is chosen.
                alertBuilder!!.setMultiChoiceItems(items, itemChecked) { dialog, which, isChecked ->
                    itemChecked[which] = isChecked //当选择某一个的时候，记录相应的选择状态
                    if (isChecked) {
                        when(which)
                        {
                            // Example: from 0, checking item 2 gives 2 and then checking item 3
                            // gives 6; checking none sets 0 and unchecks the rest.
                            0-> mType = 0
                            1-> mType += 1
                            2-> mType += 2
                            3-> mType += 4
                        }

                        // After any check, both the ListView and itemChecked are brought back in
                        // line with mType: 0 leaves only none checked, and any set bit unchecks
                        // none.
                        if (mType == 0) {
                            lv!!.setItemChecked(0,true)
                            lv!!.setItemChecked(1,false)
                            lv!!.setItemChecked(2,false)
                            lv!!.setItemChecked(3,false)


                            itemChecked[0] = true
                            itemChecked[1] = false
                            itemChecked[2] = false
                            itemChecked[3] = false

                        }

                        if ((mType and 1) == 1) {
                            lv!!.setItemChecked(1,true)
                            lv!!.setItemChecked(0,false)


                            itemChecked[1] = true
                            itemChecked[0] = false
                        }


                        if ((mType and 2) == 2) {
                            println("---type run 2")
                            lv!!.setItemChecked(2,true)
                            lv!!.setItemChecked(0,false)


                            itemChecked[2] = true
                            itemChecked[0] = false
                        }

                        if ((mType and 4) == 4) {
                            lv!!.setItemChecked(3,true)
                            lv!!.setItemChecked(0,false)


                            itemChecked[3] = true
                            itemChecked[0] = false
                        }
                    } else {
                        // Unchecking none has no case here, so mType is unchanged; if it is still
                        // 0, the block below checks none again, so none cannot be cleared while
                        // nothing else is selected.
                        when(which)
                        {
                            1-> mType -= 1
                            2-> mType -= 2
                            3-> mType -= 4
                        }

                        // Example: with mType 2, unchecking item 2 gives 0, and none is checked
                        // again automatically.
                        if (mType == 0) {
                            lv!!.setItemChecked(0,true)
                            lv!!.setItemChecked(1,false)
                            lv!!.setItemChecked(2,false)
                            lv!!.setItemChecked(3,false)


                            itemChecked[0] = true
                            itemChecked[1] = false
                            itemChecked[2] = false
                            itemChecked[3] = false

                        }
                    }


                }

            }
            // SPT's second action uses bit 256 rather than 2, so value 257 checks items 1 and 2,
            // and bits 2 and 4 have no item.
            PeripheralGroup.SPT -> {
                items = arrayOf<CharSequence>(getString(R.string.setting_alarm_none),getString(R.string.setting_alarm_action_kind),getString(R.string.setting_alarm_action_kind3))
                itemChecked = booleanArrayOf(false, false, false)
                if (type == 0) {
                    itemChecked[0] = true
                    itemChecked[1] = false
                    itemChecked[2] = false
                }
                if( (type and 1) == 1) { itemChecked[1] = true
                    itemChecked[0] = false }
                if( (type and 256) == 256) { itemChecked[2] = true
                    itemChecked[0] = false }
                alertBuilder!!.setMultiChoiceItems(items, itemChecked) { dialog, which, isChecked ->
                    itemChecked[which] = isChecked //当选择某一个的时候，记录相应的选择状态
                    if (isChecked) {
                        when(which)
                        {
                            0-> mType = 0
                            1-> mType += 1
                            // Item index 2 maps to bit 256: checking it while mType is 1 gives
                            // 257.
                            2-> mType += 256
                        }

                        if (mType == 0) {
                            println("---type run 0")
                            lv!!.setItemChecked(0,true)
                            lv!!.setItemChecked(1,false)
                            lv!!.setItemChecked(2,false)


                            itemChecked[0] = true
                            itemChecked[1] = false
                            itemChecked[2] = false
                        }

                        if ((mType and 1) == 1) {
                            lv!!.setItemChecked(1,true)
                            lv!!.setItemChecked(0,false)


                            itemChecked[1] = true
                            itemChecked[0] = false
                        }

                        if ((mType and 256) == 256) {
                            lv!!.setItemChecked(2,true)
                            lv!!.setItemChecked(0,false)


                            itemChecked[2] = true
                            itemChecked[0] = false
                        }
                    } else {
                        when(which)
                        {
                            1-> mType -= 1
                            2-> mType -= 256
                        }

                        if (mType == 0) {
                            println("---type run 0")
                            lv!!.setItemChecked(0,true)
                            lv!!.setItemChecked(1,false)
                            lv!!.setItemChecked(2,false)


                            itemChecked[0] = true
                            itemChecked[1] = false
                            itemChecked[2] = false
                        }
                    }


                }

            }
            else -> {
                // Only two items, with itemChecked computed in one step: value 0 checks none,
                // value 1 checks item 1, and a value such as 2 with neither 0 nor bit 1 leaves
                // both unchecked.
                items = arrayOf<CharSequence>(getString(R.string.setting_alarm_none),getString(R.string.setting_alarm_action_kind))
                itemChecked = booleanArrayOf(type == 0, (type and 1) == 1)

                alertBuilder!!.setMultiChoiceItems(items, itemChecked) { dialog, which, isChecked ->
                    itemChecked[which] = isChecked //当选择某一个的时候，记录相应的选择状态
                    if (isChecked) {
                        when(which)
                        {
                            0-> mType = 0
                            1-> mType += 1
                        }

                        if (mType == 0) {
                            lv!!.setItemChecked(0,true)
                            lv!!.setItemChecked(1,false)


                            itemChecked[0] = true
                            itemChecked[1] = false

                        }

                        if ((mType and 1) == 1) {
                            println("---type run 1")
                            lv!!.setItemChecked(1,true)
                            lv!!.setItemChecked(0,false)

                            itemChecked[1] = true
                            itemChecked[0] = false
                        }
                    } else {
                        when(which)
                        {
                            // Example: starting from value 3, unchecking item 1 leaves 2, which is
                            // not 0, so none is not checked again.
                            1-> mType -= 1
                        }

                        if (mType == 0) {
                            lv!!.setItemChecked(0,true)
                            lv!!.setItemChecked(1,false)


                            itemChecked[0] = true
                            itemChecked[1] = false

                        }
                    }

                }
            }
        }
        // save runs before dismiss, so the current mType is posted; cancel only dismisses, and the
        // next opening resets mType from the value passed in.
        alertBuilder.setPositiveButton(getString(R.string.general_sure)) { dialog, which ->
            save()
            alertDialog3!!.dismiss()
        }

        alertBuilder.setNegativeButton(getString(R.string.general_cancel)) { dialog, which ->
            alertDialog3!!.dismiss()
        }



        // create() builds the dialog so its ListView can be captured into lv before show().
        alertDialog3 = alertBuilder.create()
        lv = alertDialog3!!.listView

        // Buttons are looked up only after show(), since AlertDialog installs them when it is
        // first shown and getButton returns null before that.
        alertDialog3!!.show()
        alertDialog3!!.getButton(DialogInterface.BUTTON_NEGATIVE)
            .isAllCaps = false
        alertDialog3!!.getButton(DialogInterface.BUTTON_POSITIVE)
            .isAllCaps = false

        // The window is configured after show(): pinned to the bottom, full width, wrap-content
        // height, white background.
        val window = alertDialog3!!.window

        // 设置对话框在屏幕底部
        window!!.setGravity(Gravity.BOTTOM)

        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawableResource(R.color.lfile_white)

        var m = (ctx as ClientActivity).windowManager
        var wmlp = alertDialog3!!.window!!.attributes


        wmlp.width = LinearLayout.LayoutParams.MATCH_PARENT;   //设置为全屏宽度

        alertDialog3!!.window!!.setAttributes(wmlp);

    }

    /**
     * Builds the edit request for the actions setting: id, name, type and len come from the
     * actions row's setting, and value is the edited mType. Example: mType 5 yields an object
     * whose value is 5 and whose key fields are those of the last setting applied to that row.
     */
    private fun toJsonStr(): String? {
        // Expects all five rows with the actions row at index 4; a shorter list makes the index
        // throw, and a different label there returns null.
        if(datalist!![4].label == getString(R.string.setting_alarm_actions)){
            val itemJsonObject = JSONObject()
            itemJsonObject["id"] = datalist!![4].setting.key.id
            itemJsonObject["name"] = datalist!![4].setting.key.name
            itemJsonObject["type"] = datalist!![4].setting.key.type
            itemJsonObject["len"] = datalist!![4].setting.len
            itemJsonObject["value"] = mType
            return itemJsonObject.toJSONString()
        }

        return null

    }

    /**
     * Posts the JSON text, or null when toJsonStr found no actions row, on the "editSetting"
     * channel.
     */
    private fun save() {
        val str = toJsonStr()
        println("---action json $str")
        LiveEventBus
            .get<Any>("editSetting")
            .post(str);
    }


}
