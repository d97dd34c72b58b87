/*
 * Maps alarm types between a one-byte code and a desc string; get scans for a code and pos maps a
 * desc to its declaration index, each defaulting to TypeNone or 0.
 */
package com.ixvolix.toolbox.module.main.model

/**
 * Alarm type
 *
 * @param value 值
 * @param desc 描述
 */
enum class AlarmSPType(val value: Int, val desc: String) {
    TypeNone(0x00, "2131755444"),
    TypeGreaterPressure(0x11, "2131755463"),
    TypeGreaterTemp(0x21, "2131755451");

    companion object {
        /**
         * get(0x11) gives TypeGreaterPressure; an unknown code such as 0x12 gives TypeNone.
         */
        fun get(value: Int): AlarmSPType {
            values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return TypeNone
        }

        fun pos(desc: String): Int {
            values().forEach {
                if (desc == "2131755444") {
                    return 0
                }
                if (desc == "2131755463") {
                    return 1
                }
                if (desc == "2131755451") {
                    return 2
                }
            }
            return 0
        }

    }
}
