package com.ixvolix.common.ble

/**
 * Installs the parser for the next response; it replaces the one of the previous request.
 */
fun BleManager.setReceive(fn: (ByteArray) -> Unit) {
    receive = fn
}
