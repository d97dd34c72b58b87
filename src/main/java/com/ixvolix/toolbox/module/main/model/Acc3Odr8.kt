/*
 * Holds five codes, 0x05 to 0x07, 0x0C and 0x0D, each with a frequency label; get resolves a code,
 * and pos resolves a label to its position.
 */
package com.ixvolix.toolbox.module.main.model

enum class Acc3Odr8(val value: Int, val desc: String) {
    Hz718(0x05, "0.718KHz"),
    Hz1562(0x06, "1.562KHz"),
    Hz3125(0x07, "3.125KHz"),
    Hz6250(0x0C, "6.25KHz"),
    Hz12500(0x0D, "12.5KHz");

    companion object {
        fun get(value: Int): Acc3Odr8 {
            return values().find {
                // Any code other than these five, such as 0x0E, falls back to Hz6250.
                it.value == value
            } ?: Hz6250
        }

        /**
         * "0.718KHz" gives 0 and "12.5KHz" gives 4, and unmatched labels also give 0.
         */
        fun pos(desc: String): Int {
            for(s in values()) {
                when(desc) {
                    "0.718KHz" -> {
                        return 0
                    }
                    "1.562KHz" -> {
                        return 1
                    }
                    "3.125KHz" -> {
                        return 2
                    }
                    "6.25KHz" -> {
                        return 3
                    }
                    "12.5KHz" -> {
                        return 4
                    }
                    else -> {

                    }
                }
            }
            return 0
        }
    }
}
