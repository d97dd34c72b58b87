/*
 * Each value selects a block of eight LoRa channels: value n covers channels 8n to 8n+7, so value
 * 2 covers channels 16 to 23.
 */
package com.ixvolix.toolbox.module.main.model

enum class LoraChannel(val value: Int, val desc: String) {
    Channel0(0, "Channel 0-7"),
    Channel1(1, "Channel 8-15"),
    Channel2(2, "Channel 16-23"),
    Channel3(3, "Channel 24-31"),
    Channel4(4, "Channel 32-39"),
    Channel5(5, "Channel 40-47"),
    Channel6(6, "Channel 48-55"),
    Channel7(7, "Channel 56-63"),
    Channel8(8, "Channel 64-71"),
    Channel9(9, "Channel 72-79"),
    Channel10(10, "Channel 80-87"),
    Channel11(11, "Channel 88-95");

    companion object {
        /**
         * Any value outside 0 to 11 falls back to Channel0 instead of failing.
         */
        fun get(value: Int): LoraChannel {
            return values().find { it.value == value } ?: Channel0
        }
    }
}
