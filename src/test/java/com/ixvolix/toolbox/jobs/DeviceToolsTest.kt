/*
 * Robolectric tests of the device tools on ClientActivity's profile tab, each run against a
 * StandInSensor. The profile helper connects the sensor and opens the tab; tap and pick then drive
 * views and list dialogs, idling AppHost so queued work runs. Each test checks the requests the
 * sensor recorded by type, and decodes their little-endian bodies through le, along with the
 * toasts, dialogs or navigation that follow. Restart, factory reset, clearing channel data, time
 * sync, LoRa reconnect, calibration and 4G info are covered.
 */
package com.ixvolix.toolbox.jobs

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import com.google.android.material.textfield.TextInputLayout
import com.ixvolix.standin.StandInSensor
import com.ixvolix.toolbox.AppHost
import com.ixvolix.toolbox.Drive
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.module.main.activity.ClientActivity
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** J53–J61: the profile tab's device tools, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class DeviceToolsTest {
    /**
     * Clears the host after each test so one test's connected sensor does not leak into the next.
     */
    @After
    fun end() = AppHost.end()

    /** Starts the app, connects [sensor] and opens the profile tab. */
    private fun profile(sensor: StandInSensor): ClientActivity {
        // The sensor must be nearby before the launch so the connect flow can find it.
        sensor.nearby()
        val activity = AppHost.launch(ClientActivity::class.java).get()
        Drive.connect(activity, sensor)
        Drive.tab(activity, R.id.profile)
        return activity
    }

    /**
     * Clicks the view, then idles for ms (default 200) so the click's requests and UI updates
     * settle before assertions.
     */
    private fun tap(activity: ClientActivity, id: Int, ms: Long = 200) {
        activity.findViewById<View>(id).performClick()
        AppHost.idle(ms)
    }

    /** Taps the row [which] of the list dialog shown. */
    private fun pick(which: Int) {
        // Drive.dialog() must be an AlertDialog with a list, or the cast throws.
        val list = (Drive.dialog() as AlertDialog).listView
        // performItemClick needs a row view. One is built from the adapter with no convertView, so
        // this works even when the list has not laid out its children.
        list.performItemClick(list.adapter.getView(which, null, list), which, which.toLong())
        AppHost.idle(200)
    }



    /**
     * Reads advance the buffer's position, so successive int, float and int calls consume
     * consecutive fields in order.
     */
    private fun le(body: ByteArray) = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN)

    @Test
    fun restartDropsTheLinkAndOffersReconnect() {
        val sensor = AppHost.sensor()
        val activity = profile(sensor)
        tap(activity, R.id.item_restart)
        Drive.dialogButton()
        AppHost.idle(1000)
        // Exactly one 0x49 request is sent after the confirmation; the extra idle covers the link
        // drop.
        assertEquals(1, sensor.requests(0x49).size)
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.tips_restart_success)))
        // After a restart the dialog offers a reconnect button rather than leaving silently.
        assertTrue(Drive.dialogTexts().toString(), activity.getString(R.string.tips_button_reconnect) in Drive.dialogTexts())
    }

    @Test
    fun factoryResetRestoresAndReloadsSettings() {
        val sensor = AppHost.sensor()
        val activity = profile(sensor)
        tap(activity, R.id.item_reset)
        Drive.dialogButton()
        AppHost.idle(1000)
        // the reset, then the settings reload it triggers
        assertEquals(listOf(5, 1), sensor.requests(0x48).drop(1).map { it.param })
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.tips_toast_reset_success)))
    }

    @Test
    fun clearSensorDataOfOneDsChannel() {
        val sensor = AppHost.sensor().apply { model = "DS140"; name = "DS140-STANDIN" }
        val activity = profile(sensor)
        tap(activity, R.id.item_reset_data)
        // A DS140 lists four channels to clear.
        assertEquals(4, (Drive.dialog() as AlertDialog).listView.adapter.count)
        pick(1)
        // Row 1 is zero-based, so the param sent is channel 2. The toast below uses the same
        // number.
        assertEquals(listOf(2), sensor.requests(0x64).map { it.param })
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.operation_channel) + "2 " + activity.getString(R.string.tips_clear_sensor_data_success)))
    }

    @Test
    fun timeSyncSendsTheClock() {
        // A DC110H model exposes the time item.
        val sensor = AppHost.sensor().apply { model = "DC110H"; name = "DC110H-STANDIN" }
        val activity = profile(sensor)
        tap(activity, R.id.item_time, 500)
        val sent = sensor.requests(0x79).single()
        // The body's first four bytes are read as an unsigned 32-bit little-endian count of
        // seconds, via the 0xFFFFFFFF mask. It must be within 5 seconds of the test's own clock.
        assertEquals(System.currentTimeMillis() / 1000.0, le(sent.body).int.toLong().and(0xFFFFFFFFL).toDouble(), 5.0)
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.tips_clear_sensor_time_success)))
    }

    @Test
    fun loraReconnect() {
        // This productId makes the profile offer the LoRa item.
        val sensor = AppHost.sensor().apply { productId = 80811 }
        val activity = profile(sensor)
        tap(activity, R.id.item_lora, 500)
        assertEquals(1, sensor.requests(0x43).size)
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.tips_lora_success)))
    }

    @Test
    fun chooseSpeedCalibrationOnY() {
        val sensor = AppHost.sensor()
        val activity = profile(sensor)
        tap(activity, R.id.item_calbration)
        // Two list dialogs follow in turn, the quantity first and the axis second; row 1 is picked
        // in each.
        pick(1) // speed
        pick(1) // Y
        Drive.dialogButton()
        AppHost.idle(300)
        assertEquals(R.id.calibrationFragment, Drive.dest(activity))
        // The calibration screen labels its input after the chosen quantity, so the hint proves
        // the pick reached the fragment.
        val label = activity.findViewById<TextInputLayout>(R.id.calibrationInputLayout).hint.toString()
        assertEquals(activity.getString(R.string.operation_calibration_speed), label)
    }

    @Test
    fun calibrateShowsProgressAndResult() {
        // A 1000 ms interval sets the sensor's pace, so the 4000 ms idle below leaves room for the
        // whole calibration.
        val sensor = AppHost.sensor().apply { model = "DS140"; name = "DS140-STANDIN"; interval = 1000 }
        val activity = profile(sensor)
        tap(activity, R.id.item_calbration)
        // A DS140 asks only for the channel; row 2 is channel 3.
        pick(2) // channel 3
        activity.findViewById<EditText>(R.id.mCalibrationEditText).setText("12.5")
        tap(activity, R.id.mStartButton, 300)
        // Right after start, the only dialog text is the wait message.
        assertEquals(listOf(activity.getString(R.string.tips_calibration_wait)), Drive.dialogTexts())
        AppHost.idle(4000)
        val body = le(sensor.requests(0x63).single().body)
        // listOf evaluates its arguments left to right, so the body decodes as a leading int
        // 0x40020000, the entered 12.5 as a float, then channel 3.
        assertEquals(listOf(0x40020000, 12.5f, 3), listOf(body.int, body.float, body.int))
        val channel = activity.getString(R.string.setting_preload_channel) + "3"
        assertTrue(ShadowToast.showedToast(channel + activity.getString(R.string.tips_calibration_step_complete)))
        assertTrue(ShadowToast.showedToast(channel + activity.getString(R.string.tips_calibration_complete)))
    }

    @Test
    fun sptPressureZeroCalibration() {
        // An SPT100 goes straight to its own calibration screen, with no channel or axis dialog.
        val sensor = AppHost.sensor().apply { model = "SPT100"; name = "SPT100-STANDIN"; interval = 200 }
        val activity = profile(sensor)
        tap(activity, R.id.item_calbration)
        assertEquals(R.id.blankCalbrationFragment, Drive.dest(activity))
        assertEquals(activity.getString(R.string.operation_calibration_pressure_coefficient),
            activity.findViewById<TextView>(R.id.mCalibrationEditText).hint.toString())
        tap(activity, R.id.mZeroButton)
        Drive.dialogButton()
        AppHost.idle(1200)
        val body = le(sensor.requests(0x63).single().body)
        // A zero calibration sends the int 0x01410000 followed by a float 0.
        assertEquals(0x01410000, body.int)
        assertEquals(0f, body.float)
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.tips_calibration_complete)))
    }

    @Test
    fun fourGInfoFillsTheCard() {
        // The ICC, IMSI and IME values are copied verbatim into the 4G card's three fields.
        val sensor = AppHost.sensor().apply { productId = 80909; icc = "8986001234"; ims = "460001234"; ime = "86123456" }
        val activity = profile(sensor)
        // The longer idle covers the 0x42 round trip before the card is read.
        tap(activity, R.id.item_cat, 1200)
        assertEquals(1, sensor.requests(0x42).size)
        assertEquals("8986001234", activity.findViewById<TextView>(R.id.data_iccd).text.toString())
        assertEquals("460001234", activity.findViewById<TextView>(R.id.data_imsi).text.toString())
        assertEquals("86123456", activity.findViewById<TextView>(R.id.data_imei).text.toString())
    }
}
