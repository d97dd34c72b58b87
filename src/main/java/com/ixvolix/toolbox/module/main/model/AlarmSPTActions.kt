/*
 * Maps alarm actions between an integer code and a desc string, with get and pos falling back to
 * ActionsNone and 0.
 */
package com.ixvolix.toolbox.module.main.model

/**
 * Alarm actions
 *
 * @param value 动作值
 * @param desc 动作描述
 */
enum class AlarmSPTActions(val value: Int, var desc: String) {
    ActionsNone(0x0000, "2131755444"),
    ActionsLess(0x0001, "2131755431"),
    ActionsMore(0x0100, "2131755434");

    companion object {
        /**
         * Matches codes exactly, not as bit flags: get(0x0101) gives ActionsNone.
         */
        fun get(value: Int): AlarmSPTActions {
            values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return ActionsNone
        }

        /**
         * Compares against fixed strings, so a desc reassigned through the var no longer maps back
         * to its position.
         */
        fun pos(desc: String): Int {
            values().forEach {
                if (desc == "2131755444") {
                    return 0
                }
                if (desc == "2131755431") {
                    return 1
                }
                if (desc == "2131755434") {
                    return 2
                }
            }
            return 0
        }
    }
}
