/*
 * Robolectric tests of the gateway cards in ClientActivity's settings list and the edit screens
 * behind them. The companion builds a GU100EB StandInSensor seeded with every setting id the cards
 * read, and opens the settings tab once the connect toast appears. It also offers input helpers
 * and hex helpers that compare stored setting bytes. Each test opens a card, edits fields through
 * popups or text, saves, and asserts the bytes the sensor stored under each id.
 */
package com.ixvolix.toolbox.jobs

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import com.google.android.material.textfield.TextInputLayout
import com.ixvolix.standin.StandInSensor
import com.ixvolix.standin.StandInSensor.Companion.i32
import com.ixvolix.standin.StandInSensor.Companion.value
import com.ixvolix.toolbox.AppHost
import com.ixvolix.toolbox.Drive
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.module.main.activity.ClientActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J23–J30: the gateway cards of the settings list and their edit screens, each saving 0x48/2 records. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class GatewaySettingsTest {
    /**
     * Resets the host after each test, so settings one test saved never reach the next.
     */
    @After
    fun end() = AppHost.end()

    companion object {
        /** A GU100EB stand-in holding every setting the seven gateway cards read. */
        fun gateway(): StandInSensor = AppHost.sensor().apply {
            model = "GU100EB"
            name = "GU100EB-STANDIN"
            // Each value goes through value(), which turns it into the bytes stored under its id.
            // The Kotlin type chosen, such as Short or Byte, sets how many bytes are stored.
            mapOf<Int, Any>(
                1 to 0, 4100 to 1, 4106 to 600000, 4134 to 3600000, 4108 to 4, 4104 to 1000, 8455 to 1,
                8449 to 1, 8450 to "192.168.1.20", 8451 to "255.255.255.0", 8452 to "192.168.1.1", 8453 to "8.8.8.8",
                8456 to 0, 8457 to "10.0.0.2", 8458 to "255.0.0.0", 8459 to "10.0.0.1", 8460 to "1.1.1.1",
                8960 to true, 8963 to "mqtt.example", 8964 to 1883.toShort(), 8965 to "user", 8966 to "pw",
                9728 to true, 9729 to "ntp.example", 8705 to "lab", 8706 to "secret",
                6 to true, 7 to 1.toByte(), 8 to 5.toByte(), 8462 to "cmnet", 8463 to "apnuser", 8464 to "apnpw"
            ).forEach { (id, v) -> settings[id] = value(v) }
        }.nearby()

        /** Connects, lets the handshake finish (its toast included) and opens the settings tab. */
        fun open(sensor: StandInSensor): Activity {
            val activity = AppHost.launch(ClientActivity::class.java).get()
            Drive.connect(activity, sensor)
            // Waits for the connect toast so the handshake is done. Otherwise that toast could be
            // the one later Drive.toast checks read.
            waitFor { Drive.toast() == "Device connected" }
            Drive.tab(activity, R.id.dashboard)
            return activity
        }

        /** Idles until [done] holds, at most [ms]. */
        fun waitFor(ms: Long = 8000, done: () -> Boolean) {
            var left = ms
            while (!done() && left > 0) {
                AppHost.idle(100)
                left -= 100
            }
        }

        /** Picks [text] in the bottom-list popup shown. */
        fun pick(text: String) {
            val list = Drive.dialog()!!.findViewById<LinearLayout>(android.R.id.list)
            (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text == text }.performClick()
            AppHost.idle(300)
        }

        /** Focuses a picker field: its popup opens. */
        fun focus(activity: Activity, id: Int) {
            // These pickers open their popup on focus, not on click.
            activity.findViewById<View>(id).requestFocus()
            AppHost.idle(300)
        }

        fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

        fun save(activity: Activity) {
            activity.findViewById<View>(R.id.mSaveButton).performClick()
            // The 3000 ms idle covers the save round trip and its toast.
            AppHost.idle(3000)
        }

        /** The toolbar's Up button. */
        fun up(activity: Activity) {
            val toolbar = activity.findViewById<Toolbar>(R.id.mToolbar)
            (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
            AppHost.idle(1000)
        }

        // Formats each byte as two uppercase hex digits. A negative byte still gives two digits,
        // e.g. -77 gives B3. Null input gives null.
        fun hex(b: ByteArray?) = b?.joinToString("") { "%02X".format(it) }

        // Null when the sensor holds nothing under id.
        fun stored(sensor: StandInSensor, id: Int) = hex(sensor.settings[id])

        // toByteArray uses UTF-8, so non-ASCII text such as an umlaut takes two bytes.
        fun text(s: String) = hex(s.toByteArray())

    }

    @Test
    fun j23CardsOpenTheirEditScreens() {
        val activity = open(gateway())
        // card text -> its edit screen, which shows a value the card carried over
        listOf(
            Triple("Grouping", R.id.gatewaySystemFragment2, "10 Minutes"), Triple("Modbus mode", R.id.gatewayModbusEditFragment, "RTU"),
            Triple("192.168.1.20", R.id.gatewayIpEditFragment2, "255.255.255.0"), Triple("mqtt.example", R.id.gatewayMqttEditFragment, "1883"),
            Triple("ntp.example", R.id.gatewayNtpEditFragment, "ntp.example"), Triple("secret", R.id.gatewayWifiFragment, "lab"),
            Triple("apnuser", R.id.gatewayApnEditFragment, "cmnet")
        ).forEach { (card, screen, shown) ->
            Drive.tapRow(Drive.list(activity), card)
            // The card text doubles as the failure message, naming the card that failed.
            assertEquals(card, screen, Drive.dest(activity))
            assertTrue(card, shown in Drive.texts(activity))
            up(activity)
            // Every edit screen must return to the settings list.
            assertEquals(R.id.blankSettingsFragment, Drive.dest(activity))
        }
        // back from each screen lists every card once
        assertEquals(1, Drive.texts(Drive.list(activity)).count { it == "APN" })
        assertEquals(1, Drive.texts(Drive.list(activity)).count { it == "WAN mode" })
    }

    @Test
    fun j24IpDhcpHidesStaticFieldsAndSaves() {
        val sensor = gateway()
        val activity = open(sensor)
        Drive.tapRow(Drive.list(activity), "192.168.1.20")
        focus(activity, R.id.mModeEditText)
        pick("DHCP")
        assertEquals(View.GONE, activity.findViewById<View>(R.id.mAddressEditText).visibility)
        save(activity)
        assertEquals("Saved", Drive.toast())
        assertEquals("00", stored(sensor, 8449))
        assertEquals(text("192.168.1.20"), stored(sensor, 8450))
        assertEquals(text("8.8.8.8"), stored(sensor, 8453))
        up(activity)
        // windowed(2) checks that the IP mode label is immediately followed by DHCP.
        assertTrue(Drive.texts(Drive.list(activity)).windowed(2).contains(listOf("IP mode", "DHCP")))
    }

    @Test
    fun j25ModbusNeedsAnAddress() {
        val sensor = gateway()
        val activity = open(sensor)
        Drive.tapRow(Drive.list(activity), "Modbus mode")
        type(activity, R.id.mAddressEditText, "")
        val before = sensor.requests.size
        save(activity)
        // With an empty address, the save stops at field validation: no request is sent and no
        // dialog opens.
        assertEquals("Enter the Modbus address", activity.findViewById<TextInputLayout>(R.id.addressInputLayout).error)
        assertEquals(before, sensor.requests.size)
        assertNull(Drive.dialog())
        type(activity, R.id.mAddressEditText, "7")
        focus(activity, R.id.mModeEditText)
        pick("TCP")
        save(activity)
        // Ids 6, 7 and 8 receive the bytes 01, 02 (TCP) and 07 (the address).
        assertEquals(listOf("01", "02", "07"), listOf(6, 7, 8).map { stored(sensor, it) })
    }

    @Test
    fun j26MqttSavesItsFields() {
        val sensor = gateway()
        val activity = open(sensor)
        Drive.tapRow(Drive.list(activity), "mqtt.example")
        activity.findViewById<View>(R.id.mEnabledSwitch).performClick()
        // Turning the switch off disables the port field; the second click turns it back on before
        // editing.
        assertFalse(activity.findViewById<View>(R.id.mPortEditText).isEnabled)
        activity.findViewById<View>(R.id.mEnabledSwitch).performClick()
        type(activity, R.id.mPortEditText, "8883")
        type(activity, R.id.mNameEditText, "Jörg")
        save(activity)
        assertEquals("Saved", Drive.toast())
        // Port 8883 is 0x22B3, stored as a little-endian short: bytes B3 22, so "B322".
        assertEquals(listOf("01", "B322", text("Jörg"), text("mqtt.example"), text("pw")),
            listOf(8960, 8964, 8965, 8963, 8966).map { stored(sensor, it) })
    }

    @Test
    fun j27NtpNeedsAnAddress() {
        val sensor = gateway()
        val activity = open(sensor)
        Drive.tapRow(Drive.list(activity), "ntp.example")
        type(activity, R.id.mValueEditText, "")
        val before = sensor.requests.size
        save(activity)
        assertEquals("Enter the NTP server address", activity.findViewById<TextInputLayout>(R.id.addressInputLayout).error)
        assertEquals(before, sensor.requests.size)
        assertNull(Drive.dialog())
        type(activity, R.id.mValueEditText, "pool.example")
        save(activity)
        assertEquals(listOf("01", text("pool.example")), listOf(9728, 9729).map { stored(sensor, it) })
    }

    @Test
    fun j28ApnSavesItsFields() {
        val sensor = gateway()
        val activity = open(sensor)
        Drive.tapRow(Drive.list(activity), "cmnet")
        type(activity, R.id.mNameEditText, "bob")
        save(activity)
        assertEquals("Saved", Drive.toast())
        assertEquals(listOf(text("1.1.1.1"), text("cmnet"), text("bob"), text("apnpw")),
            listOf(8460, 8462, 8463, 8464).map { stored(sensor, it) })
    }

    @Test
    fun j29SystemSchedule() {
        val sensor = gateway()
        val activity = open(sensor)
        Drive.tapRow(Drive.list(activity), "Grouping")
        // The group-size picker sits on the field with this id; its popup title shows which
        // setting it sets.
        focus(activity, R.id.mPrimaryDNSEditText)
        assertEquals("Group size", Drive.dialog()!!.findViewById<TextView>(android.R.id.title).text.toString())
        pick("8")
        focus(activity, R.id.mModeEditText)
        pick("Time-slot")
        focus(activity, R.id.mAddressEditText)
        pick("15 Minutes")
        focus(activity, R.id.mSubnetMaskEditText)
        pick("3 Hours")
        save(activity)
        assertEquals("Saved", Drive.toast())
        // Picked durations are stored as milliseconds in 32-bit values: 15 minutes gives 900000
        // and 3 hours gives 10800000. 4104 keeps its seeded 1000.
        assertEquals(listOf("02", hex(i32(900000)), hex(i32(10800000)), "08", hex(i32(1000))),
            listOf(4100, 4106, 4134, 4108, 4104).map { stored(sensor, it) })
    }

    @Test
    fun j30WifiSavesItsFields() {
        val sensor = gateway()
        val activity = open(sensor)
        Drive.tapRow(Drive.list(activity), "secret")
        type(activity, R.id.mMode1EditText, "office")
        save(activity)
        assertEquals("Saved", Drive.toast())
        // Only the name changes. The password and the network fields are written back as they were
        // seeded.
        assertEquals(listOf(text("office"), text("secret"), "00", text("10.0.0.2"), text("1.1.1.1")),
            listOf(8705, 8706, 8456, 8457, 8460).map { stored(sensor, it) })
    }
}
