/*
 * Pairs each integer code from 0x00 to 0x08 with a display label, and get turns a code back into
 * its entry.
 */
package com.ixvolix.toolbox.module.main.model

enum class Acc1Odr(val value: Int, val desc: String) {
    Hz4000(0x00, "0.4KHz"),
    Hz8000(0x01, "0.8KHz"),
    Hz16000(0x02, "1.6KHz"),
    Hz32000(0x03, "3.2KHz"),
    Hz64000(0x04, "6.4KHz"),
    Hz128000(0x05, "12.8KHz"),
    Hz256000(0x06, "25.6KHz"),
    Hz512000(0x07, "51.2KHz"),
    Hz6400000(0x08, "64KHz");

    companion object {
        fun get(value: Int): Acc1Odr {
            // Codes with no match, such as 9 or -1, fall back to Hz32000.
            return values().find {
                it.value == value
            } ?: Hz32000
        }
    }
}
