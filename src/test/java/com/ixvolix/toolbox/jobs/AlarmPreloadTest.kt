package com.ixvolix.toolbox.jobs

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.ixvolix.standin.StandInSensor
import com.ixvolix.toolbox.AppHost
import com.ixvolix.toolbox.Drive
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.module.main.activity.ClientActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J31–J35: alarm slot, actions mask and alarm field; preload channel and field. */
@RunWith(RobolectricTestRunner::class)
class AlarmPreloadTest {
    @After
    fun end() = AppHost.end()

    /** Connects to a stand-in [model] holding [settings] (id to value) and opens the dashboard tab. */
    private fun dashboard(model: String, vararg settings: Pair<Int, Any>): Pair<StandInSensor, ClientActivity> {
        val sensor = AppHost.sensor().apply {
            this.model = model
            name = "$model-STANDIN"
            settings.forEach { (id, v) -> this.settings[id] = StandInSensor.value(v) }
        }.nearby()
        val activity = AppHost.launch(ClientActivity::class.java).get()
        Drive.connect(activity, sensor)
        // Waits while a dialog is up, at most 30 polls of 100 ms (3 s); once no dialog remains the
        // leftover iterations do nothing, so the tab switch runs after the connect dialog is gone.
        repeat(30) { if (Drive.dialog() != null) AppHost.idle(100) }
        Drive.tab(activity, R.id.dashboard)
        return sensor to activity
    }

    /** The alarm view (row "Alarm settings"), then the slot "Alarm 1". */
    private fun firstAlarm(a: ClientActivity) {
        Drive.tapRow(Drive.list(a), a.getString(R.string.sensor_group_config3))
        Drive.tapRow(Drive.list(a), a.getString(R.string.setting_alarm_first))
    }

    private fun shown(a: ClientActivity) = Drive.texts(Drive.list(a))

    /** Taps the value field (its picker opens on focus) and picks row [i] of the bottom list. */
    private fun pick(a: ClientActivity, i: Int) {
        // The picker opens on focus, not on a click, and Drive.dialog()!! throws a
        // NullPointerException if it did not open; row i counts from zero in the dialog's list.
        a.findViewById<EditText>(R.id.mValueEditText).requestFocus()
        AppHost.idle(200)
        Drive.dialog()!!.findViewById<LinearLayout>(android.R.id.list).getChildAt(i).performClick()
        AppHost.idle(200)
    }

    private fun save(a: ClientActivity) {
        a.findViewById<View>(R.id.mSaveButton).performClick()
        AppHost.idle(1500)
    }

    /**
     * A filled alarm slot shared by the alarm tests: 33507's 1 is the actions mask rewritten in
     * alarmActionsMaskIsSaved, and 33508's 2.5f is the threshold listed as "2.5"; the alarm type
     * 33506 is given by each test.
     */
    private val alarm = arrayOf(33524 to 60000, 33504 to 3, 33505 to 2, 33507 to 1, 33508 to 2.5f)

    @Test
    fun alarmSlotOfTypeNoneShowsOnlyItsType() {
        // Type 0 hides the slot's other rows, so only the type row and its value "None" are
        // listed, and the bar title stays the generic setting title.
        val (_, a) = dashboard("SVT210", 33506 to 0, *alarm)
        firstAlarm(a)
        assertEquals(listOf(a.getString(R.string.setting_alarm_type), "None"), shown(a))
        assertEquals(a.getString(R.string.setting), a.supportActionBar!!.title)
    }

    @Test
    fun alarmActionsMaskIsSaved() {
        val (sensor, a) = dashboard("SA210", 33506 to 0x51, *alarm)
        firstAlarm(a)
        assertEquals(listOf("Alarm type", "Angle above threshold", "Operator", "Greater than", "Threshold", "2.5",
            "Alarm level", "Medium", "Alarm actions", "LED alarm"), shown(a))
        Drive.tapRow(Drive.list(a), a.getString(R.string.setting_alarm_actions))
        val list = (Drive.dialog() as AlertDialog).listView
        // With 33507 at 1 only the second action is checked; clicking it unchecks it, so the
        // confirmed mask is 0 and the actions row then reads "None".
        assertEquals(listOf(false, true), (0 until list.count).map { list.isItemChecked(it) })
        list.performItemClick(list.getChildAt(1), 1, 1)
        Drive.dialogButton(android.R.id.button1)
        AppHost.idle(1500)
        assertArrayEquals(StandInSensor.value(0), sensor.settings[33507])
        assertEquals("None", shown(a).last())
    }

