// Stand-in for the cn.com.heaton.blelibrary BLE library (not served by the registry): scan results.
package cn.com.heaton.blelibrary.ble.callback;

public abstract class BleScanCallback<T> {
    /** One advertisement; scanRecord is the raw advertising data (null when the stack gave none). */
    public abstract void onLeScan(T device, int rssi, byte[] scanRecord);
}
