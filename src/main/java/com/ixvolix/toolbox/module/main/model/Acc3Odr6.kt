/*
 * Holds five codes, 0x05 to 0x07, 0x0C and 0x0D, each with a frequency label; get and pos resolve
 * a code or a label.
 */
package com.ixvolix.toolbox.module.main.model

enum class Acc3Odr6(val value: Int, val desc: String) {
    Hz4(0x05, "0.781KHz"),
    Hz5(0x06, "1.562KHz"),
    Hz10(0x07, "3.125KHz"),
    Hz20(0x0C, "6.25KHz"),
    Hz50(0x0D, "12.5KHz");

    companion object {
        fun get(value: Int): Acc3Odr6 {
            return values().find {
                // Codes 0x0E and 0x0F are absent here, so they, like any other miss, give Hz4.
                it.value == value
            } ?: Hz4
        }

        /**
         * "6.25KHz" gives 3, and the empty else branch lets unknown labels run on to the final
         * return of 0.
         */
        fun pos(desc: String): Int {
            for(s in values()) {
                when(desc) {
                    "0.781KHz" -> {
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
