/*
 * Holds the 32-byte frame metadata decoded by toDevMulMeta: timestamp, sensor type, sensor data
 * length and info bytes.
 */
package com.ixvolix.toolbox.module.main.model

import com.ixvolix.common.ble.protocol.Protocol

class DevMulMeta(val timestamp: String, val sensorType: SensorType, val sensorDataLen: Int, val info: ByteArray) : Protocol {
    override fun toByteArray(): ByteArray {
        TODO("Not yet implemented")
    }
}
