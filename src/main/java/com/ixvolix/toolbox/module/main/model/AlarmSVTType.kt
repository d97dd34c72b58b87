package com.ixvolix.toolbox.module.main.model

/**
 * Alarm type
 *
 * @param value 值
 * @param desc 描述
 */
enum class AlarmSVTType(val value: Int, val desc: String) {
    TypeNone(0x00, "2131755444"),
    TypeGreaterTemp(0x21, "2131755451"),
    TypeGreaterVibration(0x31, "2131755461"),
    TypeVibration(0x32, "2131755455");

    companion object {
        /**
         * Linear search by value, for example 0x31 gives TypeGreaterVibration. An unmatched value
         * gives TypeNone.
         */
        fun get(value: Int): AlarmSVTType {
            values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return TypeNone
        }

        /**
         * Each desc gives its declaration index. Any desc not listed gives 0, and the loop element
         * is never used.
         */
        fun pos(desc: String): Int {
            values().forEach {
                if (desc == "2131755444") {
                    return 0
                } else if (desc == "2131755451") {
                    return 1
                } else if (desc == "2131755455") {
                    return 3
                } else if (desc == "2131755461") {
                    return 2
                }
            }
            return 0
        }
    }
}
