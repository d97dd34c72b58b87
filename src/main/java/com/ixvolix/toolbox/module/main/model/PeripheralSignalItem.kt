/*
 * Pairs a device MAC with a mutable list of signal values; it is Serializable.
 */
package com.ixvolix.toolbox.module.main.model

import java.io.Serializable

data class PeripheralSignalItem (val mac:String, val signals:MutableList<Int>) : Serializable