    @Test
    fun alarmTypeIsPickedAndSaved() {
        val (sensor, a) = dashboard("SVT210", 33506 to 0x21, *alarm)
        firstAlarm(a)
        Drive.tapRow(Drive.list(a), a.getString(R.string.setting_alarm_type))
        assertEquals("Temperature above threshold", a.findViewById<EditText>(R.id.mValueEditText).text.toString())
        // Row 2 of the type picker replaces the stored 0x21, so the save writes 0x31.
        pick(a, 2)
        save(a)
        assertEquals("Saved", Drive.toast())
        assertArrayEquals(StandInSensor.value(0x31), sensor.settings[33506])
    }

    /** Opens the alarm type of a [model] alarm set to [type] and saves it without a pick. */
    private fun typeSavedUnpicked(model: String, type: Int) {
        val (sensor, a) = dashboard(model, 33506 to type, *alarm)
        firstAlarm(a)
        Drive.tapRow(Drive.list(a), a.getString(R.string.setting_alarm_type))
        save(a)
        // Saving without a pick writes the stored type back byte for byte, so values such as 0x54
        // or 0x32 are kept as they are.
        assertArrayEquals(StandInSensor.value(type), sensor.settings[33506])
    }

    @Test
    fun saAlarmTypeSavedUnpickedKeepsItsValue() = typeSavedUnpicked("SA210", 0x54)

    @Test
    fun svtAlarmTypeSavedUnpickedKeepsItsValue() = typeSavedUnpicked("SVT210", 0x32)

    @Test
    fun alarmThresholdLeftEmptyIsNotSent() {
        val (sensor, a) = dashboard("SVT210", 33506 to 0x21, *alarm)
        firstAlarm(a)
        Drive.tapRow(Drive.list(a), a.getString(R.string.setting_alarm_threshold))
        a.findViewById<EditText>(R.id.mValueEditText).setText("")
        save(a)
        assertEquals(a.getString(R.string.head_title_input), Drive.toast())
        assertEquals(emptyList<StandInSensor.Request>(), sensor.requests(0x48).filter { it.param == 2 })
    }

    @Test
    fun preloadChannelShowsItsRows() {
        // Each float is shown with its unit: 3.5f as "3.5 m/s", 30f as "30.0 d" and 7.5f as "7.5
        // d".
        val (_, a) = dashboard("DC140", 33134 to true, 33088 to 3.5f, 33130 to 30f, 33131 to 7.5f)
        Drive.tapRow(Drive.list(a), a.getString(R.string.operation_channel_1))
        assertEquals(listOf("Channel enabled", "Enabled", "Sound velocity", "3.5 m/s",
            "Short-term rate period", "30.0 d", "Long-term rate period", "7.5 d"), shown(a))
    }

    @Test
    fun disabledPreloadChannelIsEnabled() {
        val (sensor, a) = dashboard("DS140", 33134 to true, 33160 to false, 33135 to 2.5f, 33148 to 0)
        Drive.tapRow(Drive.list(a), a.getString(R.string.operation_channel_2))
        // With 33160 false, channel 2 lists only its enabled row; row 1 of the picker enables it,
        // and the save stores the single byte 1 under 33160.
        assertEquals(listOf("Channel enabled", "Disabled"), shown(a))
        Drive.tapRow(Drive.list(a), a.getString(R.string.setting_schedule_channel_enabled))
        pick(a, 1)
        save(a)
        assertArrayEquals(byteArrayOf(1), sensor.settings[33160])
    }
}
