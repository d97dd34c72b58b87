/*
 * Maps action codes 0 and 1 to two options. get falls back to ActionsNone, and pos turns a desc
 * back into a position.
 */
package com.ixvolix.toolbox.module.main.model

import com.ixvolix.toolbox.R

/**
 * desc is a var, so it can be reassigned at runtime. ActionsNone's desc is the decimal text of an
 * R.string id, not the resolved string.
 */
enum class AlarmActions(val value: Int, var desc: String) {
    ActionsNone(0, R.string.alarm_actions_none.toString()),
    ActionsLess(1, "2131755431");

    companion object {
        fun get(value: Int): AlarmActions {
            AlarmActions.values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return ActionsNone
        }

        /**
         * Matches desc against the exact strings stored in the constants and returns 0 for
         * anything else.
         */
        fun pos(desc: String): Int {
            for (ts in AlarmActions.values()) {
                when (desc) {
                    R.string.alarm_actions_none.toString() -> return 0
                    "2131755431" -> return 1
                }
            }
            return 0
        }
    }
}
