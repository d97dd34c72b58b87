package com.ixvolix.toolbox.module.main.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Spinner
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import com.alibaba.fastjson.JSONObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.impl.LoadingPopupView
import com.ixvolix.common.ble.BleManager
import com.ixvolix.common.ble.model.ConnectionStatus
import com.ixvolix.common.ble.model.Peripheral
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.base.activity.BaseVMActivity
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.constant.SettingKey
import com.ixvolix.toolbox.module.main.event.PeripheralConnectionChangedEvent
import com.ixvolix.toolbox.module.main.event.PeripheralRefreshInfoEvent
import com.ixvolix.toolbox.module.main.event.PeripheralRefreshSettingEvent
import com.ixvolix.toolbox.module.main.event.PeripheralSettingEvent
import com.ixvolix.toolbox.module.main.fragment.BlankAlarmFragment
import com.ixvolix.toolbox.module.main.fragment.BlankInfoFragment
import com.ixvolix.toolbox.module.main.fragment.BlankPreloadFragment
import com.ixvolix.toolbox.module.main.fragment.BlankWavesFragment
import com.ixvolix.toolbox.module.main.fragment.FirmwareUpgradeFragment
import com.ixvolix.toolbox.module.main.model.PeripheralInfo
import com.ixvolix.toolbox.module.main.model.PeripheralSetting
import com.ixvolix.toolbox.module.main.model.PeripheralStatus

