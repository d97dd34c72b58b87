/*
 * Maps alarm type codes that are not contiguous (0, 33, 97, 98) to options whose desc is the
 * decimal text of a string resource id. get looks up an option by code and defaults to TypeNone,
 * while pos maps a desc to its declaration index.
 */
package com.ixvolix.toolbox.module.main.model

import com.ixvolix.toolbox.R

enum class AlarmDCType(val value: Int, val desc: String) {
    TypeNone(0, R.string.alarm_actions_none.toString()),
    TypeGreaterTemp(33, R.string.alarm_dc_type_greater_temp.toString()),
    TypeGreaterThink(97, R.string.alarm_dc_type_greater_think.toString()),
    TypeGreaterRod(98, R.string.alarm_dc_type_greater_rod.toString());

    companion object {
        fun get(value: Int): AlarmDCType {
            AlarmDCType.values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return TypeNone
        }

        /**
         * Position differs from code: TypeGreaterThink has value 97 but position 2, so pos results
         * are not valid arguments for get.
         */
        fun pos(desc: String): Int {
            for (ts in AlarmDCType.values()) {
                when (desc) {
                    R.string.alarm_actions_none.toString() -> return 0
                    R.string.alarm_dc_type_greater_temp.toString() -> return 1
                    R.string.alarm_dc_type_greater_think.toString() -> return 2
                    R.string.alarm_dc_type_greater_rod.toString() -> return 3
                }
            }
            return 0
        }
    }
}
