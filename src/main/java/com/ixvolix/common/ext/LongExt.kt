/*
 * Same digit expansion for Long: 5L gives bytes 1,0,1.
 */
package com.ixvolix.common.ext

fun Long.toBinaryArray(): ByteArray {
    if (this == 0L) return byteArrayOf(0)
    if (this == 1L) return byteArrayOf(1)
    return (this/2).toBinaryArray() +  (this%2).toBinaryArray()
}
