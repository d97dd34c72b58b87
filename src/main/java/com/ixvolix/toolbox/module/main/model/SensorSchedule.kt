/*
 * A 32-byte little-endian record holding one sensor sampling schedule. It is written by
 * toByteArray and read back by toSensorSchedules.
 */
package com.ixvolix.toolbox.module.main.model

import com.swallowsonny.convertextlibrary.writeInt32LE
import com.ixvolix.common.ble.protocol.Protocol

data class SensorSchedule(
    val flags: Long,
    var samplePeriod: Int,
    val sampleTimeOffset: Int,
    val preSampleTime: Int,
    var preSamplePeriod: Int,
    val reserved: List<Int>
) : Protocol {

    /**
     * Bytes 4–7 stay zero. reserved must be non-empty: only its first and last elements are
     * written, so a single element fills both slots.
     */
    override fun toByteArray(): ByteArray {
        return ByteArray(32).also { source ->
            source.writeInt32LE(flags, 0)
            source.writeInt32LE(samplePeriod.toLong(), 8)
            source.writeInt32LE(sampleTimeOffset.toLong(), 12)
            source.writeInt32LE(preSampleTime.toLong(), 16)
            source.writeInt32LE(preSamplePeriod.toLong(), 20)
            source.writeInt32LE(reserved.first().toLong(), 24)
            source.writeInt32LE(reserved.last().toLong(), 28)
        }
    }
}
