// Stand-in for the cn.com.heaton.blelibrary BLE library (not served by the registry): logging over android.util.Log.
package cn.com.heaton.blelibrary.ble;

import android.util.Log;

public final class BleLog {
    /** Set from Ble.Options.logBleEnable when the library is created. */
    static boolean isPrint = true;

    private BleLog() {
    }

    public static void e(String tag, String msg) {
        if (isPrint) Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (isPrint) Log.i(tag, msg);
    }
}
