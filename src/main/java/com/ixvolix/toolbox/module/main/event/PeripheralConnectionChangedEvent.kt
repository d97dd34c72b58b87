/*
 * Event payload carrying a peripheral's new ConnectionStatus, fixed at construction.
 */
package com.ixvolix.toolbox.module.main.event

import com.ixvolix.common.ble.model.ConnectionStatus

class PeripheralConnectionChangedEvent(val status: ConnectionStatus)
