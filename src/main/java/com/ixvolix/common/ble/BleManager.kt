/*
 * Wraps a library BLE client for this app's devices. The constructor configures and creates the
 * client with fixed service, write and notify UUIDs and a manufacturer scan filter, and the other
 * methods pass scanning, state checks and connections on to it. Both connect overloads store the
 * caller's listener in one shared field and turn library callbacks into ConnectionStatus values;
 * in onReady they enable notifications before reporting READY. Incoming notification bytes go to
 * whichever receive function is set at that moment. Outgoing data is framed by putting a
 * WsnFrameHeader, built from the device address, payload length and a port number, in front of the
 * payload.
 */
package com.ixvolix.common.ble

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanFilter
import android.content.Context

import cn.com.heaton.blelibrary.ble.Ble
import cn.com.heaton.blelibrary.ble.BleLog
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback
import cn.com.heaton.blelibrary.ble.callback.BleStatusCallback
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback
import cn.com.heaton.blelibrary.ble.model.BleDevice

import com.ixvolix.common.BuildConfig
import com.ixvolix.common.ble.model.BluetoothStatus
import com.ixvolix.common.ble.model.ConnectionStatus
import com.ixvolix.common.ble.protocol.WsnFrameHeader

import splitties.systemservices.bluetoothManager

/**
 * 管理器通训层，负责物理蓝牙的交互
 */
class BleManager(val context: Context) {
    private val TAG: String = "BleManager"

    // 蓝牙管理器
    private lateinit var mBle: Ble<BleDevice>

    // 蓝牙连接状态监听器
    var mConnectionChangedStatusListener: ConnectionStatusChangedListener? = null

    init {
        initBle()
    }

    // 异步回调数据接口
    var receive: ((data: ByteArray) -> Unit)? = null

    // 蓝牙初始化
    private fun initBle() {
        val builder = Ble.options()
        // Library logging follows the build type: it is on in debug builds and off in release
        // builds.
        if (BuildConfig.DEBUG) {
            /* 日志开关*/
            builder.logBleEnable = true
        } else {
            builder.logBleEnable = false
        }
        builder.throwBleException = true /*抛出BLE异常*/
        builder.autoConnect = false /*是否自动重连*/
        // Up to 3 retries after a failed connection; each attempt is bounded by the 10 * 1000 = 10
        // 000 ms timeout below, while a scan runs for 60 * 1000 = 60 000 ms unless stopped
        // earlier.
        builder.connectFailedRetryCount = 3 /*重连次数*/
        builder.connectTimeout = 10 * 1000L /*连接超时*/
        builder.scanPeriod = 60 * 1000L /*扫描时长*/

        // 蓝牙服务
        builder.setUuidService(BleUUID.SERVICE)
        // 写通道
        builder.setUuidWriteCha(BleUUID.WRITE)
        // 读通道
        builder.setUuidNotifyCha(BleUUID.READ)
        builder.isParseScanData = true /*解析扫描数据*/
        // The same manufacturer ID is used by the scan filter below; its empty data array leaves
        // the ID as the only condition, so any device advertising data under 0xCEEA is kept.
        builder.manufacturerId = 0xCEEA

        // 蓝牙扫描过滤，仅扫描出带指定厂商数据的设备
        builder.scanFilter = ScanFilter.Builder()
            .setManufacturerData(0xCEEA, byteArrayOf()).build()
        // 初始化
        mBle = builder.create(context, object : Ble.InitCallback {
            // Both callbacks only log, so a failure code does not stop construction, and later
            // calls still go to the created client.
            override fun failed(failedCode: Int) {
                // 蓝牙初始化失败时回调
                BleLog.e(TAG, "ble init failed $failedCode")
            }

            override fun success() {
                // 蓝牙初始化成功时回调
                BleLog.i(TAG, "ble init success")
            }
        })
    }

    fun isScanning(): Boolean {
        return mBle.isScanning()
    }

    fun turnOn(): Boolean {
        val bluetoothAdapter = bluetoothManager.adapter
        // enable() reports whether switching on was started, not that the adapter is already on;
        // disable() in turnOff behaves the same way for switching off.
        return bluetoothAdapter.enable()
    }

    fun turnOff(): Boolean {
        val bluetoothAdapter = bluetoothManager.adapter
        return bluetoothAdapter.disable()
    }

