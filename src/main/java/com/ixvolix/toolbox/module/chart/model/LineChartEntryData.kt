/*
 * Pairs a chart entry with its index, timestamp and a save flag.
 */
package com.ixvolix.toolbox.module.chart.model

import com.github.mikephil.charting.data.Entry
import com.soywiz.klock.DateTimeTz

data class LineChartEntryData(var index: Int,var entry: Entry, var timestamp: DateTimeTz, var isSave : Boolean)
