/*
 * Shows a peripheral's settings as a list of rows and rebuilds the list when new data is
 * broadcast. initData parses a JSON string from the arguments into PeripheralSetting objects kept
 * in mySettings. It then picks a builder from the menu item and the model in Settings.Peripheral:
 * gateway models get grouped Gateway*Item rows, other models get one SensorSettingItem per listed
 * setting, and the alarm menu gets alarm and LED rows. Pull-to-refresh posts a request on the
 * event bus. An "updateSetting" reply refills mySettings, while "netSettings" and "alarmSettings"
 * rebuild from the cached list. initView dereferences view and uses viewLifecycleOwner, so it
 * needs a created view.
 */
package com.ixvolix.toolbox.module.main.fragment

import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.base.fragment.BaseVMFragment
import com.ixvolix.toolbox.base.vm.BaseViewModel
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.constant.SettingKey
import com.ixvolix.toolbox.ext.errorToast
import com.ixvolix.toolbox.module.main.activity.ClientActivity
import com.ixvolix.toolbox.module.main.adapter.PeripheralSettingBinderAdapter
import com.ixvolix.toolbox.module.main.binder.GatewayApnItem
import com.ixvolix.toolbox.module.main.binder.GatewayIpItem
import com.ixvolix.toolbox.module.main.binder.GatewayModbusItem
import com.ixvolix.toolbox.module.main.binder.GatewayMqttItem
import com.ixvolix.toolbox.module.main.binder.GatewayNtpItem
import com.ixvolix.toolbox.module.main.binder.GatewaySystemItem
import com.ixvolix.toolbox.module.main.binder.GatewayWifiItem
import com.ixvolix.toolbox.module.main.binder.SensorSettingItem
import com.ixvolix.toolbox.module.main.event.PeripheralRefreshSettingEvent
import com.ixvolix.toolbox.module.main.model.AlarmLed
import com.ixvolix.toolbox.module.main.model.AlarmLed2
import com.ixvolix.toolbox.module.main.model.AlarmLedCnt
import com.ixvolix.toolbox.module.main.model.AlarmLedLast
import com.ixvolix.toolbox.module.main.model.MeshMode
import com.ixvolix.toolbox.module.main.model.Period2
import com.ixvolix.toolbox.module.main.model.Periods
import com.ixvolix.toolbox.module.main.model.PeripheralGroup
import com.ixvolix.toolbox.module.main.model.PeripheralModel
import com.ixvolix.toolbox.module.main.model.PeripheralSetting
import com.ixvolix.toolbox.module.main.model.SettingId
import com.ixvolix.toolbox.module.main.model.SystemMode
import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Every rebuild path clears or appends to the same adapter, so the rows on screen always come from
 * whichever path ran last.
 */
class BlankSettingsFragment : BaseVMFragment() {
    /**
     * Raw JSON text read from the "deviceSettings" argument; it must be an object holding a
     * "settings" array.
     */
    private var mSettingsParam: String? = null
    /**
     * Chooses the build path in initData: "SensorsItem" and "AlarmItem" are matched exactly, and
     * any other value, null included, falls through to the network path.
     */
    private var mMenuItemParam: String? = null
    private val mViewModel: PeripheralViewModel by viewModel()
    /**
     * Built lazily on first use, so initRecyclerView and the builders share one instance.
     */
    private val mAdapter by lazy { PeripheralSettingBinderAdapter(this) }
    /**
     * Parsed settings shared by every path. initData and mSettingObserver refill it from JSON,
     * while the net and alarm observers only read it, so those two show whatever the last parse
     * left here.
     */
    private var mySettings: MutableList<PeripheralSetting> = mutableListOf()
    /**
     * Starts at 0 and is set to 1 when the refresh layout is configured.
     */
    private var mMenuResh: Int? = 0


    override fun getLayoutRes() = R.layout.fragment_peripheral_setting

    override fun getViewModel(): BaseViewModel = mViewModel

    /**
     * The order is setup only: the list and refresh layout are wired before the three bus
     * observers are attached, and the observers write into that list.
     */
    override fun initView() {
        setHasOptionsMenu(true)
        initRecyclerView()
        initRefreshLayout()
        initPeripheralSettingEvent()
        initPeripheralNetEvent()
        initPeripheralAlarmEvent()
    }

