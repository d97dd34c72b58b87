/*
 * Maps the two alarm actions between an integer code and a desc string, with get and pos
 * defaulting to ActionsNone and 0.
 */
package com.ixvolix.toolbox.module.main.model

/**
 * Alarm actions
 *
 * @param value 值
 * @param desc 描述
 */
enum class AlarmSVTActions(val value: Int, val desc: String) {
    ActionsNone(0x0000, "2131755444"),
    ActionsLess(0x0001, "2131755431");

    companion object {
        /**
         * get(0x0001) gives ActionsLess; any other code, such as 0x0100, gives ActionsNone.
         */
        fun get(value: Int): AlarmSVTActions {
            values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return ActionsNone
        }

        fun pos(desc: String): Int {
            values().forEach {
                if (desc == "2131755444") {
                    return 0
                } else if (desc == "2131755431") {
                    return 1
                }
            }
            return 0
        }
    }
}
