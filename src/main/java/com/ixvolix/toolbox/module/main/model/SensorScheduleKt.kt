/*
 * Splits a byte array into consecutive 32-byte SensorSchedule records, using the same offsets that
 * toByteArray writes.
 */
package com.ixvolix.toolbox.module.main.model

import com.swallowsonny.convertextlibrary.readInt32LE
import com.swallowsonny.convertextlibrary.readUInt32LE

fun ByteArray.toSensorSchedules(): List<SensorSchedule> {
    val list = mutableListOf<SensorSchedule>()
    // An empty array gives an empty list. The size should be a multiple of 32, or the last record
    // reads past the end. flags is read unsigned into a Long.
    for (x in 0 until size step 32) {
        list.add(
            SensorSchedule(
                flags = readUInt32LE(x),
                samplePeriod = readInt32LE(x + 8),
                sampleTimeOffset = readInt32LE(x + 12),
                preSampleTime = readInt32LE(x + 16),
                preSamplePeriod = readInt32LE(x + 20),
                reserved = listOf(
                    readInt32LE(x + 24),
                    readInt32LE(x + 28)
                )
            )
        )
    }

    return list
}
