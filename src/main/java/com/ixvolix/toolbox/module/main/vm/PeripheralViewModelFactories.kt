/*
 * Wraps each handler's constructor in an internal top-level function, so callers hold a Kotlin
 * function type and never the handler class. The one exception is scanCallback, which returns a
 * BleScanCallback. The factories fit together by type. Raw receivers take ByteArray chunks.
 * devComReceiver's fn takes DevCom<ByteArray>, which is what the DevCom handlers return.
 * settingResponse and settingIdResponse return the List<PeripheralSetting> consumer that
 * settingsResponse expects as its fn. Each body is one constructor call with the arguments in the
 * declared order, so reordering parameters here must still match that constructor.
 */
package com.ixvolix.toolbox.module.main.vm

import cn.com.heaton.blelibrary.ble.callback.BleScanCallback
import cn.com.heaton.blelibrary.ble.model.BleDevice
import com.ixvolix.common.ble.model.Peripheral
import com.ixvolix.common.ble.protocol.DevCom
import com.ixvolix.common.ble.protocol.FirmwareUpgradeAck
import com.ixvolix.toolbox.module.main.model.Calibration
import com.ixvolix.toolbox.module.main.model.DevMul
import com.ixvolix.toolbox.module.main.model.PeripheralInfo
import com.ixvolix.toolbox.module.main.model.PeripheralSetting
import com.ixvolix.toolbox.module.main.model.PeripheralSignal
import com.ixvolix.toolbox.module.main.model.PeripheralStatus
import com.ixvolix.toolbox.module.main.model.Perpheral4gStatus
import com.ixvolix.toolbox.module.main.model.ResponseResult
import com.ixvolix.toolbox.module.main.model.SensorData
import com.ixvolix.toolbox.module.main.model.SettingId

/**
 * Builders of the response parsers PeripheralViewModel installs, one per request kind.
 */
internal fun scanCallback(fn: (Peripheral) -> Unit): BleScanCallback<BleDevice> = StartScanCallback(fn)

/**
 * The caller supplies payload, a buffer for the chunks of one reply. fn has exactly the type the
 * DevCom handlers below return, so one of them can be plugged in here.
 */
internal fun devComReceiver(
    payload: MutableList<ByteArray>,
    fn: (DevCom<ByteArray>) -> Unit
): (ByteArray) -> Unit = RequestDevComCallback(payload, fn)

@ExperimentalUnsignedTypes
internal fun infoResponse(
    success: (PeripheralInfo) -> Unit,
    failed: (String) -> Unit
): (DevCom<ByteArray>) -> Unit = GetInfoCallback(success, failed)

@ExperimentalUnsignedTypes
internal fun statusResponse(fn: (PeripheralStatus) -> Unit): (DevCom<ByteArray>) -> Unit =
    GetStatusCallback(fn)

@ExperimentalUnsignedTypes
internal fun status4GResponse(fn: (Perpheral4gStatus) -> Unit): (DevCom<ByteArray>) -> Unit =
    Get4GStatusCallback(fn)

internal fun settingsResponse(fn: (List<PeripheralSetting>) -> Unit): (DevCom<ByteArray>) -> Unit =
    GetSettingsCallback(fn)

/**
 * Takes a typed SettingId, where settingIdResponse takes a raw Int. Both hand fn a nullable
 * PeripheralSetting, so fn must handle null.
 */
internal fun settingResponse(
    fn: (PeripheralSetting?) -> Unit,
    id: SettingId
): (List<PeripheralSetting>) -> Unit = GetSettingCallback(fn, id)

internal fun settingIdResponse(
    fn: (PeripheralSetting?) -> Unit,
    id: Int
): (List<PeripheralSetting>) -> Unit = GetSettingByIdCallback(fn, id)

internal fun updateSettingsResponse(fn: (Boolean) -> Unit): (DevCom<ByteArray>) -> Unit =
    UpdateSettingsResponseHandler(fn)

internal fun calibrationResponse(
    success: (ResponseResult<String>) -> Unit,
    status: (Calibration) -> Unit
): (DevCom<ByteArray>) -> Unit = CalibrationHandler(success, status)

