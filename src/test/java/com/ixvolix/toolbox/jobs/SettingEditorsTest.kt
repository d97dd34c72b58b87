package com.ixvolix.toolbox.jobs

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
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

/** J36–J38: settings groups, their field editor and the sensor setting editor. */
@RunWith(RobolectricTestRunner::class)
class SettingEditorsTest {
    @After
    fun end() = AppHost.end()

    /** Connects to a stand-in SVT210 (or [model]) holding [settings] (id to value) and opens the dashboard tab. */
    private fun dashboard(vararg settings: Pair<Int, Any>, model: String? = null): Pair<StandInSensor, ClientActivity> {
        val sensor = AppHost.sensor().apply {
            model?.let { this.model = it; name = "$it-STANDIN" }
            settings.forEach { (id, v) -> this.settings[id] = StandInSensor.value(v) }
        }.nearby()
        val activity = AppHost.launch(ClientActivity::class.java).get()
        Drive.connect(activity, sensor)
        // Up to 30 polls of 100 ms while a dialog is up, so the tab switch comes after the connect
        // dialog closes.
        repeat(30) { if (Drive.dialog() != null) AppHost.idle(100) }
        Drive.tab(activity, R.id.dashboard)
        return sensor to activity
    }

    private fun shown(a: ClientActivity) = Drive.texts(Drive.list(a))

    private fun save(a: ClientActivity) {
        a.findViewById<View>(R.id.mSaveButton).performClick()
        AppHost.idle(1500)
    }

    @Test
    fun groupRowsShowFilledSettings() {
        val (_, a) = dashboard(33497 to 1, 33424 to 50f, 33495 to true)
        Drive.tapRow(Drive.list(a), a.getString(R.string.sensor_group_config0))
        // The seeded 1 is shown as "Magnetic", 50f as "50.0 Hz" and true as "Enabled".
        assertEquals(listOf("Mounting type", "Magnetic", "Base frequency", "50.0 Hz", "Denoising", "Enabled"), shown(a))
    }

    @Test
    fun groupPeriodIsSavedUnchanged() {
        val (sensor, a) = dashboard(32781 to 90000, 4106 to 600000)
        Drive.tapRow(Drive.list(a), a.getString(R.string.sensor_group_config5))
        // 600000 ms shows as "10 min", while 90000 ms shows as plain "90000 ms".
        assertEquals(listOf("Communication period", "10 min", "Sample period", "90000 ms"), shown(a))
        Drive.tapRow(Drive.list(a), a.getString(R.string.setting_communication_period))
        assertEquals("10", a.findViewById<EditText>(R.id.mValueEditText).text.toString())
        assertEquals("min", a.findViewById<TextView>(R.id.mUnitTextView).text.toString())
        save(a)
        assertEquals("Saved", Drive.toast())
        // Saving with the field untouched writes the same 600000 back.
        assertArrayEquals(StandInSensor.value(600000), sensor.settings[4106])
        // a period that matches no choice is kept too
        a.onBackPressedDispatcher.onBackPressed()
        AppHost.idle(300)
        Drive.tapRow(Drive.list(a), a.getString(R.string.setting_schedule_sample_period))
        save(a)
        assertArrayEquals(StandInSensor.value(90000), sensor.settings[32781])
    }

    @Test
    fun periodMatchingNoChoiceIsSavedUnchanged() {
        val (sensor, a) = dashboard(32772 to 90000, model = "SA210")
        // For SA210 the dashboard lists just the inspection period, with no group row before it.
        assertEquals(listOf("Inspection period", "90000 ms"), shown(a))
        Drive.tapRow(Drive.list(a), a.getString(R.string.setting_inspection_period))
        // The editor shows 90 for 90000 while the list shows milliseconds, and the save still
        // writes 90000.
        assertEquals("90", a.findViewById<EditText>(R.id.mValueEditText).text.toString())
        save(a)
        assertArrayEquals(StandInSensor.value(90000), sensor.settings[32772])
    }

    @Test
    fun groupSizeIsPickedAndSaved() {
        val (sensor, a) = dashboard(4108 to 2)
        assertEquals(listOf("Group size", "2"), shown(a))
        Drive.tapRow(Drive.list(a), a.getString(R.string.setting_group_size))
        a.findViewById<EditText>(R.id.mValueEditText).requestFocus()
        AppHost.idle(200)
        val popup = Drive.dialog()!!.findViewById<LinearLayout>(android.R.id.list)
        // The picker offers 1, 2, 4 and 8; child 2 is "4", which the save stores under 4108.
        assertEquals(listOf("1", "2", "4", "8"), Drive.texts(popup))
        popup.getChildAt(2).performClick()
        save(a)
        assertArrayEquals(StandInSensor.value(4), sensor.settings[4108])
    }
}
