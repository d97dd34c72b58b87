/*
 * Values 0 to 3 map to 10, 20, 40 and 80 Hz, doubling each step.
 */
package com.ixvolix.toolbox.module.main.model

enum class Odr(val value: Int, val desc: String) {
    Hz10(0, "10Hz"),
    Hz20(1, "20Hz"),
    Hz40(2, "40Hz"),
    Hz80(3, "80Hz");

    companion object {
        fun get(value: Int): Odr {
            // The fallback for unknown values is Hz20, not the first entry.
            return values().find { it.value == value } ?: Hz20
        }
    }
}
