/*
 * Lists, for each device family, the Periods offered for sampling, communication and inspection
 * intervals, and the SensorOdr rates for three sensor chips. Each set comes from linkedSetOf, so
 * it iterates in the order written and drops a repeated entry without notice. The sets are mutable
 * LinkedHashSet instances held in a singleton, so a change made through one reference is seen by
 * every reader.
 */
package com.ixvolix.toolbox.constant

import com.ixvolix.toolbox.module.main.model.Periods
import com.ixvolix.toolbox.module.main.model.SensorOdr

object Sensor {
	/**
	 * Thirteen entries from M_1 to D_1. SAMPLE_PERIODS_SVT holds the same entries in the same
	 * order.
	 */
	val SAMPLE_PERIODS_SA = linkedSetOf(
		Periods.M_1,
		Periods.M_2,
		Periods.M_5,
		Periods.M_10,
		Periods.M_20,
		Periods.M_30,
		Periods.H_1,
		Periods.H_2,
		Periods.H_4,
		Periods.H_6,
		Periods.H_8,
		Periods.H_12,
		Periods.D_1,
	)

	/**
	 * Same as SAMPLE_PERIODS_SA without M_1, so its first entry is M_2.
	 */
	val SAMPLE_PERIODS_SAS = linkedSetOf(
		Periods.M_2,
		Periods.M_5,
		Periods.M_10,
		Periods.M_20,
		Periods.M_30,
		Periods.H_1,
		Periods.H_2,
		Periods.H_4,
		Periods.H_6,
		Periods.H_8,
		Periods.H_12,
		Periods.D_1,
	)

	/**
	 * Drops both M_1 and M_2 from the SA list, so it starts at M_5.
	 */
	val SAMPLE_PERIODS_DC210 = linkedSetOf(
		Periods.M_5,
		Periods.M_10,
		Periods.M_20,
		Periods.M_30,
		Periods.H_1,
		Periods.H_2,
		Periods.H_4,
		Periods.H_6,
		Periods.H_8,
		Periods.H_12,
		Periods.D_1,
	)

	// SVT
	val SAMPLE_PERIODS_SVT = linkedSetOf(
		Periods.M_1,
		Periods.M_2,
		Periods.M_5,
		Periods.M_10,
		Periods.M_20,
		Periods.M_30,
		Periods.H_1,
		Periods.H_2,
		Periods.H_4,
		Periods.H_6,
		Periods.H_8,
		Periods.H_12,
		Periods.D_1,
	)

	/**
	 * Matches the SA list except that H_8 is absent, which leaves twelve entries.
	 */
	val SLOW_SAMPLE_PERIODS = linkedSetOf(
		Periods.M_1,
		Periods.M_2,
		Periods.M_5,
		Periods.M_10,
		Periods.M_20,
		Periods.M_30,
		Periods.H_1,
		Periods.H_2,
		Periods.H_4,
		Periods.H_6,
		Periods.H_12,
		Periods.D_1,
	)

	/**
	 * Starts at M_4 and adds M_15 and H_3, which the sample lists above lack, while leaving out
	 * H_8.
	 */
	val COMMUNICATION_PERIODS = linkedSetOf(
		Periods.M_4,
		Periods.M_5,
		Periods.M_10,
		Periods.M_15,
		Periods.M_20,
		Periods.M_30,
		Periods.H_1,
		Periods.H_2,
		Periods.H_3,
		Periods.H_4,
		Periods.H_6,
		Periods.H_12,
		Periods.D_1,
	)

	/**
	 * Opens with Periods.NONE and ends at H_12, with no D_1 entry.
	 */
	val COMMUNICATION_PERIODS2 = linkedSetOf(
		Periods.NONE,
		Periods.M_10,
		Periods.M_20,
		Periods.M_30,
		Periods.H_1,
		Periods.H_2,
		Periods.H_4,
		Periods.H_6,
		Periods.H_8,
		Periods.H_12,
	)