    override fun initData() {
        // getSerializable returns null for a missing key, and the non-null String cast then
        // throws, so both keys must be present whenever arguments are supplied.
        arguments?.let {
            mSettingsParam = it.getSerializable("deviceSettings") as String
            mMenuItemParam = it.getSerializable("MenuItem") as String

        }

        // Parses the whole payload once; the cast on the next line throws if the "settings" key is
        // missing or holds something other than an array.
        val datas: JSONObject = JSONObject.parseObject(mSettingsParam)
        val array2 = datas.get("settings") as JSONArray

        // Each element needs integer id, type and len fields, a string name and a non-null value.
        // The casts throw on a wrong type, and the debug print's !! throws on any absent field.
        for (i in 0 until array2.size) {
            val json2 = array2.get(i) as JSONObject
            // The key is built from the element's id, name and type; len and value are assigned
            // right after construction from the same element.
            val mPeripheralSetting = PeripheralSetting(
                SettingKey(
                    json2.get("id") as Int,
                    json2.get("name") as String,
                    json2.get("type") as Int), 0, 0)


            mPeripheralSetting.len = json2.get("len") as Int
            mPeripheralSetting.value = json2.get("value") as Any
            System.out.println("--json--"+json2.get("id")!!+"--"+json2.get("len")!!+"--"+json2.get("name")!!+"--"+json2.get("type")!!+"--"+json2.get("value")!!+"--")
            mySettings.add(mPeripheralSetting)
        }

        // Example: "AlarmItem" builds alarm rows, "SensorsItem" builds model-specific sensor or
        // gateway rows, and "Net" or null reaches the final branch.
        if(mMenuItemParam=="SensorsItem") {
            System.out.println("SensorsItem")
            // Clearing first keeps a second call from appending duplicate rows after earlier ones.
            mAdapter.data.clear()
            // The model comes from the global Settings, not from the parsed JSON, so both must
            // describe the same device.
            val model = PeripheralModel.getModel(Settings.Peripheral.model)


            // The ten GU100 variants share the gateway layout. UNKNOWN shows a toast and leaves
            // the list empty, and every other model goes through the per-setting sensor builder.
            when (model) {
                PeripheralModel.GU100S,
                PeripheralModel.GU100P,
                PeripheralModel.GU100X,
                PeripheralModel.GU100WB,
                PeripheralModel.GU100EB,
                PeripheralModel.GU100EBS,
                PeripheralModel.GU100SX,
                PeripheralModel.GU100PX,
                PeripheralModel.GU100T,
                PeripheralModel.GU100_4G -> {

                    initGU100Settings(mySettings)

                }
                PeripheralModel.UNKNOWN -> {
                    errorToast("Unknown device type.")
                }
                else -> {
                    initSensorSettings(model, mySettings)
                }
            }

            // data.clear() edits the backing list directly and raises no notification, so a full
            // refresh keeps the RecyclerView in step with the cleared and refilled data.
            mAdapter.notifyDataSetChanged()
        }else if(mMenuItemParam=="AlarmItem"){

            // Alarm rows come from the same parsed list whatever the device model.
            initAlarmettings(mySettings)

        }else{
            System.out.println("netItem")

            // The network path clears old rows for the same reason as the sensor path.
            mAdapter.data.clear()
            val model = PeripheralModel.getModel(Settings.Peripheral.model)


            // Gateway models reuse the gateway grouping here. All other known models go to
            // initDS140Settings, whose own model check then takes its non-gateway branch and
            // disables pull-to-refresh.
            when (model) {
                PeripheralModel.GU100S,
                PeripheralModel.GU100P,
                PeripheralModel.GU100X,
                PeripheralModel.GU100WB,
                PeripheralModel.GU100EB,
                PeripheralModel.GU100EBS,
                PeripheralModel.GU100SX,
                PeripheralModel.GU100PX,
                PeripheralModel.GU100T,
                PeripheralModel.GU100_4G -> {

                    initGU100Settings(mySettings)

                }
                PeripheralModel.UNKNOWN -> {
                    errorToast("Unknown device type.")
                }
                else -> {
                    initDS140Settings(mySettings)
                }
            }

            mAdapter.notifyDataSetChanged()

        }
    }

    /**
     * Adds this fragment's menu items to the host's options menu; setHasOptionsMenu(true) in
     * initView is what makes the host call this.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_blank_settings, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The reset action casts the host to ClientActivity, which throws ClassCastException under any
     * other host. Its return value is whatever the superclass reports, so the click is not marked
     * handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.item_blank_ret -> {
            (mActivity as ClientActivity).reset()
            super.onOptionsItemSelected(item)

        }
        else -> {

            super.onOptionsItemSelected(item)
        }
    }

    /** 初始化RV */
    private fun initRecyclerView() {
        // view!! throws if the fragment's view has not been created yet, which is why this runs
        // from initView.
        view!!.findViewById<RecyclerView>(R.id.mRecyclerView).run {
            layoutManager = LinearLayoutManager(mActivity)
            adapter = mAdapter
        }


    }

    /** 初始化SRL */
    private fun initRefreshLayout() {

        // Only pull-down refresh is used; load-more is turned off so the list never asks for a
        // next page.
        view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableLoadMore(false)
        mMenuResh = 1

        // A pull posts PeripheralRefreshSettingEvent(1) on "refreshSetting" and does not stop the
        // spinner itself. The spinner stops when mSettingObserver or mNetObserver calls
        // finishRefresh after an answer arrives.
        view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener {
            LiveEventBus.get<Any>("refreshSetting").post(PeripheralRefreshSettingEvent(1))
        }

    }

