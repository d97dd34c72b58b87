/*
 * Robolectric tests of the device info card that ClientActivity shows once connected to a
 * StandInSensor. Each test follows the same order: make the sensor nearby, launch the activity,
 * connect it through Drive, then read back on-screen texts, toasts, dialogs, the clipboard or the
 * requests the sensor recorded. The checks cover the shown vendor name and status values,
 * rejecting an unknown model, copying the MAC, and the pull-to-refresh path. AppHost.end after
 * each test tears down the shared host state.
 */
package com.ixvolix.toolbox.jobs

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.navigation.findNavController
import com.ixvolix.toolbox.AppHost
import com.ixvolix.toolbox.Drive
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.module.main.activity.ClientActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J12–J15: the info card after connecting, an unknown model, copying the MAC, pull to refresh. */
@RunWith(RobolectricTestRunner::class)
class DeviceInfoTest {
    /**
     * Runs after every test so that no sensor, activity or link carries over into the next test.
     */
    @After
    fun end() = AppHost.end()

    @Test
    fun j12InfoCardShowsNeutralNameAndStatus() {
        // The sensor reports its own manufactureName, yet the assertion below expects the neutral
        // vendor name, so the card must not echo what the sensor sends. Voltage 3550 and signal 3
        // must show up as plain text.
        val sensor = AppHost.sensor().apply { manufactureName = "HRWE Ltd"; batteryVoltage = 3550; signalLevel = 3 }.nearby()
        val activity = AppHost.launch(ClientActivity::class.java).get()
        Drive.connect(activity, sensor)
        val shown = Drive.texts(activity)
        // The whole text list goes in the failure message, so a miss shows everything that was on
        // screen.
        assertTrue(shown.toString(), listOf(Drive.string(R.string.peripheral_mode_name8), "SVT210", "Example Instruments",
            sensor.mac, "3550", "3").all { it in shown })
        // Connecting also stores the recognised model in the persistent Settings.Peripheral.
        assertEquals("SVT210", Settings.Peripheral.model)
    }

    @Test
    fun j13UnknownModelDisconnectsBackToScan() {
        // Neither the model nor the name is recognised, so the app refuses the device after the
        // handshake.
        val sensor = AppHost.sensor().apply { model = "XYZ100"; name = "XYZ100-STANDIN" }.nearby()
        val activity = AppHost.launch(ClientActivity::class.java).get()
        Drive.connect(activity, sensor)
        // The dialog's message has the unknown model formatted into it. Drive.dialog() must be
        // non-null here, or the !! throws and the test fails.
        assertTrue(Drive.string(R.string.tips_peripheral_connect_device, "XYZ100") in Drive.texts(Drive.dialog()!!.window!!.decorView))
        Drive.dialogButton()
        assertEquals(Drive.string(R.string.tips_device_disconnected, sensor.name), Drive.toast())
        // Gives the disconnect and the navigation back to scanning time to finish before the link
        // and destination are checked.
        AppHost.idle(600)
        assertFalse(sensor.linkUp)
        assertEquals(R.id.blankScanFragment, activity.findNavController(R.id.mNavHostFragment).currentDestination?.id)
    }

    @Test
    fun j14LongPressMacCopiesIt() {
        val sensor = AppHost.sensor().nearby()
        val activity = AppHost.launch(ClientActivity::class.java).get()
        Drive.connect(activity, sensor)
        // A long click on the MAC row, not a tap, triggers the copy.
        activity.findViewById<View>(R.id.mac_item).performLongClick()
        // Lets the clipboard write and the toast post before they are read.
        AppHost.idle(100)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(sensor.mac, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(Drive.string(R.string.tips_bluetooth_copy), Drive.toast())
    }

    @Test
    fun j15PullRefreshesInfo() {
        val sensor = AppHost.sensor().nearby()
        val activity = AppHost.launch(ClientActivity::class.java).get()
        Drive.connect(activity, sensor)
        // Changes the reported voltage after the first read, so only a fresh read can show 3105.
        sensor.batteryVoltage = 3105
        val refresh = activity.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
        refresh.autoRefresh()
        // autoRefresh runs its animation and request asynchronously; 1000 ms covers both the
        // request round trip and the header closing.
        AppHost.idle(1000)
        // One 0x45 request from the connect plus one from the pull gives exactly two.
        assertEquals(2, sensor.requests(0x45).size)
        // State None means the header finished refreshing and closed, not that it is stuck.
        assertEquals(RefreshState.None, refresh.state)
        val shown = Drive.texts(activity)
        assertTrue(shown.toString(), sensor.mac in shown && "3105" in shown && "3600" !in shown)
    }

    @Test
    fun j15PullKeepsTheModelItsProductIdGives() {
        // The model string and the productId disagree. The card shows the model that productId
        // 70300 maps to, DC110H, not the reported DC110.
        val sensor = AppHost.sensor().apply { model = "DC110"; productId = 70300 }.nearby()
        val activity = AppHost.launch(ClientActivity::class.java).get()
        Drive.connect(activity, sensor)
        assertTrue(Drive.texts(activity).toString(), Drive.texts(activity).any { "DC110H" in it })
        activity.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).autoRefresh()
        AppHost.idle(1000)
        // A refresh must not replace the productId-derived model with the raw model string.
        assertTrue(Drive.texts(activity).toString(), Drive.texts(activity).any { "DC110H" in it })
    }

}
