/*
 * Shows the details of a connected peripheral and keeps them current. initData reads a
 * PeripheralInfo and signal/battery numbers from the fragment arguments. An unrecognised model
 * leads to a prompt to disconnect and return to the scan screen. Otherwise the info is posted on
 * the "peripheral_info" bus, stored in Settings.Peripheral, reported to the host through
 * FragmentListener and bound to the layout. Pull-to-refresh posts "refreshInfo", and each JSON
 * string later arriving on "updateInfo" goes through mInfoObserver with the same steps. Both paths
 * end in nameChangeToNeutral, which fills the single bound m2PeripheralInfo and swaps the model or
 * the name for a localized generic label.
 */
package com.ixvolix.toolbox.module.main.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.alibaba.fastjson.JSONObject
import com.google.android.material.card.MaterialCardView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixvolix.common.ble.model.ConnectionStatus
import com.ixvolix.common.ext.showAlertPopup
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.base.fragment.BaseDataBindVMFragment
import com.ixvolix.toolbox.base.vm.BaseViewModel
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.databinding.FragmentBlankInfoBinding
import com.ixvolix.toolbox.ext.infoToast
import com.ixvolix.toolbox.module.main.event.PeripheralConnectionChangedEvent
import com.ixvolix.toolbox.module.main.event.PeripheralInfoEvent
import com.ixvolix.toolbox.module.main.event.PeripheralRefreshInfoEvent
import com.ixvolix.toolbox.module.main.event.PeripheralSettingEvent
import com.ixvolix.toolbox.module.main.model.PeripheralInfo
import com.ixvolix.toolbox.module.main.model.PeripheralModel
import com.ixvolix.toolbox.module.main.model.PeripheralStatus
import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class BlankInfoFragment : BaseDataBindVMFragment<FragmentBlankInfoBinding>() {

    /**
     * These card views are read by nameChangeToNeutral, so initView must assign them before
     * initData or mInfoObserver runs, or the lateinit access throws.
     */
    private lateinit var mMitem: MaterialCardView
    private lateinit var tvView: TextView
    private lateinit var factureMaterialCardView: MaterialCardView
    private lateinit var nameMaterialCardView: MaterialCardView
    private lateinit var bleMaterialCardView: MaterialCardView
    private val mViewModel by viewModel<PeripheralViewModel>()

    /**
     * One instance stays bound as mDataBind.info. Each update overwrites all twelve fields through
     * nameChangeToNeutral and then assigns it again so the binding shows the new values.
     */
    private val m2PeripheralInfo = PeripheralInfo("", "",
        "", "", "", "",
        "", "", "", "",0, "")

    private var mInfoResh: Int = 0

    private lateinit var mListener: FragmentListener

    /**
     * Implemented by the host activity; process receives the model string after the productId
     * 70300 rewrite, e.g. "DC110H".
     */
    interface FragmentListener {
        fun process(mode: String)
    }


    override fun getLayoutRes() = R.layout.fragment_blank_info

    override fun getViewModel(): BaseViewModel = mViewModel

    /**
     * Registers the refresh and bus listeners first, then posts a CONNECTED event, looks up the
     * cards hidden or shown per device, and wires long-press copy of the MAC text.
     */
    override fun initView() {
        initRefreshLayout()
        initPeripheralSettingEvent()
        initPeripheralInfoEvent()

        LiveEventBus.get<Any>("peripheral_connected")
            .post(PeripheralConnectionChangedEvent(ConnectionStatus.CONNECTED))

        factureMaterialCardView = mRootView!!.findViewById(R.id.manufactureName)
        nameMaterialCardView = mRootView!!.findViewById(R.id.deviceName)
        bleMaterialCardView = mRootView!!.findViewById(R.id.advMark)

        tvView = mRootView!!.findViewById(R.id.mac_name)
        mMitem = mRootView!!.findViewById(R.id.mac_item)
        // Returning true consumes the long press, so no click is delivered after the copy.
        mMitem.setOnLongClickListener {
            // 获取剪切板管理器
            val cm = mActivity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // 设置内容到剪切板
            val mClipData = ClipData.newPlainText("Label", tvView.text)
            cm.setPrimaryClip(mClipData)
            infoToast(getString(R.string.tips_bluetooth_copy))
            true
        }
    }

    /**
     * Runs only when arguments exist; with no bundle nothing is bound and the layout keeps its
     * defaults until an "updateInfo" message arrives.
     */
    override fun initData() {
            val bundle = arguments

            // 设备基础信息 ,
            if (bundle != null) {
                // If the "deviceInfo" entry is missing, getSerializable yields null and this
                // non-null cast throws.
                val info: PeripheralInfo = bundle.getSerializable("deviceInfo") as PeripheralInfo
                println("info mode ${info.mode}")
                // Only the UNKNOWN result leads to the disconnect prompt; every other model goes
                // through the display path below.
                when(PeripheralModel.getModel(info.mode)) {
                    PeripheralModel.UNKNOWN -> {
                        lifecycleScope.launch {
                            // showAlertPopup suspends inside lifecycleScope, so the dialog result
                            // is handled in the same coroutine without blocking the main thread.
                            val yes = mActivity.showAlertPopup(
                                String.format(
                                    getString(R.string.tips_peripheral_connect_device),
                                    info.mode,
                                ),
                                getString(R.string.sure)
                            )

                            if (yes) {
                                // When the user agrees, the device at the stored address is
                                // disconnected and the back stack is popped to the scan fragment,
                                // which stays on the stack because inclusive is false.
                                mViewModel.disconnect(Settings.Peripheral.address)
                                infoToast(
                                    String.format(
                                        getString(R.string.tips_device_disconnected),
                                        Settings.Peripheral.name
                                    )
                                )
                                mActivity!!.findNavController(R.id.mNavHostFragment)
                                    .popBackStack(R.id.mScanPeripheralFragment, false)
                            }
                        }
                    }
                    else -> {
                        // 发送 总线后订阅数据
                        LiveEventBus.get<Any>("peripheral_info").post(PeripheralInfoEvent(info))
                        println("info $info")
                        // Settings.Peripheral.model is stored before the productId 70300 rewrite
                        // below, so Settings keeps the reported model while the listener and UI
                        // get "DC110H".
                        Settings.Peripheral.model = info.mode
                        Settings.Peripheral.version = info.softwareVersion
                        // The Int productId is stored as text, e.g. 42101 becomes "42101".
                        Settings.Peripheral.id = info.productId.toString()
                        // The MAC is uppercased with the default locale before it is copied into
                        // the bound object.
                        info.bleMac = info.bleMac.uppercase(Locale.getDefault())
                        if (info.manufactureName.contains("HRWE")) {
                            info.manufactureName = "示例科技"
                        }
                        println(
                            "-svt info " + Settings.Peripheral.id + ", " + info.bleMac)
                        // Only signal level and battery voltage come from the bundle; the other
                        // three status values stay 0. Bundle.getInt returns 0 for a missing key.
                        val mStatus = PeripheralStatus(0, 0, 0, 0F, 0F)
                        mStatus.signalLevel = bundle.getInt("deviceStatusSi")
                        mStatus.batteryVoltage = bundle.getInt("deviceStatusBa")

                        // Product 70300 is reported under another model and shown as DC110H. For
                        // an advertising mark "ABC" the name becomes "ABC_DC110H", and
                        // nameChangeToNeutral then maps "DC110H" to peripheral_mode_name5.
                        if (info.productId == 70300) {
                            info.mode = "DC110H"
                            info.name = info.bleAdvMark + "_DC110H"
                        }
                        // The listener gets info.mode before nameChangeToNeutral, but that method
                        // changes only m2PeripheralInfo, so the value matches what mInfoObserver
                        // passes after it.
                        mListener.process(info.mode)
                        nameChangeToNeutral(info)
                        // Binding both values updates the layout; the info shown is the processed
                        // copy, not the raw info from the bundle.
                        mDataBind.status = mStatus
                        mDataBind.info = m2PeripheralInfo
                    }
                }
            }

    }

    /**
     * Copies every field into m2PeripheralInfo and then picks one of two displays. With bleAdvMark
     * "-----" it hides the manufacturer, name and advertising cards, keeps the device name and
     * replaces the model with a generic label. Otherwise it shows the cards, keeps the model and
     * replaces the name with that label. Example: mode "SA210" with productId 42101 gives
     * peripheral_mode_name13; any other productId gives peripheral_mode_name2.
     */
    private fun nameChangeToNeutral(mInfo: PeripheralInfo) {
        m2PeripheralInfo.name = mInfo.name
        m2PeripheralInfo.mode = mInfo.mode
        m2PeripheralInfo.manufactureName = mInfo.manufactureName
        m2PeripheralInfo.softwareVersion = mInfo.softwareVersion
        m2PeripheralInfo.buildTime = mInfo.buildTime
        m2PeripheralInfo.bleMac = mInfo.bleMac
        m2PeripheralInfo.bleAdvMark = mInfo.bleAdvMark
        m2PeripheralInfo.ip = mInfo.ip
        m2PeripheralInfo.subnetMask = mInfo.subnetMask
        m2PeripheralInfo.gateway = mInfo.gateway
        m2PeripheralInfo.productId = mInfo.productId
        m2PeripheralInfo.mac = mInfo.mac


        // 广播名称为 "-----" 的设备：隐藏厂商等信息，型号显示为通用名称
        if (mInfo.bleAdvMark == "-----") {
            factureMaterialCardView.visibility = View.GONE
            nameMaterialCardView.visibility = View.GONE
            bleMaterialCardView.visibility = View.GONE
            // The "GU" prefix is checked only in this branch; in the visible-card branch a "GU"
            // model falls through to "-".
            if(mInfo.mode.startsWith("GU")) {
                m2PeripheralInfo.mode = getString(R.string.peripheral_mode_name18)
            } else {
                when(mInfo.mode) {
                    "RU100","RU200" -> {
                        m2PeripheralInfo.mode = getString(R.string.peripheral_mode_name1)
                    }
                    "SA210","SA220" -> {
                        // productId was copied into m2PeripheralInfo above, so reading it here
                        // gives the incoming device's value.
                        m2PeripheralInfo.mode = if(m2PeripheralInfo.productId == 42101) {
                            getString(R.string.peripheral_mode_name13)
                        } else {
                            getString(R.string.peripheral_mode_name2)
                        }
                    }
                    "DC210" -> {
                        m2PeripheralInfo.mode = getString(R.string.peripheral_mode_name6)
                    }
                    "SQ100","SQ110","SQ510" -> {
                        m2PeripheralInfo.mode = getString(R.string.peripheral_mode_name11)
                    }
                    "SPT100","SPT200" -> {
                        m2PeripheralInfo.mode = getString(R.string.peripheral_mode_name12)
                    }
                    "DS140","DS180" -> {
                        m2PeripheralInfo.mode = getString(R.string.peripheral_mode_name19)
                    }
                    "SVT210","SVT510" -> {
                        // Products 80651, 80652 and 80653 get peripheral_mode_name14; any other
                        // SVT210/SVT510 gets peripheral_mode_name8.
                        m2PeripheralInfo.mode = if(m2PeripheralInfo.productId == 80651 ||
                            m2PeripheralInfo.productId == 80652 ||
                            m2PeripheralInfo.productId == 80653 ) {
                            getString(R.string.peripheral_mode_name14)
                        } else {
                            getString(R.string.peripheral_mode_name8)
                        }
                    }
                    "SVT220","SVT520","SVT520P" -> {
                        // 80751 maps to peripheral_mode_name15 and 80750 to
                        // peripheral_mode_name16, the same labels as models "SVT220S1" and
                        // "SVT220S3"; any other id gets peripheral_mode_name7.
                        m2PeripheralInfo.mode = if(m2PeripheralInfo.productId == 80751) {
                            getString(R.string.peripheral_mode_name15)
                        }
                        else if(m2PeripheralInfo.productId == 80750) {
                            getString(R.string.peripheral_mode_name16)
                        }
                        else {
                            getString(R.string.peripheral_mode_name7)
                        }
                    }
                    "ST100","ST101","ST103","ST105" -> {
                        // Products 100600 and 100400 share peripheral_mode_name17 with
                        // "ST101S"/"ST103S"; other ST models get peripheral_mode_name10.
                        m2PeripheralInfo.mode = if( m2PeripheralInfo.productId == 100600 ||
                            m2PeripheralInfo.productId == 100400 ) {
                            getString(R.string.peripheral_mode_name17)
                        } else {
                            getString(R.string.peripheral_mode_name10)
                        }
                    }
                    "ST101S","ST103S" -> {
                        m2PeripheralInfo.mode = getString(R.string.peripheral_mode_name17)
                    }
                    "SA210S" -> {
                        m2PeripheralInfo.mode = getString(R.string.peripheral_mode_name13)
                    }
                    "SVT210S" -> {
                        m2PeripheralInfo.mode = getString(R.string.peripheral_mode_name14)
                    }
                    "SVT110","SVT210K","SVT510K" -> {
                        m2PeripheralInfo.mode = getString(R.string.peripheral_mode_name9)
                    }

                    "SVT220S1" -> {
                        m2PeripheralInfo.mode = getString(R.string.peripheral_mode_name15)
                    }
                    "SVT220S3" -> {
                        m2PeripheralInfo.mode = getString(R.string.peripheral_mode_name16)
                    }
                    "SAS100","SAS120" -> {
                        m2PeripheralInfo.mode = getString(R.string.peripheral_mode_name3)
                    }
                    "DC110H" -> {
                        m2PeripheralInfo.mode = getString(R.string.peripheral_mode_name5)
                    }

                    "DC110" -> {
                        m2PeripheralInfo.mode = getString(R.string.peripheral_mode_name4)
                    }
                    else -> {
                        // A model not in the table is shown as "-" instead of its raw code.
                        m2PeripheralInfo.mode = "-"
                    }
                }
            }

        }
        else {
            // The cards are shown again because an earlier update for a "-----" device may have
            // hidden them in this same view.
            factureMaterialCardView.visibility = View.VISIBLE
            nameMaterialCardView.visibility = View.VISIBLE
            bleMaterialCardView.visibility = View.VISIBLE
            // Same table as the hidden-card branch, but the label goes into name, so the raw model
            // code stays visible.
            when(mInfo.mode) {
                "RU100","RU200" -> {
                    m2PeripheralInfo.name = getString(R.string.peripheral_mode_name1)
                }
                "SA210","SA220" -> {
                    m2PeripheralInfo.name = if(m2PeripheralInfo.productId == 42101) {
                        getString(R.string.peripheral_mode_name13)
                    } else {
                        getString(R.string.peripheral_mode_name2)
                    }
                }
                "DC210" -> {
                    m2PeripheralInfo.name = getString(R.string.peripheral_mode_name6)
                }
                "SQ100","SQ110","SQ510" -> {
                    m2PeripheralInfo.name = getString(R.string.peripheral_mode_name11)
                }
                "SPT100","SPT200" -> {
                    m2PeripheralInfo.name = getString(R.string.peripheral_mode_name12)
                }
                "DS140","DS180" -> {
                    m2PeripheralInfo.name = getString(R.string.peripheral_mode_name19)
                }
                "SVT210","SVT510" -> {
                    m2PeripheralInfo.name = if(m2PeripheralInfo.productId == 80651 ||
                        m2PeripheralInfo.productId == 80652 ||
                        m2PeripheralInfo.productId == 80653 ) {
                        getString(R.string.peripheral_mode_name14)
                    } else {
                        getString(R.string.peripheral_mode_name8)
                    }
                }
                "SVT220","SVT520","SVT520P" -> {
                    m2PeripheralInfo.name = if(m2PeripheralInfo.productId == 80751) {
                        getString(R.string.peripheral_mode_name15)
                    }
                    else if(m2PeripheralInfo.productId == 80750) {
                        getString(R.string.peripheral_mode_name16)
                    }
                    else {
                        getString(R.string.peripheral_mode_name7)
                    }
                }
                "ST100","ST101","ST103","ST105" -> {
                    m2PeripheralInfo.name = if( m2PeripheralInfo.productId == 100600 ||
                        m2PeripheralInfo.productId == 100400 ) {
                        getString(R.string.peripheral_mode_name17)
                    } else {
                        getString(R.string.peripheral_mode_name10)
                    }
                }
                "ST101S","ST103S" -> {
                    m2PeripheralInfo.name = getString(R.string.peripheral_mode_name17)
                }

                "SA210S" -> {
                    m2PeripheralInfo.name = getString(R.string.peripheral_mode_name13)
                }
                "SVT210S" -> {
                    m2PeripheralInfo.name = getString(R.string.peripheral_mode_name14)
                }
                "SVT110","SVT210K","SVT510K" -> {
                    m2PeripheralInfo.name = getString(R.string.peripheral_mode_name9)
                }

                "SVT220S1" -> {
                    m2PeripheralInfo.name = getString(R.string.peripheral_mode_name15)
                }
                "SVT220S3" -> {
                    m2PeripheralInfo.name = getString(R.string.peripheral_mode_name16)
                }
                "SAS100","SAS120" -> {
                    m2PeripheralInfo.name = getString(R.string.peripheral_mode_name3)
                }
                "DC110H" -> {
                    m2PeripheralInfo.name = getString(R.string.peripheral_mode_name5)
                }

                "DC110" -> {
                    m2PeripheralInfo.name = getString(R.string.peripheral_mode_name4)
                }
                else -> {
                    // An unlisted model shows "-" as the name.
                    m2PeripheralInfo.name = "-"
                }
            }
        }
    }

    /**
     * 初始化刷新控件
     */
    private fun initRefreshLayout() {
        // Only pull-to-refresh is used; load-more is disabled.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableLoadMore(false)
        mInfoResh = 1
        // The spinner stays until mInfoObserver calls finishRefresh after an "updateInfo" message
        // arrives.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener {
            LiveEventBus.get<Any>("refreshInfo")
                .post(PeripheralRefreshInfoEvent(1))
        }
    }

    /**
     * 初始化 连接设备, 或者设置
     */
    private fun initPeripheralSettingEvent() {
        // Observed with this fragment as lifecycle owner, so events reach it only while it is
        // active.
        LiveEventBus.get("peripheral_setting", PeripheralSettingEvent::class.java)
            .observe(this) { event ->
                event.status
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast followed by !! makes attaching to a host that does not implement
        // FragmentListener throw at once.
        mListener = (context as? FragmentListener)!!
    }

    /**
     * 刷新 信息
     */
    private fun initPeripheralInfoEvent() {
        // observeForever is not tied to the fragment lifecycle, so mInfoObserver runs even while
        // the fragment is stopped. It is removed in onDestroyView.
        LiveEventBus.get("updateInfo", String::class.java).observeForever(
            mInfoObserver
        )
    }

    override fun onDestroyView() {
        // Removing the forever observer here stops it from touching the destroyed view or calling
        // requireView after it is gone.
        LiveEventBus.get("updateInfo", String::class.java).removeObserver(mInfoObserver)
        super.onDestroyView()
    }

    /**
     * Parses each "updateInfo" JSON message with fastjson. Every key must be present with the cast
     * type; a missing key, or a number that does not parse as Int, makes the cast throw inside the
     * observer.
     */
    private val mInfoObserver = Observer<String> {
        val json = JSONObject.parseObject(it)
        val mStatus = PeripheralStatus(0, 0, 0, 0F, 0F)
        val mInfo = PeripheralInfo("", "", "", "", "", "", "", "", "", "",0, "")
        mStatus.signalLevel = json.get("signalLevel") as Int
        mStatus.batteryVoltage = json.get("batteryVoltage") as Int
        mInfo.name = json.get("name") as String //蓝牙名称
        mInfo.mode = json.get("mode") as String //产品型号
        mInfo.manufactureName = json.get("manufactureName") as String //厂商名称
        mInfo.softwareVersion = json.get("softwareVersion") as String //软件版本号
        mInfo.buildTime = json.get("buildTime") as String //软件编译时间
        mInfo.bleMac = json.get("bleMac") as String //蓝牙 MAC 地址
        mInfo.bleAdvMark = json.get("bleAdvMark") as String // 蓝牙广播名称
        mInfo.ip = json.get("ip") as String //IP 地址
        mInfo.subnetMask = json.get("subnetMask") as String //子网掩码
        mInfo.gateway = json.get("gateway") as String //网关地址
        mInfo.productId = json.get("productId") as Int
        mInfo.mac = json.get("mac") as String //产品mac
        // Same normalisation as initData: the MAC is uppercased and a manufacturer name containing
        // the marker is replaced by a fixed display name.
        mInfo.bleMac = mInfo.bleMac.uppercase(Locale.getDefault())
        if (mInfo.manufactureName.contains("HRWE")) {
            mInfo.manufactureName = "示例科技"
        }
        // Posting and storing in Settings happen before the 70300 rewrite, as in initData. Unlike
        // initData, Settings.Peripheral.id is not updated here.
        LiveEventBus.get<Any>("peripheral_info").post(PeripheralInfoEvent(mInfo))
        Settings.Peripheral.model = mInfo.mode
        Settings.Peripheral.version = mInfo.softwareVersion
        if (mInfo.productId == 70300) {
            mInfo.mode = "DC110H"
            mInfo.name = mInfo.bleAdvMark + "_DC110H"
        }

        // Here the mapping runs before the listener call; the order does not change the argument,
        // because nameChangeToNeutral only writes m2PeripheralInfo.
        nameChangeToNeutral(mInfo)
        mListener.process(mInfo.mode)
        mDataBind.status = mStatus
        mDataBind.info = m2PeripheralInfo

        // finishRefresh(true) ends the pull spinner as a success and is also called for updates
        // that no pull started.
        val refresh: SmartRefreshLayout = requireView().findViewById(R.id.mRefreshLayout)
        refresh.finishRefresh(true)
    }

    /**
     * Adds the entries of menu_blank_base to the host's options menu before the superclass
     * handling.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_blank_base, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

}
