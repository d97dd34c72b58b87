/*
 * Retrofit service for the firmware server: one call lists the available firmware, and the other
 * downloads a firmware file by path.
 */
package com.ixvolix.toolbox.api

import com.ixvolix.toolbox.module.main.model.Firmware
import com.ixvolix.toolbox.utils.http.response.ResponseResult
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming

/**
 * @className: PeripheralApi
 * @packageName: com.ixvolix.toolbox.api
 */
interface PeripheralApi {

    /**
     * @description : get device firmware list
     */
    @GET("api/firmwares")
    suspend fun getFirmwares(): ResponseResult<List<Firmware>>

    @Streaming
    @GET("api/firmwares/{path}")
    suspend fun downloadFirmware(@Path("path") path: String): ResponseBody
}
