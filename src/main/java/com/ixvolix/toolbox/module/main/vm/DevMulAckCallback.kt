/*
 * A singleton reply handler that takes a device and its bytes and does nothing with them.
 */
package com.ixvolix.toolbox.module.main.vm

import cn.com.heaton.blelibrary.ble.model.BleDevice

/**
 * 设备应答的ACK，不做处理
 */
object DevMulAckCallback : (BleDevice, ByteArray) -> Unit {
    @ExperimentalUnsignedTypes
    override fun invoke(device: BleDevice, data: ByteArray) {
    }
}
