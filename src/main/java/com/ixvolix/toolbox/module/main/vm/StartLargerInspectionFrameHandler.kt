/*
 * Rebuilds a segmented device message from frames and dispatches the result. Each frame's payload
 * is appended to the caller-owned payload list. When a frame with segment 0 arrives, the list is
 * joined into one byte array and then emptied. Messages on port 3 are then split by header param:
 * 0 selects a success callback by message type, 1 reports an error code with text, and 2 forwards
 * certain status strings. Because the list persists between calls, frames must arrive in order,
 * and each message must end with a segment-0 frame.
 */
package com.ixvolix.toolbox.module.main.vm

import com.swallowsonny.convertextlibrary.readStringBE
import com.ixvolix.common.ble.protocol.DevComTypes
import com.ixvolix.common.ext.toDevComHeader
import com.ixvolix.common.ext.toDevPayLoad
import com.ixvolix.common.ext.toWsnFrame
import com.ixvolix.toolbox.module.main.model.SensorData
import com.ixvolix.toolbox.module.main.model.toSensorData
import com.ixvolix.toolbox.module.main.model.toSensorDataNoQos

/**
 * One instance keeps its buffer across calls, so frames from two interleaved messages would be
 * merged into one.
 */
class StartLargerInspectionFrameHandler(
    private val payload: MutableList<ByteArray>,
    private val onError: (Int, String) -> Unit,
    private val onStrErrot: (String) -> Unit,
    private val onStart: (Boolean) -> Unit,
    private val onReceiveData: (SensorData) -> Unit
) : (ByteArray) -> Unit {

    override fun invoke(data: ByteArray) {
        data
            .toWsnFrame()
            .also {
                // This runs before the segment check, so the final frame's bytes are part of the
                // joined message and reduce never receives an empty list.
                payload.add(it.payload)
            }
            .also { frame ->
                // segment 0 marks the last frame of a segmented message
                if (frame.header.segment == 0) {
                    // Concatenates the buffered payloads in arrival order. For example, chunks of
                    // 10 and 20 bytes give one 30-byte array.
                    payload
                        .reduce { acc, bytes -> acc + bytes }
                        .also { bt ->
                            println("--larger size---${bt.size},")
                            // The message is decoded only for port 3; on any other port the bytes
                            // are dropped, although the buffer is still cleared below.
                            if (frame.header.port == 3) {
                                // The header is read from the joined bytes rather than from the
                                // last frame alone, so it sees the whole reassembled message.
                                bt.toDevComHeader()
                                    .also { h ->
                                        when (h.param) {
                                            //success
                                            0 -> {
                                                when (h.type) {
                                                    // Message types not listed here are ignored even
                                                    // when param is 0.
                                                    DevComTypes.LARGERINSPECTION_RESPONSE.code -> onStart(true)
                                                    // Plain sensor data and the QoS variant have
                                                    // different layouts, so the type code selects the
                                                    // matching decoder. Both decoders deliver a
                                                    // SensorData.
                                                    DevComTypes.SENSOR_DATA.code -> onReceiveData(bt.toSensorDataNoQos().t)
                                                    DevComTypes.SENSOR_DATA_QOS.code -> onReceiveData(bt.toSensorData().t)
                                                }
                                            }
                                            //error
                                            1 -> {
                                                // The code is at offset 16 and the text after it is
                                                // h.len + 4 - 20 ASCII bytes. For example, h.len = 20
                                                // gives 4 bytes read from offset 20. With nothing
                                                // after offset 16, a -1 code is reported instead.
                                                if (h.len + 4 - 16 > 0) {
                                                    bt.toDevPayLoad(16, h.len + 4 - 16).also {
                                                        onError(it.code, it.byte.readStringBE(0, h.len + 4 - 20, "ascii", false))
                                                    }
                                                } else {
                                                    onError(-1, " ")
                                                }
                                            }
                                            //string
                                            2 -> {
                                                // Uses the same offset-16 layout as the error
                                                // branch; nothing is reported when no bytes follow
                                                // offset 16.
                                                if (h.len + 4 - 16 > 0) {
                                                    bt.readStringBE(0, h.len + 4)
                                                    bt.toDevPayLoad(16, h.len + 4 - 16).also {
                                                        it.byte.readStringBE(0, h.len + 4 - 20, "ascii", false).also { m ->
                                                            when (it.code) {
                                                                // With code 0, a message is forwarded only when it
                                                                // exactly equals "Use Chip Temperature"; any other
                                                                // text is just printed.
                                                                0 -> {
                                                                    println("---${it.code}--inspection3 $m")
                                                                    if (m == "Use Chip Temperature") {
                                                                        onStrErrot(m)
                                                                    }
                                                                }
                                                                // With code 1, any text is forwarded, and all other
                                                                // codes are ignored.
                                                                1 -> onStrErrot(m)
                                                                else -> {}
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                            }
                        }
                    // Clearing only on the final segment makes the next message start from an
                    // empty buffer. Without this, its bytes would be appended to the previous
                    // message.
                    payload.clear()
                }
            }
    }
}
