/*
 * Checks how settings records are decoded from a 0x48/1 reply and written back for a 0x48/2 write.
 * read puts the records after a zero i32 code in a 0xC8/1 message, splits it into frames and
 * collects what GetSettingsCallback delivers. shown reduces each setting to its id, length and
 * value. Ids must exist in the settings table loaded at start, because ids the table lacks are
 * skipped.
 */
package com.ixvolix.toolbox.rules

import com.ixvolix.toolbox.AppHost
import com.ixvolix.toolbox.module.main.model.PeripheralSetting
import com.ixvolix.toolbox.module.main.vm.GetSettingsCallback
import com.ixvolix.toolbox.module.main.vm.RequestDevComCallback
import com.ixvolix.toolbox.rules.DeviceFrames.devCom
import com.ixvolix.toolbox.rules.DeviceFrames.f32
import com.ixvolix.toolbox.rules.DeviceFrames.frames
import com.ixvolix.toolbox.rules.DeviceFrames.i16
import com.ixvolix.toolbox.rules.DeviceFrames.i32
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The settings records of `0x48/1` replies and `0x48/2` writes (JOBS "Device protocol"), with the ids and types
 * settings.json gives the app at its start.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsCodecTest {
    /**
     * JUnit runs this teardown after every test, even a failing one.
     */
    @After
    fun end() = AppHost.end()

    /** A device record {u16 id, i16 len, value}. */
    private fun record(id: Int, value: ByteArray) = i16(id) + i16(value.size) + value

    private fun read(records: ByteArray): List<PeripheralSetting> {
        val got = mutableListOf<PeripheralSetting>()
        // The leading zero i32 is the success code, and the records follow it directly.
        frames(devCom(0xC8, 1, i32(0) + records)).forEach(RequestDevComCallback(arrayListOf(), GetSettingsCallback { got += it }))
        return got
    }

    /**
     * Triples make the assertions compare id, declared length and decoded value together.
     */
    private fun shown(settings: List<PeripheralSetting>) = settings.map { Triple(it.key.id, it.len, it.value) }

    @Test
    fun eachTypeIsDecodedByItsLayoutAndUnknownIdsAreSkipped() {
        val settings = read(
            record(9, "GW-01".toByteArray() + 0 + "old".toByteArray()) + // DeviceName, STRING
                record(2, byteArrayOf(1, 2, 3)) + // not in settings.json
                record(1, byteArrayOf(0xFE.toByte())) + // SystemMode, INTEGER u8
                record(7, i16(-2)) + // ModbusMode, INTEGER i16
                record(8964, i32(70000)) + // MqttPort, INTEGER i32
                record(13, byteArrayOf(1, 2, 3)) + // BaudRate, INTEGER of 3 B: dropped
                record(6, byteArrayOf(1)) + record(8960, byteArrayOf(0)) + // BOOL
                record(33088, f32(1.5f)) + // SpeedObject, FLOAT
                record(10758, byteArrayOf(0x0A, 0x1B, 0xFF.toByte())) // LORA_DEV_EUI, BYTE_ARRAY
        )
        // The expected values show the decoding. The string ends at its zero byte while its length
        // stays 9, the single byte 0xFE reads unsigned as 254, the two-byte -2 stays signed, and
        // the byte array becomes uppercase hex.
        assertEquals(listOf(Triple(9, 9, "GW-01"), Triple(1, 1, 254), Triple(7, 2, -2), Triple(8964, 4, 70000),
            Triple(6, 1, true), Triple(8960, 1, false), Triple(33088, 4, 1.5f), Triple(10758, 3, "0A1BFF")),
            shown(settings))
    }

    @Test
    fun aNegativeOrOverrunningLengthEndsTheRecordsKeepingThoseBefore() {
        val first = record(1, byteArrayOf(5))
        // After the first record, a header with length -1 ends reading, so the id 8 record after
        // it is never decoded.
        assertEquals(listOf(Triple(1, 1, 5)), shown(read(first + i16(7) + i16(-1) + record(8, byteArrayOf(9)))))
        // A length of 40 runs past the 4 bytes that remain, which also ends reading after the
        // first record.
        assertEquals(listOf(Triple(1, 1, 5)), shown(read(first + i16(7) + i16(40) + i32(9))))
    }

    @Test
    fun aSettingWrittenBackUnchangedGivesTheDeviceItsOwnRecord() {
        val records = listOf(record(1, byteArrayOf(0xFE.toByte())), record(7, i16(-2)), record(8964, i32(70000)),
            record(6, byteArrayOf(1)), record(33088, f32(1.5f)), record(10758, byteArrayOf(0x0A, 0x1B, 0xFF.toByte())))
        // All ids here are known and every width decodes, so each record yields exactly one
        // setting.
        val settings = read(records.reduce(ByteArray::plus))
        assertEquals(records.size, settings.size)
        // zip pairs records with settings by position, and toByteArray must rebuild the id, length
        // and value byte for byte.
        records.zip(settings).forEach { (sent, setting) -> assertArrayEquals(sent, setting.toByteArray()) }
    }
}
