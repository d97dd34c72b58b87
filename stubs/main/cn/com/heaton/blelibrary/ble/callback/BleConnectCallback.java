// Stand-in for the cn.com.heaton.blelibrary BLE library (not served by the registry): connection events.
package cn.com.heaton.blelibrary.ble.callback;

public abstract class BleConnectCallback<T> {
    /** The device's connectionState changed (BluetoothProfile.STATE_*). */
    public abstract void onConnectionChanged(T device);

    /** disconnect was called before the link came up. */
    public void onConnectCancel(T device) {
    }

    /** The link failed or dropped with a GATT error status (errorCode). */
    public void onConnectException(T device, int errorCode) {
    }

    /** Services discovered and MTU negotiated: the device can be written to. */
    public void onReady(T device) {
    }

    /** The device was not ready within Options.connectTimeout. */
    public void onConnectTimeOut(T device) {
    }
}
