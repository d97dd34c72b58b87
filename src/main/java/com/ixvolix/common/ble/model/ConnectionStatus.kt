/*
 * Connection states with integer codes, where failures use negative codes.
 */
package com.ixvolix.common.ble.model

enum class ConnectionStatus(val code: Int){
    DISCONNECTED(0),
    CONNECTING(1),
    CONNECTED(2),
    READY(3),
    // Error
    TIMEOUT(-1),
    CANCEL(-2),
    ERROR(-3)
}
