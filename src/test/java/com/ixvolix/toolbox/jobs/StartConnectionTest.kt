/*
 * Exercises start-up, scanning, connecting and leaving a device through the launched
 * ClientActivity and a nearby sensor from AppHost. It checks the navigation destination, dialogs,
 * toasts and the requests the sensor records. Most tests connect first through Drive.connect,
 * which ends on the info screen after the 0x45, 0x44 and 0x48/1 handshake, and then act through
 * the toolbar, the bottom bar or the back key. Time moves through AppHost.idle on the main looper,
 * except where the app's timers follow wall-clock time; there the tests use Thread.sleep or
 * realWait. The private helpers find the Up arrow, send a back press and launch without the
 * location grant.
 */
package com.ixvolix.toolbox.jobs

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings as SystemSettings
import android.view.KeyEvent
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import androidx.startup.InitializationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixvolix.toolbox.AppHost
import com.ixvolix.toolbox.Drive
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.constant.Constant
import com.ixvolix.toolbox.module.main.activity.ClientActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J1–J11: start, scan, connect, connection states, handshake, bottom bar, tabs, disconnect, back, version. */
@RunWith(RobolectricTestRunner::class)
class StartConnectionTest {
    /**
     * JUnit runs this teardown after every test, even a failing one.
     */
    @After
    fun end() = AppHost.end()

    @Test
    fun j1AppStartOpensScanWithSettingsLoaded() {
        // Right after launch the scan destination is current, and the settings table loaded at
        // start is already filled.
        val activity = AppHost.launch(ClientActivity::class.java).get()
        assertEquals(R.id.blankScanFragment, Drive.dest(activity))
        assertTrue(Constant.peripheralSettings.isNotEmpty())
    }

    @Test
    fun j2ScanListsMaintenanceDevicesRenamed() {
        // Of the two sensors, only the one not set to deviceMode 1 is listed, and it is shown
        // under a type name instead of its advertised name.
        val sensor = AppHost.sensor().apply { name = "Vibra-01" }.nearby()
        val working = AppHost.sensor().apply { mac = "C0:FF:EE:00:00:02"; deviceMode = 1 }.nearby()
        val activity = AppHost.launch(ClientActivity::class.java).get()
        val shown = Drive.texts(Drive.list(activity))
        // The list itself is the assertion message, so a failure prints what was shown.
        assertTrue(shown.toString(), "Vibration Sensor" in shown && sensor.mac in shown)
        assertFalse(shown.toString(), working.mac in shown)
    }

