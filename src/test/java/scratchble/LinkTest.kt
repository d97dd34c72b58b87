package scratchble

import android.app.Application
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanFilter
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import cn.com.heaton.blelibrary.ble.Ble
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback
import cn.com.heaton.blelibrary.ble.model.BleDevice
import cn.com.heaton.blelibrary.ble.model.ScanRecord
import com.ixvolix.standin.StandInSensor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LinkTest {
    private val events = mutableListOf<String>()
    private val received = mutableListOf<ByteArray>()

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun ble(): Ble<BleDevice> {
        val o = Ble.options()
        o.logBleEnable = true
        o.throwBleException = true
        o.connectFailedRetryCount = 3
        o.connectTimeout = 10_000L
        o.scanPeriod = 60_000L
        o.setUuidService(UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E"))
        o.setUuidWriteCha(UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E"))
        o.setUuidNotifyCha(UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E"))
        o.isParseScanData = true
        o.manufacturerId = 0xCEEA
        o.scanFilter = ScanFilter.Builder().setManufacturerData(0xCEEA, byteArrayOf()).build()
        return o.create(RuntimeEnvironment.getApplication(), object : Ble.InitCallback {
            override fun failed(failedCode: Int) { events += "initFailed $failedCode" }
            override fun success() { events += "init" }
        })
    }

    private fun frame(mac: String, port: Int, payload: ByteArray): ByteArray {
        val h = ByteArray(16)
        h[1] = payload.size.toByte()
        StandInSensor.macBytes(mac).copyInto(h, 2)
        byteArrayOf(6, 5, 4, 3, 2, 1).copyInto(h, 8)
        h[14] = port.toByte()
        return h + payload
    }

    private fun connectAndReady(ble: Ble<BleDevice>, s: StandInSensor): BleDevice {
        var found: BleDevice? = null
        var mfr: ByteArray? = null
        ble.startScan(object : BleScanCallback<BleDevice>() {
            override fun onLeScan(device: BleDevice?, rssi: Int, scanRecord: ByteArray?) {
                found = device
                mfr = ScanRecord.parseFromBytes(scanRecord)?.getManufacturerSpecificData(52970)
                events += "scan ${device?.bleName} ${device?.bleAddress} $rssi"
            }
        })
        idle(10)
        assertEquals(s.name, found!!.bleName)
        assertEquals(s.mac, found!!.bleAddress)
        assertEquals(listOf<Byte>(1, 2, 3, 4, 5, 2), mfr!!.toList())
        assertTrue(ble.isScanning())
        ble.stopScan()
        ble.connect(s.mac, object : BleConnectCallback<BleDevice>() {
            override fun onConnectionChanged(device: BleDevice?) { events += "state ${device!!.connectionState}" }
            override fun onConnectException(device: BleDevice?, errorCode: Int) { events += "exception $errorCode" }
            override fun onConnectTimeOut(device: BleDevice?) { events += "timeout" }
            override fun onReady(device: BleDevice?) {
                events += "ready"
                ble.enableNotify(device!!, true, object : BleNotifyCallback<BleDevice>() {
                    override fun onChanged(device: BleDevice?, characteristic: BluetoothGattCharacteristic?) {
                        received += characteristic!!.value
                    }
                })
            }
        })
        idle(100)
        return ble.connectedDevices.first { it.bleAddress == s.mac }
    }

    private fun reassemble(frames: List<ByteArray>): ByteArray = frames.fold(ByteArray(0)) { acc, f -> acc + f.copyOfRange(16, f.size) }

    @Test
    fun scanConnectInfoFirmware() {
        val s = StandInSensor().apply { productId = 70300; settings[10753] = StandInSensor.value(7) }.nearby()
        val ble = ble()
        val dev = connectAndReady(ble, s)
        println(events)
        assertTrue(events.contains("ready"))
        assertTrue(events.contains("state ${BluetoothProfile.STATE_CONNECTED}"))
        assertEquals(247, s.mtu)
        assertTrue(s.notifying)

        // 0x44 info
        var confirmed = 0
        ble.write(dev, frame(s.mac, 3, byteArrayOf(0x44, 0, 0, 0)), object : BleWriteCallback<BleDevice>() {
            override fun onWriteSuccess(device: BleDevice?, characteristic: BluetoothGattCharacteristic?) {
                confirmed++
                assertEquals(0, received.size) // reply only after the confirmation
            }
        })
        idle(50)
        assertEquals(1, confirmed)
        assertEquals(2, received.size)
        assertEquals(0x10, received[0][0].toInt() and 0x10)
        assertEquals(0, received[1][0].toInt() and 0x10)
        val msg = reassemble(received)
        val b = ByteBuffer.wrap(msg).order(ByteOrder.LITTLE_ENDIAN)
        assertEquals(0xC4, msg[0].toInt() and 0xFF)
        assertEquals(msg.size - 4, b.getShort(2).toInt())
        assertEquals(0, b.getInt(4))
        assertEquals("SVT210", String(msg, 4 + 20, 6))
        assertEquals("v1.3.5", String(msg, 4 + 68, 6))
        assertEquals(70300, b.getInt(4 + 212))
        assertEquals(listOf(3 to 0x44), s.requests.map { it.port to it.type })

        // settings read
        received.clear()
        ble.write(dev, frame(s.mac, 3, byteArrayOf(0x48, 1, 0, 0)), object : BleWriteCallback<BleDevice>() {
            override fun onWriteSuccess(device: BleDevice?, characteristic: BluetoothGattCharacteristic?) {}
        })
        idle(50)
        val st = reassemble(received)
        assertEquals(listOf(0xC8, 1, 12, 0, 0, 0, 0, 0, 1, 0x2A, 4, 0, 7, 0, 0, 0), st.map { it.toInt() and 0xFF })

        // firmware: 3 chunks of 135, each acked with 80 bytes
        received.clear()
        val image = ByteArray(300) { it.toByte() }
        var acks = 0
        for (i in 0 until 3) {
            val chunk = image.copyOfRange(i * 135, minOf(300, (i + 1) * 135))
            val h = ByteArray(76)
            ByteBuffer.wrap(h).order(ByteOrder.LITTLE_ENDIAN).putShort(64, i.toShort()).putInt(68, 300).put(72, 0x81.toByte()).putShort(74, chunk.size.toShort())
            val f = frame(s.mac, 5, h + chunk)
            assertTrue(f.size <= 227)
            ble.write(dev, f, object : BleWriteCallback<BleDevice>() {
                override fun onWriteSuccess(device: BleDevice?, characteristic: BluetoothGattCharacteristic?) {
                    acks++
                    assertEquals(f.size, characteristic!!.value.size)
                }
            })
        }
        idle(100)
        assertEquals(3, acks)
        assertEquals(3, received.size)
        received.forEachIndexed { i, r ->
            assertEquals(96, r.size)
            assertEquals(i, ByteBuffer.wrap(r).order(ByteOrder.LITTLE_ENDIAN).getShort(16 + 64).toInt())
            assertEquals(0, ByteBuffer.wrap(r).order(ByteOrder.LITTLE_ENDIAN).getInt(16 + 76))
        }
        assertTrue(image.contentEquals(s.firmware))

        // restart: reply then the device drops the link -> exception
        received.clear()
        ble.write(dev, frame(s.mac, 3, byteArrayOf(0x49, 0, 0, 0)), object : BleWriteCallback<BleDevice>() {
            override fun onWriteSuccess(device: BleDevice?, characteristic: BluetoothGattCharacteristic?) {}
        })
        idle(500)
        assertEquals(0xC9, received.single()[16].toInt() and 0xFF)
        assertTrue(events.last(), events.last() == "exception 8")
        assertTrue(ble.connectedDevices.isEmpty())
        println(s.requests)
    }

    @Test
    fun inspectionDevMulAndDisconnect() {
        val s = StandInSensor().apply { useDevMul = true; devMulChunk = 10; interval = 200 }.nearby()
        val ble = ble()
        val dev = connectAndReady(ble, s)
        val noop = object : BleWriteCallback<BleDevice>() {
            override fun onWriteSuccess(device: BleDevice?, characteristic: BluetoothGattCharacteristic?) {}
        }
        ble.write(dev, frame(s.mac, 3, byteArrayOf(0x62, 0, 0, 0)), noop)
        idle(250)
        // start reply + first chunk (meta + 10 bytes)
        assertEquals(0xE2, received[0][16].toInt() and 0xFF)
        assertEquals(6, received[1][14].toInt())
        assertEquals(16 + 8 + 32 + 10, received[1].size)
        // ack chunk 0 -> chunk 1 follows
        ble.write(dev, frame(s.mac, 6, byteArrayOf(1, 0, 0, 0, 0xE1.toByte(), 0, 0, 0)), noop)
        idle(20)
        assertEquals(3, received.size)
        assertEquals(1, received[2][16 + 2].toInt())
        assertEquals(16 + 8 + 10, received[2].size)
        ble.disconnect(dev)
        idle(20)
        assertEquals("state ${BluetoothProfile.STATE_DISCONNECTED}", events.last())
        assertTrue(!s.linkUp)
        println(s.requests)
    }

    private fun req(ble: Ble<BleDevice>, dev: BleDevice, s: StandInSensor, type: Int, param: Int, body: ByteArray = ByteArray(0), wait: Long = 50): ByteArray {
        received.clear()
        val p = byteArrayOf(type.toByte(), param.toByte()) + StandInSensor.i16(body.size) + body
        ble.write(dev, frame(s.mac, 3, p), object : BleWriteCallback<BleDevice>() {
            override fun onWriteSuccess(device: BleDevice?, characteristic: BluetoothGattCharacteristic?) {}
        })
        idle(wait)
        return reassemble(received)
    }

    private fun hex(b: ByteArray) = b.joinToString("") { "%02X".format(it) }

    @Test
    fun table() {
        val s = StandInSensor().apply {
            settings[1] = StandInSensor.value(true)
            children += StandInSensor.Child("11:22:33:44:55:66", 2, -40)
            children += StandInSensor.Child("AA:BB:CC:DD:EE:FF")
            history += StandInSensor.HistoryRecord(1700000000, 1073872897, StandInSensor.floats(32) { it.toFloat() })
            interval = 100
            icc = "ICC1"
        }.nearby()
        val ble = ble()
        val dev = connectAndReady(ble, s)
        println("status " + hex(req(ble, dev, s, 0x45, 0)))
        println("4g " + hex(req(ble, dev, s, 0x42, 0)))
        // write settings: id 2 -> i16 300, id 1 -> false
        val w = StandInSensor.i16(2) + StandInSensor.i16(2) + StandInSensor.i16(300) + StandInSensor.i16(1) + StandInSensor.i16(1) + byteArrayOf(0)
        assertEquals("C8020400" + "00000000", hex(req(ble, dev, s, 0x48, 2, w)))
        assertEquals("C8010F00" + "00000000" + "0100" + "0100" + "00" + "0200" + "0200" + "2C01", hex(req(ble, dev, s, 0x48, 1)))
        assertEquals("C8050400" + "00000000", hex(req(ble, dev, s, 0x48, 5)))
        assertEquals("C8010900" + "00000000" + "0100" + "0100" + "01", hex(req(ble, dev, s, 0x48, 1)))
        assertEquals("F60010000000000066554433221100FFEEDDCCBBAA".substring(0, 8) + "00000000" + "665544332211" + "FFEEDDCCBBAA", hex(req(ble, dev, s, 0x76, 0)))
        println("scan " + hex(req(ble, dev, s, 0x75, 0, wait = 250)))
        println("scan busy " + hex(req(ble, dev, s, 0x75, 0, wait = 20)))
        println("scan stop " + hex(req(ble, dev, s, 0x75, 1, wait = 250)))
        val cal = StandInSensor.i32(0x40030000) + StandInSensor.f32(1.5f) + StandInSensor.i32(0)
        println("cal " + hex(req(ble, dev, s, 0x63, 0, cal, wait = 450)))
        println("history " + hex(req(ble, dev, s, 0x41, 0)))
        println("clear " + hex(req(ble, dev, s, 0x64, 1)))
        println("history " + hex(req(ble, dev, s, 0x41, 0)))
        println("time " + hex(req(ble, dev, s, 0x79, 0, StandInSensor.u32(1000))))
        println("lora " + hex(req(ble, dev, s, 0x43, 0)))
        received.clear()
        println("inspection " + req(ble, dev, s, 0x62, 0, wait = 250).size + " " + received.map { hex(it.copyOfRange(14, minOf(it.size, 40))) })
        println("stop " + hex(req(ble, dev, s, 0x62, 1, wait = 250)))
        println("larger " + req(ble, dev, s, 0x78, 0, wait = 150).size + " " + received.map { hex(it.copyOfRange(14, minOf(it.size, 40))) })
        println("stop " + hex(req(ble, dev, s, 0x78, 1, wait = 250)))
        s.codes[0x62] = 0x40030001; s.errorText = "bad"
        println("inspection error " + hex(req(ble, dev, s, 0x62, 0, wait = 250)))
        // restart then reconnect
        req(ble, dev, s, 0x49, 0, wait = 300)
        assertEquals("exception 8", events.last())
        val dev2 = connectAndReady(ble, s)
        assertTrue(dev2.isConnected)
        println("info again " + req(ble, dev2, s, 0x44, 0).size)
        println(events)
    }

    @Test
    fun timeout() {
        val s = StandInSensor().apply { acceptConnections = false }.nearby()
        val ble = ble()
        ble.connect(s.mac, object : BleConnectCallback<BleDevice>() {
            override fun onConnectionChanged(device: BleDevice?) { events += "state ${device!!.connectionState}" }
            override fun onConnectTimeOut(device: BleDevice?) { events += "timeout" }
        })
        idle(11_000)
        assertEquals(listOf("init", "state 1", "timeout"), events)
        assertTrue(ble.connectedDevices.isEmpty())
    }
}
