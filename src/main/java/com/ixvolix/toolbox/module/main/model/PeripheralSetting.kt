/*
 * Encodes one device setting as a record: the key's id as a 16-bit little-endian value, a 16-bit
 * length, then value bytes chosen by the key's data type. toByteArray builds the 4-byte header and
 * appends what getValueBytes returns. Most branches parse value from its text, so value may hold a
 * number, a boolean or its string form.
 */
package com.ixvolix.toolbox.module.main.model

import com.swallowsonny.convertextlibrary.*
import com.ixvolix.common.ble.protocol.Protocol
import com.ixvolix.toolbox.constant.SettingKey
import java.io.Serializable

data class PeripheralSetting(val key:SettingKey, var len:Int, var value: Any) : Serializable, Protocol{
    // Layout: id (int16 LE), length (int16 LE), then the encoded value
    override fun toByteArray(): ByteArray {
        var byteArray = ByteArray(4)
        val valueBytes:ByteArray = getValueBytes()
        byteArray.writeInt16LE(key.id,0)
        // The length field is len as set; a text's is the size of its UTF-8 bytes.
        byteArray.writeInt16LE(if (DataType.getType(key.type) == DataType.STRING) valueBytes.size else len,2)
        byteArray += valueBytes
        return byteArray
    }

    private fun getValueBytes():ByteArray{
        val type:DataType = DataType.getType(key.type)
        when(type){
            DataType.BOOL -> {
               val v = value
               // A Boolean becomes 1 or 0; anything else is parsed from its text as a byte, so "1"
               // gives 0x01.
               return byteArrayOf(if (v is Boolean) (if (v) 1 else 0).toByte() else v.toString().toByte())
            }
            DataType.STRING -> {
                return value.toString().toByteArray()
            }
            DataType.INTEGER,DataType.LONG_INTEGER -> {
                val byteArray = ByteArray(len)
                // The width comes from len: 1 writes one byte, 2 writes an int16 LE, and any other
                // len writes a 32-bit LE value.
                when(len) {
                    1->{
                        byteArray.writeInt8(value.toString().toInt())
                    }
                    2->{
                        byteArray.writeInt16LE(value.toString().toInt())
                    }
                    else->{
                        byteArray.writeInt32LE(value.toString().toLong())
                    }
                }
                return byteArray
            }
            DataType.FLOAT ->{
                // The buffer is len bytes long, and writeFloatLE fills it with a 4-byte LE float.
                val byteArray = ByteArray(len)
                byteArray.writeFloatLE(value.toString().toFloat())
                return byteArray
            }

            DataType.BYTE_ARRAY ->{
                // The value is read as hex pairs, so "0A1B" gives [0x0A, 0x1B].
                return hexStringToByteArray(value.toString())
            }
            else ->{
                // Other types add no value bytes, so only the header is sent.
                return byteArrayOf()
            }
        }

    }
}