internal fun restartReceiver(fn: (Boolean) -> Unit): (ByteArray) -> Unit = RestartResponseHandler(fn)

internal fun signalResponse(
    success: (ResponseResult<ByteArray>) -> Unit,
    receive: (PeripheralSignal) -> Unit
): (DevCom<ByteArray>) -> Unit = StartScanResponseHandler(success, receive)

internal fun stopScanResponse(success: (ResponseResult<ByteArray>) -> Unit): (DevCom<ByteArray>) -> Unit =
    StopScanResponseHandler(success)

internal fun childrenResponse(success: (ResponseResult<List<String>>) -> Unit): (DevCom<ByteArray>) -> Unit =
    GetChildrenCallback(success)

internal fun resetReceiver(fn: (Boolean) -> Unit): (ByteArray) -> Unit = ResetResponseHandler(fn)

/**
 * This is the only factory that also receives the view model itself and two caller-owned maps
 * keyed by Int, on top of the chunk buffer and four callbacks. All eight go to InspectionHandler
 * in exactly this order.
 */
internal fun inspectionReceiver(
    payload: MutableList<ByteArray>,
    onError: (Int, String) -> Unit,
    onStrErrot: (String) -> Unit,
    onStart: (Boolean) -> Unit,
    onReceiveData: (SensorData) -> Unit,
    sensorDatas: MutableMap<Int, SensorData>,
    totalDataLen: MutableMap<Int, Int>,
    model: PeripheralViewModel
): (ByteArray) -> Unit = InspectionHandler(
    payload, onError, onStrErrot, onStart, onReceiveData, sensorDatas, totalDataLen, model
)

/**
 * Takes the same buffer and callbacks as inspectionReceiver, but neither the maps nor the view
 * model.
 */
internal fun largeInspectionReceiver(
    payload: MutableList<ByteArray>,
    onError: (Int, String) -> Unit,
    onStrErrot: (String) -> Unit,
    onStart: (Boolean) -> Unit,
    onReceiveData: (SensorData) -> Unit
): (ByteArray) -> Unit =
    StartLargerInspectionFrameHandler(payload, onError, onStrErrot, onStart, onReceiveData)

internal fun stopInspectionReceiver(onStop: (Boolean) -> Unit): (ByteArray) -> Unit =
    StopInspectionFrameHandler(onStop)

internal fun stopLargeInspectionReceiver(onStop: (Boolean) -> Unit): (ByteArray) -> Unit =
    StopLargerInspectionFrameHandler(onStop)

internal fun devMulReceiver(
    onStart: (Boolean) -> Unit,
    payloads: MutableList<ByteArray>,
    onReceiveData: (DevMul) -> Unit
): (ByteArray) -> Unit = DevMulInspectionHandler(onStart, payloads, onReceiveData)

/**
 * Returns DevMulAckCallback itself rather than a new instance, so every caller shares one object.
 * Like clearSensorDataCallback, it is called with the BleDevice as well as the bytes.
 */
internal fun devMulAckCallback(): (BleDevice, ByteArray) -> Unit = DevMulAckCallback

internal fun clearSensorDataCallback(fn: (Boolean) -> Unit): (BleDevice, ByteArray) -> Unit =
    ClearSensorDataCallback(fn)

internal fun upgradeReceiver(fn: (FirmwareUpgradeAck) -> Unit): (ByteArray) -> Unit =
    UpgradeFrameHandler(fn)

internal fun historyReceiver(
    payload: MutableList<ByteArray>,
    onReceiveData: (SensorData) -> Unit,
    onReceiveOver: (Int) -> Unit
): (ByteArray) -> Unit = HistoryPacketCallback(payload, onReceiveData, onReceiveOver)

/**
 * Unlike the other DevCom handlers, this one is built with a DevCom as well as its callback.
 */
internal fun timeResponse(
    devCom: DevCom<ByteArray>,
    fn: (Boolean) -> Unit
): (DevCom<ByteArray>) -> Unit = TimeResponseHandler(devCom, fn)

internal fun loraReceiver(fn: (Boolean) -> Unit): (ByteArray) -> Unit = LoraReconnectCallback(fn)
