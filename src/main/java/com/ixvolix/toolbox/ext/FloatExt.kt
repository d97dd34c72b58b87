package com.ixvolix.toolbox.ext

import java.util.Locale

/**
 * Rounds through text, so 3.14159f becomes 3.14f; Locale.ROOT keeps the dot parseable.
 */
fun Float.format(degress: Int = 2): Float {
    return "%.${degress}f".format(Locale.ROOT, this).toFloat()
}

fun Float?.square() = if (this == null) 0f else this * this

/**
 * A rounded reading followed by its unit, e.g. 3.142f + "mm" gives "3.142mm".
 */
operator fun Float.plus(text: String): String = toString() + text
