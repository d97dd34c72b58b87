/*
 * Reports a stopped inspection by calling onStop(true) for a port-3 frame whose header type is
 * INSPECTION_RESPONSE. It checks the same type as the plain stop handler and does no segment
 * reassembly.
 */
package com.ixvolix.toolbox.module.main.vm

import com.ixvolix.common.ble.protocol.DevComTypes
import com.ixvolix.common.ext.toDevComHeader
import com.ixvolix.common.ext.toWsnFrame

class StopLargerInspectionFrameHandler(
    private val onStop: (Boolean) -> Unit
) : (ByteArray) -> Unit {

    override fun invoke(data: ByteArray) {
        data
            .toWsnFrame()
            .also {
                // Frames on other ports produce no callback.
                if (it.header.port == 3) {
                    it.payload.toDevComHeader()
                        .also { h ->
                            if (h.type == DevComTypes.INSPECTION_RESPONSE.code) {
                                onStop(true)
                            }
                        }
                }
            }
    }
}
