/*
 * Holds one float chart sample; its timestamp defaults to local time at construction.
 */
package com.ixvolix.toolbox.module.chart.model

import com.soywiz.klock.DateTimeTz

data class LineChartData(var value: Float, val timestamp: DateTimeTz = DateTimeTz.nowLocal())
