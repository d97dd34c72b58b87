/*
 * Converts between hex text and bytes, and parses a device reply into a list of settings.
 * toPeripheralSettings reads a 32-bit result code, then walks id, length and value records. It
 * looks each id up in Constant.peripheralSettings and decodes the value by that key's type.
 * bytes2HexString turns BYTE_ARRAY values into text here, and hexStringToByteArray turns such text
 * back into bytes when PeripheralSetting encodes it.
 */
@file:JvmName("PeripheralSettingKt")

package com.ixvolix.toolbox.module.main.model

import android.util.Log
import com.swallowsonny.convertextlibrary.*
import com.ixvolix.common.ext.string
import com.ixvolix.toolbox.constant.Constant
import java.util.Locale

/**
 * With an odd length the last character is dropped: "ABC" gives [0xAB].
 */
internal fun hexStringToByteArray(hexString: String):ByteArray {
    var len = hexString.length
    if (hexString.length % 2 == 1) {
        len -= 1
    }
    val byteArray = ByteArray(hexString.length/2)
    for (i in 0 until len step 2) {
        val str = hexString.substring(i, i + 2)
            byteArray[i / 2] = str.toInt(16).toByte()
    }
    return byteArray
}

private fun bytes2HexString(b: ByteArray): String {
    var r = ""
    for (aB in b) {
        // Masking with 0xFF makes a negative byte give two digits, so -1 becomes "FF"; one digit
        // is padded, so 5 becomes "05".
        var hex = Integer.toHexString(aB.toInt() and 0xFF)
        if (hex.length == 1) {
            hex = "0$hex"
        }
        r += hex.uppercase(Locale.CHINA)
    }
    return r
}

fun ByteArray.toPeripheralSettings():ResponseResult<MutableList<PeripheralSetting>>{
    // The first four bytes are the result code, read as int32 LE.
    val resonseResult = ResponseResult(readInt32LE(),mutableListOf<PeripheralSetting>())
    var currentPos = 4
    // Records are read only while more than four bytes remain past currentPos.
    while (currentPos < size-4) {
        Log.e("settingId",readUInt16LE(currentPos).toString())
        val setting = Constant.peripheralSettings[readUInt16LE(currentPos)]
        currentPos += 2
        val len = readInt16LE(currentPos)
        currentPos+=2
        // A negative length or one running past the end stops parsing and keeps the settings read
        // so far.
        if (len < 0 || len > size - currentPos) {
            break
        }
        val valueBytes = readByteArrayBE(currentPos,len)
        // The position moves past the value before the unknown-id check, so the next record stays
        // aligned.
        currentPos += len
        // Unknown setting ids are skipped
        setting?: continue
        val type:DataType = DataType.getType(setting.type)
        when(type){
            DataType.BOOL -> {
                // True only when the first value byte is exactly 1.
                resonseResult.data.add(PeripheralSetting(setting,len,valueBytes.readInt8()==1))
            }
            DataType.STRING -> {
                resonseResult.data.add(PeripheralSetting(setting,len,valueBytes.string()))
            }
            DataType.INTEGER -> {
                // Length 1 is read as unsigned, lengths 2 and 4 as signed; any other length adds
                // nothing.
                when(len) {
                    1->{
                        resonseResult.data.add(PeripheralSetting(setting,len,valueBytes.readUInt8()))
                    }
                    2->{
                        resonseResult.data.add(PeripheralSetting(setting,len,valueBytes.readInt16LE()))
                    }
                    4->{
                        resonseResult.data.add(PeripheralSetting(setting,len,valueBytes.readInt32LE()))
                    }
                }
            }
            DataType.LONG_INTEGER -> {
                resonseResult.data.add(PeripheralSetting(setting,len,valueBytes.readInt32LE()))
            }
            DataType.FLOAT -> {
                resonseResult.data.add(PeripheralSetting(setting,len,valueBytes.readFloatLE()))
            }
            DataType.BYTE_ARRAY -> {
                // Values become uppercase hex, so [0x0A, 0xFF] gives "0AFF".
                resonseResult.data.add(PeripheralSetting(setting,len,bytes2HexString(valueBytes)))
            }
            else ->{

            }
        }
    }
    return resonseResult
}
