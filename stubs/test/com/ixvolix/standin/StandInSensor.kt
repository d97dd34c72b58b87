// Stand-in for the BLE sensor device (JOBS.md "Device protocol"): advertises, accepts the GATT link and answers the app's frames under Robolectric.
package com.ixvolix.standin

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothAdapter
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothLeScanner
import org.robolectric.shadows.ShadowPackageManager
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

/**
 * Configure in plain Kotlin, then [nearby] before the app scans:
 * `val sensor = StandInSensor().apply { settings[1] = StandInSensor.value(5) }.nearby()`.
 * Replies are built from the current configuration; [requests] logs every frame received.
 * Little-endian throughout.
 */
class StandInSensor {
    /** One request received: port 3 = DevCom (body after the 4-byte header); port 5/6 = whole payload. */
    data class Request(val port: Int, val type: Int, val param: Int, val body: ByteArray) {
        override fun toString() = "Request(port=$port, type=0x%02X, param=$param, body=%s)".format(type, body.joinToString("") { "%02X".format(it) })
    }

    data class Child(val mac: String, val type: Int = 1, val value: Int = -60)
    data class HistoryRecord(val time: Long, val sensorType: Int, val samples: ByteArray)

    // --- advertising / identity ---
    var name = "SVT210-STANDIN"
    var mac = "C0:FF:EE:00:00:01"
    var tag = byteArrayOf(1, 2, 3, 4, 5)
    /** 0 provisioning, 1 working, 2 maintenance (only 2 can be connected from the UI). */
    var deviceMode = 2
    var rssi = -50
    var acceptConnections = true
    /** Connection attempts fail at once with GATT error 133, as out of range. */
    var failConnections = false

    // --- info 0x44 ---
    var model = "SVT210"
    var productId = 0
    var softwareVersion = "v1.3.5"
    var manufactureName = "Stand-in"
    var buildTime = "2024-01-01 00:00:00"
    var ip = "0.0.0.0"
    var subnetMask = "0.0.0.0"
    var gateway = "0.0.0.0"

    // --- status 0x45, 4G 0x42 ---
    var batteryLevel = 90
    var batteryVoltage = 3600
    var signalLevel = 4
    var current = 0f
    var temperature = 25f
    var icc = ""
    var ims = ""
    var ime = ""

    /** Settings store: id -> raw value bytes (see [value]); reset 0x48/5 restores what [nearby] saw. */
    val settings = sortedMapOf<Int, ByteArray>()

    // --- inspection / history / children ---
    var sensorType = 1073807494
    /** Sample payload of the n-th data frame (n from 1). */
    var sample: (Int) -> ByteArray = { n -> floats(sampleSize(sensorType)) { i -> n + i / 10f } }
    var qos = false
    var interval = 1000L
    /** 0x62 runs send DevMul datagrams on port 6, one chunk per app ack. */
    var useDevMul = false
    var devMulChunk = 64
    val children = mutableListOf<Child>()
    val history = mutableListOf<HistoryRecord>()
    /** 0x23 statuses sent after a calibration start, one per [interval]. */
    var calibrationSteps = listOf(1, 2, 3, 0)
    /** Inspection notice (param 2) sent once after a start: code to text. */
    var notice: Pair<Int, String>? = null

    // --- error paths ---
    var replyCode = 0
    /** Request type -> code, over [replyCode]. A start of inspection with code != 0 answers an error frame. */
    val codes = mutableMapOf<Int, Int>()
    var errorText = ""
    var firmwareStatus = 0

    // --- link ---
    var maxMtu = 247
    var replyDelay = 5L
    var restartDelay = 100L

    // --- observable state ---
    val requests = mutableListOf<Request>()
    /** Firmware image collected from port 5 chunks (restarts at seqId 0). */
    var firmware = ByteArray(0)
    var mtu = 23
        internal set
    var notifying = false
        internal set
    var linkUp = false
        private set

