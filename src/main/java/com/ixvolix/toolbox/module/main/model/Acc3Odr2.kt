/*
 * Maps codes 0x00 to 0x07 to labels from "1Hz" to "500Hz", and get resolves a code, with unknown
 * codes such as 8 giving Hz1.
 */
package com.ixvolix.toolbox.module.main.model

enum class Acc3Odr2(val value: Int, val desc: String) {
    Hz1(0x00, "1Hz"),
    Hz5(0x01, "5Hz"),
    Hz10(0x02, "10Hz"),
    Hz20(0x03, "20Hz"),
    Hz50(0x04, "50Hz"),
    Hz100(0x05, "100Hz"),
    Hz200(0x06, "200Hz"),
    Hz500(0x07, "500Hz");


    companion object {
        fun get(value: Int): Acc3Odr2 {
            return values().find {
                it.value == value
            } ?: Hz1
        }
    }
}
