/*
 * Maps gain levels 0 to 4 to fixed numeric text labels and back, and both lookups default to level
 * 0.
 */
package com.ixvolix.toolbox.module.main.model

enum class GainSelect(val value: Int, val desc: String) {
    Level0(0, "2131755492"),
    Level1(1, "2131755493"),
    Level2(2, "2131755494"),
    Level3(3, "2131755495"),
    Level4(4, "2131755496");

    companion object {
        /**
         * Linear search on value: get(3) returns Level3, and get(9) falls back to Level0.
         */
        fun get(value: Int): GainSelect {
            values().forEach {
                if (it.value == value) return it
            }
            return Level0
        }

        /**
         * Each known desc string yields the value of its own constant, so pos of Level2's desc
         * returns 2, and unmatched text returns 0.
         */
        fun pos(desc: String): Int {
            values().forEach {
                return when (desc) {
                    "2131755492" -> 0
                    "2131755493" -> 1
                    "2131755494" -> 2
                    "2131755495" -> 3
                    "2131755496" -> 4
                    else -> 0
                }
            }
            return 0
        }
    }
}
