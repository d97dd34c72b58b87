/*
 * Event payload wrapping one PeripheralInfo object, read-only once constructed.
 */
package com.ixvolix.toolbox.module.main.event

import com.ixvolix.toolbox.module.main.model.PeripheralInfo

class PeripheralInfoEvent(val peripheralInfo: PeripheralInfo)
