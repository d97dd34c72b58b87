package com.ixvolix.toolbox.module.chart.model

/**
 * A sample of the larger (waveform) view; toLineChartLargerData builds it.
 */
typealias LineChartLargerData = LineChartData
