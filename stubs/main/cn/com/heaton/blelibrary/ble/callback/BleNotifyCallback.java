// Stand-in for the cn.com.heaton.blelibrary BLE library (not served by the registry): notifications.
package cn.com.heaton.blelibrary.ble.callback;

import android.bluetooth.BluetoothGattCharacteristic;

public abstract class BleNotifyCallback<T> {
    /** One notification; characteristic.getValue() holds exactly its bytes. */
    public abstract void onChanged(T device, BluetoothGattCharacteristic characteristic);
}
