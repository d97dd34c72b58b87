/*
 * Lists the KX122 output data rate settings, each pairing a register id with a display label.
 */
package com.ixvolix.toolbox.module.main.model

enum class Kx122Odr(val id: Int, val desc: String) {
    KX122_OSA_3200_HZ(12, "3200Hz"),
    KX122_OSA_6400_HZ(13, "6400Hz"),
    KX122_OSA_12800_HZ(14, "12800Hz"),
    KX122_OSA_25600_HZ(15, "25600Hz");

    companion object {
        /**
         * An unknown id falls back to 3200Hz rather than returning null.
         */
        fun get(id: Int): Kx122Odr {
            return values().find { it.id == id } ?: KX122_OSA_3200_HZ
        }
    }

}
