/*
 * Parses a 4G status reply of three 30-byte text fields, at offsets 0, 30 and 60, into icc, ims
 * and ime. The result code is always 0.
 */
package com.ixvolix.toolbox.module.main.model

import com.swallowsonny.convertextlibrary.readByteArrayBE
import com.ixvolix.common.ext.string

data class Perpheral4gStatus(var icc:String, var ims:String, var ime:String)

fun ByteArray.toPerpheral4gStatus(): ResponseResult<Perpheral4gStatus> {
    val info = Perpheral4gStatus(
        readByteArrayBE(0, 30).string(),
        readByteArrayBE(30, 30).string(),
        readByteArrayBE(60, 30).string()
    )
    return ResponseResult(0, info)
}
