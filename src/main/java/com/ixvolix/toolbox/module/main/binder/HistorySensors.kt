/*
 * Pairs a timestamp string with two float readings for one history entry.
 */
package com.ixvolix.toolbox.module.main.binder

data class HistorySensors(
    val timestamp: String,
    val value0: Float,
    val value1: Float
)
