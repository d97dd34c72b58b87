package com.ixvolix.toolbox.module.main.activity

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.MenuItem
import android.view.View
import android.widget.Spinner
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.impl.LoadingPopupView
import com.ixvolix.common.ble.BleManager
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.base.activity.BaseVMActivity
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.ext.infoToast
import com.ixvolix.toolbox.module.chart.model.LineChartData
import com.ixvolix.toolbox.module.main.fragment.BlankAlarmFragment
import com.ixvolix.toolbox.module.main.fragment.BlankInfoFragment
import com.ixvolix.toolbox.module.main.fragment.BlankPreloadFragment
import com.ixvolix.toolbox.module.main.fragment.BlankWavesFragment
import com.ixvolix.toolbox.module.main.fragment.FirmwareUpgradeFragment
import com.ixvolix.toolbox.module.main.model.PeripheralInfo
import com.ixvolix.toolbox.module.main.model.PeripheralModel
import com.ixvolix.toolbox.module.main.model.PeripheralSetting
import com.ixvolix.toolbox.module.main.model.PeripheralStatus
import com.ixvolix.toolbox.module.main.model.SettingId
import java.io.Serializable

/**
 * Hosts the tab fragments and relays their callbacks to gHandler and the event bus.
 */
class ClientActivity : BaseVMActivity(),
    BleManager.ConnectionStatusChangedListener, BlankInfoFragment.FragmentListener,FirmwareUpgradeFragment.FirmwareListener,BlankAlarmFragment.alarmListener,BlankPreloadFragment.prolaodListener,BlankWavesFragment.waveListener {

    private lateinit var mLoading: LoadingPopupView

    private val MESSAGE_UPDATE_VIEW = 0
    private var MESSAGE_UPDATE_NET = 0
    private val MESSAGE_FIRM_VIEW = 0
    private val MESSAGE_ALARM_VIEW = 0
    private var navigation: BottomNavigationView? = null
    private var mySpinner: Spinner? = null
    var mPeripheralInfo: PeripheralInfo? = null
    var mPeripheralStatus: PeripheralStatus?=null

    private var mMessagePosition = 0
    private var mSensorsList: List<LineChartData> = ArrayList()
    private var misStartMode = false
    private var mInspectionMode = 0
    private var mDataChannel = 1
    var mSettings: List<PeripheralSetting> = ArrayList()

    /**
     * Builds {"settings":[{id,name,type,len,value},...]} in mSettings order; an empty list gives
     * {"settings":[]}.
     */
    fun toJson(): JSONObject {
        val repos = JSONObject()
        val jsonArray = JSONArray()

        for (i in 0 until mSettings.size) {
            val jsonObj = JSONObject()
            jsonObj["id"] = mSettings[i].key.id
            jsonObj["name"] = mSettings[i].key.name
            jsonObj["type"] = mSettings[i].key.type
            jsonObj["len"] = mSettings[i].len
            jsonObj["value"] = mSettings[i].value
            jsonArray.add(jsonObj)
        }
        repos["settings"] = jsonArray
        return  repos
    }

    private fun onNavigationItemSelected(activity: ClientActivity, item: MenuItem) = with(activity){
        System.out.println("--status " + misStartMode + ", " + mInspectionMode)
        System.out.println("info mode 22 " + mPeripheralInfo)
        // While an inspection is running in mode 2, switching tabs is refused with a toast, and
        // nothing below runs.
        if (misStartMode && mInspectionMode == 2){
            val str = getString(R.string.tips_inspection_config)
            infoToast(str, 1)
            return@with false
        }
        if (!isFastClick())
            return@with false

        // Hidden on every accepted tab switch; only the notifications branch shows it again, for
        // the listed models.
        mySpinner!!.visibility = View.GONE
        val navController = this.findNavController(R.id.mNavHostFragment)
        // Reset on every accepted tab switch, whichever tab is chosen.
        MESSAGE_UPDATE_NET = 0
        when (item.itemId) {

            R.id.home -> {
                System.out.println("info mode 2 " + mPeripheralInfo)
                val args = Bundle()
                // A null info stays null; a non-null value that is not Serializable throws
                // ClassCastException.
                args.putSerializable("deviceInfo", mPeripheralInfo as Serializable?)
                // Signal and battery extras are added only when a status is known.
                mPeripheralStatus?.let { args.putInt("deviceStatusSi", it.signalLevel) }
                mPeripheralStatus?.let { args.putInt("deviceStatusBa", it.batteryVoltage) }
                navController.navigate(R.id.blankInfoFragment, args)
                navigation!!.menu.findItem(R.id.home).run { isChecked = true }
                // mMessagePosition follows tab order: 0 home, 1 dashboard, 2 notifications, 3
                // profile.
                mMessagePosition = 0
            }
            R.id.dashboard -> {
                val repos = toJson()
                val jsonStrW = repos.toJSONString()
                val settingArgs = Bundle()
                settingArgs.putString("deviceSettings", jsonStrW)
                settingArgs.putString("MenuItem","SensorsItem")
                navController.navigate(R.id.blankSettingsFragment, settingArgs)
                navigation!!.menu.findItem(R.id.dashboard).run { isChecked = true }
                mMessagePosition = 1
            }

            R.id.notifications -> {
                // Stays -1 when no InspectionFlags setting exists; if several exist, the last one
                // wins. The cast throws ClassCastException if that value is not an Int.
                var i = -1
                for (setting in mSettings) {
                    if (setting.key.id == SettingId.InspectionFlags.code)
                        i = setting.value as Int
                }
                when(PeripheralModel.getModel(Settings.Peripheral.model)){
                PeripheralModel.DS140,
                PeripheralModel.DC140,
                PeripheralModel.DS180,
                PeripheralModel.SVT100,
                PeripheralModel.SVT110,
                PeripheralModel.SVT210,
                PeripheralModel.SVT212,
                PeripheralModel.SVT510,
                PeripheralModel.SVT220,
                PeripheralModel.SVT520,
                PeripheralModel.SVT220S,
                PeripheralModel.SVT210S
                    ->{  mDataChannel = 1
                        // The spinner position is zero-based and the channel one-based, so channel
                        // 1 selects position 0.
                        mySpinner!!.setSelection(mDataChannel-1)
                        mySpinner!!.visibility = View.VISIBLE
                    }
                    else -> { mySpinner!!.visibility = View.GONE}
                }
                val args = Bundle()
                args.putInt("deviceInspection", i)
                navController.navigate(R.id.blankInspectionFragment, args)
                navigation!!.menu.findItem(R.id.notifications).run { isChecked = true }
                 mMessagePosition = 2
                // The chart request and loading popup only happen when sensors exist;
                // mInspectionObserver dismisses the popup 1000 ms after "InspectionView" posts
                // true.
                if(mSensorsList.size > 0)
                {
                    System.out.println("---InspectionChart menu click")
                    LiveEventBus.get("InspectionChart").post(mDataChannel)
                    mLoading.setTitle(getString(R.string.fragment_inspection_data)).show()
                }
                // "InspectOver" is posted only for DS140 and DS180, after "InspectionChart".
                if (PeripheralModel.getModel(Settings.Peripheral.model) == PeripheralModel.DS140
                    || PeripheralModel.getModel(Settings.Peripheral.model) == PeripheralModel.DS180)
                {
                    LiveEventBus.get("InspectOver").post(mDataChannel)
                }
                setBadge("0",false)
            }

            R.id.profile -> {
                navController.navigate(R.id.blankMyselfFragment)
                navigation!!.menu.findItem(R.id.profile).run { isChecked = true }
                mMessagePosition = 3
            }
        }
        // Always returns false so the bottom bar never checks an item by itself; each branch
        // checks its own item after navigating, so blocked or rejected taps leave the current
        // selection unchanged.
        return@with false
    }

    /**
     * Reacts only to true, and only when sensors are loaded and the inspection mode is nonzero;
     * false is ignored.
     */
    private val mInspectionObserver = Observer<Boolean> {
        when (it) {
            true -> if (mSensorsList.size > 0 && getMInspectionMode() != 0){
                Handler().postDelayed({
                    refresh_inspection()
                    LiveEventBus.get("updateInspection").post(misStartMode)
                    if(misStartMode){
                        val item = findViewById<Toolbar>(R.id.mToolbar)!!.menu.findItem(R.id.item_blank_str)
                        item?.setIcon(R.drawable.blank_fragment_bar_stop);
                    }
                    mLoading.dismiss()
                },1000)}
            false -> {}
        }
    }

    /**
     * 初始化 Inspection
     */
    private fun initRcvInspectionEvent() {
        // observeForever is not tied to this activity's lifecycle, so the observer stays
        // registered until it is removed.
        LiveEventBus.get("InspectionView", Boolean::class.java).observeForever(mInspectionObserver)
    }

    override fun process(str: String?) {
        System.out.println("info get str: " + str)
        val msg = Message()
        msg.what = MESSAGE_UPDATE_VIEW
        msg.obj = str
        gHandler.sendMessage(msg);
    }

    override fun process_frimware(str: String?) {
        val msg = Message()
        msg.what = MESSAGE_FIRM_VIEW
        msg.obj = str
        gHandler.sendMessage(msg);
    }

    /**
     * sendMessage only queues str, so the JSON broadcast below is built from mSettings as it is
     * when this method runs.
     */
    override fun process_alarm(str: String?) {
        val msg = Message()
        msg.what = MESSAGE_ALARM_VIEW
        msg.obj = str

        gHandler.sendMessage(msg);
        val repos = toJson()
        val jsonStr = repos.toJSONString()

        LiveEventBus.get("updateSetting").post(jsonStr)
        System.out.println("--json-update--" + jsonStr)
    }
    override fun process_preload(str: String?) {
        val msg = Message()
        msg.what = MESSAGE_ALARM_VIEW
        msg.obj = str
        gHandler.sendMessage(msg);
        val repos = toJson()
        val jsonStr = repos.toJSONString()

        LiveEventBus.get("updateSetting").post(jsonStr)
        System.out.println("--json-update--" + jsonStr)
    }
    override fun process_waves(str: String?) {
        val msg = Message()
        msg.what = MESSAGE_ALARM_VIEW
        msg.obj = str
        gHandler.sendMessage(msg);
        val repos = toJson()
        val jsonStr = repos.toJSONString()

        LiveEventBus.get("updateSetting").post(jsonStr)
        System.out.println("--json-update--" + jsonStr)
    }



}
