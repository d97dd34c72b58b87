/*
 * Collects frame payloads in the shared payload list until the final segment, then joins them and
 * dispatches the bytes by frame port. On port 3 a command header's param selects error reporting
 * (1), text status reporting (2) or plain messages (0): inspection start and sensor readings with
 * or without QoS. On port 6, multi-part data chunks are gathered per datagram id in sensorDatas,
 * with the expected length in totalDataLen. Each partial chunk is acknowledged through the view
 * model, and the completed SensorData goes to onReceiveData.
 */
package com.ixvolix.toolbox.module.main.vm

import com.swallowsonny.convertextlibrary.readInt32LE
import com.swallowsonny.convertextlibrary.readStringBE
import com.ixvolix.common.ble.protocol.DevComTypes
import com.ixvolix.common.ext.toDevComHeader
import com.ixvolix.common.ext.toDevPayLoad
import com.ixvolix.common.ext.toWsnFrame
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.module.main.model.DevMulTypes
import com.ixvolix.toolbox.module.main.model.SensorData
import com.ixvolix.toolbox.module.main.model.toDevMul
import com.ixvolix.toolbox.module.main.model.toSensorData
import com.ixvolix.toolbox.module.main.model.toSensorDataNoQos

class InspectionHandler(
    private val payload: MutableList<ByteArray>,
    private val onError: (Int, String) -> Unit,
    private val onStrErrot: (String) -> Unit,
    private val onStart: (Boolean) -> Unit,
    private val onReceiveData: (SensorData) -> Unit,
    private val sensorDatas: MutableMap<Int, SensorData>,
    private val totalDataLen: MutableMap<Int, Int>,
    private val model: PeripheralViewModel
) : (ByteArray) -> Unit {
    override fun invoke(it: ByteArray) {
        val wsnFrame = it.toWsnFrame()

        payload.add(wsnFrame.payload)

        // Segment 0 is the final segment; reassemble the collected payloads
        if (wsnFrame.header.segment == 0) {
            val devCmdPayload = payload.reduce { acc, b -> acc + b }

            // Cleared right after joining and before any parsing, so the next frame always starts
            // a fresh buffer.
            payload.clear()

            when (wsnFrame.header.port) {
                3 -> {
                    val header = devCmdPayload.toDevComHeader()

                    when (header.param) {
                        1 -> {

                            // header.len + 4 - 16 is the byte count past offset 16; with nothing
                            // there the error is reported as -1, e.g. header.len 12 gives 0 and
                            // onError(-1, " ").
                            if (header.len + 4 - 16 > 0) {
                                // With more than 20 bytes there is room for a code and text:
                                // header.len 30 gives 34, so toDevPayLoad takes 18 bytes from
                                // offset 16 and a 14-byte ASCII string is read from payload.byte.
                                if (header.len + 4 > 20) {

                                    val payload = devCmdPayload.toDevPayLoad(
                                        16,
                                        header.len + 4 - 16
                                    )

                                    val code = payload.code
                                    val str = payload.byte.readStringBE(
                                        0,
                                        header.len + 4 - 20,
                                        "ascii",
                                        false
                                    )

                                    onError(code, str)
                                } else {
                                    // For 17 to 20 bytes in total, only the little-endian code at
                                    // offset 16 is read, and a single space is the message.
                                    val code = devCmdPayload.readInt32LE(16)
                                    onError(code, " ")
                                }
                            } else {
                                onError(-1, " ")
                            }
                        }

                        2 -> {
                            // Same length rules as param 1, except that with no bytes past offset
                            // 16 nothing is reported.
                            if (header.len + 4 - 16 > 0) {
                                if (header.len + 4 > 20) {

                                    val payload = devCmdPayload.toDevPayLoad(
                                        16,
                                        header.len + 4 - 16
                                    )

                                    val code = payload.code
                                    val str = payload.byte.readStringBE(
                                        0,
                                        header.len + 4 - 20,
                                        "ascii",
                                        false
                                    )

                                    val deStr = devCmdPayload.readStringBE(0, header.len + 4)

                                    // Code 0 reports the text only when it equals "Use Chip
                                    // Temperature", code 1 reports any text, and other codes
                                    // produce no callback.
                                    when (code) {
                                        0 -> {

                                            if (str == "Use Chip Temperature") {
                                                onStrErrot(str)
                                            }
                                        }
                                        1 -> {
                                            onStrErrot(str)
                                        }
                                    }
                                } else {
                                    val code = devCmdPayload.readInt32LE(16)
                                    onError(code, " ")
                                }
                            }
                        }

                        0 -> {

                            // Param 0 branches on header type; types other than these three are
                            // ignored.
                            if (header.type == DevComTypes.INSPECTION_RESPONSE.code) {
                                onStart(true)
                            } else if (header.type == DevComTypes.SENSOR_DATA.code) {

                                // SENSOR_DATA uses the parser without QoS and SENSOR_DATA_QOS the
                                // full one; both pass on the wrapped t value.
                                val sensorData = devCmdPayload.toSensorDataNoQos()
                                onReceiveData(sensorData.t)
                            } else if (header.type == DevComTypes.SENSOR_DATA_QOS.code) {
                                val sensorData = devCmdPayload.toSensorData()
                                onReceiveData(sensorData.t)
                            }
                        }

                    }

                }
                6 -> {

                    val devMul = devCmdPayload.toDevMul()

                    if (devMul.header.type == DevMulTypes.Data.id) {
                        val meta = devMul.meta
                        // Metadata registers the datagram; putIfAbsent keeps the first expected
                        // length and the first SensorData, so repeated metadata for an id does not
                        // discard bytes already collected.
                        if (meta != null) {

                            totalDataLen.putIfAbsent(
                                devMul.header.datagramId,
                                meta.sensorDataLen
                            )

                            sensorDatas.putIfAbsent(
                                devMul.header.datagramId, SensorData(
                                    devMul.header.datagramId,
                                    meta.timestamp,
                                    meta.sensorType,
                                    byteArrayOf()
                                )
                            )


                        }

                        // A chunk whose id never had metadata finds no entry and is dropped
                        // without acknowledgement.
                        val sensorData = sensorDatas[devMul.header.datagramId]

                        if (sensorData != null) {

                            // sensorData is the object held in the map, so reassigning its payload
                            // here also updates the map entry.
                            sensorData.payload += devMul.payload

                            val totalDataLen = totalDataLen[devMul.header.datagramId]

                            // Acknowledge each chunk until the full datagram has arrived
                            if (totalDataLen == null || totalDataLen != sensorData.payload.size) {
                                // Example: with an expected length of 100, chunks of 60 and 40
                                // bytes give an acknowledgement after the first and delivery after
                                // the second; with no expected length every chunk is acknowledged.
                                model.devMulAck(
                                    Settings.Peripheral.address,
                                    devMul.header.datagramId,
                                    devMul.header.seqId
                                )
                            } else {
                                onReceiveData(sensorData)
                            }
                        }
                    }
                }
            }
        }
    }
}
