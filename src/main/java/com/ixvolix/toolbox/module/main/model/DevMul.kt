/*
 * Holds a frame decoded by toDevMul: its header, optional metadata and the remaining payload
 * bytes.
 */
package com.ixvolix.toolbox.module.main.model

import com.ixvolix.common.ble.protocol.Protocol

class DevMul(val header: DevMulHeader, val meta: DevMulMeta?, val payload: ByteArray) : Protocol {

    override fun toByteArray(): ByteArray {
        TODO("Not yet implemented")
    }
}
