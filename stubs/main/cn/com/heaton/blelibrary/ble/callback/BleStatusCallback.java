// Stand-in for the cn.com.heaton.blelibrary BLE library (not served by the registry): adapter on/off.
package cn.com.heaton.blelibrary.ble.callback;

public interface BleStatusCallback {
    void onBluetoothStatusChanged(boolean isOn);
}