class ClientActivity : BaseVMActivity(),
    BleManager.ConnectionStatusChangedListener,
    BlankInfoFragment.FragmentListener,
    FirmwareUpgradeFragment.FirmwareListener,
    BlankAlarmFragment.alarmListener,
    BlankPreloadFragment.prolaodListener,
    BlankWavesFragment.waveListener {

    // Set to 1 once network settings were edited; back then reloads settings instead of disconnecting
    private var MESSAGE_UPDATE_NET = 0

    // 加载动画
    private lateinit var mLoading: LoadingPopupView
    internal var mPeripheralInfo : PeripheralInfo? = null
    internal var mPeripheralStatus: PeripheralStatus? = null
    private var misStartMode = false
    private var mySpinner : Spinner? = null

    private val mConnectedPeripherals = mutableSetOf<Peripheral>()

    private var mDataChannel = 0
    private val mEditSettingObserver = Observer<String> { editSettingReceived(it) }


    private val mScanObserver = Observer<String> { scanReceived(it) }
    private val mInspectObserver = Observer<Int> { inspectionReceived(it) }
    private val mNetObserver = Observer<String> { netSettingReceived(it) }

    /**
     * Only the first back event of a press is handled (repeatCount 0), and it is always consumed
     * by returning true; other keys and repeats return false.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            // A null current destination falls through to the else branch and calls back().
            when (findNavController(R.id.mNavHostFragment).currentDestination?.id) {
                R.id.blankInfoFragment -> {
                    // Both 1 and 2 count as "network settings edited"; the flag is cleared before
                    // settings() so the next back press disconnects.
                    if(MESSAGE_UPDATE_NET == 1 || MESSAGE_UPDATE_NET == 2){
                        MESSAGE_UPDATE_NET = 0;
                        settings()
                    }else{
                        disconnect()
                    }
                }

                R.id.blankScanFragment -> {
                    finish()
                }
                R.id.blankSettingsFragment,  R.id.blankInspectionFragment, R.id.blankMyselfFragment ->{
                    if(MESSAGE_UPDATE_NET == 1 || MESSAGE_UPDATE_NET == 2){
                        MESSAGE_UPDATE_NET = 0;
                        settings()
                    }else{
                        disconnect()
                    }
                }
                R.id.firmwareUpgradeFragment, R.id.blankHistoryFragment -> {
                    findNavController(R.id.mNavHostFragment).navigate(R.id.blankMyselfFragment)
                    keep_start()

                }
                R.id.sensorSettingEditFragment -> {
                    // Each return to blankSettingsFragment carries the current settings serialized
                    // under "deviceSettings", plus a "MenuItem" name chosen by the screen being
                    // left.
                    val tmps = toJson().toJSONString()
                    val bundle = Bundle().apply {
                        putString("deviceSettings", tmps)
                        putString("MenuItem", "SensorsItem")
                    }
                    findNavController(R.id.mNavHostFragment).navigate(R.id.blankSettingsFragment, bundle)
                    keep_start()
                }

                R.id.gatewayIpEditFragment2, R.id.gatewayNtpEditFragment, R.id.gatewayWifiFragment, R.id.gatewayMqttEditFragment, R.id.gatewayModbusEditFragment ->
                {
                    println("--back netFragment "+Settings.Peripheral.id)
                    // Serialized once before the id check, so both branches pass the same settings
                    // JSON.
                    val tmps = toJson().toJSONString()
                    // This device id returns to the sensors menu instead of the network menu
                    if(Settings.Peripheral.id.toInt()==70227){
                        val bundle = Bundle().apply {
                            putString("deviceSettings", tmps)
                            putString("MenuItem", "SensorsItem")
                        }
                        findNavController(R.id.mNavHostFragment).navigate(R.id.blankSettingsFragment, bundle)
                    }else{
                        val bundle = Bundle().apply {
                            putString("deviceSettings", tmps)
                            putString("MenuItem", "NetItem")
                        }
                        findNavController(R.id.mNavHostFragment).navigate(R.id.blankSettingsFragment, bundle)
                    }
                    keep_start()
                }

                R.id.blankAlarmFragment -> {
                    val tmps = toJson().toJSONString()
                    val bundle = Bundle().apply {
                        putString("deviceSettings", tmps)
                        putString("MenuItem", "AlarmItem")
                    }
                    findNavController(R.id.mNavHostFragment).navigate(R.id.blankSettingsFragment, bundle)
                }
                R.id.blankPreloadFragment, R.id.blankWavesFragment ->{
                    val tmps = toJson().toJSONString()
                    val bundle = Bundle().apply {
                        putString("deviceSettings", tmps)
                        putString("MenuItem", "SensorsItem")
                    }
                    findNavController(R.id.mNavHostFragment).navigate(R.id.blankSettingsFragment, bundle)
                    keep_start()
                }
                 else -> {
                    back()
                    keep_start()
                }
            }
            return true
        }
        return false
    }

    private fun initPeripheralSettingEvent(){

    LiveEventBus.get("peripheral_setting", PeripheralSettingEvent::class.java)
        .observe(this) {
            // Only status 1 is acted on; any other status is ignored.
            when (it.status) {
                1 -> {
                    // While in start mode, inspection is stopped first and settings() runs only in
                    // the stop callback, so the two never overlap.
                    if (misStartMode) {
                        mViewModel.stopInspection(
                            Settings.Peripheral.address
                        ) {
                            settings()
                        }
                    } else {
                        settings()
                    }
                }
            }
        }

    }

    private fun initRefreshSettingEvent(){
        LiveEventBus.get("refreshSetting", PeripheralRefreshSettingEvent::class.java)
            .observe(this) {
                when (it.status) {
                    1 -> {
                        if (misStartMode) {
                            mViewModel.stopInspection(
                                Settings.Peripheral.address
                            ) {
                                settings()
                            }
                        } else {
                            settings()
                        }
                    }
                }
            }
    }

    private fun initPeripheralUpdateInfoEvent(){
        LiveEventBus.get("refreshInfo", PeripheralRefreshInfoEvent::class.java)
            .observe(this) {
                when (it.status) {
                    1 -> {
                        if (misStartMode) {
                            mViewModel.stopInspection(
                                Settings.Peripheral.address
                            ) {
                                // Device status is fetched before toInfoJson(), which dereferences
                                // mPeripheralStatus.
                                getDeviceStatus()
                                val strinfo = toInfoJson()
                                LiveEventBus.get("refreshInfo")
                                    .post(strinfo);
                            }
                        } else {
                            getDeviceStatus()
                            val strinfo = toInfoJson()
                            LiveEventBus.get("refreshInfo")
                                .post(strinfo);
                        }
                    }
                }
            }
    }

    /**
     * Throws NullPointerException if mPeripheralInfo or mPeripheralStatus is still null, so both
     * must be loaded before this is called.
     */
    internal fun toInfoJson(): String {
        val item = JSONObject()

        item["name"] = mPeripheralInfo!!.name
        item["mode"] = mPeripheralInfo!!.mode
        item["productId"] = mPeripheralInfo!!.productId
        item["softwareVersion"] = mPeripheralInfo!!.softwareVersion
        item["buildTime"]   = mPeripheralInfo!!.buildTime
        item["manufactureName"] = mPeripheralInfo!!.manufactureName
        item["bleAdvMark"] = mPeripheralInfo!!.bleAdvMark
        item["bleMac"] = mPeripheralInfo!!.bleMac
        item["gateway"] = mPeripheralInfo!!.gateway
        item["ip"] = mPeripheralInfo!!.ip
        item["subnetMask"] = mPeripheralInfo!!.subnetMask
        item["mac"] = mPeripheralInfo!!.mac
        item["signalLevel"] = mPeripheralStatus!!.signalLevel
        item["batteryVoltage"] = mPeripheralStatus!!.batteryVoltage

        return item.toJSONString()
    }

    private fun editSettingReceived(it: String){
        // The loading popup is shown here and dismissed only after updateSettings finishes, on
        // both the start-mode and the direct path.
        mLoading.setTitle(getString(R.string.tips_settings_saving)).show()
        val _value = JSONObject.parseObject(it)
        val mSettingKey = SettingKey (
            _value["id"] as Int, _value["name"] as String,_value["type"] as Int)
        val mItem = PeripheralSetting(mSettingKey, 0, 0)
        mItem.len   = _value["len"] as Int
        // A missing or null "value" throws here, before any inspection is stopped.
        mItem.value = _value["value"]!!
        if (misStartMode) {
            mViewModel.stopInspection(
                Settings.Peripheral.address
            ) {
                updateSettings(mItem)
                dismissLoading()
            }
        } else {
            updateSettings(mItem)
            println("-- update over")

            dismissLoading()
        }

    }

    private fun initPeripheralEditSettingSettingEvent(){

        // observeForever is not bound to the activity lifecycle. The observer lives in a field so
        // the same instance can be passed to removeObserver.
        LiveEventBus.get("editSetting", String::class.java)
            .observeForever(mEditSettingObserver)
    }

    // 处理连接断开相关组件栈
    private fun scanReceived(it:String?){
        // Subscribers are told of the disconnect before the local connection state and header are
        // cleared.
        LiveEventBus.get("peripheral_disconnected")
            .post(
                PeripheralConnectionChangedEvent(
                    ConnectionStatus.DISCONNECTED
                )
            )
        // Removes every element; equivalent to clear().
        mConnectedPeripherals.removeAll { true }

        mNavHeadDataBinding.info = null
        // Throws if mySpinner has not been assigned yet.
        mySpinner!!.visibility = View.GONE

    }
    private fun initPeripheralScanEvent(){
        LiveEventBus.get("ScanBlank", String::class.java)
            .observeForever(mScanObserver)

    }

    private fun inspectionReceived(it:Int?){
        println("InspectionBlank id $it")
        // A null channel id throws here. The value is stored before refresh_inspection runs on
        // either path.
        mDataChannel = it!!
        println("InspectionBlank id $mDataChannel")
        if (misStartMode) {
            mViewModel.stopInspection(
                Settings.Peripheral.address
            ) {
                refresh_inspection()
                dismissLoading()
            }
        } else {
            refresh_inspection()
            dismissLoading()
        }
    }

    private fun initPeripheralInspectionEvent(){
        LiveEventBus.get("InspectionBlank", Int::class.java)
            .observeForever(mInspectObserver)

    }

    private fun netSettingReceived(it:String?){
        // Only marks network settings as edited; the payload is not used, and the next back press
        // reloads settings instead of disconnecting.
        MESSAGE_UPDATE_NET = 1;

    }

    private fun initPeripheralNetEvent(){
        LiveEventBus.get("netSettings", String::class.java)
            .observeForever(mNetObserver)

    }
}
