package com.ixvolix.toolbox.module.main.activity

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.get
import androidx.navigation.findNavController
import cn.com.heaton.blelibrary.ble.model.BleDevice
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.impl.LoadingPopupView
import com.ixvolix.common.ble.BleManager
import com.ixvolix.common.ble.model.ConnectionStatus
import com.ixvolix.common.ble.model.Peripheral
import com.ixvolix.common.ext.showAlertPopup
import com.ixvolix.common.ext.showConfirmAlertPopup
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.base.activity.BaseVMActivity
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.ext.infoToast
import com.ixvolix.toolbox.module.chart.model.LineChartData
import com.ixvolix.toolbox.module.main.binder.HistorySensors
import com.ixvolix.toolbox.module.main.event.PeripheralConnectionChangedEvent
import com.ixvolix.toolbox.module.main.fragment.BlankAlarmFragment
import com.ixvolix.toolbox.module.main.fragment.BlankInfoFragment
import com.ixvolix.toolbox.module.main.fragment.BlankPreloadFragment
import com.ixvolix.toolbox.module.main.fragment.BlankWavesFragment
import com.ixvolix.toolbox.module.main.fragment.FirmwareUpgradeFragment
import com.ixvolix.toolbox.module.main.model.PeripheralModel
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class ClientActivity : BaseVMActivity(),
    BleManager.ConnectionStatusChangedListener, BlankInfoFragment.FragmentListener,FirmwareUpgradeFragment.FirmwareListener, BlankAlarmFragment.alarmListener, BlankPreloadFragment.prolaodListener, BlankWavesFragment.waveListener {

    private var navigation: BottomNavigationView? = null

    // Connected peripherals
    val mConnectedPeripherals: MutableSet<Peripheral> = mutableSetOf()
    /**
     * Counts consecutive connection errors for the configured peripheral.
     */
    private var mBleConnectNum=0
    private var mInspectionMode=0
    private var mMessageNum: Int = 0
    private var misStartMode=false

    //波形图数据
    private lateinit var mSensorsList: MutableList<LineChartData>
    private lateinit var mLargerSensorsList: MutableList<Float>
    private lateinit var mHistorySensorsList: MutableList<HistorySensors>
    private lateinit var mRecordSensorsList: MutableList<Float>

    private lateinit var mLoading: LoadingPopupView

    override fun onConnectionStatusChanged(status: ConnectionStatus, device: BleDevice) {
        when (status) {

            ConnectionStatus.CONNECTING -> {
                mLoading.setTitle(getString(R.string.tips_loading_connecting)).show()
            }

            ConnectionStatus.CONNECTED -> {
                // Resets the retry count, so only errors between two successful connections count
                // toward the limit.
                mBleConnectNum = 0

                // Empties the chart and history buffers so readings from an earlier connection are
                // not mixed with the new one.
                mSensorsList.clear()
                mLargerSensorsList.clear()
                mHistorySensorsList.clear()
                mRecordSensorsList.clear()

                // Tells "InspectionClear" subscribers to drop their inspection data; the 1f is
                // only the payload.
                LiveEventBus.get("InspectionClear", Float::class.java).post(1f)
                 mInspectionMode =0
                 misStartMode=false

                // Device messages are requested 3 seconds after CONNECTED, on the main looper.
                Handler().postDelayed({ getDeviceMsg() }, 3000)
            }

            ConnectionStatus.READY -> {

                // A device with a null name is never added to the connected set.
                if (device.bleName != null) {
                    val peripheral = Peripheral(device.bleName, device.bleAddress, null, 0, true)
                    mConnectedPeripherals.add(peripheral)
                }

            }

            ConnectionStatus.ERROR -> {
                if (device.bleName == Settings.Peripheral.name && device.bleAddress == Settings.Peripheral.address) {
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
                            if (it) {
                                connect()
                            } else {
                                mLoading.setTitle(getString(R.string.cancel)).show()
                                // Goes to the info screen first, then after 1 second to the scan
                                // screen unless it is already showing.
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

                // Drops the configured peripheral at once; the delayed step below may still clear
                // the whole set.
                mConnectedPeripherals.removeAll { it.address == Settings.Peripheral.address }
                mNavHeadDataBinding.info = null

                Handler().postDelayed({

                    // Skipped when the scan screen is already shown, so repeated disconnects do
                    // not push it twice.
                    if(findNavController(R.id.mNavHostFragment).currentDestination?.id!=R.id.blankScanFragment) {
                        navigation!!.visibility = View.GONE
                        mConnectedPeripherals.clear()
                        findNavController(R.id.mNavHostFragment).navigate(R.id.blankScanFragment)
                    }
                }, 500)

            }

            ConnectionStatus.TIMEOUT -> {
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




    fun displayMenu() {
        // Models in the first group also build the tab views. GU100 models hide notifications,
        // RU100 and RU200 hide both dashboard and notifications, and unknown models show both.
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
        // Whatever the model, home is selected as the checked item.
        navigation!!.menu.findItem(R.id.home).isChecked = true
    }

    private fun setBadge(num: String, isShow: Boolean) {

        // Expects the menu view as the first child of the navigation view and puts the badge on
        // its third item.
        val bottomNavigationView = navigation!!.getChildAt(0) as BottomNavigationMenuView
        val itemView = bottomNavigationView.getChildAt(2) as BottomNavigationItemView
        // Removes the child at index 2 before adding a new one, so repeated calls keep a single
        // badge view.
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
            // Hiding the badge also resets the message count to zero.
            mMessageNum =0
        }
    }
    fun connect() {


        mViewModel.connect(Settings.Peripheral.address, this)
    }

    fun info() {
        System.out.println("-info--"+Settings.Peripheral.address+"")

        // The view model call runs off the main thread; updates to the header binding and the
        // loading popup go through uiThread.
        doAsync {
            mViewModel.getInfo(Settings.Peripheral.address,
                { info -> uiThread { mNavHeadDataBinding.info = info } },
                { uiThread { dismissLoading() } })
        }


    }

    fun status() {
        doAsync {
            mViewModel.getStatus(Settings.Peripheral.address) { dismissLoading() }
        }
    }

    fun settings() {
        doAsync {
            mViewModel.getSettings(Settings.Peripheral.address) {
                uiThread { dismissLoading() }
            }
        }
    }


}
