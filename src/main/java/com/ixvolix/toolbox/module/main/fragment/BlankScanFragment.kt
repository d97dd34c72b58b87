/*
 * Lists nearby BLE peripherals that report maintenance mode and keeps scanning until the user taps
 * one to connect. initView sets up the adapter, asks for fine location permission and listens for
 * Bluetooth on/off; a granted permission with Bluetooth on, or an enabled status, starts
 * discoveryPeripherals. Each discovery run arms a one-shot 62 s timeout that stops the scan and
 * starts a new run unless a connect is under way. It also starts a loop on the 1 s refresh ticker
 * that drops stale rows, and feeds scan results into the adapter. While the list is empty, the
 * empty view cycles through three layouts.
 */
package com.ixvolix.toolbox.module.main.fragment

import android.content.Intent
import android.net.Uri
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.assent.Permission
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kennyc.view.MultiStateView
import com.lxj.xpopup.XPopup
import com.soywiz.klock.DateTimeTz
import com.ixvolix.common.ble.model.BluetoothStatus
import com.ixvolix.common.ble.model.Peripheral
import com.ixvolix.common.ext.runWithPermissions
import com.ixvolix.common.ext.showAlertPopup
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.base.fragment.BaseVMFragment
import com.ixvolix.toolbox.base.vm.BaseViewModel
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.ext.infoToast
import com.ixvolix.toolbox.module.main.activity.ClientActivity
import com.ixvolix.toolbox.module.main.adapter.DiffPeripheralCallback
import com.ixvolix.toolbox.module.main.adapter.ScanPeripheralAdapter
import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.koin.androidx.viewmodel.ext.android.viewModel

class BlankScanFragment : BaseVMFragment() {
    /**
     * Seconds since local midnight when the empty-view layout last changed; bluetoothEnabled
     * compares the current time against it so the layout changes at most once per second.
     */
    var tl_before = 0
    /**
     * Becomes true when a tapped peripheral is being connected, so the scan timeout stops scanning
     * without starting a new run.
     */
    private var mScanStatus = false

    override fun getLayoutRes() = R.layout.fragment_scan_peripheral

