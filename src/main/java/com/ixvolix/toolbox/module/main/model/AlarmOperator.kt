/*
 * Maps comparison operators between an integer code and a desc string: get looks a code up by
 * scanning the constants, and pos turns a desc into a fixed position from 0 to 4, the same as
 * declaration order.
 */
package com.ixvolix.toolbox.module.main.model

/**
 * Alarm comparison operators
 *
 * @param value 类型值
 * @param desc 类型描述
 */
enum class AlarmOperator(val value: Int, val desc: String) {
    OperatorLess(0x01, "2131755466"),
    OperatorLessEqual(0x02, "2131755467"),
    OperatorGreater(0x03, "2131755464"),
    OperatorGreaterEqual(0x04, "2131755465"),
    OperatorEqual(0x05, "2131755468");

    companion object {
        /**
         * Returns the first constant whose value equals the code; an unknown code such as 0x09
         * falls back to OperatorLess.
         */
        fun get(value: Int): AlarmOperator {
            values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return OperatorLess
        }

        fun pos(desc: String): Int {
            AlarmLevel.values().forEach {
                if (desc == "2131755466") {
                    return 0
                }
                if (desc == "2131755467") {
                    return 1
                }
                if (desc == "2131755464") {
                    return 2
                }
                if (desc == "2131755465") {
                    return 3
                }
                if (desc == "2131755468") {
                    return 4
                }
            }
            return 0
        }
    }
}