    /**
     * 检查蓝牙状态：
     * @return NONE- 设备不支持蓝牙。 ENABLED - 蓝牙已启用。DISABLED - 蓝牙未启用。
     */
    fun checkBluetoothStatus(): BluetoothStatus {
        // Support is checked first, so a device without BLE reports NONE without the enabled flag
        // ever being read.
        if (!mBle.isSupportBle(context)) {
            return BluetoothStatus.NONE
        } else {
            if (mBle.isBleEnable) {
                return BluetoothStatus.ENABLED
            } else {
                return BluetoothStatus.DISABLED
            }
        }
    }

    /**
     * 设置蓝牙状态监听器
     * @param callback
     */
    fun setBluetoothStatusListener(callback: BleStatusCallback) {
        mBle.setBleStatusCallback(callback)
    }

    /**
     * 开始扫描设备
     * @param callback 扫描回调
     */
    fun startScan(callback: BleScanCallback<BleDevice>) {
        mBle.startScan(callback)
    }

    /**
     * 停止扫描设备
     */
    fun stopScan() {
        mBle.stopScan()
    }

    /**
     * 获取已连接上的设备
     */
    fun getConnectedDevice(address: String): BleDevice {
        // Throws NoSuchElementException when no connected device has this address; isConnected
        // below is the non-throwing check.
        return mBle.connectedDevices.first { it.bleAddress == address }
    }

    fun isConnected(address: String): Boolean {
        // Returns false both when the address is not among the connected devices and when the
        // device found reports that it is not connected.
        return mBle.connectedDevices.firstOrNull { it.bleAddress == address }?.isConnected ?: false
    }

    /**
     * Connects by address string and maps the raw BluetoothProfile state, unlike the BleDevice
     * overload, which only tells connected from not connected.
     */
    fun connect(address: String, listener: ConnectionStatusChangedListener?) {
        mConnectionChangedStatusListener = listener
        
        mBle.connect(address, object : BleConnectCallback<BleDevice>() {

            override fun onConnectionChanged(device: BleDevice?) {
                if (device == null) return
                // STATE_DISCONNECTING and unknown states are ignored, so from this callback the
                // listener sees only CONNECTING, CONNECTED and DISCONNECTED.
                when (device.connectionState) {
                    BluetoothProfile.STATE_CONNECTED  ->
                        mConnectionChangedStatusListener?.onConnectionStatusChanged(ConnectionStatus.CONNECTED, device)
                    BluetoothProfile.STATE_DISCONNECTED ->
                        mConnectionChangedStatusListener?.onConnectionStatusChanged(ConnectionStatus.DISCONNECTED, device)
                    BluetoothProfile.STATE_CONNECTING ->
                        mConnectionChangedStatusListener?.onConnectionStatusChanged(ConnectionStatus.CONNECTING, device)
                    BluetoothProfile.STATE_DISCONNECTING -> {}
                    else -> {}
                }
            }

            // The cancel, exception and timeout callbacks each forward one status and drop null
            // devices; the error code from onConnectException is not passed on.
            override fun onConnectCancel(device: BleDevice?) {
                // 蓝牙取消连接
                if (device != null)
                    mConnectionChangedStatusListener?.onConnectionStatusChanged(
                        ConnectionStatus.CANCEL,
                        device
                    )
            }

            override fun onConnectException(device: BleDevice?, errorCode: Int) {
                // 蓝牙连接异常
                if (device != null)
                    mConnectionChangedStatusListener?.onConnectionStatusChanged(
                        ConnectionStatus.ERROR,
                        device
                    )
            }

            override fun onReady(device: BleDevice?) {
                // 蓝牙连接就绪
                if (device != null) {
                    // Notifications are requested before READY is reported, so a listener that
                    // sends a request on READY has already asked for the notify path that carries
                    // replies to receive.
                    notify(device, true)
                    mConnectionChangedStatusListener?.onConnectionStatusChanged(
                        ConnectionStatus.READY,
                        device
                    )
                }
            }

            override fun onConnectTimeOut(device: BleDevice?) {
                // 连接超时
                if (device != null)
                    mConnectionChangedStatusListener?.onConnectionStatusChanged(
                        ConnectionStatus.TIMEOUT,
                        device
                    )
            }
        })
    }

