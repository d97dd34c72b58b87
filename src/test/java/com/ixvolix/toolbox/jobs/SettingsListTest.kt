/*
 * Drives the settings screens through the launched activity against a sensor from AppHost, and
 * checks three things: the visible row texts, the 0x48 requests the sensor records, and the values
 * it stores. Each test opens the activity on a prepared sensor and acts through Drive and the
 * GatewaySettingsTest helpers. It then compares the list as one flat sequence of label and value
 * texts. Requests are counted only from a size taken just before the action, so the reads made
 * while connecting never count.
 */
package com.ixvolix.toolbox.jobs

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import com.ixvolix.standin.StandInSensor.Companion.i32
import com.ixvolix.standin.StandInSensor.Companion.value
import com.ixvolix.toolbox.AppHost
import com.ixvolix.toolbox.Drive
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.jobs.GatewaySettingsTest.Companion.focus
import com.ixvolix.toolbox.jobs.GatewaySettingsTest.Companion.gateway
import com.ixvolix.toolbox.jobs.GatewaySettingsTest.Companion.hex
import com.ixvolix.toolbox.jobs.GatewaySettingsTest.Companion.open
import com.ixvolix.toolbox.jobs.GatewaySettingsTest.Companion.pick
import com.ixvolix.toolbox.jobs.GatewaySettingsTest.Companion.save
import com.ixvolix.toolbox.jobs.GatewaySettingsTest.Companion.stored
import com.ixvolix.toolbox.jobs.GatewaySettingsTest.Companion.type
import com.ixvolix.toolbox.jobs.GatewaySettingsTest.Companion.up
import com.ixvolix.toolbox.jobs.GatewaySettingsTest.Companion.waitFor
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J16–J22: the settings list, its refresh and sub-lists, saving one setting, the reload, channels, the debug screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class SettingsListTest {
    /**
     * JUnit runs this teardown after every test, even a failing one, so each test starts from what
     * AppHost.end leaves.
     */
    @After
    fun end() = AppHost.end()

    /** An SVT210 with a mode, a group size, MQTT, sampling and one alarm. */
    private fun sensor() = AppHost.sensor().apply {
        // Each setting id maps to a raw value passed through value(). 1883 is turned into a Short,
        // so its value has a different type from the Int entries, and the flags are Booleans. Id
        // 4108 is the group size that the list shows as 4, as the refresh test proves by changing
        // it to 8.
        mapOf<Int, Any>(
            1 to 0, 4100 to 2, 4108 to 4, 8960 to true, 8449 to 0, 8964 to 1883.toShort(),
            32781 to 60000, 33524 to 60000, 33506 to 1
        ).forEach { (id, v) -> settings[id] = value(v) }
    }.nearby()

    /**
     * Flattens the visible list into its texts in order, so each row gives its label and then its
     * value. A row that leads to a sub-list gives an empty string as its value.
     */
    private fun rows(activity: android.app.Activity) = Drive.texts(Drive.list(activity))

    @Test
    fun j16SensorListAndAlarmList() {
        // Rows that open a sub-list, such as MQTT settings, pair with an empty text, while value
        // rows pair with their decoded value.
        val activity = open(sensor())
        assertEquals(listOf("System mode", "Working", "MQTT settings", "", "Working mode", "Time-slot mode",
            "Group size", "4", "Alarm settings", "", "Acquisition settings", "", "Sensor parameters", ""), rows(activity))
        // back from an alarm slot opens the list as "AlarmItem"
        Drive.tapRow(Drive.list(activity), "Alarm settings")
        // Opening a slot from the alarm list and going Up must return to that alarm list, not to
        // the top list.
        Drive.tapRow(Drive.list(activity), "Alarm 1")
        up(activity)
        assertEquals(listOf("Alarm 1", "On", "Alarm period", "1 min"), rows(activity))
    }

    @Test
    fun j16GatewayListShowsCards() {
        // Every gateway card is listed in a fixed order, so adding, removing or reordering any row
        // changes this exact expected list.
        val activity = open(gateway())
        assertEquals(listOf("Working mode", "Grouping", "Main period", "10 Minutes", "Secondary period", "1 Hour",
            "Group size", "4", "Communication delay", "1000", "Modbus", "Enabled", "Modbus mode", "RTU", "Address", "5",
            "WAN mode", "4G", "IP mode", "Static IP", "IP address", "192.168.1.20", "Subnet mask", "255.255.255.0",
            "Gateway", "192.168.1.1", "Primary DNS", "8.8.8.8", "MQTT", "Enabled", "User name", "user", "Password", "pw",
            "Server address", "mqtt.example", "Port", "1883", "NTP", "Enabled", "NTP server", "ntp.example",
            "SSID", "lab", "Password", "secret", "IP mode", "DHCP", "Primary DNS", "1.1.1.1",
            "APN", "cmnet", "User name", "apnuser", "Password", "apnpw", "DNS", "1.1.1.1"), rows(activity))
    }

    @Test
    fun j17PullToRefreshRereads() {
        val sensor = sensor()
        val activity = open(sensor)
        // Changing the stored value after the first read means only a fresh 0x48/1 read can make 8
        // appear.
        sensor.settings[4108] = value(8)
        // Requests before this index belong to the initial connection and are ignored below.
        val before = sensor.requests.size
        val refresh = activity.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
        // autoRefresh starts the pull-to-refresh state and its listener, as a user pull would.
        refresh.autoRefresh()
        // Waits for both the finished refresh and the new value, since either alone could be true
        // too early.
        waitFor { refresh.state == RefreshState.None && "8" in rows(activity) }
        assertTrue(sensor.requests.drop(before).any { it.type == 0x48 && it.param == 1 })
        // windowed(2) proves that 8 sits directly after the Group size label, not merely somewhere
        // in the list.
        assertTrue(rows(activity).windowed(2).contains(listOf("Group size", "8")))
        assertEquals(RefreshState.None, refresh.state)
    }

    @Test
    fun j18NetworkAndAlarmSubLists() {
        val sensor = sensor()
        val activity = open(sensor)
        // Rows whose setting sensor() did not provide display the literal text "null"; only the
        // port and the enabled flag come from the values set above.
        Drive.tapRow(Drive.list(activity), "MQTT settings")
        assertEquals(listOf("APN", "null", "User name", "null", "Password", "null", "DNS", "null",
            "MQTT", "Enabled", "User name", "null", "Password", "null", "Server address", "null", "Port", "1883",
            "IP mode", "DHCP", "Primary DNS", "null"), rows(activity))
        // after a sub-list, Up rereads the settings instead of asking to disconnect
        val before = sensor.requests.size
        // Up from this sub-list must reread the settings and leave no dialog open.
        up(activity)
        assertNull(Drive.dialog())
        assertTrue(sensor.requests.drop(before).any { it.type == 0x48 && it.param == 1 })
        // Back at the top list, the alarm sub-list is still reachable with unchanged values.
        assertEquals("System mode", rows(activity).first())
        Drive.tapRow(Drive.list(activity), "Alarm settings")
        assertEquals(listOf("Alarm 1", "On", "Alarm period", "1 min"), rows(activity))
    }

    @Test
    fun j19SaveOneSetting() {
        val sensor = sensor()
        val activity = open(sensor)
        // The System mode editor offers its choices through a picker on the value field.
        Drive.tapRow(Drive.list(activity), "System mode")
        focus(activity, R.id.mValueEditText)
        pick("Inspection")
        save(activity)
        // The written record is id 1 in two little-endian bytes, length 4, then the value 1 in
        // four bytes: 0100, 0400, 01000000.
        assertEquals("0100040001000000", hex(sensor.requests(0x48).last { it.param == 2 }.body))
        // The sensor keeps the new value, so the reread after the save returns Inspection.
        assertEquals(hex(i32(1)), stored(sensor, 1))
        assertEquals("Saved", Drive.toast())
        up(activity)
        assertEquals(listOf("System mode", "Inspection"), rows(activity).take(2))
    }

    @Test
    fun j20ReloadAfterGatewaySave() {
        val sensor = gateway()
        val activity = open(sensor)
        // The row is found by its value text, which opens the MQTT editor of the gateway.
        Drive.tapRow(Drive.list(activity), "mqtt.example")
        // Clicking the switch turns MQTT off before the save.
        activity.findViewById<View>(R.id.mEnabledSwitch).performClick()
        val before = sensor.requests.size
        save(activity)
        // A save is a 0x48/2 write followed by a 0x48/1 reread, in that order.
        assertEquals(listOf(2, 1), sensor.requests.drop(before).filter { it.type == 0x48 }.map { it.param })
        // The flag with id 8960 is stored as the single byte 00 once switched off, and the reread
        // list then shows it as Disabled.
        assertEquals("00", stored(sensor, 8960))
        up(activity)
        assertTrue(rows(activity).windowed(2).contains(listOf("MQTT", "Disabled")))
    }

    @Test
    fun j21ChannelEnableDialog() {
        // A four-channel model whose enable flags alternate, so channels 1 and 3 start checked.
        val sensor = AppHost.sensor().apply {
            model = "DS140"
            name = "DS140-STANDIN"
            mapOf<Int, Any>(1 to 0, 33134 to true, 33160 to false, 33186 to true, 33212 to false)
                .forEach { (id, v) -> settings[id] = value(v) }
        }.nearby()
        val activity = open(sensor)
        // A long press on the toolbar opens the channel dialog; idle gives it time to appear.
        activity.findViewById<Toolbar>(R.id.mToolbar).performLongClick()
        AppHost.idle(300)
        val dialog = Drive.dialog() as AlertDialog
        assertEquals(listOf("Channel 1", "Channel 2", "Channel 3", "Channel 4"), Drive.texts(dialog.listView))
        // checkedItemPositions marks rows 0 and 2, matching the two true flags.
        assertEquals(listOf(0, 2), (0..3).filter { dialog.listView.checkedItemPositions[it] })
        // Checking channel 2 changes one flag; the others keep their starting state.
        dialog.listView.performItemClick(dialog.listView.getChildAt(1), 1, 1)
        val before = sensor.requests.size
        Drive.dialogButton()
        // Seven seconds of scheduler time pass before the writes are counted.
        AppHost.idle(7000)
        // The count of 0x48/2 writes after the confirm is exact, so any change in how the dialog
        // writes channels shows here.
        assertEquals(16, sensor.requests.drop(before).count { it.type == 0x48 && it.param == 2 })
        // Each flag is stored as one byte: channel 2 now holds 01 beside channels 1 and 3, and
        // channel 4 stays 00.
        assertEquals(listOf("01", "01", "01", "00"), listOf(33134, 33160, 33186, 33212).map { stored(sensor, it) })
        assertNull(Drive.dialog())
        assertTrue(rows(activity).windowed(2).contains(listOf("Channel 2", "On")))
    }

    @Test
    fun j22SettingDebugReadsAndWrites() {
        val sensor = sensor()
        val activity = open(sensor)
        // graph-only destination: nothing in the UI opens it
        activity.findNavController(R.id.mNavHostFragment).navigate(R.id.settingDebugFragment)
        // Gives the navigation to the debug screen time to complete before its fields are used.
        AppHost.idle(300)
        focus(activity, R.id.mSettingText)
        // Choosing GroupSize in the setting selector loads its current value 4.
        pick("GroupSize")
        AppHost.idle(500)
        // drop(1) skips the first text on the screen, leaving the chosen setting's name and value.
        assertEquals(listOf("GroupSize", "4"), Drive.texts(activity).drop(1).take(2))
        type(activity, R.id.mValueEditText, "8")
        val before = sensor.requests.size
        save(activity)
        assertEquals("Saved", Drive.toast())
        // The typed 8 is stored under id 4108 as a four-byte value.
        assertEquals(hex(i32(8)), stored(sensor, 4108))
        // Like the editor screens, the debug save writes first and then rereads.
        assertEquals(listOf(2, 1), sensor.requests.drop(before).filter { it.type == 0x48 }.map { it.param })
    }
}
