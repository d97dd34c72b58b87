/*
 * Gets a BluetoothDevice for an address from the system Bluetooth adapter.
 */
package com.ixvolix.common.ext

import android.bluetooth.BluetoothDevice
import splitties.systemservices.bluetoothManager

fun deviceFor(address: String): BluetoothDevice = (bluetoothManager.adapter.getRemoteDevice(address))
