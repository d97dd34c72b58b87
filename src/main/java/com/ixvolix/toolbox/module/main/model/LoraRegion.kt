/*
 * Maps numeric LoRa region values to region labels; value 0 has a single-space label.
 */
package com.ixvolix.toolbox.module.main.model

enum class LoraRegion(val value: Int, val desc: String) {
    RNG0(0, " "),
    RNG1(1, "EU868"),
    RNG2(2, "US915"),
    RNG3(3, "CN779"),
    RNG4(4, "EU433"),
    RNG5(5, "AU915"),
    RNG6(6, "CN470"),
    RNG7(7, "AS923"),
    RNG8(8, "KR920"),
    RNG9(9, "IN865"),
    RNG10(10, "RU864"),
    RNG11(11, "LA915");

    companion object {
        /**
         * Unknown values fall back to RNG0, the entry with the blank label.
         */
        fun get(value: Int): LoraRegion {
            return values().find { it.value == value } ?: RNG0
        }
    }
}
