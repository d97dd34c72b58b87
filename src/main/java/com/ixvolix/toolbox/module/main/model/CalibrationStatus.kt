/*
 * Maps calibration result codes: zero means completed, positive ids mark step progress and
 * negative ids mark failures.
 */
package com.ixvolix.toolbox.module.main.model

enum class CalibrationStatus(val id: Int) {
    COMPLETED(0),
    FAILED(-0x01),
    STEP_COMPLETED(0x01),
    AUTO_STEP_COMPLETED(0x02),
    STEP_DATA_COMPLETED(0x03),
    INVALID_TEMPERATURE(-0x02),
    INVALID_ACQUISITION(-0x03),
    INVALID_DATA(-0x04)
}
