/*
 * Lists Bluetooth states, each paired with a fixed integer code.
 */
package com.ixvolix.common.ble.model

enum class BluetoothStatus(val code: Int){
    NONE(0),
    ENABLED(1),
    DISABLED(2)
}
