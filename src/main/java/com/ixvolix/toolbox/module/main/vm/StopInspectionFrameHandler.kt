/*
 * Handles one frame. When it is on port 3 and its header type is INSPECTION_RESPONSE, it calls
 * onStop(true). It never calls onStop(false) and does not buffer segments.
 */
package com.ixvolix.toolbox.module.main.vm

import com.ixvolix.common.ble.protocol.DevComTypes
import com.ixvolix.common.ext.toDevComHeader
import com.ixvolix.common.ext.toWsnFrame

class StopInspectionFrameHandler(
    private val onStop: (Boolean) -> Unit
) : (ByteArray) -> Unit {

    override fun invoke(data: ByteArray) {
        data
            .toWsnFrame()
            .also {
                // Only this frame's payload is parsed, so the header must fit in a single frame.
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
