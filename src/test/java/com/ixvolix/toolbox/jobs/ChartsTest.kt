/*
 * Each test opens an inspection on the sensor, starts it with Inspect.startStop, lets frames
 * arrive, and reads a page's chart points and texts back. Frames count from 1, so after n points
 * the newest frame is n. Expected texts are built from Inspect.value for that frame and a field
 * index.
 */
package com.ixvolix.toolbox.jobs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import com.ixvolix.standin.StandInSensor.Companion.floats
import com.ixvolix.standin.StandInSensor.Companion.i32
import com.ixvolix.toolbox.AppHost
import com.ixvolix.toolbox.Drive
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.module.main.activity.ClientActivity
import com.robinhood.ticker.TickerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J45–J48: the inspection pages (overview, line and combined charts) against the stand-in's frames. */
@RunWith(RobolectricTestRunner::class)
class ChartsTest {
    @After
    fun end() = Inspect.end()


    /** What the overview shows for the single-axis vibration frame [n]. */
    private fun overviewOf(n: Int) = listOf(
        "${Inspect.value(n, 0)}" + Drive.string(R.string.unit_temperature),
        "${Inspect.value(n, 1)}" + Drive.string(R.string.unit_acceleration),
        "${Inspect.value(n, 2)}" + Drive.string(R.string.unit_velocity),
        "${Inspect.value(n, 3)}" + Drive.string(R.string.unit_enveloping_pk2pk),
        "${Inspect.value(n, 4)}" + Drive.string(R.string.unit_displacement)
    )

    /**
     * Reads five text views in the same order in which overviewOf builds its expected units.
     */
    private fun overviewShown(activity: ClientActivity) = Inspect.page(activity, R.string.inspection_overview).let { page ->
        listOf(R.id.svt_temperature, R.id.svt_peak, R.id.svt_rms, R.id.svt_envelop, R.id.svt_p2p).map { Inspect.text(page, it) }
    }

    /** A tap on the chart's right end (its newest entry), then the chart drawn as the screen shows it. */
    private fun tapNewest(activity: ClientActivity, title: Int) = Inspect.chart(Inspect.page(activity, title)).run {
        val now = SystemClock.uptimeMillis()
        // x is width - 1, the last pixel column inside the view, at mid height.
        dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, width - 1f, height / 2f, 0))
        dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, width - 1f, height / 2f, 0))
        draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)))
        Drive.texts(marker!!)
    }

    @Test
    fun overviewShowsTheNewestFrame() {
        val activity = Inspect.open(Inspect.sensor("SVT210"))
        Inspect.startStop(activity)
        Inspect.frames(3)
        // n is the number of points on the temperature line, which is also the newest frame's
        // number.
        val n = Inspect.ys(Inspect.page(activity, R.string.inspection_temperature)).size
        assertEquals(overviewOf(n), overviewShown(activity))
    }

    @Test
    fun chartPagesShowTheFramesValues() {
        val activity = Inspect.open(Inspect.sensor("SVT210", Inspect.XYZ))
        Inspect.startStop(activity)
        Inspect.frames(3)
        val line = Inspect.page(activity, R.string.inspection_temperature)
        val ys = Inspect.ys(line)
        val n = ys.size
        Inspect.assertFrames(3, ys) { Inspect.value(it, 0) }
        // The ticker shows the newest value to three decimals.
        assertEquals("%.3f".format(Inspect.value(n, 0)), line.requireView().findViewById<TickerView>(R.id.mCurrentTextView).text)
        // Expects the maximum at frame n and the minimum at frame 1, so the values must rise with
        // n. The average is taken over frames 1 to n.
        assertEquals(listOf("%s: %.3f".format(Drive.string(R.string.maximum), Inspect.value(n, 0)),
            "%s: %.3f".format(Drive.string(R.string.minimum), Inspect.value(1, 0)),
            "%s: %.3f".format(Drive.string(R.string.average), (1..n).map { Inspect.value(it, 0) }.average()),
            Drive.string(R.string.unit_temperature)),
            listOf(R.id.mMaxTextView, R.id.mMinTextView, R.id.mAverageTextView, R.id.mUnitTextView).map { Inspect.text(line, it) })
        val time = Inspect.text(line, R.id.mTimeTextView)
        // The axis label at x = n must equal the time text with its first 11 characters dropped.
        assertEquals(time.substring(11), Inspect.chart(line).xAxis.getFormattedLabel(n.toFloat()))
        val marker = tapNewest(activity, R.string.inspection_temperature)
        // The marker lists the time, the page title and the value, in that order.
        assertEquals(listOf(time, Drive.string(R.string.inspection_temperature), "${Inspect.value(n, 0)}"), marker)

        val combined = Inspect.page(activity, R.string.inspection_acceleration_peek)
        // Fields 1 to 3 of frame n must appear on the X, Y and Z texts.
        assertEquals((1..3).map { "${Inspect.value(n, it)}" },
            listOf(R.id.mXValueTextView, R.id.mYValueTextView, R.id.mZValueTextView).map { Inspect.text(combined, it) })
        val xyz = tapNewest(activity, R.string.inspection_acceleration_peek)
        assertEquals(xyz[0].substring(11), Inspect.chart(combined).xAxis.getFormattedLabel(n.toFloat()))
        // After the time, the marker alternates axis name and value.
        assertEquals(listOf("X", "${Inspect.value(n, 1)}", "Y", "${Inspect.value(n, 2)}", "Z", "${Inspect.value(n, 3)}"), xyz.drop(1))
    }

    @Test
    fun channelSwitchStopsReplaysAndResumesOnTheNewChannel() {
        val sensor = Inspect.sensor("DS140", Inspect.MULTI_LENGTH).apply {
            // The leading int alternates with n: n = 1 gives 1, n = 2 gives 2, n = 3 gives 1. Then
            // 36 floats follow, float i holding Inspect.value(n, i + 1).
            sample = { n -> i32(2 - n % 2) + floats(36) { i -> Inspect.value(n, i + 1) } }
        }
        val activity = Inspect.open(sensor)
        Inspect.startStop(activity)
        Inspect.frames(4)
        Inspect.spin(activity, 1) // channel 2
        AppHost.idle(2000)
        Inspect.frames(2)
        // Expects exactly three 0x62 requests, with params 0, 1 and 0 in that order.
        assertEquals(listOf(0, 1, 0), sensor.requests(0x62).map { it.param })
        val lengths = Inspect.ys(Inspect.page(activity, R.string.inspection_length))
        // The list must be non-empty, and each length minus 0.125, truncated to an int, must be
        // even. For example, 4.125 passes and 3.125 fails.
        assertTrue("$lengths", lengths.isNotEmpty() && lengths.all { (it - 0.125f).toInt() % 2 == 0 })
    }

    @Test
    fun returningToTheInspectionTabReplaysTheBuffer() {
        val activity = Inspect.open(Inspect.sensor("SVT210"))
        Inspect.startStop(activity)
        Inspect.frames(3)
        // The second startStop stops the inspection, so no new frames arrive while the tabs
        // change.
        Inspect.startStop(activity)
        AppHost.idle(300)
        val sent = Inspect.ys(Inspect.page(activity, R.string.inspection_temperature))
        Inspect.tabLater(activity, R.id.home)
        Inspect.tabLater(activity, R.id.notifications)
        AppHost.idle(1500)
        // The same points must return after leaving the tab and coming back, and the overview must
        // match the last of them.
        assertEquals(sent, Inspect.ys(Inspect.page(activity, R.string.inspection_temperature)))
        assertEquals(overviewOf(sent.size), overviewShown(activity))
    }
}
