package com.ixvolix.toolbox.module.main.model

/**
 * Data class: equality compares timestamp, sensorType and code.
 */
@Suppress("MemberVisibilityCanBePrivate")
data class InspectionError(val timestamp: String, val sensorType: SensorType, val code: Int)
