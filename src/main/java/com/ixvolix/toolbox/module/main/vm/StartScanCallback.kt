/*
 * Turns each BLE scan result that has a name into a Peripheral and passes it to fn. Unnamed
 * devices are skipped.
 */
package com.ixvolix.toolbox.module.main.vm

import cn.com.heaton.blelibrary.ble.callback.BleScanCallback
import cn.com.heaton.blelibrary.ble.model.BleDevice
import cn.com.heaton.blelibrary.ble.model.ScanRecord
import com.ixvolix.common.ble.model.Peripheral
import com.ixvolix.common.ext.toManufacturerData

class StartScanCallback(private val fn: (Peripheral) -> Unit) : BleScanCallback<BleDevice>() {

    override fun onLeScan(device: BleDevice?, rssi: Int, scanRecord: ByteArray?) {
        // device!! throws if the library passes a null device.
        if (device!!.bleName != null) {
            Peripheral(
                device.bleName,
                device.bleAddress,
                scanRecord?.let {
                    // Gets manufacturer data stored under company id 52970; the field is null when
                    // there is no scan record or no entry for that id.
                    ScanRecord.parseFromBytes(it)
                }?.getManufacturerSpecificData(52970)
                    ?.toManufacturerData(52970),
                rssi,
                false
            ).also(fn)
        }
    }
}
