/*
 * Immutable event holding an integer mode; being a data class gives value-based equals, hashCode,
 * toString and copy.
 */
package com.ixvolix.toolbox.module.main.event

data class PeripheralSystemModeChangedEvent(
    val mode: Int
)
