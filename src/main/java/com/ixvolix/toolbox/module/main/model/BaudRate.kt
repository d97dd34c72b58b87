/*
 * Lists the supported serial baud rates, each with its rate as an integer and as text; get and pos
 * look a rate up by number or by text and fall back to 9600.
 */
package com.ixvolix.toolbox.module.main.model

enum class BaudRate(val value: Int, val desc: String) {
    Baud1200(1200, "1200"),
    Baud2400(2400, "2400"),
    Baud4800(4800, "4800"),
    Baud9600(9600, "9600"),
    Baud19200(19200, "19200"),
    Baud38400(38400, "38400"),
    Baud57600(57600, "57600"),
    Baud115200(115200, "115200");

    companion object {
        /**
         * Only an exact rate matches: get(14400) gives Baud9600.
         */
        fun get(value: Int): BaudRate {
            values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return Baud9600
        }

        /**
         * Turns rate text into its declaration index, so "57600" gives 6; unlisted text gives 3,
         * the index of Baud9600, matching the default of get.
         */
        fun pos(desc: String): Int {
            SamplesPeriod.values().forEach {
                if (desc == "1200") {
                    return 0
                } else if (desc == "2400") {
                    return 1
                } else if (desc == "4800") {
                    return 2
                } else if (desc == "9600") {
                    return 3
                } else if (desc == "19200") {
                    return 4
                } else if (desc == "38400") {
                    return 5
                } else if (desc == "57600") {
                    return 6
                } else if (desc == "115200") {
                    return 7
                }
            }
            return 3
        }
    }
}
