/*
 * Maps comparison levels with codes 1 to 3 to options whose desc is the decimal text of a string
 * resource id, and get defaults to LevelLess.
 */
package com.ixvolix.toolbox.module.main.model

import com.ixvolix.toolbox.R

enum class AlarmLevel(val value: Int, val desc: String) {
    LevelLess(1, R.string.alarm_level_less.toString()),
    LevelEqual(2, R.string.alarm_level_equal.toString()),
    LevelGreater(3, R.string.alarm_level_greater.toString());

    companion object {
        fun get(value: Int): AlarmLevel {
            AlarmLevel.values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return LevelLess
        }

        /**
         * Positions start at zero while codes start at 1, so LevelEqual has value 2 but position
         * 1, and an unmatched desc gives 0.
         */
        fun pos(desc: String): Int {
            for (ts in AlarmLevel.values()) {
                when (desc) {
                    R.string.alarm_level_less.toString() -> return 0
                    R.string.alarm_level_equal.toString() -> return 1
                    R.string.alarm_level_greater.toString() -> return 2
                }
            }
            return 0
        }
    }
}
