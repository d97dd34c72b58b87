package com.ixvolix.toolbox.module.main.activity

import android.os.Bundle
import android.os.Handler
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.impl.LoadingPopupView
import com.ixvolix.common.ble.BleManager
import com.ixvolix.common.ext.showAlertPopup
import com.ixvolix.common.ext.showConfirmPopup
import com.ixvolix.common.ext.yes
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.base.activity.BaseVMActivity
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.ext.infoToast
import com.ixvolix.toolbox.module.main.fragment.BlankAlarmFragment
import com.ixvolix.toolbox.module.main.fragment.BlankInfoFragment
import com.ixvolix.toolbox.module.main.fragment.BlankPreloadFragment
import com.ixvolix.toolbox.module.main.fragment.BlankWavesFragment
import com.ixvolix.toolbox.module.main.fragment.FirmwareUpgradeFragment
import com.ixvolix.toolbox.module.main.model.PeripheralGroup
import com.ixvolix.toolbox.module.main.model.Perpheral4gStatus
import kotlinx.coroutines.launch

/**
 * Host screen for a connected peripheral. It receives callbacks from its fragments and routes
 * navigation while an inspection may be running.
 */
class ClientActivity : BaseVMActivity<PeripheralViewModel>(),
    BleManager.ConnectionStatusChangedListener,
    BlankInfoFragment.FragmentListener,FirmwareUpgradeFragment.FirmwareListener,BlankAlarmFragment.alarmListener,
    BlankPreloadFragment.prolaodListener,BlankWavesFragment.waveListener

{
    private lateinit var mLoading: LoadingPopupView
    // True while an inspection is running. Upgrade and calibration are refused while it is set.
    var misStartMode:Boolean = false
    private var mBtnFlag :Boolean = false
    private var m4gStatus :Perpheral4gStatus? = null

    fun upgradeFirmware(){
        if (misStartMode)
        lifecycleScope.launch {
            showAlertPopup(this@ClientActivity, getString(R.string.tips_inspection_config))
        }
        else findNavController(R.id.mNavHostFragment).navigate(
            R.id.firmwareUpgradeFragment,)
    }

    // The type is passed on under "CalibrationSettings". The model is matched by prefix: SPT
    // models open blankCalbrationFragment, other listed groups open calibrationFragment, and
    // anything else gets an unsupported alert.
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

    fun disconnect() {
        lifecycleScope.launch {
            showConfirmPopup(this@ClientActivity, getString(R.string.popup_title_tips),
                String.format(getString(R.string.tips_disconnect_peripheral),
                    Settings.Peripheral.name)
            ).yes {
                // Flags are cleared before stopping, so a pending keep_start callback sees false
                // and does not restart.
                mBtnFlag = false
                misStartMode = false
                mViewModel.stopInspection(Settings.Peripheral.address) { }
                mViewModel.disconnect(Settings.Peripheral.address)
                String.format(getString(R.string.tips_device_disconnected),
                    Settings.Peripheral.name).infoToast()
            }
        }
    }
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
                LiveEventBus.get("updateInspection").post(misStartMode)
                // Channel switching waits 2 s after the stop, giving it time to take effect first.
                Handler().postDelayed({
                    println("select path " + position)
                    // mDataChannel is 1-based, so position 0 maps to channel 1. Picking the
                    // current channel only stops the inspection.
                    if (mDataChannel != position+1){
                        mDataChannel = position+1
                        println("select path " + position)
                        mLoading.setTitle(getString(R.string.fragment_inspection_data)).show()
                        //选择通道
                        LiveEventBus.get("InspectionChannel").post(position)
                        // The order is InspectionChannel with the 0-based position, then
                        // InspectOver with the 1-based channel. InspectionBlank follows 1 s later.
                        LiveEventBus.get("InspectOver").post(position+1)
                        Handler().postDelayed({
                            LiveEventBus.get("InspectionBlank").post(position+1)
                        },1000)
                    }

                }, 2000)
            }
        }
    }

    // Returns the cached status at once, which may be null. The loading popup only shows for 1 s
    // and does not wait for fresh data.
    fun getDevice4GMsg(): Perpheral4gStatus? {
        mLoading.setTitle(getString(R.string.fragment_inspection_data)).show()
        Handler().postDelayed({
            mLoading.dismiss()
        }, 1000)
        return m4gStatus
    }
    fun keep_start(){
        Handler().postDelayed({
            // misStartMode is checked again after the 1 s delay, so a stop or disconnect in
            // between cancels the restart.
            if (misStartMode){
                start()
            }
        },1000)
    }

}
