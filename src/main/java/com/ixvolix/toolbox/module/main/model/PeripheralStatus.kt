/*
 * Holds one device status: battery level and voltage, signal level, current and temperature.
 */
package com.ixvolix.toolbox.module.main.model

data class PeripheralStatus(val batteryLevel:Int, var batteryVoltage:Int, var signalLevel:Int, val current:Float, val temperature:Float) {
}
