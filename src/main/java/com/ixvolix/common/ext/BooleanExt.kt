/*
 * Sealed base for the yes/no chain's outcome; covariant so OtherWise fits any T.
 */
package com.ixvolix.common.ext

sealed class BooleanExt<out T>
