/*
 * Maps alarm types between a one-byte code and a desc string, with get for codes and pos for
 * descs; both fall back to TypeNone, position 0.
 */
package com.ixvolix.toolbox.module.main.model

/**
 * Alarm type
 *
 * @param value 值
 * @param desc 描述
 */
enum class AlarmSASType(val value: Int, val desc: String) {
    TypeNone(0x00, "2131755444"),
    TypeGreaterTemp(0x21, "2131755451"),
    TypeGreaterForce(0x41, "2131755458");

    companion object {
        fun get(value: Int): AlarmSASType {
            values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return TypeNone
        }

        /**
         * Each listed desc gives its declaration index, so the desc of TypeGreaterForce gives 2;
         * any other desc gives 0.
         */
        fun pos(desc: String): Int {
            AlarmSAType.values().forEach {
                if (desc == "2131755444") {
                    return 0
                }
                if (desc == "2131755451") {
                    return 1
                }
                if (desc == "2131755458") {
                    return 2
                }
            }
            return 0
        }
    }
}
