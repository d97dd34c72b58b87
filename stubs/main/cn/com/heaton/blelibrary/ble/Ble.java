// Stand-in for the cn.com.heaton.blelibrary BLE library (not served by the registry): scan, connect, notify, write over android.bluetooth.
package cn.com.heaton.blelibrary.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.callback.BleStatusCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

/**
 * One BLE central. Every callback reaches the app on the main thread; GATT operations of a link
 * run one at a time (a write is confirmed before the next one starts).
 */
public class Ble<T extends BleDevice> {
    private static final String TAG = "Ble";

    /** InitCallback.failed: the device has no BLE. */
    public static final int NOT_SUPPORT_BLE = 1;
    /** onConnectException: the address is not a valid Bluetooth address or there is no adapter. */
    public static final int CONNECT_FAILED = 2;
    /** MTU asked for once the services are known; single-frame replies need at least 99 bytes. */
    static final int MTU = 247;
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final long RETRY_DELAY = 500L;

    public interface InitCallback {
        void failed(int failedCode);

        void success();
    }

    public static Options options() {
        return new Options();
    }

    public static class Options {
        /**
         * Most options are plain public fields in this stub, with setters only for the UUIDs; the
         * library sets its options through chained setters such as setLogBleEnable.
         */
        public boolean logBleEnable = true;
        /** Misuse (writing to a device without a link) throws instead of being logged. */
        public boolean throwBleException = false;
        public boolean autoConnect = false;
        /** Further attempts after a connection attempt fails before the link comes up. */
        public int connectFailedRetryCount = 0;
        public long connectTimeout = 10_000L;
        public long scanPeriod = 10_000L;
        /** With manufacturerId: results without manufacturer data of that id are not reported. */
        public boolean isParseScanData = false;
        public int manufacturerId = -1;
        public ScanFilter scanFilter;
        UUID uuidService;
        UUID uuidWriteCha;
        UUID uuidNotifyCha;

        public Options setUuidService(UUID uuid) {
            uuidService = uuid;
            return this;
        }

        public Options setUuidWriteCha(UUID uuid) {
            uuidWriteCha = uuid;
            return this;
        }

        public Options setUuidNotifyCha(UUID uuid) {
            uuidNotifyCha = uuid;
            return this;
        }

        public <T extends BleDevice> Ble<T> create(Context context, InitCallback callback) {
            BleLog.isPrint = logBleEnable;
            // Each create call builds a new instance here, while the library keeps a single
            // instance that Ble.getInstance returns.
            Ble<T> ble = new Ble<>(context.getApplicationContext(), this);
            if (ble.isSupportBle(context)) {
                callback.success();
            } else {
                callback.failed(NOT_SUPPORT_BLE);
            }
            return ble;
        }
    }

    private final Context context;
    private final Options options;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Devices seen in scans or connected to, by address (keeps the advertised name). */
    private final Map<String, T> devices = new HashMap<>();
    private final Map<String, Connection> connections = new HashMap<>();
    private boolean scanning;
    private ScanCallback leScanCallback;
    private final Runnable stopScanTask = this::stopScan;
    private BleStatusCallback statusCallback;
    private BroadcastReceiver statusReceiver;

    private Ble(Context context, Options options) {
        this.context = context;
        this.options = options;
    }

    private BluetoothAdapter adapter() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    public boolean isSupportBle(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
                && adapter() != null;
    }

    public boolean isBleEnable() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    public boolean isScanning() {
        return scanning;
    }

