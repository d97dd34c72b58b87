/*
 * Turns one received sensor reading into chart-ready values and broadcasts them on LiveEventBus
 * channels keyed by string names. The dispatcher holds a single SensorData. When invoked with a
 * Context, it picks a branch by the reading's type, requests an aligned payload of a length fixed
 * for that type, and reads values at fixed byte offsets inside it. Single values go to their
 * channels as toLineChartData results. The vibration type instead groups X, Y and Z offsets into
 * CombineLineChartData records that also carry readFloatLE numbers, a unit label and a timestamp.
 * Nothing is stored between calls, so every invocation decodes and posts everything again.
 */
package com.ixvolix.toolbox.module.main.fragment

import android.content.Context
import com.jeremyliao.liveeventbus.LiveEventBus
import com.soywiz.klock.DateTimeTz
import com.swallowsonny.convertextlibrary.readFloatLE
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.module.chart.model.CombineLineChartData
import com.ixvolix.toolbox.module.chart.model.toLineChartData
import com.ixvolix.toolbox.module.main.model.SensorData
import com.ixvolix.toolbox.module.main.model.SensorType

/** Decodes the sensor payload by type and posts each value to its inspection event channel. */
internal class InspectionDataDispatcher(private val data: SensorData) : (Context) -> Unit {
    /**
     * Implementing (Context) -> Unit lets the dispatcher be handed to any code expecting a
     * Context-taking function and run as dispatcher(context). The Context is used only in the
     * vibration branch, to resolve axis labels and unit strings. Several channels, such as
     * inspection_temperature_data, inspection_tof_data and inspection_index_data, are posted by
     * more than one sensor type. An observer of such a key therefore receives whichever type was
     * dispatched last and cannot tell the source from the key alone.
     */
    override fun invoke(context: Context) {
        // Only the listed types post anything; every other SensorType reaches the empty else
        // branch and the call returns without side effects.
        when (data.type) {
            SensorType.PRESSURE_TEMPERATURE -> {
                // The aligned length is 8 bytes, which holds the two values read here, at the
                // start and at offset 4, with four bytes for each.
                val payload = data.PayloadAlignment(8)
                // The call without an offset and the call with offset 4 yield the pressure and
                // temperature series, which are posted to separate channels below.
                val pressureData = payload.toLineChartData()
                val temperatureData = payload.toLineChartData(4)
                LiveEventBus.get<Any>("inspection_pressure_data").post(pressureData)
                LiveEventBus.get<Any>("inspection_temperature_data").post(temperatureData)
            }
            SensorType.BOLT_ANGLE -> {
                // The alignment here is 58 bytes. Besides the call without an offset, the reads
                // use offsets 20, 24, 32 and 40, so the highest read starts at byte 40 and bytes
                // past 44 are not used by this branch.
                val payload = data.PayloadAlignment(58)
                val looseningAngleData = payload.toLineChartData()
                val temperatureData = payload.toLineChartData(40)
                val motionData = payload.toLineChartData(20)
                val attitudeData = payload.toLineChartData(32)
                val measurementIndexData = payload.toLineChartData(24)

                // Posting order is not offset order: loosening angle first, then motion (20),
                // attitude (32), measurement index (24) and finally temperature (40).
                LiveEventBus.get<Any>("inspection_loosening_angle_data").post(looseningAngleData)
                LiveEventBus.get<Any>("inspection_motion_data").post(motionData)
                LiveEventBus.get<Any>("inspection_attitude_data").post(attitudeData)
                LiveEventBus.get<Any>("inspection_motion_data")
                LiveEventBus.get<Any>("inspection_measurement_index_data").post(measurementIndexData)
                LiveEventBus.get<Any>("inspection_temperature_data").post(temperatureData)
            }
            SensorType.VIBRATION_RMS_XYZ_FFT_TEMPERATURE -> {
                // 316 bytes is exactly where the last triple in this branch ends: the acc var Z
                // value starts at 312, and 312 plus four bytes gives 316. Offsets 40 to 51, 220 to
                // 231, 268 to 279 and 292 to 303 are not read by any call in this branch.
                val payload = data.PayloadAlignment(316)

                // Temperature is the first four bytes and goes out as a single series, unlike the
                // three-axis records that follow.
                val temperatureData = payload.toLineChartData(0)
                LiveEventBus.get<Any>("inspection_temperature_data").post(temperatureData)

                // Every combined record follows the same pattern. It takes three offsets four
                // bytes apart, here 244, 248 and 252 for X, Y and Z, and reads each one twice:
                // once as a chart series and once with readFloatLE as a little-endian float. Both
                // maps are keyed by the localized x, y and z strings, so if two of those resources
                // resolved to the same text, the later entry would replace the earlier one in each
                // map. DateTimeTz.nowLocal() is called separately for every record, so records
                // from one dispatch may carry slightly different times.
                val baseFrequencyData = CombineLineChartData(
                    mutableMapOf(
                        context.getString(R.string.x) to payload.toLineChartData(244),
                        context.getString(R.string.y) to payload.toLineChartData(248),
                        context.getString(R.string.z) to payload.toLineChartData(252)
                    ),
                    mutableMapOf(
                        context.getString(R.string.x) to payload.readFloatLE(244),
                        context.getString(R.string.y) to payload.readFloatLE(248),
                        context.getString(R.string.z) to payload.readFloatLE(252)
                    ),
                    context.getString(R.string.unit_frequency),
                    DateTimeTz.nowLocal()
                )
                LiveEventBus.get<Any>("inspection_base_frequency_data").post(baseFrequencyData)

                // Velocity uses offsets 28, 32 and 36 and is posted on the vibration intensity
                // channel, which carries no separate velocity key.
                val velocityData = CombineLineChartData(
                    mutableMapOf(
                        context.getString(R.string.x) to payload.toLineChartData(28),
                        context.getString(R.string.y) to payload.toLineChartData(32),
                        context.getString(R.string.z) to payload.toLineChartData(36)
                    ),
                    mutableMapOf(
                        context.getString(R.string.x) to payload.readFloatLE(28),
                        context.getString(R.string.y) to payload.readFloatLE(32),
                        context.getString(R.string.z) to payload.readFloatLE(36)
                    ),
                    context.getString(R.string.unit_velocity),
                    DateTimeTz.nowLocal()
                )
                LiveEventBus.get<Any>("inspection_vibration_intensity_data").post(velocityData)

                // The acceleration RMS triple at 16, 20 and 24 is the first three-axis block in
                // the payload. It follows directly after the single values for temperature (0),
                // inclination (4), pitch (8) and roll (12).
                val accelerationRMSData = CombineLineChartData(
                    mutableMapOf(
                        context.getString(R.string.x) to payload.toLineChartData(16),
                        context.getString(R.string.y) to payload.toLineChartData(20),
                        context.getString(R.string.z) to payload.toLineChartData(24)
                    ),
                    mutableMapOf(
                        context.getString(R.string.x) to payload.readFloatLE(16),
                        context.getString(R.string.y) to payload.readFloatLE(20),
                        context.getString(R.string.z) to payload.readFloatLE(24)
                    ),
                    context.getString(R.string.unit_acceleration),
                    DateTimeTz.nowLocal()
                )
                LiveEventBus.get<Any>("inspection_acceleration_rms_data").post(accelerationRMSData)

                // The peak acceleration triple at 76, 80 and 84 uses the same acceleration unit
                // resource as the RMS record, so both display the same unit label.
                val accelerationPeekData = CombineLineChartData(
                    mutableMapOf(
                        context.getString(R.string.x) to payload.toLineChartData(76),
                        context.getString(R.string.y) to payload.toLineChartData(80),
                        context.getString(R.string.z) to payload.toLineChartData(84)
                    ),
                    mutableMapOf(
                        context.getString(R.string.x) to payload.readFloatLE(76),
                        context.getString(R.string.y) to payload.readFloatLE(80),
                        context.getString(R.string.z) to payload.readFloatLE(84)
                    ),
                    context.getString(R.string.unit_acceleration),
                    DateTimeTz.nowLocal()
                )
                LiveEventBus.get<Any>("inspection_acceleration_peek_data").post(accelerationPeekData)

                // Displacement peak occupies 88 to 99, directly after peak acceleration and before
                // kurtosis at 100.
                val displacementPeekData = CombineLineChartData(
                    mutableMapOf(
                        context.getString(R.string.x) to payload.toLineChartData(88),
                        context.getString(R.string.y) to payload.toLineChartData(92),
                        context.getString(R.string.z) to payload.toLineChartData(96)
                    ),
                    mutableMapOf(
                        context.getString(R.string.x) to payload.readFloatLE(88),
                        context.getString(R.string.y) to payload.readFloatLE(92),
                        context.getString(R.string.z) to payload.readFloatLE(96)
                    ),
                    context.getString(R.string.unit_displacement),
                    DateTimeTz.nowLocal()
                )
                LiveEventBus.get<Any>("inspection_displacement_peek_data").post(displacementPeekData)

                // Enveloping at 52, 56 and 60 is the first triple after the unread block from 40
                // to 51.
                val envelopingData = CombineLineChartData(
                    mutableMapOf(
                        context.getString(R.string.x) to payload.toLineChartData(52),
                        context.getString(R.string.y) to payload.toLineChartData(56),
                        context.getString(R.string.z) to payload.toLineChartData(60)
                    ),
                    mutableMapOf(
                        context.getString(R.string.x) to payload.readFloatLE(52),
                        context.getString(R.string.y) to payload.readFloatLE(56),
                        context.getString(R.string.z) to payload.readFloatLE(60)
                    ),
                    context.getString(R.string.unit_enveloping_pk2pk),
                    DateTimeTz.nowLocal()
                )
                LiveEventBus.get<Any>("inspection_enveloping_pk2pk_data").post(envelopingData)

                // Crest factor at 64 to 75, like most of the statistical records below, passes an
                // empty unit string rather than a string resource.
                val crestData = CombineLineChartData(
                    mutableMapOf(
                        context.getString(R.string.x) to payload.toLineChartData(64),
                        context.getString(R.string.y) to payload.toLineChartData(68),
                        context.getString(R.string.z) to payload.toLineChartData(72)
                    ),
                    mutableMapOf(
                        context.getString(R.string.x) to payload.readFloatLE(64),
                        context.getString(R.string.y) to payload.readFloatLE(68),
                        context.getString(R.string.z) to payload.readFloatLE(72)
                    ),
                    "",
                    DateTimeTz.nowLocal()
                )
                LiveEventBus.get<Any>("inspection_crest_factor_data").post(crestData)

                // The pules triple at 160 to 171 lies after margin (148) in the payload but is
                // posted before it, so bus order and byte order differ here.
                val pulesData = CombineLineChartData(
                    mutableMapOf(
                        context.getString(R.string.x) to payload.toLineChartData(160),
                        context.getString(R.string.y) to payload.toLineChartData(164),
                        context.getString(R.string.z) to payload.toLineChartData(168)
                    ),
                    mutableMapOf(
                        context.getString(R.string.x) to payload.readFloatLE(160),
                        context.getString(R.string.y) to payload.readFloatLE(164),
                        context.getString(R.string.z) to payload.readFloatLE(168)
                    ),
                    "",
                    DateTimeTz.nowLocal()
                )
                LiveEventBus.get<Any>("inspection_pules_factor_data").post(pulesData)

                // Margin reads 148, 152 and 156. This block ends at byte 160, where the pules
                // triple posted above begins.
                val marginData = CombineLineChartData(
                    mutableMapOf(
                        context.getString(R.string.x) to payload.toLineChartData(148),
                        context.getString(R.string.y) to payload.toLineChartData(152),
                        context.getString(R.string.z) to payload.toLineChartData(156)
                    ),
                    mutableMapOf(
                        context.getString(R.string.x) to payload.readFloatLE(148),
                        context.getString(R.string.y) to payload.readFloatLE(152),
                        context.getString(R.string.z) to payload.readFloatLE(156)
                    ),
                    "",
                    DateTimeTz.nowLocal()
                )
                LiveEventBus.get<Any>("inspection_margin_factor_data").post(marginData)

                // Kurtosis (100 to 111), kurtosis norm (112 to 123), skewness (124 to 135) and
                // skewness norm (136 to 147) form one contiguous run of four triples.
                val kurtosisData = CombineLineChartData(
                    mutableMapOf(
                        context.getString(R.string.x) to payload.toLineChartData(100),
                        context.getString(R.string.y) to payload.toLineChartData(104),
                        context.getString(R.string.z) to payload.toLineChartData(108)
                    ),
                    mutableMapOf(
                        context.getString(R.string.x) to payload.readFloatLE(100),
                        context.getString(R.string.y) to payload.readFloatLE(104),
                        context.getString(R.string.z) to payload.readFloatLE(108)
                    ),
                    "",
                    DateTimeTz.nowLocal()
                )
                LiveEventBus.get<Any>("inspection_kurtosis_data").post(kurtosisData)

                val kurtosisNormData = CombineLineChartData(
                    mutableMapOf(
                        context.getString(R.string.x) to payload.toLineChartData(112),
                        context.getString(R.string.y) to payload.toLineChartData(116),
                        context.getString(R.string.z) to payload.toLineChartData(120)
                    ),
                    mutableMapOf(
                        context.getString(R.string.x) to payload.readFloatLE(112),
                        context.getString(R.string.y) to payload.readFloatLE(116),
                        context.getString(R.string.z) to payload.readFloatLE(120)
                    ),
                    "",
                    DateTimeTz.nowLocal()
                )
                LiveEventBus.get<Any>("inspection_kurtosis_norm_data").post(kurtosisNormData)
                val skewnessData = CombineLineChartData(
                    mutableMapOf(
                        context.getString(R.string.x) to payload.toLineChartData(124),
                        context.getString(R.string.y) to payload.toLineChartData(128),
                        context.getString(R.string.z) to payload.toLineChartData(132)
                    ),
                    mutableMapOf(
                        context.getString(R.string.x) to payload.readFloatLE(124),
                        context.getString(R.string.y) to payload.readFloatLE(128),
                        context.getString(R.string.z) to payload.readFloatLE(132)
                    ),
                    "",
                    DateTimeTz.nowLocal()
                )
                LiveEventBus.get<Any>("inspection_skewness_data").post(skewnessData)

                val skewnessNormData = CombineLineChartData(
                    mutableMapOf(
                        context.getString(R.string.x) to payload.toLineChartData(136),
                        context.getString(R.string.y) to payload.toLineChartData(140),
                        context.getString(R.string.z) to payload.toLineChartData(144)
                    ),
                    mutableMapOf(
                        context.getString(R.string.x) to payload.readFloatLE(136),
                        context.getString(R.string.y) to payload.readFloatLE(140),
                        context.getString(R.string.z) to payload.readFloatLE(144)
                    ),
                    "",
                    DateTimeTz.nowLocal()
                )
                LiveEventBus.get<Any>("inspection_skewness_norm_data").post(skewnessNormData)

                // The four FFT records start 24 bytes apart, at 208, 232, 256 and 280. Between the
                // second and third, bytes 244 to 255 hold the base frequency triple. Variables are
                // numbered from 1 while channel names are numbered from 0, so fft1Data goes to
                // inspection_fft_frequency0_data.
                val fft1Data = CombineLineChartData(
                    mutableMapOf(
                        context.getString(R.string.x) to payload.toLineChartData(208),
                        context.getString(R.string.y) to payload.toLineChartData(212),
                        context.getString(R.string.z) to payload.toLineChartData(216)
                    ),
                    mutableMapOf(
                        context.getString(R.string.x) to payload.readFloatLE(208),
                        context.getString(R.string.y) to payload.readFloatLE(212),
                        context.getString(R.string.z) to payload.readFloatLE(216)
                    ),
                    context.getString(R.string.unit_acceleration),
                    DateTimeTz.nowLocal()
                )
                LiveEventBus.get<Any>("inspection_fft_frequency0_data").post(fft1Data)

                val fft2Data = CombineLineChartData(
                    mutableMapOf(
                        context.getString(R.string.x) to payload.toLineChartData(232),
                        context.getString(R.string.y) to payload.toLineChartData(236),
                        context.getString(R.string.z) to payload.toLineChartData(240)
                    ),
                    mutableMapOf(
                        context.getString(R.string.x) to payload.readFloatLE(232),
                        context.getString(R.string.y) to payload.readFloatLE(236),
                        context.getString(R.string.z) to payload.readFloatLE(240)
                    ),
                    context.getString(R.string.unit_acceleration),
                    DateTimeTz.nowLocal()
                )
                LiveEventBus.get<Any>("inspection_fft_frequency1_data").post(fft2Data)

                val fft3Data = CombineLineChartData(
                    mutableMapOf(
                        context.getString(R.string.x) to payload.toLineChartData(256),
                        context.getString(R.string.y) to payload.toLineChartData(260),
                        context.getString(R.string.z) to payload.toLineChartData(264)
                    ),
                    mutableMapOf(
                        context.getString(R.string.x) to payload.readFloatLE(256),
                        context.getString(R.string.y) to payload.readFloatLE(260),
                        context.getString(R.string.z) to payload.readFloatLE(264)
                    ),
                    context.getString(R.string.unit_acceleration),
                    DateTimeTz.nowLocal()
                )
                LiveEventBus.get<Any>("inspection_fft_frequency2_data").post(fft3Data)

                val fft4Data = CombineLineChartData(
                    mutableMapOf(
                        context.getString(R.string.x) to payload.toLineChartData(280),
                        context.getString(R.string.y) to payload.toLineChartData(284),
                        context.getString(R.string.z) to payload.toLineChartData(288)
                    ),
                    mutableMapOf(
                        context.getString(R.string.x) to payload.readFloatLE(280),
                        context.getString(R.string.y) to payload.readFloatLE(284),
                        context.getString(R.string.z) to payload.readFloatLE(288)
                    ),
                    context.getString(R.string.unit_acceleration),
                    DateTimeTz.nowLocal()
                )
                LiveEventBus.get<Any>("inspection_fft_frequency3_data").post(fft4Data)

                // Spectrum variance (172), mean (184) and RMS (196) form a contiguous run. It
                // fills exactly the space from the end of pules at 172 to the first FFT triple at
                // 208.
                val spectrumDeviationData = CombineLineChartData(
                    mutableMapOf(
                        context.getString(R.string.x) to payload.toLineChartData(172),
                        context.getString(R.string.y) to payload.toLineChartData(176),
                        context.getString(R.string.z) to payload.toLineChartData(180)
                    ),
                    mutableMapOf(
                        context.getString(R.string.x) to payload.readFloatLE(172),
                        context.getString(R.string.y) to payload.readFloatLE(176),
                        context.getString(R.string.z) to payload.readFloatLE(180)
                    ),
                    "",
                    DateTimeTz.nowLocal()
                )
                LiveEventBus.get<Any>("inspection_spectrum_variance_data").post(spectrumDeviationData)

                val spectrumMeanData = CombineLineChartData(
                    mutableMapOf(
                        context.getString(R.string.x) to payload.toLineChartData(184),
                        context.getString(R.string.y) to payload.toLineChartData(188),
                        context.getString(R.string.z) to payload.toLineChartData(192)
                    ),
                    mutableMapOf(
                        context.getString(R.string.x) to payload.readFloatLE(184),
                        context.getString(R.string.y) to payload.readFloatLE(188),
                        context.getString(R.string.z) to payload.readFloatLE(192)
                    ),
                    "",
                    DateTimeTz.nowLocal()
                )
                LiveEventBus.get<Any>("inspection_spectrum_mean_data").post(spectrumMeanData)

                val spectrumRMSData = CombineLineChartData(
                    mutableMapOf(
                        context.getString(R.string.x) to payload.toLineChartData(196),
                        context.getString(R.string.y) to payload.toLineChartData(200),
                        context.getString(R.string.z) to payload.toLineChartData(204)
                    ),
                    mutableMapOf(
                        context.getString(R.string.x) to payload.readFloatLE(196),
                        context.getString(R.string.y) to payload.readFloatLE(200),
                        context.getString(R.string.z) to payload.readFloatLE(204)
                    ),
                    "",
                    DateTimeTz.nowLocal()
                )
                LiveEventBus.get<Any>("inspection_spectrum_rms_data").post(spectrumRMSData)

                val inclinationData = data.payload.toLineChartData(4)
                LiveEventBus.get<Any>("inspection_inclination_data").post(inclinationData)

                // Pitch and roll are read as single series at 8 and 12 of the aligned payload, the
                // slots between temperature at 0 and the first triple at 16.
                val pitchData = payload.toLineChartData(8)
                LiveEventBus.get<Any>("inspection_pitch_data").post(pitchData)

                val rollData = payload.toLineChartData(12)
                LiveEventBus.get<Any>("inspection_roll_data").post(rollData)

                // Acc var at 304, 308 and 312 is the last block; its Z value ends at 316, the full
                // aligned length.
                val accVARData = CombineLineChartData(
                    mutableMapOf(
                        context.getString(R.string.x) to payload.toLineChartData(304),
                        context.getString(R.string.y) to payload.toLineChartData(308),
                        context.getString(R.string.z) to payload.toLineChartData(312)
                    ),
                    mutableMapOf(
                        context.getString(R.string.x) to payload.readFloatLE(304),
                        context.getString(R.string.y) to payload.readFloatLE(308),
                        context.getString(R.string.z) to payload.readFloatLE(312)
                    ),
                    "",
                    DateTimeTz.nowLocal()
                )
                LiveEventBus.get<Any>("inspection_acc_var_data").post(accVARData)
            }
            SensorType.THICKNESS -> {
                // 32 bytes holds eight values at offsets 0, 4, 8 and so on up to 28, and this
                // branch reads every one of them.
                val payload = data.PayloadAlignment(32)

                val thicknessData = payload.toLineChartData()
                LiveEventBus.get<Any>("inspection_thickness_data").post(thicknessData)

                val temperatureData = payload.toLineChartData(4)
                LiveEventBus.get<Any>("inspection_temperature_data").post(temperatureData)

                val tofData = payload.toLineChartData(8)
                LiveEventBus.get<Any>("inspection_tof_data").post(tofData)

                val envTemperatureData = payload.toLineChartData(12)
                LiveEventBus.get<Any>("inspection_env_temperature_data").post(envTemperatureData)

                // The value at offset 16 is read here but posted only at the end of the branch, on
                // the index channel, after all other thickness values.
                val signalStrengthData = payload.toLineChartData(16)

                val shortCorrosionData = payload.toLineChartData(20)
                LiveEventBus.get<Any>("inspection_short_corrosion_rate_data")
                    .post(shortCorrosionData)

                val longCorrosionData = payload.toLineChartData(24)
                LiveEventBus.get<Any>("inspection_long_corrosion_rate_data").post(longCorrosionData)

                // Offset 28 goes to the sample number channel; the length branch below maps its
                // offset 28 the same way.
                val signalQualityData = payload.toLineChartData(28)
                LiveEventBus.get<Any>("inspection_sample_num_data").post(signalQualityData)

                LiveEventBus.get<Any>("inspection_index_data").post(signalStrengthData)
            }
            SensorType.LENGTH_ATTITUDE_ACCELERATION -> {
                // The alignment is 60 bytes, but the reads stop at offset 32, so bytes from 36
                // onward are not used by this branch.
                val payload = data.PayloadAlignment(60)
                val lengthData = payload.toLineChartData()
                val temperatureData = payload.toLineChartData(4)
                val tofData = payload.toLineChartData(8)
                val defectLocationData = payload.toLineChartData(12)
                val signalStrengthData = payload.toLineChartData(16)
                val preData = payload.toLineChartData(20)
                val defectLevelData = payload.toLineChartData(24)
                val signalQualityData = payload.toLineChartData(28)
                val pressureIndexData = payload.toLineChartData(32)

                // The posting order differs from the read order: the main channels go first, and
                // defect location (12) and defect level (24) are posted last. Offset 16 goes to
                // the index channel and offset 28 to the sample number channel, matching the
                // thickness branch.
                LiveEventBus.get<Any>("inspection_length_data").post(lengthData)
                LiveEventBus.get<Any>("inspection_temperature_data").post(temperatureData)
                LiveEventBus.get<Any>("inspection_tof_data").post(tofData)
                LiveEventBus.get<Any>("inspection_preload_data").post(preData)
                LiveEventBus.get<Any>("inspection_index_data").post(signalStrengthData)
                LiveEventBus.get<Any>("inspection_sample_num_data").post(signalQualityData)
                LiveEventBus.get<Any>("inspection_intensity_pressure_data").post(pressureIndexData)

                LiveEventBus.get<Any>("inspection_defect_location_data").post(defectLocationData)
                LiveEventBus.get<Any>("inspection_defect_level_data").post(defectLevelData)
            }
            SensorType.SCL_3300 -> {
                // Four values at 0, 4, 8 and 12 fill the 16-byte alignment exactly.
                val payload = data.PayloadAlignment(16)
                val inclinationData = payload.toLineChartData(0)
                val pitchData = payload.toLineChartData(4)
                val rollData = payload.toLineChartData(8)
                val waggleData = payload.toLineChartData(12)
                // Roll (8) is posted before pitch (4), so observers relying on arrival order
                // across channels see roll first.
                LiveEventBus.get<Any>("inspection_inclination_data").post(inclinationData)
                LiveEventBus.get<Any>("inspection_roll_data").post(rollData)
                LiveEventBus.get<Any>("inspection_pitch_data").post(pitchData)
                LiveEventBus.get<Any>("inspection_waggle_data").post(waggleData)
            }
            SensorType.TEMP_MAX31865 -> {
                // A single value at offset 0 fills the 4-byte alignment and goes to the
                // temperature channel shared with the other types.
                val payload = data.PayloadAlignment(4)
                val tempData = payload.toLineChartData(0)
                LiveEventBus.get<Any>("inspection_temperature_data").post(tempData)
            }
            else -> {}
        }
    }
}
