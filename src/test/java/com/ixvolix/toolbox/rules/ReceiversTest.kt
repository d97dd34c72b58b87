/*
 * Feeds device frames built by DeviceFrames straight into the app's reply handlers and records
 * what their callbacks deliver. The inspection tests share the errors, notices and samples lists,
 * which the handlers' callbacks append to in arrival order. The handshake tests wrap
 * GetInfoCallback or GetStatusCallback in RequestDevComCallback, and the upgrade test uses
 * UpgradeFrameHandler on port 5. Each message passes through devCom and then frames, so every
 * handler gets messages split across several frames.
 */
package com.ixvolix.toolbox.rules

import com.ixvolix.common.ble.protocol.FirmwareUpgradeAck
import com.ixvolix.toolbox.AppHost
import com.ixvolix.toolbox.module.main.model.PeripheralInfo
import com.ixvolix.toolbox.module.main.model.PeripheralStatus
import com.ixvolix.toolbox.module.main.model.SensorData
import com.ixvolix.toolbox.module.main.model.SensorType
import com.ixvolix.toolbox.module.main.vm.GetInfoCallback
import com.ixvolix.toolbox.module.main.vm.GetStatusCallback
import com.ixvolix.toolbox.module.main.vm.InspectionHandler
import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel
import com.ixvolix.toolbox.module.main.vm.RequestDevComCallback
import com.ixvolix.toolbox.module.main.vm.StartLargerInspectionFrameHandler
import com.ixvolix.toolbox.module.main.vm.UpgradeFrameHandler
import com.ixvolix.toolbox.rules.DeviceFrames.devCom
import com.ixvolix.toolbox.rules.DeviceFrames.f32
import com.ixvolix.toolbox.rules.DeviceFrames.frames
import com.ixvolix.toolbox.rules.DeviceFrames.i16
import com.ixvolix.toolbox.rules.DeviceFrames.i32
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The receivers the app installs for a device's replies (JOBS "Device protocol"), fed the frames a device sends:
 * inspection errors/notices/samples, handshake replies that fail, the upgrade ack.
 */
@RunWith(RobolectricTestRunner::class)
class ReceiversTest {
    /**
     * JUnit runs this teardown after every test, even a failing one.
     */
    @After
    fun end() = AppHost.end()

    // ------------------------------------------------------------ inspection runs (0x62, 0x78): errors, notices, QoS samples

    private val errors = mutableListOf<Pair<Int, String>>()
    /**
     * Callbacks append in arrival order, so the tests compare whole lists.
     */
    private val notices = mutableListOf<String>()
    private val samples = mutableListOf<SensorData>()

    /**
     * Built on first use; the unused callback gets an empty lambda, the maps start empty and the
     * view model comes from the global Koin context.
     */
    private val inspection by lazy {
        InspectionHandler(arrayListOf(), { code, text -> errors += code to text }, { notices += it }, { },
            { samples += it }, mutableMapOf(), mutableMapOf(), GlobalContext.get().get<PeripheralViewModel>())
    }

    /** An error (param 1) or notice (param 2) message: 12 B, i32 code, ASCII text. */
    private fun report(param: Int, code: Int?, text: String = "") =
        frames(devCom(0xE2, param, ByteArray(12) + (code?.let(::i32) ?: ByteArray(0)) + text.toByteArray()))
            .forEach(inspection)

    @Test
    fun errorFramesGiveCodeAndTextOrMinusOneWithoutACode() {
        report(1, 0x40030001, "Angle sensor fault")
        report(1, null)
        // A report without a code arrives as code -1 with a single space as its text.
        assertEquals(listOf(0x40030001 to "Angle sensor fault", -1 to " "), errors)
    }

    @Test
    fun noticesShowCodeOneAndTheChipTemperatureTextOnly() {
        // Only code 1, or code 0 with the text Use Chip Temperature, reaches notices; the other
        // notices are dropped without an error.
        report(2, 1, "Battery low")
        report(2, 0, "Use Chip Temperature")
        report(2, 0, "Calibrated")
        report(2, 3, "Reserved")
        report(2, null) // nothing after the 12 B
        assertEquals(listOf("Battery low", "Use Chip Temperature"), notices)
        assertEquals(emptyList<Pair<Int, String>>(), errors)
        report(2, 0x40010002) // a code without text takes the error path
        assertEquals(listOf(0x40010002 to " "), errors)
    }

