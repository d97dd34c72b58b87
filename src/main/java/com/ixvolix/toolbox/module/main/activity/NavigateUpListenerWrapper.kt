/*
 * Adapts a plain Boolean function to AppBarConfiguration's navigate-up listener and returns that
 * function's result.
 */
package com.ixvolix.toolbox.module.main.activity

import androidx.navigation.ui.AppBarConfiguration

class NavigateUpListenerWrapper(
    private val function: () -> Boolean
) : AppBarConfiguration.OnNavigateUpListener {

  override fun onNavigateUp(): Boolean = function()
}
