/*
 * Lists sensor categories by numeric id, each with a string resource for its label, and finds a
 * category from an id.
 */
package com.ixvolix.toolbox.module.main.model

import androidx.annotation.StringRes
import com.ixvolix.toolbox.R

enum class SensorCategory(
    val id: Int,
    @StringRes val descRes: Int,
) {
    /**
     * SYSTEM carries 0 instead of a string resource, so it has no label to show.
     */
    SYSTEM(0x0, 0),
    ACC(0x1010000, R.string.sensor_category_acc),
    GRYO(0x1110000, R.string.sensor_category_gryo),
    MAG(0x1210000, R.string.sensor_category_mag),
    DISPLACEMENT(0x1310000, R.string.sensor_category_displacement), // 相对位移
    DISPPRESSURE(0x1410000, R.string.inspection_pressure), // 压差
    TEMPERATURE(0x2010000, R.string.sensor_category_temperature), // 温度
    CURRENT(0x3010000, R.string.sensor_category_current),
    VOLTAGE(0x3020000, R.string.sensor_category_voltage),
    POWER(0x3030000, R.string.sensor_category_power),
    VIBRATION(0x40010000, R.string.sensor_category_vibration), // 振动
    UT(0x40020000, R.string.sensor_category_ut),
    ATTITUDE(0x40030000, R.string.sensor_category_angle),
    ;

    companion object {
        fun getCategoryById(id: Int): SensorCategory? {
            // Matching is exact on the whole Int; any id not listed, e.g. 0x1010001, returns null.
            return values().find { it.id == id }
        }
    }
}
