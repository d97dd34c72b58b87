/*
 * Maps the contiguous codes 0x00 to 0x08 to nine labels from "0.4KHz" to "64KHz", the same label
 * set as Acc1Odr; get and pos convert codes and labels.
 */
package com.ixvolix.toolbox.module.main.model

enum class Acc3Odr7(val value: Int, val desc: String) {
    Hz400(0x00, "0.4KHz"),
    Hz800(0x01, "0.8KHz"),
    Hz1600(0x02, "1.6KHz"),
    Hz3200(0x03, "3.2KHz"),
    Hz6400(0x04, "6.4KHz"),
    Hz12800(0x05, "12.8KHz"),
    Hz25600(0x06, "25.6KHz"),
    Hz51200(0x07, "51.2KHz"),
    Hz64000(0x08, "64KHz");

    companion object {
        fun get(value: Int): Acc3Odr7 {
            // The codes are contiguous and start at 0, so each entry's code equals its ordinal and
            // get(n) for n in 0..8 returns values()[n]; any other code gives Hz25600.
            return values().find {
                it.value == value
            } ?: Hz25600
        }

        /**
         * "51.2KHz" gives 7, which here also equals its code 0x07, and unknown labels give 0, as
         * "0.4KHz" does.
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
                    "51.2KHz" -> {
                        return 7
                    }
                    "64KHz" -> {
                        return 8
                    }


                }
            }
            return 0
        }
    }
}
