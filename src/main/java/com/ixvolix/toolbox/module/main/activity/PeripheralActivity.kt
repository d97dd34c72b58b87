/*
 * Hosts the peripheral screens: a navigation drawer and toolbar driven by a NavController, NFC
 * foreground dispatch, and BLE connection handling. Connection status callbacks arrive in
 * onConnectionStatusChanged, which keeps mConnectedPeripherals and the drawer menu in step and
 * moves between the scan screen and client_navigation. LiveEventBus channels feed peripheral info,
 * system mode and connection events into the drawer header and menu, pruning items the current
 * peripheral cannot use. The public connect, restart, reset and disconnect methods confirm with
 * the user where needed, call PeripheralViewModel with the address saved in Settings.Peripheral,
 * and report results as toasts.
 */
package com.ixvolix.toolbox.module.main.activity

import android.app.PendingIntent
import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import cn.com.heaton.blelibrary.ble.model.BleDevice
import com.google.android.material.navigation.NavigationView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.ixvolix.common.ble.BleManager
import com.ixvolix.common.ble.model.ConnectionStatus
import com.ixvolix.common.ble.model.Peripheral
import com.ixvolix.common.ext.no
import com.ixvolix.common.ext.otherwise
import com.ixvolix.common.ext.showAlertPopup
import com.ixvolix.common.ext.showConfirmAlertPopup
import com.ixvolix.common.ext.showConfirmPopup
import com.ixvolix.common.ext.yes
import com.ixvolix.common.nfc.NfcManager
import com.ixvolix.toolbox.BuildConfig
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.base.activity.BaseVMActivity
import com.ixvolix.toolbox.base.fragment.BaseVMFragment
import com.ixvolix.toolbox.base.vm.BaseViewModel
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.databinding.LayoutNavigationHeaderBinding
import com.ixvolix.toolbox.ext.errorToast
import com.ixvolix.toolbox.ext.getFragment
import com.ixvolix.toolbox.ext.infoToast
import com.ixvolix.toolbox.ext.successToast
import com.ixvolix.toolbox.module.main.event.PeripheralConnectionChangedEvent
import com.ixvolix.toolbox.module.main.event.PeripheralInfoEvent
import com.ixvolix.toolbox.module.main.event.PeripheralSettingEvent
import com.ixvolix.toolbox.module.main.event.PeripheralSystemModeChangedEvent
import com.ixvolix.toolbox.module.main.fragment.FirmwareUpgradeFragment
import com.ixvolix.toolbox.module.main.model.PeripheralGroup
import com.ixvolix.toolbox.module.main.model.SystemMode
import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as its own drawer item listener, BLE status listener and FirmwareListener, so all three
 * kinds of callback run against the same fields and popups.
 */
