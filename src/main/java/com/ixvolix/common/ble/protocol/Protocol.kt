/*
 * Common contract for messages that serialize themselves to bytes, plus numeric port constants;
 * @Throws exposes ParseException to Java callers.
 */
package com.ixvolix.common.ble.protocol

import java.text.ParseException

interface Protocol {
    companion object {
        const val PORT_DEV_COM = 3
        const val PORT_DEV_MUL = 6
        const val PORT_UPGRADE = 5
    }

    @Throws(ParseException::class)
    fun toByteArray(): ByteArray
}
