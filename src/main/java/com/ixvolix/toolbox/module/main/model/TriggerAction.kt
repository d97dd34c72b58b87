/*
 * Pairs each trigger action with an integer value and a desc string; get looks a constant up by
 * value, and pos returns index 0 to 2 for a desc, with unmatched input giving LevelLess or 0.
 */
package com.ixvolix.toolbox.module.main.model

enum class TriggerAction(val value: Int, val desc: String) {
    LevelLess(1, "2131755650"),
    LevelEqual(2, "2131755651"),
    LevelGreater(4, "2131755652");

    companion object {
        operator fun get(value: Int): TriggerAction {
            for (state in values())
                if (state.value == value)
                    return state
            return LevelLess
        }
        fun pos(desc: String): Int {
            for (state in values())
                when (desc) {
                    "2131755650" -> return 0
                    "2131755651" -> return 1
                    "2131755652" -> return 2
                }
            return 0
        }
    }
}