    /**
     * Only settings whose id appears in model.settings.ids get a row, and that map supplies the
     * default label. Many cases then replace the label with a fixed string or reformat the value.
     * Setting order in the list decides row order.
     */
    private fun initSensorSettings(model: PeripheralModel, settings: List<PeripheralSetting>) {

        // Logs every setting at error level, with the key's string form as the tag.
        settings.forEach { setting ->

            Log.e(setting.key.toString(), setting.value.toString())

            val id = SettingId[setting.key.id]
            // return@forEach skips just this setting and the loop continues; ids the model does
            // not list never reach the when.
            val descRes = model.settings.ids[id] ?: return@forEach
            val label = getString(descRes)
            when (id) {
                SettingId.SystemMode -> {
                    var type = ""

                    // Model "HR-WUT" differs only in the string used for the work mode; every
                    // other code maps to the same strings in both branches.
                    if (model.model == "HR-WUT") {

                        // toString().toInt() throws NumberFormatException if the value is not a
                        // plain integer, for example "1.0" or text.
                        val my_state = setting.value.toString().toInt()

                        if (my_state == SystemMode.Work.id) {
                            type = getString(R.string.setting_system_mode_work2)
                        } else if (my_state == SystemMode.Inspection.id) {
                            type = getString(R.string.setting_system_mode_inspection)
                        } else if (my_state == SystemMode.Offline.id) {
                            type = getString(R.string.setting_system_mode_offline)
                        } else if (my_state == SystemMode.Patrol.id) {
                            type = getString(R.string.setting_system_mode_patrol)
                        } else if (my_state == SystemMode.Display.id) {
                            type = getString(R.string.setting_system_mode_display)
                        } else {
                            // Any code that matches none of the five SystemMode ids shows this
                            // fixed text.
                            type = "Unknown device type"
                        }

                        mAdapter.addData(SensorSettingItem(label, type, setting))

                    } else {

                        // Same parse as the HR-WUT branch, with the same exception on a
                        // non-integer value.
                        val mStates = setting.value.toString().toInt()

                        if (mStates == SystemMode.Work.id) {
                            type = getString(R.string.setting_system_mode_work)
                        } else if (mStates == SystemMode.Inspection.id) {
                            type = getString(R.string.setting_system_mode_inspection)
                        } else if (mStates == SystemMode.Offline.id) {
                            type = getString(R.string.setting_system_mode_offline)
                        } else if (mStates == SystemMode.Patrol.id) {
                            type = getString(R.string.setting_system_mode_patrol)
                        } else if (mStates == SystemMode.Display.id) {
                            type = getString(R.string.setting_system_mode_display)
                        } else {
                            type = "Unknown device type"
                        }


                        mAdapter.addData(SensorSettingItem(label, type, setting))

                    }
                }

                SettingId.InspectionFlags -> {
                    // Example: 1 shows the static-samples text, while 0, 2 or any other integer
                    // shows the dynamic text.
                    val mStates = setting.value.toString().toInt()
                    var value = ""
                    if (mStates == 1) {
                        value = getString(R.string.setting_samples_static_mode)
                    } else {
                        value = getString(R.string.setting_samples_dynamic_mode)
                    }


                    mAdapter.addData(SensorSettingItem(label, value, setting))
                }


                // Rows appear only for groups SA, SPT, ST and SIT, formatted as a period with
                // units; any other group gets no row for this setting.
                SettingId.CommunicationPeriod -> {
                    if ((model.group != PeripheralGroup.SA) && (model.group != PeripheralGroup.SPT) && (model.group != PeripheralGroup.ST) && (model.group != PeripheralGroup.SIT)) {

                    } else {
                        mAdapter.addData(getPeriodSettingItem(label, setting))
                    }
                }

                // Same group gate and period formatting as the first communication period.
                SettingId.CommunicationPeriod2 -> {
                    if ((model.group != PeripheralGroup.SA) && (model.group != PeripheralGroup.SPT) && (model.group != PeripheralGroup.ST) && (model.group != PeripheralGroup.SIT)) {

                    } else {
                        mAdapter.addData(getPeriodSettingItem(label, setting))
                    }
                }

                // Same group gate; the offset is also shown as a period with units.
                SettingId.CommunicationOffset -> {
                    if ((model.group != PeripheralGroup.SA) && (model.group != PeripheralGroup.SPT) && (model.group != PeripheralGroup.ST) && (model.group != PeripheralGroup.SIT)) {

                    } else {
                        mAdapter.addData(getPeriodSettingItem(label, setting))
                    }
                }

                // Same group gate and period formatting as the communication periods.
                SettingId.InspectionPeriod -> {
                    if ((model.group != PeripheralGroup.SA) && (model.group != PeripheralGroup.SPT) && (model.group != PeripheralGroup.ST) && (model.group != PeripheralGroup.SIT)) {

                    } else {
                        mAdapter.addData(getPeriodSettingItem(label, setting))
                    }
                }

                // Here the gate is inverted. Groups outside SA, SPT, ST and SIT get the raw value
                // under the config5 label, and SVT, DC, SAS or SQ add a second row with the same
                // value under the config1 label. SA, SPT, ST and SIT get the formatted period.
                SettingId.SamplePeriod -> {
                    if ((model.group != PeripheralGroup.SA) && (model.group != PeripheralGroup.SPT) && (model.group != PeripheralGroup.ST) && (model.group != PeripheralGroup.SIT)) {

                        mAdapter.addData(  SensorSettingItem(getString(R.string.sensor_group_config5),setting.value.toString(), setting))

                        if ((model.group != PeripheralGroup.SVT) && (model.group != PeripheralGroup.DC) && (model.group != PeripheralGroup.SAS) && (model.group != PeripheralGroup.SQ)) {

                        } else {

                            mAdapter.addData(  SensorSettingItem(getString(R.string.sensor_group_config1),setting.value.toString(), setting))
                        }

                    } else {
                        mAdapter.addData(getPeriodSettingItem(label, setting))
                    }
                }

                // One setting yields two rows with the same raw value: a network-config heading
                // row and the channel 1 row. Channels 2 to 8 each add a single row.
                SettingId.ChannelEnabled -> {
                    mAdapter.addData(  SensorSettingItem(getString(R.string.settings_group_netconfig),setting.value.toString(), setting))
                    mAdapter.addData(  SensorSettingItem(getString(R.string.operation_channel_1),setting.value.toString(), setting))
                }

                SettingId.ChannelEnabled2 -> {
                    mAdapter.addData(  SensorSettingItem(getString(R.string.operation_channel_2),setting.value.toString(), setting))
                }
                SettingId.ChannelEnabled3 -> {
                    mAdapter.addData(  SensorSettingItem(getString(R.string.operation_channel_3),setting.value.toString(), setting))
                }
                SettingId.ChannelEnabled4 -> {
                    mAdapter.addData(  SensorSettingItem(getString(R.string.operation_channel_4),setting.value.toString(), setting))
                }
                SettingId.ChannelEnabled5 -> {
                    mAdapter.addData(  SensorSettingItem(getString(R.string.operation_channel_5),setting.value.toString(), setting))
                }
                SettingId.ChannelEnabled6 -> {
                    mAdapter.addData(  SensorSettingItem(getString(R.string.operation_channel_6),setting.value.toString(), setting))
                }
                SettingId.ChannelEnabled7 -> {
                    mAdapter.addData(  SensorSettingItem(getString(R.string.operation_channel_7),setting.value.toString(), setting))
                }
                SettingId.ChannelEnabled8 -> {
                    mAdapter.addData(  SensorSettingItem(getString(R.string.operation_channel_8),setting.value.toString(), setting))
                }

                SettingId.ProvisioningMode -> {
                    var type_mode = ""

                    // Example: a value equal to MeshMode.TimeMode.id shows
                    // setting_provision_mode2. Unmatched codes show the fixed unknown text, and a
                    // non-integer value throws during the parse.
                    val setMeshMode=setting.value.toString().toInt()

                    if (setMeshMode == MeshMode.GroupingMode.id) {
                        type_mode =
                            getString(R.string.setting_provision_mode1)

                    } else if (setMeshMode == MeshMode.TimeMode.id) {
                        type_mode =

                            getString(R.string.setting_provision_mode2)

                    } else if (setMeshMode == MeshMode.ContinuousMode.id) {
                        type_mode =

                            getString(R.string.setting_provision_mode3)

                    } else if (setMeshMode == MeshMode.BroadcastMode.id) {
                        type_mode =

                            getString(R.string.setting_provision_mode4)

                    } else if (setMeshMode == MeshMode.BroadcastMode2.id) {
                        type_mode =

                            getString(R.string.setting_provision_mode5)

                    } else if (setMeshMode == MeshMode.TriggerMode.id) {
                        type_mode =

                            getString(R.string.setting_provision_mode6)

                    } else {
                        type_mode = "Unknown device type"
                    }

                    mAdapter.addData(SensorSettingItem(label, type_mode, setting))
                }

                // The fixed config labels in this run of cases replace the label from the model
                // map, and the value is shown unformatted.
                SettingId.BaseFrequency -> {
                    mAdapter.addData(  SensorSettingItem(getString(R.string.sensor_group_config0),setting.value.toString(), setting))

                }

                SettingId.LargerEnable -> {
                    mAdapter.addData(  SensorSettingItem(getString(R.string.sensor_group_config2),setting.value.toString(), setting))
                }

                SettingId.AlarmPeriod -> {
                    mAdapter.addData(  SensorSettingItem(getString(R.string.sensor_group_config3),setting.value.toString(), setting))
                }

                SettingId.MqttIsEnabled -> {
                    mAdapter.addData(  SensorSettingItem(getString(R.string.sensor_group_config4),setting.value.toString(), setting))
                }

                SettingId.BaudRate -> {
                    mAdapter.addData(  SensorSettingItem(getString(R.string.sensor_group_config6),setting.value.toString(), setting))
                }

                SettingId.LORA_TX_FREQUENCY -> {
                    mAdapter.addData(  SensorSettingItem(getString(R.string.sensor_group_config7),setting.value.toString(), setting))
                }

                SettingId.HartId -> {
                    mAdapter.addData(  SensorSettingItem(getString(R.string.sensor_group_config8),setting.value.toString(), setting))
                }

                // These ids are recognised but yield no row in this view, even when the model's
                // map lists them.
                SettingId.ModbusProtobuf,
                SettingId.DeviceId,
                SettingId.ObjectRadius,
                SettingId.ObjectLength,
                SettingId.LengthRod,
                SettingId.SpeedObject,
                SettingId.InitialPeriod,
                SettingId.ClampedLength,
                SettingId.InitialLength,
                SettingId.PeriodCoef,
                SettingId.ElasticityModules,
                SettingId.SectionalArea,
                SettingId.ScanMode,
                SettingId.SpeedObject2,
                SettingId.InitialPeriod2,
                SettingId.ClampedLength2,
                SettingId.InitialLength2,
                SettingId.PeriodCoef2,
                SettingId.ElasticityModules2,
                SettingId.SectionalArea2,
                SettingId.ScanMode2,
                SettingId.SpeedObject3,
                SettingId.InitialPeriod3,
                SettingId.ClampedLength3,
                SettingId.InitialLength3,
                SettingId.PeriodCoef3,
                SettingId.ElasticityModules3,
                SettingId.SectionalArea3,
                SettingId.ScanMode3,
                SettingId.SpeedObject4,
                SettingId.InitialPeriod4,
                SettingId.ClampedLength4,
                SettingId.InitialLength4,
                SettingId.PeriodCoef4,
                SettingId.ElasticityModules4,
                SettingId.SectionalArea4,
                SettingId.ScanMode4,
                SettingId.SpeedObject5,
                SettingId.InitialPeriod5,
                SettingId.ClampedLength5,
                SettingId.InitialLength5,
                SettingId.PeriodCoef5,
                SettingId.ElasticityModules5,
                SettingId.SectionalArea5,
                SettingId.ScanMode5,
                SettingId.SpeedObject6,
                SettingId.InitialPeriod6,
                SettingId.ClampedLength6,
                SettingId.InitialLength6,
                SettingId.PeriodCoef6,
                SettingId.ElasticityModules6,
                SettingId.SectionalArea6,
                SettingId.ScanMode6,
                SettingId.SpeedObject7,
                SettingId.InitialPeriod7,
                SettingId.ClampedLength7,
                SettingId.InitialLength7,
                SettingId.PeriodCoef7,
                SettingId.ElasticityModules7,
                SettingId.SectionalArea7,
                SettingId.ScanMode7,
                SettingId.SpeedObject8,
                SettingId.InitialPeriod8,
                SettingId.ClampedLength8,
                SettingId.InitialLength8,
                SettingId.PeriodCoef8,
                SettingId.ElasticityModules8,
                SettingId.SectionalArea8,
                SettingId.ScanMode8,
                SettingId.RatePeriodFirst2,
                SettingId.RatePeriodSecond2,
                SettingId.RatePeriodFirst3,
                SettingId.RatePeriodSecond3,
                SettingId.RatePeriodFirst4,
                SettingId.RatePeriodSecond4,
                SettingId.ObjTempK1,
                SettingId.ObjTempK2,
                SettingId.RodTempK1,
                SettingId.RodTempK2,
                SettingId.RatePeriod,
                SettingId.RatePeriod2,
                SettingId.VelIsDisable,
                SettingId.DisIsDisable,
                SettingId.EnvIsDisable,
                SettingId.GainSelect,
                SettingId.DenEnable,
                SettingId.MOUNTE,
                SettingId.SamplePeriod2,
                SettingId.VibrationKX,
                SettingId.VibrationKY,
                SettingId.VibrationKZ,
                SettingId.TRIGGER_PERIOD,
                SettingId.TRIGGER_DELAY,
                SettingId.TRIGGER_ACTION,
                SettingId.ON_THRESHOID,
                SettingId.OFF_THRESHOID,
                SettingId.ANGLE_TRIGGER_PERIOD,
                SettingId.ANGLE_TRIGGER_DURATION,
                SettingId.ANGLE_TRIGGER_DELAY,
                SettingId.ANGLE_TRIGGER_ACTION,
                SettingId.ANGLE_ON_THRESHOID,
                SettingId.ANGLE_OFF_THRESHOID,
                SettingId.DisMode,
                SettingId.ACQUISITION_MODE,
                SettingId.ACC3_XY_ENABLE,
                SettingId.ACC3_XY_ENABLE2,
                SettingId.ACC1_Z_ENABLE,
                SettingId.ACC1_Z_ENABLE2,
                SettingId.PeriodIsEnabled,
                SettingId.Acc3IsAuto,
                SettingId.IsDemoMode,
                SettingId.BoltIsDemoMode,
                SettingId.Odr,
                SettingId.Samples,
                SettingId.ACC3_XY_RANGE,
                SettingId.ACC3_XY_RANGE2,
                SettingId.Acc3Range2,
                SettingId.Acc3Range,
                SettingId.ACC3_XY_ODR,
                SettingId.ACC3_XY_ODR2,
                SettingId.Acc3Odr,
                SettingId.Acc3Odr2,
                SettingId.ACC3_XY_SAMPLE,
                SettingId.ACC3_XY_SAMPLE2,
                SettingId.Acc3Samples2,
                SettingId.ACC1_Z_ODR,
                SettingId.ACC1_Z_ODR2,
                SettingId.Acc1Odr,
                SettingId.Acc1Samples,
                SettingId.Acc1Odr2,
                SettingId.ACC1_Z_SAMPLE,
                SettingId.ACC1_Z_SAMPLE2,
                SettingId.Acc1Samples2,
                SettingId.ACC3_XY_POINTS1,
                SettingId.ACC3_XY_POINTS2,
                SettingId.ACC3_XY_POINTS3,
                SettingId.ACC1_Z_POINTS1,
                SettingId.ACC1_Z_POINTS2,
                SettingId.ACC1_Z_POINTS3,
                SettingId.Acc3Samples,
                SettingId.SecondaryPeriod,
                SettingId.Alarm1Level,
                SettingId.Alarm2Level,
                SettingId.Alarm3Level,
                SettingId.Alarm4Level,
                SettingId.Alarm1Actions,
                SettingId.Alarm2Actions,
                SettingId.Alarm3Actions,
                SettingId.Alarm4Actions,
                SettingId.Alarm1Operator,
                SettingId.Alarm2Operator,
                SettingId.Alarm3Operator,
                SettingId.Alarm4Operator,
                SettingId.Alarm1Threshold,
                SettingId.Alarm2Threshold,
                SettingId.Alarm3Threshold,
                SettingId.Alarm4Threshold,
                SettingId.Alarm1Type,
                SettingId.Alarm2Type,
                SettingId.Alarm3Type,
                SettingId.Alarm4Type,
                SettingId.LedOnTime1,
                SettingId.LedOnTime2,
                SettingId.LedBlinkCnt,
                SettingId.LedBlinkCnt2,
                SettingId.LedBlinkCnt3,
                SettingId.LedLastTime,
                SettingId.LedLastTime2,
                SettingId.LedLastTime3,
                SettingId.APN_NAME,
                SettingId.APN_PWD,
                SettingId.APN,
                SettingId.PrimaryDns2,
                SettingId.MqttAddr,
                SettingId.MqttName,
                SettingId.MqttPwd,
                SettingId.HartKey,
                SettingId.LORA_RX_FREQUENCY,
                SettingId.LORA_REGION,
                SettingId.LORA_FREQUENCY,
                SettingId.LORA_MODE,
                SettingId.LORA_NETWORK,
                SettingId.LORA_DEV_EUI,
                SettingId.LORA_APP_EUI,
                SettingId.LORA_ADDR,
                SettingId.LORA_KEY,
                SettingId.Qos,
                SettingId.LORA_FLAG,
                SettingId.LORA_ACK,
                SettingId.ModbusAddr -> Unit

                else -> {
                    // Any other id the model lists is shown with its model label and its raw value
                    // object, unformatted.
                    mAdapter.addData(SensorSettingItem(label, setting.value, setting))
                }
            }
        }
    }

