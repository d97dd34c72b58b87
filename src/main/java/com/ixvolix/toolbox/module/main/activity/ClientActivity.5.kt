package com.ixvolix.toolbox.module.main.activity

import android.os.Handler
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.impl.LoadingPopupView
import com.ixvolix.common.ble.BleManager
import com.ixvolix.common.ext.showConfirmPopup
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.base.activity.BaseVMActivity
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.ext.errorToast
import com.ixvolix.toolbox.ext.successToast
import com.ixvolix.toolbox.module.main.fragment.BlankAlarmFragment
import com.ixvolix.toolbox.module.main.fragment.BlankInfoFragment
import com.ixvolix.toolbox.module.main.fragment.BlankPreloadFragment
import com.ixvolix.toolbox.module.main.fragment.BlankWavesFragment
import com.ixvolix.toolbox.module.main.fragment.FirmwareUpgradeFragment
import com.ixvolix.toolbox.module.main.model.PeripheralGroup
import kotlinx.coroutines.launch
import org.jetbrains.anko.doAsync

class ClientActivity : BaseVMActivity(), BleManager.ConnectionStatusChangedListener
    , BlankInfoFragment.FragmentListener, FirmwareUpgradeFragment.FirmwareListener, BlankAlarmFragment.alarmListener,
    BlankPreloadFragment.prolaodListener, BlankWavesFragment.waveListener {

    private lateinit var mLoading: LoadingPopupView


    // Defaults to 0, the same channel sent for non-DS models.
    var mDataChannel = 0

    /**
     * 获取设备详细信息
     */
    fun getDeviceMsg() {
        // Register the timeout before sending the request, so a peripheral that never answers
        // still clears the loading popup and shows an error.
        onTimeout {
            dismissLoading()
            errorToast(getString(R.string.tips_peripheral_error))
            // Disconnect only after a 1000 ms delay, following the error toast instead of at the
            // same moment.
            Handler().postDelayed({
                mViewModel.disconnect(Settings.Peripheral.address)
            }, 1000)
        }
        // The status request runs off the main thread. The callback receives both the activity and
        // this async context.
        doAsync {
            mViewModel.getStatus(Settings.Peripheral.address, deviceMsgCallback(this@ClientActivity, this))
        }
    }


    /**
     * 获取设备运行状态
     * */
    fun getDeviceStatus() {
        doAsync {
            mViewModel.getStatus(Settings.Peripheral.address, deviceStatusCallback(this@ClientActivity, this))
        }
    }

    /**
     * 重启主机
     */
    fun restart() {
        lifecycleScope.launch {
            if (showConfirmPopup(this@ClientActivity, getString(R.string.popup_title_tips), getString(R.string.tips_restart_peripheral))) {
                // Set both fields before the restart request is sent, so they are already in place
                // when its callback or a connection change arrives.
                mBleConnectNum = 100
                mLoading.setTitle(getString(R.string.tips_loading_restarting)).show()
                misStartMode = false
                mViewModel.restart(Settings.Peripheral.address, restartCallback(this@ClientActivity))
            }
        }
    }

    /**
     * 重置主机
     */
    fun reset() {
        lifecycleScope.launch {
            if (showConfirmPopup(this@ClientActivity, getString(R.string.popup_title_tips), getString(R.string.tips_reset_peripheral))) {
                mLoading.setTitle(getString(R.string.tips_loading_resetting)).show()
                mViewModel.reset(Settings.Peripheral.address, resetCallback(this@ClientActivity))
            }
        }
    }

    /**
     * 清空传感器数据
     */
    fun resetData(type: Int) {
        // Only DS models clear the given channel and name it in the toast. Every other model sends
        // channel 0 and ignores type.
        if (Settings.Peripheral.model.startsWith(PeripheralGroup.DS.id)) {
            mViewModel.clearSensorData(Settings.Peripheral.address
                    , type, callback = { success ->
                runOnUiThread {
                    if (success) {
                        successToast(getString(R.string.operation_channel)+type+" "+getString(R.string.tips_clear_sensor_data_success))
                        // Resume only after a successful clear. A failure just shows the error.
                        keep_start()
                    } else {
                        errorToast(getString(R.string.operation_channel)+type+" "+ getString(R.string.tips_clear_sensor_data_failed))
                    }
                }
            })
        } else {
            mViewModel.clearSensorData(Settings.Peripheral.address
                    , 0, callback = { success ->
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
        // Same split as resetData. mDataChannel is read again inside the callback, so a change
        // before the reply alters the channel shown in the toast.
        if (Settings.Peripheral.model.startsWith(PeripheralGroup.DS.id)) {
            mViewModel.clearSensorData(Settings.Peripheral.address
                    , mDataChannel, callback = { success ->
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
                    , 0, callback = { success ->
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
}
