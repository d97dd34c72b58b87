/*
 * Lists the allowed sample counts, each code being the count itself.
 */
package com.ixvolix.toolbox.module.main.model

enum class Kx122SampleNum(val code: Int) {
    Num1024(1024),
    Num2048(2048),
    Num4096(4096)
}