	//通讯间隔
	val COMMUNICATION_DELAY_PERIODS = linkedSetOf(
		Periods.NONE,
		Periods.S_10,
		Periods.S_20,
		Periods.S_30,
		Periods.S_40,
		Periods.S_50,
		Periods.M_1,
		Periods.M_2,
		Periods.M_3,
		Periods.M_4,
		Periods.M_5,
	)

	/**
	 * Fifteen entries from S_01 up to H_1. SAMPLES_DS180 is this list without S_01.
	 */
	val SAMPLES_DS = linkedSetOf(
		Periods.S_01,
		Periods.S_02,
		Periods.S_05,
		Periods.S_1,
		Periods.S_2,
		Periods.S_5,
		Periods.S_10,
		Periods.S_20,
		Periods.S_30,
		Periods.M_1,
		Periods.M_2,
		Periods.M_5,
		Periods.M_10,
		Periods.M_30,
		Periods.H_1,
	)

	val SAMPLES_SQ = linkedSetOf(
		Periods.S_30,
		Periods.M_1,
		Periods.M_2,
		Periods.M_3,
		Periods.M_4,
		Periods.M_5,
	)

	/**
	 * Runs from S_1 to H_1 but skips M_20, which both SAMPLES_SECOND_ sets for SVT include.
	 */
	val SAMPLES_SVT210S = linkedSetOf(
		Periods.S_1,
		Periods.S_2,
		Periods.S_5,
		Periods.S_10,
		Periods.S_20,
		Periods.S_30,
		Periods.M_1,
		Periods.M_2,
		Periods.M_5,
		Periods.M_10,
		Periods.M_30,
		Periods.H_1,
	)

	val SAMPLES2_SVT = linkedSetOf(
		Periods.M_10,
		Periods.M_20,
		Periods.M_30,
		Periods.H_1,
		Periods.H_2,
		Periods.H_3,
		Periods.H_4,
		Periods.H_6,
		Periods.H_8,
		Periods.H_12,
		Periods.D_1,
	)

	/**
	 * Begins with the bare Periods.S entry ahead of S_1. SAMPLES_SECOND_SVT220S is this set
	 * without that entry.
	 */
	val SAMPLES_SECOND_SVT210S = linkedSetOf(
		Periods.S,
		Periods.S_1,
		Periods.S_2,
		Periods.S_5,
		Periods.S_10,
		Periods.S_20,
		Periods.S_30,
		Periods.M_1,
		Periods.M_2,
		Periods.M_5,
		Periods.M_10,
		Periods.M_20,
		Periods.M_30,
		Periods.H_1,
	)

	val SAMPLES_SECOND_SVT220S = linkedSetOf(
		Periods.S_1,
		Periods.S_2,
		Periods.S_5,
		Periods.S_10,
		Periods.S_20,
		Periods.S_30,
		Periods.M_1,
		Periods.M_2,
		Periods.M_5,
		Periods.M_10,
		Periods.M_20,
		Periods.M_30,
		Periods.H_1,
	)

	/**
	 * Seven entries: S_3, S_6, S_9, S_12 and S_15, then S_30 and M_1.
	 */
	val SAMPLES_SECOND_SVT510 = linkedSetOf(
		Periods.S_3,
		Periods.S_6,
		Periods.S_9,
		Periods.S_12,
		Periods.S_15,
		Periods.S_30,
		Periods.M_1,
	)

	val SAMPLES_DS180 = linkedSetOf(
		Periods.S_02,
		Periods.S_05,
		Periods.S_1,
		Periods.S_2,
		Periods.S_5,
		Periods.S_10,
		Periods.S_20,
		Periods.S_30,
		Periods.M_1,
		Periods.M_2,
		Periods.M_5,
		Periods.M_10,
		Periods.M_30,
		Periods.H_1,
	)

	/**
	 * The fullest list, M_1 through D_1, with M_15, H_3 and H_8 all present.
	 */
	val SAMPLES_SENSORS = linkedSetOf(
		Periods.M_1,
		Periods.M_2,
		Periods.M_5,
		Periods.M_10,
		Periods.M_15,
		Periods.M_20,
		Periods.M_30,
		Periods.H_1,
		Periods.H_2,
		Periods.H_3,
		Periods.H_4,
		Periods.H_6,
		Periods.H_8,
		Periods.H_12,
		Periods.D_1,
	)

