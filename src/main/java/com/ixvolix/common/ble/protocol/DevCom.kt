/*
 * Pairs a parsed frame header with a body of any type.
 */
package com.ixvolix.common.ble.protocol

data class DevCom<out T>(
    val header: DevComHeader,
    val t: T
): Protocol {
    override fun toByteArray(): ByteArray {
        TODO("Not yet implemented")
    }
}
