/*
 * Parameterless Boolean function that always answers false, whatever state exists.
 */
package com.ixvolix.toolbox.module.main.activity

object DrawerLayoutFalse : () -> Boolean {

    override fun invoke(): Boolean = false
}
