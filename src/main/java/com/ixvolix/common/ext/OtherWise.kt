/*
 * Single no-value outcome; the Nothing type lets it stand for any BooleanExt<T>.
 */
package com.ixvolix.common.ext

object OtherWise : BooleanExt<Nothing>()
