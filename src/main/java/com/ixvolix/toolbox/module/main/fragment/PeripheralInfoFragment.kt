/*
 * Loads and shows the connected peripheral's status and info on a pull-to-refresh screen. Each
 * load arms a 5-second timeout and then asks the view model for status, then for info. The info
 * callback cancels the timeout. It then either rejects an unsupported model (popup, disconnect,
 * back to the scan screen) or publishes the info, stores it in Settings and binds it.
 * Pull-to-refresh and a status-0 setting event both rerun the same load.
 */
package com.ixvolix.toolbox.module.main.fragment

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvolix.common.ble.model.ConnectionStatus
import com.ixvolix.common.ext.showAlertPopup
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.base.fragment.BaseDataBindVMFragment
import com.ixvolix.toolbox.base.vm.BaseViewModel
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.databinding.FragmentPeripheralInfoBinding
import com.ixvolix.toolbox.ext.errorToast
import com.ixvolix.toolbox.ext.infoToast
import com.ixvolix.toolbox.module.main.event.PeripheralConnectionChangedEvent
import com.ixvolix.toolbox.module.main.event.PeripheralInfoEvent
import com.ixvolix.toolbox.module.main.event.PeripheralSettingEvent
import com.ixvolix.toolbox.module.main.model.PeripheralModel
import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel
import kotlinx.android.synthetic.main.fragment_peripheral_info.*
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.koin.androidx.viewmodel.ext.android.viewModel

class PeripheralInfoFragment : BaseDataBindVMFragment<FragmentPeripheralInfoBinding>() {

    override fun getLayoutRes(): Int
        = R.layout.fragment_peripheral_info
    override fun getViewModel(): BaseViewModel
        = mViewModel
    private val mViewModel: PeripheralViewModel by viewModel()

    /**
     * This first ticker is created with the fragment; onTimeout cancels it before installing its
     * own, so it never reaches a callback.
     */
    private var tickerChannel: ReceiveChannel<Unit> = ticker(5 * 1000, 5 * 1000)

    override fun initView() {
        initImageButton()
        initRefreshLayout()
        initPeripheralSettingEvent()
        // A CONNECTED event is posted each time the view is initialised.
        LiveEventBus.get<PeripheralConnectionChangedEvent>("peripheral_connected")
            .post(PeripheralConnectionChangedEvent(ConnectionStatus.CONNECTED))
    }

    override fun initData() {
        // Only the animation runs here. Every outcome below (timeout, success, parse error) calls
        // finishRefresh to stop it; the UNKNOWN branch does not.
        mRefreshLayout.autoRefreshAnimationOnly()
        // The timeout is armed before the request so that an info reply arriving within 5 seconds
        // can cancel it through tickerChannel.
        onTimeout {
            mRefreshLayout.finishRefresh(true)
            errorToast("获取设备信息超时, 请下拉重新获取")
        }
        doAsync {
            mViewModel.getStatus(Settings.Peripheral.address) {
                mDataBind.status = it
                mViewModel.getInfo(Settings.Peripheral.address, { info ->
                    tickerChannel.cancel()
                    // A mode that maps to UNKNOWN is treated as unsupported by this build.
                    when (PeripheralModel.getModel(info.mode)) {
                        PeripheralModel.UNKNOWN -> lifecycleScope.launch {
                            // Disconnecting and navigating away happen only when the popup returns
                            // true.
                            if (mActivity.showAlertPopup("当前版本不支持${info.mode}类型的设备", getString(R.string.sure))) {
                                mViewModel.disconnect(Settings.Peripheral.address)
                                infoToast(String.format(getString(R.string.tips_device_disconnected), Settings.Peripheral.name))
                                // Because inclusive is false, the scan fragment itself stays on
                                // the back stack and becomes the visible screen.
                                mActivity.findNavController(R.id.mNavHostFragment).popBackStack(R.id.mScanPeripheralFragment, false)
                            }
                        }
                        else -> {
                            LiveEventBus.get<PeripheralInfoEvent>("peripheral_info")
                                .post(PeripheralInfoEvent(info))
                            // The product id is stored as a string.
                            Settings.Peripheral.model = info.mode
                            Settings.Peripheral.version = info.softwareVersion
                            Settings.Peripheral.id = info.productId.toString()
                            // View updates are posted back to the main thread through uiThread.
                            uiThread {
                                mRefreshLayout.finishRefresh(true)
                                mDataBind.info = info
                            }
                        }
                    }
                }, {
                    uiThread {
                        errorToast("设备信息数据解析错误")
                        mRefreshLayout.finishRefresh(true)
                    }
                })
            }
        }
    }

    private fun initImageButton() {
        mEditImageButton.setOnClickListener {
            // Tapping does nothing until info has been bound by a successful load.
            mDataBind.info?.let {
                mActivity.findNavController(R.id.mNavHostFragment).navigate(R.id.peripheralInfoEditFragment,
                    bundleOf(PeripheralInfoEditFragment.PERIPHERAL_INFO to it))
            }
        }
    }

    private fun initRefreshLayout() {
        mRefreshLayout.setEnableLoadMore(false)
        mRefreshLayout.setOnRefreshListener {
            initData()
        }
    }

    // Runs the callback on the first tick unless the ticker was cancelled before it fired
    private fun onTimeout(callback: () -> Unit) {
        tickerChannel.cancel()
        // The first tick comes after 5000 ms. The 3000 ms period never matters, because the loop
        // cancels the channel after the first callback.
        val channel = ticker(5000, 3000)
        tickerChannel = channel
        lifecycleScope.launch {
            for (unit in channel) {
                callback()
                channel.cancel()
            }
        }
    }

    private fun initPeripheralSettingEvent() {
        LiveEventBus.get("peripheral_setting", PeripheralSettingEvent::class.java)
            .observe(this, {
                when (it.status) {
                    0 -> {
                        // Only status 0 triggers a reload; other statuses are ignored.
                        initData()
                    }
                }
            })
    }

}
