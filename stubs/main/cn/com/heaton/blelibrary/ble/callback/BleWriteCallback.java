// Stand-in for the cn.com.heaton.blelibrary BLE library (not served by the registry): write confirmation.
package cn.com.heaton.blelibrary.ble.callback;

import android.bluetooth.BluetoothGattCharacteristic;

public abstract class BleWriteCallback<T> {
    /** The stack confirmed the write; characteristic.getValue() holds the bytes written. */
    public abstract void onWriteSuccess(T device, BluetoothGattCharacteristic characteristic);
}
