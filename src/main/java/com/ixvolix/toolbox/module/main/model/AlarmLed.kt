/*
 * Lists durations in milliseconds with labels in seconds (秒). get looks up by milliseconds and
 * falls back to Led0, while pos maps a label to its declaration index.
 */
package com.ixvolix.toolbox.module.main.model

enum class AlarmLed(val value: Int, val desc: String) {
    Led0(0, "0秒"),
    Led10000(10000, "10秒"),
    Led15000(15000, "15秒"),
    Led20000(20000, "20秒"),
    Led30000(30000, "30秒"),
    Led60000(60000, "60秒");

    companion object {
        fun get(value: Int): AlarmLed {
            AlarmLed.values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return Led0
        }

        /**
         * Only desc is compared, and the loop variable is unused: "30秒" gives 4, and unknown
         * labels give 0, the Led0 slot.
         */
        fun pos(desc: String): Int {
            for (alarmLed in AlarmLed.values()) {
                when (desc) {
                    "0秒" -> return 0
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
