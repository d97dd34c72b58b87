/*
 * Exercises the inspection tab end to end. Inspect holds the shared steps (build a sensor, open
 * the tab, find a page by title, read a chart's y values), and InspectionTest combines them for
 * each sensor type. A sensor from Inspect.sensor sends one frame every 500 ms whose floats are
 * value(n, i), so chart expectations are recomputed from the frame number rather than stored. A
 * test opens, starts, waits some frames and compares chart data. Inspect.end must run after each
 * test to clear the JVM-wide event bus before the host is torn down.
 */
package com.ixvolix.toolbox.jobs

import android.view.View
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.charts.LineChart
import com.jeremyliao.liveeventbus.core.LiveEventBusCore
import com.ixvolix.standin.StandInSensor
import com.ixvolix.standin.StandInSensor.Companion.floats
import com.ixvolix.standin.StandInSensor.Companion.i16
import com.ixvolix.standin.StandInSensor.Companion.i32
import com.ixvolix.toolbox.AppHost
import com.ixvolix.toolbox.Drive
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.module.main.activity.ClientActivity
import com.ixvolix.toolbox.module.main.fragment.BlankInspectionFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The inspection tab as a user reaches it, and what its pages show (shared by InspectionTest and ChartsTest). */
internal object Inspect {
    /**
     * Type codes for sensorType; StandInSensor.sampleSize(type) sets how many floats a frame of
     * that type carries.
     */
    const val SINGLE_AXIS = 1073807494
    const val XYZ = 1073807493
    const val THICKNESS = 1073872897
    const val MULTI_LENGTH = 1073872908
    const val ACC_CONTINUOUS = 0x01010101

    /** A stand-in of [model] that allows the inspection view (InspectionFlags = 1), sending [type] frames. */
    fun sensor(model: String, type: Int = SINGLE_AXIS) = AppHost.sensor().apply {
        this.model = model
        name = "$model-STANDIN"
        // Without this setting, opening the tab fails, as
        // autoOpenWithoutTheInspectionMarkShowsTheStartFailure checks.
        settings[32771] = StandInSensor.value(1)
        sensorType = type
        interval = 500
        // Frame n's i-th float is value(n, i), e.g. value(2, 3) = 2.375, so a chart's k-th point
        // can be checked as value(k, i).
        sample = { n -> floats(StandInSensor.sampleSize(type)) { i -> value(n, i) } }
    }

    /** The i-th float of the n-th frame: exact in binary and in three decimals. */
    fun value(n: Int, i: Int) = n + i / 8f

    /** Starts the app, connects [sensor] and taps the inspection tab (once the "connected" toast is shown). */
    fun open(sensor: StandInSensor): ClientActivity {
        sensor.nearby()
        val activity = AppHost.launch(ClientActivity::class.java).get()
        Drive.connect(activity, sensor)
        Drive.tab(activity, R.id.notifications)
        // The long idle lets the tab build its pages, or show its failure dialog, before the test
        // acts.
        AppHost.idle(2500)
        return activity
    }

    /**
     * The inspection screen is the nav host's first child fragment; the !! and the cast fail at
     * once if the tab is not open.
     */
    fun screen(activity: ClientActivity) = activity.supportFragmentManager.findFragmentById(R.id.mNavHostFragment)!!
        .childFragmentManager.fragments.first() as BlankInspectionFragment

    /**
     * Pages are keyed by their localized title, so getValue throws when no page has that title.
     */
    fun page(activity: ClientActivity, title: Int): Fragment = screen(activity).fragments.getValue(activity.getString(title))

    fun chart(page: Fragment): LineChart = page.requireView().findViewById(R.id.mLineChart)

    /** The y values of the chart's data set [set]. */
    fun ys(page: Fragment, set: Int = 0) = chart(page).data.dataSets[set].entries.map { it.y }

    fun text(page: Fragment, id: Int) = page.requireView().findViewById<TextView>(id).text.toString()

    fun toolbar(activity: ClientActivity): Toolbar = activity.findViewById(R.id.mToolbar)

    /** Start/stop in the toolbar menu. */
    fun startStop(activity: ClientActivity) = Drive.menu(activity, R.id.item_blank_str)

