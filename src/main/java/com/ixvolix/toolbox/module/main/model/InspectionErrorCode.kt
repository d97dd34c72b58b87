/*
 * Pairs each inspection error with a numeric id and a string resource holding its description.
 * Each id is a sensor category id bitwise-OR'd with a small per-sensor code, so related errors
 * share their category bits and differ in the low bits. getInspectionErrorByCode turns a received
 * combined id back into an entry.
 */
package com.ixvolix.toolbox.module.main.model

import com.ixvolix.toolbox.R

enum class InspectionErrorCode(val id: Int, val descRes: Int) {
    ANGLE_COMMUNICATE(SensorCategory.ATTITUDE.id or 1, R.string.error_inspection_angle_communicate),
    ANGLE_FILED_SMALL(SensorCategory.ATTITUDE.id or 2, R.string.error_inspection_angle_filed_small),
    ANGLE_FILED_LARGE(SensorCategory.ATTITUDE.id or 3, R.string.error_inspection_angle_filed_large),
    ANGLE_ARITHMETIC_CALCULATE(SensorCategory.ATTITUDE.id or 4, R.string.error_inspection_angle_arithmetic_calculate),

    /**
     * Acceleration errors stay in the attitude category but use 17 and 18 (16 plus 1 and 2), which
     * keeps them apart from the angle codes 1 to 4 of the same category.
     */
    ACCELERATION_COMMUNICATE(SensorCategory.ATTITUDE.id or 17, R.string.error_inspection_acceleration_communicate),
    ACCELERATION_ARITHMETIC_CALCULATE(SensorCategory.ATTITUDE.id or 18, R.string.error_inspection_acceleration_calculate),

    THICKNESS_COMMUNICATE(SensorCategory.UT.id or 1, R.string.error_inspection_thickness_communicate),
    THICKNESS_TEMPERATURE_GET(SensorCategory.UT.id or 2, R.string.error_inspection_thickness_temperature_get),
    THICKNESS_DB_SET(SensorCategory.UT.id or 3, R.string.error_inspection_thickness_db_set),
    THICKNESS_ARITHMETIC_CALCULATE(SensorCategory.UT.id or 4, R.string.error_inspection_thickness_arithmetic_calculate),
    THICKNESS_TEMPERATURE_COMPARE(SensorCategory.UT.id or 5, R.string.error_inspection_thickness_temperature_compare),
    THICKNESS_SIGNAL_SMALL(SensorCategory.UT.id or 6, R.string.error_inspection_thickness_signal_small),

    TEMPERATURE_COMMUNICATE(SensorCategory.TEMPERATURE.id or 1, R.string.error_inspection_temperature_communicate),
    TEMPERATURE_TEMPERATURE_GET(SensorCategory.TEMPERATURE.id or 2, R.string.error_inspection_temperature_temperature_get),

    CURRENT_COMMUNICATE(SensorCategory.CURRENT.id or 1, R.string.error_inspection_current_communicate),
    CURRENT_NO_TO_SCALE(SensorCategory.CURRENT.id or 2, R.string.error_inspection_current_no_to_scale),
    CURRENT_ARITHMETIC_CALCULATE(SensorCategory.CURRENT.id or 3, R.string.error_inspection_current_arithmetic_calculate),

    VIBRATION_COMMUNICATE(SensorCategory.VIBRATION.id or 1, R.string.error_inspection_vibration_communicate),
    VIBRATION_NO_TO_SCALE(SensorCategory.VIBRATION.id or 2, R.string.error_inspection_vibration_no_to_scale),
    VIBRATION_ARITHMETIC_CALCULATE(SensorCategory.VIBRATION.id or 3, R.string.error_inspection_vibration_arithmetic_calculate),
    /**
     * FFT errors use 17 and 18 inside the vibration category, separating them from the plain
     * vibration codes 1 to 3.
     */
    FFT_COMMUNICATE(SensorCategory.VIBRATION.id or 17, R.string.error_inspection_vibration_fft_communicate),
    FFT_ARITHMETIC_CALCULATE(SensorCategory.VIBRATION.id or 18, R.string.error_inspection_vibration_fft_arithmetic_calculate);

    companion object {
        /**
         * Scans all entries in declaration order and compares the full combined id, returning the
         * first match; an unknown code gives null, so callers must handle it.
         */
        fun getInspectionErrorByCode(code: Int): InspectionErrorCode? {
            return InspectionErrorCode.values().find { it.id == code }
        }
    }
}