    /**
     * Each gateway group row is built from the whole list and triggered by one anchor id, so rows
     * follow the anchors' order in the data, and an anchor that appears twice adds its group
     * twice. Settings that are not anchors are read only through the builders.
     */
    private fun initGU100Settings(settings: List<PeripheralSetting>) {
        settings.forEach { setting ->

            Log.e(setting.key.toString(), setting.value.toString())

            when (SettingId[setting.key.id]) {
                SettingId.SystemMode -> {
                    // The system group is built once per SystemMode entry, from all settings
                    // rather than from this entry alone.
                    mAdapter.addData(GatewaySystemItem.buildFromSettings(settings))
                }

                SettingId.NetWorkMode -> {
                    // Looks up the first NetWorkMode entry, which exists because this branch was
                    // reached; with duplicates it always reads the first.
                    settings.first { it.key.id == SettingId.NetWorkMode.code }
                        .let {
                            System.out.println("network code:" + it.value)
                            // value is compared as a boxed object, so only Int values match.
                            // Codes: 0 → mode1 text, 1 → mode2 text, 2 → Wi-Fi, 3 → NB, 4 →
                            // LoraWan, 5 → Private 4G. Any other value, including a Long 1, falls
                            // back to mode1, so 7 shows mode1.
                            val networkLorN =
                                if (it.value == 1) {
                                    getString(R.string.setting_network_mode2)
                                } else if (it.value == 0) {
                                    getString(R.string.setting_network_mode1)
                                } else if (it.value == 2) {
                                    "Wi-Fi"
                                } else if (it.value == 3) {
                                    "NB"
                                } else if (it.value == 4) {
                                    "LoraWan"
                                }
                                else if(it.value == 5){
                                    "Private 4G"
                                } else {
                                    getString(R.string.setting_network_mode1)
                                }
                            mAdapter.addData(
                                SensorSettingItem(
                                    getString(R.string.setting_net_wan),
                                    networkLorN,
                                    it
                                )
                            )
                        }
                }

                SettingId.APN -> {
                    // The APN and IP groups are left out when the current model's string form is
                    // "GU100T".
                    if(  PeripheralModel.getModel(Settings.Peripheral.model).toString()!="GU100T") {
                        mAdapter.addData(GatewayApnItem.buildFromSettings(settings))
                    }
                }
                SettingId.PrimaryDns -> {
                    if(  PeripheralModel.getModel(Settings.Peripheral.model).toString()!="GU100T") {
                        mAdapter.addData(GatewayIpItem.buildFromSettings(settings))
                    }
                }

                // MQTT, Wi-Fi, Modbus and NTP groups are keyed on their anchor ids, with no model
                // check.
                SettingId.MqttAddr -> {
                    mAdapter.addData(GatewayMqttItem.buildFromSettings(settings))
                }

                SettingId.WifiSsid -> {
                    mAdapter.addData(GatewayWifiItem.buildFromSettings(settings))
                }

                SettingId.ModbusAddr -> {
                    mAdapter.addData(GatewayModbusItem.buildFromSettings(settings))
                }

                SettingId.NtpAddr -> {
                    mAdapter.addData(GatewayNtpItem.buildFromSettings(settings))
                }

                else -> {
                }
            }
        }
    }

