/*
 * Pairs a label string resource id with its display text for one row.
 */
package com.ixvolix.toolbox.module.main.binder

data class PeripheralInfoItem(val labelRes: Int, val value: String)
