/*
 * Drops the first character and all dots, then tests whether the remaining digits are below 135;
 * for example "v1.3.4" gives 134, so true.
 */
package com.ixvolix.toolbox.ext

fun String.isBeforeV135(): Boolean {
    val firmwareVersion = this.substring(1)
    val replace = firmwareVersion.replace(".", "")
    return Integer.parseInt(replace) < 135
}
