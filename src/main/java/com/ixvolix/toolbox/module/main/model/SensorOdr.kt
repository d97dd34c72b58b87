/*
 * Output data rate settings for several sensor parts: each entry pairs a device code `id` with a
 * rate `value` and a unit string resource. Ids are only unique within one part's group: 0 appears
 * in the KX122, LIS2MDL and LIS3MDL_LP groups, for example. So a lookup by id must first narrow to
 * the right group, or it can return another part's entry.
 */
package com.ixvolix.toolbox.module.main.model

import com.ixvolix.toolbox.R

enum class SensorOdr(val id: Int, val value: Float, val unitRes: Int) {
    KX122_OSA_12_5_HZ(0, 12.5f, R.string.unit_odr_hz),
    /**
     * An entry may read unitRes only from an entry declared above it, because entries are built in
     * order. This makes every entry share R.string.unit_odr_hz.
     */
    KX122_OSA_25_HZ(1, 25f, KX122_OSA_12_5_HZ.unitRes),
    KX122_OSA_50_HZ(2, 50f, KX122_OSA_12_5_HZ.unitRes),
    KX122_OSA_100_HZ(3, 100f, KX122_OSA_12_5_HZ.unitRes),
    KX122_OSA_200_HZ(4, 200f, KX122_OSA_12_5_HZ.unitRes),
    KX122_OSA_400_HZ(5, 400f, KX122_OSA_12_5_HZ.unitRes),
    KX122_OSA_800_HZ(6, 800f, KX122_OSA_12_5_HZ.unitRes),
    KX122_OSA_1600_HZ(7, 1600f, KX122_OSA_12_5_HZ.unitRes),

    /**
     * Ids 8–15 continue the KX122 codes, but their rates do not rise with the id, so ordinal or id
     * order is not rate order.
     */
    KX122_OSA_0_781_HZ(8, 0.781f, KX122_OSA_12_5_HZ.unitRes),
    KX122_OSA_1_563_HZ(9, 1.563f, KX122_OSA_12_5_HZ.unitRes),
    KX122_OSA_3_125_HZ(10, 3.125f, KX122_OSA_12_5_HZ.unitRes),
    KX122_OSA_6_25_HZ(11, 6.25f, KX122_OSA_12_5_HZ.unitRes),
    KX122_OSA_3200_HZ(12, 3200f, KX122_OSA_12_5_HZ.unitRes),
    KX122_OSA_6400_HZ(13, 6400f, KX122_OSA_12_5_HZ.unitRes),
    KX122_OSA_12800_HZ(14, 12800f, KX122_OSA_12_5_HZ.unitRes),
    KX122_OSA_25600_HZ(15, 25600f, KX122_OSA_12_5_HZ.unitRes),

    LIS2MDL_ODR_10_HZ(0, 10f, KX122_OSA_12_5_HZ.unitRes),
    LIS2MDL_ODR_20_HZ(1, 20f, KX122_OSA_12_5_HZ.unitRes),
    LIS2MDL_ODR_50_HZ(2, 50f, KX122_OSA_12_5_HZ.unitRes),
    LIS2MDL_ODR_100_HZ(3, 100f, KX122_OSA_12_5_HZ.unitRes),

    /**
     * These ids skip values (17, 18, 20, …, 30), so they cannot be used as list indexes.
     */
    LIS3MDL_MP_560_HZ(17, 560f, KX122_OSA_12_5_HZ.unitRes),
    LIS3MDL_MP_1_25_HZ(18, 1.25f, KX122_OSA_12_5_HZ.unitRes),
    LIS3MDL_MP_2_25_HZ(20, 2.25f, KX122_OSA_12_5_HZ.unitRes),
    LIS3MDL_MP_5_HZ(22, 5f, KX122_OSA_12_5_HZ.unitRes),
    LIS3MDL_MP_10_HZ(24, 10f, KX122_OSA_12_5_HZ.unitRes),
    LIS3MDL_MP_20_HZ(26, 20f, KX122_OSA_12_5_HZ.unitRes),
    LIS3MDL_MP_40_HZ(28, 40f, KX122_OSA_12_5_HZ.unitRes),
    LIS3MDL_MP_80_HZ(30, 80f, KX122_OSA_12_5_HZ.unitRes),

    LIS3MDL_HP_300_HZ(33, 300f, KX122_OSA_12_5_HZ.unitRes),
    LIS3MDL_UHP_155_HZ(49, 155f, KX122_OSA_12_5_HZ.unitRes),

    /**
     * Each id is written in hex and overlaps ids in the groups above.
     */
    LIS3MDL_LP_0_625_HZ(0x0, 0.625f, KX122_OSA_12_5_HZ.unitRes),
    LIS3MDL_LP_1000_HZ(0x1, 1000f, KX122_OSA_12_5_HZ.unitRes),
    LIS3MDL_LP_1_25_HZ(0x2, 1.25f, KX122_OSA_12_5_HZ.unitRes),
    LIS3MDL_LP_2_25_HZ(0x4, 2.25f, KX122_OSA_12_5_HZ.unitRes),
    LIS3MDL_LP_5_HZ(0x6, 5f, KX122_OSA_12_5_HZ.unitRes),
    LIS3MDL_LP_10_HZ(0x8, 10f, KX122_OSA_12_5_HZ.unitRes),
    LIS3MDL_LP_20_HZ(0xa, 20f, KX122_OSA_12_5_HZ.unitRes),
    LIS3MDL_LP_40_HZ(0xc, 40f, KX122_OSA_12_5_HZ.unitRes),
    LIS3MDL_LP_80_HZ(0xe, 80f, KX122_OSA_12_5_HZ.unitRes)
}
