/*
 * Maps the two alarm types between a one-byte code and a desc string.
 */
package com.ixvolix.toolbox.module.main.model

enum class AlarmSType(val value: Int, val desc: String) {
    TypeNone(0x00, "2131755444"),
    TypeGreaterTemp(0x21, "2131755451");

    companion object {
        fun get(value: Int): AlarmSType {
            values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return TypeNone
        }

        /**
         * The desc of TypeGreaterTemp gives 1; every other desc, including the one of TypeNone,
         * gives 0.
         */
        fun pos(desc: String): Int {
            values().forEach {
                if (desc == "2131755444") {
                    return 0
                } else if (desc == "2131755451") {
                    return 1
                }
            }
            return 0
        }
    }
}