    /** Lets the stand-in send at least [frames] frames (its interval is 500 ms; the charts' animations take time too). */
    fun frames(frames: Int) = AppHost.idle(500L * frames + 100)

    /** The values of frames 1, 2, … (or of [frames]) as far as [actual] goes, at least [least] of them. */
    fun assertFrames(least: Int, actual: List<Float>, frames: (Int) -> Int = { it }, value: (Int) -> Float) {
        // Only a lower bound is set, because the host may deliver more frames than were waited
        // for; every delivered point must still match.
        assertTrue("$actual", actual.size >= least)
        // Point k (1-based) is checked against frame frames(k), e.g. with frames = 2k − 1, points
        // 1 and 2 are frames 1 and 3.
        assertFloats((1..actual.size).map { value(frames(it)) }, actual)
    }

    /** Picks a spinner entry in the toolbar (eigenvalue/waveform or channel). */
    fun spin(activity: ClientActivity, position: Int) {
        // The 1500 ms idle lets the pages rebuild for the new selection.
        activity.findViewById<Spinner>(R.id.mSpinner).setSelection(position)
        AppHost.idle(1500)
    }

    /** Tab switches closer than 500 ms (wall clock) are ignored by the app. */
    fun tabLater(activity: ClientActivity, id: Int) {
        // A real sleep moves the wall clock past the 500 ms guard, with 100 ms to spare.
        Thread.sleep(600)
        Drive.tab(activity, id)
    }

    /**
     * Ends a test: the app's LiveEventBus (one per JVM, not per test) forgets its keys, so screens of earlier
     * tests, still observing forever, hear nothing of later ones; then the host's end.
     */
    fun end() {
        // The field name must match the library's private field; if it differs, getDeclaredField
        // throws and every test's teardown fails.
        val bus = LiveEventBusCore::class.java.getDeclaredField("bus").apply { isAccessible = true }
        (bus.get(LiveEventBusCore.get()) as MutableMap<*, *>).clear()
        AppHost.end()
    }

    fun assertFloats(expected: List<Float>, actual: List<Float>) {
        // Sizes are compared first, so a missing or extra point fails before any value; each pair
        // may then differ by at most 0.0015.
        assertEquals("$expected vs $actual", expected.size, actual.size)
        expected.zip(actual).forEach { (e, a) -> assertEquals("$expected vs $actual", e, a, 0.0015f) }
    }
}

