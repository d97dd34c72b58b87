/*
 * Maps a numeric display mode to its LO or HI label and back.
 */
package com.ixvolix.toolbox.module.main.model

enum class DisMode(val value: Int, val desc: String) {
    Lo(0, "LO"),
    Hi(1, "HI");

    companion object {
        /**
         * Unknown values fall back to Lo, so get(5) returns Lo.
         */
        fun get(value: Int): DisMode {
            values().forEach {
                if (it.value == value) return it
            }
            return Lo
        }

        /**
         * Returns 0 for "LO", 1 for "HI" and 0 for any other text, including lowercase "lo".
         */
        fun pos(desc: String): Int {
            values().forEach {
                return when (desc) {
                    "LO" -> 0
                    "HI" -> 1
                    else -> 0
                }
            }
            return 0
        }
    }
}
