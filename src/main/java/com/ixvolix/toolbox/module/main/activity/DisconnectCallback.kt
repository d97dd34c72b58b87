/*
 * Singleton disconnect handler that accepts the Boolean result and takes no action on it.
 */
package com.ixvolix.toolbox.module.main.activity

/**
 * Disconnect callback
 */
internal object DisconnectCallback : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
    }
}