    @Test
    fun j3BluetoothOffAlertTurnsAdapterOnAndScans() {
        val sensor = AppHost.sensor().nearby()
        val adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager::class.java).adapter
        // With the adapter off at launch, the alert appears while the scan screen already shows
        // Scanning.
        shadowOf(adapter).setEnabled(false)
        val activity = AppHost.launch(ClientActivity::class.java).get()
        assertTrue(Drive.string(R.string.tips_bluetooth_off) in Drive.texts(Drive.dialog()!!.window!!.decorView))
        assertTrue("Scanning..." in Drive.texts(activity))
        // Confirming turns the adapter on, but the list fills only after the state broadcast
        // below.
        Drive.dialogButton()
        assertTrue(adapter.isEnabled)
        // The system then announces the adapter on.
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
            .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        // Lets the receiver handle the broadcast and the scan find the sensor.
        AppHost.idle(100)
        assertTrue(sensor.mac in Drive.texts(Drive.list(activity)))
    }

    @Test
    fun j3LocationDeniedOpensAppSettingsAndFinishes() {
        AppHost.sensor().nearby()
        val activity = launchDenyingLocation()
        // The activity has asked for a permission; the test answers that request as if the user
        // denied every permission in it.
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        AppHost.idle(100)
        assertTrue(Drive.string(R.string.tips_location_disabled) in Drive.texts(Drive.dialog()!!.window!!.decorView))
        Drive.dialogButton()
        // The dialog button opens this app's details page in system settings and finishes the
        // activity.
        val started: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(SystemSettings.ACTION_APPLICATION_DETAILS_SETTINGS, started.action)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun j4TapRowConnectsAndEnablesNotify() {
        val sensor = AppHost.sensor().nearby()
        val activity = AppHost.launch(ClientActivity::class.java).get()
        Drive.tapRow(Drive.list(activity), sensor.mac)
        // The connecting dialog shows at once; 200 ms later the link is up and notifications are
        // on.
        assertTrue(Drive.string(R.string.tips_loading_connecting) in Drive.texts(Drive.dialog()!!.window!!.decorView))
        AppHost.idle(200)
        assertTrue(sensor.linkUp && sensor.notifying)
    }

    @Test
    fun j5TimeoutAlertReturnsToScan() {
        // A sensor that refuses links makes the connect run to its timeout, so the clock moves
        // just past 10 s.
        val sensor = AppHost.sensor().apply { acceptConnections = false }.nearby()
        val activity = AppHost.launch(ClientActivity::class.java).get()
        Drive.tapRow(Drive.list(activity), sensor.mac)
        AppHost.idle(10_100)
        assertTrue(Drive.string(R.string.tips_bluetooth_connect_timeout) in Drive.texts(Drive.dialog()!!.window!!.decorView))
        Drive.dialogButton()
        // After the confirm, 1.1 s pass before the scan destination must be current again.
        AppHost.idle(1100)
        assertEquals(R.id.blankScanFragment, Drive.dest(activity))
    }

    @Test
    fun j5LinkErrorReconnectsAndShakesHandsAgain() {
        val sensor = AppHost.sensor().nearby()
        val activity = AppHost.launch(ClientActivity::class.java).get()
        Drive.connect(activity, sensor)
        // A single dropped link is recovered without a dialog: within 4 s the link is back, 0x45
        // has been sent a second time, and the info screen stays.
        sensor.dropLink()
        AppHost.idle(4000)
        assertTrue(sensor.linkUp)
        assertEquals(2, sensor.requests(0x45).size)
        assertEquals(R.id.blankInfoFragment, Drive.dest(activity))
    }

    /** The scan list shows this sensor renamed ("Pressure Sensor"): its address tells it is the chosen one. */
    @Test
    fun j5RepeatedLinkErrorsOfferReconnect() {
        val sensor = AppHost.sensor().apply { name = "Press-Line4" }.nearby()
        val activity = AppHost.launch(ClientActivity::class.java).get()
        Drive.connect(activity, sensor)
        // With every connect failing, retries run for up to 20 s until a popup offers the
        // reconnect button.
        sensor.failConnections = true
        sensor.dropLink()
        AppHost.idle(20000)
        val popup = Drive.dialog()!!
        assertTrue(Drive.texts(popup.window!!.decorView).toString(),
            Drive.string(R.string.tips_button_reconnect) in Drive.texts(popup.window!!.decorView))
        // The failure is cleared before the press, so the reconnect it starts can succeed.
        sensor.failConnections = false
        Drive.dialogButton()
        AppHost.idle(4000)
        assertTrue(sensor.linkUp)
    }

    @Test
    fun j6HandshakeShowsInfoAndToast() {
        val sensor = AppHost.sensor().nearby()
        val activity = AppHost.launch(ClientActivity::class.java).get()
        Drive.connect(activity, sensor)
        // The handshake order is exact: 0x45, then 0x44, then the settings read 0x48/1, with
        // nothing else.
        assertEquals(listOf(0x45 to 0, 0x44 to 0, 0x48 to 1), sensor.requests.map { it.type to it.param })
        assertEquals(R.id.blankInfoFragment, Drive.dest(activity))
        // The connected toast follows the info screen and is expected within 2.5 s.
        AppHost.idle(2500)
        assertEquals(Drive.string(R.string.tips_toast_connected), Drive.toast())
    }

    /**
     * The device answers 0x45 with code 1, which the app drops: no status, no info. The 5 s watchdog
     * is a kotlinx ticker on real time, so this test waits ~5 real seconds.
     */
    @Test
    fun j6SilentDeviceTimesOutAndDisconnects() {
        val sensor = AppHost.sensor().apply { codes[0x45] = 1 }.nearby()
        val activity = AppHost.launch(ClientActivity::class.java).get()
        Drive.connect(activity, sensor)
        // Stops polling as soon as the error toast shows, so the test runs the full 6 s only on
        // failure.
        realWait(6000) { Drive.toast() == Drive.string(R.string.tips_peripheral_error) }
        assertEquals(Drive.string(R.string.tips_peripheral_error), Drive.toast())
        // The disconnect and the return to scan follow the toast within 1.6 s.
        AppHost.idle(1600)
        assertFalse(sensor.linkUp)
        assertEquals(R.id.blankScanFragment, Drive.dest(activity))
    }

    @Test
    fun j7GatewayHidesInspectionTab() {
        // This model keeps the bottom bar and the settings tab but hides the inspection tab.
        val sensor = AppHost.sensor().apply { model = "GU100"; name = "GU100-STANDIN" }.nearby()
        val activity = AppHost.launch(ClientActivity::class.java).get()
        Drive.connect(activity, sensor)
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottom_nav)
        assertEquals(View.VISIBLE, nav.visibility)
        assertTrue(nav.menu.findItem(R.id.dashboard).isVisible)
        assertFalse(nav.menu.findItem(R.id.notifications).isVisible)
    }

    /** isFastClick debounces on wall-clock time: each tab waits 500 real ms. */
    @Test
    fun j8BottomTabsOpenTheirScreens() {
        val sensor = AppHost.sensor().nearby()
        val activity = AppHost.launch(ClientActivity::class.java).get()
        Drive.connect(activity, sensor)
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottom_nav)
        Drive.tab(activity, R.id.dashboard)
        assertEquals(R.id.blankSettingsFragment, Drive.dest(activity))
        // The settings destination receives the MenuItem argument SensorsItem, the same key the
        // alarm screens use with AlarmItem.
        assertEquals("SensorsItem", args(activity)?.getString("MenuItem"))
        Thread.sleep(500)
        Drive.tab(activity, R.id.notifications)
        assertEquals(R.id.blankInspectionFragment, Drive.dest(activity))
        // The inspection tab passes deviceInspection -1 and shows its spinner.
        assertEquals(-1, args(activity)?.getInt("deviceInspection"))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.mSpinner).visibility)
        Thread.sleep(500)
        Drive.tab(activity, R.id.home)
        assertEquals(R.id.blankInfoFragment, Drive.dest(activity))
        Thread.sleep(500)
        // After the pause, the profile change is accepted. The dashboard change that follows at
        // once is refused, so the profile screen stays current.
        nav.selectedItemId = R.id.profile
        nav.selectedItemId = R.id.dashboard // within 500 ms: refused
        AppHost.idle(100)
        assertEquals(R.id.blankMyselfFragment, Drive.dest(activity))
    }

    @Test
    fun j9UpDisconnectsAfterConfirm() {
        val sensor = AppHost.sensor().nearby()
        val activity = AppHost.launch(ClientActivity::class.java).get()
        Drive.connect(activity, sensor)
        // Up from the info screen asks for confirmation; confirming sends 0x62 with param 1 and
        // drops the link.
        up(activity)
        Drive.dialogButton()
        AppHost.idle(600)
        assertTrue(sensor.requests(0x62).any { it.param == 1 })
        assertFalse(sensor.linkUp)
        // The toast names the device, the bottom bar is gone and scan is current again.
        assertEquals(Drive.string(R.string.tips_device_disconnected, sensor.name), Drive.toast())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bottom_nav).visibility)
        assertEquals(R.id.blankScanFragment, Drive.dest(activity))
    }

    @Test
    fun j10BackFromTabDisconnectsThenBackFromScanFinishes() {
        val sensor = AppHost.sensor().nearby()
        val activity = AppHost.launch(ClientActivity::class.java).get()
        Drive.connect(activity, sensor)
        Drive.tab(activity, R.id.dashboard)
        // Back from a tab first asks to disconnect the named device; after the confirm, a second
        // back on the scan screen finishes the activity.
        back(activity)
        assertTrue(Drive.string(R.string.tips_disconnect_peripheral, sensor.name) in Drive.texts(Drive.dialog()!!.window!!.decorView))
        Drive.dialogButton()
        AppHost.idle(600)
        assertEquals(R.id.blankScanFragment, Drive.dest(activity))
        back(activity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun j11VersionMenuShowsToast() {
        val activity = AppHost.launch(ClientActivity::class.java).get()
        // The version menu item answers with a toast.
        Drive.menu(activity, R.id.item_blank_dis)
        assertEquals(Drive.string(R.string.toast_version), Drive.toast())
    }



    /**
     * Arguments of the current back-stack entry, or null when there is no entry.
     */
    private fun args(activity: Activity) = activity.findNavController(R.id.mNavHostFragment).currentBackStackEntry?.arguments

    /** Taps the toolbar's Up arrow. */
    private fun up(activity: Activity) {
        // The Up arrow is the toolbar child ImageButton whose drawable is the navigation icon
        // itself. first throws NoSuchElementException when no such child exists, as when no Up
        // arrow is shown.
        val toolbar = activity.findViewById<Toolbar>(R.id.mToolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .first { it is ImageButton && it.drawable === toolbar.navigationIcon }.performClick()
        // 100 ms lets the navigation or dialog posted by the click take effect.
        AppHost.idle(100)
    }

    /** A hardware back press (down, then up). */
    private fun back(activity: Activity) {
        // The activity acts on a back key release only when it tracked the press, so both events
        // are sent.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        AppHost.idle(100)
    }

    /** Lets real time pass (up to [ms]) while the main looper runs what is due, until [done]. */
    private fun realWait(ms: Long, done: () -> Boolean) {
        // The deadline is wall-clock time. done is checked before each pass, so a condition that
        // is already true returns without idling; on timeout the method returns quietly and the
        // caller's assert reports the failure.
        val end = System.currentTimeMillis() + ms
        // idle(0) runs only what is already due on the main looper.
        while (!done() && System.currentTimeMillis() < end) AppHost.idle(0)
    }

    /** AppHost.launch without the location grant: the user then denies the request. */
    private fun launchDenyingLocation(): ClientActivity {
        val app = RuntimeEnvironment.getApplication()
        // The InitializationProvider is registered under the package name plus .androidx-startup,
        // the authority androidx startup uses, so its initializers run as they do in the app.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        // The Bluetooth permissions are granted but location is not, so the activity has to ask
        // for it.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, ClientActivity::class.java)
        // setup moves the activity through create, start and resume; 100 ms more lets the work it
        // posts run.
        return Robolectric.buildActivity(ClientActivity::class.java, launcher).setup().get().also { AppHost.idle(100) }
    }
}
