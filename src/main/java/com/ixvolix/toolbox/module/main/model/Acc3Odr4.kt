/*
 * Holds seven codes, 0x05 to 0x07 and 0x0C to 0x0F, with labels from "0.4KHz" to "25.6KHz"; get
 * resolves codes and pos resolves labels.
 */
package com.ixvolix.toolbox.module.main.model

enum class Acc3Odr4(val value: Int, val desc: String) {
    Hz400(0x05, "0.4KHz"),
    Hz800(0x06, "0.8KHz"),
    Hz1600(0x07, "1.6KHz"),
    Hz3200(0x0C, "3.2KHz"),
    Hz6400(0x0D, "6.4KHz"),
    Hz12800(0x0E, "12.8KHz"),
    Hz25600(0x0F, "25.6KHz");

    companion object {
        fun get(value: Int): Acc3Odr4 {
            // Code 0x04 and the gap from 0x08 to 0x0B match nothing and yield Hz25600.
            return values().find {
                it.value == value
            } ?: Hz25600
        }

        /**
         * Positions start at 0 for code 0x05, so they are offset by one from Acc3Odr's: "0.4KHz"
         * gives 0 here but 1 there, and unknown labels give 0.
         */
        fun pos(desc: String): Int {
            for(s in values()) {
                when(desc) {
                    "0.4KHz" -> {
                        return 0
                    }
                    "0.8KHz" -> {
                        return 1
                    }
                    "1.6KHz" -> {
                        return 2
                    }
                    "3.2KHz" -> {
                        return 3
                    }
                    "6.4KHz" -> {
                        return 4
                    }
                    "12.8KHz" -> {
                        return 5
                    }
                    "25.6KHz" -> {
                        return 6
                    }

                }
            }
            return 0
        }
    }
}
