/*
 * Carries a value of covariant type T as a BooleanExt subtype.
 */
package com.ixvolix.common.ext

class Success<out T>(val data: T) : BooleanExt<T>()
