/*
 * Pairs a 16-byte transport header with its payload; unlike the firmware messages it does not
 * implement Protocol, so it has no serializer of its own.
 */
package com.ixvolix.common.ble.protocol

data class WsnFrame(val header: WsnFrameHeader, val payload: ByteArray) {
    // Compares the payload by content rather than by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WsnFrame

        if (header != other.header) return false
        if (!payload.contentEquals(other.payload)) return false

        return true
    }

    override fun hashCode(): Int {
        // Combining the header hash with the payload content hash keeps frames that are equal by
        // content hashing alike.
        var result = header.hashCode()
        result = 31 * result + payload.contentHashCode()
        return result
    }
}
