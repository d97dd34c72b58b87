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
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ClientActivity : BaseVMActivity(), BleManager.ConnectionStatusChangedListener , BlankInfoFragment.FragmentListener,
    FirmwareUpgradeFragment.FirmwareListener,BlankAlarmFragment.alarmListener,
    BlankPreloadFragment.prolaodListener,BlankWavesFragment.waveListener {

    private  lateinit var mLoading: LoadingPopupView

    private var navigation: BottomNavigationView? = null
    private var mAppBarConfiguration: AppBarConfiguration? = null
    private var lastClickTime: Long = 0
    private var mPendingIntent: PendingIntent? = null
    private var alertDialog: AlertDialog? = null

    private var mChannelType: Int = 0
    private var MESSAGE_UPDATE_NET: Int = 0

    val mConnectedPeripherals: MutableSet<Peripheral> = mutableSetOf()

    var mDataType:Int = 0

    private val mNfcManager: NfcManager by inject()

    internal var mPeripheralInfo: PeripheralInfo? = null
    internal var mPeripheralStatus: PeripheralStatus? = null

    internal val mViewModel: PeripheralViewModel by viewModel()

    /**
     * Created with the activity. It emits its first tick 5000 ms after creation and then one every
     * 5000 ms.
     */
    internal var tickerChannel: ReceiveChannel<Unit> = ticker(5000L,5000L )

    /**
     * These are the what codes that gHandler dispatches on.
     */
    private val MESSAGE_UPDATE_VIEW = 1
    private val MESSAGE_FIRM_VIEW = 2
    private val MESSAGE_ALARM_VIEW = 3
    /**
     * This is in milliseconds.
     */
    private val MIN_CLICK_DELAY_TIME = 500

    // 定义 标识符号
    var xRang:Int = 0
    var yRang:Int = 0
    var zRang:Int = 0

    // 定义 最大量程 标识符号
    var xFullScale:Int = 0
    var yFullScale:Int = 0
    var zFullScale:Int = 0

    var mMessagePosition:Int=0
    var mMessageNum:Int=0
    var mBleConnectNum:Int=0
    var mRunning:Boolean = false

    var mTimestamp:Int=0

    var LoraSettingParam :Int=0

    private var mBtnFlag:Boolean=false
    var mInspectionMode:Int=0

    private var mSensorsList:MutableList<LineChartData> = mutableListOf()
    private var mLargerSensorsList:MutableList<Float> = mutableListOf()
    private var mHistorySensorsList:MutableList<HistorySensors> = mutableListOf()
    private var mRecordSensorsList:MutableList<Float> = mutableListOf()
    var mDataChannel:Int=1

    private var m4gStatus:Perpheral4gStatus?=null

    internal var mSettings:MutableList<PeripheralSetting> = mutableListOf()

    var misStartMode:Boolean = false

    /**
     * Bound to the main looper, so handleMessage always runs on the UI thread, even when messages
     * are sent from another thread.
     */
    private val gHandler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            msg.let {
                // The what values are matched against MESSAGE_UPDATE_VIEW, MESSAGE_FIRM_VIEW and
                // MESSAGE_ALARM_VIEW. Any other value is ignored.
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
     * This is lazy because it calls findViewById, which only finds the navigation view after the
     * content view has been set. With attachToRoot false, the parent only supplies layout params
     * and the header is not added to it here.
     */
    private val mNavHeadDataBinding: LayoutNavigationHeaderBinding by lazy {
        LayoutNavigationHeaderBinding.inflate(
            LayoutInflater.from(this),
            findViewById(R.id.mNavigationView) as NavigationView,
            false
        )
    }

    private val mOnNavigationItemSelectedListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item -> onNavigationItemSelected(item) }
    private val mInspectionObserver = Observer<Boolean> { onInspectionChanged(it) }
    private val mEditSettingObserver = Observer<String> { onEditSettingChanged(it) }
    private val mScanObserver = Observer<String> { onScanChanged(it) }
    private val mInspectObserver = Observer<Int> { onInspectChanged(it) }
    private val mNetObserver = Observer<String> { onNetChanged(it) }
    private val mAlarmObserver = Observer<String> { onAlarmChanged(it) }
    private val mInspectionModeObserver = Observer<Int> { onInspectionModeChanged(it) }

    private var mySpinner: Spinner? = null
    private var mySpinnerEnable: Boolean = true

    /**
     * The start mode, peripheral info and peripheral status are cleared before any event
     * subscription is registered, so no handler sees values left from an earlier run.
     */
    override fun initView() {

        misStartMode = false



        mPeripheralInfo = null
        mPeripheralStatus = null

        // The toolbar is set up first because setSupportActionBar installs it as the action bar.
        initToolbar()
        initPeripheralConnectedEvent()
        initSystemModeChangedEvent()
        initNFC()
        initDrawerLayout()
        initNavigation()
        // This must run before initTabView, which dereferences mySpinner with !!.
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
     * The spinner starts hidden. mySpinner keeps the reference that initTabView later uses.
     */
    private fun initSpinnerView(){
        mySpinner = (findViewById(R.id.mSpinner)as Spinner)
        (findViewById(R.id.mSpinner)as Spinner).visibility = View.GONE
    }

    /**
     * Builds the spinner entries from the stored peripheral model. SVT models get 2 entries
     * (eigenvalue, waveform), DS140/DC140 get channels 1 to 4, and DS180 gets channels 1 to 8. Any
     * other model gets an empty list. Only the SVT branch clears mySpinnerEnable.
     */
    private fun initTabView(){
        var dataList = mutableListOf<String>()
        var spinner1_item1 = "";
        var spinner1_item2 = "";
        // The model comes from the stored Settings.Peripheral.model, not from a connected
        // peripheral.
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

        val dataAdapter = ArrayAdapter(
            this,
            R.layout.simple_list_item_layout, dataList
        )
        dataAdapter.setDropDownViewResource(R.layout.spinner_item)
        // This relies on initSpinnerView having run first. Otherwise mySpinner is null and the !!
        // throws.
        mySpinner!!.adapter = dataAdapter
        mySpinner!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                System.out.println("select path " + position)
                // mDataChannel is 1-based and the spinner position is 0-based. Because
                // mDataChannel starts at 1, the selection the spinner reports for position 0 when
                // the adapter is attached does not start an inspection. Reselecting the current
                // channel is also ignored.
                if(mDataChannel != position+1){
                    mDataChannel = position+1
                    System.out.println("select path " + position)
                    // mLoading is lateinit and must be set before the user changes channel.
                    // Otherwise this throws UninitializedPropertyAccessException.
                    mLoading.setTitle(getString(R.string.fragment_inspection_data)).show()
                    System.out.println("---InspectionChart stop click")

                    // Listeners receive the channel in different bases. InspectionChannel gets the
                    // 0-based position, while InspectOver and InspectionBlank get the 1-based
                    // channel number.
                    LiveEventBus
                        .get("InspectionChannel")
                        .post(position)

                    LiveEventBus
                        .get("InspectOver")
                        .post(position+1)

                    // Handler() binds to the calling thread's looper, which is the UI thread for
                    // spinner callbacks. InspectionBlank is posted one second after InspectOver,
                    // so the stop is sent before the blank request.
                    val handler = Handler()
                    handler.postDelayed({
                        LiveEventBus
                            .get("InspectionBlank")
                            .post(position+1)
                    }, 1000)

                }

            }

        }
        // Whatever list was built, the spinner stays hidden when this method returns.
        mySpinner!!.visibility = View.GONE
    }

    override fun getLayoutId() = R.layout.activity_client

    override fun getViewModel(): BaseViewModel = mViewModel

    private fun initToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.mToolbar))
        (findViewById<Toolbar>(R.id.mToolbar) as Toolbar).setNavigationOnClickListener { onToolbarNavigationClick(it) }
        (findViewById<Toolbar>(R.id.mToolbar)as Toolbar).setOnLongClickListener { onToolbarLongClick(it) }
    }

}
