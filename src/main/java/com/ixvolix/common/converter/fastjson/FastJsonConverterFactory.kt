/*
 * Lets Retrofit read and write request and response bodies as JSON through FastJson. create()
 * builds the factory over FastJson's global SerializeConfig, and every request converter then
 * shares that config. Response converters get only the target type.
 */
package com.ixvolix.common.converter.fastjson

import com.alibaba.fastjson.serializer.SerializeConfig
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * A [Converter.Factory] which uses FastJson for JSON request and response bodies.
 */
class FastJsonConverterFactory private constructor(
    private val serializeConfig: SerializeConfig
) : Converter.Factory() {

    companion object {
        @JvmStatic
        fun create(): FastJsonConverterFactory =
            FastJsonConverterFactory(SerializeConfig.getGlobalInstance())
    }

    /**
     * Returns a converter for any type and never checks the annotations. Retrofit takes the first
     * factory that answers, so it never reaches factories added after this one.
     */
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> = FastJsonResponseBodyConverter<Any>(type)

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> = FastJsonRequestBodyConverter<Any>(serializeConfig)
}