/** J39–J44, J49–J52: the inspection screen against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class InspectionTest {
    @After
    fun end() = Inspect.end()


    @Test
    fun autoOpenWithoutTheInspectionMarkShowsTheStartFailure() {
        val sensor = AppHost.sensor() // firmware v1.3.5, no InspectionFlags
        val activity = Inspect.open(sensor)
        val dialog = Drive.dialog()!!
        assertEquals(Drive.string(R.string.error_inspection_start_failed),
            dialog.findViewById<TextView>(android.R.id.message).text.toString())
        // A failed start creates no pages.
        assertEquals(0, Inspect.screen(activity).fragments.size)
    }

    @Test
    fun startAndStopSendTheInspectionRequests() {
        val sensor = Inspect.sensor("SVT210")
        val activity = Inspect.open(sensor)
        Inspect.startStop(activity)
        Inspect.frames(2)
        // showedToast searches all toasts, since the start tip need not be the latest one after
        // two frames.
        assertTrue(ShadowToast.showedToast(Drive.string(R.string.tips_inspection_start)))
        assertEquals(true, Inspect.screen(activity).mDataBind.isStart)
        Inspect.startStop(activity)
        AppHost.idle(300)
        // Start sends 0x62 with param 0 and stop 0x62 with param 1, once each and in that order.
        assertEquals(listOf(0x62 to 0, 0x62 to 1), sensor.requests(0x62).map { it.type to it.param })
        assertEquals(Drive.string(R.string.tips_inspection_stop), Drive.toast())
        assertEquals(false, Inspect.screen(activity).mDataBind.isStart)
    }

    @Test
    fun liveVibrationXyzFramesReachTheirCharts() {
        val sensor = Inspect.sensor("SVT210", Inspect.XYZ)
        val activity = Inspect.open(sensor)
        Inspect.startStop(activity)
        Inspect.frames(3)
        // Temperature is float 0 of each frame; the acceleration peak page's data sets 0 to 2 hold
        // floats 1 to 3.
        Inspect.assertFrames(3, Inspect.ys(Inspect.page(activity, R.string.inspection_temperature))) { Inspect.value(it, 0) }
        val peak = Inspect.page(activity, R.string.inspection_acceleration_peek)
        (0..2).forEach { axis -> Inspect.assertFrames(3, Inspect.ys(peak, axis)) { Inspect.value(it, 1 + axis) } }
    }

    @Test
    fun liveThicknessFramesReachTheirCharts() {
        val sensor = Inspect.sensor("DC110H", Inspect.THICKNESS)
        val activity = Inspect.open(sensor)
        Inspect.startStop(activity)
        Inspect.frames(3)
        // In thickness frames, float 0 feeds the thickness chart and float 1 the temperature
        // chart.
        Inspect.assertFrames(3, Inspect.ys(Inspect.page(activity, R.string.inspection_thickness))) { Inspect.value(it, 0) }
        Inspect.assertFrames(3, Inspect.ys(Inspect.page(activity, R.string.inspection_temperature))) { Inspect.value(it, 1) }
    }

    @Test
    fun liveMultiChannelFramesChartTheSelectedChannel() {
        // i32(2 − n % 2) gives channel 1 for odd n and 2 for even n; the 36 floats after it are
        // value(n, 1) … value(n, 36), so float 0 is value(n, 1) and float 5 is value(n, 6).
        val sensor = Inspect.sensor("DS140", Inspect.MULTI_LENGTH).apply {
            // odd frames from channel 1, even frames from channel 2
            sample = { n -> i32(2 - n % 2) + floats(36) { i -> Inspect.value(n, i + 1) } }
        }
        val activity = Inspect.open(sensor)
        Inspect.startStop(activity)
        Inspect.frames(4)
        // Only channel 1 frames reach these charts, so point k is frame 2k − 1; four frames give
        // frames 1 and 3, hence at least two points.
        val odd = { k: Int -> 2 * k - 1 }
        Inspect.assertFrames(2, Inspect.ys(Inspect.page(activity, R.string.inspection_length)), odd) { Inspect.value(it, 1) }
        Inspect.assertFrames(2, Inspect.ys(Inspect.page(activity, R.string.inspection_preload)), odd) { Inspect.value(it, 6) }
    }

    @Test
    fun devMulDatagramsAreAckedAndDecoded() {
        // With useDevMul the frames travel as datagrams split into chunks that the app must ack
        // and reassemble.
        val sensor = Inspect.sensor("SVT210", Inspect.XYZ).apply { useDevMul = true }
        val activity = Inspect.open(sensor)
        Inspect.startStop(activity)
        Inspect.frames(3)
        // 76 B in chunks of 64: each datagram's first chunk is acked {datagramId, seqId 0}, the completing one is not
        val acks = sensor.requests.filter { it.port == 6 && it.type == 0xE1 }.map { it.body[0] to it.body[2] }
        // Ack k carries datagram id k and seq id 0, so ids start at 1 and rise by one with no
        // gaps.
        assertEquals((1..acks.size).map { it.toByte() to 0.toByte() }, acks)
        val temperatures = Inspect.ys(Inspect.page(activity, R.string.inspection_temperature))
        // The last acked datagram may still lack its completing chunk, so at least acks − 1 points
        // are expected, but never fewer than two.
        Inspect.assertFrames(maxOf(2, acks.size - 1), temperatures) { Inspect.value(it, 0) }
        // The third peak data set must have as many points as temperature and hold float 3 of each
        // frame.
        Inspect.assertFrames(temperatures.size, Inspect.ys(Inspect.page(activity, R.string.inspection_acceleration_peek), 2)) { Inspect.value(it, 3) }
    }

    @Test
    fun inspectionErrorFrameShowsItsErrorTextOnce() {
        // codes[0x62] sets the code the sensor uses for its 0x62 replies.
        val sensor = Inspect.sensor("SVT210").apply { codes[0x62] = 0x40010001 }
        val activity = Inspect.open(sensor)
        val before = ShadowToast.shownToastCount()
        Inspect.startStop(activity)
        Inspect.frames(2)
        // Exactly one new toast over two frames: the error text is shown once, not once per frame.
        assertEquals(before + 1, ShadowToast.shownToastCount())
        assertEquals(Drive.string(R.string.error_inspection_vibration_communicate), Drive.toast())
    }

    @Test
    fun continuousRunPlotsAccelerationTriples() {
        val ranges = listOf(2, 4, 8)
        // 31 triples per frame; triple t is 100t, −60t and 30t for t = 0..30.
        val raw = (0 until 31).map { listOf(100 * it, -60 * it, 30 * it) }
        val sensor = Inspect.sensor("SVT210", Inspect.ACC_CONTINUOUS).apply {
            sample = { n ->
                if (n == 1) ByteArray(108).also { h ->
                    ranges.forEachIndexed { axis, r ->
                        h[axis * 36 + 2] = r.toByte()
                        // Frame 1 is a 108-byte header of three 36-byte blocks, one per axis, with
                        // the range at byte 2 and 65536 at bytes 16–19. Later frames carry the 31
                        // triples as interleaved int16 values.
                        i32(65536).copyInto(h, axis * 36 + 16)
                    }
                } else raw.fold(ByteArray(0)) { acc, t -> acc + i16(t[0]) + i16(t[1]) + i16(t[2]) }
            }
        }
        val activity = Inspect.open(sensor)
        Inspect.spin(activity, 1) // waveform
        // In waveform mode the tab strip is hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.mTabLayout).visibility)
        Inspect.startStop(activity)
        Inspect.frames(4)
        Thread.sleep(300) // the chart redraws from its own 100 ms timer
        AppHost.idle(200)
        val page = Inspect.page(activity, R.string.inspection_icon_waveform)
        (0..2).forEach { axis ->
            val perG = 65536 / 2 / ranges[axis]
            // Every sample frame repeats the same 31 triples, so the last 31 points, the latest
            // frame's worth, are compared.
            Inspect.assertFloats(raw.map { (it[axis] * 9.8 / perG).toFloat() }, Inspect.ys(page, axis).takeLast(31))
        }
        Inspect.startStop(activity)
        AppHost.idle(300)
        // A continuous run is started and stopped with 0x78 instead of 0x62, again with params 0
        // and 1.
        assertEquals(listOf(0x78 to 0, 0x78 to 1), sensor.requests(0x78).map { it.type to it.param })
        assertEquals(Drive.string(R.string.tips_inspection_stop), Drive.toast())
    }

    @Test
    fun returningToAScreenResumesTheRun() {
        val sensor = Inspect.sensor("DC110H", Inspect.THICKNESS)
        val activity = Inspect.open(sensor)
        Inspect.startStop(activity)
        Inspect.frames(1)
        Inspect.tabLater(activity, R.id.profile)
        activity.findViewById<View>(R.id.item_data).performClick()
        AppHost.idle(300)
        // The toolbar's first ImageButton is its navigation button, which leads back to the
        // inspection screen.
        Inspect.toolbar(activity).children.first { it is ImageButton }.performClick()
        AppHost.idle(1500)
        // Two starts and no stop: leaving the screen sends no stop, and coming back sends start
        // again.
        assertEquals(listOf(0, 0), sensor.requests(0x62).map { it.param })
    }

    @Test
    fun resetClearsTheSensorData() {
        val sensor = Inspect.sensor("SVT210")
        val activity = Inspect.open(sensor)
        Drive.menu(activity, R.id.item_blank_res)
        AppHost.idle(300)
        // Reset sends one 0x64 with param 0.
        assertEquals(listOf(0x64 to 0), sensor.requests(0x64).map { it.type to it.param })
        assertEquals(Drive.string(R.string.tips_clear_sensor_data_success), Drive.toast())
    }

    @Test
    fun stModelGetsTheInfoMenu() {
        val activity = Inspect.open(Inspect.sensor("ST101"))
        val menu = Inspect.toolbar(activity).menu
        assertNotNull(menu.findItem(R.id.item_blank_str))
        assertNotNull(menu.findItem(R.id.item_blank_res))
        // An ST101 gets both menu items, and its screen builds pages.
        assertTrue(Inspect.screen(activity).fragments.isNotEmpty())
    }
}
