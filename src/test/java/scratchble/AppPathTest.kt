package scratchble

import android.app.Application
import android.os.Looper
import cn.com.heaton.blelibrary.ble.model.BleDevice
import com.ixvolix.common.ble.BleManager
import com.ixvolix.common.ble.model.ConnectionStatus
import com.ixvolix.common.ble.model.Peripheral
import com.ixvolix.common.ble.protocol.DevComHeader
import com.ixvolix.common.ble.protocol.toDevCom
import com.ixvolix.common.ble.setReceive
import com.ixvolix.common.ext.toWsnFrame
import com.ixvolix.toolbox.module.main.model.PeripheralInfo
import com.ixvolix.toolbox.module.main.model.PeripheralStatus
import com.ixvolix.toolbox.module.main.model.toDevMul
import com.ixvolix.toolbox.module.main.model.toSensorDataNoQos
import com.ixvolix.toolbox.module.main.vm.GetInfoCallback
import com.ixvolix.toolbox.module.main.vm.GetStatusCallback
import com.ixvolix.toolbox.module.main.vm.RequestDevComCallback
import com.ixvolix.toolbox.module.main.vm.StartScanCallback
import com.ixvolix.standin.StandInSensor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ExperimentalUnsignedTypes
class AppPathTest {
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun appPath() {
        val s = StandInSensor().apply { productId = 70300; useDevMul = true; devMulChunk = 20; interval = 100 }.nearby()
        val bm = BleManager(RuntimeEnvironment.getApplication())
        val found = mutableListOf<Peripheral>()
        bm.startScan(StartScanCallback { found += it })
        idle(10)
        bm.stopScan()
        println("peripheral ${found[0].name} ${found[0].address} ${found[0].manufacturerData?.let { "${it.tag} ${it.deviceMode}" }}")
        val statuses = mutableListOf<ConnectionStatus>()
        bm.connect(s.mac, object : BleManager.ConnectionStatusChangedListener {
            override fun onConnectionStatusChanged(status: ConnectionStatus, device: BleDevice) { statuses += status }
        })
        idle(100)
        println(statuses)
        val dev = bm.getConnectedDevice(s.mac)
        var info: PeripheralInfo? = null
        bm.send(dev, DevComHeader(0x44, 0, 0).toByteArray()) { _, _ ->
            bm.setReceive(RequestDevComCallback(arrayListOf(), GetInfoCallback({ info = it }, { println("failed") })))
        }
        idle(50)
        println(info)
        var status: PeripheralStatus? = null
        bm.send(dev, DevComHeader(0x45, 0, 0).toByteArray()) { _, _ ->
            bm.setReceive(RequestDevComCallback(arrayListOf(), GetStatusCallback { status = it }))
        }
        idle(50)
        println(status)
        val msgs = mutableListOf<Pair<Int, ByteArray>>()
        val parts = arrayListOf<ByteArray>()
        bm.send(dev, DevComHeader(0x62, 0, 0).toByteArray()) { _, _ ->
            bm.setReceive { f ->
                val w = f.toWsnFrame(); parts += w.payload
                if (w.header.segment == 0) { msgs += w.header.port to parts.fold(ByteArray(0)) { a, b -> a + b }; parts.clear() }
            }
        }
        idle(150)
        for (i in 1 until 4) {
            bm.send(dev, byteArrayOf(1, 0, (i - 1).toByte(), 0, 0xE1.toByte(), 0, 0, 0), 6) { _, _ -> }
            idle(20)
        }
        msgs.forEach { (port, m) ->
            if (port == 6) m.toDevMul().also { println("devmul ${it.header} ${it.meta?.timestamp} ${it.meta?.sensorType} ${it.meta?.sensorDataLen} ${it.payload.size}") }
            else println("port $port type ${m.toDevCom().header}")
        }
        s.useDevMul = false
        bm.send(dev, DevComHeader(0x62, 0, 0).toByteArray()) { _, _ -> msgs.clear() }
        idle(150)
        msgs.filter { it.second[0] == 0x21.toByte() }.forEach { println(it.second.toSensorDataNoQos().t.let { d -> "${d.timestamp} ${d.type} ${d.payload.size}" }) }
        assertEquals(ConnectionStatus.READY, statuses.last())
    }
}
