/*
 * Lists count options 1, 3, 5, 8 and 10 whose labels are the numbers themselves. get defaults to
 * Cnt1, and pos maps a label to its index.
 */
package com.ixvolix.toolbox.module.main.model

enum class AlarmLedCnt(val value: Int, val desc: String) {
    Cnt1(1, "1"),
    Cnt3(3, "3"),
    Cnt5(5, "5"),
    Cnt8(8, "8"),
    Cnt10(10, "10");

    companion object {
        fun get(value: Int): AlarmLedCnt {
            AlarmLedCnt.values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return Cnt1
        }

        /**
         * Position is not the count: "8" gives 3, and unlisted labels such as "2" give 0.
         */
        fun pos(desc: String): Int {
            for (alarmLed in AlarmLedCnt.values()) {
                when (desc) {
                    "1" -> return 0
                    "3" -> return 1
                    "5" -> return 2
                    "8" -> return 3
                    "10" -> return 4
                }
            }
            return 0
        }
    }
}
