/*
 * Holds one signal reading: a device MAC as hex text, a type and a value.
 */
package com.ixvolix.toolbox.module.main.model

data class PeripheralSignal(val mac:String,val type:Int,val value:Int)