    private val mViewModel: PeripheralViewModel by viewModel()

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun initView() {
        setHasOptionsMenu(true)
        mScanStatus =false
        // onDestroyView cancels this ticker, so a recreated view needs a fresh one before
        // discoveryPeripherals loops on it; the first time, this cancels the ticker made with the
        // field.
        mRefreshChannel.cancel()
        mRefreshChannel = ticker(delayMillis = 1000, initialDelayMillis = 1000)
        initAdapter()
        initRecyclerView()
        askPermission()
        resetBle()
        // Stays true unless the status listener reports an enabled adapter before the check below,
        // in which case bluetoothEnabled has already set the empty view.
        var  isValue = true
        mViewModel.bluetoothStatusListener {
            when (it) {
                true -> {
                    isValue = false
                    bluetoothEnabled()
                    discoveryPeripherals()
                }
                false -> {
                    bluetoothDisabled()
                }
            }
        }
        if (isValue){
            val bst = requireView().findViewById<MultiStateView>(R.id.mMultipleStatusView)
            bst.setViewState(MultiStateView.ViewState.EMPTY)
            bst.setViewForState(R.layout.fragment_blank_scan3_layout,MultiStateView.ViewState.EMPTY)
        }
    }
    private fun resetBle(){
        // Posts the string "scan" under the "ScanBlank" LiveEventBus key for whatever observes it.
        LiveEventBus.get<Any>("ScanBlank").post("scan")
    }
    override fun initData() {
    }
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_blank_base, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_blank_dis -> {
                val version = getString(R.string.toast_version)
                infoToast(version)
            }
        }
        return super.onOptionsItemSelected(item)
    }
    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).apply {
            layoutManager = LinearLayoutManager(mActivity)
            adapter = mAdapter
        }
    }

    /**
     * Lazy, so one adapter instance lives as long as the fragment and survives view recreation;
     * initAdapter and initRecyclerView both use it.
     */
    internal val mAdapter: ScanPeripheralAdapter  by lazy { ScanPeripheralAdapter() }
    private fun initAdapter() {
        mAdapter.setDiffCallback(DiffPeripheralCallback())
        (mActivity as ClientActivity).apply {
            // Seeds the list with a copy of the activity's connected peripherals, compared through
            // DiffPeripheralCallback.
            mAdapter.setDiffNewData(mConnectedPeripherals.toMutableList())
            mAdapter.notifyItemRangeRemoved(0, mConnectedPeripherals.size)

        }

        // Clears the stored peripheral settings, then saves the tapped row's name and address.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            clearSettings()
            // After any tap the pending timeout callback never runs, so the scan is not restarted
            // by timeout whether or not a connect follows.
            tickerChannel.cancel() //stop scan timeout ticker
            val p = adapter.data[position] as Peripheral
            Settings.Peripheral.name = p.name
            Settings.Peripheral.address = p.address
            // Only unconnected maintenance devices are connected; mScanStatus keeps the timeout
            // from starting a new scan during the connect.
            if (!p.isConnected && p.isMaintenance) {
                println("ble cancel tickChannel")
                mScanStatus = true
                (mActivity as ClientActivity).connect() //connect
            }
        }
    }
    /**
     * Blanks all five stored fields so values from an earlier device do not mix with the new name
     * and address.
     */
    private fun clearSettings() {
        Settings.Peripheral.mode = ""
        Settings.Peripheral.version = ""
        Settings.Peripheral.address = ""
        Settings.Peripheral.model = ""
        Settings.Peripheral.name = ""
    }

    private fun askPermission() {
        runWithPermissions(Permission.ACCESS_FINE_LOCATION, fineAction = {
            when (mViewModel.checkBluetoothStatus()) {
                BluetoothStatus.ENABLED -> discoveryPeripherals().also { return@runWithPermissions }
                else -> bluetoothDisabled()
            }
        }, deniedAction = {
            mActivity.let {
                // The popup cannot be dismissed by back or an outside touch and has no cancel
                // button, so the only way out opens this app's settings page and finishes the
                // activity.
                XPopup.Builder(it).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                    .asConfirm(
                        getString(R.string.popup_title_warn),
                        getString(R.string.tips_location_disabled),
                        {
                            // go system setting
                            Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                data = Uri.parse("package:" + mActivity.packageName)
                            }.also { item -> startActivity(item) }
                            // close page
                            mActivity.finish()
                        }).hideCancelBtn()
                    .setConfirmText(getString(R.string.tips_bluetooth_go_setting))
                    .show()
            }
        })
    }

    /**
     * Both delays are 1000 * 10 * 6 + 1000 * 2 = 62000 ms, so a scan times out 62 s after it
     * starts. onScanTimeout cancels and replaces this channel, and the current one is cancelled on
     * item click and in onDestroyView.
     */
    private var tickerChannel = ticker(delayMillis = 1000 * 10 * 6 + 1000 * 2, initialDelayMillis = 1000 * 10 * 6 + 1000 * 2)

    /**
     * The new ticker replaces and cancels the previous one, so only the latest timeout is pending.
     * The loop takes the first tick after 62 s, runs the callback and cancels the channel, so the
     * callback runs once per call.
     */
    private fun onScanTimeout(callback: () -> Unit) {
        val channel = ticker(delayMillis = 1000 * 10 * 6 + 1000 * 2, initialDelayMillis = 1000 * 10 * 6 + 1000 * 2)
        tickerChannel.cancel()
        tickerChannel = channel
        lifecycleScope.launch {
            for (tickActive in channel) {
                callback()
                channel.cancel()
            }
        }
    }

    //change sensor device  name
    internal fun deviceChangeName(dev:Peripheral){
        // Checks are case-sensitive and the first match wins; names containing "THETA" or "-----"
        // are left as they are. Each new name still contains its own key and none earlier, so
        // renaming twice gives the same result, e.g. "Temp-01" becomes "Temperature Sensor" both
        // times.
        if (dev.name.indexOf("THETA")>=0){
        }else if (dev.name.indexOf("-----")>=0){
        }else if (dev.name.indexOf("Bolt Lo")>=0) {
            dev.name = "Bolt Loosening Sensor"
        }else if (dev.name.indexOf("Bolt Pr")>=0) {
            dev.name = "Bolt Preload Sensor"
        }else if (dev.name.indexOf("Corr")>=0) {
                dev.name = "Corrosion Sensor"
        }else if (dev.name.indexOf("Vibra")>=0) {
                dev.name = "Vibration Sensor"
        }else if (dev.name.indexOf("Temp")>=0) {
                dev.name = "Temperature Sensor"
        }else if (dev.name.indexOf("Press")>=0) {
                dev.name = "Pressure Sensor"
        }else if (dev.name.indexOf("Incli")>=0) {
                dev.name = "Inclinometer"
        }
    }
    internal fun discoveryPeripherals() {
        // On timeout the scan is stopped and, unless a connect began, a new run starts with a
        // fresh timeout.
        onScanTimeout {
            mViewModel.stopScan()
            println("ble scan timeout")
            if (!mScanStatus){
                discoveryPeripherals() // restart scan
            }
        }

        // Remove unconnected peripherals not seen for more than 5 seconds
        removePeripheralAfter(5)
        // start scan
        doAsync {
            // startScan is skipped while a scan is running; its callback runs once per result.
            if (!mViewModel.isScanning()) mViewModel.startScan {
                // rename sensor devices
                deviceChangeName(it)

                // check what device in adapter.
                var index = mAdapter.data.indexOf(it)

                // Connected entries are left as they are; unconnected ones either get fresh data
                // and timestamp or are removed once they stop reporting maintenance. New
                // peripherals are added only if in maintenance.
                if (mAdapter.data.contains(it)) {
                    // in device list
                    if (!it.isConnected) {
                        if (it.isMaintenance) {
                            // update data
                            (mAdapter.data[index] as Peripheral).manufacturerData = it.manufacturerData
                            (mAdapter.data[index] as Peripheral).rssi = it.rssi
                            (mAdapter.data[index] as Peripheral).timestamp = DateTimeTz.nowLocal()
                        } else mAdapter.removeAt(index)
                    }
                } else {
                    // there is no device in adapter
                    if (it.isMaintenance) {
                        mAdapter.addData(it)
                        index = mAdapter.itemCount
                    }
                }
                // running on ui thread
                uiThread {
                    // An empty list advances the empty-view layout cycle; otherwise the list is
                    // shown.
                    if (mAdapter.data.isEmpty()){
                        bluetoothEnabled()
                    }else {
                        requireView().findViewById<MultiStateView>(R.id.mMultipleStatusView)
                            .setViewState(MultiStateView.ViewState.CONTENT)
                    }
                    mAdapter.notifyItemChanged(index)
                }
            }
        }
    }

    internal fun bluetoothDisabled() = getString(R.string.tips_bluetooth_off).let {
        mActivity.showAlertPopup(it, getString(R.string.open)) { success ->
            if (success) mViewModel.turnOnBluetooth()
        }
    }
    private fun bluetoothTurnOff() {
        mViewModel.turnOffBluetooth()
    }
    private fun bluetoothTurnOn() {
        mViewModel.turnOnBluetooth()
    }
    internal fun bluetoothEnabled() {
        // The empty state is set on every call, but only the layout swap below is limited by time.
        requireView().findViewById<MultiStateView>(R.id.mMultipleStatusView)
            .setViewState(MultiStateView.ViewState.EMPTY)
        val tl_interval = DateTimeTz.nowLocal()
        // seconds since local midnight
        val tl_now = tl_interval.hours * 3600 + tl_interval.minutes * 60  + tl_interval.seconds
        // Both values are whole seconds, so this needs a difference of at least 1: 36125 against
        // 36125 does nothing, 36126 advances. After midnight the count starts again at 0 and stays
        // below tl_before, so the layout stops changing until it passes that value.
        if (tl_now - tl_before > 0.5) {
            tl_before = tl_now
            // Cycles fragment_blank_scan, then fragment_blank_scan2_layout, then
            // fragment_blank_scan3_layout, and back to the start.
            when (mScanState) {
                0 -> {
                    requireView().findViewById<MultiStateView>(R.id.mMultipleStatusView)
                        .setViewForState(
                            R.layout.fragment_blank_scan, MultiStateView.ViewState.EMPTY
                        )
                    mScanState = 1

                }
                1 -> {
                    requireView().findViewById<MultiStateView>(R.id.mMultipleStatusView)
                        .setViewForState(
                            R.layout.fragment_blank_scan2_layout, MultiStateView.ViewState.EMPTY
                        )
                    mScanState = 2
                }
                else -> {
                    requireView().findViewById<MultiStateView>(R.id.mMultipleStatusView)
                        .setViewForState(
                            R.layout.fragment_blank_scan3_layout, MultiStateView.ViewState.EMPTY
                        )
                    mScanState = 0
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling the tickers ends the loops that read them; initView makes a new refresh
        // ticker and onScanTimeout a new timeout ticker.
        mViewModel.stopScan()
        mRefreshChannel.cancel()
        tickerChannel.cancel()
    }

    /**
     * Ticks once per second after 1 s; read by the loops started in removePeripheralAfter.
     */
    private var mRefreshChannel = ticker(delayMillis = 1000, initialDelayMillis = 1000)
    /**
     * Which empty-view layout comes next: 0 for the first, 1 for the second, any other value for
     * the third.
     */
    private var mScanState = 0
    // periodically drop stale, unconnected peripherals from the list
    private fun removePeripheralAfter(seconds: Int) {
        lifecycleScope.launch {
            for (tickerActive in mRefreshChannel) {
                val now = DateTimeTz.nowLocal()

                // filter builds a separate list before any removal. For example, with seconds = 5,
                // an unconnected row last seen 6 s ago is removed, one seen 4 s ago stays, and
                // connected rows always stay.
                mAdapter.data.filter {
                    val diff = now - it.timestamp
                    diff.seconds > seconds && !it.isConnected
                }.forEach {
                    mAdapter.remove(it)
                }
            }
        }
    }
}
