/*
 * Maps eight codes that are not contiguous, 0x04 to 0x07 and then 0x0C to 0x0F, to frequency
 * labels; get resolves a code, and pos resolves a label to its declaration position.
 */
package com.ixvolix.toolbox.module.main.model

enum class Acc3Odr(val value: Int, val desc: String) {
    Hz200(0x04, "0.2KHz"),
    Hz400(0x05, "0.4KHz"),
    Hz800(0x06, "0.8KHz"),
    Hz1600(0x07, "1.6KHz"),
    /**
     * The codes jump from 0x07 to 0x0C here, so codes 0x08 to 0x0B match no entry.
     */
    Hz3200(0x0C, "3.2KHz"),
    Hz6400(0x0D, "6.4KHz"),
    Hz12800(0x0E, "12.8KHz"),
    Hz25600(0x0F, "25.6KHz");

    companion object {
        fun get(value: Int): Acc3Odr {
            // Any unmatched code, such as 0x00 or 0x09, falls back to Hz25600.
            return values().find {
                it.value == value
            } ?: Hz25600
        }

        /**
         * The position is the ordinal, not the code, so "3.2KHz" gives 4 while its code is 0x0C;
         * unknown labels give 0.
         */
        fun pos(desc: String): Int {
            for(s in values()) {
                when(desc) {
                    "0.2KHz" -> {
                        return 0
                    }
                    "0.4KHz" -> {
                        return 1
                    }
                    "0.8KHz" -> {
                        return 2
                    }
                    "1.6KHz" -> {
                        return 3
                    }
                    "3.2KHz" -> {
                        return 4
                    }
                    "6.4KHz" -> {
                        return 5
                    }
                    "12.8KHz" -> {
                        return 6
                    }
                    "25.6KHz" -> {
                        return 7
                    }

                }
            }
            return 0
        }
    }
}
