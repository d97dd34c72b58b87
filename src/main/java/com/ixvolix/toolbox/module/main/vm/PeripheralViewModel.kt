/*
 * Gives the UI Bluetooth LE operations on one peripheral, addressed by its device address, and
 * loads the firmware list from PeripheralRepository. Scanning, connection and Bluetooth power
 * calls go straight to BleManager. Each device command is a DevComHeader (type code, a sub-command
 * number, payload length) followed by an optional payload. Most commands run the same way: they
 * look up the connected device, send the bytes, and only inside the send callback build a receiver
 * from the caller's lambdas and pass it to setReceive. Because that happens inside the callback,
 * buffers such as the chunk list are created anew for each request.
 */
package com.ixvolix.toolbox.module.main.vm

import androidx.lifecycle.LiveData
import com.ixvolix.common.ble.BleManager
import com.ixvolix.common.ble.model.BluetoothStatus
import com.ixvolix.common.ble.model.Peripheral
import com.ixvolix.common.ble.setReceive
import com.ixvolix.common.ble.protocol.DevCom
import com.ixvolix.common.ble.protocol.DevComHeader
import com.ixvolix.common.ble.protocol.DevComTypes
import com.ixvolix.common.ble.protocol.FirmwareUpgradeAck
import com.ixvolix.common.ble.protocol.FirmwareUpgradeHeader
import com.ixvolix.toolbox.base.vm.BaseViewModel
import com.ixvolix.toolbox.module.main.model.Calibration
import com.ixvolix.toolbox.module.main.model.CalibrationRequest
import com.ixvolix.toolbox.module.main.model.DevMul
import com.ixvolix.toolbox.module.main.model.DevMulHeader
import com.ixvolix.toolbox.module.main.model.DevMulTypes
import com.ixvolix.toolbox.module.main.model.Firmware
import com.ixvolix.toolbox.module.main.model.PeripheralInfo
import com.ixvolix.toolbox.module.main.model.PeripheralSetting
import com.ixvolix.toolbox.module.main.model.PeripheralSignal
import com.ixvolix.toolbox.module.main.model.PeripheralStatus
import com.ixvolix.toolbox.module.main.model.Perpheral4gStatus
import com.ixvolix.toolbox.module.main.model.ResponseResult
import com.ixvolix.toolbox.module.main.model.SensorData
import com.ixvolix.toolbox.module.main.model.SettingId
import com.ixvolix.toolbox.module.main.repository.PeripheralRepository

/**
 * View model that holds the BLE manager for device traffic and the repository for firmware data;
 * it keeps no per-device state of its own between calls.
 */
