/*
 * Pairs an integer code with raw bytes, and equality compares array contents, since a data class
 * by default compares arrays by reference.
 */
package com.ixvolix.common.ble.protocol

data class DevPayLoad(
    val code: Int,
    val byte:ByteArray
): Protocol {
    override fun toByteArray(): ByteArray {
        TODO("Not yet implemented")
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(javaClass != other?.javaClass) return false
        other as DevPayLoad
        if (code != other.code) return false
        if (!byte.contentEquals(other.byte)) return false
        return true
    }

    override fun hashCode(): Int {
        // Starts from code and folds in the content hash, matching what equals compares.
        var result = code
        result = 31 * result + byte.contentHashCode()
        return result
    }
}
