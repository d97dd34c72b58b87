/*
 * Callback that takes a Boolean result and ignores it, so invoking it has no effect.
 */
package com.ixvolix.toolbox.module.main.fragment

class ActivityResultIgnorer: (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {

    }
}
