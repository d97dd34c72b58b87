/*
 * Carries one titled reading with its float value and unit.
 */
package com.ixvolix.toolbox.module.chart.model

data class CurrentData(val title: String, val value: Float,val unit: String)
