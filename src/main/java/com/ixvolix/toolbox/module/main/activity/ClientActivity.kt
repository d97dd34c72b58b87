/*
 * Drives the screen for one connected BLE peripheral. It reacts to connection status changes,
 * loads the device's status and settings through PeripheralViewModel, and routes bottom-tab,
 * toolbar and back-key navigation among the hosted fragments. During an inspection it decodes each
 * incoming frame by SensorType into chart points, posts them at once on named LiveEventBus
 * channels, and appends them to mSensorsList so that refresh_inspection can replay the last minute
 * after a tab or channel change. Fragments reach back through the listener callbacks (process,
 * process_alarm and the like) and through bus events such as editSetting, InspectionBlank and
 * netSettings. Shared fields, chiefly misStartMode, mDataChannel, mDataType and mSettings, tie
 * these paths together. Several actions stop a running inspection before touching settings, and
 * keep_start restarts it later.
 */
package com.ixvolix.toolbox.module.main.activity

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.navigation.ui.AppBarConfiguration
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.impl.LoadingPopupView
import com.ixvolix.common.ble.BleManager
import com.ixvolix.common.ble.model.Peripheral
import com.ixvolix.common.nfc.NfcManager
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.base.activity.BaseVMActivity
import com.ixvolix.toolbox.base.vm.BaseViewModel
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.databinding.LayoutNavigationHeaderBinding
import com.ixvolix.toolbox.module.chart.model.LineChartData
import com.ixvolix.toolbox.module.main.binder.HistorySensors
import com.ixvolix.toolbox.module.main.fragment.BlankAlarmFragment
import com.ixvolix.toolbox.module.main.fragment.BlankInfoFragment
import com.ixvolix.toolbox.module.main.fragment.BlankPreloadFragment
import com.ixvolix.toolbox.module.main.fragment.BlankWavesFragment
import com.ixvolix.toolbox.module.main.fragment.FirmwareUpgradeFragment
import com.ixvolix.toolbox.module.main.model.PeripheralInfo
import com.ixvolix.toolbox.module.main.model.PeripheralModel
import com.ixvolix.toolbox.module.main.model.PeripheralSetting
import com.ixvolix.toolbox.module.main.model.PeripheralStatus
import com.ixvolix.toolbox.module.main.model.Perpheral4gStatus
import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.navigation.findNavController
import com.lxj.xpopup.XPopup
import com.ixvolix.common.ext.no
import com.ixvolix.common.ext.yes
import com.ixvolix.toolbox.BuildConfig
import com.ixvolix.toolbox.base.fragment.BaseVMFragment
import com.ixvolix.toolbox.ext.getFragment
import com.ixvolix.toolbox.ext.infoToast
import androidx.core.view.get
import cn.com.heaton.blelibrary.ble.model.BleDevice
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.ixvolix.common.ble.model.ConnectionStatus
import com.ixvolix.common.ext.showAlertPopup
import com.ixvolix.common.ext.showConfirmAlertPopup
import com.ixvolix.toolbox.module.main.event.PeripheralConnectionChangedEvent
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.ixvolix.common.ext.showConfirmPopup
import com.ixvolix.toolbox.ext.errorToast
import com.ixvolix.toolbox.ext.successToast
import com.ixvolix.toolbox.module.main.model.PeripheralGroup
import com.soywiz.klock.DateTimeTz
import com.swallowsonny.convertextlibrary.readFloatLE
import com.ixvolix.toolbox.ext.format
import com.ixvolix.toolbox.module.chart.model.CombineLineChartData
import com.ixvolix.toolbox.module.chart.model.toLineChartData
import com.ixvolix.toolbox.module.main.model.InspectionErrorCode
import com.ixvolix.toolbox.module.main.model.SensorType
import com.swallowsonny.convertextlibrary.readInt16LE
import com.swallowsonny.convertextlibrary.readInt32LE
import com.swallowsonny.convertextlibrary.readInt8
import java.util.Locale
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.ui.setupActionBarWithNavController
import com.ixvolix.toolbox.module.main.event.PeripheralSystemModeChangedEvent
import com.ixvolix.toolbox.module.main.model.SettingId
import com.ixvolix.toolbox.module.main.model.SystemMode
import android.view.MenuItem
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import java.io.Serializable
import android.view.KeyEvent
import com.ixvolix.toolbox.constant.Constant
import com.ixvolix.toolbox.constant.SettingKey
import com.ixvolix.toolbox.module.main.event.PeripheralRefreshInfoEvent
import com.ixvolix.toolbox.module.main.event.PeripheralRefreshSettingEvent
import com.ixvolix.toolbox.module.main.event.PeripheralSettingEvent
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.time.LocalDate

/**
 * Host screen for a connected peripheral. It receives callbacks from its fragments and routes
 * navigation while an inspection may be running.
 *
 * Hosts the inspection screen and acts as the listener for BLE connection changes and for each of
 * the hosted fragments' callbacks. Decoded sensor frames are published through LiveEventBus keys,
 * so the fragments receive values without direct references to this activity.
 *
 * Function screen
 *
 * Fans the sample list out onto named LiveEventBus channels, one fixed record layout per sensor
 * type. Subscribers find data only by these exact channel names and positional offsets.
 *
 * Hosts the peripheral screens and reacts to connection and system-mode events. Channel selection
 * is kept as a bitmask where bit n is channel n+1.
 *
 * Hosts the tab fragments and relays their callbacks to gHandler and the event bus.
 */
