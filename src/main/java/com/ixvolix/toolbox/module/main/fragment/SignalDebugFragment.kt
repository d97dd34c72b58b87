/*
 * Lists the child devices of the configured peripheral and appends signal values to each row while
 * a scan runs. initView gives the adapter a diff callback and the shared item list, then initData
 * fills that list from getChildren and refreshes the adapter. The options menu starts or stops the
 * scan depending on the item's current title. mIsStart records whether a scan is active so that
 * back navigation can be held with a popup. ViewModel callbacks post to the UI thread before
 * touching views or toasts.
 */
package com.ixvolix.toolbox.module.main.fragment

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.kennyc.view.MultiStateView
import com.ixvolix.common.ext.showAlertPopup
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.base.fragment.BaseVMFragment
import com.ixvolix.toolbox.base.vm.BaseViewModel
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.ext.infoToast
import com.ixvolix.toolbox.module.main.adapter.DiffPeripheralSignalCallback
import com.ixvolix.toolbox.module.main.adapter.PeripheralSignalAdapter
import com.ixvolix.toolbox.module.main.model.PeripheralSignalItem
import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel
import kotlinx.android.synthetic.main.fragment_signal_debug.*
import kotlinx.coroutines.launch
import org.jetbrains.anko.runOnUiThread
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignalDebugFragment : BaseVMFragment() {

    private val mViewModel by viewModel<PeripheralViewModel>()

    /**
     * Rows handed to the adapter in initAdapter. initData appends to this same list before calling
     * notifyDataSetChanged.
     */
    private val mPeripheralSignalItems: MutableList<PeripheralSignalItem> = ArrayList()

    private val mAdapter: PeripheralSignalAdapter by lazy { PeripheralSignalAdapter() }

    override fun getLayoutRes(): Int = R.layout.fragment_signal_debug

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun initView() {
        setHasOptionsMenu(true)
        initAdapter()
        initRecyclerView()
    }

    /**
     * The list is filled only when result.code is 0. Any other code leaves the view state and rows
     * unchanged.
     */
    override fun initData() {
        //获取mac地址
        mViewModel.getChildren(Settings.Peripheral.address) { result ->
            if (result.code == 0) context?.runOnUiThread {
                mMultipleStatusView.viewState = MultiStateView.ViewState.CONTENT
                for (mac in result.data) {
                    // Each row starts with an empty signal list, which the scan callback fills
                    // later.
                    mPeripheralSignalItems.add(PeripheralSignalItem(mac, ArrayList()))
                }
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun initRecyclerView() {
        mRecyclerView.layoutManager = LinearLayoutManager(mRecyclerView.context)
        mRecyclerView.adapter = mAdapter
    }

    private fun initAdapter() {
        mAdapter.setDiffCallback(DiffPeripheralSignalCallback())
        mAdapter.setDiffNewData(mPeripheralSignalItems)
    }

    //同步状态 -- 用于退出验证
    internal var mIsStart: Boolean = false

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_device_scan, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The item's current title decides the action, so switching the title between start and
        // stop is what flips the toggle.
        if (item.title == getString(R.string.start)) {
            mViewModel.startScan(Settings.Peripheral.address,
                    { result ->
                        when (result.code) {
                            //启动扫描
                            0 -> context?.runOnUiThread {
                                // Codes other than 0 and -5 get no feedback and leave the title as
                                // start.
                                item.setTitle(R.string.stop)
                                infoToast("设备扫描开始")
                                mIsStart = true
                            }
                            //蓝牙任务忙碌时,提示异常
                            -5 -> context?.runOnUiThread {
                                infoToast("设备忙碌,请稍后尝试")
                            }
                        }
                    },
                    { signal ->
                        val index = mAdapter.data.indexOfFirst { it.mac == signal.mac }
                        // A signal is matched to a row by mac. For example, if signal.mac matches
                        // row 2, index is 2; if no row matches, index is -1 and the value is
                        // dropped.
                        if (index >= 0) {
                            mAdapter.data[index].signals.add(signal.value)
                            context?.runOnUiThread {
                                // Only the matching row is redrawn, not the whole list.
                                mAdapter.notifyItemChanged(index)
                            }
                        }
                    })
        } else if (item.title == getString(R.string.stop)) {
            mViewModel.stopScan(Settings.Peripheral.address) {
                context?.runOnUiThread {
                    item.setTitle(R.string.start)
                    infoToast("设备扫描停止")
                    mIsStart = false
                }
            }
        }
        // Returns the superclass result whether or not the title matched.
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // mIsStart changes only in the start and stop callbacks. While a scan is active, back
        // shows a popup instead of leaving.
        if (mIsStart) {
            lifecycleScope.launch {
                showAlertPopup(mActivity, getString(R.string.popup_device_scaning_back))
            }
        } else {
            super.onBackPressed()
        }
    }

}
