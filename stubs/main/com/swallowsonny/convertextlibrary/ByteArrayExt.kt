// Stand-in for the ConvertExt library (swallowsonny): only the ByteArray extensions this app calls.
package com.swallowsonny.convertextlibrary

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// LE = little-endian, BE = big-endian (bytes in array order). Readers and writers throw
// IllegalArgumentException when the field does not fit in the array; readByteArray* clamp the
// length to the bytes left instead. Writers return the array they wrote into.

private const val TIME_PATTERN = "yyyy-MM-dd HH:mm:ss"

private fun ByteArray.checkRange(offset: Int, length: Int) {
    require(offset >= 0 && length >= 0 && offset + length <= size) {
        "offset $offset + length $length is outside a ByteArray of size $size"
    }
}

private fun ByteArray.leBuffer(offset: Int, length: Int): ByteBuffer {
    checkRange(offset, length)
    return ByteBuffer.wrap(this, offset, length).order(ByteOrder.LITTLE_ENDIAN)
}

fun ByteArray.readInt8(offset: Int = 0): Int {
    checkRange(offset, 1)
    return this[offset].toInt()
}

fun ByteArray.readUInt8(offset: Int = 0): Int = readInt8(offset) and 0xFF

fun ByteArray.readInt16LE(offset: Int = 0): Int = leBuffer(offset, 2).short.toInt()

fun ByteArray.readUInt16LE(offset: Int = 0): Int = readInt16LE(offset) and 0xFFFF

fun ByteArray.readInt32LE(offset: Int = 0): Int = leBuffer(offset, 4).int

fun ByteArray.readUInt32LE(offset: Int = 0): Long = readInt32LE(offset).toLong() and 0xFFFFFFFFL

fun ByteArray.readFloatLE(offset: Int = 0): Float = leBuffer(offset, 4).float

/** An unsigned 32-bit count of seconds since the epoch, formatted in the local time zone. */
fun ByteArray.readTimeLE(offset: Int = 0, pattern: String = TIME_PATTERN): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(Date(readUInt32LE(offset) * 1000))

/** Up to length bytes from offset, in array order. */
fun ByteArray.readByteArrayBE(offset: Int, length: Int): ByteArray {
    checkRange(offset, 0)
    return copyOfRange(offset, offset + length.coerceIn(0, size - offset))
}

/** Up to length bytes from offset, in reverse order. */
fun ByteArray.readByteArrayLE(offset: Int, length: Int): ByteArray =
    readByteArrayBE(offset, length).reversedArray()

private fun ByteArray.decode(encoding: String, hasSpace: Boolean): String =
    if (encoding.equals("hex", ignoreCase = true)) toHexString(hasSpace) else String(this, Charset.forName(encoding))

/** length bytes from offset as text: "hex" gives upper-case hex, any other value names a charset. */
fun ByteArray.readStringBE(
    offset: Int,
    length: Int,
    encoding: String = "hex",
    hasSpace: Boolean = encoding.equals("hex", ignoreCase = true)
): String {
    checkRange(offset, length)
    return copyOfRange(offset, offset + length).decode(encoding, hasSpace)
}

/** As readStringBE, over the bytes in reverse order. */
fun ByteArray.readStringLE(
    offset: Int,
    length: Int,
    encoding: String = "hex",
    hasSpace: Boolean = encoding.equals("hex", ignoreCase = true)
): String {
    checkRange(offset, length)
    return copyOfRange(offset, offset + length).reversedArray().decode(encoding, hasSpace)
}

/** Upper-case hex, two digits a byte, separated by spaces when hasSpace: "0A FF". */
fun ByteArray.toHexString(hasSpace: Boolean = true): String =
    joinToString(if (hasSpace) " " else "") { "%02X".format(it.toInt() and 0xFF) }

fun ByteArray.writeInt8(value: Int, offset: Int = 0): ByteArray {
    checkRange(offset, 1)
    this[offset] = value.toByte()
    return this
}

fun ByteArray.writeInt16LE(value: Int, offset: Int = 0): ByteArray {
    leBuffer(offset, 2).putShort(value.toShort())
    return this
}

fun ByteArray.writeInt32LE(value: Int, offset: Int = 0): ByteArray {
    leBuffer(offset, 4).putInt(value)
    return this
}

/** The low 32 bits of value, so unsigned values up to 0xFFFFFFFF fit. */
fun ByteArray.writeInt32LE(value: Long, offset: Int = 0): ByteArray = writeInt32LE(value.toInt(), offset)

fun ByteArray.writeFloatLE(value: Float, offset: Int = 0): ByteArray {
    leBuffer(offset, 4).putFloat(value)
    return this
}

/** Parses time with pattern (local time zone) and writes its epoch seconds as an unsigned 32-bit value. */
fun ByteArray.writeTimeLE(time: String, offset: Int = 0, pattern: String = TIME_PATTERN): ByteArray {
    val date = SimpleDateFormat(pattern, Locale.getDefault()).parse(time)
        ?: throw IllegalArgumentException("unparsable time: $time")
    return writeInt32LE(date.time / 1000, offset)
}

/** length bytes of value (default all), in array order, at offset. */
fun ByteArray.writeByteArrayBE(value: ByteArray, offset: Int = 0, length: Int = value.size): ByteArray {
    checkRange(offset, length)
    System.arraycopy(value, 0, this, offset, length)
    return this
}

/** length bytes of value (default all), in reverse order, at offset. */
fun ByteArray.writeByteArrayLE(value: ByteArray, offset: Int = 0, length: Int = value.size): ByteArray =
    writeByteArrayBE(value.copyOfRange(0, length).reversedArray(), offset, length)

/** The text's bytes in reverse order at offset: "hex" reads the text as hex digits (spaces ignored), any other value names a charset. */
fun ByteArray.writeStringLE(value: String, offset: Int = 0, encoding: String = "hex"): ByteArray {
    val bytes = if (encoding.equals("hex", ignoreCase = true)) {
        val digits = value.replace(" ", "")
        ByteArray(digits.length / 2) { digits.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    } else {
        value.toByteArray(Charset.forName(encoding))
    }
    return writeByteArrayLE(bytes, offset)
}
