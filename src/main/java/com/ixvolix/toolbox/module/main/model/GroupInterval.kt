/*
 * Group interval choices in milliseconds; S120 is 60 * 2 * 1000 = 120000.
 */
package com.ixvolix.toolbox.module.main.model

enum class GroupInterval(val value: Int, val desc: String) {
    None(0, "无"),
    S120(60 * 2 * 1000, "2分钟");

    companion object {
        /**
         * Any value other than 0 or 120000 falls back to None.
         */
        fun get(value: Int): GroupInterval {
            values().forEach {
                if (it.value == value) return it
            }
            return None
        }
    }
}