    internal var shadow: StandInGattShadow? = null
    private var gatt: BluetoothGatt? = null
    private val handler = Handler(Looper.getMainLooper())
    private val outbox = ArrayDeque<ByteArray>()
    private var pumping = false
    private var defaults = mapOf<Int, ByteArray>()
    private var timeOffset = 0L
    private var stream: Runnable? = null
    private var childScan: Runnable? = null
    private var seq = 0
    private var datagramId = 0
    private var datagram: ByteArray? = null
    private var chunk = 0

    fun requests(type: Int) = requests.filter { it.type == type }

    /** Makes the device visible: BLE on, adapter on, advertisement stored, GATT link answered. */
    fun nearby(): StandInSensor {
        val app = RuntimeEnvironment.getApplication()
        Shadow.extract<ShadowPackageManager>(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        Shadow.extract<ShadowBluetoothAdapter>(adapter).setEnabled(true)
        val device = adapter.getRemoteDevice(mac)
        Shadow.extract<ShadowBluetoothDevice>(device).apply {
            setName(name)
            setGattConnectionInterceptor { attach(it) }
        }
        defaults = settings.mapValues { it.value.clone() }
        val record = ScanRecord.parseFromBytes(advertisement())
        Shadow.extract<ShadowBluetoothLeScanner>(adapter.bluetoothLeScanner)
            .addScanResult(ScanResult(device, record, rssi, SystemClock.elapsedRealtimeNanos()))
        return this
    }

    private fun advertisement(): ByteArray {
        val n = name.toByteArray()
        val m = byteArrayOf(0xEA.toByte(), 0xCE.toByte()) + tag.copyOf(5) + byteArrayOf(deviceMode.toByte())
        return byteArrayOf(2, 1, 6) + byteArrayOf((n.size + 1).toByte(), 9) + n + byteArrayOf((m.size + 1).toByte(), 0xFF.toByte()) + m
    }

    private fun attach(g: BluetoothGatt) {
        val sh = Shadow.extract<Any>(g) as? StandInGattShadow
            ?: error("register shadows=com.ixvolix.standin.StandInGattShadow in src/test/resources/robolectric.properties")
        linkDown()
        gatt = g
        shadow = sh
        sh.sensor = this
        mtu = 23
        notifying = false
        sh.addDiscoverableService(service())
        if (failConnections) handler.postDelayed({
            sh.gattCallback?.onConnectionStateChange(g, 133, BluetoothProfile.STATE_DISCONNECTED)
        }, replyDelay)
        else if (acceptConnections) handler.postDelayed({
            if (gatt === g) {
                linkUp = true
                sh.notifyConnection(mac)
            }
        }, replyDelay)
    }

    private fun service() = BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
        addCharacteristic(BluetoothGattCharacteristic(WRITE,
            BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
            BluetoothGattCharacteristic.PERMISSION_WRITE))
        addCharacteristic(BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0).apply {
            addDescriptor(BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
        })
    }

    /** The link is gone (app disconnect/close, or [dropLink]): streams stop, queued frames are lost. */
    internal fun linkDown() {
        linkUp = false
        notifying = false
        handler.removeCallbacksAndMessages(null)
        outbox.clear()
        pumping = false
        stream = null
        childScan = null
        datagram = null
    }

    /** The device drops the link, as after a restart (status 8: supervision timeout). */
    fun dropLink() {
        val g = gatt ?: return
        val sh = shadow ?: return
        linkDown()
        sh.gattCallback?.onConnectionStateChange(g, 8, BluetoothProfile.STATE_DISCONNECTED)
    }

    // ---------------------------------------------------------------- requests

