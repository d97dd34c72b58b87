package com.ixvolix.toolbox.ext

import java.util.Locale

/**
 * Rounds through text, so 3.14159f becomes 3.14f; Locale.ROOT keeps the dot parseable.
 */
fun Float.format(degress: Int = 2): Float {
    return "%.${degress}f".format(Locale.ROOT, this).toFloat()
}

fun Float?.square() = if (this == null) 0f else this * this
