/*
 * Parses each raw frame and acts on its port. Port 3 frames are checked at once and report an
 * inspection start. Port 6 payloads accumulate in the shared payloads list across calls until the
 * final segment arrives. They are then joined in arrival order, parsed by toDevMul, and passed on
 * only when their type is Data.
 */
package com.ixvolix.toolbox.module.main.vm

import com.ixvolix.common.ble.protocol.DevComTypes
import com.ixvolix.common.ext.toDevComHeader
import com.ixvolix.common.ext.toWsnFrame
import com.ixvolix.toolbox.module.main.model.DevMul
import com.ixvolix.toolbox.module.main.model.DevMulTypes
import com.ixvolix.toolbox.module.main.model.toDevMul

class DevMulInspectionHandler(
    private val onStart: (Boolean) -> Unit,
    private val payloads: MutableList<ByteArray>,
    private val onReceiveData: (DevMul) -> Unit
) : (ByteArray) -> Unit {


    override fun invoke(it: ByteArray) {
        val wsnFrame = it.toWsnFrame()

        when (wsnFrame.header.port) {
            3 -> {
                val header = wsnFrame.payload.toDevComHeader()

                if (header.type == DevComTypes.INSPECTION.code) {
                    onStart(true)
                }
            }
            6 -> {
                payloads.add(wsnFrame.payload)
                // Segment 0 is the final segment; reassemble the collected payloads
                if (wsnFrame.header.segment == 0) {
                    val devMulPayload = payloads.reduce { acc, bytes -> acc + bytes }

                    val devMul = devMulPayload.toDevMul()

                    if (devMul.header.type == DevMulTypes.Data.id) {
                        onReceiveData.invoke(devMul)
                    }

                    // Cleared whether or not the reassembled message was Data, so the next message
                    // never inherits these bytes.
                    payloads.clear()
                }
            }

        }

    }
}