    internal fun received(frame: ByteArray) {
        if (!linkUp || frame.size < 16) return
        val port = frame[14].toInt() and 0xFF
        val p = frame.copyOfRange(16, frame.size)
        val forMe = frame.copyOfRange(2, 8).contentEquals(macBytes(mac))
        when (port) {
            3 -> if (p.size >= 4) {
                val type = p[0].toInt() and 0xFF
                val param = p[1].toInt() and 0xFF
                val body = p.copyOfRange(4, p.size)
                requests += Request(3, type, param, body)
                if (forMe) devCom(type, param, body)
            }
            5 -> {
                requests += Request(5, p.getOrElse(72) { 0 }.toInt() and 0xFF, p.getOrElse(73) { 0 }.toInt() and 0xFF, p)
                if (forMe && p.size >= 76) firmwareChunk(p)
            }
            6 -> {
                requests += Request(6, p.getOrElse(4) { 0 }.toInt() and 0xFF, 0, p)
                if (forMe && p.size >= 8) devMulAck(p)
            }
            else -> requests += Request(port, -1, -1, p)
        }
    }

    private fun devCom(type: Int, param: Int, body: ByteArray) {
        val code = codes[type] ?: replyCode
        when (type) {
            0x44 -> reply(0xC4, 0, i32(code) + info())
            0x45 -> reply(0xC5, 0, i32(code) + i32(batteryLevel) + i32(batteryVoltage) + i32(signalLevel) + f32(current) + f32(temperature))
            0x42 -> reply(0xC2, 0, text(icc, 30) + text(ims, 30) + text(ime, 30))
            0x48 -> when (param) {
                1 -> reply(0xC8, 1, settings.entries.fold(i32(code)) { acc, (id, v) -> acc + i16(id) + i16(v.size) + v })
                2 -> {
                    if (code == 0) store(body)
                    reply(0xC8, 2, i32(code))
                }
                5 -> {
                    if (code == 0) {
                        settings.clear()
                        defaults.forEach { (id, v) -> settings[id] = v.clone() }
                    }
                    reply(0xC8, 5, i32(code))
                }
            }
            0x49 -> {
                reply(0xC9, 0, i32(code))
                if (code == 0) handler.postDelayed({ dropLink() }, restartDelay)
            }
            0x63 -> {
                reply(0xE3, 0, i32(code))
                if (code == 0 && body.size >= 12) calibrate(body)
            }
            0x75 -> if (param == 0) {
                val c = if (childScan != null) -5 else code
                reply(0xF5, 0, i32(c))
                if (c == 0) startChildScan()
            } else {
                childScan?.let { handler.removeCallbacks(it) }
                childScan = null
                reply(0xF5, param, i32(code))
            }
            0x76 -> reply(0xF6, 0, children.fold(i32(code)) { acc, c -> acc + macBytes(c.mac) })
            0x62, 0x78 -> if (param == 0) startInspection(type, code) else {
                stopStream()
                reply(0xE2, param, i32(code))
            }
            0x64 -> history.clear() // no reply: the confirmed write is the answer
            0x41 -> {
                history.forEach { reply(0xC1, 0, u32(it.time) + i32(it.sensorType) + it.samples) }
                reply(0xC1, 1, i32(code))
            }
            0x79 -> {
                if (body.size >= 4) timeOffset = le(body).int.toLong().and(0xFFFFFFFFL) - System.currentTimeMillis() / 1000
                reply(0xF9, 0, i32(code))
            }
            0x43 -> reply(0xC3, 0, i32(code))
        }
    }

    private fun info() = text(name, 16) + text(model, 16) + text(manufactureName, 32) + text(softwareVersion, 16) +
        text(buildTime, 32) + text(mac, 32) + text(tag.joinToString("") { "%02X".format(it) }, 16) +
        text(ip, 16) + text(subnetMask, 16) + text(gateway, 16) + i32(productId) + text(mac, 20)

    /** 0x48/2 body: records {i16 id, i16 len, value[len]}. */
    private fun store(body: ByteArray) {
        val b = le(body)
        while (b.remaining() >= 4) {
            val id = b.short.toInt() and 0xFFFF
            val len = b.short.toInt()
            if (len < 0 || len > b.remaining()) break
            settings[id] = ByteArray(len).also { b.get(it) }
        }
    }