	/**
	 * Four entries; this is the only set here that reaches D_2.
	 */
	val SAMPLES_SENSORS2 = linkedSetOf(
		Periods.H_6,
		Periods.H_12,
		Periods.D_1,
		Periods.D_2,
	)

	/**
	 * SAMPLES_SENSORS with Periods.M placed in front, so every position is one higher than in that
	 * set.
	 */
	val SAMPLES_SENCOND_SENSORS = linkedSetOf(
		Periods.M,
		Periods.M_1,
		Periods.M_2,
		Periods.M_5,
		Periods.M_10,
		Periods.M_15,
		Periods.M_20,
		Periods.M_30,
		Periods.H_1,
		Periods.H_2,
		Periods.H_3,
		Periods.H_4,
		Periods.H_6,
		Periods.H_8,
		Periods.H_12,
		Periods.D_1,
	)

	/**
	 * Eight entries from S_1 to M_1. INSPECTION_PERIODS_DC210 holds the same entries, and the SAS
	 * and SVT sets each hold the same six entries from S_5 onward.
	 */
	val INSPECTION_PERIODS_SA = linkedSetOf(
		Periods.S_1,
		Periods.S_2,
		Periods.S_5,
		Periods.S_10,
		Periods.S_15,
		Periods.S_20,
		Periods.S_30,
		Periods.M_1,
	)

	val INSPECTION_PERIODS_SAS = linkedSetOf(
		Periods.S_5,
		Periods.S_10,
		Periods.S_15,
		Periods.S_20,
		Periods.S_30,
		Periods.M_1,
	)

	val INSPECTION_PERIODS_DC210 = linkedSetOf(
		Periods.S_1,
		Periods.S_2,
		Periods.S_5,
		Periods.S_10,
		Periods.S_15,
		Periods.S_20,
		Periods.S_30,
		Periods.M_1,
	)

	val INSPECTION_PERIODS_SVT = linkedSetOf(
		Periods.S_5,
		Periods.S_10,
		Periods.S_15,
		Periods.S_20,
		Periods.S_30,
		Periods.M_1,
	)

	/**
	 * Iteration order does not follow the rate. By the entry names it climbs from 12.5 to 1600 Hz,
	 * then from 0.781 to 6.25 Hz, then from 3200 to 25600 Hz, and any index into this set follows
	 * that order.
	 */
	val KX122_ODR = linkedSetOf(
		SensorOdr.KX122_OSA_12_5_HZ,
		SensorOdr.KX122_OSA_25_HZ,
		SensorOdr.KX122_OSA_50_HZ,
		SensorOdr.KX122_OSA_100_HZ,
		SensorOdr.KX122_OSA_200_HZ,
		SensorOdr.KX122_OSA_400_HZ,
		SensorOdr.KX122_OSA_800_HZ,
		SensorOdr.KX122_OSA_1600_HZ,
		SensorOdr.KX122_OSA_0_781_HZ,
		SensorOdr.KX122_OSA_1_563_HZ,
		SensorOdr.KX122_OSA_3_125_HZ,
		SensorOdr.KX122_OSA_6_25_HZ,
		SensorOdr.KX122_OSA_3200_HZ,
		SensorOdr.KX122_OSA_6400_HZ,
		SensorOdr.KX122_OSA_12800_HZ,
		SensorOdr.KX122_OSA_25600_HZ,
	)

	val LIS2MDL_ODR = linkedSetOf(
		SensorOdr.LIS2MDL_ODR_10_HZ,
		SensorOdr.LIS2MDL_ODR_20_HZ,
		SensorOdr.LIS2MDL_ODR_50_HZ,
		SensorOdr.LIS2MDL_ODR_100_HZ,
	)

	val LIS3MDL_ODR = linkedSetOf(
		SensorOdr.LIS3MDL_LP_0_625_HZ,
		SensorOdr.LIS3MDL_LP_1000_HZ,
	)
}
