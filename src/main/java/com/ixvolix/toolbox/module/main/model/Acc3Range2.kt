/*
 * Maps integer codes 0 to 3 to range options labelled 2g to 16g, and get falls back to G16, the
 * largest, for unmatched codes.
 */
package com.ixvolix.toolbox.module.main.model

enum class Acc3Range2(val value: Int, val desc: String) {
    G2(0, "2g"),
    G4(1, "4g"),
    G8(2, "8g"),
    G16(3, "16g");

    companion object {
        fun get(value: Int): Acc3Range2 {
            Acc3Range2.values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return G16
        }
    }
}
