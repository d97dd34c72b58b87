/*
 * Decodes an inspection error response. The DevCom body is read as a response id plus an
 * InspectionError holding a timestamp, sensor type and code, and the result is rewrapped with the
 * original header.
 */
package com.ixvolix.toolbox.module.main.model

import android.util.Log
import com.swallowsonny.convertextlibrary.readInt32LE
import com.swallowsonny.convertextlibrary.readTimeLE
import com.ixvolix.common.ble.protocol.DevCom
import com.ixvolix.common.ble.protocol.toDevCom

@Suppress("MemberVisibilityCanBePrivate")
data class InspectionError(val timestamp: String, val sensorType: SensorType, val code: Int)

fun ByteArray.toInspectionError(): DevCom<ResponseResult<InspectionError>> {
    val sensorTypes = SensorType.values().associateBy { it.id }

    /**
     * Logs the int32 at byte 16 of the whole raw frame, before any DevCom parsing.
     */
    Log.e("errorcode", readInt32LE(16).toString())

    val any = toDevCom()
    /**
     * Throws ClassCastException if the parsed body is not a ByteArray.
     */
    val devT = any.t as ByteArray
    val id = devT.readInt32LE()
    val t = devT.readTimeLE()
    /**
     * Unknown sensor ids map to SensorType.INVALID.
     */
    val st = sensorTypes[devT.readInt32LE(8)] ?: SensorType.INVALID
    val cd = devT.readInt32LE(12)
    val es = InspectionError(t, st, cd)
    val e = ResponseResult(id, es)
    return DevCom(any.header, e)
}
