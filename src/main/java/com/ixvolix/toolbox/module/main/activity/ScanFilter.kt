/*
 * Scan predicate that accepts every peripheral, so nothing is filtered out.
 */
package com.ixvolix.toolbox.module.main.activity

import com.ixvolix.common.ble.model.Peripheral

object ScanFilter : (Peripheral) -> Boolean {

  override fun invoke(it: Peripheral): Boolean {
    return true
  }
}
