/*
 * Binary digits, most significant first, one per byte: 6 gives 1,1,0.
 */
package com.ixvolix.common.ext

fun Int.toBinaryArray(): ByteArray {
    if (this == 0) return byteArrayOf(0)
    if (this == 1) return byteArrayOf(1)
    return (this/2).toBinaryArray() +  (this%2).toBinaryArray()
}
