/*
 * Builds chart samples from byte arrays, each stamped with the current local time.
 */
@file:JvmName("LineChartDataKt")

package com.ixvolix.toolbox.module.chart.model

import com.soywiz.klock.DateTimeTz
import com.swallowsonny.convertextlibrary.readFloatLE

/**
 * Reads four bytes from start as a little-endian float; with the default start, bytes 0 to 3.
 */
fun ByteArray.toLineChartData(start: Int = 0): LineChartData {
    val value = this.readFloatLE(start)
    return LineChartData(value, DateTimeTz.nowLocal())
}


/**
 * The sample value is the start argument itself; no array bytes are read.
 */
fun ByteArray.toLineChartLargerData(start: Int): LineChartData {
    val value = start
    return LineChartData(value.toFloat(), DateTimeTz.nowLocal())
}
