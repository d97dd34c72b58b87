/*
 * Dispatches already-decoded device messages by header type: calibration responses are converted
 * with toCalibrationResponse and handed to success, and calibration status messages are converted
 * with toCalibrationStatus and handed to status.
 */
package com.ixvolix.toolbox.module.main.vm

import com.ixvolix.common.ble.protocol.DevCom
import com.ixvolix.common.ble.protocol.DevComTypes
import com.ixvolix.toolbox.module.main.model.Calibration
import com.ixvolix.toolbox.module.main.model.ResponseResult
import com.ixvolix.toolbox.module.main.model.toCalibrationResponse
import com.ixvolix.toolbox.module.main.model.toCalibrationStatus

class CalibrationHandler(
    private val success: (ResponseResult<String>) -> Unit,
    private val status: (Calibration) -> Unit
) : (DevCom<ByteArray>) -> Unit {
    override fun invoke(it: DevCom<ByteArray>) {
        // Any header type other than these two matches no branch, so the message is dropped and
        // neither callback runs.
        when (it.header.type) {
            DevComTypes.CALIBRATION_RESPONSE.code -> {
                success.invoke(it.t.toCalibrationResponse())
            }
            DevComTypes.CALIBRATION.code -> {
                status.invoke(it.t.toCalibrationStatus())
            }
        }
    }
}
