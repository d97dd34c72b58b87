package com.ixvolix.toolbox.jobs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.navigation.NavigationView
import com.ixvolix.standin.FirmwareServer
import com.ixvolix.standin.StandInSensor
import com.ixvolix.toolbox.AppHost
import com.ixvolix.toolbox.BuildConfig
import com.ixvolix.toolbox.Drive
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.module.main.activity.ClientActivity
import com.ixvolix.toolbox.module.main.activity.PeripheralActivity
import com.ixvolix.toolbox.utils.http.PeripheralService
import java.io.File
import java.io.InputStream
import java.io.SequenceInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J64–J66: the firmware list from the server and upgrades from a picked file, on both screens. */
@RunWith(RobolectricTestRunner::class)
class FirmwareTest {
    /**
     * A fresh temporary directory per test instance; JUnit 4 builds a new instance for each test,
     * so no file carries over, and end() deletes the directory.
     */
    private val folder: File = Files.createTempDirectory("firmwares").toFile()
    private val server = FirmwareServer(folder)
    /** 1000 bytes: 7 chunks of 135 and one of 55. */
    private val image = ByteArray(1000) { (it * 7).toByte() }

    @Before
    fun serve() {
        File(folder, "SVT210_v1.3.6.bin").writeBytes(image)
        // Set before any activity launches, so the firmware screen's request goes to the local
        // server; end() restores the build's URL.
        PeripheralService.baseUrl = server.url
    }

    @After
    fun end() {
        server.stop()
        folder.deleteRecursively()
        PeripheralService.baseUrl = BuildConfig.SERVER_URL
        AppHost.end()
    }

    /** PeripheralActivity connected to [sensor], its drawer's firmware screen open. */
    private fun firmwareScreen(sensor: StandInSensor): Activity {
        sensor.nearby()
        val activity = AppHost.launch(PeripheralActivity::class.java).get()
        Drive.connect(activity, sensor)
        // Runs the drawer's firmware item without opening the drawer; the 1000 ms idle lets the
        // list request to the server finish.
        activity.findViewById<NavigationView>(R.id.mNavigationView).menu.performIdentifierAction(R.id.mFirmwareUpgradeFragment, 0)
        AppHost.idle(1000)
        return activity
    }

    /** The profile tab of ClientActivity connected to [sensor], its firmware item tapped. */
    private fun profileUpgrade(sensor: StandInSensor): Activity {
        sensor.nearby()
        val activity = AppHost.launch(ClientActivity::class.java).get()
        Drive.connect(activity, sensor)
        Drive.tab(activity, R.id.profile)
        activity.findViewById<View>(R.id.item_firmware).performClick()
        AppHost.idle(100)
        return activity
    }

    /** Answers the file chooser the app started with [name] (holding [image]) from the app's cache, read as [stream] when given. */
    private fun pick(activity: Activity, name: String, stream: InputStream? = null) {
        // The file lands in the app's cache under the given name, so the name's extension is what
        // the app sees when the pick is checked.
        val file = File(activity.cacheDir, name).apply { writeBytes(image) }
        // When a stream is given, reads of this Uri through the shadow content resolver come from
        // that stream instead of the file.
        stream?.let { shadowOf(activity.contentResolver).registerInputStream(Uri.fromFile(file), it) }
        // The app must already have started the chooser for a result; the peek leaves it in place,
        // and the action check fails the test if some other activity was started.
        val chooser = shadowOf(activity).peekNextStartedActivityForResult().intent
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }


    @Test
    fun firmwareListShowsWhatTheServerHolds() {
        val activity = firmwareScreen(AppHost.sensor())
        // Exactly one request, to /api/firmwares; the row shows the file name without .bin and its
        // version.
        assertEquals(listOf("/api/firmwares"), server.requests)
        assertEquals(listOf("SVT210_v1.3.6", "1.3.6"), Drive.texts(Drive.list(activity)))
    }

    @Test
    fun upgradeFromTheFirmwareScreen() {
        val sensor = AppHost.sensor()
        val activity = firmwareScreen(sensor)
        Drive.menu(activity, R.id.item_upload)
        pick(activity, "fw.bin")
        AppHost.idle(500)
        // every chunk sent once, each after the previous one's ack, and the image arrived whole
        val chunks = sensor.requests.filter { it.port == 5 }.map { ByteBuffer.wrap(it.body).order(ByteOrder.LITTLE_ENDIAN) }
        // Header fields read from each chunk body: the short at 64 is the index 0..7, the int at
        // 68 is the total 1000 and the byte at 72 is 0x81. 1000 bytes in chunks of 135 give eight
        // chunks.
        assertEquals((0..7).map { listOf(it, 1000, 0x81) }, chunks.map { listOf(it.getShort(64).toInt(), it.getInt(68), it.get(72).toInt() and 0xFF) })
        assertArrayEquals(image, sensor.firmware)
        assertEquals(listOf(String.format(activity.getString(R.string.tips_upgrade_completed), 2)), Drive.dialogTexts())
        AppHost.idle(3000)
        // After 3000 ms more of idle the completion dialog is gone.
        assertEquals(emptyList<String>(), Drive.dialogTexts())
    }

    @Test
    fun upgradeFromTheProfileShowsProgress() {
        val sensor = AppHost.sensor()
        val activity = profileUpgrade(sensor)
        pick(activity, "fw.bin")
        val shown = mutableListOf<String>()
        // The listener is attached right after pick and before any idle, so it records every text
        // change; eight chunks give "1/8" through "8/8".
        Drive.dialog()!!.findViewById<TextView>(R.id.progress_text).doAfterTextChanged { shown += it.toString() }
        AppHost.idle(500)
        assertEquals((1..8).map { activity.getString(R.string.tips_upgrading) + ": $it/8" }, shown)
        assertArrayEquals(image, sensor.firmware)
        assertEquals(listOf(String.format(activity.getString(R.string.tips_upgrade_completed), 2)), Drive.dialogTexts())
    }

    @Test
    fun profileUpgradeSendsAFileThatArrivesInParts() {
        val sensor = AppHost.sensor()
        val activity = profileUpgrade(sensor)
        // SequenceInputStream returns at most the first 400 bytes on a first read, so the whole
        // image arrives only if the app keeps reading until the stream ends.
        pick(activity, "fw.bin", SequenceInputStream(image.copyOfRange(0, 400).inputStream(), image.copyOfRange(400, 1000).inputStream()))
        AppHost.idle(500)
        assertArrayEquals(image, sensor.firmware)
    }

    @Test
    fun aFileOtherThanBinIsRefused() {
        val sensor = AppHost.sensor()
        val activity = firmwareScreen(sensor)
        Drive.menu(activity, R.id.item_upload)
        pick(activity, "notes.txt")
        AppHost.idle(100)
        assertTrue(activity.getString(R.string.error_firmware_upgrade_ext) in Drive.dialogTexts())
        // A .txt name is refused before any chunk goes out.
        assertTrue(sensor.requests.none { it.port == 5 })
    }

    @Test
    fun aRefusedChunkShowsTheFailure() {
        val sensor = AppHost.sensor().apply { firmwareStatus = 3 }
        val activity = profileUpgrade(sensor)
        pick(activity, "fw.bin")
        AppHost.idle(500)
        assertTrue(activity.getString(R.string.tips_upgrade_failed) in Drive.dialogTexts())
        // With firmwareStatus 3 the upgrade stops after the first chunk: exactly one is sent, and
        // the failure text is shown.
        assertEquals(1, sensor.requests.count { it.port == 5 })
    }
}
