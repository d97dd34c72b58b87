// Stand-in BLE sensor support: a ShadowBluetoothGatt that hands the app's GATT traffic to a StandInSensor.
package com.ixvolix.standin

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.os.Build
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBluetoothGatt

/**
 * Registered in src/test/resources/robolectric.properties (`shadows=`). Without an attached
 * sensor it behaves as Robolectric's own shadow. Robolectric confirms writes synchronously; the
 * sensor answers later through the main looper.
 */
@Implements(BluetoothGatt::class)
class StandInGattShadow : ShadowBluetoothGatt() {
    internal var sensor: StandInSensor? = null

    private fun attached(): StandInSensor? = sensor?.takeIf { it.shadow === this }

    @Implementation(minSdk = Build.VERSION_CODES.O)
    override fun writeCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean {
        val bytes = characteristic.value
        val ok = super.writeCharacteristic(characteristic)
        if (ok && bytes != null) attached()?.received(bytes.clone())
        return ok
    }

    @Implementation(minSdk = Build.VERSION_CODES.TIRAMISU)
    override fun writeCharacteristic(characteristic: BluetoothGattCharacteristic, value: ByteArray, writeType: Int): Int {
        val result = super.writeCharacteristic(characteristic, value, writeType)
        if (result == BluetoothGatt.GATT_SUCCESS) attached()?.received(value.clone())
        return result
    }

    @Implementation(minSdk = Build.VERSION_CODES.O)
    override fun writeDescriptor(descriptor: BluetoothGattDescriptor): Boolean {
        val ok = super.writeDescriptor(descriptor)
        val s = attached()
        if (ok && s != null && descriptor.uuid == StandInSensor.CCCD && descriptor.characteristic?.uuid == StandInSensor.NOTIFY) {
            // In the standard CCCD, bit 0 enables notifications and bit 1 indications, so 0x01 or
            // 0x02 sets notifying.
            s.notifying = ((descriptor.value?.firstOrNull()?.toInt() ?: 0) and 3) != 0
        }
        return ok
    }

    /**
     * With a sensor attached, this answers true without calling Robolectric's shadow; the sensor's
     * notifying flag is set only by the CCCD write.
     */
    @Implementation(minSdk = Build.VERSION_CODES.O)
    override fun setCharacteristicNotification(characteristic: BluetoothGattCharacteristic, enable: Boolean): Boolean =
        attached() != null || super.setCharacteristicNotification(characteristic, enable)

    @Implementation(minSdk = Build.VERSION_CODES.O)
    override fun requestMtu(mtu: Int): Boolean {
        val s = attached() ?: return super.requestMtu(mtu)
        s.mtu = minOf(mtu, s.maxMtu)
        return super.requestMtu(s.mtu)
    }

    @Implementation
    override fun disconnect() {
        attached()?.linkDown()
        super.disconnect()
    }

    @Implementation
    override fun close() {
        attached()?.linkDown()
        super.close()
    }
}
