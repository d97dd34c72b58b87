/*
 * Robolectric tests of a gateway's child-device list on PeripheralActivity's signal debug screen.
 * A GU100EB StandInSensor with three children is connected, and the screen is opened from the
 * drawer. The toolbar's first menu item then starts and stops a signal scan. The tests check the
 * 0x76 and 0x75 requests, the row order and colours, and that back navigation is blocked while a
 * scan runs.
 */
package com.ixvolix.toolbox.jobs

import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import com.google.android.material.navigation.NavigationView
import com.ixvolix.standin.StandInSensor
import com.ixvolix.toolbox.AppHost
import com.ixvolix.toolbox.Drive
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.module.main.activity.PeripheralActivity
import com.kennyc.view.MultiStateView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A gateway's child devices on PeripheralActivity's signal debug screen (J67–J69). */
@RunWith(RobolectricTestRunner::class)
class GatewayChildrenTest {
    /**
     * Tears down the host after each test, so the connected gateway does not carry over.
     */
    @After
    fun end() = AppHost.end()

    /**
     * JUnit builds a new instance per test, so each test gets its own sensor and child list.
     */
    private val sensor = AppHost.sensor().apply {
        model = "GU100EB"
        name = "GU100EB-STANDIN"
        // The three children's values, -50, -70 and -90, land in three different colour bands in
        // the scan test.
        children += StandInSensor.Child("11:22:33:44:55:66", value = -50)
        children += StandInSensor.Child("AA:BB:CC:DD:EE:01", value = -70)
        children += StandInSensor.Child("0A:0B:0C:0D:0E:0F", value = -90)
    }

    /** Connects the gateway and opens its signal debug screen from the drawer. */
    private fun signalDebug(): PeripheralActivity {
        sensor.nearby()
        val a = AppHost.launch(PeripheralActivity::class.java).get()
        Drive.connect(a, sensor)
        // Opens the screen through the drawer's menu action rather than the drawer UI, then idles
        // so the child list loads.
        a.findViewById<NavigationView>(R.id.mNavigationView).menu.performIdentifierAction(R.id.mSignalDebugFragment, 0)
        AppHost.idle(300)
        return a
    }

    /** Taps the screen's start/stop item in the toolbar and returns its title afterwards. */
    private fun scanItem(a: PeripheralActivity): String {
        // The cast to MenuBuilder exposes performItemAction on the toolbar menu.
        val menu = a.findViewById<Toolbar>(R.id.mToolbar).menu as MenuBuilder
        menu.performItemAction(menu.getItem(0), 0)
        AppHost.idle(100)
        // The title is read after the action, so it shows the state the tap switched to.
        return menu.getItem(0).title.toString()
    }


    @Test
    fun j67ChildListShowsOneCardPerMac() {
        val a = signalDebug()
        assertEquals(R.id.mSignalDebugFragment, Drive.dest(a))
        // Opening the screen sends exactly one 0x76 request. The filter ignores other request
        // types.
        assertEquals(listOf(0x76), sensor.requests.map { it.type }.filter { it == 0x76 })
        assertEquals(MultiStateView.ViewState.CONTENT, a.findViewById<MultiStateView>(R.id.mMultipleStatusView).viewState)
        // Rows appear in reverse of the order the children were added, with the MAC colons
        // removed.
        assertEquals(listOf("0A0B0C0D0E0F", "AABBCCDDEE01", "112233445566"), Drive.texts(Drive.list(a)))
    }

    @Test
    fun j68SignalScanFillsEachRowWithColouredDb() {
        val a = signalDebug()
        assertEquals("Stop", scanItem(a))
        // The scan-start toast text comes straight from the app, as it stands.
        assertEquals("设备扫描开始", Drive.toast())
        // Gives the scan time to fill each row's current signal.
        AppHost.idle(1500)
        val list = Drive.list(a)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        val current = rows.associate { row ->
            Drive.texts(row).first() to row.findViewById<TextView>(R.id.mCurrentSignal).let { it.text.toString() to it.currentTextColor }
        }
        // Weaker values get warning colours: -90 is danger, -70 warn, -50 health.
        assertEquals(mapOf(
            "0A0B0C0D0E0F" to ("-90dB" to a.getColor(R.color.colorDanger)),
            "AABBCCDDEE01" to ("-70dB" to a.getColor(R.color.colorWarn)),
            "112233445566" to ("-50dB" to a.getColor(R.color.colorHealth))
        ), current)
        assertEquals("Start", scanItem(a))
        // Each toggle sends one 0x75 request: param 0 for the first, 1 for the second.
        assertEquals(listOf(0, 1), sensor.requests(0x75).map { it.param })
    }

    @Test
    fun j69BackIsHeldWhileScanning() {
        val a = signalDebug()
        // Starts a scan, so the back press below is held.
        scanItem(a)
        a.onBackPressed()
        AppHost.idle(100)
        assertTrue("Stop the scan before leaving" in Drive.texts(Drive.dialog()!!.window!!.decorView))
        Drive.dialogButton()
        // Dismissing the warning leaves the screen in place.
        assertEquals(R.id.mSignalDebugFragment, Drive.dest(a))
        // The second tap stops the scan, so back is allowed.
        scanItem(a)
        a.onBackPressed()
        AppHost.idle(300)
        assertEquals(R.id.client_navigation, Drive.dest(a))
        // Back lands on the client navigation, whose info card shows the battery voltage label.
        assertTrue(Drive.texts(a).toString(), "Battery voltage" in Drive.texts(a))
    }
}