class PeripheralActivity : BaseVMActivity(), NavigationView.OnNavigationItemSelectedListener,
    BleManager.ConnectionStatusChangedListener, FirmwareUpgradeFragment.FirmwareListener {

    /**
     * Built in initDrawerLayout and read by onSupportNavigateUp, so up navigation relies on
     * initView having run first.
     */
    private lateinit var mAppBarConfiguration: AppBarConfiguration
    private lateinit var mPendingIntent: PendingIntent
    /**
     * Shared by connecting, restart and reset; every status callback dismisses it first, so one
     * loading popup is reused with a changing title.
     */
    private lateinit var mLoading: LoadingPopupView
    private val mViewModel: PeripheralViewModel by viewModel()
    private val mNfcManager: NfcManager by inject()
    /**
     * Public set of peripherals that reached READY, kept in insertion order; back() treats an
     * empty set as having no connection. Whether a repeated READY adds a second entry depends on
     * Peripheral's equality.
     */
    val mConnectedPeripherals: MutableSet<Peripheral> = LinkedHashSet()
    /**
     * Inflated against the NavigationView for its layout params but not attached; initData adds
     * the root as the drawer header, and the info observer and DISCONNECTED branch write its info.
     */
    private val mNavHeadDataBinding by lazy {
        LayoutNavigationHeaderBinding.inflate(
            LayoutInflater.from(this), findViewById(R.id.mNavigationView), false
        )
    }


    override fun getLayoutId(): Int = R.layout.activity_peripheral

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun initView() {
        initToolbar()
        initPeripheralConnectedEvent()
        initPeripheralInfoEvent()
        initSystemModeChangedEvent()
        initNFC()
        initDrawerLayout()
    }

    override fun initData() {
        findViewById<NavigationView>(R.id.mNavigationView).addHeaderView(mNavHeadDataBinding.root)
        mLoading = XPopup.Builder(this).asLoading()
        // A SINGLE_TOP intent back to this activity means NFC intents delivered through foreground
        // dispatch reach onNewIntent on the running instance instead of starting a new one.
        mPendingIntent = PendingIntent.getActivity(
            this, 0,
            Intent(this, PeripheralActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0
        )

        // The version label is filled only when BuildConfig.DEBUG is false.
        BuildConfig.DEBUG.no {
            val info = packageManager.getPackageInfo(packageName, 0)
            findViewById<TextView>(R.id.mVersionTextView).text = String.format(getString(R.string.version) + ": %s",
                info.versionName)
        }
    }

    /**
     * At the top-level client_navigation destination navigateUp opens the drawer; elsewhere it
     * pops the stack. The fallback listener returns false, so a failed up falls through to the
     * default behaviour.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.mNavHostFragment)
        return navController.navigateUp(mAppBarConfiguration)
                || super.onSupportNavigateUp()
    }

    private fun initToolbar() {
        setSupportActionBar(findViewById(R.id.mToolbar))
        // The toolbar's navigation icon is routed through the same up logic, so it opens the
        // drawer at the top level.
        findViewById<Toolbar>(R.id.mToolbar).setNavigationOnClickListener {
            onSupportNavigateUp()
        }
    }

    /**
     * With at least one connected peripheral, the current BaseVMFragment found by getFragment
     * handles back; with none, an alert says there are no connections and nothing is popped.
     */
    private fun back() {
        mConnectedPeripherals.isEmpty().no {
            getFragment(BaseVMFragment::class.java)?.onBackPressed()
        }.otherwise {
            lifecycleScope.launch {
                showAlertPopup(this@PeripheralActivity, getString(R.string.tips_no_connections))
            }
        }
    }

    private fun initDrawerLayout() {
        // Only client_navigation is top level, so it alone shows the drawer icon rather than an up
        // arrow.
        val topLevelDestinationIds = setOf(R.id.client_navigation)
        val drawerLayout = findViewById<DrawerLayout>(R.id.mDrawerLayout)
        mAppBarConfiguration =
            AppBarConfiguration.Builder(topLevelDestinationIds)
                .setOpenableLayout(drawerLayout)
                .setFallbackOnNavigateUpListener { false }
                .build()
        val navController = findNavController(R.id.mNavHostFragment)
        setupActionBarWithNavController(navController, mAppBarConfiguration)
        findViewById<NavigationView>(R.id.mNavigationView).setupWithNavController(navController)
        // This replaces the item listener that setupWithNavController installed, so every drawer
        // tap goes through onNavigationItemSelected instead of plain destination navigation.
        findViewById<NavigationView>(R.id.mNavigationView).setNavigationItemSelectedListener(this)
    }

    private fun initNFC() {
        // Only warns; the activity still runs without NFC, and the lifecycle hooks check support
        // again before touching foreground dispatch.
        mNfcManager.isSupportNFC().no {
            infoToast(getString(R.string.tips_not_support_nfc), Toast.LENGTH_LONG)
        }
    }

    /**
     * Closes the drawer for any item, then navigates or shows a refusal alert; it always returns
     * true, so the tap counts as handled even for items with no branch in the when.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val navController = findNavController(R.id.mNavHostFragment)
        findViewById<DrawerLayout>(R.id.mDrawerLayout).close()
        when (item.itemId) {
            R.id.client_navigation -> navController.navigate(R.id.client_navigation)
            // The or calls are infix Boolean functions, so all three prefix checks run before the
            // branch is chosen; the check uses the saved model string, not the peripheral info
            // from peripheral_info.
            R.id.mCalibrationFragment -> { // 校准
                // 仅 DC、SAS、SQ 型号支持校准
                if (Settings.Peripheral.model.startsWith(PeripheralGroup.DC.id).or(
                        Settings.Peripheral.model.startsWith(
                            PeripheralGroup.SAS.id
                        )
                    ).or(
                        Settings.Peripheral.model.startsWith(PeripheralGroup.SQ.id)
                    )
                ) {
                    // The calibration type these groups get from the profile screen as well.
                    navController.navigate(R.id.mCalibrationFragment, Bundle().apply { putInt("CalibrationSettings", 2) })
                } else lifecycleScope.launch {
                    showAlertPopup(this@PeripheralActivity, "设备${Settings.Peripheral.model}不支持校准")
                }
            }
            R.id.mInspectionFragment -> { // 点检
                // Inspection is refused by the saved model's GU prefix; every other model opens it
                // with the menu item's current title, which initSystemModeChangedEvent may have
                // changed to the data collection title.
                if (Settings.Peripheral.model.startsWith(PeripheralGroup.GU.id)) {
                    lifecycleScope.launch {
                        showAlertPopup(this@PeripheralActivity, "设备${Settings.Peripheral.model}不支持点检")
                    }
                } else {
                    navController.navigate(
                        R.id.mInspectionFragment,
                        Bundle().apply { putString("title", item.title.toString()) })
                }
            }
            R.id.mSignalDebugFragment -> navController.navigate(R.id.mSignalDebugFragment)
            R.id.mFirmwareUpgradeFragment -> navController.navigate(R.id.mFirmwareUpgradeFragment)
            R.id.mScanPeripheralFragment -> navController.navigate(R.id.mScanPeripheralFragment)
        }
        return true
    }

    /**
     * Foreground dispatch is enabled only while resumed and only when NFC is switched on, so
     * turning NFC on takes effect at the next resume.
     */
    override fun onResume() {
        super.onResume()
        if (mNfcManager.isSupportNFC()) {
            if (mNfcManager.isEnabled())
                mNfcManager.enableForegroundDispatch(this, mPendingIntent)
        }
    }

    /**
     * Disabling runs whenever NFC is supported, even if onResume skipped enabling because NFC was
     * off.
     */
    override fun onPause() {
        super.onPause()
        if (mNfcManager.isSupportNFC()) {
            mNfcManager.disableForegroundDispatch(this)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.apply {
            // Only NDEF_DISCOVERED intents are parsed; other intents delivered to this single-top
            // instance are ignored.
            if (action == NfcAdapter.ACTION_NDEF_DISCOVERED) {
                mNfcManager.processIntent(this) {
                    // The NFC payload must hold at least three space-separated tokens, and the
                    // third must exactly match a Peripheral.Status name. Fewer tokens or an
                    // unknown name are ignored, as are statuses other than Online and Offline.
                    val status = it.split(" ").getOrNull(2)
                    // For example a payload "A B Online" gives index 2 "Online" and the online
                    // toast, while "A Online" gives null and matches nothing.
                    when (Peripheral.Status.values().firstOrNull { s -> s.name == status }) {
                        Peripheral.Status.Online -> {
                            infoToast(getString(R.string.tips_status_online))
                        }
                        Peripheral.Status.Offline -> {
                            infoToast(getString(R.string.tips_status_offline))
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * super.onBackPressed is never called, so the back key never finishes the activity from here:
     * at client_navigation it asks to disconnect, elsewhere back() decides, and with no current
     * destination nothing happens.
     */
    override fun onBackPressed() {
        val currentDestination = findNavController(R.id.mNavHostFragment).currentDestination
        currentDestination?.apply {
            if (id == R.id.client_navigation) {
                disconnect()
            } else {
                back()
            }
        }
    }

    /** The drawer's firmware screen reports a finished upgrade; as in ClientActivity, nothing more follows. */
    override fun process_frimware(status: String) {
    }

    /**
     * dismissLoading runs first for every status, so a loading popup left by CONNECTING, restart
     * or reset closes on the next status change; CONNECTING then shows it again.
     */
    override fun onConnectionStatusChanged(status: ConnectionStatus, device: BleDevice) {
        dismissLoading()
        when (status) {
            ConnectionStatus.CONNECTING -> {
                mLoading.setTitle(getString(R.string.tips_loading_connecting)).show()
            }
            ConnectionStatus.CONNECTED -> {
                successToast(getString(R.string.tips_toast_connected))
            }
            // Only READY, not CONNECTED, records the peripheral and opens client_navigation.
            ConnectionStatus.READY -> {
                mConnectedPeripherals.add(
                    Peripheral(
                        device.bleName, device.bleAddress, null, 0, true
                    )
                )
                findNavController(R.id.mNavHostFragment).navigate(R.id.client_navigation)
            }
            ConnectionStatus.ERROR -> {
                // Only the peripheral saved in Settings, matched by both name and address,
                // triggers the disconnected event and the reconnect prompt; errors for any other
                // device just show a toast.
                if (device.bleName == Settings.Peripheral.name && device.bleAddress == Settings.Peripheral.address) {
                    LiveEventBus.get<Any>("peripheral_disconnected")
                        .post(PeripheralConnectionChangedEvent(ConnectionStatus.DISCONNECTED))

                    showConfirmAlertPopup(this,
                        String.format(getString(R.string.tips_device_disconnected), device.bleName),
                        getString(R.string.tips_button_reconnect), getString(R.string.cancel)
                    ) {
                        it.yes {
                            // Reconnect uses the saved Settings address, which equals this
                            // device's address because of the check above.
                            connect()
                        }.otherwise {
                            // Navigating only when the scan screen is not current avoids stacking
                            // a second copy of it.
                            if (findNavController(R.id.mNavHostFragment).currentDestination?.id != R.id.mScanPeripheralFragment) {
                                findNavController(R.id.mNavHostFragment).navigate(R.id.mScanPeripheralFragment)
                            }
                        }
                    }
                } else {
                    infoToast(
                        String.format(
                            getString(R.string.tips_device_disconnected), device.bleName
                        )
                    )
                }
            }
            ConnectionStatus.DISCONNECTED -> {
                // Matching by both name and address means a disconnect of one peripheral leaves
                // any others in the set.
                mConnectedPeripherals.removeAll {
                    it.name == device.bleName && it.address == device.bleAddress
                }
                // Clearing and reinflating menu_navigation restores the items the peripheral_info
                // observer removed, and the header info is cleared so no earlier peripheral's data
                // remains.
                findViewById<NavigationView>(R.id.mNavigationView).menu.clear()
                menuInflater.inflate(
                    R.menu.menu_navigation,
                    findViewById<NavigationView>(R.id.mNavigationView).menu
                )
                mNavHeadDataBinding.info = null
            }
            // The alert's callback moves to the scan screen, with the same guard against stacking
            // it twice as in ERROR.
            ConnectionStatus.TIMEOUT -> {
                showAlertPopup(
                    this, getString(R.string.tips_bluetooth_connect_timeout),
                    getString(R.string.cancel)
                ) {
                    if (findNavController(R.id.mNavHostFragment).currentDestination?.id != R.id.mScanPeripheralFragment) {
                        findNavController(R.id.mNavHostFragment).navigate(R.id.mScanPeripheralFragment)
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Hands the address saved in Settings.Peripheral and this activity to the view model; the
     * reconnect prompt in onConnectionStatusChanged also calls it.
     */
    fun connect() {
        mViewModel.connect(Settings.Peripheral.address, this)
    }

    /**
     * The confirm popup is awaited inside lifecycleScope, and only a confirmed answer shows the
     * loading popup and sends the restart. The result callback switches to the UI thread with
     * runOnUiThread before closing the popup and toasting success or failure.
     */
    fun restart() {
        lifecycleScope.launch {
            if (showConfirmPopup(
                    this@PeripheralActivity, getString(R.string.popup_title_tips),
                    getString(R.string.tips_restart_peripheral)
                )
            ) {
                mLoading.setTitle(getString(R.string.tips_loading_restarting)).show()
                mViewModel.restart(Settings.Peripheral.address) {
                    runOnUiThread {
                        dismissLoading()
                        if (it) {
                            successToast(getString(R.string.tips_restart_success))
                        } else {
                            errorToast(getString(R.string.tips_restart_failed))
                        }
                    }
                }
            }
        }
    }

    /**
     * Same confirm, loading and UI-thread flow as restart; a successful reset also posts
     * PeripheralSettingEvent(1) on peripheral_setting.
     */
    fun reset() {
        lifecycleScope.launch {
            if (showConfirmPopup(
                    this@PeripheralActivity, getString(R.string.popup_title_tips),
                    getString(R.string.tips_reset_peripheral)
                )
            ) {
                mLoading.setTitle(getString(R.string.tips_loading_resetting)).show()
                mViewModel.reset(Settings.Peripheral.address) {
                    runOnUiThread {
                        dismissLoading()
                        if (it) {
                            successToast(getString(R.string.tips_toast_reset_success))
                            LiveEventBus.get<Any>("peripheral_setting")
                                .post(PeripheralSettingEvent(1))
                        } else {
                            errorToast(getString(R.string.tips_toast_reset_failed))
                        }
                    }
                }
            }
        }
    }

    /**
     * After confirmation the saved address is disconnected, the toast is shown right after the
     * call without waiting for a result, and the back stack is popped to the scan screen, keeping
     * it; if the scan screen is not on the stack, nothing is popped.
     */
    fun disconnect() {
        lifecycleScope.launch {
            if (showConfirmPopup(
                    this@PeripheralActivity, getString(R.string.popup_title_tips),
                    String.format(
                        getString(R.string.tips_disconnect_peripheral),
                        Settings.Peripheral.name
                    )
                )
            ) {
                mViewModel.disconnect(Settings.Peripheral.address)
                infoToast(
                    String.format(
                        getString(R.string.tips_device_disconnected), Settings.Peripheral.name
                    )
                )
                findNavController(R.id.mNavHostFragment)
                    .popBackStack(R.id.mScanPeripheralFragment, false)
            }
        }
    }

    override fun dismissLoading() {
        mLoading.dismiss()
    }

    /**
     * Each CONNECTED event rebuilds the full drawer menu from menu_navigation, undoing earlier
     * removals; observe(this) ties delivery to this activity's lifecycle.
     */
    private fun initPeripheralConnectedEvent() {
        LiveEventBus.get("peripheral_connected", PeripheralConnectionChangedEvent::class.java)
            .observe(this) {
                if (it.status == ConnectionStatus.CONNECTED) {
                    findViewById<NavigationView>(R.id.mNavigationView).menu.clear()
                    menuInflater.inflate(
                        R.menu.menu_navigation,
                        findViewById<NavigationView>(R.id.mNavigationView).menu
                    )
                }
            }
    }

    private fun initSystemModeChangedEvent() {
        LiveEventBus.get("system_mode_changed", PeripheralSystemModeChangedEvent::class.java)
            .observe(this) {
                // Work mode labels the inspection item as data collection, any other mode id as
                // inspection; only the item with the inspection id is renamed, and nothing changes
                // if it was removed.
                val titleRes =
                    if (it.mode == SystemMode.Work.id) R.string.menu_title_data_collection else R.string.menu_title_inspection
                findViewById<NavigationView>(R.id.mNavigationView).menu.children.forEach { menu ->
                    if (menu.itemId == R.id.mInspectionFragment)
                        menu.title = getString(titleRes)
                }
            }
    }

    /**
     * The header is rebound on each event. GU and RU peripherals lose inspection and calibration;
     * all others lose signal debug and keep calibration only if SAS, DC or SQ, so a DC peripheral
     * keeps inspection and calibration. Items are only removed here, so they return only when a
     * CONNECTED or DISCONNECTED event reinflates the menu.
     */
    private fun initPeripheralInfoEvent() {
        LiveEventBus.get("peripheral_info", PeripheralInfoEvent::class.java)
            .observe(this) {
                mNavHeadDataBinding.info = it.peripheralInfo
                if (it.peripheralInfo.isGU || it.peripheralInfo.isRU) {
                    findViewById<NavigationView>(R.id.mNavigationView).menu.removeItem(R.id.mInspectionFragment)
                    findViewById<NavigationView>(R.id.mNavigationView).menu.removeItem(R.id.mCalibrationFragment)
                } else {
                    findViewById<NavigationView>(R.id.mNavigationView).menu.removeItem(R.id.mSignalDebugFragment)
                    it.peripheralInfo.isSAS.or(it.peripheralInfo.isDC).or(it.peripheralInfo.isSQ).no {
                        findViewById<NavigationView>(R.id.mNavigationView).menu.removeItem(R.id.mCalibrationFragment)
                    }
                }
            }
    }
}
