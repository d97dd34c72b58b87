/*
 * Holds seven codes, 0x05 to 0x07 and 0x0C to 0x0F, with Acc3Odr3's labels minus "0.208KHz"; get
 * and pos turn codes and labels into entries and positions.
 */
package com.ixvolix.toolbox.module.main.model

enum class Acc3Odr5(val value: Int, val desc: String) {
    Hz4(0x05, "0.417KHz"),
    Hz5(0x06, "0.833KHz"),
    Hz10(0x07, "1.667KHz"),
    Hz20(0x0C, "3.333KHz"),
    Hz50(0x0D, "6.667KHz"),
    Hz100(0x0E, "13.333KHz"),
    Hz200(0x0F, "26.667KHz");

    companion object {
        fun get(value: Int): Acc3Odr5 {
            // Unmatched codes, including 0x04, fall back to Hz200, the last entry.
            return values().find {
                it.value == value
            } ?: Hz200
        }

        /**
         * Each position is one less than the same label's position in Acc3Odr3, e.g. "3.333KHz"
         * gives 3 here and 4 there, and unknown labels give 0.
         */
        fun pos(desc: String): Int {
            for(s in values()) {
                when(desc) {
                    "0.417KHz" -> {
                        return 0
                    }
                    "0.833KHz" -> {
                        return 1
                    }
                    "1.667KHz" -> {
                        return 2
                    }
                    "3.333KHz" -> {
                        return 3
                    }
                    "6.667KHz" -> {
                        return 4
                    }
                    "13.333KHz" -> {
                        return 5
                    }
                    "26.667KHz" -> {
                        return 6
                    }
                }
            }
            return 0
        }
    }
}
