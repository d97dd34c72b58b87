/*
 * Runs the profile tab's history download for a DC110H and checks the listed records and the CSV
 * export against the records the sensor was seeded with. download() seeds two records, connects,
 * opens the history item and taps the start menu item, idling so replies arrive; each test then
 * reads the list or the saved file. stamp() formats in the JVM's default zone, so expected times
 * follow the zone the tests run in.
 */
package com.ixvolix.toolbox.jobs

import android.view.View
import com.ixvolix.standin.StandInSensor
import com.ixvolix.toolbox.AppHost
import com.ixvolix.toolbox.Drive
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.module.main.activity.ClientActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J62–J63: a DC110H's thickness history, downloaded from the profile tab and saved as CSV. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    @After
    fun end() = AppHost.end()

    /**
     * Base record time in seconds; stamp multiplies by 1000 because Date takes milliseconds.
     */
    private val time = 1_700_000_000L

    /** Record n's time as the app shows it (local time). */
    private fun stamp(n: Int) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date((time + n) * 1000))

    /** Connects a DC110H holding two thickness records, opens its history and downloads it. */
    private fun download(sensor: StandInSensor): ClientActivity {
        sensor.apply {
            model = "DC110H"
            name = "DC110H-STANDIN"
            // Record n's floats are 10n + i, so record 1 holds 10.0, 11.0, …; the list shows the
            // first two of them and the CSV the first eight.
            for (n in 0..1) history += StandInSensor.HistoryRecord(time + n, 1073872897, StandInSensor.floats(32) { 10f * n + it })
        }.nearby()
        val activity = AppHost.launch(ClientActivity::class.java).get()
        Drive.connect(activity, sensor)
        Drive.tab(activity, R.id.profile)
        activity.findViewById<View>(R.id.item_data).performClick()
        AppHost.idle(300)
        Drive.menu(activity, R.id.item_blank_str)
        AppHost.idle(500)
        return activity
    }

    @Test
    fun historyDownloadListsTheRecords() {
        val sensor = AppHost.sensor()
        val activity = download(sensor)
        // The whole history is fetched with a single 0x41 request.
        assertEquals(1, sensor.requests(0x41).size)
        assertEquals(listOf(stamp(0), "0.0mm  1.0\u2103", stamp(1), "10.0mm  11.0\u2103"), Drive.texts(Drive.list(activity)))
    }

    @Test
    fun csvExportHoldsTheDownloadedRecords() {
        val activity = download(AppHost.sensor())
        Drive.menu(activity, R.id.item_blank_res)
        // The name uses the upper-case address and today's ISO date, while the header line inside
        // has the address lower-cased, followed by the record type.
        val file = File(activity.externalCacheDir, "C0:FF:EE:00:00:01_" + LocalDate.now() + ".csv")
        assertEquals(listOf("c0:ff:ee:00:00:01,1073872897",
            stamp(0) + ",0.0,1.0,2.0,3.0,4.0,5.0,6.0,7.0",
            stamp(1) + ",10.0,11.0,12.0,13.0,14.0,15.0,16.0,17.0"), file.readLines())
        assertTrue(Drive.toast()!!.endsWith(activity.externalCacheDir.toString()))
    }
}
