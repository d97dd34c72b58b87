package com.ixvolix.toolbox.module.main.activity

import android.app.PendingIntent
import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.navigation.findNavController
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.ixvolix.common.ble.BleManager
import com.ixvolix.common.ble.model.Peripheral
import com.ixvolix.common.ext.no
import com.ixvolix.common.ext.yes
import com.ixvolix.toolbox.BuildConfig
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.base.activity.BaseVMActivity
import com.ixvolix.toolbox.base.fragment.BaseVMFragment
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.ext.getFragment
import com.ixvolix.toolbox.ext.infoToast
import com.ixvolix.toolbox.module.main.fragment.BlankAlarmFragment
import com.ixvolix.toolbox.module.main.fragment.BlankInfoFragment
import com.ixvolix.toolbox.module.main.fragment.BlankPreloadFragment
import com.ixvolix.toolbox.module.main.fragment.BlankWavesFragment
import com.ixvolix.toolbox.module.main.fragment.FirmwareUpgradeFragment
import com.ixvolix.toolbox.module.main.model.PeripheralModel

class ClientActivity : BaseVMActivity(), BleManager.ConnectionStatusChangedListener,
    BlankInfoFragment.FragmentListener,FirmwareUpgradeFragment.FirmwareListener,BlankAlarmFragment.alarmListener,
    BlankPreloadFragment.prolaodListener, BlankWavesFragment.waveListener {
    private lateinit var mLoading: LoadingPopupView

    private lateinit var mPendingIntent: PendingIntent

    /**
     * The toolbar long press only acts when this is 1.
     */
    private var mMessagePosition = 0

    /**
     * Only the values 1 and 2 change back navigation. The toolbar back action resets it to 0, so
     * the next back press from those screens disconnects.
     */
    private var MESSAGE_UPDATE_NET = 0

    override fun initData() {
        mLoading = XPopup.Builder(this@ClientActivity).asLoading()
        // FLAG_ACTIVITY_SINGLE_TOP lets a tag scanned while this screen is on top arrive in
        // onNewIntent of this instance instead of starting a new one.
        mPendingIntent = PendingIntent.getActivity(this, 0,
            Intent(this, ClientActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0)

        // Show the app version only in release builds
        BuildConfig.DEBUG.no {
            val pm = packageManager
            val packageInfo = pm.getPackageInfo(packageName, 0)
            // Shows versionName from the installed package, prefixed with the localized version
            // label.
            findViewById<TextView>(R.id.mVersionTextView).text =
                String.format(getString(R.string.version) + ": %s", packageInfo.versionName)
        }
    }

    // 关闭加载对话框
    override fun dismissLoading() {
        mLoading.dismiss()
    }


    private fun onToolbarNavigationClick(view: View?) {
        this@ClientActivity.apply {
            val navController=findNavController(R.id.mNavHostFragment)
            val currentDestination= navController.currentDestination?.id
            // A null destination falls through to the else branch and is handed to the current
            // fragment.
            when (currentDestination) {
                R.id.blankInfoFragment,R.id.blankSettingsFragment,R.id.blankMyselfFragment,R.id.blankInspectionFragment ->
                    when (MESSAGE_UPDATE_NET) {
                        1,2 -> {
                            // The flag is cleared before settings(), so a back press inside
                            // settings takes the disconnect path.
                            MESSAGE_UPDATE_NET = 0
                            settings()
                        }
                        else -> {
                            disconnect()
                        }
                    }

                R.id.blankHistoryFragment,R.id.firmwareUpgradeFragment -> {
                    navController.navigate(R.id.blankMyselfFragment)
                    keep_start()
                }
                // Back from the scan screen closes the whole activity.
                R.id.blankScanFragment -> finish()
                R.id.blankWavesFragment,R.id.blankPreloadFragment -> {
                    val dataJson = toJson()
                    val a = dataJson.toJSONString()
                    val bundle=Bundle()
                    bundle.putString("deviceSettings",a)
                    bundle.putString("MenuItem","SensorsItem")
                    navController.navigate(R.id.blankSettingsFragment,bundle)
                    keep_start()
                }
                R.id.blankAlarmFragment -> {
                    val dataJson = toJson()
                    val a = dataJson.toJSONString()
                    val bundle=Bundle()
                    bundle.putString("deviceSettings",a)
                    bundle.putString("MenuItem","AlarmItem")
                    navController.navigate(R.id.blankSettingsFragment,bundle)
                }
                R.id.sensorSettingEditFragment,
                R.id.gatewayIpEditFragment2,R.id.gatewayNtpEditFragment,R.id.gatewayWifiFragment,R.id.gatewayMqttEditFragment,R.id.gatewayModbusEditFragment -> {
                    System.out.println("--back netFragment")
                    val dataJson = toJson()
                    val a = dataJson.toJSONString()
                    // Models whose name contains "GU" return to the network menu. All others
                    // return to the sensor menu.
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
                    back()
                    keep_start()
                }


            }
        }

    }

    private fun onToolbarLongClick(v: View?): Boolean {
        if (mMessagePosition == 1){
            val model = PeripheralModel.getModel(Settings.Peripheral.model)
            when (model) {
                // Only these three models offer the channel selection list. Long presses on other
                // models are consumed without effect.
                PeripheralModel.DS140,PeripheralModel.DC140,PeripheralModel.DS180 -> {

                    this@ClientActivity.showAllSelectList(this@ClientActivity.showChannelData())

                }
                else -> {}
            }
        }


        // Returning true consumes the long press, even when nothing was shown.
        return true
    }

    private fun back() {
        // If no BaseVMFragment is found, the back press is dropped.
        getFragment(BaseVMFragment::class.java)?.onBackPressed()

    }


    private fun initNFC() {
        getMNfcManager().isSupportNFC().no {
            getString(R.string.tips_not_support_nfc).infoToast(Toast.LENGTH_LONG)
        }


    }

    override fun onResume() {
        super.onResume()
        getMNfcManager().isSupportNFC().yes {
            getMNfcManager().isEnabled().yes {
                // Foreground dispatch is only registered while resumed and NFC is switched on.
                // onPause must undo it before the activity leaves the foreground.
                getMNfcManager().enableForegroundDispatch(this, mPendingIntent)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        getMNfcManager().isSupportNFC().yes {
            // This runs whenever NFC is supported, even if onResume skipped enabling because NFC
            // was off.
            getMNfcManager().disableForegroundDispatch(this)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.apply {
            (NfcAdapter.ACTION_NDEF_DISCOVERED == action).yes {
                getMNfcManager().processIntent(this) { value ->
                    // The third space-separated token carries the device status
                    val status = value.split(" ")[2]
                    println("--nfc value: $value, $status")
                    // The value must have at least three space-separated tokens, and the third
                    // must match a Peripheral.Status constant name exactly (case-sensitive).
                    // Otherwise split(...)[2] or valueOf throws inside the NFC callback.
                    when (Peripheral.Status.valueOf(status)) {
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


}
