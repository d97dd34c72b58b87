/*
 * Holds a status, an optional sensor category and raw bytes, with equality and hashing that follow
 * the byte contents rather than the array identity.
 */
package com.ixvolix.toolbox.module.main.model

data class Calibration(
    val status: Long,
    val category: SensorCategory?,
    val data: ByteArray
) {
    // Compares the byte array by content instead of by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Calibration

        if (status != other.status) return false
        if (category != other.category) return false
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (category?.hashCode() ?: 0)
        // contentHashCode keeps equal byte contents at equal hashes; changing the bytes of the
        // array later changes the hash too.
        result = 31 * result + data.contentHashCode()
        return result
    }
}