    /**
     * Parses the value as a Long and asks Periods for a unit form. When Periods returns null, the
     * value is instead parsed as an Int with a millisecond unit, so a value outside Int range
     * throws there.
     */
    private fun getPeriodSettingItem(label: String, setting: PeripheralSetting): SensorSettingItem {
        val period = Periods.parseToPeriod(setting.value.toString().toLong())
        return if (period != null) {
            SensorSettingItem(
                label,
                "${period.value.toLong()} ${getString(period.unitRes)}",
                setting
            )
        } else {
            SensorSettingItem(
                label,
                "${setting.value.toString().toInt()} ${getString(R.string.unit_millisecond)}",
                setting
            )
        }
    }

    /**
     * Works like getPeriodSettingItem but converts through Period2, with the same millisecond
     * fallback and Int parse.
     */
    private fun getPeriod2SettingItem(label: String, setting: PeripheralSetting): SensorSettingItem {
        val period = Period2.parseToPeriod(setting.value.toString().toLong())
        return if (period != null) {
            SensorSettingItem(
                label,
                "${period.value.toLong()} ${getString(period.unitRes)}",
                setting
            )
        } else {
            SensorSettingItem(
                label,
                "${setting.value.toString().toInt()} ${getString(R.string.unit_millisecond)}",
                setting
            )
        }
    }

