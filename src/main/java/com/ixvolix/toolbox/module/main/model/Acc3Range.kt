/*
 * Maps integer codes 0 to 3 to range options labelled 8g to 64g, and get falls back to G8 for any
 * code not listed.
 */
package com.ixvolix.toolbox.module.main.model

enum class Acc3Range(val value: Int, val desc: String) {
    G8(0, "8g"),
    G16(1, "16g"),
    G32(2, "32g"),
    G64(3, "64g");

    companion object {
        fun get(value: Int): Acc3Range {
            Acc3Range.values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return G8
        }
    }
}