    private fun calibrate(body: ByteArray) {
        val category = le(body).int
        val type = body.copyOfRange(8, 12) // the request's i32 type (DS: the channel), echoed
        calibrationSteps.forEachIndexed { i, status ->
            handler.postDelayed({ reply(0x23, 0, i32(status) + i32(category) + type) }, interval * (i + 1))
        }
    }

    private fun startChildScan() {
        childScan = object : Runnable {
            override fun run() {
                children.forEach { reply(0x35, 0, i32(0) + macBytes(it.mac) + i32(it.type) + byteArrayOf(it.value.toByte())) }
                handler.postDelayed(this, interval)
            }
        }.also { handler.postDelayed(it, interval) }
    }

    private fun startInspection(type: Int, code: Int) {
        if (code != 0) {
            reply(0xE2, 1, ByteArray(12) + i32(code) + errorText.toByteArray())
            return
        }
        stopStream()
        reply(if (type == 0x62) 0xE2 else 0xF8, 0, i32(0))
        notice?.let { (c, t) -> reply(0xE2, 2, ByteArray(12) + i32(c) + t.toByteArray()) }
        val devMul = useDevMul && type == 0x62
        seq = 0
        stream = object : Runnable {
            override fun run() {
                if (devMul) nextDatagram() else dataFrame()
                handler.postDelayed(this, interval)
            }
        }.also { handler.postDelayed(it, interval) }
    }

    private fun stopStream() {
        stream?.let { handler.removeCallbacks(it) }
        stream = null
        datagram = null
    }

    private fun now() = System.currentTimeMillis() / 1000 + timeOffset

    private fun dataFrame() {
        seq++
        val s = sample(seq)
        if (qos) reply(0xA1, 0, i32(seq) + u32(now()) + ByteArray(4) + i32(sensorType) + s)
        else reply(0x21, 0, u32(now()) + ByteArray(4) + i32(sensorType) + s)
    }

    /** DevMul: a new datagram each [interval] unless the previous one still waits for acks. */
    private fun nextDatagram() {
        if (datagram != null) return
        seq++
        datagramId = (datagramId + 1) and 0x7FFF
        datagram = sample(seq)
        chunk = 0
        sendChunk()
    }

    private fun sendChunk() {
        val data = datagram ?: return
        val from = chunk * devMulChunk
        val part = data.copyOfRange(from, minOf(from + devMulChunk, data.size)).reversedArray()
        val meta = if (chunk == 0) u32(now()) + ByteArray(4) + i32(sensorType) + i32(data.size) + ByteArray(16) else ByteArray(0)
        send(6, i16(datagramId) + i16(chunk) + byteArrayOf(0xA1.toByte(), meta.size.toByte()) + i16(part.size) + meta + part)
        if (from + devMulChunk >= data.size) datagram = null // the completing chunk is not acked
    }

    /** Port 6 ack {i16 datagramId, i16 seqId, u8 0xE1, ...}: the next chunk follows. */
    private fun devMulAck(p: ByteArray) {
        val b = le(p)
        val id = b.short.toInt() and 0xFFFF
        val s = b.short.toInt() and 0xFFFF
        if ((p[4].toInt() and 0xFF) == 0xE1 && datagram != null && id == datagramId && s == chunk) {
            chunk++
            sendChunk()
        }
    }

    /** Port 5: 76-byte header (seqId @64, len @74) + chunk; ack = header + i32 status. */
    private fun firmwareChunk(p: ByteArray) {
        val b = le(p)
        val seqId = b.getShort(64).toInt() and 0xFFFF
        val len = b.getShort(74).toInt() and 0xFFFF
        if (seqId == 0) firmware = ByteArray(0)
        firmware += p.copyOfRange(76, minOf(76 + len, p.size))
        send(5, p.copyOfRange(0, 76) + i32(firmwareStatus))
    }

    // ---------------------------------------------------------------- frames out

