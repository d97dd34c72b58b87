/*
 * Predicate over peripherals that accepts every one, so applying it keeps all.
 */
package com.ixvolix.toolbox.module.main.activity

import com.ixvolix.common.ble.model.Peripheral

object ConnectionStatusFilter : (Peripheral) -> Boolean {

  override fun invoke(it: Peripheral): Boolean = true
}