    @Test
    fun qosSampleCarriesItsSeqTimeTypeAndWholePayload() {
        val time = 1_700_000_123
        val fft = ByteArray(316) { (it * 7).toByte() } // body 332 B: len beyond one byte
        // The body is seq 42, the time in seconds, four zero bytes, an i32 that selects the sensor
        // type, then the FFT bytes, which the sample keeps as its payload.
        frames(devCom(0xA1, 0, i32(42) + i32(time) + ByteArray(4) + i32(1073807492) + fft)).forEach(inspection)
        // The expected stamp uses the default time zone and treats the seconds value times 1000 as
        // milliseconds.
        val stamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(time * 1000L))
        assertEquals(listOf(SensorData(42, stamp, SensorType.VIBRATION_RMS_XYZ_FFT_TEMPERATURE, fft)), samples)
    }

    @Test
    fun continuousRunErrorsAndNoticesGiveTheirCodeAndText() {
        // This handler keeps an empty text for a code without text, where InspectionHandler gives
        // a single space.
        val larger = StartLargerInspectionFrameHandler(arrayListOf(), { code, text -> errors += code to text },
            { notices += it }, { }, { samples += it })
        fun send(param: Int, code: Int, text: String = "") =
            frames(devCom(0xE2, param, ByteArray(12) + i32(code) + text.toByteArray())).forEach(larger)
        send(1, 0x40020006)
        send(1, 0x40020001, "UT link lost")
        send(2, 1, "Battery low")
        assertEquals(listOf(0x40020006 to "", 0x40020001 to "UT link lost"), errors)
        assertEquals(listOf("Battery low"), notices)
    }

    // ------------------------------------------------------------ handshake replies with a non-zero code

    /** The i32 code and the info slots up to and including gateway (no productId, no mac). */
    private fun infoBody(code: Int): ByteArray {
        // Each slot is its text, zero-padded or cut to the fixed size.
        fun slot(text: String, size: Int) = text.toByteArray().copyOf(size)
        // After the 4-byte code come 208 bytes of slots (16+16+32+16+32+32+16+16+16+16), for a
        // 212-byte body.
        return i32(code) + slot("SVT210-1", 16) + slot("SVT210", 16) + slot("Example", 32) + slot("v1.3.5", 16) +
            slot("2024-01-01", 32) + slot("C0:FF:EE:00:00:01", 32) + slot("01 02", 16) + slot("10.0.0.2", 16) +
            slot("255.255.255.0", 16) + slot("10.0.0.1", 16)
    }

    @OptIn(ExperimentalUnsignedTypes::class)
    private fun info(body: ByteArray): List<Any> {
        val got = mutableListOf<Any>()
        // Success and failure both append to one list, so a failure appears as the string failed:
        // followed by its argument.
        val receiver = RequestDevComCallback(arrayListOf(), GetInfoCallback({ got += it }, { got += "failed:$it" }))
        frames(devCom(0xC4, 0, body)).forEach(receiver)
        return got
    }

    @Test
    fun infoWithoutTheOptionalTailKeepsItsDefaultsAndACodeFails() {
        // Without the optional tail, productId stays 0 and mac stays an empty string.
        val info = info(infoBody(0)).single() as PeripheralInfo
        assertEquals(listOf("SVT210", "v1.3.5", "10.0.0.1", 0, ""),
            listOf(info.mode, info.softwareVersion, info.gateway, info.productId, info.mac))
        // A negative code reports a failure with an empty argument.
        assertEquals(listOf<Any>("failed:"), info(infoBody(-3)))
        // A body cut to 150 bytes, inside the slots, makes decoding throw IllegalArgumentException
        // instead of calling either callback.
        assertThrows(IllegalArgumentException::class.java) { info(infoBody(0).copyOf(150)) }
    }

    @OptIn(ExperimentalUnsignedTypes::class)
    @Test
    fun statusWithACodeIsNotDelivered() {
        val got = mutableListOf<PeripheralStatus>()
        val receiver = RequestDevComCallback(arrayListOf(), GetStatusCallback { got += it })
        // A status body that starts with code 2 is swallowed, so the callback never runs.
        frames(devCom(0xC5, 0, i32(2) + i32(80) + i32(3600) + i32(3) + f32(1.5f) + f32(25f))).forEach(receiver)
        assertEquals(emptyList<PeripheralStatus>(), got)
    }

    // ------------------------------------------------------------ firmware upgrade (port 5)

    @Test
    fun upgradeAckIsReadFromTheLastFrameOnly() {
        val acks = mutableListOf<FirmwareUpgradeAck>()
        // Each ack is 64+2+2+4+2+2+4 = 80 bytes, so room 80 splits the two acks into exactly two
        // frames, one for each ack.
        fun ack(seqId: Int, status: Int) = ByteArray(64) + i16(seqId) + i16(0) + i32(1000) +
            byteArrayOf(0x81.toByte(), 0) + i16(135) + i32(status)
        // two acks in one message: the segment-1 frame is dropped, the segment-0 frame is the ack
        frames(ack(3, 0) + ack(4, 2), port = 5, room = 80).forEach(UpgradeFrameHandler { acks += it })
        // Only the second ack, seqId 4 with status 2, is delivered.
        assertEquals(listOf(4 to 2), acks.map { it.header.seqId to it.status })
    }
}