    /** Reports adapter on/off (ACTION_STATE_CHANGED) to the latest callback given. */
    public void setBleStatusCallback(BleStatusCallback callback) {
        statusCallback = callback;
        if (statusReceiver != null) return;
        statusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                if (state != BluetoothAdapter.STATE_ON && state != BluetoothAdapter.STATE_OFF) return;
                if (state == BluetoothAdapter.STATE_OFF && scanning) {
                    scanning = false;
                    handler.removeCallbacks(stopScanTask);
                }
                if (statusCallback != null) statusCallback.onBluetoothStatusChanged(state == BluetoothAdapter.STATE_ON);
            }
        };
        context.registerReceiver(statusReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    /** Scans with Options.scanFilter until stopScan or Options.scanPeriod has passed. */
    public void startScan(final BleScanCallback<T> callback) {
        BluetoothAdapter adapter = adapter();
        BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            BleLog.e(TAG, "scan not started: bluetooth is off");
            return;
        }
        if (scanning) stopScan();
        leScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                found(this, callback, result);
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                for (ScanResult result : results) found(this, callback, result);
            }

            @Override
            public void onScanFailed(int errorCode) {
                BleLog.e(TAG, "scan failed " + errorCode);
                handler.post(Ble.this::stopScan);
            }
        };
        List<ScanFilter> filters = options.scanFilter == null ? null : Collections.singletonList(options.scanFilter);
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        scanning = true;
        scanner.startScan(filters, settings, leScanCallback);
        handler.postDelayed(stopScanTask, options.scanPeriod);
    }

    private void found(final ScanCallback from, final BleScanCallback<T> callback, final ScanResult result) {
        handler.post(() -> {
            if (!scanning || from != leScanCallback) return;
            android.bluetooth.le.ScanRecord record = result.getScanRecord();
            if (options.isParseScanData && options.manufacturerId >= 0
                    && (record == null || record.getManufacturerSpecificData(options.manufacturerId) == null)) return;
            String name = record == null ? null : record.getDeviceName();
            if (name == null) name = nameOf(result.getDevice());
            callback.onLeScan(device(result.getDevice().getAddress(), name), result.getRssi(),
                    record == null ? null : record.getBytes());
        });
    }

    public void stopScan() {
        if (!scanning) return;
        scanning = false;
        handler.removeCallbacks(stopScanTask);
        BluetoothAdapter adapter = adapter();
        BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner != null) scanner.stopScan(leScanCallback);
    }

    /** Devices whose link is up. */
    public List<T> getConnectedDevices() {
        List<T> list = new ArrayList<>();
        for (Connection c : connections.values()) if (c.device.isConnected()) list.add(c.device);
        return list;
    }

    public void connect(String address, BleConnectCallback<T> callback) {
        T device = device(address, null);
        if (adapter() == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            BleLog.e(TAG, "cannot connect to " + address);
            handler.post(() -> callback.onConnectException(device, CONNECT_FAILED));
            return;
        }
        connect(device, callback);
    }

    public void connect(T device, BleConnectCallback<T> callback) {
        Connection old = connections.get(device.getBleAddress());
        if (old != null) {
            BleLog.i(TAG, "already connecting/connected: " + device.getBleAddress());
            old.callback = callback;
            return;
        }
        Connection connection = new Connection(device, callback);
        connections.put(device.getBleAddress(), connection);
        connection.start();
    }

    public void disconnect(T device) {
        Connection c = connections.get(device.getBleAddress());
        if (c == null) return;
        if (c.gatt != null && device.isConnected()) {
            c.gatt.disconnect(); // the stack reports STATE_DISCONNECTED
        } else {
            c.finish();
            handler.post(() -> c.callback.onConnectCancel(device));
        }
    }

    /** Writes with response to the write characteristic; queued behind the link's other operations. */
    public void write(T device, byte[] data, BleWriteCallback<T> callback) {
        Connection c = live(device);
        if (c == null) return;
        BluetoothGattCharacteristic ch = c.characteristic(options.uuidWriteCha);
        if (ch == null) {
            BleLog.e(TAG, "no write characteristic on " + device.getBleAddress());
            return;
        }
        c.enqueue(new Op(ch, null, data, callback));
    }

    /** Turns notifications of the notify characteristic on/off (CCCD write) and delivers them to callback. */
    public void enableNotify(T device, boolean enable, BleNotifyCallback<T> callback) {
        Connection c = live(device);
        if (c == null) return;
        BluetoothGattCharacteristic ch = c.characteristic(options.uuidNotifyCha);
        if (ch == null) {
            BleLog.e(TAG, "no notify characteristic on " + device.getBleAddress());
            return;
        }
        c.notifyCallback = enable ? callback : null;
        if (!c.gatt.setCharacteristicNotification(ch, enable)) BleLog.e(TAG, "setCharacteristicNotification failed");
        BluetoothGattDescriptor cccd = ch.getDescriptor(CCCD);
        if (cccd == null) {
            BleLog.e(TAG, "notify characteristic has no CCCD");
            return;
        }
        byte[] value = !enable ? BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                : (ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
        c.enqueue(new Op(null, cccd, value, null));
    }

    private Connection live(T device) {
        Connection c = connections.get(device.getBleAddress());
        if (c != null && c.gatt != null && device.isConnected()) return c;
        String msg = "no link to " + device.getBleAddress();
        if (options.throwBleException) throw new IllegalStateException(msg);
        BleLog.e(TAG, msg);
        return null;
    }

    @SuppressWarnings("unchecked")
    private T device(String address, String name) {
        T device = devices.get(address);
        if (device == null) {
            device = (T) new BleDevice(address, name);
            devices.put(address, device);
        } else if (name != null) {
            device.setBleName(name);
        }
        return device;
    }

    private static String nameOf(BluetoothDevice device) {
        try {
            return device.getName();
        } catch (SecurityException e) {
            return null;
        }
    }

    /** A queued GATT operation: a characteristic write (ch) or a descriptor write (descriptor). */
    private final class Op {
        final BluetoothGattCharacteristic ch;
        final BluetoothGattDescriptor descriptor;
        final byte[] value;
        final BleWriteCallback<T> callback;

        Op(BluetoothGattCharacteristic ch, BluetoothGattDescriptor descriptor, byte[] value, BleWriteCallback<T> callback) {
            this.ch = ch;
            this.descriptor = descriptor;
            this.value = value;
            this.callback = callback;
        }
    }

    /** One link attempt and, once up, the link; stack callbacks are handed to the main thread. */
    private final class Connection extends BluetoothGattCallback {
        final T device;
        BleConnectCallback<T> callback;
        BluetoothGatt gatt;
        BleNotifyCallback<T> notifyCallback;
        int retries;
        boolean ready;
        boolean finished;
        final ArrayDeque<Op> ops = new ArrayDeque<>();
        Op current;
        final Runnable timeout = this::timedOut;

        Connection(T device, BleConnectCallback<T> callback) {
            this.device = device;
            this.callback = callback;
        }

        void start() {
            device.setConnectionState(BluetoothProfile.STATE_CONNECTING);
            handler.post(() -> callback.onConnectionChanged(device));
            handler.postDelayed(timeout, options.connectTimeout);
            open();
        }

        void open() {
            if (finished) return;
            BluetoothDevice remote = adapter().getRemoteDevice(device.getBleAddress());
            gatt = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? remote.connectGatt(context, options.autoConnect, this, BluetoothDevice.TRANSPORT_LE)
                    : remote.connectGatt(context, options.autoConnect, this);
            if (gatt == null) {
                finish();
                handler.post(() -> callback.onConnectException(device, CONNECT_FAILED));
            }
        }

        BluetoothGattCharacteristic characteristic(UUID uuid) {
            BluetoothGattService service = gatt == null ? null : gatt.getService(options.uuidService);
            return service == null || uuid == null ? null : service.getCharacteristic(uuid);
        }

        void finish() {
            finished = true;
            handler.removeCallbacks(timeout);
            if (gatt != null) gatt.close();
            gatt = null;
            ops.clear();
            current = null;
            device.setConnectionState(BluetoothProfile.STATE_DISCONNECTED);
            if (connections.get(device.getBleAddress()) == this) connections.remove(device.getBleAddress());
        }

        void timedOut() {
            if (ready || finished) return;
            if (gatt != null) gatt.disconnect();
            finish();
            callback.onConnectTimeOut(device);
        }

        void stateChanged(BluetoothGatt g, int status, int newState) {
            if (g != gatt || finished) return;
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                device.setConnectionState(BluetoothProfile.STATE_CONNECTED);
                callback.onConnectionChanged(device);
                if (!g.discoverServices()) BleLog.e(TAG, "discoverServices failed on " + device.getBleAddress());
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                boolean wasUp = device.isConnected();
                if (status != BluetoothGatt.GATT_SUCCESS && !wasUp && retries < options.connectFailedRetryCount) {
                    retries++;
                    BleLog.i(TAG, "connect failed (" + status + "), retry " + retries);
                    g.close();
                    gatt = null;
                    handler.postDelayed(this::open, RETRY_DELAY);
                    return;
                }
                finish();
                if (status != BluetoothGatt.GATT_SUCCESS) callback.onConnectException(device, status);
                callback.onConnectionChanged(device);
            }
        }

        void servicesDiscovered(BluetoothGatt g, int status) {
            if (g != gatt || finished) return;
            if (status != BluetoothGatt.GATT_SUCCESS || g.getService(options.uuidService) == null) {
                BleLog.e(TAG, "service " + options.uuidService + " not found (" + status + ")");
            }
            if (!g.requestMtu(MTU)) ready();
        }

        void ready() {
            if (ready || finished) return;
            ready = true;
            handler.removeCallbacks(timeout);
            callback.onReady(device);
        }

        /** Operations are queued and started on the main thread only, whichever thread asks. */
        void enqueue(Op op) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                handler.post(() -> enqueue(op));
                return;
            }
            ops.add(op);
            next();
        }

        void next() {
            while (current == null && !ops.isEmpty() && gatt != null) {
                Op op = ops.poll();
                boolean started;
                if (op.descriptor != null) {
                    op.descriptor.setValue(op.value);
                    started = gatt.writeDescriptor(op.descriptor);
                } else {
                    op.ch.setValue(op.value);
                    op.ch.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                    started = gatt.writeCharacteristic(op.ch);
                }
                if (started) {
                    current = op;
                } else {
                    BleLog.e(TAG, "GATT write not started on " + device.getBleAddress());
                }
            }
        }

        void written(BluetoothGatt g, int status) {
            if (g != gatt || finished) return;
            Op op = current;
            current = null;
            if (op != null && status != BluetoothGatt.GATT_SUCCESS) {
                BleLog.e(TAG, "GATT write failed " + status + " on " + device.getBleAddress());
            } else if (op != null && op.callback != null) {
                op.ch.setValue(op.value);
                op.callback.onWriteSuccess(device, op.ch);
            }
            next();
        }

        void changed(BluetoothGatt g, BluetoothGattCharacteristic ch, byte[] value) {
            if (g != gatt || finished || notifyCallback == null || !ch.getUuid().equals(options.uuidNotifyCha)) return;
            ch.setValue(value); // the app reads characteristic.value: this notification's bytes
            notifyCallback.onChanged(device, ch);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            handler.post(() -> stateChanged(g, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> servicesDiscovered(g, status));
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            BleLog.i(TAG, "mtu " + mtu + " (" + status + ")");
            handler.post(() -> {
                if (g == gatt) ready();
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
            handler.post(() -> written(g, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> written(g, status));
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch) {
            byte[] v = ch.getValue();
            byte[] value = v == null ? new byte[0] : v.clone();
            handler.post(() -> changed(g, ch, value));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch, byte[] value) {
            byte[] copy = value.clone();
            handler.post(() -> changed(g, ch, copy));
        }
    }
}