class ClientActivity : BaseVMActivity(), BleManager.ConnectionStatusChangedListener , BlankInfoFragment.FragmentListener,
    FirmwareUpgradeFragment.FirmwareListener,BlankAlarmFragment.alarmListener,
    BlankPreloadFragment.prolaodListener,BlankWavesFragment.waveListener {

    // 加载动画
    private  lateinit var mLoading: LoadingPopupView

    /**
     * Bottom tab bar. initNavigation looks it up and hides it, displayMenu makes it visible and
     * picks which tabs the connected model shows, and the DISCONNECTED branch hides it again. It
     * is nullable because it is only assigned during initView, so every use goes through !!.
     */
    private var navigation: BottomNavigationView? = null
    /**
     * Built in initDrawerLayout and passed to setupActionBarWithNavController. It declares
     * mClientActivity as the only top-level destination and attaches the drawer, when the layout
     * has one, as the openable layout.
     */
    private lateinit var mAppBarConfiguration: AppBarConfiguration
    /**
     * Time in milliseconds of the previous isFastClick call, whether or not that call let the
     * click through. It starts at 0, so the very first check always passes.
     */
    private var lastClickTime: Long = 0
    /**
     * Created in initData and handed to NFC foreground dispatch in onResume. It reopens this
     * activity with FLAG_ACTIVITY_SINGLE_TOP, so a tag scanned while this screen is on top is
     * delivered to onNewIntent of the existing instance instead of starting a new one.
     */
    private lateinit var mPendingIntent: PendingIntent
    /**
     * Channel-selection dialog built by showAllSelectList. Both dialog buttons dismiss it through
     * this field, and each call to showAllSelectList replaces it with a new dialog.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Bitmask of enabled channels, where bit n stands for channel n+1, so the value 5 means
     * channels 1 and 3. showChannelData rebuilds it from mSettings, the dialog checkboxes edit it
     * in place, and allSaveChannels writes it back to the device through saveChannelSelect.
     */
    private var mChannelType: Int = 0
    // Set to 1 once network settings were edited; back then reloads settings instead of disconnecting
    // 全局状态
    private var MESSAGE_UPDATE_NET: Int = 0

    // Connected peripherals
    val mConnectedPeripherals: MutableSet<Peripheral> = mutableSetOf()

    /**
     * SensorType id of the most recent frame from start, largerStart or the history request, or -1
     * when a frame carries no type. refresh_inspection chooses its record layout from this value,
     * so it has to describe the frames currently held in mSensorsList. saveDataToCSV also writes
     * it into the header line of the file.
     */
    var mDataType:Int = 0

    /**
     * Created on first use through NfcManagerProvider. initNFC, onResume, onPause and onNewIntent
     * each check isSupportNFC or the intent action before calling into it.
     */
    private val mNfcManager: NfcManager by lazy(NfcManagerProvider(this, null, null))

    //设备信息
    internal var mPeripheralInfo: PeripheralInfo? = null
    /**
     * mPeripheralInfo above and this status are both reset to null in initView. The home tab
     * passes the info as its deviceInfo argument and, when this status is present, its signal
     * level and battery voltage. toInfoJson dereferences both with !!, and saveDataToCSV
     * dereferences the info, so those calls require them to be set first.
     */
    internal var mPeripheralStatus: PeripheralStatus? = null

    /**
     * Created lazily through PeripheralViewModelProvider with this activity as the view-model
     * owner, and returned from getViewModel. Every device command in this class, from connect and
     * status to inspection and history, goes through it with Settings.Peripheral.address as the
     * target.
     */
    internal val mViewModel: PeripheralViewModel by lazy(
        PeripheralViewModelProvider(this, null, null, ActivityViewModelOwnerProvider(this), null)
    )

    /**
     * Ticker that first fires five seconds after it is created and then every five seconds.
     * onTimeout replaces it with a fresh one for each timeout; cancelling the current channel
     * before its first tick keeps the pending timeout block from running.
     */
    internal var tickerChannel: ReceiveChannel<Unit> = ticker(5000L,5000L )

    /**
     * Message codes for gHandler: MESSAGE_UPDATE_VIEW makes it rebuild the bottom menu through
     * displayMenu, and MESSAGE_ALARM_VIEW makes it set the toolbar title to the settings string.
     */
    private val MESSAGE_UPDATE_VIEW = 1
    private val MESSAGE_FIRM_VIEW = 2
    private val MESSAGE_ALARM_VIEW = 3
    /**
     * Minimum gap in milliseconds between two tab selections that isFastClick lets through.
     */
    private val MIN_CLICK_DELAY_TIME = 500

    // 定义 标识符号
    var xRang:Int = 0
    /**
     * Per-axis range codes, read as one signed byte from the 108-byte setup frame in largerStart
     * at offsets 2, 38 and 74, or for X alone at offset 2 of the 36-byte single-axis frame. They
     * divide the scale term of the acceleration conversion, so each conversion uses the values
     * from the latest setup frame.
     */
    var yRang:Int = 0
    var zRang:Int = 0

    // 定义 最大量程 标识符号
    var xFullScale:Int = 0
    /**
     * Per-axis full-scale values, read as little-endian Int32 at offsets 16, 52 and 88 of the
     * 108-byte setup frame, or for X alone at offset 16 of the 36-byte frame. Together with the
     * range codes above they turn raw Int16 samples into acceleration.
     */
    var yFullScale:Int = 0
    var zFullScale:Int = 0

    //message position in bottom navigation
    var mMessagePosition:Int=0
    /**
     * Count of inspection frames received while the inspection tab is not shown, capped at 99 and
     * displayed as the badge on the third tab item; setBadge with isShow false sets it back to 0.
     * mMessagePosition above holds the selected tab: 0 home, 1 settings, 2 inspection, 3 profile.
     */
    var mMessageNum:Int=0
    /**
     * Consecutive connection errors for the stored address. CONNECTED resets it to 0, and each
     * ERROR adds one and retries until the count passes 10. restart sets it to 100, so the first
     * error after a restart skips the retries and goes straight to the disconnected prompt.
     */
    var mBleConnectNum:Int=0
    var mRunning:Boolean = false

    var mTimestamp:Int=0

    /**
     * Accumulated value for the setting with id 10753 in updateSettings. Bit 1 follows the latest
     * edit, set for the value 1 and cleared otherwise, while bit 0 is kept as it was.
     */
    var LoraSettingParam :Int=0

    private var mBtnFlag:Boolean=false
    //检测模式
    var mInspectionMode:Int=0

    //波形图数据
    //sensor data received during inspection
    /**
     * It holds fixed-width records back to back, starting at
     * index 0.
     */
    private var mSensorsList:MutableList<LineChartData> = mutableListOf()
    /**
     * Cleared on CONNECTED and in largerStop; largerStart only reports its size in a log line.
     */
    private var mLargerSensorsList:MutableList<Float> = mutableListOf()
    //历史数据信息
    private var mHistorySensorsList:MutableList<HistorySensors> = mutableListOf()
    //历史数据信息
    private var mRecordSensorsList:MutableList<Float> = mutableListOf()
    /**
     * Selected channel, counted from 1, while spinner and dialog positions count from 0, hence the
     * position+1 conversions. MULTI_THICKNESS and MULTI_LENGTH frames reach the charts only when
     * their embedded channel id equals this value, and clearData sends it as the channel to clear
     * on DS models. The two history lists above are filled together by getDataToCSV: history entry
     * k owns record values k*8 to k*8+7.
     */
    var mDataChannel:Int=1

    /**
     * Returned as it stands by getDevice4GMsg.
     */
    private var m4gStatus:Perpheral4gStatus?=null

    //外设设备支持的配置
    internal var mSettings:MutableList<PeripheralSetting> = mutableListOf()

    /**
     * True while an inspection stream counts as running. It blocks tab changes in inspection mode
     * 2, firmware upgrade and calibration; it makes settings edits stop the stream first; it makes
     * keep_start restart it; and it selects the current clock as the reference time in
     * refresh_inspection. mSettings above is the device's setting list in display order, replaced
     * by settingsSort and serialised by toJson.
     */
    var misStartMode:Boolean = false

    /**
     * Main-looper handler that the fragment callbacks post to, so the menu and toolbar updates
     * they trigger run on the UI thread whatever thread the callback came from.
     */
    private val gHandler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            msg.let {
                if (it.what == MESSAGE_UPDATE_VIEW) {
                    displayMenu()
                } else if (it.what == MESSAGE_FIRM_VIEW) {

                } else if (it.what == MESSAGE_ALARM_VIEW) {
                    (findViewById<Toolbar>(R.id.mToolbar) as Toolbar).title = getString(R.string.setting)
                }
            }
        }
    }

    /**
     * Header binding for the drawer, inflated lazily with the NavigationView as layout parent but
     * not attached to it. Its info is set when getInfo returns and set back to null on
     * DISCONNECTED and on ScanBlank.
     */
    private val mNavHeadDataBinding: LayoutNavigationHeaderBinding by lazy {
        LayoutNavigationHeaderBinding.inflate(
            LayoutInflater.from(this),
            findViewById(R.id.mNavigationView) as NavigationView,
            false
        )
    }

    /**
     * Adapter that forwards bottom-tab selections to onNavigationItemSelected; registered in
     * initNavigation.
     */
    private val mOnNavigationItemSelectedListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item -> onNavigationItemSelected(item) }

    /**
     * Channel spinner, found in initSpinnerView. It stays hidden except while the inspection tab
     * is open for one of the models listed in onNavigationItemSelected, and any other tab hides it
     * again.
     */
    private var mySpinner: Spinner? = null
    private var mySpinnerEnable: Boolean = true

    /**
     * Clears the start flag and the cached device info before any listener is registered, so no
     * value from a previous session is shown. The init calls then wire the toolbar, NFC, drawer,
     * bottom bar, spinner and each LiveEventBus observer; those registered with observeForever are
     * removed again in onDestroy, while the observe(this) ones end with the lifecycle.
     */
    override fun initView() {

        misStartMode = false


        mPeripheralInfo = null
        mPeripheralStatus = null

        initToolbar()
        initPeripheralConnectedEvent()
        initSystemModeChangedEvent()
        initNFC()
        initDrawerLayout()
        initNavigation()
        initSpinnerView()
        initRcvInspectionEvent()
        initPeripheralSettingEvent()
        initRefreshSettingEvent()
        initPeripheralUpdateInfoEvent()

        initPeripheralEditSettingSettingEvent()
        initPeripheralScanEvent()
        initPeripheralInspectionEvent()
        initPeripheralNetEvent()
        initPeripheralAlarmEvent()

        initInspectionModeEvent()

    }


    /**
     * Only keeps the reference and hides the view; the adapter and selection listener are
     * installed later by initTabView, once the model is known.
     */
    private fun initSpinnerView(){
        mySpinner = (findViewById(R.id.mSpinner)as Spinner)
        (findViewById(R.id.mSpinner)as Spinner).visibility = View.GONE
    }

    /**
     * Rebuilds the spinner entries for the stored model: two view entries for the SVT models, four
     * channels for DS140 and DC140, eight for DS180, and none for any other model. It runs each
     * time displayMenu handles a vibration or DS/DC model and leaves the spinner hidden; the
     * inspection tab makes it visible.
     */
    private fun initTabView(){
        var dataList = mutableListOf<String>()
        var spinner1_item1 = "";
        var spinner1_item2 = "";
        val model = PeripheralModel.getModel(Settings.Peripheral.model)
        when(model){
            PeripheralModel.SVT212, PeripheralModel.SVT100, PeripheralModel.SVT210K,PeripheralModel.SVT110,
            PeripheralModel.SVT210, PeripheralModel.SVT510, PeripheralModel.SVT220,
            PeripheralModel.SVT520, PeripheralModel.SVT220S, PeripheralModel.SVT210S ->{
                mySpinnerEnable = false;
                System.out.println("---model svt");
                spinner1_item1 = getString(R.string.inspection_icon_eigenvalue);
                spinner1_item2 = getString(R.string.inspection_icon_waveform);
                dataList.add(spinner1_item1);
                dataList.add(spinner1_item2);
            }
            PeripheralModel.DS140, PeripheralModel.DC140 ->{
                mySpinnerEnable = true;
                System.out.println("model 140");
                spinner1_item1 = getString(R.string.operation_channel_1)
                spinner1_item2 = getString(R.string.operation_channel_2)
                dataList.add(spinner1_item1)
                dataList.add(spinner1_item2)
                spinner1_item1 = getString(R.string.operation_channel_3)
                spinner1_item2 = getString(R.string.operation_channel_4)
                dataList.add(spinner1_item1)
                dataList.add(spinner1_item2)
            }
            PeripheralModel.DS180 -> {
                mySpinnerEnable = true;
                System.out.println("model 180");
                spinner1_item1 = getString(R.string.operation_channel_1)
                spinner1_item2 = getString(R.string.operation_channel_2)
                dataList.add(spinner1_item1)
                dataList.add(spinner1_item2)
                spinner1_item1 = getString(R.string.operation_channel_3)
                spinner1_item2 = getString(R.string.operation_channel_4)
                dataList.add(spinner1_item1)
                dataList.add(spinner1_item2)
                spinner1_item1 = getString(R.string.operation_channel_5)
                spinner1_item2 = getString(R.string.operation_channel_6)
                dataList.add(spinner1_item1)
                dataList.add(spinner1_item2)
                spinner1_item1 = getString(R.string.operation_channel_7)
                spinner1_item2 = getString(R.string.operation_channel_8)
                dataList.add(spinner1_item1)
                dataList.add(spinner1_item2)
            }
            else -> {
            }
        }

        // The closed spinner draws entries with simple_list_item_layout, and the drop-down list
        // uses spinner_item.
        val dataAdapter = ArrayAdapter(
            this,
            R.layout.simple_list_item_layout, dataList
        )
        dataAdapter.setDropDownViewResource(R.layout.spinner_item)
        mySpinner!!.adapter = dataAdapter
        mySpinner!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            // Position is 0-based and mDataChannel 1-based, so position 2 selects channel 3. The
            // inequality guard ignores re-selection of the current channel, including the
            // position-0 callback that a Spinner delivers after an adapter is set, because
            // mDataChannel already starts at 1.
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                System.out.println("select path " + position)
                if(mDataChannel != position+1){
                    mDataChannel = position+1
                    System.out.println("select path " + position)
                    mLoading.setTitle(getString(R.string.fragment_inspection_data)).show()
                    System.out.println("---InspectionChart stop click")

                    // Announces the new channel: InspectionChannel receives the 0-based position
                    // and InspectOver the 1-based channel. One second later InspectionBlank
                    // carries the channel to inspectionReceived, which stores it and either stops
                    // the running stream or replays the stored samples and closes the loading
                    // popup opened above.
                    LiveEventBus
                        .get<Any>("InspectionChannel")
                        .post(position)

                    LiveEventBus
                        .get<Any>("InspectOver")
                        .post(position+1)

                    // Handler() binds to the looper of the calling thread; this callback runs on
                    // the main thread, so the delayed post runs there as well.
                    val handler = Handler()
                    handler.postDelayed({
                        LiveEventBus
                            .get<Any>("InspectionBlank")
                            .post(position+1)
                    }, 1000)

                }

            }

        }
        mySpinner!!.visibility = View.GONE
    }

    override fun getLayoutId() = R.layout.activity_client

    override fun getViewModel(): BaseViewModel = mViewModel

    /**
     * Uses the toolbar as the action bar; its navigation icon routes through
     * onToolbarNavigationClick and a long press through onToolbarLongClick.
     */
    private fun initToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.mToolbar))
        (findViewById<Toolbar>(R.id.mToolbar) as Toolbar).setNavigationOnClickListener { onToolbarNavigationClick(it) }
        (findViewById<Toolbar>(R.id.mToolbar)as Toolbar).setOnLongClickListener { onToolbarLongClick(it) }
    }

    /**
     * Replaces mSettings with the read list in display order, the settings.json order that
     * Constant.peripheralSettings keeps; ids it does not hold go last, in the order read.
     */
    internal fun settingsSort(list: List<PeripheralSetting>) {
        // Builds a map from key id to its position in Constant.peripheralSettings; ids missing
        // from it rank as order.size, one past the last position, and sortedBy is stable. Example:
        // keys 5, 3, 9 and a read list with ids 9, 7, 5 rank 2, 3 and 0, giving the order 5, 9, 7.
        val order = Constant.peripheralSettings.keys.withIndex().associate { it.value to it.index }
        mSettings = list.sortedBy { order[it.key.id] ?: order.size }.toMutableList()
    }


    /**
     * Creates the shared loading popup and the NFC pending intent. mLoading is lateinit, so any
     * path that shows or dismisses the popup needs this method to have run first.
     */
    override fun initData() {
        mLoading = XPopup.Builder(this@ClientActivity).asLoading()
        mPendingIntent = PendingIntent.getActivity(this, 0,
            Intent(this, ClientActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0)

        // Show the app version only in release builds
        BuildConfig.DEBUG.no {
            // The version name comes from the installed package info and is placed after the
            // localised version label.
            val pm = packageManager
            val packageInfo = pm.getPackageInfo(packageName, 0)
            findViewById<TextView>(R.id.mVersionTextView).text =
                String.format(getString(R.string.version) + ": %s", packageInfo.versionName)
        }
    }

    // 关闭加载对话框
    override fun dismissLoading() {
        mLoading.dismiss()
    }


    /**
     * Maps the current destination to where the toolbar's up arrow leads. On the four tab
     * destinations it either reloads settings after a network or alarm edit or asks to disconnect;
     * history and firmware return to the profile tab; the scan screen closes the activity; waves,
     * preload and alarm pages reopen the settings screen with a fresh JSON copy of mSettings and
     * the section to show. keep_start follows most branches so a running inspection resumes.
     */
    private fun onToolbarNavigationClick(view: View?) {
        this@ClientActivity.apply {
            val navController=findNavController(R.id.mNavHostFragment)
            val currentDestination= navController.currentDestination?.id
            when (currentDestination) {
                R.id.blankInfoFragment,R.id.blankSettingsFragment,R.id.blankMyselfFragment,R.id.blankInspectionFragment ->
                    when (MESSAGE_UPDATE_NET) {
                        // 1 comes from netSettings and 2 from alarmSettings; either one means the
                        // device's settings changed, so the list is read again instead of leaving
                        // the device, and the flag is cleared so the next press disconnects.
                        1,2 -> {
                            MESSAGE_UPDATE_NET = 0
                            settings()
                        }
                        else -> {
                            disconnect()
                        }
                    }

                // History and firmware pages sit under the profile tab, so the arrow returns
                // there; keep_start then resumes a stream that was running when the page opened.
                R.id.blankHistoryFragment,R.id.firmwareUpgradeFragment -> {
                    navController.navigate(R.id.blankMyselfFragment)
                    keep_start()
                }
                R.id.blankScanFragment -> finish()
                R.id.blankWavesFragment,R.id.blankPreloadFragment -> {
                    // deviceSettings carries the current mSettings as toJson text, and MenuItem
                    // names the section the settings screen opens, here the sensor section.
                    val dataJson = toJson()
                    val a = dataJson.toJSONString()
                    val bundle=Bundle()
                    bundle.putString("deviceSettings",a)
                    bundle.putString("MenuItem","SensorsItem")
                    navController.navigate(R.id.blankSettingsFragment,bundle)
                    keep_start()
                }
                // The alarm page returns to the alarm section and is the one child page here that
                // does not call keep_start.
                R.id.blankAlarmFragment -> {
                    val dataJson = toJson()
                    val a = dataJson.toJSONString()
                    val bundle=Bundle()
                    bundle.putString("deviceSettings",a)
                    bundle.putString("MenuItem","AlarmItem")
                    navController.navigate(R.id.blankSettingsFragment,bundle)
                }
                // Sensor and gateway edit pages, including the APN and system pages that onKeyUp
                // does not list, return to the settings screen with a fresh JSON copy of
                // mSettings.
                R.id.sensorSettingEditFragment,
                R.id.gatewayIpEditFragment2,R.id.gatewayNtpEditFragment,R.id.gatewayWifiFragment,R.id.gatewayMqttEditFragment,R.id.gatewayModbusEditFragment,
                R.id.gatewayApnEditFragment,R.id.gatewaySystemFragment2 -> {
                    System.out.println("--back netFragment")
                    val dataJson = toJson()
                    val a = dataJson.toJSONString()
                    val model = PeripheralModel.getModel(Settings.Peripheral.model).toString()
                    // Gateway models return to the network menu, others to the sensor menu
                    if (!model.contains("GU")){
                        val bundle=Bundle()
                        bundle.putString("deviceSettings",a)
                        bundle.putString("MenuItem","SensorsItem")
                        navController.navigate(R.id.blankSettingsFragment,bundle)
                    }
                    else{
                        val bundle=Bundle()
                        bundle.putString("deviceSettings",a)
                        bundle.putString("MenuItem","NetItem")
                        navController.navigate(R.id.blankSettingsFragment,bundle)
                    }

                    keep_start()
                }
                else -> {
                    // Any other destination lets the visible BaseVMFragment handle back on its
                    // own.
                    back()
                    keep_start()
                }


            }
        }

    }

    /**
     * A long press on the toolbar opens the channel dialog, only while the settings tab (position
     * 1) is selected and only for DS140, DC140 and DS180. The dialog starts from the mask that
     * showChannelData builds from mSettings. It always returns true, so the long press counts as
     * consumed.
     */
    private fun onToolbarLongClick(v: View?): Boolean {
        if (mMessagePosition == 1){
            val model = PeripheralModel.getModel(Settings.Peripheral.model)
            when (model) {
                PeripheralModel.DS140,PeripheralModel.DC140,PeripheralModel.DS180 -> {

                    this@ClientActivity.showAllSelectList(this@ClientActivity.showChannelData())

                }
                else -> {}
            }
        }


        return true
    }

    private fun back() {
        // Finds the visible BaseVMFragment through getFragment and calls its onBackPressed;
        // nothing happens when none is found.
        getFragment(BaseVMFragment::class.java)?.onBackPressed()

    }


    /**
     * Only warns with a long toast; each NFC call elsewhere checks support again itself.
     */
    private fun initNFC() {
        mNfcManager.isSupportNFC().no {
            getString(R.string.tips_not_support_nfc).infoToast(Toast.LENGTH_LONG)
        }


    }

    /**
     * Foreground dispatch must be enabled while the activity is resumed and disabled again in
     * onPause, as the platform NFC API requires; it is skipped when NFC is missing or switched
     * off.
     */
    override fun onResume() {
        super.onResume()
        mNfcManager.isSupportNFC().yes {
            mNfcManager.isEnabled().yes {
                mNfcManager.enableForegroundDispatch(this, mPendingIntent)
            }
        }
    }

    override fun onPause() {
        // Disables dispatch whenever NFC is supported, mirroring the support check in onResume.
        super.onPause()
        mNfcManager.isSupportNFC().yes {
            mNfcManager.disableForegroundDispatch(this)
        }
    }

    override fun onDestroy() {
        // Removes each observer that was registered with observeForever. Those are not bound to
        // the lifecycle, so without this the bus would keep calling into a destroyed activity. The
        // same instances are removed because each observer lives in its own field.
        LiveEventBus.get("InspectionView", Boolean::class.java).removeObserver(mInspectionObserver)
        LiveEventBus.get("editSetting", String::class.java).removeObserver(mEditSettingObserver)
        LiveEventBus.get("ScanBlank", String::class.java).removeObserver(mScanObserver)
        LiveEventBus.get("InspectionBlank", Int::class.java).removeObserver(mInspectObserver)
        LiveEventBus.get("netSettings", String::class.java).removeObserver(mNetObserver)
        LiveEventBus.get("alarmSettings", String::class.java).removeObserver(mAlarmObserver)
        LiveEventBus.get("InspectionMode", Int::class.java).removeObserver(mInspectionModeObserver)
        super.onDestroy()
    }

    /**
     * Receives the NFC intents that mPendingIntent routes to this instance; only NDEF_DISCOVERED
     * is processed. Example: the value "A B Online" yields the token Online and shows the online
     * toast, while "A B" or "A B online" shows none.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.apply {
            (NfcAdapter.ACTION_NDEF_DISCOVERED == action).yes {
                mNfcManager.processIntent(this) { value ->
                    // The third space-separated token carries the device status
                    val status = value.split(" ").getOrNull(2)
                    println("--nfc value: $value, $status")
                    // The value must have at least three space-separated tokens, and the third
                    // must match a Peripheral.Status constant name exactly (case-sensitive).
                    // Otherwise no status toast is shown.
                    when (Peripheral.Status.values().firstOrNull { it.name == status }) {
                        Peripheral.Status.Offline -> {
                            getString(R.string.tips_status_offline).infoToast()
                        }
                        Peripheral.Status.Online -> {
                            getString(R.string.tips_status_online).infoToast()
                        }
                        Peripheral.Status.Restarting -> {
                            getString(R.string.tips_status_restart).infoToast()
                        }
                        else -> {}
                    }
                }
            }
        }
    }


    /**
     * Single listener for the BLE connection lifecycle. CONNECTED wipes every sample buffer and
     * the inspection state, then asks for device details three seconds later; ERROR on the stored
     * device retries up to ten times before prompting; DISCONNECTED and TIMEOUT both end on the
     * scan screen, and each navigates only when that screen is not already shown.
     */
    override fun onConnectionStatusChanged(status: ConnectionStatus, device: BleDevice) {
        when (status) {

            ConnectionStatus.CONNECTING -> {
                mLoading.setTitle(getString(R.string.tips_loading_connecting)).show()
            }

            ConnectionStatus.CONNECTED -> {
                // A new connection resets the retry count and drops every buffer from the previous
                // session, so refresh_inspection's record alignment starts again from index 0;
                // InspectionClear tells the chart subscribers to clear.
                mBleConnectNum = 0

                mSensorsList.clear()
                mLargerSensorsList.clear()
                mHistorySensorsList.clear()
                mRecordSensorsList.clear()

                LiveEventBus.get("InspectionClear", Float::class.java).post(1f)
                 mInspectionMode =0
                 misStartMode=false

                // getDeviceMsg runs three seconds after CONNECTED, and its own five-second timeout
                // is counted from then.
                Handler().postDelayed({ getDeviceMsg() }, 3000)
            }

            ConnectionStatus.READY -> {

                if (device.bleName != null) {
                    // Only devices that report a name are added to mConnectedPeripherals.
                    val peripheral = Peripheral(device.bleName, device.bleAddress, null, 0, true)
                    mConnectedPeripherals.add(peripheral)
                }

            }

            ConnectionStatus.ERROR -> {
                // Errors for another device only show a toast. For the stored device, errors 1 to
                // 10 each call connect again; the 11th resets the count, posts
                // peripheral_disconnected and asks whether to reconnect.
                if (device.bleAddress == Settings.Peripheral.address) {
                    mBleConnectNum++
                    if (mBleConnectNum > 10) {
                        mBleConnectNum = 0

                        LiveEventBus.get<PeripheralConnectionChangedEvent>("peripheral_disconnected")
                            .post(PeripheralConnectionChangedEvent(ConnectionStatus.DISCONNECTED))
                        showConfirmAlertPopup(
                            this, String.format(
                                getString(R.string.tips_device_disconnected), device.bleName
                            ), getString(R.string.tips_button_reconnect), getString(R.string.cancel)
                        ) {
                            // Reconnect starts a fresh retry cycle. Cancel shows a cancelling
                            // popup and moves to the info page; one second later it closes the
                            // popup and goes to the scan screen unless that is already the
                            // destination, clearing mConnectedPeripherals first.
                            if (it) {
                                connect()
                            } else {
                                mLoading.setTitle(getString(R.string.cancel)).show()
                                findNavController(R.id.mNavHostFragment).navigate(R.id.blankInfoFragment)
                                Handler().postDelayed({
                                    dismissLoading()
                                    if(findNavController(R.id.mNavHostFragment).currentDestination?.id!=R.id.blankScanFragment) {
                                        mConnectedPeripherals.clear()
                                        findNavController(R.id.mNavHostFragment).navigate(R.id.blankScanFragment)
                                    }
                                }, 1000)
                            }
                        }
                    } else {
                        connect()
                    }
                } else {
                    infoToast(
                        String.format(
                            getString(R.string.tips_device_disconnected),
                            device.bleName
                        )
                    )
                }
            }

            ConnectionStatus.DISCONNECTED -> {

                // Drops the stored device from mConnectedPeripherals and clears the drawer header
                // at once; after 500 ms the bottom bar is hidden and the screen moves to the scan
                // fragment, and the destination check skips this when the scan screen is already
                // shown.
                mConnectedPeripherals.removeAll { it.address == Settings.Peripheral.address }
                mNavHeadDataBinding.info = null

                Handler().postDelayed({

                    if(findNavController(R.id.mNavHostFragment).currentDestination?.id!=R.id.blankScanFragment) {
                        navigation!!.visibility = View.GONE
                        mConnectedPeripherals.clear()
                        findNavController(R.id.mNavHostFragment).navigate(R.id.blankScanFragment)
                    }
                }, 500)

            }

            ConnectionStatus.TIMEOUT -> {
                // Alert with a single cancel button; its callback follows the same info-then-scan
                // sequence as the cancel choice in the ERROR branch.
                showAlertPopup(this, getString(R.string.tips_bluetooth_connect_timeout),  getString(R.string.cancel)) {
                    mLoading.setTitle(getString(R.string.cancel)).show()
                    findNavController(R.id.mNavHostFragment).navigate(R.id.blankInfoFragment)
                    Handler().postDelayed({
                        dismissLoading()
                        if(findNavController(R.id.mNavHostFragment).currentDestination?.id!=R.id.blankScanFragment) {
                            mConnectedPeripherals.clear()
                            findNavController(R.id.mNavHostFragment).navigate(R.id.blankScanFragment)
                        }
                    }, 1000)
                }
            }

            else -> {

            }
        }
    }


    /**
     * Sets tab visibility per model: vibration and DS/DC models show every tab and rebuild the
     * spinner, GU gateway models hide the inspection tab, RU models hide both settings and
     * inspection, and any other model shows every tab. It is reached from BlankInfoFragment
     * through process and gHandler, and it always ends with the home tab checked.
     */
    fun displayMenu() {
        when (PeripheralModel.getModel(Settings.Peripheral.model)) {
            PeripheralModel.DC140, PeripheralModel.DS140, PeripheralModel.DS180,
            PeripheralModel.SVT100, PeripheralModel.SVT110, PeripheralModel.SVT210,
            PeripheralModel.SVT212, PeripheralModel.SVT510, PeripheralModel.SVT220,
            PeripheralModel.SVT520,PeripheralModel.SVT220S,PeripheralModel.SVT210S->{
                initTabView()
                navigation!!.menu.findItem(R.id.dashboard).isVisible = true
                navigation!!.menu.findItem(R.id.notifications).isVisible = true
                navigation!!.visibility = View.VISIBLE
            }

            PeripheralModel.GU100, PeripheralModel.GU100X, PeripheralModel.GU100EB,
            PeripheralModel.GU100P,
            PeripheralModel.GU100_4G, PeripheralModel.GU100S, PeripheralModel.GU100WB,
            PeripheralModel.GU100EBS,
            PeripheralModel.GU100PX, PeripheralModel.GU100T -> {
                navigation!!.menu.findItem(R.id.dashboard).isVisible = true
                navigation!!.menu.findItem(R.id.notifications).isVisible = false
                navigation!!.visibility = View.VISIBLE
            }

            PeripheralModel.RU100,PeripheralModel.RU200 -> {
                navigation!!.menu.findItem(R.id.dashboard).isVisible = false
                navigation!!.menu.findItem(R.id.notifications).isVisible = false
                navigation!!.visibility = View.VISIBLE
            }

            else -> {
                navigation!!.menu.findItem(R.id.dashboard).isVisible = true
                navigation!!.menu.findItem(R.id.notifications).isVisible = true
                navigation!!.visibility = View.VISIBLE
            }
        }
        navigation!!.menu.findItem(R.id.home).isChecked = true
    }

    /**
     * Puts a badge on the third bottom item, index 2, the inspection tab. When that item already
     * has three or more children, the one at index 2 is taken as the previous badge and removed
     * before a new one is inflated, so repeated calls keep a single badge. With isShow false the
     * badge is hidden and the frame count restarts at 0.
     */
    private fun setBadge(num: String, isShow: Boolean) {

        val bottomNavigationView = navigation!!.getChildAt(0) as BottomNavigationMenuView
        val itemView = bottomNavigationView.getChildAt(2) as BottomNavigationItemView
        if (itemView.childCount >= 3)
            itemView.removeView(itemView[2])
        val v = LayoutInflater.from(this)
            .inflate(R.layout.layout_badge_view, bottomNavigationView, false)
        itemView.addView(v)
        val messageNum = v.findViewById<TextView>(R.id.tv_badge)
        messageNum.text = num
        if(isShow) {
            messageNum.visibility = View.VISIBLE
        }else{
            messageNum.visibility = View.GONE
            mMessageNum =0
        }
    }
    /**
     * Connects to the address saved in Settings.Peripheral with this activity as the listener, so
     * every status change comes back through onConnectionStatusChanged.
     */
    fun connect() {


        mViewModel.connect(Settings.Peripheral.address, this)
    }

    /**
     * Requests the device info off the main thread. The first callback stores it in the drawer
     * header and the second closes the loading popup, both switched back to the UI thread with
     * uiThread.
     */
    fun info() {
        System.out.println("-info--"+Settings.Peripheral.address+"")

        doAsync {
            mViewModel.getInfo(Settings.Peripheral.address,
                { info -> uiThread { mNavHeadDataBinding.info = info } },
                { uiThread { dismissLoading() } })
        }


    }

    /**
     * Requests the running status off the main thread; the callback only closes the loading popup.
     */
    fun status() {
        doAsync {
            mViewModel.getStatus(Settings.Peripheral.address) { dismissLoading() }
        }
    }

    /**
     * Reloads every device setting off the main thread; SettingsLoadedHandler receives the result
     * together with this activity, and the loading popup is then closed on the UI thread.
     */
    fun settings() {
        doAsync {
            mViewModel.getSettings(Settings.Peripheral.address) {
                SettingsLoadedHandler(this, this@ClientActivity)(it)
                uiThread { dismissLoading() }
            }
        }
    }


    // 初始化定时回掉
    // Runs the callback on the first tick, then cancels the ticker.
    private fun onTimeout(callback: () -> Unit) {
        // Replaces the ticker so each call starts a fresh five-second countdown. The coroutine
        // waits for the first tick, runs the callback and cancels the channel, which ends the for
        // loop after one pass. It runs in lifecycleScope, so it is cancelled together with the
        // activity.
        tickerChannel = ticker(5000L, 5000L)
        lifecycleScope.launch {
            for (tick in tickerChannel) {
                callback()
                tickerChannel.cancel()
            }
        }

    }


    /**
     * 获取设备详细信息
     */
    fun getDeviceMsg() {
        // Starts the five-second timeout first and then asks for the status with
        // PeripheralStatusCallback. If tickerChannel has not been cancelled by the time it fires,
        // the popup closes, an error toast appears, and the device is disconnected one second
        // later.
        onTimeout {
            dismissLoading()
            errorToast(getString(R.string.tips_peripheral_error))
            Handler().postDelayed({
                mViewModel.disconnect(Settings.Peripheral.address)
            }, 1000)
        }
        doAsync {
            mViewModel.getStatus(Settings.Peripheral.address, PeripheralStatusCallback(this@ClientActivity, this))
        }
    }


    /**
     * 获取设备运行状态
     * */
    fun getDeviceStatus() {
        // Same status request as getDeviceMsg but without a timeout, reported to
        // DeviceStatusCallback; refreshInfo events use it.
        doAsync {
            mViewModel.getStatus(Settings.Peripheral.address, DeviceStatusCallback(this@ClientActivity, this))
        }
    }

    /**
     * 重启主机
     */
    fun restart() {
        // Runs the suspending confirmation popup in lifecycleScope and acts only on confirm.
        // Setting mBleConnectNum to 100 makes the next ERROR exceed the limit of 10 at once, so a
        // link lost during the reboot goes straight to the reconnect prompt instead of ten silent
        // retries; misStartMode is cleared too.
        lifecycleScope.launch {
            if (showConfirmPopup(this@ClientActivity, getString(R.string.popup_title_tips), getString(R.string.tips_restart_peripheral))) {
                mBleConnectNum = 100
                mLoading.setTitle(getString(R.string.tips_loading_restarting)).show()
                misStartMode = false
                mViewModel.restart(Settings.Peripheral.address, RestartResultHandler(this@ClientActivity))
            }
        }
    }

    /**
     * 重置主机
     */
    fun reset() {
        // Asks for confirmation, then shows the resetting popup and sends the reset;
        // ResetResultHandler receives the result.
        lifecycleScope.launch {
            if (showConfirmPopup(this@ClientActivity, getString(R.string.popup_title_tips), getString(R.string.tips_reset_peripheral))) {
                mLoading.setTitle(getString(R.string.tips_loading_resetting)).show()
                mViewModel.reset(Settings.Peripheral.address, ResetResultHandler(this@ClientActivity))
            }
        }
    }

    /**
     * 清空传感器数据
     */
    fun resetData(type: Int) {
        // DS models clear one channel, given by type and named in the toast, while every other
        // model sends channel 0. On success keep_start resumes a stream that is still flagged as
        // running.
        if (Settings.Peripheral.model.startsWith(PeripheralGroup.DS.id)) {
            mViewModel.clearSensorData(Settings.Peripheral.address
                    , type, fn = { success ->
                runOnUiThread {
                    if (success) {
                        successToast(getString(R.string.operation_channel)+type+" "+getString(R.string.tips_clear_sensor_data_success))
                        keep_start()
                    } else {
                        errorToast(getString(R.string.operation_channel)+type+" "+ getString(R.string.tips_clear_sensor_data_failed))
                    }
                }
            })
        } else {
            mViewModel.clearSensorData(Settings.Peripheral.address
                    , 0, fn = { success ->
                runOnUiThread {
                    if (success) {
                        successToast(getString(R.string.tips_clear_sensor_data_success))
                        keep_start()
                    } else {
                        errorToast(getString(R.string.tips_clear_sensor_data_failed))
                    }
                }
            })

        }
    }

    fun clearData() {
        // Same as resetData, but the channel comes from mDataChannel, the one currently selected.
        if (Settings.Peripheral.model.startsWith(PeripheralGroup.DS.id)) {
            mViewModel.clearSensorData(Settings.Peripheral.address
                    , mDataChannel, fn = { success ->
                runOnUiThread {
                    if (success) {
                        successToast(getString(R.string.operation_channel)+ mDataChannel+" "+getString(R.string.tips_clear_sensor_data_success))
                        keep_start()
                    } else {
                        errorToast(getString(R.string.operation_channel)+ mDataChannel+" "+ getString(R.string.tips_clear_sensor_data_failed))
                    }
                }
            })
        } else {
            mViewModel.clearSensorData(Settings.Peripheral.address
                    , 0, fn = { success ->
                runOnUiThread {
                    if (success) {
                        successToast(getString(R.string.tips_clear_sensor_data_success))
                        keep_start()
                    } else {
                        errorToast(getString(R.string.tips_clear_sensor_data_failed))
                    }
                }
            })

        }
    }


    /**
     * Refused with an alert while an inspection runs; otherwise opens the firmware upgrade page.
     */
    fun upgradeFirmware(){
        if (misStartMode)
        lifecycleScope.launch {
            showAlertPopup(this@ClientActivity, getString(R.string.tips_inspection_config))
        }
        else findNavController(R.id.mNavHostFragment).navigate(
            R.id.firmwareUpgradeFragment,)
    }

    /**
     * Refused while an inspection runs. The model prefix picks the page: DC, SAS, SQ, DS, HR-WUT
     * and SVT use calibrationFragment, SPT uses blankCalbrationFragment, and any other model gets
     * an alert naming it. type is passed on as CalibrationSettings.
     */
    fun calibration (type:Int) {
        if (misStartMode)
        lifecycleScope.launch {
            showAlertPopup(this@ClientActivity, getString(R.string.tips_inspection_config))
        }
        else if (Settings.Peripheral.model.startsWith(PeripheralGroup.DC.id) ||
            Settings.Peripheral.model.startsWith(PeripheralGroup.SAS.id)||
            Settings.Peripheral.model.startsWith(PeripheralGroup.SQ.id) ||
            Settings.Peripheral.model.startsWith(PeripheralGroup.DS.id) ||
            Settings.Peripheral.model.startsWith("HR-WUT")) {
            findNavController(R.id.mNavHostFragment).navigate(
                R.id.calibrationFragment,
                Bundle().apply {putInt("CalibrationSettings",type)})
        } else if (Settings.Peripheral.model.startsWith(PeripheralGroup.SVT.id)) {
            findNavController(R.id.mNavHostFragment).navigate(
                R.id.calibrationFragment,
                Bundle().apply {putInt("CalibrationSettings",type)})
        }else if (Settings.Peripheral.model.startsWith(PeripheralGroup.SPT.id)) {
            findNavController(R.id.mNavHostFragment).navigate(
                R.id.blankCalbrationFragment,
                Bundle().apply {putInt("CalibrationSettings",type)})
        }else {
            lifecycleScope.launch {
                showAlertPopup(this@ClientActivity, "设备" + Settings.Peripheral.model + "不支持校准")
            }
        }
    }

    /**
     * After confirmation it clears the start flags, sends a stop for any stream and then the
     * disconnect. This method does not navigate itself; the return to the scan screen happens in
     * the DISCONNECTED branch of onConnectionStatusChanged.
     */
    fun disconnect() {
        lifecycleScope.launch {
            showConfirmPopup(this@ClientActivity, getString(R.string.popup_title_tips),
                String.format(getString(R.string.tips_disconnect_peripheral),
                    Settings.Peripheral.name)
            ).yes {
                mBtnFlag = false
                misStartMode = false
                mViewModel.stopInspection(Settings.Peripheral.address, DisconnectCallback)
                mViewModel.disconnect(Settings.Peripheral.address)
                String.format(getString(R.string.tips_device_disconnected),
                    Settings.Peripheral.name).infoToast()
            }
        }
    }
    /**
     * Channel change while an inspection runs. After confirmation it stops the stream, resets the
     * toolbar icon and posts updateInspection. Two seconds later it runs the same channel-change
     * sequence as the spinner, where position is 0-based, so position 1 selects channel 2.
     */
    fun closeInspection(position: Int) {
        lifecycleScope.launch {
            showConfirmPopup(
                this@ClientActivity, getString(R.string.popup_title_tips),
                String.format("切换通道时，需要关闭点检，是否确认关闭点检",
                    Settings.Peripheral.name)
            ).yes {
                mBtnFlag = false
                misStartMode = false
                stop()
                findViewById<Toolbar>(R.id.mToolbar)!!.menu.findItem(R.id.item_blank_str)
                    .setIcon(R.drawable.blank_fragment_bar_start)
                //通知点检状态
                LiveEventBus.get<Any>("updateInspection").post(misStartMode)
                Handler().postDelayed({
                    println("select path " + position)
                    if (mDataChannel != position+1){
                        mDataChannel = position+1
                        println("select path " + position)
                        mLoading.setTitle(getString(R.string.fragment_inspection_data)).show()
                        //选择通道
                        LiveEventBus.get<Any>("InspectionChannel").post(position)
                        LiveEventBus.get<Any>("InspectOver").post(position+1)
                        Handler().postDelayed({
                            LiveEventBus.get<Any>("InspectionBlank").post(position+1)
                        },1000)
                    }

                }, 2000)
            }
        }
    }

    /**
     * Shows the loading popup for one second and returns whatever m4gStatus holds at the time of
     * the call.
     */
    fun getDevice4GMsg(): Perpheral4gStatus? {
        mLoading.setTitle(getString(R.string.fragment_inspection_data)).show()
        Handler().postDelayed({
            mLoading.dismiss()
        }, 1000)
        return m4gStatus
    }
    /**
     * Called after navigations and settings actions. One second later it calls start() again, only
     * if misStartMode is still true at that moment; start's own check keeps the start toast from
     * appearing again.
     */
    fun keep_start(){
        Handler().postDelayed({
            if (misStartMode){
                start()
            }
        },1000)
    }


    /**
     * start inspection
     */
    fun start() {
        // Shows the stop icon only when the inspection tab is selected. The first callback reports
        // whether the stream started, the second decodes each frame, the third reports status
        // codes, and the fourth reports message errors; each switches to the UI thread.
        if (mMessagePosition == 2) {
            findViewById<Toolbar>(R.id.mToolbar)!!.menu.findItem(R.id.item_blank_str).setIcon(R.drawable.blank_fragment_bar_stop)
        }
        mViewModel.startInspection(Settings.Peripheral.address, { isStart ->
            runOnUiThread {
                if (isStart) {
                    // The start toast appears only on the change from false to true, so restarts
                    // from keep_start stay silent.
                    misStartMode = if (misStartMode) {
                        true
                    } else {
                        val tips = getString(R.string.tips_inspection_start)
                        successToast(tips)
                        true
                    }
                }
            }
        }, { data ->
            runOnUiThread {
                // Records the type of the latest frame; refresh_inspection later picks its record
                // length from it.
                mDataType = data.type?.id ?: -1
                println("--inspection type ${mDataType}")

                // Each branch reads the frame at fixed byte offsets, posts every value on its
                // chart channel (LineChartData or CombineLineChartData), as display text and as a
                // plain Float, and appends the points to mSensorsList in the order
                // refresh_inspection expects for that type. A type with no branch is ignored but
                // still counts toward the badge.
                when (data.type) {
                    SensorType.VIBRATION_RMS_TEMPERATURE -> {
                        // Seven 4-byte values at offsets 0 to 24: temperature, acceleration,
                        // velocity, enveloping, displacement, frequency and speed. Appending them
                        // in that order gives the 7-entry record that the
                        // VIBRATION_RMS_TEMPERATURE branch of refresh_inspection replays.
                        val mByteOrderPosition: Int = 28
                        val mPayload = data.PayloadAlignment(mByteOrderPosition)
                        val temperatureData = mPayload.toLineChartData(0)
                        LiveEventBus
                                .get<LineChartData>("inspection_temperature_data")
                                .post(temperatureData)
                        LiveEventBus.get<Float>("SvttemperatureData").post(temperatureData.value)
                        mSensorsList.add(temperatureData)

                        //accelerationPeek
                        val accelerationRmsData = mPayload.toLineChartData(4)
                        LiveEventBus
                                .get<LineChartData>("inspection_acceleration_peek_data")
                                .post(accelerationRmsData)
                        // The text shows three decimals followed directly by the unit; frequency
                        // and speed below use two decimals.
                        val accelerationPeekStr = ("${mPayload.toLineChartData(4).value.format(3)}"
                                + (getString(R.string.unit_acceleration)))
                        LiveEventBus.get<String>("accelerationPeekStr").post(
                                accelerationPeekStr
                        )
                        mSensorsList.add(accelerationRmsData)


                        //vibration intensity
                        val velocityData = mPayload.toLineChartData(8)
                        LiveEventBus
                                .get<LineChartData>("inspection_vibration_intensity_data")
                                .post(velocityData)
                        val velocityStr = ("${mPayload.toLineChartData(8).value.format(3)}"
                                + (getString(R.string.unit_velocity)))

                        LiveEventBus.get<String>("velocityStr").post(
                                velocityStr
                        )
                        mSensorsList.add(velocityData)


                        //enveloping pk2pk
                        val envelopingData = mPayload.toLineChartData(12)
                        LiveEventBus
                                .get<LineChartData>("inspection_enveloping_pk2pk_data")
                                .post(envelopingData)
                        val envelopingStr = ("${mPayload.toLineChartData(12).value.format(3)}"
                                + (getString(R.string.unit_enveloping_pk2pk)))
                        LiveEventBus.get<String>("envelopingStr").post(
                                envelopingStr
                        )
                        mSensorsList.add(envelopingData)

                        //displacement peek
                        val displacementPeekData = mPayload.toLineChartData(16)
                        LiveEventBus
                                .get<LineChartData>("inspection_displacement_peek_data")
                                .post(displacementPeekData)
                        val displacementPeekStr = ("${mPayload.toLineChartData(16).value.format(3)}"
                                + (getString(R.string.unit_displacement)))
                        LiveEventBus.get<String>("displacementPeekStr").post(
                                displacementPeekStr
                        )
                        mSensorsList.add(displacementPeekData)

                        //frequency
                        val frequency = mPayload.toLineChartData(20)
                        LiveEventBus
                                .get<LineChartData>("inspection_frequency_data")
                                .post(frequency)
                        val frequencyStr =
                                ("${mPayload.toLineChartData(20).value.format(2)}"
                                        + (getString(R.string.unit_odr_hz)))
                        LiveEventBus.get<String>("frequencyStr").post(
                                frequencyStr
                        )
                        mSensorsList.add(frequency)

                        val speed = mPayload.toLineChartData(24)
                        LiveEventBus
                                .get<LineChartData>("inspection_speed_data")
                                .post(speed)
                        val speedStr =
                                ("${mPayload.toLineChartData(24).value.format(2)}"
                                        + (getString(R.string.unit_odr_speed)))
                        LiveEventBus.get<String>("speedStr").post(
                                speedStr
                        )
                        mSensorsList.add(speed)
                    }
                    SensorType.VIBRATION_RMS_XYZ_TEMPERATURE,
                    SensorType.VIBRATION_RMS_XYZ_TEMP -> {
                        // 76 bytes: temperature at 0, then six X/Y/Z triples at 4 to 72, namely
                        // acceleration, velocity, enveloping, displacement, frequency and speed.
                        // That appends 1 + 6 × 3 = 19 entries per frame, the record length
                        // refresh_inspection uses for both XYZ types.
                        val mByteOrderPosition: Int = 76
                        val mPayload = data.PayloadAlignment(mByteOrderPosition)
                        val temperatureData = mPayload.toLineChartData(0)
                        LiveEventBus
                                .get<LineChartData>("inspection_temperature_data")
                                .post(temperatureData)
                        LiveEventBus.get<Float>("SvttemperatureData").post(temperatureData.value)
                        mSensorsList.add(temperatureData)

                        //accelerationPeek

                        val accelerationRmsData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(4),
                                        getString(R.string.y) to mPayload.toLineChartData(8),
                                        getString(R.string.z) to mPayload.toLineChartData(12),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(4),
                                        getString(R.string.y) to mPayload.readFloatLE(8),
                                        getString(R.string.z) to mPayload.readFloatLE(12),
                                ), getString(R.string.unit_acceleration), DateTimeTz.nowLocal()
                        )
                        // Each CombineLineChartData pairs the chart point and the raw float read
                        // at the same offset under the localised X, Y and Z labels, with the unit
                        // and the current local time.
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_acceleration_peek_data")
                                .post(accelerationRmsData)
                        // Text form: label:value for each axis with two decimals, separated by
                        // spaces.
                        val accelerationPeekStr = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(4).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(8).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(12).value.format(2))
                        LiveEventBus.get<String>("accelerationPeekStr").post(
                                accelerationPeekStr
                        )
                        // Appended as separate entries in X, Y, Z order, so refresh_inspection can
                        // rebuild the triple from three consecutive indices.
                        mSensorsList.add(mPayload.toLineChartData(4))
                        mSensorsList.add(mPayload.toLineChartData(8))
                        mSensorsList.add(mPayload.toLineChartData(12))
                        //vibration intensity
                        val velocityData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(16),
                                        getString(R.string.y) to mPayload.toLineChartData(20),
                                        getString(R.string.z) to mPayload.toLineChartData(24),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(16),
                                        getString(R.string.y) to mPayload.readFloatLE(20),
                                        getString(R.string.z) to mPayload.readFloatLE(24),
                                ), getString(R.string.unit_velocity), DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_vibration_intensity_data")
                                .post(velocityData)
                        val velocityStr = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(16).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(20).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(24).value.format(2))

                        LiveEventBus.get<String>("velocityStr").post(
                                velocityStr
                        )
                        mSensorsList.add(mPayload.toLineChartData(16))
                        mSensorsList.add(mPayload.toLineChartData(20))
                        mSensorsList.add(mPayload.toLineChartData(24))


                        //enveloping pk2pk
                        val envelopingData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(28),
                                        getString(R.string.y) to mPayload.toLineChartData(32),
                                        getString(R.string.z) to mPayload.toLineChartData(36),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(28),
                                        getString(R.string.y) to mPayload.readFloatLE(32),
                                        getString(R.string.z) to mPayload.readFloatLE(36),
                                ), getString(R.string.unit_enveloping_pk2pk), DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_enveloping_pk2pk_data")
                                .post(envelopingData)
                        val envelopingStr =
                                getString(R.string.x)
                                        .plus(":" + mPayload.toLineChartData(28).value.format(2))
                                        .plus(
                                                " " + getString(R.string.y) + ":" + mPayload.toLineChartData(32).value.format(2)
                                        )
                                        .plus(
                                                " " + getString(R.string.z) + ":" + mPayload.toLineChartData(36).value.format(2)
                                        )
                        LiveEventBus.get<String>("envelopingStr").post(
                                envelopingStr
                        )
                        mSensorsList.add(mPayload.toLineChartData(28))
                        mSensorsList.add(mPayload.toLineChartData(32))
                        mSensorsList.add(mPayload.toLineChartData(36))
                        //displacement Peek 3*3
                        val displacementPeekData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(40),
                                        getString(R.string.y) to mPayload.toLineChartData(44),
                                        getString(R.string.z) to mPayload.toLineChartData(48),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(40),
                                        getString(R.string.y) to mPayload.readFloatLE(44),
                                        getString(R.string.z) to mPayload.readFloatLE(48),
                                ), getString(R.string.unit_displacement), DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_displacement_peek_data")
                                .post(displacementPeekData)
                        val displacementPeekStr = getString(R.string.x)
                                .plus(":" + mPayload.toLineChartData(40).value.format(2))
                                .plus(
                                        " " + getString(R.string.y) + ":" + mPayload.toLineChartData(44).value.format(2)
                                )
                                .plus(
                                        " " + getString(R.string.z) + ":" + mPayload.toLineChartData(48).value.format(2)
                                )

                        LiveEventBus.get<String>("displacementPeekStr").post(
                                displacementPeekStr
                        )
                        mSensorsList.add(mPayload.toLineChartData(40))
                        mSensorsList.add(mPayload.toLineChartData(44))
                        mSensorsList.add(mPayload.toLineChartData(48))
                        //frequency
                        val frequency = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(52),
                                        getString(R.string.y) to mPayload.toLineChartData(56),
                                        getString(R.string.z) to mPayload.toLineChartData(60),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(52),
                                        getString(R.string.y) to mPayload.readFloatLE(56),
                                        getString(R.string.z) to mPayload.readFloatLE(60),
                                ), getString(R.string.unit_odr_hz), DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_frequency_data")
                                .post(frequency)
                        val frequencyStr =
                                (getString(R.string.x) + ":" + mPayload.toLineChartData(52).value.format(2)
                                        + (" " + getString(R.string.y) + ":" + mPayload.toLineChartData(56).value.format(2))
                                        + (" " + getString(R.string.z) + ":" + mPayload.toLineChartData(60).value.format(2)))
                        LiveEventBus.get<String>("frequencyStr").post(
                                frequencyStr
                        )
                        mSensorsList.add(mPayload.toLineChartData(52))
                        mSensorsList.add(mPayload.toLineChartData(56))
                        mSensorsList.add(mPayload.toLineChartData(60))


                        //speed
                        val speed = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(64),
                                        getString(R.string.y) to mPayload.toLineChartData(68),
                                        getString(R.string.z) to mPayload.toLineChartData(72),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(64),
                                        getString(R.string.y) to mPayload.readFloatLE(68),
                                        getString(R.string.z) to mPayload.readFloatLE(72),
                                ), getString(R.string.unit_odr_speed), DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_speed_data")
                                .post(speed)
                        val speedStr =
                                (getString(R.string.x) + ":" + mPayload.toLineChartData(64).value.format(2)
                                        + (" " + getString(R.string.y) + ":" + mPayload.toLineChartData(68).value.format(2))
                                        + (" " + getString(R.string.z) + ":" + mPayload.toLineChartData(72).value.format(2)))
                        LiveEventBus.get<String>("speedStr").post(
                                speedStr
                        )
                        mSensorsList.add(mPayload.toLineChartData(64))
                        mSensorsList.add(mPayload.toLineChartData(68))
                        mSensorsList.add(mPayload.toLineChartData(72))

                    }
                    // Single-temperature sensors give one entry per frame, so refresh_inspection
                    // replays them one by one without alignment.
                    SensorType.TEMP_MAX31865,
                    SensorType.TMP112,
                    SensorType.TEMP_NST175H -> {
                        // The temperature is read at offset 0 of a 4-byte view and posted both as
                        // a chart point and as SttempData.
                        val temperatureData = data.PayloadAlignment(4).toLineChartData(0)

                        LiveEventBus
                                .get<LineChartData>("inspection_temperature_data")
                                .post(temperatureData)
                        LiveEventBus.get<Float>("SttempData").post(temperatureData.value)
                        mSensorsList.add(temperatureData)
                    }
                    SensorType.SCL_3300 -> {
                        // Two frame sizes: 16 bytes carry four values and get a zero temperature
                        // point, 20 bytes carry the temperature at offset 16. Both append five
                        // entries: inclination, roll, pitch, waggle, temperature. Roll is read at
                        // 8 and pitch at 4 but roll is appended first, matching i+1 roll and i+2
                        // pitch in refresh_inspection. Any other size appends nothing.
                        if (data.payload.size == 16) {
                            val mPayload = data.PayloadAlignment(16)
                            //inclinationData
                            val inclinationData = mPayload.toLineChartData(0)
                            //pitchData
                            val pitchData = mPayload.toLineChartData(4)
                            //rollData
                            val rollData = mPayload.toLineChartData(8)
                            //waggleData
                            val waggleData = mPayload.toLineChartData(12)
                            // Placeholder temperature of 0 at the current time keeps the record at
                            // five entries.
                            val temp = LineChartData(0.0f, DateTimeTz.nowLocal())

                            LiveEventBus.get<LineChartData>("inspection_inclination_data")
                                    .post(inclinationData)
                            LiveEventBus.get<LineChartData>("inspection_roll_data").post(
                                    rollData
                            )
                            LiveEventBus.get<LineChartData>("inspection_pitch_data").post(
                                    pitchData
                            )
                            LiveEventBus.get<LineChartData>("inspection_waggle_data").post(
                                    waggleData
                            )
                            LiveEventBus.get<LineChartData>("inspection_temperature_data").post(
                                    temp
                            )

                            LiveEventBus.get<Float>("SqInclinationData")
                                    .post(inclinationData.value)
                            LiveEventBus.get<Float>("SqRollData").post(
                                    rollData.value
                            )
                            LiveEventBus.get<Float>("SqPitchData").post(
                                    pitchData.value
                            )
                            LiveEventBus.get<Float>("SqWaggleData").post(
                                    waggleData.value
                            )
                            LiveEventBus.get<Float>("SqTempData").post(
                                    temp.value
                            )
                            mSensorsList.add(inclinationData)
                            mSensorsList.add(rollData)
                            mSensorsList.add(pitchData)
                            mSensorsList.add(waggleData)
                            mSensorsList.add(temp)

                        } else if (data.payload.size == 20) {
                            // The 20-byte variant uses the same offsets and adds the temperature
                            // at 16.
                            val mPayload = data.PayloadAlignment(20)
                            val inclinationData = mPayload.toLineChartData(0)
                            //pitchData
                            val pitchData = mPayload.toLineChartData(4)
                            //rollData
                            val rollData = mPayload.toLineChartData(8)
                            //waggleData
                            val waggleData = mPayload.toLineChartData(12)
                            //tempData
                            val temp = mPayload.toLineChartData(16)

                            LiveEventBus.get<LineChartData>("inspection_inclination_data").post(
                                    inclinationData
                            )
                            LiveEventBus.get<LineChartData>("inspection_roll_data").post(
                                    rollData
                            )
                            LiveEventBus.get<LineChartData>("inspection_pitch_data").post(
                                    pitchData
                            )
                            LiveEventBus.get<LineChartData>("inspection_waggle_data").post(
                                    waggleData
                            )
                            LiveEventBus.get<LineChartData>("inspection_temperature_data").post(
                                    temp
                            )

                            LiveEventBus.get<Float>("SqInclinationData").post(
                                    inclinationData.value
                            )
                            LiveEventBus.get<Float>("SqRollData").post(
                                    rollData.value
                            )
                            LiveEventBus.get<Float>("SqPitchData").post(
                                    pitchData.value
                            )
                            LiveEventBus.get<Float>("SqWaggleData").post(
                                    waggleData.value
                            )
                            LiveEventBus.get<Float>("SqTempData").post(
                                    temp.value
                            )
                            mSensorsList.add(inclinationData)
                            mSensorsList.add(rollData)
                            mSensorsList.add(pitchData)
                            mSensorsList.add(waggleData)
                            mSensorsList.add(temp)
                        }
                    }
                    SensorType.THICKNESS -> {
                        // 32 bytes, eight values: thickness, temperature, time of flight, ambient
                        // temperature, signal strength, short and long corrosion rate, signal
                        // quality. Signal quality is appended before signal strength, which
                        // matches the THICKNESS layout in refresh_inspection, where i+6 goes to
                        // sample_num and i+7 to index.
                        val mByteOrderPosition: Int = 32
                        val mPayload = data.PayloadAlignment(mByteOrderPosition)
                        //thickness
                        val thicknessData = mPayload.toLineChartData()
                        //temperature
                        val temperatureData = mPayload.toLineChartData(4)
                        //tof
                        val tofData = mPayload.toLineChartData(8)
                        //envTemp
                        val envTempData = mPayload.toLineChartData(12)
                        //signal strength
                        val signalStrengthData = mPayload.toLineChartData(16)
                        //shortCorrosionRate
                        val shortCorrosionData = mPayload.toLineChartData(20)
                        //longCorrosionRate
                        val longCorrosionData = mPayload.toLineChartData(24)
                        //signal quality
                        val signalQualityData = mPayload.toLineChartData(28)


                        LiveEventBus
                                .get<LineChartData>("inspection_thickness_data")
                                .post(thicknessData)
                        LiveEventBus
                                .get<LineChartData>("inspection_temperature_data")
                                .post(temperatureData)
                        LiveEventBus
                                .get<LineChartData>("inspection_tof_data")
                                .post(tofData)
                        LiveEventBus
                                .get<LineChartData>("inspection_env_temperature_data")
                                .post(envTempData)
                        LiveEventBus
                                .get<LineChartData>("inspection_short_corrosion_rate_data")
                                .post(shortCorrosionData)
                        LiveEventBus
                                .get<LineChartData>("inspection_long_corrosion_rate_data")
                                .post(longCorrosionData)
                        // Signal quality is shown on the sample_num chart and signal strength on
                        // the index chart.
                        LiveEventBus
                                .get<LineChartData>("inspection_sample_num_data")
                                .post(signalQualityData)
                        LiveEventBus
                                .get<LineChartData>("inspection_index_data")
                                .post(signalStrengthData)


                        LiveEventBus.get<Float>("DcThicknessData").post(thicknessData.value)
                        LiveEventBus.get<Float>("DcTemperatureData").post(temperatureData.value)
                        LiveEventBus.get<Float>("DcTofData").post(tofData.value)
                        LiveEventBus.get<Float>("DcEnvTempData").post(envTempData.value)
                        LiveEventBus.get<Float>("DcShortCorrosionData").post(shortCorrosionData.value)
                        LiveEventBus.get<Float>("DcLongCorrosionData").post(longCorrosionData.value)
                        LiveEventBus.get<Float>("DcSignalQualityData").post(signalQualityData.value)
                        LiveEventBus.get<Float>("DcSignalStrengthData").post(signalStrengthData.value)
                        mSensorsList.add(thicknessData)
                        mSensorsList.add(temperatureData)
                        mSensorsList.add(tofData)
                        mSensorsList.add(envTempData)
                        mSensorsList.add(shortCorrosionData)
                        mSensorsList.add(longCorrosionData)
                        mSensorsList.add(signalQualityData)
                        mSensorsList.add(signalStrengthData)
                    }
                    SensorType.MULTI_THICKNESS -> {
                        // 36 bytes: a channel id value at offset 0 followed by the eight THICKNESS
                        // values, giving 9 entries per frame. Every frame is appended and its
                        // Float values posted, but the chart channels only receive frames of
                        // mDataChannel.
                        val mByteOrderPosition: Int = 36
                        val mPayload = data.PayloadAlignment(mByteOrderPosition)
                        //dataId
                        val dataId = mPayload.toLineChartData()
                        //thickness
                        val thicknessData = mPayload.toLineChartData(4)
                        //temperature
                        val temperatureData = mPayload.toLineChartData(8)
                        //tof
                        val tofData = mPayload.toLineChartData(12)
                        //envTemp
                        val envTempData = mPayload.toLineChartData(16)
                        //signal strength
                        val signalStrengthData = mPayload.toLineChartData(20)
                        //shortCorrosionRate
                        val shortCorrosionData = mPayload.toLineChartData(24)
                        //longCorrosionRate
                        val longCorrosionData = mPayload.toLineChartData(28)
                        //signal quality
                        val signalQualityData = mPayload.toLineChartData(32)

                        // the channel id is carried in the low byte of the raw float bits
                        val mId = dataId.value.toBits() and 0xff
                        // Frames of other channels skip the charts but still post on the Dc Float
                        // channels below.
                        if (mId == mDataChannel) {
                            LiveEventBus.get<LineChartData>("inspection_thickness_data")
                                    .post(thicknessData)
                            LiveEventBus.get<LineChartData>("inspection_temperature_data")
                                    .post(temperatureData)
                            LiveEventBus.get<LineChartData>("inspection_tof_data")
                                    .post(tofData)
                            LiveEventBus.get<LineChartData>("inspection_env_temperature_data")
                                    .post(envTempData)
                            LiveEventBus.get<LineChartData>("inspection_short_corrosion_rate_data")
                                    .post(shortCorrosionData)
                            LiveEventBus.get<LineChartData>("inspection_long_corrosion_rate_data")
                                    .post(longCorrosionData)
                            LiveEventBus.get<LineChartData>("inspection_sample_num_data")
                                    .post(signalQualityData)
                            LiveEventBus.get<LineChartData>("inspection_index_data")
                                    .post(signalStrengthData)
                        }
                        LiveEventBus.get<Float>("DcThicknessData").post(thicknessData.value)
                        LiveEventBus.get<Float>("DcTemperatureData").post(temperatureData.value)
                        LiveEventBus.get<Float>("DcTofData").post(tofData.value)
                        LiveEventBus.get<Float>("DcEnvTempData").post(envTempData.value)
                        LiveEventBus.get<Float>("DcShortCorrosionData").post(shortCorrosionData.value)
                        LiveEventBus.get<Float>("DcLongCorrosionData").post(longCorrosionData.value)
                        LiveEventBus.get<Float>("DcSignalQualityData").post(signalQualityData.value)
                        LiveEventBus.get<Float>("DcSignalStrengthData").post(signalStrengthData.value)
                        // The id entry is appended too, because refresh_inspection reads it back
                        // at the start of each record for its channel check.
                        mSensorsList.add(dataId)
                        mSensorsList.add(thicknessData)
                        mSensorsList.add(temperatureData)
                        mSensorsList.add(tofData)
                        mSensorsList.add(envTempData)
                        mSensorsList.add(shortCorrosionData)
                        mSensorsList.add(longCorrosionData)
                        mSensorsList.add(signalQualityData)
                        mSensorsList.add(signalStrengthData)
                    }

                    SensorType.VIBRATION_RMS_XYZ_FFT_TEMPERATURE -> {
                        // 316 bytes. Each group reads one value or X/Y/Z triple at its own offset,
                        // not in byte order. The append order is temperature, base frequency,
                        // velocity, acceleration RMS and peak, displacement, enveloping, crest,
                        // pulse, margin, kurtosis and skewness with their norms, four FFT bands,
                        // spectrum variance, mean and RMS, inclination, pitch, roll, acceleration
                        // variance: 1 + 20 × 3 + 3 + 3 = 67 entries, the record length
                        // refresh_inspection uses.
                        val mByteOrderPosition: Int = 316
                        val mPayload = data.PayloadAlignment(mByteOrderPosition)
                        val temperatureData = mPayload.toLineChartData(0)
                        LiveEventBus
                                .get<LineChartData>("inspection_temperature_data")
                                .post(temperatureData)
                        LiveEventBus.get<Float>("SvttemperatureData").post(temperatureData.value)
                        mSensorsList.add(temperatureData)

                        // The base frequency triple sits at offsets 244 to 252 and is appended
                        // right after the temperature, so it fills record indices 1 to 3.
                        val baseFrequencyData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(244),
                                        getString(R.string.y) to mPayload.toLineChartData(248),
                                        getString(R.string.z) to mPayload.toLineChartData(252),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(244),
                                        getString(R.string.y) to mPayload.readFloatLE(248),
                                        getString(R.string.z) to mPayload.readFloatLE(252),
                                ), getString(R.string.unit_frequency), DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_base_frequency_data")
                                .post(baseFrequencyData)
                        val baseFrequencyStr = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(244).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(248).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(252).value.format(2))

                        LiveEventBus.get<String>("baseFrequencyStr").post(
                                baseFrequencyStr
                        )
                        mSensorsList.add(mPayload.toLineChartData(244))
                        mSensorsList.add(mPayload.toLineChartData(248))
                        mSensorsList.add(mPayload.toLineChartData(252))
                        //vibration intensity
                        val velocityData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(28),
                                        getString(R.string.y) to mPayload.toLineChartData(32),
                                        getString(R.string.z) to mPayload.toLineChartData(36),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(28),
                                        getString(R.string.y) to mPayload.readFloatLE(32),
                                        getString(R.string.z) to mPayload.readFloatLE(36),
                                ), getString(R.string.unit_velocity), DateTimeTz.nowLocal()
                        )
                        // Velocity comes from offsets 28 to 36 and fills record indices 4 to 6.
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_vibration_intensity_data")
                                .post(velocityData)
                        val velocityStr = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(28).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(32).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(36).value.format(2))

                        LiveEventBus.get<String>("velocityStr").post(
                                velocityStr
                        )
                        mSensorsList.add(mPayload.toLineChartData(28))
                        mSensorsList.add(mPayload.toLineChartData(32))
                        mSensorsList.add(mPayload.toLineChartData(36))

                        // Acceleration RMS from offsets 16 to 24 goes on its own channel,
                        // inspection_acceleration_rms_data, separate from the peak channel that
                        // the other vibration types use, and fills record indices 7 to 9.
                        val accelerationRmsData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(16),
                                        getString(R.string.y) to mPayload.toLineChartData(20),
                                        getString(R.string.z) to mPayload.toLineChartData(24),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(16),
                                        getString(R.string.y) to mPayload.readFloatLE(20),
                                        getString(R.string.z) to mPayload.readFloatLE(24),
                                ), getString(R.string.unit_acceleration), DateTimeTz.nowLocal()
                        )
                        // The acceleration RMS chart data is posted first; the peak triple from
                        // offsets 76 to 84 follows and fills indices 10 to 12.
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_acceleration_rms_data")
                                .post(accelerationRmsData)
                        val accelerationRmsStr = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(16).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(20).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(24).value.format(2))
                        LiveEventBus.get<String>("accelerationRmsStr").post(
                                accelerationRmsStr
                        )
                        mSensorsList.add(mPayload.toLineChartData(16))
                        mSensorsList.add(mPayload.toLineChartData(20))
                        mSensorsList.add(mPayload.toLineChartData(24))

                        //accelerationPeek
                        val accelerationPeekData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(76),
                                        getString(R.string.y) to mPayload.toLineChartData(80),
                                        getString(R.string.z) to mPayload.toLineChartData(84),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(76),
                                        getString(R.string.y) to mPayload.readFloatLE(80),
                                        getString(R.string.z) to mPayload.readFloatLE(84),
                                ), getString(R.string.unit_acceleration), DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_acceleration_peek_data")
                                .post(accelerationPeekData)
                        val accelerationPeekStr = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(76).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(80).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(84).value.format(2))
                        LiveEventBus.get<String>("accelerationPeekStr").post(
                                accelerationPeekStr
                        )
                        mSensorsList.add(mPayload.toLineChartData(76))
                        mSensorsList.add(mPayload.toLineChartData(80))
                        mSensorsList.add(mPayload.toLineChartData(84))

                        //displacement Peek
                        val displacementPeekData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(88),
                                        getString(R.string.y) to mPayload.toLineChartData(92),
                                        getString(R.string.z) to mPayload.toLineChartData(96),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(88),
                                        getString(R.string.y) to mPayload.readFloatLE(92),
                                        getString(R.string.z) to mPayload.readFloatLE(96),
                                ), getString(R.string.unit_displacement), DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_displacement_peek_data")
                                .post(displacementPeekData)
                        val displacementPeekStr = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(88).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(92).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(96).value.format(2))
                        LiveEventBus.get<String>("displacementPeekStr").post(
                                displacementPeekStr
                        )
                        mSensorsList.add(mPayload.toLineChartData(88))
                        mSensorsList.add(mPayload.toLineChartData(92))
                        mSensorsList.add(mPayload.toLineChartData(96))

                        //enveloping pk2pk
                        val envelopingData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(52),
                                        getString(R.string.y) to mPayload.toLineChartData(56),
                                        getString(R.string.z) to mPayload.toLineChartData(60),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(52),
                                        getString(R.string.y) to mPayload.readFloatLE(56),
                                        getString(R.string.z) to mPayload.readFloatLE(60),
                                ), getString(R.string.unit_enveloping_pk2pk), DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_enveloping_pk2pk_data")
                                .post(envelopingData)
                        val envelopingStr =
                                getString(R.string.x)
                                        .plus(":" + mPayload.toLineChartData(52).value.format(2))
                                        .plus(
                                                " " + getString(R.string.y) + ":" + mPayload.toLineChartData(56).value.format(2)
                                        )
                                        .plus(
                                                " " + getString(R.string.z) + ":" + mPayload.toLineChartData(60).value.format(2)
                                        )

                        LiveEventBus.get<String>("envelopingStr").post(
                                envelopingStr
                        )
                        mSensorsList.add(mPayload.toLineChartData(52))
                        mSensorsList.add(mPayload.toLineChartData(56))
                        mSensorsList.add(mPayload.toLineChartData(60))

                        //crestFactor
                        val crestFactorData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(64),
                                        getString(R.string.y) to mPayload.toLineChartData(68),
                                        getString(R.string.z) to mPayload.toLineChartData(72),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(64),
                                        getString(R.string.y) to mPayload.readFloatLE(68),
                                        getString(R.string.z) to mPayload.readFloatLE(72),
                                ), "", DateTimeTz.nowLocal()
                        )
                        // The crest, pulse, margin, kurtosis, skewness and spectrum groups carry
                        // an empty unit string.
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_crest_factor_data")
                                .post(crestFactorData)
                        val crestFactorStr = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(64).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(68).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(72).value.format(2))
                        LiveEventBus.get<String>("crestStr").post(
                                crestFactorStr
                        )
                        mSensorsList.add(mPayload.toLineChartData(64))
                        mSensorsList.add(mPayload.toLineChartData(68))
                        mSensorsList.add(mPayload.toLineChartData(72))

                        //pulseFactor
                        val pulseFactorData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(160),
                                        getString(R.string.y) to mPayload.toLineChartData(164),
                                        getString(R.string.z) to mPayload.toLineChartData(168),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(160),
                                        getString(R.string.y) to mPayload.readFloatLE(164),
                                        getString(R.string.z) to mPayload.readFloatLE(168),
                                ), "", DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_pules_factor_data")
                                .post(pulseFactorData)
                        val pulseFactorStr = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(160).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(164).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(168).value.format(2))
                        LiveEventBus.get<String>("pulseStr").post(
                                pulseFactorStr
                        )
                        mSensorsList.add(mPayload.toLineChartData(160))
                        mSensorsList.add(mPayload.toLineChartData(164))
                        mSensorsList.add(mPayload.toLineChartData(168))


                        //marginFactor
                        val marginFactorData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(148),
                                        getString(R.string.y) to mPayload.toLineChartData(152),
                                        getString(R.string.z) to mPayload.toLineChartData(156),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(148),
                                        getString(R.string.y) to mPayload.readFloatLE(152),
                                        getString(R.string.z) to mPayload.readFloatLE(156),
                                ), "", DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_margin_factor_data")
                                .post(marginFactorData)
                        val marginFactorStr = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(148).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(152).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(156).value.format(2))
                        LiveEventBus.get<String>("marginStr").post(
                                marginFactorStr
                        )

                        mSensorsList.add(mPayload.toLineChartData(148))
                        mSensorsList.add(mPayload.toLineChartData(152))
                        mSensorsList.add(mPayload.toLineChartData(156))

                        //kurtosis
                        val kurtosisData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(100),
                                        getString(R.string.y) to mPayload.toLineChartData(104),
                                        getString(R.string.z) to mPayload.toLineChartData(108),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(100),
                                        getString(R.string.y) to mPayload.readFloatLE(104),
                                        getString(R.string.z) to mPayload.readFloatLE(108),
                                ), "", DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_kurtosis_data")
                                .post(kurtosisData)
                        val kurtosisStr = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(100).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(104).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(108).value.format(2))
                        LiveEventBus.get<String>("kurtosisStr").post(
                                kurtosisStr
                        )
                        mSensorsList.add(mPayload.toLineChartData(100))
                        mSensorsList.add(mPayload.toLineChartData(104))
                        mSensorsList.add(mPayload.toLineChartData(108))

                        //kurtosisNorm
                        val kurtosisNormData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(112),
                                        getString(R.string.y) to mPayload.toLineChartData(116),
                                        getString(R.string.z) to mPayload.toLineChartData(120),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(112),
                                        getString(R.string.y) to mPayload.readFloatLE(116),
                                        getString(R.string.z) to mPayload.readFloatLE(120),
                                ), "", DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_kurtosis_norm_data")
                                .post(kurtosisNormData)
                        val kurtosisNormStr = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(112).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(116).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(120).value.format(2))
                        LiveEventBus.get<String>("kurtosisNormStr").post(
                                kurtosisNormStr
                        )
                        mSensorsList.add(mPayload.toLineChartData(112))
                        mSensorsList.add(mPayload.toLineChartData(116))
                        mSensorsList.add(mPayload.toLineChartData(120))

                        //skewness
                        val skewnessData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(124),
                                        getString(R.string.y) to mPayload.toLineChartData(128),
                                        getString(R.string.z) to mPayload.toLineChartData(132),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(124),
                                        getString(R.string.y) to mPayload.readFloatLE(128),
                                        getString(R.string.z) to mPayload.readFloatLE(132),
                                ), "", DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_skewness_data")
                                .post(skewnessData)
                        val skewnessStr = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(124).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(128).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(132).value.format(2))
                        LiveEventBus.get<String>("skewnessStr").post(
                                skewnessStr
                        )
                        mSensorsList.add(mPayload.toLineChartData(124))
                        mSensorsList.add(mPayload.toLineChartData(128))
                        mSensorsList.add(mPayload.toLineChartData(132))

                        //skewnessNorm
                        val skewnessNormData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(136),
                                        getString(R.string.y) to mPayload.toLineChartData(140),
                                        getString(R.string.z) to mPayload.toLineChartData(144),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(136),
                                        getString(R.string.y) to mPayload.readFloatLE(140),
                                        getString(R.string.z) to mPayload.readFloatLE(144),
                                ), "", DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_skewness_norm_data")
                                .post(skewnessNormData)
                        val skewnessNormStr = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(136).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(140).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(144).value.format(2))
                        LiveEventBus.get<String>("skewnessNormStr").post(
                                skewnessNormStr
                        )
                        mSensorsList.add(mPayload.toLineChartData(136))
                        mSensorsList.add(mPayload.toLineChartData(140))
                        mSensorsList.add(mPayload.toLineChartData(144))


                        //fftFrequency0
                        val fftFrequency0Data = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(208),
                                        getString(R.string.y) to mPayload.toLineChartData(212),
                                        getString(R.string.z) to mPayload.toLineChartData(216),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(208),
                                        getString(R.string.y) to mPayload.readFloatLE(212),
                                        getString(R.string.z) to mPayload.readFloatLE(216),
                                ), getString(R.string.unit_acceleration), DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_fft_frequency0_data")
                                .post(fftFrequency0Data)
                        val fftFrequency0Str = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(208).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(212).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(216).value.format(2))
                        LiveEventBus.get<String>("fftFrequency0Str").post(
                                fftFrequency0Str
                        )
                        mSensorsList.add(mPayload.toLineChartData(208))
                        mSensorsList.add(mPayload.toLineChartData(212))
                        mSensorsList.add(mPayload.toLineChartData(216))
                        //fftFrequency1
                        val fftFrequency1Data = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(232),
                                        getString(R.string.y) to mPayload.toLineChartData(236),
                                        getString(R.string.z) to mPayload.toLineChartData(240),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(232),
                                        getString(R.string.y) to mPayload.readFloatLE(236),
                                        getString(R.string.z) to mPayload.readFloatLE(240),
                                ), getString(R.string.unit_acceleration), DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_fft_frequency1_data")
                                .post(fftFrequency1Data)
                        val fftFrequency1Str = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(232).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(236).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(240).value.format(2))
                        LiveEventBus.get<String>("fftFrequency1Str").post(
                                fftFrequency1Str
                        )
                        mSensorsList.add(mPayload.toLineChartData(232))
                        mSensorsList.add(mPayload.toLineChartData(236))
                        mSensorsList.add(mPayload.toLineChartData(240))

                        //fftFrequency2
                        val fftFrequency2Data = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(256),
                                        getString(R.string.y) to mPayload.toLineChartData(260),
                                        getString(R.string.z) to mPayload.toLineChartData(264),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(256),
                                        getString(R.string.y) to mPayload.readFloatLE(260),
                                        getString(R.string.z) to mPayload.readFloatLE(264),
                                ), getString(R.string.unit_acceleration), DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_fft_frequency2_data")
                                .post(fftFrequency2Data)
                        val fftFrequency2Str = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(256).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(260).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(264).value.format(2))
                        LiveEventBus.get<String>("fftFrequency2Str").post(
                                fftFrequency2Str
                        )
                        mSensorsList.add(mPayload.toLineChartData(256))
                        mSensorsList.add(mPayload.toLineChartData(260))
                        mSensorsList.add(mPayload.toLineChartData(264))

                        //fftFrequency3
                        val fftFrequency3Data = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(280),
                                        getString(R.string.y) to mPayload.toLineChartData(284),
                                        getString(R.string.z) to mPayload.toLineChartData(288),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(280),
                                        getString(R.string.y) to mPayload.readFloatLE(284),
                                        getString(R.string.z) to mPayload.readFloatLE(288),
                                ), getString(R.string.unit_acceleration), DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_fft_frequency3_data")
                                .post(fftFrequency3Data)
                        val fftFrequency3Str = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(280).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(284).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(288).value.format(2))
                        LiveEventBus.get<String>("fftFrequency3Str").post(
                                fftFrequency3Str
                        )
                        mSensorsList.add(mPayload.toLineChartData(280))
                        mSensorsList.add(mPayload.toLineChartData(284))
                        mSensorsList.add(mPayload.toLineChartData(288))

                        //spectrumVariance
                        val spectrumVarianceData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(172),
                                        getString(R.string.y) to mPayload.toLineChartData(176),
                                        getString(R.string.z) to mPayload.toLineChartData(180),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(172),
                                        getString(R.string.y) to mPayload.readFloatLE(176),
                                        getString(R.string.z) to mPayload.readFloatLE(180),
                                ), "", DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_spectrum_variance_data")
                                .post(spectrumVarianceData)
                        val spectrumVarianceStr = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(172).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(176).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(180).value.format(2))
                        LiveEventBus.get<String>("spectrumVarianceStr").post(
                                spectrumVarianceStr
                        )
                        mSensorsList.add(mPayload.toLineChartData(172))
                        mSensorsList.add(mPayload.toLineChartData(176))
                        mSensorsList.add(mPayload.toLineChartData(180))

                        //spectrumMean
                        val spectrumMeanData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(184),
                                        getString(R.string.y) to mPayload.toLineChartData(188),
                                        getString(R.string.z) to mPayload.toLineChartData(192),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(184),
                                        getString(R.string.y) to mPayload.readFloatLE(188),
                                        getString(R.string.z) to mPayload.readFloatLE(192),
                                ), "", DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_spectrum_mean_data")
                                .post(spectrumMeanData)
                        val spectrumMeanStr = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(184).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(188).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(192).value.format(2))
                        LiveEventBus.get<String>("spectrumMeanStr").post(
                                spectrumMeanStr
                        )
                        mSensorsList.add(mPayload.toLineChartData(184))
                        mSensorsList.add(mPayload.toLineChartData(188))
                        mSensorsList.add(mPayload.toLineChartData(192))

                        //spectrumRms
                        val spectrumRmsData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(196),
                                        getString(R.string.y) to mPayload.toLineChartData(200),
                                        getString(R.string.z) to mPayload.toLineChartData(204),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(196),
                                        getString(R.string.y) to mPayload.readFloatLE(200),
                                        getString(R.string.z) to mPayload.readFloatLE(204),
                                ), "", DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_spectrum_rms_data")
                                .post(spectrumRmsData)
                        val spectrumRmsStr = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(196).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(200).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(204).value.format(2))
                        LiveEventBus.get<String>("spectrumRmsStr").post(
                                spectrumRmsStr
                        )

                        mSensorsList.add(mPayload.toLineChartData(196))
                        mSensorsList.add(mPayload.toLineChartData(200))
                        mSensorsList.add(mPayload.toLineChartData(204))

                        val inclinationData = data.payload.toLineChartData(4)

                        LiveEventBus.get<LineChartData>("inspection_inclination_data").post(
                                inclinationData
                        )
                        mSensorsList.add(inclinationData)
                        //pitchData
                        val pitchData = mPayload.toLineChartData(8)

                        LiveEventBus.get<LineChartData>("inspection_pitch_data").post(
                                pitchData
                        )
                        mSensorsList.add(pitchData)
                        //rollData
                        val rollData = mPayload.toLineChartData(12)

                        LiveEventBus.get<LineChartData>("inspection_roll_data").post(
                                rollData
                        )
                        mSensorsList.add(rollData)

                        // Plain Float copies of the three angles, for the value displays.
                        LiveEventBus.get<Float>("inclinationData").post(
                                inclinationData.value
                        )
                        LiveEventBus.get<Float>("pitchData").post(
                                pitchData.value
                        )
                        LiveEventBus.get<Float>("rollData").post(
                                rollData.value
                        )

                        //accVar
                        val accVarData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(304),
                                        getString(R.string.y) to mPayload.toLineChartData(308),
                                        getString(R.string.z) to mPayload.toLineChartData(312),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(304),
                                        getString(R.string.y) to mPayload.readFloatLE(308),
                                        getString(R.string.z) to mPayload.readFloatLE(312),
                                ), "", DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_acc_var_data")
                                .post(accVarData)
                        val accVarStr = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(304).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(308).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(312).value.format(2))
                        LiveEventBus.get<String>("accVarStr").post(
                                accVarStr
                        )
                        mSensorsList.add(mPayload.toLineChartData(304))
                        mSensorsList.add(mPayload.toLineChartData(308))
                        mSensorsList.add(mPayload.toLineChartData(312))
                    }
                    SensorType.PRESSURE_TEMPERATURE -> {
                        // 8 bytes: pressure at 0 and temperature at 4, two entries per frame.
                        val mByteOrderPosition: Int = 8
                        val mPayload = data.PayloadAlignment(mByteOrderPosition)
                        //pressureData
                        val pressureData = mPayload.toLineChartData()
                        LiveEventBus.get<LineChartData>("inspection_pressure_data")
                                .post(pressureData)
                        //temperature
                        val temperatureData = mPayload.toLineChartData(4)
                        LiveEventBus
                                .get<LineChartData>("inspection_temperature_data")
                                .post(temperatureData)

                        LiveEventBus.get<Float>("SptPressureData")
                                .post(pressureData.value)
                        LiveEventBus.get<Float>("SpttemperatureData")
                                .post(
                                        temperatureData.value
                                )
                        mSensorsList.add(pressureData)
                        mSensorsList.add(temperatureData)
                    }
                    SensorType.LENGTH_ATTITUDE_ACCELERATION -> {
                        // 60-byte frames supply nine values from offsets 0 to 32. They are
                        // appended as length, temperature, time of flight, preload, signal
                        // strength, signal quality, pressure, defect location and defect level,
                        // the 9-entry order refresh_inspection replays.
                        val mByteOrderPosition: Int = 60
                        val mPayload = data.PayloadAlignment(mByteOrderPosition)
                        val lengthData = mPayload.toLineChartData()

                        val temperatureData = mPayload.toLineChartData(4)

                        val tofData = mPayload.toLineChartData(8)

                        val defectLocationData = mPayload.toLineChartData(12)

                        val signalStrengthData = mPayload.toLineChartData(16)

                        val preloadData = mPayload.toLineChartData(20)

                        val defectLevelData = mPayload.toLineChartData(24)

                        val signalQualityData = mPayload.toLineChartData(28)

                        val pressureData = mPayload.toLineChartData(32)

                        LiveEventBus
                                .get<LineChartData>("inspection_length_data")
                                .post(lengthData)
                        LiveEventBus.get<LineChartData>("inspection_temperature_data")
                                .post(temperatureData)
                        LiveEventBus.get<LineChartData>("inspection_tof_data")
                                .post(tofData)
                        LiveEventBus.get<LineChartData>("inspection_preload_data")
                                .post(preloadData)
                        LiveEventBus.get<LineChartData>("inspection_index_data")
                                .post(signalStrengthData)
                        LiveEventBus.get<LineChartData>("inspection_sample_num_data")
                                .post(signalQualityData)
                        LiveEventBus.get<LineChartData>("inspection_intensity_pressure_data")
                                .post(pressureData)
                        LiveEventBus.get<LineChartData>("inspection_defect_location_data")
                                .post(defectLocationData)
                        LiveEventBus.get<LineChartData>("inspection_defect_level_data")
                                .post(
                                        defectLevelData
                                )
                        LiveEventBus.get<Float>("SasLengthData")
                                .post(lengthData.value)
                        LiveEventBus.get<Float>("SasTemperatureData")
                                .post(temperatureData.value)
                        LiveEventBus.get<Float>("SasTofData")
                                .post(tofData.value)
                        LiveEventBus.get<Float>("SasPreloadData")
                                .post(preloadData.value)
                        LiveEventBus.get<Float>("SasSignalStrengthData")
                                .post(
                                        signalStrengthData.value
                                )
                        LiveEventBus.get<Float>("SasSignalQualityData")
                                .post(
                                        signalQualityData.value
                                )
                        LiveEventBus.get<Float>("SasPressureData")
                                .post(pressureData.value)
                        LiveEventBus.get<Float>("SasDefectLocationData")
                                .post(
                                        defectLocationData.value
                                )
                        LiveEventBus.get<Float>("SasDefectLevelData")
                                .post(defectLevelData.value)
                        mSensorsList.add(lengthData)
                        mSensorsList.add(temperatureData)
                        mSensorsList.add(tofData)
                        mSensorsList.add(preloadData)
                        mSensorsList.add(signalStrengthData)
                        mSensorsList.add(signalQualityData)
                        mSensorsList.add(pressureData)
                        mSensorsList.add(defectLocationData)
                        mSensorsList.add(defectLevelData)
                    }

                    SensorType.BOLT_ANGLE -> {
                        // 58-byte frame: five values from offsets 0, 20, 32, 24 and 40, appended
                        // as loosening angle, motion, attitude, measurement index and temperature.
                        val mByteOrderPosition: Int = 58
                        val mPayload = data.PayloadAlignment(mByteOrderPosition)
                        //looseningAngle
                        val looseningAngleData = mPayload.toLineChartData()
                        //temperature
                        val temperatureData = mPayload.toLineChartData(40)
                        //motion
                        val motionData = mPayload.toLineChartData(20)
                        //attitude
                        val attitudeData = mPayload.toLineChartData(32)
                        //measurement index
                        val measurementIndexData = mPayload.toLineChartData(24)

                        LiveEventBus.get<LineChartData>("inspection_loosening_angle_data")
                                .post(looseningAngleData)
                        LiveEventBus.get<LineChartData>("inspection_motion_data")
                                .post(motionData)
                        LiveEventBus.get<LineChartData>("inspection_attitude_data")
                                .post(attitudeData)
                        LiveEventBus.get<LineChartData>("inspection_motion_data")
                        LiveEventBus.get<LineChartData>("inspection_measurement_index_data")
                                .post(
                                        measurementIndexData
                                )
                        LiveEventBus.get<LineChartData>("inspection_temperature_data")
                                .post(
                                        temperatureData
                                )
                        LiveEventBus.get<Float>("SaLoose").post(
                                looseningAngleData.value
                        )
                        LiveEventBus.get<Float>("SaMotionData").post(
                                motionData.value
                        )
                        LiveEventBus.get<Float>("SaAttitudeData").post(
                                attitudeData.value
                        )
                        LiveEventBus.get<Float>("SaMeasurementIndexData").post(
                                measurementIndexData.value
                        )
                        LiveEventBus.get<Float>("SaTemperatureData").post(
                                temperatureData.value
                        )
                        mSensorsList.add(looseningAngleData)
                        mSensorsList.add(motionData)
                        mSensorsList.add(attitudeData)
                        mSensorsList.add(measurementIndexData)
                        mSensorsList.add(temperatureData)
                    }

                    SensorType.MULTI_LENGTH -> {
                        // 40 bytes: a channel id value at offset 0 followed by the nine
                        // LENGTH_ATTITUDE_ACCELERATION values, giving 10 entries per frame. Unlike
                        // MULTI_THICKNESS, both the chart channels and the Sas Float channels
                        // receive only frames of the selected channel.
                        val mByteOrderPosition: Int = 40
                        val mPayload = data.PayloadAlignment(mByteOrderPosition)
                        val dataId = mPayload.toLineChartData()
                        val lengthData = mPayload.toLineChartData(4)

                        val temperatureData = mPayload.toLineChartData(8)

                        val tofData = mPayload.toLineChartData(12)

                        val defectLocationData = mPayload.toLineChartData(16)

                        val signalStrengthData = mPayload.toLineChartData(20)

                        val preloadData = mPayload.toLineChartData(24)

                        val defectLevelData = mPayload.toLineChartData(28)

                        val signalQualityData = mPayload.toLineChartData(32)

                        val pressureData = mPayload.toLineChartData(36)
                        // the channel id is carried in the low byte of the raw float bits
                        val mId = dataId.value.toBits() and 0xff
                        println("---dataId: ${mId}")
                        if (mId == mDataChannel) {
                            LiveEventBus.get<LineChartData>("inspection_length_data")
                                    .post(lengthData)
                            LiveEventBus.get<LineChartData>("inspection_temperature_data")
                                    .post(temperatureData)
                            LiveEventBus.get<LineChartData>("inspection_tof_data")
                                    .post(tofData)
                            LiveEventBus.get<LineChartData>("inspection_preload_data")
                                    .post(preloadData)
                            LiveEventBus.get<LineChartData>("inspection_index_data")
                                    .post(signalStrengthData)
                            LiveEventBus.get<LineChartData>("inspection_sample_num_data")
                                    .post(signalQualityData)
                            LiveEventBus.get<LineChartData>("inspection_intensity_pressure_data")
                                    .post(
                                            pressureData
                                    )
                            LiveEventBus.get<LineChartData>("inspection_defect_location_data")
                                    .post(
                                            defectLocationData
                                    )
                            LiveEventBus.get<LineChartData>("inspection_defect_level_data")
                                    .post(defectLevelData)
                            LiveEventBus.get<Float>("SasLengthData")
                                    .post(
                                            lengthData.value
                                    )
                            LiveEventBus.get<Float>("SasTemperatureData").post(
                                    temperatureData.value
                            )
                            LiveEventBus.get<Float>("SasTofData").post(
                                    tofData.value
                            )
                            LiveEventBus.get<Float>("SasPreloadData").post(
                                    preloadData.value
                            )
                            LiveEventBus.get<Float>("SasSignalStrengthData").post(
                                    signalStrengthData.value
                            )
                            LiveEventBus.get<Float>("SasSignalQualityData").post(
                                    signalQualityData.value
                            )
                            LiveEventBus.get<Float>("SasPressureData").post(
                                    pressureData.value
                            )
                            LiveEventBus.get<Float>("SasDefectLocationData").post(
                                    defectLocationData.value
                            )
                            LiveEventBus.get<Float>("SasDefectLevelData").post(
                                    defectLevelData.value
                            )
                        }
                        // The id entry is appended so refresh_inspection can test each stored
                        // record's channel.
                        mSensorsList.add(dataId)
                        mSensorsList.add(lengthData)
                        mSensorsList.add(temperatureData)
                        mSensorsList.add(tofData)
                        mSensorsList.add(preloadData)
                        mSensorsList.add(signalStrengthData)
                        mSensorsList.add(signalQualityData)
                        mSensorsList.add(pressureData)
                        mSensorsList.add(defectLocationData)
                        mSensorsList.add(defectLevelData)
                    }

                    else -> {}
                }
                // Counts every frame, whichever branch decoded it, up to 99; the badge is
                // refreshed only while the inspection tab is not the current one.
                mMessageNum += 1
                if (mMessageNum >= 99) {
                    mMessageNum = 99
                }
                if (mMessagePosition != 2)
                    setBadge(mMessageNum.toString(), true)


            }
        }, { status, errorCode ->
            runOnUiThread {
                println("--inspection ${status}")
                // Only positive status values count as errors. A known code shows its description,
                // prefixed by the error-code text when that text names a channel; an unknown code
                // shows the unknown-error text followed by the number.
                status.takeIf { it > 0 }?.run {
                    val error =
                            InspectionErrorCode.getInspectionErrorByCode(status)
                    if (error != null) {
                        errorCode.toString().let {
                            if (it.contains("Channel")) {
                                //多通道
                                errorToast("$it\r\n${getString(error.descRes)}")
                            } else {
                                errorToast(getString(error.descRes))
                            }
                        }
                    } else errorToast(getString(R.string.error_unknown) + ":" + status)
                }
            }
        }, {
            // Message errors are shown as they arrive.
            runOnUiThread {
                println("--inspection ${it}")
                errorToast(it)
            }
        })
    }


    /**
     * Larger inspection start
     * */
    fun largerStart()
    {
        // Continuous acceleration stream. The stop icon appears only on the inspection tab, and
        // InspectionStop true is posted before the request. Setup frames of 108 or 36 bytes update
        // the per-axis range and full-scale fields, and 186-byte frames are converted with those
        // values.
        if(mMessagePosition == 2)
        {
            findViewById<Toolbar>(R.id.mToolbar)!!.menu.findItem(R.id.item_blank_str).setIcon(R.drawable.blank_fragment_bar_stop)
        }

        // Subscribers learn that the continuous mode is starting before any data arrives.
        LiveEventBus.get("InspectionStop", Boolean::class.java).post(true)

        mViewModel.startLargetInspection(Settings.Peripheral.address, {
            runOnUiThread {
                if (it) {
                    successToast(getString(R.string.tips_inspection_start))
                    // Unlike start, the start toast appears on every successful start.
                    misStartMode = true
                }
            }
        }, { it ->
            // peeks value
            mDataType = it.type?.id ?: -1

            when (it.type) {
                SensorType.TS_SENSOR_TYPE_ACC_CONTINUOUS -> {

                    //3 axis peeks
                    if(it.payload.size == 108)
                    {
                        // Three 36-byte blocks, one per axis, each with the range byte at 2 and
                        // the full scale at 16 within the block, which gives 2, 38, 74 and 16, 52,
                        // 88 overall.
                        val test = it.PayloadAlignment(108)

                        //3 axis set param
                        xRang = test.readInt8(2)
                        yRang = test.readInt8(38)
                        zRang = test.readInt8(74)
                        xFullScale = test.readInt32LE(16)
                        yFullScale = test.readInt32LE(52)
                        zFullScale = test.readInt32LE(88)

                    }


                    if(it.payload.size == 186)
                    {
                        // Samples are posted as one flat list in X, Y, Z order per sample, 93
                        // floats for 31 samples, and only while misStartMode is true, that is
                        // after the start callback has reported success.
                        val test = it.PayloadAlignment(186)

                        // 186 / 6 gives 31 samples of 6 bytes, with X, Y and Z as little-endian
                        // Int16 at offsets 0, 2 and 4.
                        val mCycle = 186 / 6
                        val a_x_f = mutableListOf<Float>()
                        for(ll in 0 until mCycle)
                        {
                            val a_x = test.readInt16LE(ll * 6)
                            val a_y = test.readInt16LE(ll * 6 + 2)
                            val a_z = test.readInt16LE(ll * 6 + 4)

                            // 9.8 times the raw value over the counts per unit, fullScale / 2 /
                            // range, computed with integer division. With fullScale 65536 and
                            // range 4 that is 8192, so a raw reading of 8192 becomes 9.8.
                            val acc_x = (a_x * 9.8) / (xFullScale.div(2).div(xRang)) //one axis variable
                            val acc_y = (a_y * 9.8) / (yFullScale.div(2).div(yRang)) //one axis variable
                            val acc_z = (a_z * 9.8) / (zFullScale.div(2).div(zRang)) //one axis variable

                            a_x_f.add(acc_x.toFloat())
                            a_x_f.add(acc_y.toFloat())
                            a_x_f.add(acc_z.toFloat())
                        }

                        if(misStartMode)
                        {
                            println("-Te send list")
                            LiveEventBus.get<Any>("inspection_larger_acceleration_peek_data").post(a_x_f)
                        }
                    }

                    println("--larger data over " + mLargerSensorsList.size)
                }

                SensorType.TS_SENSOR_SINGLE_ACC_CONTINUOUS -> {
                    //single axis peeks
                    if(it.payload.size == 36)
                    {
                        // Single-axis setup frame: range byte at 2 and full scale at 16, the same
                        // layout as the first block of the three-axis frame.
                        val test = it.PayloadAlignment(36)

                        //single axis set param
                        xRang = test.readInt8(2)
                        xFullScale = test.readInt32LE(16)

                        println("--cal signle larger data " + xRang + ", " + xFullScale)
                    }


                    if(it.payload.size == 186)
                    {
                        val test = it.PayloadAlignment(186)

                        val mCycle = 186 / 3

                        var a_x_f = mutableListOf<Float>()
                        for(ll in 0 until mCycle - 1)
                        {
                            val a_x = test.readInt16LE(ll * 3)
                            val acc_x = (a_x * 9.8) / (xFullScale.div(2).div(xRang)) //one axis variable

                            a_x_f.add(acc_x.toFloat())
                        }

                        println(a_x_f)
                    }

                }

                else ->{

                }
            }
        }, { it, it2 ->
            //failed
            runOnUiThread {
                println("--inspection " + it)
                // Same error handling as start, except that the code text always prefixes a known
                // error's description.
                if (it > 0) {

                    val inspectionError = InspectionErrorCode.getInspectionErrorByCode(it)
                    inspectionError?.let { r ->
                        errorToast("$it2\r\n${getString(r.descRes)}")
                    } ?: errorToast("${getString(R.string.error_unknown)}:$it")
                }
            }
        }, {
            runOnUiThread {
                println("--inspection " + it)

                errorToast(it)
            }
        })
    }

    /**
     * Inspection stop
     * */
    fun stop()
    {
        // On the inspection tab the flag and icon change at once; elsewhere the flag is cleared
        // only when the device confirms the stop, which also shows the stop toast.
        if(mMessagePosition == 2)
        {
            misStartMode = false
            findViewById<Toolbar>(R.id.mToolbar)!!.menu.findItem(R.id.item_blank_str).setIcon(R.drawable.blank_fragment_bar_start)
        }

        mViewModel.stopInspection(Settings.Peripheral.address,{
            runOnUiThread {
                if (it) {

                    misStartMode = false

                    successToast(getString(R.string.tips_inspection_stop))
                }
            }
        })
    }


    /**
     * Larger inspection stop
     * */
    fun largerStop()
    {
        // Posts InspectionStop false, empties mLargerSensorsList and sends the stop; the flag is
        // cleared here only on the inspection tab.
        if(mMessagePosition == 2)
        {
            misStartMode = false
            findViewById<Toolbar>(R.id.mToolbar)!!.menu.findItem(R.id.item_blank_str).setIcon(R.drawable.blank_fragment_bar_start)
        }

        LiveEventBus.get("InspectionStop", Boolean::class.java).post(false)
        mLargerSensorsList.clear()
        mViewModel.stopLargerInspection(Settings.Peripheral.address, {
            runOnUiThread {
                if (it) {
                    successToast(getString(R.string.tips_inspection_stop))
                }
            }
        })
    }


    /**
     * Each byte is masked to 0..255 and written as two upper-case hex digits, so the bytes 0x0A
     * and 0xFF give "0AFF". The fixed locale keeps the upper-casing independent of the device
     * locale.
     */
    internal fun bytes2HexString(b: ByteArray): String {
        val r = StringBuilder()
        for (value in b) {
            var hex = Integer.toHexString(value.toInt() and 0xFF)
            if (hex.length == 1) {
                hex = '0' + hex
            }
            r.append(hex.toUpperCase(Locale.CHINA))
        }
        return r.toString()
    }

    /**
     * Converts a hex string to bytes; a trailing odd character is ignored.
     */
    internal fun hexStringToByteArray(hexString: String): ByteArray {
        // For "ABC" len drops to 2 and the array gets 3 / 2 = 1 byte, 0xAB. Each pair is parsed
        // with toInt(16), which throws NumberFormatException on a non-hex character.
        var len = hexString.length
        if (hexString.length % 2 == 1) {
            len -= 1
        }
        val byteArray = ByteArray(hexString.length / 2)

        for (i in 0 until len step 2) {
            val tmpStr = hexString.substring(i, i + 2)
            byteArray[i / 2] = tmpStr.toInt(16).toByte()
        }

        return byteArray
    }

    /**
     * Sends one edited setting; the result and the item go to SettingsAsync off the main thread.
     * For id 10753 the value sent is LoraSettingParam after the edit: starting from 1, choosing 1
     * sends 1 | 2 = 3, and then choosing 0 sends 3 & 1 = 1.
     */
    internal fun updateSettings(mItem: PeripheralSetting) {

        //Lora Para assemble
        if(mItem.key.id == 10753)
        {
            if (mItem.value.toString().toInt() == 1) {
                LoraSettingParam = LoraSettingParam.or(2);
            }
            else
            {
                LoraSettingParam = LoraSettingParam.and(1);
            }

            println(">>>> number 2ddr " + mItem)
            // The item's own value is replaced by the combined bits before it is sent.
            mItem.value = LoraSettingParam
        }

        mViewModel.updateSetting(Settings.Peripheral.address, mItem) { result ->
            doAsync(SettingsAsync(this, result, mItem))
        }
    }


  /// *************************** page channel refresh FUNC ***************************
  // Picks the samples of the last minute for the active sensor type and posts them to the
  // live event channels.
  internal fun refresh_inspection() {
    // The window is measured in seconds of the day, so 10:15:30 counts as 36930. While an
    // inspection runs the reference is the current clock; otherwise it is the time of the last
    // stored sample, so a stopped inspection still shows its final minute.
    var mLineChart: Any
    if (mSensorsList!!.size > 0) {
      var m_pos = 0
      var tl_now = 0
      if (misStartMode) {
        val timestamp = DateTimeTz.nowLocal()
        tl_now =
            timestamp.hours * 3600 + timestamp.minutes * 60 +
                timestamp.seconds
      } else {
        tl_now =
            mSensorsList!![mSensorsList!!.size - 1].timestamp.hours * 3600 +
                mSensorsList!![mSensorsList!!.size - 1].timestamp.minutes * 60 +
                mSensorsList!![mSensorsList!!.size - 1].timestamp.seconds
      }

      // Earliest index whose time of day lies less than 60 seconds before tl_now
      for (i in mSensorsList!!.size - 1 downTo 0) {
        var tl =
            mSensorsList!![i].timestamp.hours * 3600 + mSensorsList!![i].timestamp.minutes * 60 +
                mSensorsList!![i].timestamp.seconds
        // The loop runs from the end down to index 0 and keeps overwriting m_pos, so it ends at
        // the lowest qualifying index; when nothing qualifies m_pos stays 0 and the whole list is
        // replayed.
        if (tl_now - tl < 60) {
          m_pos = i
        }
      }

      if (mDataType == SensorType.BOLT_ANGLE.id) {
        // Rounds m_pos down to a record start. Example: 100 entries and m_pos 23 give 77, not a
        // multiple of 5, so m_pos becomes 20 and records start at 20, 25 … 95. The result is a
        // record boundary only when every stored entry belongs to records of the current type
        // starting at index 0.
        if ((mSensorsList!!.size - m_pos) % 5 != 0) {
          m_pos = (m_pos / 5) * 5
        }
        for (i in m_pos until mSensorsList!!.size step 5) {
          LiveEventBus.get<Any>("inspection_loosening_angle_data").post(mSensorsList!![i])
          LiveEventBus.get<Any>("inspection_motion_data").post(mSensorsList!![i + 1])
          LiveEventBus.get<Any>("inspection_attitude_data").post(mSensorsList!![i + 2])
          LiveEventBus.get<Any>("inspection_motion_data")
          LiveEventBus.get<Any>("inspection_measurement_index_data").post(mSensorsList!![i + 3])
          LiveEventBus.get<Any>("inspection_temperature_data").post(mSensorsList!![i + 4])

          LiveEventBus.get<Any>("SaLoose").post(mSensorsList!![i].value)
          LiveEventBus.get<Any>("SaMotionData").post(mSensorsList!![i + 1].value)
          LiveEventBus.get<Any>("SaAttitudeData").post(mSensorsList!![i + 2].value)
          LiveEventBus.get<Any>("SaMeasurementIndexData").post(mSensorsList!![i + 3].value)
          LiveEventBus.get<Any>("SaTemperatureData").post(mSensorsList!![i + 4].value)
        }
      } else if (mDataType == SensorType.VIBRATION_RMS_XYZ_FFT_TEMPERATURE.id) {
        // 67-entry records mirroring start: 0 temperature, 1–3 base frequency, 4–6 velocity, 7–9
        // acceleration RMS, 10–12 peak, 13–15 displacement, 16–18 enveloping, 19–27 crest, pulse,
        // margin, 28–39 kurtosis and skewness with norms, 40–51 four FFT bands, 52–60 spectrum
        // variance, mean, RMS, 61–63 angles, 64–66 acceleration variance.
        if ((mSensorsList!!.size - m_pos) % 67 != 0) {
          m_pos = (m_pos / 67) * 67
        }
        for (i in m_pos until mSensorsList!!.size step 67) {
          LiveEventBus.get<Any>("inspection_temperature_data")
              .post(mSensorsList!![i])
          LiveEventBus.get<Any>("SvttemperatureData").post(mSensorsList!![i].value)
          // Rebuilt triples take the X entry's timestamp, so the chart keeps the original sample
          // time.
          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 1],
                      getString(R.string.y) to mSensorsList!![i + 2],
                      getString(R.string.z) to mSensorsList!![i + 3]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 1].value,
                      getString(R.string.y) to mSensorsList!![i + 2].value,
                      getString(R.string.z) to mSensorsList!![i + 3].value
                  ),
                  getString(R.string.unit_frequency),
                  mSensorsList!![i + 1].timestamp
              )

          LiveEventBus.get<Any>("inspection_base_frequency_data")
              .post(mLineChart)

          var baseFrequencyStr = "";
          baseFrequencyStr = getString(R.string.x) + ":" +
              mSensorsList!![i + 1].value.format(
                  2
              ) + " " +
              getString(R.string.y) + ":" + mSensorsList!![i + 2].value.format(
              2
          ) + " " +
              getString(R.string.z) + ":" + mSensorsList!![i + 3].value.format(
              2
          )

          LiveEventBus.get<Any>("baseFrequencyStr")
              .post(baseFrequencyStr)

          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 4],
                      getString(R.string.y) to mSensorsList!![i + 5],
                      getString(R.string.z) to mSensorsList!![i + 6]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 4].value,
                      getString(R.string.y) to mSensorsList!![i + 5].value,
                      getString(R.string.z) to mSensorsList!![i + 6].value
                  ),
                  getString(R.string.unit_velocity),
                  mSensorsList!![i + 4].timestamp
              )
          LiveEventBus.get<Any>("inspection_vibration_intensity_data")
              .post(mLineChart)

          var velocityStr = "";
          velocityStr = getString(R.string.x) + ":" +
              mSensorsList!![i + 4].value.format(
                  2
              ) + " " +
              getString(R.string.y) + ":" + mSensorsList!![i + 5].value.format(
              2
          ) + " " +
              getString(R.string.z) + ":" + mSensorsList!![i + 6].value.format(
              2
          )

          LiveEventBus.get<Any>("velocityStr")
              .post(velocityStr)
          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 7],
                      getString(R.string.y) to mSensorsList!![i + 8],
                      getString(R.string.z) to mSensorsList!![i + 9]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 7].value,
                      getString(R.string.y) to mSensorsList!![i + 8].value,
                      getString(R.string.z) to mSensorsList!![i + 9].value
                  ),
                  getString(R.string.unit_acceleration),
                  mSensorsList!![i + 7].timestamp
              )
          LiveEventBus.get<Any>("inspection_acceleration_rms_data")
              .post(mLineChart)

          var accelerationRmsStr = "";
          accelerationRmsStr = getString(R.string.x) + ":" +
              mSensorsList!![i + 7].value.format(
                  2
              ) + " " +
              getString(R.string.y) + ":" + mSensorsList!![i + 8].value.format(
              2
          ) + " " +
              getString(R.string.z) + ":" + mSensorsList!![i + 9].value.format(
              2
          )

          LiveEventBus.get<Any>("accelerationRmsStr")
              .post(accelerationRmsStr)
          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 10],
                      getString(R.string.y) to mSensorsList!![i + 11],
                      getString(R.string.z) to mSensorsList!![i + 12]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 10].value,
                      getString(R.string.y) to mSensorsList!![i + 11].value,
                      getString(R.string.z) to mSensorsList!![i + 12].value
                  ),
                  getString(R.string.unit_acceleration),
                  mSensorsList!![i + 10].timestamp
              )
          LiveEventBus.get<Any>("inspection_acceleration_peek_data")
              .post(mLineChart)

          var accelerationPeekStr = "";
          accelerationPeekStr = getString(R.string.x) + ":" +
              mSensorsList!![i + 10].value.format(
                  2
              ) + " " +
              getString(R.string.y) + ":" + mSensorsList!![i + 11].value.format(
              2
          ) + " " +
              getString(R.string.z) + ":" + mSensorsList!![i + 12].value.format(
              2
          )

          LiveEventBus.get<Any>("accelerationPeekStr")
              .post(accelerationPeekStr)
          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 13],
                      getString(R.string.y) to mSensorsList!![i + 14],
                      getString(R.string.z) to mSensorsList!![i + 15]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 13].value,
                      getString(R.string.y) to mSensorsList!![i + 14].value,
                      getString(R.string.z) to mSensorsList!![i + 15].value
                  ),
                  getString(R.string.unit_displacement),
                  mSensorsList!![i + 13].timestamp
              )
          LiveEventBus.get<Any>("inspection_displacement_peek_data")
              .post(mLineChart)

          var displacementPeekStr = "";
          displacementPeekStr = getString(R.string.x) + ":" +
              mSensorsList!![i + 13].value.format(
                  2
              ) + " " +
              getString(R.string.y) + ":" + mSensorsList!![i + 14].value.format(
              2
          ) + " " +
              getString(R.string.z) + ":" + mSensorsList!![i + 15].value.format(
              2
          )

          LiveEventBus.get<Any>("displacementPeekStr")
              .post(displacementPeekStr)

          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 16],
                      getString(R.string.y) to mSensorsList!![i + 17],
                      getString(R.string.z) to mSensorsList!![i + 18]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 16].value,
                      getString(R.string.y) to mSensorsList!![i + 17].value,
                      getString(R.string.z) to mSensorsList!![i + 18].value
                  ),
                  getString(R.string.unit_enveloping_pk2pk),
                  mSensorsList!![i + 16].timestamp
              )
          LiveEventBus.get<Any>("inspection_enveloping_pk2pk_data")
              .post(mLineChart)

          var envelopingStr = "";
          envelopingStr = getString(R.string.x) + ":" +
              mSensorsList!![i + 16].value.format(
                  2
              ) + " " +
              getString(R.string.y) + ":" + mSensorsList!![i + 17].value.format(
              2
          ) + " " +
              getString(R.string.z) + ":" + mSensorsList!![i + 18].value.format(
              2
          )

          LiveEventBus.get<Any>("envelopingStr")
              .post(envelopingStr)

          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 19],
                      getString(R.string.y) to mSensorsList!![i + 20],
                      getString(R.string.z) to mSensorsList!![i + 21]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 19].value,
                      getString(R.string.y) to mSensorsList!![i + 20].value,
                      getString(R.string.z) to mSensorsList!![i + 21].value
                  ),
                  "",
                  mSensorsList!![i + 19].timestamp
              )
          LiveEventBus.get<Any>("inspection_crest_factor_data")
              .post(mLineChart)

          var crestStr = "";
          crestStr = getString(R.string.x) + ":" +
              mSensorsList!![i + 19].value.format(
                  2
              ) + " " +
              getString(R.string.y) + ":" + mSensorsList!![i + 20].value.format(
              2
          ) + " " +
              getString(R.string.z) + ":" + mSensorsList!![i + 21].value.format(
              2
          )

          LiveEventBus.get<Any>("crestStr")
              .post(crestStr)

          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 22],
                      getString(R.string.y) to mSensorsList!![i + 23],
                      getString(R.string.z) to mSensorsList!![i + 24]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 22].value,
                      getString(R.string.y) to mSensorsList!![i + 23].value,
                      getString(R.string.z) to mSensorsList!![i + 24].value
                  ),
                  "",
                  mSensorsList!![i + 22].timestamp
              )
          LiveEventBus.get<Any>("inspection_pules_factor_data")
              .post(mLineChart)

          var pulseStr = "";
          pulseStr = getString(R.string.x) + ":" +
              mSensorsList!![i + 22].value.format(
                  2
              ) + " " +
              getString(R.string.y) + ":" + mSensorsList!![i + 23].value.format(
              2
          ) + " " +
              getString(R.string.z) + ":" + mSensorsList!![i + 24].value.format(
              2
          )

          LiveEventBus.get<Any>("pulseStr")
              .post(pulseStr)
          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 25],
                      getString(R.string.y) to mSensorsList!![i + 26],
                      getString(R.string.z) to mSensorsList!![i + 27]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 25].value,
                      getString(R.string.y) to mSensorsList!![i + 26].value,
                      getString(R.string.z) to mSensorsList!![i + 27].value
                  ),
                  "",
                  mSensorsList!![i + 25].timestamp
              )
          LiveEventBus.get<Any>("inspection_margin_factor_data")
              .post(mLineChart)

          var marginStr = "";
          marginStr = getString(R.string.x) + ":" +
              mSensorsList!![i + 25].value.format(
                  2
              ) + " " +
              getString(R.string.y) + ":" + mSensorsList!![i + 26].value.format(
              2
          ) + " " +
              getString(R.string.z) + ":" + mSensorsList!![i + 27].value.format(
              2
          )

          LiveEventBus.get<Any>("marginStr")
              .post(marginStr)

          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 28],
                      getString(R.string.y) to mSensorsList!![i + 29],
                      getString(R.string.z) to mSensorsList!![i + 30]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 28].value,
                      getString(R.string.y) to mSensorsList!![i + 29].value,
                      getString(R.string.z) to mSensorsList!![i + 30].value
                  ),
                  "",
                  mSensorsList!![i + 28].timestamp
              )
          LiveEventBus.get<Any>("inspection_kurtosis_data")
              .post(mLineChart)

          var kurtosisStr = "";
          kurtosisStr = getString(R.string.x) + ":" +
              mSensorsList!![i + 28].value.format(
                  2
              ) + " " +
              getString(R.string.y) + ":" + mSensorsList!![i + 29].value.format(
              2
          ) + " " +
              getString(R.string.z) + ":" + mSensorsList!![i + 30].value.format(
              2
          )

          LiveEventBus.get<Any>("kurtosisStr")
              .post(kurtosisStr)
          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 31],
                      getString(R.string.y) to mSensorsList!![i + 32],
                      getString(R.string.z) to mSensorsList!![i + 33]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 31].value,
                      getString(R.string.y) to mSensorsList!![i + 32].value,
                      getString(R.string.z) to mSensorsList!![i + 33].value
                  ),
                  "",
                  mSensorsList!![i + 31].timestamp
              )
          LiveEventBus.get<Any>("inspection_kurtosis_norm_data")
              .post(mLineChart)

          var kurtosisNormStr = "";
          kurtosisNormStr = getString(R.string.x) + ":" +
              mSensorsList!![i + 31].value.format(
                  2
              ) + " " +
              getString(R.string.y) + ":" + mSensorsList!![i + 32].value.format(
              2
          ) + " " +
              getString(R.string.z) + ":" + mSensorsList!![i + 33].value.format(
              2
          )

          LiveEventBus.get<Any>("kurtosisNormStr")
              .post(kurtosisNormStr)

          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 34],
                      getString(R.string.y) to mSensorsList!![i + 35],
                      getString(R.string.z) to mSensorsList!![i + 36]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 34].value,
                      getString(R.string.y) to mSensorsList!![i + 35].value,
                      getString(R.string.z) to mSensorsList!![i + 36].value
                  ),
                  "",
                  mSensorsList!![i + 34].timestamp
              )
          LiveEventBus.get<Any>("inspection_skewness_data")
              .post(mLineChart)

          var skewnessStr = "";
          skewnessStr = getString(R.string.x) + ":" +
              mSensorsList!![i + 34].value.format(
                  2
              ) + " " +
              getString(R.string.y) + ":" + mSensorsList!![i + 35].value.format(
              2
          ) + " " +
              getString(R.string.z) + ":" + mSensorsList!![i + 36].value.format(
              2
          )

          LiveEventBus.get<Any>("skewnessStr")
              .post(skewnessStr)
          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 37],
                      getString(R.string.y) to mSensorsList!![i + 38],
                      getString(R.string.z) to mSensorsList!![i + 39]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 37].value,
                      getString(R.string.y) to mSensorsList!![i + 38].value,
                      getString(R.string.z) to mSensorsList!![i + 39].value
                  ),
                  "",
                  mSensorsList!![i + 37].timestamp
              )
          LiveEventBus.get<Any>("inspection_skewness_norm_data")
              .post(mLineChart)

          var skewnessNormStr = "";
          skewnessNormStr = getString(R.string.x) + ":" +
              mSensorsList!![i + 37].value.format(
                  2
              ) + " " +
              getString(R.string.y) + ":" + mSensorsList!![i + 38].value.format(
              2
          ) + " " +
              getString(R.string.z) + ":" + mSensorsList!![i + 39].value.format(
              2
          )

          LiveEventBus.get<Any>("skewnessNormStr")
              .post(skewnessNormStr)

          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 40],
                      getString(R.string.y) to mSensorsList!![i + 41],
                      getString(R.string.z) to mSensorsList!![i + 42]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 40].value,
                      getString(R.string.y) to mSensorsList!![i + 41].value,
                      getString(R.string.z) to mSensorsList!![i + 42].value
                  ),
                  getString(R.string.unit_acceleration),
                  mSensorsList!![i + 40].timestamp
              )
          LiveEventBus.get<Any>("inspection_fft_frequency0_data")
              .post(mLineChart)

          var fftFrequency0Str = "";
          fftFrequency0Str = getString(R.string.x) + ":" +
              mSensorsList!![i + 40].value.format(
                  2
              ) + " " +
              getString(R.string.y) + ":" + mSensorsList!![i + 41].value.format(
              2
          ) + " " +
              getString(R.string.z) + ":" + mSensorsList!![i + 42].value.format(
              2
          )

          LiveEventBus.get<Any>("fftFrequency0Str")
              .post(fftFrequency0Str)
          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 43],
                      getString(R.string.y) to mSensorsList!![i + 44],
                      getString(R.string.z) to mSensorsList!![i + 45]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 43].value,
                      getString(R.string.y) to mSensorsList!![i + 44].value,
                      getString(R.string.z) to mSensorsList!![i + 45].value
                  ),
                  getString(R.string.unit_acceleration),
                  mSensorsList!![i + 43].timestamp
              )
          LiveEventBus.get<Any>("inspection_fft_frequency1_data")
              .post(mLineChart)

          var fftFrequency1Str = "";
          fftFrequency1Str = getString(R.string.x) + ":" +
              mSensorsList!![i + 43].value.format(
                  2
              ) + " " +
              getString(R.string.y) + ":" + mSensorsList!![i + 44].value.format(
              2
          ) + " " +
              getString(R.string.z) + ":" + mSensorsList!![i + 45].value.format(
              2
          )

          LiveEventBus.get<Any>("fftFrequency1Str")
              .post(fftFrequency1Str)
          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 46],
                      getString(R.string.y) to mSensorsList!![i + 47],
                      getString(R.string.z) to mSensorsList!![i + 48]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 46].value,
                      getString(R.string.y) to mSensorsList!![i + 47].value,
                      getString(R.string.z) to mSensorsList!![i + 48].value
                  ),
                  getString(R.string.unit_acceleration),
                  mSensorsList!![i + 46].timestamp
              )
          LiveEventBus.get<Any>("inspection_fft_frequency2_data")
              .post(mLineChart)

          var fftFrequency2Str = "";
          fftFrequency2Str = getString(R.string.x) + ":" +
              mSensorsList!![i + 46].value.format(
                  2
              ) + " " +
              getString(R.string.y) + ":" + mSensorsList!![i + 47].value.format(
              2
          ) + " " +
              getString(R.string.z) + ":" + mSensorsList!![i + 48].value.format(
              2
          )

          LiveEventBus.get<Any>("fftFrequency2Str")
              .post(fftFrequency2Str)
          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 49],
                      getString(R.string.y) to mSensorsList!![i + 50],
                      getString(R.string.z) to mSensorsList!![i + 51]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 49].value,
                      getString(R.string.y) to mSensorsList!![i + 50].value,
                      getString(R.string.z) to mSensorsList!![i + 51].value
                  ),
                  getString(R.string.unit_acceleration),
                  mSensorsList!![i + 49].timestamp
              )
          LiveEventBus.get<Any>("inspection_fft_frequency3_data")
              .post(mLineChart)

          var fftFrequency3Str = "";
          fftFrequency3Str = getString(R.string.x) + ":" +
              mSensorsList!![i + 49].value.format(
                  2
              ) + " " +
              getString(R.string.y) + ":" + mSensorsList!![i + 50].value.format(
              2
          ) + " " +
              getString(R.string.z) + ":" + mSensorsList!![i + 51].value.format(
              2
          )

          LiveEventBus.get<Any>("fftFrequency3Str")
              .post(fftFrequency3Str)
          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 52],
                      getString(R.string.y) to mSensorsList!![i + 53],
                      getString(R.string.z) to mSensorsList!![i + 54]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 52].value,
                      getString(R.string.y) to mSensorsList!![i + 53].value,
                      getString(R.string.z) to mSensorsList!![i + 54].value
                  ),
                  "",
                  mSensorsList!![i + 52].timestamp
              )
          LiveEventBus.get<Any>("inspection_spectrum_variance_data")
              .post(mLineChart)

          var spectrumVarianceStr = "";
          spectrumVarianceStr = getString(R.string.x) + ":" +
              mSensorsList!![i + 52].value.format(
                  2
              ) + " " +
              getString(R.string.y) + ":" + mSensorsList!![i + 53].value.format(
              2
          ) + " " +
              getString(R.string.z) + ":" + mSensorsList!![i + 54].value.format(
              2
          )

          LiveEventBus.get<Any>("spectrumVarianceStr")
              .post(spectrumVarianceStr)
          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 55],
                      getString(R.string.y) to mSensorsList!![i + 56],
                      getString(R.string.z) to mSensorsList!![i + 57]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 55].value,
                      getString(R.string.y) to mSensorsList!![i + 56].value,
                      getString(R.string.z) to mSensorsList!![i + 57].value
                  ),
                  "",
                  mSensorsList!![i + 55].timestamp
              )
          LiveEventBus.get<Any>("inspection_spectrum_mean_data")
              .post(mLineChart)

          var spectrumMeanStr = "";
          spectrumMeanStr = getString(R.string.x) + ":" +
              mSensorsList!![i + 55].value.format(
                  2
              ) + " " +
              getString(R.string.y) + ":" + mSensorsList!![i + 56].value.format(
              2
          ) + " " +
              getString(R.string.z) + ":" + mSensorsList!![i + 57].value.format(
              2
          )

          LiveEventBus.get<Any>("spectrumMeanStr")
              .post(spectrumMeanStr)
          // The spectrum RMS and acceleration variance triples are stamped with the current time
          // instead.
          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 58],
                      getString(R.string.y) to mSensorsList!![i + 59],
                      getString(R.string.z) to mSensorsList!![i + 60]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 58].value,
                      getString(R.string.y) to mSensorsList!![i + 59].value,
                      getString(R.string.z) to mSensorsList!![i + 60].value
                  ),
                  "",
                  DateTimeTz.nowLocal()
              )
          LiveEventBus.get<Any>("inspection_spectrum_rms_data")
              .post(mLineChart)

          var spectrumRmsStr = "";
          spectrumRmsStr = getString(R.string.x) + ":" +
              mSensorsList!![i + 58].value.format(
                  2
              ) + " " +
              getString(R.string.y) + ":" + mSensorsList!![i + 59].value.format(
              2
          ) + " " +
              getString(R.string.z) + ":" + mSensorsList!![i + 60].value.format(
              2
          )

          LiveEventBus.get<Any>("spectrumRmsStr")
              .post(spectrumRmsStr)
          // The three angles are single entries at i+61 to i+63, posted as chart points and as
          // plain values.
          LiveEventBus.get<Any>("inspection_inclination_data").post(mSensorsList!![i + 61])
          LiveEventBus.get<Any>("inspection_pitch_data").post(mSensorsList!![i + 62])
          LiveEventBus.get<Any>("inspection_roll_data").post(mSensorsList!![i + 63])

          LiveEventBus.get<Any>("inclinationData").post(mSensorsList!![i + 61].value)
          LiveEventBus.get<Any>("pitchData").post(mSensorsList!![i + 62].value)
          LiveEventBus.get<Any>("rollData").post(mSensorsList!![i + 63].value)
          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 64],
                      getString(R.string.y) to mSensorsList!![i + 65],
                      getString(R.string.z) to mSensorsList!![i + 66]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 64].value,
                      getString(R.string.y) to mSensorsList!![i + 65].value,
                      getString(R.string.z) to mSensorsList!![i + 66].value
                  ),
                  "",
                  DateTimeTz.nowLocal()
              )
          LiveEventBus.get<Any>("inspection_acc_var_data")
              .post(mLineChart)

          var accVarStr = "";
          accVarStr = getString(R.string.x) + ":" +
              mSensorsList!![i + 64].value.format(
                  2
              ) + " " +
              getString(R.string.y) + ":" + mSensorsList!![i + 65].value.format(
              2
          ) + " " +
              getString(R.string.z) + ":" + mSensorsList!![i + 66].value.format(
              2
          )

          LiveEventBus.get<Any>("accVarStr")
              .post(accVarStr)
        }
      } else if (mDataType == SensorType.LENGTH_ATTITUDE_ACCELERATION.id) {
        // 9-entry records: length, temperature, time of flight, preload, signal strength, signal
        // quality, pressure, defect location, defect level.
        if ((mSensorsList!!.size - m_pos) % 9 != 0) {
          m_pos = (m_pos / 9) * 9
        }
        for (i in m_pos until mSensorsList!!.size step 9) {
          LiveEventBus.get<Any>("inspection_length_data")
              .post(mSensorsList!![i])
          LiveEventBus.get<Any>("inspection_temperature_data").post(mSensorsList!![i + 1])
          LiveEventBus.get<Any>("inspection_tof_data").post(mSensorsList!![i + 2])
          LiveEventBus.get<Any>("inspection_preload_data").post(mSensorsList!![i + 3])
          LiveEventBus.get<Any>("inspection_index_data").post(mSensorsList!![i + 4])
          LiveEventBus.get<Any>("inspection_sample_num_data").post(mSensorsList!![i + 5])
          LiveEventBus.get<Any>("inspection_intensity_pressure_data").post(mSensorsList!![i + 6])
          LiveEventBus.get<Any>("inspection_defect_location_data").post(mSensorsList!![i + 7])
          LiveEventBus.get<Any>("inspection_defect_level_data").post(mSensorsList!![i + 8])

          LiveEventBus.get<Any>("SasLengthData").post(mSensorsList!![i].value)
          LiveEventBus.get<Any>("SasTemperatureData").post(mSensorsList!![i + 1].value)
          LiveEventBus.get<Any>("SasTofData").post(mSensorsList!![i + 2].value)
          LiveEventBus.get<Any>("SasPreloadData").post(mSensorsList!![i + 3].value)
          LiveEventBus.get<Any>("SasSignalStrengthData").post(mSensorsList!![i + 4].value)
          LiveEventBus.get<Any>("SasSignalQualityData").post(mSensorsList!![i + 5].value)
          LiveEventBus.get<Any>("SasPressureData").post(mSensorsList!![i + 6].value)

          LiveEventBus.get<Any>("SasDefectLocationData").post(mSensorsList!![i + 7].value)
          LiveEventBus.get<Any>("SasDefectLevelData").post(mSensorsList!![i + 8].value)
        }
      } else if (mDataType == SensorType.THICKNESS.id) {
        // 8-entry THICKNESS records; i+6 holds signal quality and i+7 signal strength, as in the
        // live branch.
        if ((mSensorsList!!.size - m_pos) % 8 != 0) {
          m_pos = (m_pos / 8) * 8
        }
        for (i in m_pos until mSensorsList!!.size step 8) {
          LiveEventBus.get<Any>("inspection_thickness_data").post(mSensorsList!![i])
          LiveEventBus.get<Any>("inspection_temperature_data").post(mSensorsList!![i + 1])
          LiveEventBus.get<Any>("inspection_tof_data").post(mSensorsList!![i + 2])
          LiveEventBus.get<Any>("inspection_env_temperature_data").post(mSensorsList!![i + 3])
          LiveEventBus.get<Any>("inspection_short_corrosion_rate_data").post(mSensorsList!![i + 4])
          LiveEventBus.get<Any>("inspection_long_corrosion_rate_data").post(mSensorsList!![i + 5])
          LiveEventBus.get<Any>("inspection_sample_num_data").post(mSensorsList!![i + 6])
          LiveEventBus.get<Any>("inspection_index_data").post(mSensorsList!![i + 7])

          LiveEventBus.get<Any>("DcThicknessData").post(mSensorsList!![i].value)
          LiveEventBus.get<Any>("DcTemperatureData").post(mSensorsList!![i + 1].value)
          LiveEventBus.get<Any>("DcTofData").post(mSensorsList!![i + 2].value)
          LiveEventBus.get<Any>("DcEnvTempData").post(mSensorsList!![i + 3].value)
          LiveEventBus.get<Any>("DcShortCorrosionData").post(mSensorsList!![i + 4].value)
          LiveEventBus.get<Any>("DcLongCorrosionData").post(mSensorsList!![i + 5].value)
          LiveEventBus.get<Any>("DcSignalQualityData").post(mSensorsList!![i + 6].value)
          LiveEventBus.get<Any>("DcSignalStrengthData").post(mSensorsList!![i + 7].value)
        }
      } else if (mDataType == SensorType.PRESSURE_TEMPERATURE.id) {
        // Two entries per record, pressure then temperature.
        if ((mSensorsList!!.size - m_pos) % 2 != 0) {
          m_pos = (m_pos / 2) * 2
        }
        for (i in m_pos until mSensorsList!!.size step 2) {
          LiveEventBus.get<Any>("inspection_pressure_data")
              .post(mSensorsList!![i])
          LiveEventBus.get<Any>("inspection_temperature_data").post(mSensorsList!![i + 1])

          LiveEventBus.get<Any>("SptPressureData").post(mSensorsList!![i].value)
          LiveEventBus.get<Any>("SpttemperatureData").post(mSensorsList!![i + 1].value)
        }
      } else if (mDataType == SensorType.SCL_3300.id) {
        // Five entries per record, with roll stored before pitch.
        if ((mSensorsList!!.size - m_pos) % 5 != 0) {
          m_pos = (m_pos / 5) * 5
        }
        for (i in m_pos until mSensorsList!!.size step 5) {
          LiveEventBus.get<Any>("inspection_inclination_data")
              .post(mSensorsList!![i])
          LiveEventBus.get<Any>("inspection_roll_data").post(mSensorsList!![i + 1])
          LiveEventBus.get<Any>("inspection_pitch_data").post(mSensorsList!![i + 2])
          LiveEventBus.get<Any>("inspection_waggle_data").post(mSensorsList!![i + 3])
          LiveEventBus.get<Any>("inspection_temperature_data").post(mSensorsList!![i + 4])

          LiveEventBus.get<Any>("SqInclinationData").post(mSensorsList!![i].value)
          LiveEventBus.get<Any>("SqRollData").post(mSensorsList!![i + 1].value)
          LiveEventBus.get<Any>("SqPitchData").post(mSensorsList!![i + 2].value)
          LiveEventBus.get<Any>("SqWaggleData").post(mSensorsList!![i + 3].value)
          LiveEventBus.get<Any>("SqTempData").post(mSensorsList!![i + 4].value)
        }
      } else if (mDataType == SensorType.TEMP_MAX31865.id
          || mDataType == SensorType.TEMP_NST175H.id
          || mDataType == SensorType.TMP112.id
      ) {
        // One entry per record, so no rounding is needed.
        for (i in m_pos until mSensorsList!!.size) {
          LiveEventBus.get<Any>("inspection_temperature_data")
              .post(mSensorsList!![i])
          LiveEventBus.get<Any>("SttempData").post(mSensorsList!![i].value)
        }
      } else if (mDataType == SensorType.MULTI_LENGTH.id) {
        // Stays true when no record in the window belongs to the selected channel; the charts then
        // receive a zero point instead of keeping another channel's values.
        var isChartData = true
        if ((mSensorsList!!.size - m_pos) % 10 != 0) {
          m_pos = (m_pos / 10) * 10
        }
        for (i in m_pos until mSensorsList!!.size step 10) {
          // The low byte of the first value's float bits carries the channel id
          val mId = mSensorsList!![i].value.toBits() and 0xFF
          // Record index i holds the id, so the values sit at i+1 to i+9.
          if (mId == mDataChannel) {
            isChartData = false
            LiveEventBus.get<Any>("inspection_length_data").post(mSensorsList!![i + 1])
            LiveEventBus.get<Any>("inspection_temperature_data").post(mSensorsList!![i + 2])
            LiveEventBus.get<Any>("inspection_tof_data").post(mSensorsList!![i + 3])
            LiveEventBus.get<Any>("inspection_preload_data").post(mSensorsList!![i + 4])
            LiveEventBus.get<Any>("inspection_index_data").post(mSensorsList!![i + 5])
            LiveEventBus.get<Any>("inspection_sample_num_data").post(mSensorsList!![i + 6])
            LiveEventBus.get<Any>("inspection_intensity_pressure_data").post(mSensorsList!![i + 7])
            LiveEventBus.get<Any>("inspection_defect_location_data").post(mSensorsList!![i + 8])
            LiveEventBus.get<Any>("inspection_defect_level_data").post(mSensorsList!![i + 9])

            LiveEventBus.get<Any>("SasLengthData").post(mSensorsList!![i + 1].value)
            LiveEventBus.get<Any>("SasTemperatureData").post(mSensorsList!![i + 2].value)
            LiveEventBus.get<Any>("SasTofData").post(mSensorsList!![i + 3].value)
            LiveEventBus.get<Any>("SasPreloadData").post(mSensorsList!![i + 4].value)
            LiveEventBus.get<Any>("SasSignalStrengthData").post(mSensorsList!![i + 5].value)
            LiveEventBus.get<Any>("SasSignalQualityData").post(mSensorsList!![i + 6].value)
            LiveEventBus.get<Any>("SasPressureData").post(mSensorsList!![i + 7].value)

            LiveEventBus.get<Any>("SasDefectLocationData").post(mSensorsList!![i + 8].value)
            LiveEventBus.get<Any>("SasDefectLevelData").post(mSensorsList!![i + 9].value)
          }
        }
        if (isChartData) {
          mLineChart = LineChartData(0f)
          LiveEventBus.get<Any>("inspection_length_data").post(mLineChart)
          LiveEventBus.get<Any>("inspection_temperature_data").post(mLineChart)
          LiveEventBus.get<Any>("inspection_tof_data").post(mLineChart)
          LiveEventBus.get<Any>("inspection_preload_data").post(mLineChart)
          LiveEventBus.get<Any>("inspection_index_data").post(mLineChart)
          LiveEventBus.get<Any>("inspection_sample_num_data").post(mLineChart)
          LiveEventBus.get<Any>("inspection_intensity_pressure_data").post(mLineChart)
          LiveEventBus.get<Any>("inspection_defect_location_data").post(mLineChart)
          LiveEventBus.get<Any>("inspection_defect_level_data").post(mLineChart)
        }

      } else if (mDataType == SensorType.MULTI_THICKNESS.id) {
        // Same channel filter and zero fallback as MULTI_LENGTH, with 9-entry records.
        var isChartData = true
        if ((mSensorsList!!.size - m_pos) % 9 != 0) {
          m_pos = (m_pos / 9) * 9
        }
        // Each record read here has a channel byte at offset 0 and the eight THICKNESS values at
        // offsets 1 to 8, in THICKNESS order. The index advances by 9 per record.
        for (i in m_pos until mSensorsList!!.size step 9) {
          val mId = mSensorsList!![i].value.toBits() and 0xFF
          println("---dataId: $mId, pos: $i, allNum: ${mSensorsList!!.size}")
          if (mId == mDataChannel) {
            isChartData = false
            LiveEventBus.get<Any>("inspection_thickness_data").post(mSensorsList!![i + 1])
            LiveEventBus.get<Any>("inspection_temperature_data").post(mSensorsList!![i + 2])
            LiveEventBus.get<Any>("inspection_tof_data").post(mSensorsList!![i + 3])
            LiveEventBus.get<Any>("inspection_env_temperature_data").post(mSensorsList!![i + 4])
            LiveEventBus.get<Any>("inspection_short_corrosion_rate_data").post(mSensorsList!![i + 5])
            LiveEventBus.get<Any>("inspection_long_corrosion_rate_data").post(mSensorsList!![i + 6])
            LiveEventBus.get<Any>("inspection_sample_num_data").post(mSensorsList!![i + 7])
            LiveEventBus.get<Any>("inspection_index_data").post(mSensorsList!![i + 8])

            LiveEventBus.get<Any>("DcThicknessData").post(mSensorsList!![i + 1].value)
            LiveEventBus.get<Any>("DcTemperatureData").post(mSensorsList!![i + 2].value)
            LiveEventBus.get<Any>("DcTofData").post(mSensorsList!![i + 3].value)
            LiveEventBus.get<Any>("DcEnvTempData").post(mSensorsList!![i + 4].value)
            LiveEventBus.get<Any>("DcShortCorrosionData").post(mSensorsList!![i + 5].value)
            LiveEventBus.get<Any>("DcLongCorrosionData").post(mSensorsList!![i + 6].value)
            LiveEventBus.get<Any>("DcSignalQualityData").post(mSensorsList!![i + 7].value)
            LiveEventBus.get<Any>("DcSignalStrengthData").post(mSensorsList!![i + 8].value)

          }
        }
        if (isChartData) {
          mLineChart = LineChartData(0f)
          LiveEventBus.get<Any>("inspection_thickness_data").post(mLineChart)
          LiveEventBus.get<Any>("inspection_temperature_data").post(mLineChart)
          LiveEventBus.get<Any>("inspection_tof_data").post(mLineChart)
          LiveEventBus.get<Any>("inspection_env_temperature_data").post(mLineChart)
          LiveEventBus.get<Any>("inspection_short_corrosion_rate_data").post(mLineChart)
          LiveEventBus.get<Any>("inspection_long_corrosion_rate_data").post(mLineChart)
          LiveEventBus.get<Any>("inspection_sample_num_data").post(mLineChart)
          LiveEventBus.get<Any>("inspection_index_data").post(mLineChart)
        }
      } else if (mDataType == SensorType.VIBRATION_RMS_XYZ_TEMPERATURE.id || mDataType == SensorType.VIBRATION_RMS_XYZ_TEMP.id) {
        // 19-entry records; the acceleration triple at 1–3 is posted on the peak channel, as the
        // live branch does.
        if ((mSensorsList!!.size - m_pos) % 19 != 0) {
          m_pos = (m_pos / 19) * 19
        }
        for (i in m_pos until mSensorsList!!.size step 19) {
          LiveEventBus.get<Any>("inspection_temperature_data")
              .post(mSensorsList!![i])
          LiveEventBus.get<Any>("SvttemperatureData").post(mSensorsList!![i].value)
          //加速度均方根
          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 1],
                      getString(R.string.y) to mSensorsList!![i + 2],
                      getString(R.string.z) to mSensorsList!![i + 3]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 1].value,
                      getString(R.string.y) to mSensorsList!![i + 2].value,
                      getString(R.string.z) to mSensorsList!![i + 3].value
                  ),
                  getString(R.string.unit_acceleration),
                  mSensorsList!![i + 1].timestamp
              )
          LiveEventBus.get<Any>("inspection_acceleration_peek_data")
              .post(mLineChart)

          var accelerationRmsStr = "";
          accelerationRmsStr = getString(R.string.x) + ":" +
              mSensorsList!![i + 1].value.format(
                  2
              ) + " " +
              getString(R.string.y) + ":" + mSensorsList!![i + 2].value.format(
              2
          ) + " " +
              getString(R.string.z) + ":" + mSensorsList!![i + 3].value.format(
              2
          )

          LiveEventBus.get<Any>("accelerationPeekStr")
              .post(accelerationRmsStr)


          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 4],
                      getString(R.string.y) to mSensorsList!![i + 5],
                      getString(R.string.z) to mSensorsList!![i + 6]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 4].value,
                      getString(R.string.y) to mSensorsList!![i + 5].value,
                      getString(R.string.z) to mSensorsList!![i + 6].value
                  ),
                  getString(R.string.unit_velocity),
                  mSensorsList!![i + 4].timestamp
              )
          LiveEventBus.get<Any>("inspection_vibration_intensity_data")
              .post(mLineChart)

          var velocityStr = "";
          velocityStr = getString(R.string.x) + ":" +
              mSensorsList!![i + 4].value.format(
                  2
              ) + " " +
              getString(R.string.y) + ":" + mSensorsList!![i + 5].value.format(
              2
          ) + " " +
              getString(R.string.z) + ":" + mSensorsList!![i + 6].value.format(
              2
          )

          LiveEventBus.get<Any>("velocityStr")
              .post(velocityStr)


          //包络Pk-Pk
          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 7],
                      getString(R.string.y) to mSensorsList!![i + 8],
                      getString(R.string.z) to mSensorsList!![i + 9]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 7].value,
                      getString(R.string.y) to mSensorsList!![i + 8].value,
                      getString(R.string.z) to mSensorsList!![i + 9].value
                  ),
                  getString(R.string.unit_enveloping_pk2pk),
                  mSensorsList!![i + 7].timestamp
              )
          LiveEventBus.get<Any>("inspection_enveloping_pk2pk_data")
              .post(mLineChart)

          var envelopingStr = "";
          envelopingStr = getString(R.string.x) + ":" +
              mSensorsList!![i + 7].value.format(
                  2
              ) + " " +
              getString(R.string.y) + ":" + mSensorsList!![i + 8].value.format(
              2
          ) + " " +
              getString(R.string.z) + ":" + mSensorsList!![i + 9].value.format(
              2
          )

          LiveEventBus.get<Any>("envelopingStr")
              .post(envelopingStr)

          //位移Pk-Pk
          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 10],
                      getString(R.string.y) to mSensorsList!![i + 11],
                      getString(R.string.z) to mSensorsList!![i + 12]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 10].value,
                      getString(R.string.y) to mSensorsList!![i + 11].value,
                      getString(R.string.z) to mSensorsList!![i + 12].value
                  ),
                  getString(R.string.unit_displacement),
                  mSensorsList!![i + 10].timestamp
              )
          LiveEventBus.get<Any>("inspection_displacement_peek_data")
              .post(mLineChart)

          var displacementPeekStr = "";
          displacementPeekStr = getString(R.string.x) + ":" +
              mSensorsList!![i + 10].value.format(
                  2
              ) + " " +
              getString(R.string.y) + ":" + mSensorsList!![i + 11].value.format(
              2
          ) + " " +
              getString(R.string.z) + ":" + mSensorsList!![i + 12].value.format(
              2
          )

          LiveEventBus.get<Any>("displacementPeekStr")
              .post(displacementPeekStr)


          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 13],
                      getString(R.string.y) to mSensorsList!![i + 14],
                      getString(R.string.z) to mSensorsList!![i + 15]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 13].value,
                      getString(R.string.y) to mSensorsList!![i + 14].value,
                      getString(R.string.z) to mSensorsList!![i + 15].value
                  ),
                  getString(R.string.unit_odr_hz),
                  mSensorsList!![i + 13].timestamp
              )
          LiveEventBus.get<Any>("inspection_frequency_data")
              .post(mLineChart)

          var frequencyStr = "";
          frequencyStr = getString(R.string.x) + ":" +
              mSensorsList!![i + 13].value.format(
                  2
              ) + " " +
              getString(R.string.y) + ":" + mSensorsList!![i + 14].value.format(
              2
          ) + " " +
              getString(R.string.z) + ":" + mSensorsList!![i + 15].value.format(
              2
          )

          LiveEventBus.get<Any>("frequencyStr")
              .post(frequencyStr)

          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 16],
                      getString(R.string.y) to mSensorsList!![i + 17],
                      getString(R.string.z) to mSensorsList!![i + 18]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 16].value,
                      getString(R.string.y) to mSensorsList!![i + 17].value,
                      getString(R.string.z) to mSensorsList!![i + 18].value
                  ),
                  getString(R.string.unit_odr_speed),
                  mSensorsList!![i + 16].timestamp
              )
          LiveEventBus.get<Any>("inspection_speed_data")
              .post(mLineChart)

          var speedStr = "";
          speedStr = getString(R.string.x) + ":" +
              mSensorsList!![i + 16].value.format(
                  2
              ) + " " +
              getString(R.string.y) + ":" + mSensorsList!![i + 17].value.format(
              2
          ) + " " +
              getString(R.string.z) + ":" + mSensorsList!![i + 18].value.format(
              2
          )

          LiveEventBus.get<Any>("speedStr")
              .post(speedStr)


        }
      } else if (mDataType == SensorType.VIBRATION_RMS_TEMPERATURE.id) {
        // 7-entry single-axis records, posted as plain LineChartData.
        if ((mSensorsList!!.size - m_pos) % 7 != 0) {
          m_pos = (m_pos / 7) * 7
        }
        for (i in m_pos until mSensorsList!!.size step 7) {
          LiveEventBus.get<Any>("inspection_temperature_data")
              .post(mSensorsList!![i])
          LiveEventBus.get<Any>("SvttemperatureData").post(mSensorsList!![i].value)

          LiveEventBus.get<Any>("inspection_acceleration_peek_data")
              .post(mSensorsList!![i + 1])
          // The text here is format(value, 3) followed directly by the unit string, with no axis
          // label and no space, as the live frame shows it.
          var accelerationPeekStr =
              "${mSensorsList!![i + 1].value.format(3)}" + getString(R.string.unit_acceleration)
          LiveEventBus.get<Any>("accelerationPeekStr")
              .post(accelerationPeekStr)

          LiveEventBus.get<Any>("inspection_vibration_intensity_data")
              .post(mSensorsList!![i + 2])
          var velocityStr =
              "${mSensorsList!![i + 2].value.format(3)}" + getString(R.string.unit_velocity)
          LiveEventBus.get<Any>("velocityStr")
              .post(velocityStr)


          LiveEventBus.get<Any>("inspection_enveloping_pk2pk_data")
              .post(mSensorsList!![i + 3])
          var envelopingStr = "${mSensorsList!![i + 3].value.format(3)}" + getString(R.string.unit_enveloping_pk2pk)
          LiveEventBus.get<Any>("envelopingStr")
              .post(envelopingStr)


          LiveEventBus.get<Any>("inspection_displacement_peek_data")
              .post(mSensorsList!![i + 4])
          var displacementPeekStr = "${mSensorsList!![i + 4].value.format(3)}" + getString(R.string.unit_displacement)
          LiveEventBus.get<Any>("displacementPeekStr")
              .post(displacementPeekStr)


          LiveEventBus.get<Any>("inspection_frequency_data")
              .post(mSensorsList!![i + 5])

          var frequencyStr = "${mSensorsList!![i + 5].value.format(2)}" + getString(R.string.unit_odr_hz)
          LiveEventBus.get<Any>("frequencyStr")
              .post(frequencyStr)


          LiveEventBus.get<Any>("inspection_speed_data")
              .post(mSensorsList!![i + 6])

          var speedStr = "${mSensorsList!![i + 6].value.format(2)}" + getString(R.string.unit_odr_speed)
          LiveEventBus.get<Any>("speedStr")
              .post(speedStr)
        }
      }
    }
  }


    /**
     * ### 外设连接事件
     */
    private fun initPeripheralConnectedEvent() {
        // 初始化连接监听
        LiveEventBus.get("peripheral_connected", PeripheralConnectionChangedEvent::class.java)
                .observe(this, {
                    // Lifecycle-bound. On CONNECTED the drawer menu is cleared and inflated again,
                    // so its items are never duplicated.
                    if(it.status == ConnectionStatus.CONNECTED){
                        /**
                         * 首先清空菜单内容, 再重新渲染导航菜单
                         */
                        findViewById<NavigationView>(R.id.mNavigationView).menu.clear()
                        menuInflater.inflate(R.menu.menu_navigation, findViewById<NavigationView>(R.id.mNavigationView).menu)
                    }
                })
    }


    /**
     * ### 外设系统工作模式变更事件
     */
    private fun initSystemModeChangedEvent() {
        // 初始化变更监听
        LiveEventBus.get("system_mode_changed", PeripheralSystemModeChangedEvent::class.java)
                .observe(this, {
                    // Work mode titles the inspection item as data collection and any other mode
                    // as inspection; only top-level menu items are searched.
                    val modeName =
                            if(it.mode == SystemMode.Work.id) R.string.menu_title_data_collection
                            else R.string.menu_title_inspection
                    val navigationView = findViewById<NavigationView>(R.id.mNavigationView).menu
                    for (item in navigationView.children) {
                        if(item.itemId == R.id.mInspectionFragment)
                            item.title = getString(modeName)
                    }
                })
    }

    /**
     * ### 初始化左侧菜单DrawerLayout
     */
    private fun initDrawerLayout() {
        // toolbar and method to apply configurations
        val topLevelDestinationIds = setOf(R.id.mClientActivity)
        // findViewById may return null, and the configuration then has no openable layout.
        val openableLayout: DrawerLayout? = findViewById(R.id.mDrawerLayout)
        mAppBarConfiguration = AppBarConfiguration
                .Builder(topLevelDestinationIds)
                .setOpenableLayout(openableLayout)
                .setFallbackOnNavigateUpListener(NavigateUpListenerWrapper(DrawerLayoutFalse))
                .build()
        // The NavController of mNavHostFragment drives the action bar title and up arrow.
        val navHostFragment = findNavController(R.id.mNavHostFragment)
        setupActionBarWithNavController(navHostFragment, mAppBarConfiguration)

    }

    /**
     * ### 底部导航选择
     */
    private fun initNavigation() {
        // Hidden until displayMenu runs for the connected model.
        navigation = findViewById<BottomNavigationView>(R.id.bottom_nav)
        navigation!!.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)
        navigation!!.visibility = View.GONE
    }


    /**
     * ### 获取信道选择的数量
     */
    fun showChannelData(): Int{
        // Each ChannelEnabledN setting whose value text reads as true sets bit N-1, so enabled
        // channels 1 and 4 give 9. toString().toBoolean() counts a value only when its text is
        // "true", ignoring case.
        var mType = 0
        for(mItem in mSettings) {
            Log.e(mItem.key.toString(), mItem.value.toString())
            var mKey = SettingId.get(mItem.key.id)
            when(mKey) {
                SettingId.ChannelEnabled -> {
                    if(mItem.value.toString().toBoolean())
                        mType = mType or 1
                }
                SettingId.ChannelEnabled2 -> {
                    if(mItem.value.toString().toBoolean())
                        mType = mType or 2
                }
                SettingId.ChannelEnabled3 -> {
                    if(mItem.value.toString().toBoolean())
                        mType = mType or 4
                }
                SettingId.ChannelEnabled4 -> {
                    if(mItem.value.toString().toBoolean())
                        mType = mType or 8
                }
                SettingId.ChannelEnabled5 -> {
                    if(mItem.value.toString().toBoolean())
                        mType = mType or 16
                }
                SettingId.ChannelEnabled6 -> {
                    if(mItem.value.toString().toBoolean())
                        mType = mType or 32
                }
                SettingId.ChannelEnabled7 -> {
                    if(mItem.value.toString().toBoolean())
                        mType = mType or 64
                }
                SettingId.ChannelEnabled8 -> {
                    if(mItem.value.toString().toBoolean())
                        mType = mType or 128
                }
                else -> {}
            }
        }
        // The mask is also stored in mChannelType, so the dialog and allSaveChannels start from
        // it.
        mChannelType = mType
        return mType
    }

    /**
     * ### 修改信道情况
     */
    private fun updateChannelSettings(mItem: PeripheralSetting)  {
        // 更新到设备端
        mViewModel.updateSetting(Settings.Peripheral.address, mItem) { updateSetting ->
            doAsync {
                // The result is logged and handed to ChannelSettingsAsync together with the item,
                // inside the background block.
                Log.e(this@ClientActivity.javaClass.simpleName, "${mItem.key} $updateSetting")
                ChannelSettingsAsync(updateSetting, this@ClientActivity, mItem)(this)
            }
        }

    }

    /**
     * ### 保存上线情况
     */
    fun saveChannelSelect(type: Int) {
        // Writes bit N-1 of type into each ChannelEnabledN setting as 0 or 1 and sends it; type 5
        // gives 1, 0, 1, 0 for channels 1 to 4. Only settings present in mSettings are sent, one
        // request each.
        for(mItem in mSettings) {
            Log.e(mItem.key.toString(), mItem.value.toString())
            var mKey = SettingId.get(mItem.key.id)
            when(mKey) {
                SettingId.ChannelEnabled -> {
                    mItem.value = (type shr 0) and 1
                    updateChannelSettings(mItem)
                }
                SettingId.ChannelEnabled2 -> {
                    mItem.value = (type shr 1) and 1
                    updateChannelSettings(mItem)
                }
                SettingId.ChannelEnabled3 -> {
                    mItem.value = (type shr 2) and 1
                    updateChannelSettings(mItem)
                }
                SettingId.ChannelEnabled4 -> {
                    mItem.value = (type shr 3) and 1
                    updateChannelSettings(mItem)
                }
                SettingId.ChannelEnabled5 -> {
                    mItem.value = (type shr 4) and 1
                    updateChannelSettings(mItem)
                }
                SettingId.ChannelEnabled6 -> {
                    mItem.value = (type shr 5) and 1
                    updateChannelSettings(mItem)
                }
                SettingId.ChannelEnabled7 -> {
                    mItem.value = (type shr 6) and 1
                    updateChannelSettings(mItem)
                }
                SettingId.ChannelEnabled8 -> {
                    mItem.value = (type shr 7) and 1
                    updateChannelSettings(mItem)
                }
                else -> {}
            }
        }

    }

    /**
     * Returns true when at least 500 ms passed since the previous call, and stores the time on
     * every call. Clicks at t, t+300 and t+900 ms give true (lastClickTime starts at 0), false,
     * true.
     */
    fun isFastClick(): Boolean {
        var flag = false
        val curClickTime = System.currentTimeMillis()
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            flag = true
        }
        lastClickTime = curClickTime
        return flag
    }

    fun allSaveChannels()
    {
        // Repeats saveChannelSelect once per channel, 500 ms apart: four times for DS140/DC140,
        // eight for DS180. Each delayed call reads mChannelType when it runs. The popup closes 5 s
        // after the last repeat, 6.5 s or 8.5 s after the start.
        mLoading.setTitle(getString(R.string.tips_settings_saving)).show()

        when(PeripheralModel.getModel(Settings.Peripheral.model))
        {
            PeripheralModel.DS140,PeripheralModel.DC140->{
                for (i in 0..3) {
                    Handler().postDelayed({
                        saveChannelSelect(mChannelType)
                        if(i==3){
                            Handler().postDelayed({ dismissLoading() }, 5000)
                        }
                    }, (i * 500).toLong())
                }
            }
            PeripheralModel.DS180->{
                for (i in 0..7) {
                    Handler().postDelayed({
                        saveChannelSelect(mChannelType)
                        if(i==7){
                            Handler().postDelayed({ dismissLoading() }, 5000)
                        }
                    }, (i * 500).toLong())
                }
            }
            else -> {}
        }
        //循环发送给他存上

    }


    fun showAllSelectList(type :Int){

        // Builds a bottom-anchored multi-choice dialog for DS140/DC140 with four channels or DS180
        // with eight, checked from the bits of type. Toggling edits mChannelType at once; OK saves
        // through allSaveChannels, and Cancel only closes.
        val alertBuilder = androidx.appcompat.app.AlertDialog.Builder(this)

        when(PeripheralModel.getModel(Settings.Peripheral.model))
        {
            PeripheralModel.DS140,PeripheralModel.DC140->{
                var items:Array<CharSequence> =
                        arrayOf(getString(R.string.operation_channel_1),
                                getString(R.string.operation_channel_2),
                                getString(R.string.operation_channel_3),
                                getString(R.string.operation_channel_4)

                        )
                // Item i is checked when bit i of type is set; type 5 checks channels 1 and 3.
                var itemSVTChecked=
                        booleanArrayOf(false,false,false,false)
                for(i in 0..3){
                    var mData = type shr i
                    itemSVTChecked[i] = mData and 1 == 1//存在比同索引的 表示已经保存

                }
                alertBuilder.setMultiChoiceItems(items,itemSVTChecked){
                    _,which,isChecked->
                    if (isChecked) {
                        itemSVTChecked[which] = isChecked
                        // Checking sets bit which; unchecking ANDs with 255 minus that bit, so
                        // which 2 gives 251, binary 11111011.
                        mChannelType = mChannelType or (1 shl which)
                    }else{
                        var flag = 255 - (1 shl which)
                        println("--select channels flag " + flag)
                        mChannelType = mChannelType and flag
                        println("--select channels false " + mChannelType)
                    }


                }
            }
            PeripheralModel.DS180->{
                var items:Array<CharSequence> =
                        arrayOf(getString(R.string.operation_channel_1),
                                getString(R.string.operation_channel_2),
                                getString(R.string.operation_channel_3),
                                getString(R.string.operation_channel_4),
                                getString(R.string.operation_channel_5),
                                getString(R.string.operation_channel_6),
                                getString(R.string.operation_channel_7),
                                getString(R.string.operation_channel_8)
                        )
                var itemSVTChecked=
                        booleanArrayOf(false,false,false,false,false,false,false,false)
                for(i in 0..7){
                    var mData = type shr i
                    itemSVTChecked[i] = mData and 1 == 1//存在比同索引的 表示已经保存

                }
                alertBuilder.setMultiChoiceItems(items,itemSVTChecked){
                    _,which,isChecked->
                    println("--select channels old " + mChannelType)
                    if(isChecked){
                        itemSVTChecked[which] = isChecked
                        mChannelType = mChannelType or (1 shl which)
                    }else{
                        var flag = 255 - (1 shl which)
                        println("--select channels flag " + flag)
                        mChannelType = mChannelType and flag
                        println("--select channels false " + mChannelType)
                    }


                }
            }
            else -> {}
        }

        // OK logs the mask and starts the repeated save before closing.
        alertBuilder.setPositiveButton(getString(R.string.general_sure)){
                        _,_->
            println("--select channels " + mChannelType)
            allSaveChannels()
            alertDialog!!.dismiss()
        }
        alertBuilder.setNegativeButton(getString(R.string.general_cancel)){_,_->
            alertDialog!!.dismiss()
        }

        // Window gravity and size are applied after show; bottom gravity with full width makes the
        // dialog a sheet along the lower edge.
        alertDialog = alertBuilder.create()
        alertDialog!!.listView
        alertDialog!!.show()
        val window = alertDialog!!.window
        window!!.setGravity(Gravity.BOTTOM)
        window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window.setBackgroundDrawableResource(R.color.lfile_white)
        val m = this.windowManager
        val p = alertDialog!!.window!!.attributes  // 获取对话框当前的参数值
        //设置Dialog宽度铺满
        p.width = ViewGroup.LayoutParams.MATCH_PARENT
        alertDialog!!.window!!.attributes = p
    }


    /**
     * Output shape: {"settings":[{"id","name","type","len","value"}, …]} in mSettings order;
     * editSettingReceived parses one element of this shape.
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

    /**
     * Refuses tab changes while an inspection runs in mode 2 and ignores taps within 500 ms of the
     * previous one. Every path returns false, and the branches set the checked item themselves. It
     * also hides the spinner and clears MESSAGE_UPDATE_NET, so a pending network or alarm edit no
     * longer changes what back does.
     */
    private fun onNavigationItemSelected(item: MenuItem): Boolean = with(this){
        System.out.println("--status " + misStartMode + ", " + mInspectionMode)
        System.out.println("info mode 22 " + mPeripheralInfo)
        if (misStartMode && mInspectionMode == 2){
            val str = getString(R.string.tips_inspection_config)
            infoToast(str, 1)
            return@with false
        }
        if (!isFastClick())
            return@with false

        mySpinner!!.visibility = View.GONE
        val navController = this.findNavController(R.id.mNavHostFragment)
        MESSAGE_UPDATE_NET = 0
        when (item.itemId) {

            R.id.home -> {
                System.out.println("info mode 2 " + mPeripheralInfo)
                val args = Bundle()
                // Home receives the cached info as a Serializable, plus signal level and battery
                // voltage when the status is known.
                args.putSerializable("deviceInfo", mPeripheralInfo as Serializable?)
                mPeripheralStatus?.let { args.putInt("deviceStatusSi", it.signalLevel) }
                mPeripheralStatus?.let { args.putInt("deviceStatusBa", it.batteryVoltage) }
                navController.navigate(R.id.blankInfoFragment, args)
                navigation!!.menu.findItem(R.id.home).run { isChecked = true }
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
                var i = -1
                // Reads InspectionFlags from mSettings, -1 when absent; the cast requires the
                // value to be an Int.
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
                        // Opening the inspection tab resets to channel 1 and shows the spinner for
                        // the listed models; setSelection(0) leaves mDataChannel unchanged because
                        // of the spinner's guard.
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
                // With stored samples, InspectionChart is posted with the channel and the loading
                // popup opens; mInspectionObserver's delayed replay is one path that closes it.
                if(mSensorsList.size > 0)
                {
                    System.out.println("---InspectionChart menu click")
                    LiveEventBus.get<Any>("InspectionChart").post(mDataChannel)
                    mLoading.setTitle(getString(R.string.fragment_inspection_data)).show()
                }
                // Only DS140 and DS180 also receive InspectOver with the current channel.
                if (PeripheralModel.getModel(Settings.Peripheral.model) == PeripheralModel.DS140
                    || PeripheralModel.getModel(Settings.Peripheral.model) == PeripheralModel.DS180)
                {
                    LiveEventBus.get<Any>("InspectOver").post(mDataChannel)
                }
                // Entering the tab hides the badge and zeroes the frame count.
                setBadge("0",false)
            }

            R.id.profile -> {
                navController.navigate(R.id.blankMyselfFragment)
                navigation!!.menu.findItem(R.id.profile).run { isChecked = true }
                mMessagePosition = 3
            }
        }
        return@with false
    }

    /**
     * On InspectionView true, with stored samples and a mode other than 0, it waits one second,
     * replays the last minute through refresh_inspection, reports the running state on
     * updateInspection, restores the stop icon if running, and closes the loading popup. false is
     * ignored.
     */
    private val mInspectionObserver = Observer<Boolean> {
        when (it) {
            true -> if (mSensorsList.size > 0 && mInspectionMode != 0){
                Handler().postDelayed({
                    refresh_inspection()
                    LiveEventBus.get<Any>("updateInspection").post(misStartMode)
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
        LiveEventBus.get("InspectionView", Boolean::class.java).observeForever(mInspectionObserver)
    }

    /**
     * Fragment callbacks post to gHandler; process asks for displayMenu on the main thread.
     */
    override fun process(str: String) {
        System.out.println("info get str: " + str)
        val msg = Message()
        msg.what = MESSAGE_UPDATE_VIEW
        msg.obj = str
        gHandler.sendMessage(msg);
    }

    override fun process_frimware(str: String) {
        val msg = Message()
        msg.what = MESSAGE_FIRM_VIEW
        msg.obj = str
        gHandler.sendMessage(msg);
    }

    /**
     * Sets the toolbar title through gHandler and posts mSettings as JSON on updateSetting;
     * process_preload and process_waves below do the same.
     */
    override fun process_alarm(str: String?) {
        val msg = Message()
        msg.what = MESSAGE_ALARM_VIEW
        msg.obj = str

        gHandler.sendMessage(msg);
        val repos = toJson()
        val jsonStr = repos.toJSONString()

        LiveEventBus.get<Any>("updateSetting").post(jsonStr)
        System.out.println("--json-update--" + jsonStr)
    }
    override fun process_preload(str: String?) {
        val msg = Message()
        msg.what = MESSAGE_ALARM_VIEW
        msg.obj = str
        gHandler.sendMessage(msg);
        val repos = toJson()
        val jsonStr = repos.toJSONString()

        LiveEventBus.get<Any>("updateSetting").post(jsonStr)
        System.out.println("--json-update--" + jsonStr)
    }
    override fun process_waves(str: String?) {
        val msg = Message()
        msg.what = MESSAGE_ALARM_VIEW
        msg.obj = str
        gHandler.sendMessage(msg);
        val repos = toJson()
        val jsonStr = repos.toJSONString()

        LiveEventBus.get<Any>("updateSetting").post(jsonStr)
        System.out.println("--json-update--" + jsonStr)
    }


    /**
     * Observers are kept in fields so onDestroy can remove the same instances.
     */
    private val mEditSettingObserver = Observer<String> { editSettingReceived(it) }


    private val mScanObserver = Observer<String> { scanReceived(it) }
    private val mInspectObserver = Observer<Int> { inspectionReceived(it) }
    private val mNetObserver = Observer<String> { netSettingReceived(it) }

    /**
     * Handles the back key on release, ignoring auto-repeat, with the toolbar's destination map,
     * except that gateway pages pick their section by device id and the APN and system pages fall
     * through to back(). Returns true for every back key, so the default finish is never reached.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            when (findNavController(R.id.mNavHostFragment).currentDestination?.id) {
                R.id.blankInfoFragment -> {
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
                // Tab destinations share the home rule: reload settings after an edit, otherwise
                // confirm a disconnect.
                R.id.blankSettingsFragment,  R.id.blankInspectionFragment, R.id.blankMyselfFragment ->{
                    if(MESSAGE_UPDATE_NET == 1 || MESSAGE_UPDATE_NET == 2){
                        MESSAGE_UPDATE_NET = 0;
                        settings()
                    }else{
                        disconnect()
                    }
                }
                // History and firmware return to the profile tab, and keep_start resumes a running
                // stream.
                R.id.firmwareUpgradeFragment, R.id.blankHistoryFragment -> {
                    findNavController(R.id.mNavHostFragment).navigate(R.id.blankMyselfFragment)
                    keep_start()

                }
                // The sensor edit page returns to the sensor section with a fresh JSON copy of
                // mSettings.
                R.id.sensorSettingEditFragment -> {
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

                // The alarm page returns to the alarm section without keep_start.
                R.id.blankAlarmFragment -> {
                    val tmps = toJson().toJSONString()
                    val bundle = Bundle().apply {
                        putString("deviceSettings", tmps)
                        putString("MenuItem", "AlarmItem")
                    }
                    findNavController(R.id.mNavHostFragment).navigate(R.id.blankSettingsFragment, bundle)
                }
                // Preload and waves return to the sensor section and resume a running stream.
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

    // status 1 requests a settings reload. With a running stream it is stopped first and
    // PeripheralSettingEventHandler takes over; otherwise settings() runs at once. Other status
    // values are ignored.
    LiveEventBus.get("peripheral_setting", PeripheralSettingEvent::class.java)
        .observe(this) {
            when (it.status) {
                1 -> {
                    if (misStartMode) {
                        mViewModel.stopInspection(
                            Settings.Peripheral.address,
                            PeripheralSettingEventHandler(this)
                        )
                    } else {
                        settings()
                    }
                }
            }
        }

    }

    private fun initRefreshSettingEvent(){
        // Same pattern for refreshSetting, with RefreshSettingEventHandler after the stop.
        LiveEventBus.get("refreshSetting", PeripheralRefreshSettingEvent::class.java)
            .observe(this) {
                when (it.status) {
                    1 -> {
                        if (misStartMode) {
                            mViewModel.stopInspection(
                                Settings.Peripheral.address,
                                RefreshSettingEventHandler(this)
                            )
                        } else {
                            settings()
                        }
                    }
                }
            }
    }

    private fun initPeripheralUpdateInfoEvent(){
        // refreshInfo follows the same pattern but reloads the status through getDeviceStatus.
        LiveEventBus.get("refreshInfo", PeripheralRefreshInfoEvent::class.java)
            .observe(this) {
                when (it.status) {
                    1 -> {
                        if (misStartMode) {
                            mViewModel.stopInspection(
                                Settings.Peripheral.address,
                                PeripheralUpdateInfoEventHandler(this)
                            )
                        } else {
                            getDeviceStatus()
                        }
                    }
                }
            }
    }

    /**
     * Serialises the cached info and status fields into one JSON object; both must be set, or !!
     * throws.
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

    /**
     * Parses one setting in the toJson element shape; the casts need id, type and len as Int, name
     * as String and a non-null value. A running stream is stopped first with
     * EditSettingObserverHandler; otherwise the update is sent and the popup closed without
     * waiting for the device's reply.
     */
    private fun editSettingReceived(it: String){
        mLoading.setTitle(getString(R.string.tips_settings_saving)).show()
        val _value = JSONObject.parseObject(it)
        val mSettingKey = SettingKey (
            _value["id"] as Int, _value["name"] as String,_value["type"] as Int)
        val mItem = PeripheralSetting(mSettingKey, 0, 0)
        mItem.len   = _value["len"] as Int
        mItem.value = _value["value"]!!
        if (misStartMode) {
            mViewModel.stopInspection(
                Settings.Peripheral.address,
                EditSettingObserverHandler(this, mItem)
            )
        } else {
            updateSettings(mItem)
            println("-- update over")

            dismissLoading()
        }

    }

    private fun initPeripheralEditSettingSettingEvent(){

        // observeForever, so editSetting events reach the activity even while it is stopped;
        // removed in onDestroy.
        LiveEventBus.get("editSetting", String::class.java)
            .observeForever(mEditSettingObserver)
    }

    // 处理连接断开相关组件栈
    private fun scanReceived(it:String?){
        // Publishes a disconnected state, removes the peripherals matched by ScanFilter, and
        // clears the drawer header and the spinner.
        LiveEventBus.get<Any>("peripheral_disconnected")
            .post(
                PeripheralConnectionChangedEvent(
                    ConnectionStatus.DISCONNECTED
                )
            )
        mConnectedPeripherals.removeAll(ScanFilter)

        mNavHeadDataBinding.info = null
        mySpinner!!.visibility = View.GONE

    }
    private fun initPeripheralScanEvent(){
        LiveEventBus.get("ScanBlank", String::class.java)
            .observeForever(mScanObserver)

    }

    /**
     * Stores the 1-based channel; !! throws if null arrives. With a running stream it is stopped
     * and InspectObserverHandler continues; otherwise the stored samples are replayed for the new
     * channel and the popup closes.
     */
    private fun inspectionReceived(it:Int?){
        println("InspectionBlank id $it")
        mDataChannel = it!!
        println("InspectionBlank id $mDataChannel")
        if (misStartMode) {
            mViewModel.stopInspection(
                Settings.Peripheral.address,
                InspectObserverHandler(this)
            )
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
        // MESSAGE_UPDATE_NET becomes 1 on a network edit; back on a tab page then reloads settings
        // once and resets it to 0.
        MESSAGE_UPDATE_NET = 1;

    }

    private fun initPeripheralNetEvent(){
        LiveEventBus.get("netSettings", String::class.java)
            .observeForever(mNetObserver)

    }


    private fun initPeripheralAlarmEvent() {
        LiveEventBus
            .get("alarmSettings", String::class.java)
            .observeForever(mAlarmObserver)
    }

    private val mAlarmObserver = Observer<String> {
        // 2 marks an alarm edit, which the back handlers treat like 1.
        MESSAGE_UPDATE_NET = 2
    }
    private fun initInspectionModeEvent() {
        LiveEventBus
            .get("InspectionMode", Int::class.java)
            .observeForever(mInspectionModeObserver)
    }
    /**
     * Mode 2 blocks tab changes while running, and mode 0 disables the InspectionView replay.
     */
    private val mInspectionModeObserver = Observer<Int> {
        // Stays 0 until the first mode event arrives.
        mInspectionMode = it
        System.out.println("--larger activity mode $mInspectionMode")
    }
    /*
        通用功能
    * */
    //数据存储
    fun saveDataToCSV() {
        // First line: BLE MAC without dashes in lower case, a comma, and mDataType. For THICKNESS
        // each history entry adds its timestamp and eight values from mRecordSensorsList at
        // index×8 to index×8+7, so entry 2 uses values 16 to 23.
        val builder = StringBuilder()
        builder.append(mPeripheralInfo!!.bleMac.replace("-", "").lowercase())
        builder.append(",")
        builder.append(mDataType)
        builder.append("\n")
        // Only THICKNESS data produces rows; any other type writes just the header line.
        if(mDataType == SensorType.THICKNESS.id){
            for(index in 0..(mHistorySensorsList.size-1)){
                builder.append(mHistorySensorsList.get(index).timestamp)
                builder.append(",")
                builder.append(mRecordSensorsList.get(index*8+0))
                builder.append(",")
                builder.append(mRecordSensorsList.get(index*8+1))
                builder.append(",")
                builder.append(mRecordSensorsList.get(index*8+2))
                builder.append(",")
                builder.append(mRecordSensorsList.get(index*8+3))
                builder.append(",")
                builder.append(mRecordSensorsList.get(index*8+4))
                builder.append(",")
                builder.append(mRecordSensorsList.get(index*8+5))
                builder.append(",")
                builder.append(mRecordSensorsList.get(index*8+6))
                builder.append(",")
                builder.append(mRecordSensorsList.get(index*8+7))
                builder.append("\n")
            }
        }
        try {
            // The name keeps the MAC's case, strips dashes and adds today's ISO date; the file in
            // externalCacheDir is overwritten, and the toast shows the directory.
            val fileName =
                mPeripheralInfo!!.bleMac.replace("-", "") + "_" + LocalDate.now() + ".csv"
            val file = File(externalCacheDir, fileName)
            val writer = FileWriter(file, false)
            writer.write(builder.toString())
            writer.flush()
            writer.close()
            Toast.makeText(
                this,
                "数据保存成功,位置" + externalCacheDir,
                Toast.LENGTH_SHORT
            ).show()
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(this, "数据保存失败", Toast.LENGTH_SHORT).show()
        }
    }
    //数据获取
    fun getDataToCSV() {
        mHistorySensorsList.clear()
        mRecordSensorsList.clear()
        // Requests history with arguments 1 and 1; the first callback runs per record and keeps
        // only THICKNESS records, each adding one HistorySensors and eight floats, so the lists
        // stay in step for saveDataToCSV.
        mViewModel.history(Settings.Peripheral.address, 1, 1, { sensorData ->
            runOnUiThread(Runnable {
                mLoading.setTitle(getString(R.string.uploading)).show()
                mDataType = sensorData.type?.id ?: -1
                System.out.println("--get history data, ${sensorData.timestamp},$mDataType")
                if(mDataType == SensorType.THICKNESS.id){
                    // Same eight-float layout as the live THICKNESS frame, offsets 0 to 28.
                    val payload = sensorData.PayloadAlignment(32)
                    val thick = payload.readFloatLE(0)
                    val temperature = payload.readFloatLE(4)
                    val tof = payload.readFloatLE(8)
                    val envTemp = payload.readFloatLE(12)
                    val strength = payload.readFloatLE(16)
                    val shortCorrosion = payload.readFloatLE(20)
                    val longCorrosion = payload.readFloatLE(24)
                    val quality = payload.readFloatLE(28)
                    mHistorySensorsList.add(
                        HistorySensors(
                            sensorData.timestamp,
                            thick,
                            temperature
                        )
                    )
                    mRecordSensorsList.add(thick)
                    mRecordSensorsList.add(temperature)
                    mRecordSensorsList.add(tof)
                    mRecordSensorsList.add(envTemp)
                    mRecordSensorsList.add(strength)
                    mRecordSensorsList.add(shortCorrosion)
                    mRecordSensorsList.add(longCorrosion)
                    mRecordSensorsList.add(quality)
                }
            })
        }, {
            // When the history ends, each kept entry is posted on HistroyData and the popup
            // closes.
            runOnUiThread(Runnable {
                System.out.println("-- over history data $it")
                for(info in mHistorySensorsList){
                    LiveEventBus
                        .get<Any>("HistroyData")
                        .post(info)
                }
                dismissLoading()
            })
        })
    }
    //时间同步
    fun syncTimeToDev() {
        // Sends Unix time in whole seconds; integer division drops the milliseconds.
        val timestamp = System.currentTimeMillis() / 1000
        System.out.println("--timestamp $timestamp")
        mLoading.setTitle(getString(R.string.syncing)).show()
        mViewModel.time(
            Settings.Peripheral.address,
            timestamp
        ) { success ->
            runOnUiThread(Runnable {
                dismissLoading()
                if(success){
                    successToast(getString(R.string.tips_clear_sensor_time_success))
                }else{
                    errorToast(getString(R.string.tips_clear_sensor_time_failed))
                }
            })
        }
    }
    //lora重连
    fun loraReconnect() {
        // Reuses the syncing popup title; the result only chooses the toast.
        mLoading.setTitle(getString(R.string.syncing)).show()
        mViewModel.loraReconnect(Settings.Peripheral.address) { success ->
            runOnUiThread(Runnable {
                dismissLoading()
                if(success){
                    successToast(getString(R.string.tips_lora_success))
                }else{
                    errorToast(getString(R.string.tips_lora_failed))
                }
            })
        }
    }

}
