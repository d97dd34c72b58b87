/*
 * Hands firmware-list requests straight to PeripheralApi and returns its ResponseResult unchanged.
 */
package com.ixvolix.toolbox.module.main.repository

import com.ixvolix.toolbox.api.PeripheralApi
import com.ixvolix.toolbox.module.main.model.Firmware
import com.ixvolix.toolbox.utils.http.response.ResponseResult

class PeripheralRepository(private val api: PeripheralApi) {

    /**
     * Nothing is caught here, so any exception from the API call reaches the caller.
     */
    suspend fun getFirmwares(): ResponseResult<List<Firmware>> {
        return api.getFirmwares()
    }
}
