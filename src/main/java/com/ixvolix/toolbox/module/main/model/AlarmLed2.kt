/*
 * Uses the same mapping from milliseconds to seconds labels, as a six-entry list that starts at 5
 * seconds instead of 0.
 */
package com.ixvolix.toolbox.module.main.model

enum class AlarmLed2(val value: Int, val desc: String) {
    Led5000(5000, "5秒"),
    Led10000(10000, "10秒"),
    Led15000(15000, "15秒"),
    Led20000(20000, "20秒"),
    Led30000(30000, "30秒"),
    Led60000(60000, "60秒");

    companion object {
        fun get(value: Int): AlarmLed2 {
            AlarmLed2.values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            // Unmatched values default to Led10000, while pos defaults to position 0 (Led5000), so
            // get(0) gives the 10秒 option.
            return Led10000
        }

        fun pos(desc: String): Int {
            for (alarmLed in AlarmLed2.values()) {
                when (desc) {
                    "5秒" -> return 0
                    "10秒" -> return 1
                    "15秒" -> return 2
                    "20秒" -> return 3
                    "30秒" -> return 4
                    "60秒" -> return 5
                }
            }
            return 0
        }
    }
}
