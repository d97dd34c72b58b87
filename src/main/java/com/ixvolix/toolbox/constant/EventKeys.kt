/*
 * Defines string keys: one for a system mode change, four for peripheral connected, disconnected,
 * info and setting, and many INSPECTION_ keys, one for each kind of inspection data by name. Only
 * the string values matter when keys are compared, so each value must stay distinct.
 */
package com.ixvolix.toolbox.constant

object EventKeys {
	const val SYSTEM_MODE_CHANGED = "system_mode_changed"

	/**
	 * The four PERIPHERAL_ values share the "peripheral_" prefix with Constant's preference keys,
	 * but their suffixes differ, so none of them equals a preference key.
	 */
	const val PERIPHERAL_CONNECTED = "peripheral_connected"
	const val PERIPHERAL_DISCONNECTED = "peripheral_disconnected"
	const val PERIPHERAL_INFO = "peripheral_info"
	const val PERIPHERAL_SETTING = "peripheral_setting"

	/**
	 * Most INSPECTION_ values are the constant name in lower case. Where they differ, code that
	 * matches on the string must use the value, not the name.
	 */
	const val INSPECTION_TEMPERATURE_DATA = "inspection_temperature_data"
	const val INSPECTION_MARGIN_FACTOR_DATA = "inspection_margin_factor_data"
	const val INSPECTION_LOOSENING_ANGLE_DATA = "inspection_loosening_angle_data"
	const val INSPECTION_MEASUREMENT_INDEX_DATA = "inspection_measurement_index_data"
	const val INSPECTION_INDEX_DATA = "inspection_index_data"
	const val INSPECTION_ROLL_DATA = "inspection_roll_data"
	const val INSPECTION_PITCH_DATA = "inspection_pitch_data"
	const val INSPECTION_ATTITUDE_DATA = "inspection_attitude_data"
	const val INSPECTION_VIBRATION_INTENSITY_DATA = "inspection_vibration_intensity_data"
    const val INSPECTION_WAGGLE_DATA = "inspection_waggle_data"
    const val INSPECTION_INCLINATION_DATA = "inspection_inclination_data"
    const val INSPECTION_SAMPLE_NUM_DATA = "inspection_sample_num_data"
    const val INSPECTION_BASE_FREQUENCY_DATA =
        "inspection_base_frequency_data"
    /**
     * The value leaves out LARGER and reads "inspection_frequency_data". A new key named
     * INSPECTION_FREQUENCY_DATA with the usual lowercase value would collide with it.
     */
    const val INSPECTION_LARGER_FREQUENCY_DATA =
        "inspection_frequency_data"
    /**
     * This value also leaves out LARGER and reads "inspection_speed_data".
     */
    const val INSPECTION_LARGER_SPEED_DATA =
        "inspection_speed_data"
    const val INSPECTION_LARGER_ACCELERATION_PEEK_DATA =
        "inspection_larger_acceleration_peek_data"
    /**
     * The four FFT keys differ only in the digit 0 to 3, in both name and value.
     */
    const val INSPECTION_FFT_FREQUENCY0_DATA =
        "inspection_fft_frequency0_data"
    const val INSPECTION_FFT_FREQUENCY1_DATA =
        "inspection_fft_frequency1_data"
    const val INSPECTION_FFT_FREQUENCY2_DATA =
        "inspection_fft_frequency2_data"
    const val INSPECTION_FFT_FREQUENCY3_DATA =
        "inspection_fft_frequency3_data"
    /**
     * Kurtosis and skewness each have a plain key and a _NORM key, and the two values differ only
     * by the "_norm" part.
     */
    const val INSPECTION_KURTOSIS_DATA = "inspection_kurtosis_data"
    const val INSPECTION_KURTOSIS_NORM_DATA = "inspection_kurtosis_norm_data"
    const val INSPECTION_SKEWNESS_DATA = "inspection_skewness_data"
    const val INSPECTION_SKEWNESS_NORM_DATA = "inspection_skewness_norm_data"
    const val INSPECTION_ACCELERATION_PEEK_DATA =
        "inspection_acceleration_peek_data"
    const val INSPECTION_ACCELERATION_RMS_DATA =
        "inspection_acceleration_rms_data"
    const val INSPECTION_DISPLACEMENT_PEEK_DATA =
        "inspection_displacement_peek_data"
    const val INSPECTION_CREST_FACTOR_DATA = "inspection_crest_factor_data"
    const val INSPECTION_PULES_FACTOR_DATA = "inspection_pules_factor_data"
	const val INSPECTION_MOTION_DATA = "inspection_motion_data"
    const val INSPECTION_SPECTRUM_RMS_DATA =
        "inspection_spectrum_rms_data"
    const val INSPECTION_SPECTRUM_MEAN_DATA =
        "inspection_spectrum_mean_data"
    const val INSPECTION_SPECTRUM_VARIANCE_DATA =
        "inspection_spectrum_variance_data"
    const val INSPECTION_ENV_TEMPERATURE_DATA =
        "inspection_env_temperature_data"
    const val INSPECTION_ACC_VAR_DATA = "inspection_acc_var_data"
	/**
	 * Two corrosion-rate keys, split by SHORT and LONG, each with a value that matches its name.
	 */
	const val INSPECTION_SHORT_CORROSION_RATE_DATA =
		"inspection_short_corrosion_rate_data"
	const val INSPECTION_LONG_CORROSION_RATE_DATA =
		"inspection_long_corrosion_rate_data"
	const val INSPECTION_LENGTH_DATA = "inspection_length_data"
	const val INSPECTION_THICKNESS_DATA = "inspection_thickness_data"
	const val INSPECTION_DEFECT_LOCATION_DATA =
		"inspection_defect_location_data"
	const val INSPECTION_INTENSITY_PRESSURE_DATA =
		"inspection_intensity_pressure_data"
	const val INSPECTION_DEFECT_LEVEL_DATA = "inspection_defect_level_data"
	const val INSPECTION_TOF_DATA = "inspection_tof_data"
	const val INSPECTION_ENVELOPING_PK2PK_DATA =
		"inspection_enveloping_pk2pk_data"
    /**
     * When adding a key, check its value against every one above, including the two LARGER keys
     * whose values lack that word.
     */
    const val INSPECTION_PRESSURE_DATA = "inspection_pressure_data"
    const val INSPECTION_PRELOAD_DATA = "inspection_preload_data"
}
