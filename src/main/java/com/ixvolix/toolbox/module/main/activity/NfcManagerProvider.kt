/*
 * Resolves an NfcManager from Koin's root scope. It uses the Koin instance reached through the
 * given component callbacks, plus an optional qualifier and parameters.
 */
package com.ixvolix.toolbox.module.main.activity

import android.content.ComponentCallbacks
import com.ixvolix.common.nfc.NfcManager
import org.koin.android.ext.android.getKoin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NfcManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> NfcManager {

  /**
   * Opt-in is required because scopeRegistry is Koin internal API. Each call asks the root scope
   * again, since nothing is cached here.
   */
  @OptIn(KoinInternalApi::class)
  override fun invoke(): NfcManager {
    val koinImpl = callbacks.getKoin()
    val rootScope = koinImpl.scopeRegistry.rootScope
    return rootScope.get(qualifier, parameters)
  }
}