    /**
     * Gateway models get IP, APN, MQTT, Modbus and NTP groups in that fixed order, built from the
     * whole list regardless of which ids are present. The model is read again from Settings, so
     * callers need not check it first.
     */
    private fun initDS140Settings(settings: List<PeripheralSetting>) {
        val model = PeripheralModel.getModel(Settings.Peripheral.model)
        when (model) {
            PeripheralModel.GU100S,
            PeripheralModel.GU100P,
            PeripheralModel.GU100X,
            PeripheralModel.GU100WB,
            PeripheralModel.GU100EB,
            PeripheralModel.GU100EBS,
            PeripheralModel.GU100SX,
            PeripheralModel.GU100PX,
            PeripheralModel.GU100T,
            PeripheralModel.GU100_4G -> {
                mAdapter.addData(GatewayIpItem.buildFromSettings(settings))

                mAdapter.addData(GatewayApnItem.buildFromSettings(settings))
                mAdapter.addData(GatewayMqttItem.buildFromSettings(settings))
                mAdapter.addData(GatewayModbusItem.buildFromSettings(settings))


                mAdapter.addData(GatewayNtpItem.buildFromSettings(settings))

            }
            else -> {
                // Pull-to-refresh stays off for non-gateway models until mSettingObserver turns it
                // back on.
                view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).isEnabled = false

                // Non-gateway models show only APN, MQTT and IP groups, in that order.
                mAdapter.addData(GatewayApnItem.buildFromSettings(settings))
                mAdapter.addData(GatewayMqttItem.buildFromSettings(settings))
                mAdapter.addData(GatewayIpItem.buildFromSettings(settings))
            }
        }
    }

    /**
     * Handles an "updateSetting" payload with the same shape as the argument JSON. It refills
     * mySettings and rebuilds rows through the sensor or gateway path, whatever mMenuItemParam is,
     * then stops the refresh spinner.
     */
    private val mSettingObserver = Observer<String> { _string ->

        mySettings.clear()

        val jsonStr = _string
        val datas: JSONObject = JSONObject.parseObject(jsonStr)
        // 解析json数组
        val array2 = datas.get("settings") as JSONArray
        // Each element must satisfy the same field rules as in initData, or the casts and !!
        // throw.
        for (i in 0 until array2.size) {
            val json2 = array2.get(i) as JSONObject
            val mPeripheralSetting = PeripheralSetting(
                SettingKey(
                    json2.get("id") as Int,
                    json2.get("name") as String,
                    json2.get("type") as Int), 0, 0)


            mPeripheralSetting.len = json2.get("len") as Int
            mPeripheralSetting.value = json2.get("value") as Any
            System.out.println("--json--"+json2.get("id")!!+"--"+json2.get("len")!!+"--"+json2.get("name")!!+"--"+json2.get("type")!!+"--"+json2.get("value")!!+"--")
            mySettings.add(mPeripheralSetting)
        }

        // Clears rows directly; the notifyDataSetChanged below covers this change.
        mAdapter.data.clear()

        // Re-enables pull-to-refresh, which initDS140Settings and initAlarmettings can switch off.
        view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).isEnabled = true

        val model = PeripheralModel.getModel(Settings.Peripheral.model)

        // Same model split as initData's sensor path: gateway variants, UNKNOWN with a toast, and
        // all other models.
        when (model) {
            PeripheralModel.GU100S,
            PeripheralModel.GU100P,
            PeripheralModel.GU100X,
            PeripheralModel.GU100WB,
            PeripheralModel.GU100EB,
            PeripheralModel.GU100EBS,
            PeripheralModel.GU100SX,
            PeripheralModel.GU100PX,
            PeripheralModel.GU100T,
            PeripheralModel.GU100_4G -> {

                initGU100Settings(mySettings)

            }
            PeripheralModel.UNKNOWN -> {
                errorToast("未知的设备类型")
            }
            else -> {
                initSensorSettings(model, mySettings)
            }
        }

        mAdapter.notifyDataSetChanged()
        // Ends the spinner a pull started; true reports the refresh as successful to the layout.
        view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh(true)


    }

    /**
     * Delivery is bound to the view's lifecycle, so updates arrive only while the view exists and
     * is started. The callbacks dereference view, which must still exist when they run.
     */
    private fun initPeripheralSettingEvent() {
        // Subscribes to string payloads posted under "updateSetting".
        LiveEventBus.get("updateSetting", String::class.java)
            .observe(viewLifecycleOwner, mSettingObserver)

    }

    /**
     * Ignores the payload and rebuilds network rows from the cached mySettings, so the rows only
     * reflect data from the last parse.
     */
    private val mNetObserver = Observer<String> { _string ->

        mAdapter.data.clear()

        // initDS140Settings picks gateway or non-gateway groups itself, so this path also covers
        // gateway models.
        initDS140Settings(mySettings)

        mAdapter.notifyDataSetChanged()
        // Stops the spinner, which matters if a pull started one before the network rows were
        // requested.
        view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh(true)

    }

    private fun initPeripheralNetEvent() {
        // Subscribes to "netSettings"; the payload type is String, but only the arrival matters.
        LiveEventBus.get("netSettings", String::class.java)
            .observe(viewLifecycleOwner, mNetObserver)

    }

    /**
     * Rows come only from the alarm and LED ids matched below, in list order, and all other ids
     * are skipped because the when has no else. Pull-to-refresh is disabled inside the loop, so an
     * empty list leaves it as it was.
     */
    private fun initAlarmettings(settings: List<PeripheralSetting>) {
        settings.forEach { setting ->
            System.out.println(">>>> set id "+setting.key.id)
            view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).isEnabled = false

            // Matches the raw numeric id against each SettingId code, so ids missing from
            // SettingId are simply ignored.
            when (setting.key.id){
                SettingId.Alarm1Type.code ->{

                    // The alarm type rows show the raw value as text, with no lookup.
                    mAdapter.addData(  SensorSettingItem(    getString(R.string.setting_alarm_first),setting.value.toString(), setting))

                }
                SettingId.Alarm2Type.code ->{

                    mAdapter.addData(  SensorSettingItem(   getString(R.string.setting_alarm_second), setting.value.toString(),setting))

                }
                SettingId.Alarm3Type.code ->{
                    mAdapter.addData(  SensorSettingItem(    getString(R.string.setting_alarm_three),setting.value.toString(), setting))
                }
                SettingId.Alarm4Type.code ->{
                    mAdapter.addData(  SensorSettingItem(    getString(R.string.setting_alarm_forth),setting.value.toString(), setting))
                }
                SettingId.SecondaryPeriod.code->{
                    // Both alarm periods go through the shared period formatter, with its
                    // millisecond fallback.
                    mAdapter.addData(getPeriodSettingItem(getString(R.string.setting_schedule_alarm_period), setting))
                }
                SettingId.AlarmPeriod.code->{
                    mAdapter.addData(getPeriodSettingItem(getString(R.string.setting_alarm_period), setting))
                }
                SettingId.LedOnTime1.code->{
                    // LED values are parsed as Int and turned into text through the matching
                    // lookup's desc; a non-integer value throws during the parse.
                    mAdapter.addData(  SensorSettingItem(   getString(R.string.setting_led_first_on),AlarmLed.get(setting.value.toString().toInt()).desc, setting))
                }
                SettingId.LedOnTime2.code->{
                    mAdapter.addData(  SensorSettingItem(   getString(R.string.setting_led_first_off),AlarmLed2.get(setting.value.toString().toInt()).desc, setting))
                }
                SettingId.LedBlinkCnt.code ->{
                    // All three blink-count settings share the AlarmLedCnt lookup, and only the
                    // label differs.
                    mAdapter.addData(  SensorSettingItem(  getString(R.string.setting_led_second_on),AlarmLedCnt.get(setting.value.toString().toInt()).desc,  setting))
                }
                SettingId.LedBlinkCnt2.code->{
                    mAdapter.addData(  SensorSettingItem(  getString(R.string.setting_led_second_on2),AlarmLedCnt.get(setting.value.toString().toInt()).desc,  setting))
                }
                SettingId.LedBlinkCnt3.code ->{
                    mAdapter.addData(  SensorSettingItem( getString(R.string.setting_led_second_on3),AlarmLedCnt.get(setting.value.toString().toInt()).desc,   setting))
                }
                SettingId.LedLastTime.code ->{
                    // All three last-time settings share AlarmLedLast, differing only in label.
                    mAdapter.addData(  SensorSettingItem( getString(R.string.setting_led_second_off),AlarmLedLast.get(setting.value.toString().toInt()).desc,   setting))
                }
                SettingId.LedLastTime2.code->{
                    mAdapter.addData(  SensorSettingItem( getString(R.string.setting_led_second_off2),AlarmLedLast.get(setting.value.toString().toInt()).desc,   setting))
                }
                SettingId.LedLastTime3.code ->{
                    mAdapter.addData(  SensorSettingItem( getString(R.string.setting_led_second_off3),AlarmLedLast.get(setting.value.toString().toInt()).desc,   setting))
                }



            }
        }

    }


    /**
     * Ignores the payload and rebuilds alarm rows from the cached mySettings after clearing the
     * adapter.
     */
    private val mAlarmObserver = Observer<String> { _string ->

        mAdapter.data.clear()
        initAlarmettings(mySettings)
        mAdapter.notifyDataSetChanged()

    }

    private fun initPeripheralAlarmEvent() {
        // Subscribes to "alarmSettings"; delivery follows viewLifecycleOwner like the other two
        // observers.
        LiveEventBus.get("alarmSettings", String::class.java)
            .observe(viewLifecycleOwner, mAlarmObserver)

    }
}
