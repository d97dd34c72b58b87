/*
 * Uses the same eight codes as Acc3Odr, 0x04 to 0x07 and 0x0C to 0x0F, but with different
 * frequency labels; get and pos convert a code or a label into an entry or a position.
 */
package com.ixvolix.toolbox.module.main.model

enum class Acc3Odr3(val value: Int, val desc: String) {
    Hz2(0x04, "0.208KHz"),
    Hz4(0x05, "0.417KHz"),
    Hz5(0x06, "0.833KHz"),
    Hz10(0x07, "1.667KHz"),
    Hz20(0x0C, "3.333KHz"),
    Hz50(0x0D, "6.667KHz"),
    Hz100(0x0E, "13.333KHz"),
    Hz200(0x0F, "26.667KHz");

    companion object {
        fun get(value: Int): Acc3Odr3 {
            // Unmatched codes fall back to Hz2, the first entry, so get(0x08) and get(0x04) return
            // the same result.
            return values().find {
                it.value == value
            } ?: Hz2
        }

        /**
         * "3.333KHz" gives 4, the ordinal of the entry with code 0x0C, while a label from Acc3Odr
         * such as "3.2KHz" gives 0.
         */
        fun pos(desc: String): Int {
            for(s in values()) {
                when(desc) {
                    "0.208KHz" -> {
                        return 0
                    }
                    "0.417KHz" -> {
                        return 1
                    }
                    "0.833KHz" -> {
                        return 2
                    }
                    "1.667KHz" -> {
                        return 3
                    }
                    "3.333KHz" -> {
                        return 4
                    }
                    "6.667KHz" -> {
                        return 5
                    }
                    "13.333KHz" -> {
                        return 6
                    }
                    "26.667KHz" -> {
                        return 7
                    }
                }
            }
            return 0
        }
    }
}
