/*
 * Maps alarm types between a one-byte code and a desc string, with get and pos falling back to
 * TypeNone and position 0.
 */
package com.ixvolix.toolbox.module.main.model

/**
 * Alarm type
 *
 * @param value 值
 * @param desc 描述
 */
enum class AlarmSQType(val value: Int, val desc: String) {
    TypeNone(0x00, "2131755444"),
    TypeGreaterTemp(0x21, "2131755451"),
    TypeGreaterAngle(0x53, "2131755462");

    companion object {
        fun get(value: Int): AlarmSQType {
            values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return TypeNone
        }

        /**
         * Returns the declaration index for each listed desc, so the desc of TypeGreaterAngle
         * gives 2; others give 0.
         */
        fun pos(desc: String): Int {
            values().forEach {
                if (desc == "2131755444") {
                    return 0
                }
                if (desc == "2131755451") {
                    return 1
                }
                if (desc == "2131755462") {
                    return 2
                }
            }
            return 0
        }
    }
}
