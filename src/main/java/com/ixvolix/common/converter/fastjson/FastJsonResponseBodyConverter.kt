/*
 * Parses a Retrofit response body into the target reflected Type with FastJson, reading the whole
 * body into one string first.
 */
package com.ixvolix.common.converter.fastjson

import com.alibaba.fastjson.JSON
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter

internal class FastJsonResponseBodyConverter<T> internal constructor(
    private val type: Type) : Converter<ResponseBody, T?> {
    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T? {
        return JSON.parseObject(value.string(), type)
    }
}
