/*
 * Lists durations from 500 to 8000 milliseconds with labels in seconds. get defaults to Last0,
 * which holds 500 ms, not zero.
 */
package com.ixvolix.toolbox.module.main.model

enum class AlarmLedLast(val value: Int, val desc: String) {
    Last0(500, "0.5秒"),
    Last1(1000, "1秒"),
    Last2(2000, "2秒"),
    Last4(4000, "4秒"),
    Last6(6000, "6秒"),
    Last8(8000, "8秒");

    companion object {
        fun get(value: Int): AlarmLedLast {
            AlarmLedLast.values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return Last0
        }

        /**
         * The branch order differs from declaration order, but each label still maps to its
         * declaration index: "0.5秒" gives 0 and "8秒" gives 5, while unknown labels give 0.
         */
        fun pos(desc: String): Int {
            for (alarmLed in AlarmLedLast.values()) {
                when (desc) {
                    "1秒" -> return 1
                    "2秒" -> return 2
                    "4秒" -> return 3
                    "6秒" -> return 4
                    "8秒" -> return 5
                    "0.5秒" -> return 0
                }
            }
            return 0
        }
    }
}
