/*
 * Groups named line-chart samples and current readings under one unit and timestamp.
 */
package com.ixvolix.toolbox.module.chart.model

import com.soywiz.klock.DateTimeTz

data class CombineLineChartData(var value: MutableMap<String, LineChartData>, var current : MutableMap<String, Float> ,var unit : String,var timestamp: DateTimeTz)
