/*
 * Represents one firmware upgrade message as a fixed header followed by raw payload bytes,
 * serialized by plain concatenation.
 */
package com.ixvolix.common.ble.protocol

data class FirmwareUpgrade(
    val header: FirmwareUpgradeHeader,
    val payload: ByteArray,
) : Protocol {
    override fun toByteArray(): ByteArray {
        // The 76-byte header comes first and the payload follows directly, so a 10-byte payload
        // gives 86 bytes.
        return header.toByteArray() + payload
    }

    // Compares the payload by content rather than by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FirmwareUpgrade

        if (header != other.header) return false
        if (!payload.contentEquals(other.payload)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = header.hashCode()
        result = 31 * result + payload.contentHashCode()
        return result
    }
}