    private fun reply(type: Int, param: Int, body: ByteArray) =
        send(3, byteArrayOf(type.toByte(), param.toByte()) + i16(body.size) + body)

    /** Splits a message into WSN frames of at most MTU-3 bytes (segment bit on all but the last). */
    private fun send(port: Int, payload: ByteArray) {
        val room = maxOf(1, mtu - 3 - 16)
        var from = 0
        do {
            val part = payload.copyOfRange(from, minOf(from + room, payload.size))
            from += part.size
            val header = ByteArray(16)
            header[0] = if (from < payload.size) 0x10 else 0
            header[1] = part.size.toByte()
            APP_ADDRESS.copyInto(header, 2)
            macBytes(mac).copyInto(header, 8)
            header[14] = port.toByte()
            outbox.add(header + part)
        } while (from < payload.size)
        if (!pumping) {
            pumping = true
            handler.postDelayed(::pump, replyDelay)
        }
    }

    /** One notification per millisecond, in order. */
    private fun pump() {
        val frame = outbox.removeFirstOrNull()
        if (frame == null) {
            pumping = false
            return
        }
        notify(frame)
        handler.postDelayed(::pump, 1)
    }

    private fun notify(frame: ByteArray) {
        val g = gatt ?: return
        val ch = g.getService(SERVICE)?.getCharacteristic(NOTIFY) ?: return
        if (!linkUp || !notifying) return
        @Suppress("DEPRECATION")
        ch.value = frame
        shadow?.gattCallback?.onCharacteristicChanged(g, ch, frame)
    }

    companion object {
        val SERVICE: UUID = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E")
        val WRITE: UUID = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E")
        val NOTIFY: UUID = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E")
        val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        /** "010203040506" as the app sends it, byte-reversed. */
        private val APP_ADDRESS = byteArrayOf(6, 5, 4, 3, 2, 1)

        /** Setting value bytes as the device stores them: Int i32, Short i16, Byte i8, Float f32, Boolean 1 B, String NUL-terminated. */
        fun value(v: Any): ByteArray = when (v) {
            is Int -> i32(v)
            is Short -> i16(v.toInt())
            is Byte -> byteArrayOf(v)
            is Float -> f32(v)
            is Boolean -> byteArrayOf(if (v) 1 else 0)
            is String -> v.toByteArray() + 0
            is ByteArray -> v
            else -> error("no setting encoding for $v")
        }

        /** Payload bytes per SensorType (JOBS "SensorType ids and payload sizes"), 4 when unknown. */
        fun sampleSize(type: Int) = when (type) {
            1073807494 -> 28
            1073807493 -> 76
            1073807492 -> 316
            0x01010003 -> 20
            1073872897 -> 32
            1073872909 -> 36
            21037058 -> 8
            1073872899 -> 60
            1073938433 -> 58
            1073872908 -> 40
            else -> 4
        }

        /** [size] bytes of LE f32 values f(0), f(1), ...; a tail shorter than 4 bytes stays 0. */
        fun floats(size: Int, f: (Int) -> Float) = ByteArray(size).also { b ->
            val buf = le(b)
            for (i in 0 until size / 4) buf.putFloat(f(i))
        }

        fun macBytes(mac: String) = mac.replace(":", "").chunked(2).map { it.toInt(16).toByte() }.reversed().toByteArray()

        private fun le(b: ByteArray) = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN)
        fun i16(v: Int) = byteArrayOf(v.toByte(), (v shr 8).toByte())
        fun i32(v: Int) = ByteArray(4).also { le(it).putInt(v) }
        fun u32(v: Long) = i32(v.toInt())
        fun f32(v: Float) = ByteArray(4).also { le(it).putFloat(v) }
        /** UTF-8 text NUL-padded to [size] bytes (cut to keep one NUL). */
        fun text(s: String, size: Int) = s.toByteArray().copyOf(size - 1).copyOf(size)
    }
}
