/*
 * Serializes an acknowledgement for a sensor datagram into a 16-byte little-endian frame.
 */
package com.ixvolix.toolbox.module.main.model

import com.swallowsonny.convertextlibrary.writeInt16LE
import com.swallowsonny.convertextlibrary.writeTimeLE
import com.ixvolix.common.ble.protocol.Protocol

import java.text.ParseException

data class SensorDataAck(
    val datagramId: Int,
    val timestamp: String,
    val type: SensorType,
) : Protocol {
    /**
     * Converting the timestamp string may throw ParseException, which callers must handle.
     */
    @Throws(ParseException::class)
    override fun toByteArray(): ByteArray {
        return ByteArray(2 + 10 + 2 + 2).apply {
            writeInt16LE(datagramId, 0)
            writeTimeLE(timestamp, 4)
            writeInt16LE(type.id, 12) // SensorType，Int16
        }
    }
}