    /**
     * 连接蓝牙设备
     * @param device 要连接的设备
     * @param listener 连接状态改变监听器
     */
    fun connect(
        device: BleDevice,
        listener: ConnectionStatusChangedListener?
    ) {
        mConnectionChangedStatusListener = listener
        mBle.connect(device, object : BleConnectCallback<BleDevice>() {

            override fun onConnectionChanged(device: BleDevice?) {
                // 蓝牙连接状态变化
                if (device == null) return
                // Any state in which isConnected is false is reported as DISCONNECTED.
                if (device.isConnected) {
                    mConnectionChangedStatusListener?.onConnectionStatusChanged(
                        ConnectionStatus.CONNECTED,
                        device
                    )
                } else {
                    mConnectionChangedStatusListener?.onConnectionStatusChanged(
                        ConnectionStatus.DISCONNECTED,
                        device
                    )
                }
            }

            override fun onConnectCancel(device: BleDevice?) {
                // 蓝牙取消连接
                if (device != null)
                    mConnectionChangedStatusListener?.onConnectionStatusChanged(
                        ConnectionStatus.CANCEL,
                        device
                    )
            }

            override fun onConnectException(device: BleDevice?, errorCode: Int) {
                // 蓝牙连接异常
                if (device != null)
                    mConnectionChangedStatusListener?.onConnectionStatusChanged(
                        ConnectionStatus.ERROR,
                        device
                    )
            }

            override fun onReady(device: BleDevice?) {
                // 蓝牙连接就绪
                if (device != null) {
                    // Same order as in the address overload: enable notifications first, then
                    // report READY.
                    notify(device, true)
                    mConnectionChangedStatusListener?.onConnectionStatusChanged(
                        ConnectionStatus.READY,
                        device
                    )
                }
            }

            override fun onConnectTimeOut(device: BleDevice?) {
                // 连接超时
                if (device != null)
                    mConnectionChangedStatusListener?.onConnectionStatusChanged(
                        ConnectionStatus.TIMEOUT,
                        device
                    )
            }
        })
    }

    fun disconnect(device: BleDevice) {
        mBle.disconnect(device)
    }

    fun send(
        device: BleDevice,
        payload: ByteArray,
        port: Int = 0x03,
        success: (device: BleDevice, data: ByteArray) -> Unit
    ) {
        // The length field counts only the payload, not the header. Example: a 20-byte payload
        // with the default port 0x03 gets a header with len 20, and the header bytes plus those 20
        // bytes are written as one array.
        val header = initWsnFrameHeader(device, payload.size, port)
        mBle.write(device,
            header.toByteArray() + payload,
            object : BleWriteCallback<BleDevice>() {
                override fun onWriteSuccess(
                    device: BleDevice?,
                    characteristic: BluetoothGattCharacteristic?
                ) {
                    // Only the success path reaches the caller; a null characteristic value is
                    // replaced by an empty array.
                    if (device != null)
                        success(device, characteristic?.value ?: byteArrayOf())
                }
            })
    }

    fun upgrade(
        device: BleDevice,
        payload: ByteArray,
        success: (device: BleDevice, data: ByteArray) -> Unit
    ) {
        // Same framing as send, but the port is fixed at 0x05 instead of being chosen by the
        // caller.
        val header = initWsnFrameHeader(device, payload.size, 0x05)
        mBle.write(device,
            header.toByteArray() + payload,
            object : BleWriteCallback<BleDevice>() {
                override fun onWriteSuccess(
                    device: BleDevice?,
                    characteristic: BluetoothGattCharacteristic?
                ) {
                    if (device != null)
                        success(device, characteristic?.value ?: byteArrayOf())
                }
            })
    }

    // 蓝牙连接成功后，自动打开蓝牙通知
    private fun notify(device: BleDevice, enable: Boolean) {
        // Called only with enable = true, from the two onReady handlers.
        mBle.enableNotify(device, enable, object : BleNotifyCallback<BleDevice>() {
            override fun onChanged(
                device: BleDevice?,
                characteristic: BluetoothGattCharacteristic?
            ) {
                // Null characteristics are dropped, and nothing happens while receive is unset.
                if (characteristic != null) receive?.invoke(characteristic.value)
            }
        })
    }

    private fun initWsnFrameHeader(device: BleDevice, len: Int, port: Int): WsnFrameHeader {
        // Colons are removed, so "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF".
        val mac = device.bleAddress.replace(":", "")
        val uuid = "010203040506"
        // Only len, mac and port change from call to call; the uuid string and the other four
        // fields are the same in every frame.
        return WsnFrameHeader(
            0x00,
            0x00,
            0x00,
            len,
            mac,
            uuid,
            port,
            0x00
        )
    }

    /**
     * Implemented by callers of connect; one instance receives status changes for every device
     * passed to either overload until another connect call replaces it.
     */
    interface ConnectionStatusChangedListener {
        /**
         * 连接状态变化处理
         * @param status 连接状态
         */
        fun onConnectionStatusChanged(status: ConnectionStatus, device: BleDevice)
    }


}
