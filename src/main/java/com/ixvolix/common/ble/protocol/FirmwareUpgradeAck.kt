/*
 * Serializes an upgrade acknowledgement as the 76-byte header, then a 4-byte status field whose
 * low two bytes hold status little-endian.
 */
package com.ixvolix.common.ble.protocol

import com.swallowsonny.convertextlibrary.writeInt16LE

data class FirmwareUpgradeAck(val header: FirmwareUpgradeHeader, val status: Int) : Protocol {
    override fun toByteArray(): ByteArray {
        val bytes = ByteArray(4)
        bytes.writeInt16LE(status)
        return header.toByteArray() + bytes
    }
}
