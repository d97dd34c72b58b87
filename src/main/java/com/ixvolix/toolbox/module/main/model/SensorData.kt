/*
 * Holds one sensor datagram and can zero-pad its payload. equals and hashCode compare the payload
 * by content, not by reference, so equal datagrams also hash alike.
 */
package com.ixvolix.toolbox.module.main.model

import android.util.Log

data class SensorData(
    val datagramId: Int,
    val timestamp: String,
    val type: SensorType?,
    var payload: ByteArray,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SensorData
        if (datagramId != other.datagramId) return false
        if (timestamp != other.timestamp) return false
        if (type != other.type) return false
        if (!payload.contentEquals(other.payload)) return false
        return true
    }

    override fun hashCode(): Int {
        // Fields are mixed with the factor 31 in the same order that equals checks them.
        var result = datagramId
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + payload.contentHashCode()
        return result
    }

    fun PayloadAlignment(size: Int): ByteArray {
        // 长度不足时末尾补 0
        Log.e("size", payload.size.toString())
        Log.e("sensorType", type.toString())

        // E.g. 3 bytes with size 5 become 5 bytes ending in two zeros; a payload at or above size
        // is returned unchanged, not truncated.
        return if (payload.size < size) {
            val array = payload.toMutableList()
            for (i in payload.size..size - 1) {
                array.add(0)
            }
            array.toByteArray()
        } else {
            payload
        }
    }
}
