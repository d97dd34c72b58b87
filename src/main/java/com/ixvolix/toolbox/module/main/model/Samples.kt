/*
 * Pairs millisecond sample intervals with display labels and converts a stored value or a label
 * back to an entry or a list position.
 */
package com.ixvolix.toolbox.module.main.model

enum class Samples(val value: Int, val desc: String) {
    Sample1000(1000, "1秒"),
    Sample2000(2000, "2秒"),
    Sample4000(4000, "4秒"),
    Sample8000(8000, "8秒"),
    Sample16000(16000, "16秒"),
    ;

    companion object {
        fun get(value: Int): Samples {
            // Unknown values fall back to Sample16000.
            return values().find { it.value == value } ?: Sample16000
        }
        fun pos(desc: String): Int {
            // An unmatched label yields position 0.
            return when (desc) {
                Sample1000.desc -> 0
                Sample2000.desc -> 1
                Sample4000.desc -> 2
                Sample8000.desc -> 3
                Sample16000.desc -> 4
                else -> 0
            }
        }
    }
}
