/*
 * Lists Bluetooth peripherals found by scanning and lets the user pick one to store as the current
 * peripheral. initView seeds the adapter with the activity's connected peripherals and asks for
 * fine location permission. Granting it either starts discovery or prompts to turn Bluetooth on,
 * and initData reacts the same way to later Bluetooth state changes. Scan results update, add or
 * remove adapter rows and then refresh the view state on the UI thread. A shared once-per-second
 * ticker prunes stale rows; the scan stops when the view is destroyed and the ticker stops when
 * the fragment is.
 */
package com.ixvolix.toolbox.module.main.fragment

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.assent.Permission
import com.kennyc.view.MultiStateView
import com.lxj.xpopup.XPopup
import com.soywiz.klock.DateTimeTz
import com.ixvolix.common.ble.model.BluetoothStatus
import com.ixvolix.common.ble.model.Peripheral
import com.ixvolix.common.ext.no
import com.ixvolix.common.ext.otherwise
import com.ixvolix.common.ext.runWithPermissions
import com.ixvolix.common.ext.showAlertPopup
import com.ixvolix.common.ext.yes
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.base.fragment.BaseVMFragment
import com.ixvolix.toolbox.base.vm.BaseViewModel
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.module.main.activity.PeripheralActivity
import com.ixvolix.toolbox.module.main.adapter.DiffPeripheralCallback
import com.ixvolix.toolbox.module.main.adapter.ScanPeripheralAdapter
import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel
import kotlinx.android.synthetic.main.fragment_scan_peripheral.*
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScanPeripheralFragment : BaseVMFragment() {

    private val mViewModel: PeripheralViewModel by viewModel()
    private val mAdapter: ScanPeripheralAdapter by lazy { ScanPeripheralAdapter() }
    /**
     * Emits once per second after a one second delay; cancelled in onDestroy, which ends the
     * loop in removePeripheralAfter.
     */
    private val mRefreshChannel = ticker(1000, 1000)

    override fun getLayoutRes() = R.layout.fragment_scan_peripheral

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun initView() {
        initAdapter()
        initRecyclerView()
        askPermission()
    }

    override fun initData() {
        mViewModel.bluetoothStatusListener {
            it.yes {
                bluetoothEnabled()
                discoveryPeripherals()
            }.otherwise {
                bluetoothDisabled()
            }
        }
    }

    private fun initRecyclerView() {
        mRecyclerView.apply {
            layoutManager = LinearLayoutManager(mActivity)
            adapter = mAdapter
        }
    }

    private fun initAdapter() {
        mAdapter.apply {
            setDiffCallback(DiffPeripheralCallback())
            with(mActivity as PeripheralActivity) {
                // Copies the connected peripherals into a new mutable list, so they show before
                // any scan result arrives.
                setDiffNewData(mConnectedPeripherals.toMutableList())
            }

            setOnItemClickListener { _, _, position ->
                clearSettings()

                val peripheral = data[position] as Peripheral

                Settings.Peripheral.apply {
                    name = peripheral.name
                    address = peripheral.address
                }

                // Only a disconnected peripheral with isMaintenance set triggers connect; for any
                // other row only its name and address are stored.
                if (!peripheral.isConnected && peripheral.isMaintenance) {
                    (mActivity as PeripheralActivity).connect()
                }
            }
        }
    }

    private fun clearSettings() {
        Settings.Peripheral.apply {
            mode = ""
            version = ""
            address = ""
            model = ""
            name = ""
        }
    }

    private fun askPermission() {
        runWithPermissions(Permission.ACCESS_FINE_LOCATION, onGranted = {
            val status = mViewModel.checkBluetoothStatus()
            when (status) {
                // Any status other than ENABLED is handled as disabled and shows the prompt to
                // turn Bluetooth on.
                BluetoothStatus.ENABLED -> discoveryPeripherals()
                else -> bluetoothDisabled()
            }
        }, onDenied = {
            XPopup.Builder(mActivity)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asConfirm(getString(R.string.popup_title_warn),
                            getString(R.string.tips_location_disabled), {
                        // Opens this app's system details page so the user can grant location,
                        // then finishes the activity, so the list is never shown without the
                        // permission.
                        Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            data = Uri.parse("package:${mActivity.packageName}")
                            startActivity(this)
                        }
                        mActivity.finish()
                    })
                    .hideCancelBtn()
                    .setConfirmText(getString(R.string.tips_bluetooth_go_setting))
                    .show()
        })
    }

    private fun discoveryPeripherals() {
        // Each call launches another loop over the same ticker channel; a channel hands each tick
        // to only one receiver, so several loops share the ticks rather than each getting all of
        // them.
        removePeripheralAfter(3)
        doAsync {
            // The guard keeps a repeated Bluetooth-on event from starting a second scan while one
            // is running.
            mViewModel.isScanning().no {
                mViewModel.startScan {
                    // The index comes from Peripheral equality, so a fresh scan result can find
                    // the row that is already listed for the same device.
                    var index = mAdapter.data.indexOf(it)

                    mAdapter.data.contains(it).yes {
                        // Connected rows are left untouched. An unconnected maintenance row gets a
                        // fresh timestamp, which keeps the ticker from pruning it. An unconnected
                        // row that has lost the maintenance flag is removed at once.
                        it.isConnected.no {
                            it.isMaintenance.yes {
                                (mAdapter.data[index] as Peripheral).apply {
                                    manufacturerData = it.manufacturerData
                                    rssi = it.rssi
                                    timestamp = DateTimeTz.nowLocal()
                                }
                            }.otherwise {
                                mAdapter.removeAt(index)
                            }
                        }
                    }.otherwise {
                        // A new peripheral is listed only if it has the maintenance flag.
                        it.isMaintenance.yes {
                            mAdapter.addData(it)
                            index = mAdapter.itemCount
                        }
                    }

                    uiThread {
                        // An empty list falls back to the Bluetooth-on empty layout; otherwise the
                        // content state is shown.
                        mAdapter.data.isEmpty().yes {
                            bluetoothEnabled()
                        }.otherwise {
                            mMultipleStatusView.viewState = MultiStateView.ViewState.CONTENT
                        }

                        mAdapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    private fun bluetoothDisabled() {
        mActivity.showAlertPopup(getString(R.string.tips_bluetooth_disabled),
                getString(R.string.open)) {
            it.yes {
                // turnOnBluetooth is called only when the popup result is true.
                mViewModel.turnOnBluetooth().yes {}
            }
        }
    }

    private fun bluetoothEnabled() {
        mMultipleStatusView.apply {
            // Switches to the empty state and uses the layout_bluetooth_on view for it.
            viewState = MultiStateView.ViewState.EMPTY
            setViewForState(R.layout.layout_bluetooth_on, MultiStateView.ViewState.EMPTY)
        }
    }

    // On every tick, drops unconnected peripherals not seen for more than [seconds]
    private fun removePeripheralAfter(seconds: Int) {
        lifecycleScope.launch {
            for (tick in mRefreshChannel) {
                val now = DateTimeTz.nowLocal()
                // Stale rows are collected into a separate list first and removed afterwards. With
                // seconds = 3, an unconnected row last seen 3.5 seconds ago is removed, while one
                // seen 2 seconds ago stays.
                mAdapter.data.filter {
                    val peripheral = it as Peripheral
                    val diff = now - peripheral.timestamp
                    diff.seconds > seconds && !peripheral.isConnected
                }.forEach {
                    mAdapter.remove(it)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the scan together with the view, because the scan callback updates
        // mMultipleStatusView.
        mViewModel.stopScan()
    }

    override fun onDestroy() {
        super.onDestroy()
        // lifecycleScope outlives the view, so the ticker is kept while the view is recreated and
        // only cancelled here, which stops the ticker loop.
        mRefreshChannel.cancel()
    }

}
