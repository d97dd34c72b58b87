/*
 * Forwards each PeripheralApi call to a Retrofit client for baseUrl. That client is built on first
 * use and rebuilt only when baseUrl differs from the address it was built for.
 */
package com.ixvolix.toolbox.utils.http

import com.ixvolix.common.converter.fastjson.FastJsonConverterFactory
import com.ixvolix.toolbox.BuildConfig
import com.ixvolix.toolbox.api.PeripheralApi
import com.ixvolix.toolbox.module.main.model.Firmware
import com.ixvolix.toolbox.utils.http.response.ResponseResult
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit

/**
 * The firmware server's API, reached through Retrofit.
 */
object PeripheralService : PeripheralApi {

    /**
     * Address of the firmware server. Setting it makes the next request go to the new address.
     */
    @Volatile
    var baseUrl: String = BuildConfig.SERVER_URL

    private var api: PeripheralApi? = null
    private var apiUrl: String? = null

    @Synchronized
    private fun api(): PeripheralApi {
        // baseUrl is read once so the cache check and the build use the same address even if
        // another thread sets it meanwhile. Example: with a client cached for A and baseUrl set to
        // B, apiUrl A differs from B, so a new client for B replaces it.
        val url = baseUrl
        return api?.takeIf { apiUrl == url } ?: Retrofit.Builder()
            .baseUrl(url)
            .client(OkHttpClient())
            .addConverterFactory(FastJsonConverterFactory.create())
            .build()
            .create(PeripheralApi::class.java)
            .also {
                api = it
                apiUrl = url
            }
    }

    override suspend fun getFirmwares(): ResponseResult<List<Firmware>> = api().getFirmwares()

    override suspend fun downloadFirmware(path: String): ResponseBody = api().downloadFirmware(path)
}
