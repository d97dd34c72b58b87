/*
 * Encodes a calibration request as a fixed 12-byte little-endian frame through the Protocol
 * toByteArray contract.
 */
package com.ixvolix.toolbox.module.main.model

import com.swallowsonny.convertextlibrary.writeFloatLE
import com.swallowsonny.convertextlibrary.writeInt32LE
import com.ixvolix.common.ble.protocol.Protocol

data class CalibrationRequest(val category: SensorCategory, val value: Float, val type: Int) :
    Protocol {
    override fun toByteArray(): ByteArray {
        // Layout: category id as int32 at offset 0, value as float at offset 4, type as int32 at
        // offset 8.
        val array = ByteArray(12)
        array.writeInt32LE(category.id, 0)
        array.writeFloatLE(value, 4)
        array.writeInt32LE(type, 8)
        return array
    }
}
