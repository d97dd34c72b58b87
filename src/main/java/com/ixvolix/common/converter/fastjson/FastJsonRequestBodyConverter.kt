/*
 * Turns a Retrofit request value into a JSON request body by serializing it with FastJson under
 * the SerializeConfig passed in.
 */
package com.ixvolix.common.converter.fastjson

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.serializer.SerializeConfig
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter

/**
 * Simple [Converter] which uses FastJson to convert objects to request bodies.
 */
class FastJsonRequestBodyConverter<T> internal constructor(private var serializeConfig: SerializeConfig) : Converter<T, RequestBody> {

    /**
     * Parsed once per converter instance, not per request; toMediaTypeOrNull yields null only for
     * a malformed string.
     */
    private val MEDIA_TYPE = "application/json; charset=UTF-8".toMediaTypeOrNull()

    override fun convert(value: T): RequestBody? {
        val bs = JSON.toJSONBytes(value, serializeConfig)
        return bs.toRequestBody(MEDIA_TYPE, 0, bs.size)
    }
}