class PeripheralViewModel(
    private val mBleManager: BleManager,
    private val repository: PeripheralRepository,
) : BaseViewModel() {

    fun isScanning(): Boolean {
        return mBleManager.isScanning()
    }

    fun checkBluetoothStatus(): BluetoothStatus {
        return mBleManager.checkBluetoothStatus()
    }

    fun bluetoothStatusListener(fn: (isOn: Boolean) -> Unit) {
        mBleManager.setBluetoothStatusListener { isOn -> fn(isOn) }
    }

    fun isConnected(address: String): Boolean {
        return mBleManager.isConnected(address)
    }

    fun startScan(fn: (peripheral: Peripheral) -> Unit) {
        // scanCallback adapts the caller's per-peripheral lambda into the callback type that
        // BleManager.startScan accepts.
        return mBleManager.startScan(scanCallback(fn))
    }

    fun stopScan() {
        mBleManager.stopScan()
    }

    fun connect(address: String, listener: BleManager.ConnectionStatusChangedListener?) {
        mBleManager.connect(address, listener)
    }

    fun disconnect(address: String) {
        // The address is first resolved to the connected device object, because
        // BleManager.disconnect takes the device rather than the address.
        mBleManager.disconnect(mBleManager.getConnectedDevice(address))
    }

    /**
     * Shared path for commands whose reply goes through a receiver built from the caller's
     * lambdas, such as the info, status, settings, calibration, child-scan and time requests.
     */
    private fun requestDevCom(
        address: String,
        devCom: DevCom<ByteArray>,
        fn: (devCom: DevCom<ByteArray>) -> Unit
    ) {
        val device = mBleManager.getConnectedDevice(address)
        // The wire frame is the serialized header immediately followed by the payload bytes; with
        // an empty payload only the header is sent.
        mBleManager.send(device, devCom.header.toByteArray() + devCom.t) { _, _ ->
            val list = arrayListOf<ByteArray>()
            val fn = devComReceiver(list, fn)
            mBleManager.setReceive(fn)
        }
    }

    fun getInfo(
        address: String,
        success: (peripheralInfo: PeripheralInfo) -> Unit,
        failed: (msg: String) -> Unit
    ) {
        // The info request carries no payload, so the sub-command and length fields are both 0;
        // both the success and the failed callbacks go to infoResponse.
        val devCom = DevCom(DevComHeader(DevComTypes.DEV_INFO_REQUEST.code, 0, 0), byteArrayOf())
        requestDevCom(address, devCom, infoResponse(success, failed))
    }

    fun getStatus(address: String, fn: (status: PeripheralStatus) -> Unit) {
        val devCom = DevCom(DevComHeader(DevComTypes.DEV_STATUS_REQUEST.code, 0, 0), byteArrayOf())
        requestDevCom(address, devCom, statusResponse(fn))
    }

    fun get4GStatus(address: String, fn: (status: Perpheral4gStatus) -> Unit) {
        val devCom =
            DevCom(DevComHeader(DevComTypes.DEV_4GSTATUS_REQUEST.code, 0, 0), byteArrayOf())
        requestDevCom(address, devCom, status4GResponse(fn))
    }

    fun getSettings(address: String, fn: (settings: List<PeripheralSetting>) -> Unit) {
        // Reading settings uses SETTINGS_REQUEST with sub-command 1 and no payload; updateSettings
        // and reset use the same type code with sub-commands 2 and 5.
        val devCom = DevCom(DevComHeader(DevComTypes.SETTINGS_REQUEST.code, 1, 0), byteArrayOf())
        requestDevCom(address, devCom, settingsResponse(fn))
    }

    /**
     * Always fetches the full settings list; settingResponse is given the requested SettingId and
     * delivers a nullable setting to fn.
     */
    fun getSetting(address: String, type: SettingId, fn: (setting: PeripheralSetting?) -> Unit) {
        getSettings(address, settingResponse(fn, type))
    }

    /**
     * Same as the SettingId overload, except that settingIdResponse selects by a plain integer id.
     */
    fun getSetting(address: String, id: Int, fn: (setting: PeripheralSetting?) -> Unit) {
        getSettings(address, settingIdResponse(fn, id))
    }

    fun updateSetting(address: String, setting: PeripheralSetting, fn: (success: Boolean) -> Unit) {
        updateSettings(address, listOf(setting), fn)
    }

    fun updateSettings(
        address: String,
        settings: List<PeripheralSetting>,
        fn: (success: Boolean) -> Unit
    ) {
        // Settings are serialized in list order and joined into one payload. For example, two
        // settings of 3 bytes each give a 6-byte body. An empty list sends a header whose length
        // field is 0.
        var byteArray = byteArrayOf()
        settings.forEach {
            byteArray += it.toByteArray()
        }
        val devCom =
            DevCom(DevComHeader(DevComTypes.SETTINGS_REQUEST.code, 2, byteArray.size), byteArray)
        requestDevCom(address, devCom, updateSettingsResponse(fn))
    }

    fun startCalibration(
        address: String,
        request: CalibrationRequest,
        success: (response: ResponseResult<String>) -> Unit,
        status: (status: Calibration) -> Unit
    ) {
        // The payload length in the header is taken from the serialized request, so the length
        // field always matches the bytes that follow.
        val byteArray = request.toByteArray()
        val devCom = DevCom(
            DevComHeader(DevComTypes.CALIBRATION_REQUEST.code, 0, byteArray.size),
            byteArray
        )
        return requestDevCom(address, devCom, calibrationResponse(success, status))
    }

    fun restart(address: String, fn: (response: Boolean) -> Unit) {
        // Header-only command: no payload is added, and the receiver is installed once the send
        // completes.
        val device = mBleManager.getConnectedDevice(address)
        val header = DevComHeader(DevComTypes.RESTART_REQUEST.code, 0, 0)
        mBleManager.send(device, header.toByteArray()) { _, _ ->
            val fn = restartReceiver(fn)
            mBleManager.setReceive(fn)
        }
    }

    /**
     * Overload of startScan that takes an address: it asks the connected device to run its own
     * scan with sub-command 0, whereas the overload without an address scans over BLE locally.
     */
    fun startScan(
        address: String,
        success: (response: ResponseResult<ByteArray>) -> Unit,
        receive: (childSignal: PeripheralSignal) -> Unit
    ) {
        val devCom = DevCom(DevComHeader(DevComTypes.DEVICE_SCAN_REQUEST.code, 0, 0), byteArrayOf())
        return requestDevCom(address, devCom, signalResponse(success, receive))
    }

    fun stopScan(address: String, success: (response: ResponseResult<ByteArray>) -> Unit) {
        // Stopping reuses DEVICE_SCAN_REQUEST and sets sub-command 1.
        val devCom =
            DevCom(DevComHeader(DevComTypes.DEVICE_SCAN_REQUEST.code, 1, 0), byteArrayOf())
        return requestDevCom(address, devCom, stopScanResponse(success))
    }

    fun getChildren(address: String, success: (response: ResponseResult<List<String>>) -> Unit) {
        val devCom =
            DevCom(DevComHeader(DevComTypes.DEVICE_LIST_REQUEST.code, 0, 0), byteArrayOf())
        return requestDevCom(address, devCom, childrenResponse(success))
    }

    fun reset(address: String, fn: (response: Boolean) -> Unit) {
        val device = mBleManager.getConnectedDevice(address)
        // Reset has no type code of its own; it is SETTINGS_REQUEST with sub-command 5 and no
        // payload.
        val header = DevComHeader(DevComTypes.SETTINGS_REQUEST.code, 5, 0)
        mBleManager.send(device, header.toByteArray()) { _, _ ->
            val fn = resetReceiver(fn)
            mBleManager.setReceive(fn)

        }
    }

    fun startInspection(
        address: String,
        onStart: (response: Boolean) -> Unit,
        onReceiveData: (data: SensorData) -> Unit,
        onError: (errorCode: Int, msg: String) -> Unit,
        onStrErrot: (msg: String) -> Unit,
    ) {
        val device = mBleManager.getConnectedDevice(address)
        // These two maps are created once per startInspection call and handed to the receiver, so
        // their contents last for the whole inspection session and are not shared between
        // sessions.
        val sensorDatas = mutableMapOf<Int, SensorData>()
        val totalDataLen = mutableMapOf<Int, Int>()

        val header = DevComHeader(DevComTypes.INSPECTION_REQUEST.code, 0, 0)

        mBleManager.send(device, header.toByteArray()) { _, _ ->
            val list = arrayListOf<ByteArray>()
            // Inside this function-type lambda, this refers to the PeripheralViewModel, which is
            // passed to the receiver together with the callbacks and both maps.
            val fn = inspectionReceiver(list, onError,onStrErrot,onStart, onReceiveData, sensorDatas, totalDataLen,this)
            mBleManager.setReceive(fn)
        }
    }

    fun startLargetInspection(
        address: String,
        onStart: (response: Boolean) -> Unit,
        onReceiveData: (data: SensorData) -> Unit,
        onError: (errorCode: Int, msg: String) -> Unit,
        onStrErrot: (msg: String) -> Unit,
    ) {
        val device = mBleManager.getConnectedDevice(address)
        val sensorDatas = mutableMapOf<Int, SensorData>()
        val totalDataLen = mutableMapOf<Int, Int>()

        // Same flow as startInspection but with the LARGERINSPECTION_REQUEST type;
        // largeInspectionReceiver receives the callbacks but not the two maps built above.
        val header = DevComHeader(DevComTypes.LARGERINSPECTION_REQUEST.code, 0, 0)

        mBleManager.send(device, header.toByteArray()) { _, _ ->
            val list = arrayListOf<ByteArray>()
            val fn = largeInspectionReceiver(list, onError,onStrErrot,onStart, onReceiveData)
            mBleManager.setReceive(fn)
        }
    }


    fun stopInspection(address: String, onStop: (response: Boolean) -> Unit) {
        val device = mBleManager.getConnectedDevice(address)
        // Stopping reuses the start command's type code with sub-command 1 and no payload.
        val header = DevComHeader(DevComTypes.INSPECTION_REQUEST.code, 1, 0)
        mBleManager.send(device, header.toByteArray()) { _, _ ->
            val fn = stopInspectionReceiver(onStop)
            mBleManager.setReceive(fn)
        }
    }

    fun stopLargerInspection(address: String, onStop: (response: Boolean) -> Unit) {
        val device = mBleManager.getConnectedDevice(address)
        // Same stop pattern as stopInspection, applied to the LARGERINSPECTION_REQUEST type.
        val header = DevComHeader(DevComTypes.LARGERINSPECTION_REQUEST.code, 1, 0)
        mBleManager.send(device, header.toByteArray()) { _, _ ->
            val fn = stopLargeInspectionReceiver(onStop)
            mBleManager.setReceive(fn)
        }
    }

    fun startDevMulInspection(
        address: String,
        onStart: (response: Boolean) -> Unit,
        onReceiveData: (data: DevMul) -> Unit,
        onComplete: () -> Unit
    ) {
        val device = mBleManager.getConnectedDevice(address)
        // Sends the same INSPECTION_REQUEST start header as startInspection; the differences are
        // the extra send argument 3 and that replies are parsed by devMulReceiver into DevMul
        // values.
        val header = DevComHeader(DevComTypes.INSPECTION_REQUEST.code, 0, 0)
        mBleManager.send(device, header.toByteArray(), 3) { _, _ ->
            val list = arrayListOf<ByteArray>()
            val fn = devMulReceiver(onStart, list, onReceiveData)
            mBleManager.setReceive(fn)
        }
    }

    // Acknowledges one multi-packet datagram segment
    internal fun devMulAck(address: String, datagramId: Int, seqId: Int) {
        val device = mBleManager.getConnectedDevice(address)
        // The ack echoes the datagram and sequence ids with the Ack type and zeros in the
        // remaining two fields. It has no payload and installs no receiver; the send result goes
        // to devMulAckCallback.
        val header = DevMulHeader(datagramId, seqId, DevMulTypes.Ack.id, 0, 0)
        mBleManager.send(device, header.toByteArray(), 6, devMulAckCallback())
    }

    fun clearSensorData(address: String, param: Int, fn: (response: Boolean) -> Unit) {
        // param is placed in the header's sub-command field, and no payload is sent.
        val device = mBleManager.getConnectedDevice(address)
        val header = DevComHeader(DevComTypes.SENSOR_DATA_CLEAR_REQUEST.code, param, 0)
        // Unlike most commands, this installs no receiver; the callback built from fn gets the
        // device and bytes that the send callback reports.
        val callback = clearSensorDataCallback(fn)
        mBleManager.send(device, header.toByteArray()) { bleDevice, bytes ->
            callback(bleDevice, bytes)
        }
    }

    fun upgrade(
        address: String,
        header: FirmwareUpgradeHeader,
        packet: ByteArray,
        fn: (response: FirmwareUpgradeAck) -> Unit,
    ) {
        val device = mBleManager.getConnectedDevice(address)
        // Firmware packets go through BleManager.upgrade rather than send, as the serialized
        // upgrade header followed by the packet bytes; the ack receiver is installed after the
        // transfer call completes.
        return mBleManager.upgrade(device, header.toByteArray() + packet) { _, _ ->
            val fn = upgradeReceiver(fn)
            mBleManager.setReceive(fn)
        }
    }

    fun history(
        address: String,
        onStart: Int,
        onEnd: Int,
        onReceiveData: (data: SensorData) -> Unit,
        onReceiveOver: (data: Int) -> Unit
    ) {
        val device = mBleManager.getConnectedDevice(address)
        // History is requested with a header-only frame and sub-command 0; historyReceiver is
        // given onReceiveData and onReceiveOver.
        val header = DevComHeader(DevComTypes.HISTORY_REQUEST.code, 0, 0)
        mBleManager.send(device, header.toByteArray()) { _, _ ->
            val list = arrayListOf<ByteArray>()
            val fn = historyReceiver(list, onReceiveData,onReceiveOver)
            mBleManager.setReceive(fn)

        }
    }

    // Big-endian: lowest 4 bytes of value
    private fun intToByteArray(value: Long): ByteArray {
        // Takes the low 32 bits, most significant byte first. For example, 0x12345678 gives 12 34
        // 56 78, and 0x100000001 gives 00 00 00 01 because bits above 32 are dropped.
        return byteArrayOf(
            (value shr 24).toByte(),
            (value shr 16).toByte(),
            (value shr 8).toByte(),
            value.toByte()
        )
    }

    // Little-endian: lowest 4 bytes of value
    private fun intToByteArray2(value: Long): ByteArray {
        // Same 32-bit truncation with the byte order reversed. For example, 0x12345678 gives 78 56
        // 34 12, and 1 gives 01 00 00 00.
        return byteArrayOf(
            value.toByte(),
            (value shr 8).toByte(),
            (value shr 16).toByte(),
            (value shr 24).toByte()
        )
    }

    fun time(address: String, time1: Long, fn: (response: Boolean) -> Unit) {
        // The time value is encoded as 4 little-endian bytes, which matches the length of 4
        // written in the header.
        val pack1 = intToByteArray2(time1)
        val devCom = DevCom(DevComHeader(DevComTypes.Time_REQUEST.code, 0, 4), pack1)
        // timeResponse receives the sent frame as well as fn.
        return requestDevCom(address, devCom, timeResponse(devCom, fn))

    }

    fun loraReconnect(address: String, fn: (response: Boolean) -> Unit) {
        val device = mBleManager.getConnectedDevice(address)
        // Header-only LORA_REQUEST with sub-command 0; the reply is handled by loraReceiver once
        // the send completes.
        val header = DevComHeader(DevComTypes.LORA_REQUEST.code, 0, 0)
        mBleManager.send(device, header.toByteArray()) { _, _ ->
            val fn = loraReceiver(fn)
            mBleManager.setReceive(fn)
        }
    }

    /**
     * Runs the repository call through BaseViewModel.emit and exposes only the data field of its
     * result as LiveData.
     */
    fun getFirmwares(): LiveData<List<Firmware>> = emit {
        repository.getFirmwares().data
    }

    fun turnOnBluetooth() = mBleManager.turnOn()

    fun turnOffBluetooth() = mBleManager.turnOff()
}
