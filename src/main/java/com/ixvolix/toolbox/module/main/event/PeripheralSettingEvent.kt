/*
 * Event object with one read-only integer status and no methods of its own.
 */
package com.ixvolix.toolbox.module.main.event

class PeripheralSettingEvent(val status: Int)
