// Stand-in for the cn.com.heaton.blelibrary BLE library (not served by the registry): a remote device.
package cn.com.heaton.blelibrary.ble.model;

import android.bluetooth.BluetoothProfile;

public class BleDevice {
    private final String bleAddress;
    private String bleName;
    private int connectionState = BluetoothProfile.STATE_DISCONNECTED;

    public BleDevice(String bleAddress, String bleName) {
        this.bleAddress = bleAddress;
        this.bleName = bleName;
    }

    public String getBleAddress() {
        return bleAddress;
    }

    /** Advertised or cached name; null when the device never told one. */
    public String getBleName() {
        return bleName;
    }

    public void setBleName(String bleName) {
        this.bleName = bleName;
    }

    /** One of BluetoothProfile.STATE_*. */
    public int getConnectionState() {
        return connectionState;
    }

    public void setConnectionState(int connectionState) {
        this.connectionState = connectionState;
    }

    public boolean isConnected() {
        return connectionState == BluetoothProfile.STATE_CONNECTED;
    }

    @Override
    public String toString() {
        return "BleDevice(" + bleName + ", " + bleAddress + ", state " + connectionState + ")";
    }
}
