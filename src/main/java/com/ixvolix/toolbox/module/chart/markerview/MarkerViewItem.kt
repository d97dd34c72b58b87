/*
 * One row of a chart marker: title, value, text color and time.
 */
package com.ixvolix.toolbox.module.chart.markerview

data class MarkerViewItem(
    val title: String,
    var value: String,
    var textColor: Int,
    var time:String
)
