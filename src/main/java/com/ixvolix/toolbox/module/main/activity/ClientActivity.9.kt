package com.ixvolix.toolbox.module.main.activity

import com.jeremyliao.liveeventbus.LiveEventBus
import com.soywiz.klock.DateTimeTz
import com.ixvolix.common.ble.BleManager
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.base.activity.BaseVMActivity
import com.ixvolix.toolbox.ext.format
import com.ixvolix.toolbox.module.chart.model.CombineLineChartData
import com.ixvolix.toolbox.module.chart.model.LineChartData
import com.ixvolix.toolbox.module.main.fragment.BlankAlarmFragment
import com.ixvolix.toolbox.module.main.fragment.BlankInfoFragment
import com.ixvolix.toolbox.module.main.fragment.BlankPreloadFragment
import com.ixvolix.toolbox.module.main.fragment.BlankWavesFragment
import com.ixvolix.toolbox.module.main.fragment.FirmwareUpgradeFragment
import com.ixvolix.toolbox.module.main.model.SensorType

/**
 * Fans the sample list out onto named LiveEventBus channels, one fixed record layout per sensor
 * type. Subscribers find data only by these exact channel names and positional offsets.
 */
class ClientActivity : BaseVMActivity(), BleManager.ConnectionStatusChangedListener,
    BlankInfoFragment.FragmentListener, FirmwareUpgradeFragment.FirmwareListener,
    BlankAlarmFragment.alarmListener, BlankPreloadFragment.prolaodListener,
    BlankWavesFragment.waveListener {
  /**
   * Compared against SensorType ids to pick a record layout. A value that matches none of the
   * branches makes refresh_inspection post nothing.
   */
  var mDataType = 0
  /**
   * When true, the one-minute window ends at the current wall clock. When false, it ends at the
   * last sample in mSensorsList.
   */
  var misStartMode = false
  /**
   * Must be assigned before refresh_inspection runs, or reading it throws
   * UninitializedPropertyAccessException. It holds fixed-width records back to back, starting at
   * index 0.
   */
  private lateinit var mSensorsList: List<LineChartData>
  /**
   * Read only by the multi-channel layouts. Only records whose channel byte equals this value are
   * posted.
   */
  private var mDataChannel = 0

  /// *************************** page channel refresh FUNC ***************************
  // Picks the samples of the last minute for the active sensor type and posts them to the
  // live event channels.
  private fun refresh_inspection() {
    // Typed Any because it holds a CombineLineChartData in the vibration branches and a
    // LineChartData in the multi-channel placeholders.
    var mLineChart: Any
    // An empty list posts nothing at all, including none of the multi-channel placeholders.
    if (mSensorsList!!.size > 0) {
      // Stays 0 when no sample falls inside the window, so in that case every record in the list
      // is posted, not none.
      var m_pos = 0
      var tl_now = 0
      if (misStartMode) {
        // Wall clock as seconds since local midnight. For example, 10:02:05 gives 10*3600 + 2*60 +
        // 5 = 36125.
        val timestamp = DateTimeTz.nowLocal()
        tl_now =
            timestamp.hours * 3600 + timestamp.minutes * 60 +
                timestamp.seconds
      } else {
        // Outside start mode the window ends at the last element's time of day. That element is
        // therefore taken as the newest sample, and a list out of time order shifts the window.
        tl_now =
            mSensorsList!![mSensorsList!!.size - 1].timestamp.hours * 3600 +
                mSensorsList!![mSensorsList!!.size - 1].timestamp.minutes * 60 +
                mSensorsList!![mSensorsList!!.size - 1].timestamp.seconds
      }

      // Earliest index whose time of day lies less than 60 seconds before tl_now
      for (i in mSensorsList!!.size - 1 downTo 0) {
        // Seconds since local midnight for sample i. The scan runs from the end down to 0 and
        // overwrites m_pos on every hit, so the lowest passing index wins even when samples
        // between it and the end fall outside the window.
        var tl =
            mSensorsList!![i].timestamp.hours * 3600 + mSensorsList!![i].timestamp.minutes * 60 +
                mSensorsList!![i].timestamp.seconds
        // Only the time of day is compared, never the date. A sample from an earlier day, or one
        // stamped later than tl_now, gives a difference below 60 and is taken too. Just after
        // midnight, tl_now 10 (00:00:10) against tl 86390 (23:59:50) gives -86380, which passes.
        if (tl_now - tl < 60) {
          m_pos = i
        }
      }

      // BOLT_ANGLE record: loosening angle, motion, attitude, measurement index, temperature. Each
      // value is posted twice: the LineChartData to an inspection_* channel and its bare value to
      // the matching Sa* channel.
      if (mDataType == SensorType.BOLT_ANGLE.id) {
        if ((mSensorsList!!.size - m_pos) % 5 != 0) {
          // Rounds down to a record boundary, which assumes records of 5 start at index 0.
          // Example: size 25 and m_pos 12 give 13 % 5 = 3, so m_pos becomes 10 and the records at
          // 10, 15 and 20 are posted.
          m_pos = (m_pos / 5) * 5
        }
        // Reads offsets i to i + 4, so the list size must be a whole number of 5-value records. A
        // partial last record throws IndexOutOfBoundsException.
        for (i in m_pos until mSensorsList!!.size step 5) {
          LiveEventBus.get("inspection_loosening_angle_data").post(mSensorsList!![i])
          LiveEventBus.get("inspection_motion_data").post(mSensorsList!![i + 1])
          LiveEventBus.get("inspection_attitude_data").post(mSensorsList!![i + 2])
          LiveEventBus.get("inspection_motion_data")
          LiveEventBus.get("inspection_measurement_index_data").post(mSensorsList!![i + 3])
          LiveEventBus.get("inspection_temperature_data").post(mSensorsList!![i + 4])

          LiveEventBus.get("SaLoose").post(mSensorsList!![i].value)
          LiveEventBus.get("SaMotionData").post(mSensorsList!![i + 1].value)
          LiveEventBus.get("SaAttitudeData").post(mSensorsList!![i + 2].value)
          LiveEventBus.get("SaMeasurementIndexData").post(mSensorsList!![i + 3].value)
          LiveEventBus.get("SaTemperatureData").post(mSensorsList!![i + 4].value)
        }
      } else if (mDataType == SensorType.VIBRATION_RMS_XYZ_FFT_TEMPERATURE.id) {
        if ((mSensorsList!!.size - m_pos) % 67 != 0) {
          // Example: size 201 (three records) and m_pos 70 give 131 % 67 = 64, so m_pos becomes 67
          // and the records at 67 and 134 are posted.
          m_pos = (m_pos / 67) * 67
        }
        // 67-value record layout. Temperature is at offset 0. Twenty X/Y/Z triples fill offsets 1
        // to 60. Inclination, pitch and roll are single values at 61 to 63. A last triple sits at
        // 64 to 66. Subscribers look channels up by name, so offsets and channel names must change
        // together.
        for (i in m_pos until mSensorsList!!.size step 67) {
          LiveEventBus.get("inspection_temperature_data")
              .post(mSensorsList!![i])
          LiveEventBus.get("SvttemperatureData").post(mSensorsList!![i].value)
          // Every triple builds the same pair of maps keyed by the x, y and z label strings. One
          // map holds the LineChartData points and the other their bare values. A unit and the X
          // point's timestamp are added. The three labels must differ, or a later entry overwrites
          // an earlier one.
          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 1],
                      getString(R.string.y) to mSensorsList!![i + 2],
                      getString(R.string.z) to mSensorsList!![i + 3]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 1].value,
                      getString(R.string.y) to mSensorsList!![i + 2].value,
                      getString(R.string.z) to mSensorsList!![i + 3].value
                  ),
                  getString(R.string.unit_frequency),
                  mSensorsList!![i + 1].timestamp
              )

          LiveEventBus.get("inspection_base_frequency_data")
              .post(mLineChart)

          var baseFrequencyStr = "";
          // Text form of the same triple: label, colon, format(value, 2), with a single space
          // between axes. Each *Str channel receives this one line.
          baseFrequencyStr = getString(R.string.x) + ":" +
              format(
                  mSensorsList!![i + 1].value,
                  2
              ) + " " +
              getString(R.string.y) + ":" + format(
              mSensorsList!![i + 2].value,
              2
          ) + " " +
              getString(R.string.z) + ":" + format(
              mSensorsList!![i + 3].value,
              2
          )

          LiveEventBus.get("baseFrequencyStr")
              .post(baseFrequencyStr)

          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 4],
                      getString(R.string.y) to mSensorsList!![i + 5],
                      getString(R.string.z) to mSensorsList!![i + 6]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 4].value,
                      getString(R.string.y) to mSensorsList!![i + 5].value,
                      getString(R.string.z) to mSensorsList!![i + 6].value
                  ),
                  getString(R.string.unit_velocity),
                  mSensorsList!![i + 4].timestamp
              )
          LiveEventBus.get("inspection_vibration_intensity_data")
              .post(mLineChart)

          var velocityStr = "";
          velocityStr = getString(R.string.x) + ":" +
              format(
                  mSensorsList!![i + 4].value,
                  2
              ) + " " +
              getString(R.string.y) + ":" + format(
              mSensorsList!![i + 5].value,
              2
          ) + " " +
              getString(R.string.z) + ":" + format(
              mSensorsList!![i + 6].value,
              2
          )

          LiveEventBus.get("velocityStr")
              .post(velocityStr)
          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 7],
                      getString(R.string.y) to mSensorsList!![i + 8],
                      getString(R.string.z) to mSensorsList!![i + 9]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 7].value,
                      getString(R.string.y) to mSensorsList!![i + 8].value,
                      getString(R.string.z) to mSensorsList!![i + 9].value
                  ),
                  getString(R.string.unit_acceleration),
                  mSensorsList!![i + 7].timestamp
              )
          LiveEventBus.get("inspection_acceleration_rms_data")
              .post(mLineChart)

          var accelerationRmsStr = "";
          accelerationRmsStr = getString(R.string.x) + ":" +
              format(
                  mSensorsList!![i + 7].value,
                  2
              ) + " " +
              getString(R.string.y) + ":" + format(
              mSensorsList!![i + 8].value,
              2
          ) + " " +
              getString(R.string.z) + ":" + format(
              mSensorsList!![i + 9].value,
              2
          )

          LiveEventBus.get("accelerationRmsStr")
              .post(accelerationRmsStr)
          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 10],
                      getString(R.string.y) to mSensorsList!![i + 11],
                      getString(R.string.z) to mSensorsList!![i + 12]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 10].value,
                      getString(R.string.y) to mSensorsList!![i + 11].value,
                      getString(R.string.z) to mSensorsList!![i + 12].value
                  ),
                  getString(R.string.unit_acceleration),
                  mSensorsList!![i + 10].timestamp
              )
          LiveEventBus.get("inspection_acceleration_peek_data")
              .post(mLineChart)

          var accelerationPeekStr = "";
          accelerationPeekStr = getString(R.string.x) + ":" +
              format(
                  mSensorsList!![i + 10].value,
                  2
              ) + " " +
              getString(R.string.y) + ":" + format(
              mSensorsList!![i + 11].value,
              2
          ) + " " +
              getString(R.string.z) + ":" + format(
              mSensorsList!![i + 12].value,
              2
          )

          LiveEventBus.get("accelerationPeekStr")
              .post(accelerationPeekStr)
          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 13],
                      getString(R.string.y) to mSensorsList!![i + 14],
                      getString(R.string.z) to mSensorsList!![i + 15]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 13].value,
                      getString(R.string.y) to mSensorsList!![i + 14].value,
                      getString(R.string.z) to mSensorsList!![i + 15].value
                  ),
                  getString(R.string.unit_displacement),
                  mSensorsList!![i + 13].timestamp
              )
          LiveEventBus.get("inspection_displacement_peek_data")
              .post(mLineChart)

          var displacementPeekStr = "";
          displacementPeekStr = getString(R.string.x) + ":" +
              format(
                  mSensorsList!![i + 13].value,
                  2
              ) + " " +
              getString(R.string.y) + ":" + format(
              mSensorsList!![i + 14].value,
              2
          ) + " " +
              getString(R.string.z) + ":" + format(
              mSensorsList!![i + 15].value,
              2
          )

          LiveEventBus.get("displacementPeekStr")
              .post(displacementPeekStr)

          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 16],
                      getString(R.string.y) to mSensorsList!![i + 17],
                      getString(R.string.z) to mSensorsList!![i + 18]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 16].value,
                      getString(R.string.y) to mSensorsList!![i + 17].value,
                      getString(R.string.z) to mSensorsList!![i + 18].value
                  ),
                  getString(R.string.unit_enveloping_pk2pk),
                  mSensorsList!![i + 16].timestamp
              )
          LiveEventBus.get("inspection_enveloping_pk2pk_data")
              .post(mLineChart)

          var envelopingStr = "";
          envelopingStr = getString(R.string.x) + ":" +
              format(
                  mSensorsList!![i + 16].value,
                  2
              ) + " " +
              getString(R.string.y) + ":" + format(
              mSensorsList!![i + 17].value,
              2
          ) + " " +
              getString(R.string.z) + ":" + format(
              mSensorsList!![i + 18].value,
              2
          )

          LiveEventBus.get("envelopingStr")
              .post(envelopingStr)

          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 19],
                      getString(R.string.y) to mSensorsList!![i + 20],
                      getString(R.string.z) to mSensorsList!![i + 21]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 19].value,
                      getString(R.string.y) to mSensorsList!![i + 20].value,
                      getString(R.string.z) to mSensorsList!![i + 21].value
                  ),
                  "",
                  mSensorsList!![i + 19].timestamp
              )
          LiveEventBus.get("inspection_crest_factor_data")
              .post(mLineChart)

          var crestStr = "";
          crestStr = getString(R.string.x) + ":" +
              format(
                  mSensorsList!![i + 19].value,
                  2
              ) + " " +
              getString(R.string.y) + ":" + format(
              mSensorsList!![i + 20].value,
              2
          ) + " " +
              getString(R.string.z) + ":" + format(
              mSensorsList!![i + 21].value,
              2
          )

          LiveEventBus.get("crestStr")
              .post(crestStr)

          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 22],
                      getString(R.string.y) to mSensorsList!![i + 23],
                      getString(R.string.z) to mSensorsList!![i + 24]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 22].value,
                      getString(R.string.y) to mSensorsList!![i + 23].value,
                      getString(R.string.z) to mSensorsList!![i + 24].value
                  ),
                  "",
                  mSensorsList!![i + 22].timestamp
              )
          LiveEventBus.get("inspection_pules_factor_data")
              .post(mLineChart)

          var pulseStr = "";
          pulseStr = getString(R.string.x) + ":" +
              format(
                  mSensorsList!![i + 22].value,
                  2
              ) + " " +
              getString(R.string.y) + ":" + format(
              mSensorsList!![i + 23].value,
              2
          ) + " " +
              getString(R.string.z) + ":" + format(
              mSensorsList!![i + 24].value,
              2
          )

          LiveEventBus.get("pulseStr")
              .post(pulseStr)
          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 25],
                      getString(R.string.y) to mSensorsList!![i + 26],
                      getString(R.string.z) to mSensorsList!![i + 27]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 25].value,
                      getString(R.string.y) to mSensorsList!![i + 26].value,
                      getString(R.string.z) to mSensorsList!![i + 27].value
                  ),
                  "",
                  mSensorsList!![i + 25].timestamp
              )
          LiveEventBus.get("inspection_margin_factor_data")
              .post(mLineChart)

          var marginStr = "";
          marginStr = getString(R.string.x) + ":" +
              format(
                  mSensorsList!![i + 25].value,
                  2
              ) + " " +
              getString(R.string.y) + ":" + format(
              mSensorsList!![i + 26].value,
              2
          ) + " " +
              getString(R.string.z) + ":" + format(
              mSensorsList!![i + 27].value,
              2
          )

          LiveEventBus.get("marginStr")
              .post(marginStr)

          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 28],
                      getString(R.string.y) to mSensorsList!![i + 29],
                      getString(R.string.z) to mSensorsList!![i + 30]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 28].value,
                      getString(R.string.y) to mSensorsList!![i + 29].value,
                      getString(R.string.z) to mSensorsList!![i + 30].value
                  ),
                  "",
                  mSensorsList!![i + 28].timestamp
              )
          LiveEventBus.get("inspection_kurtosis_data")
              .post(mLineChart)

          var kurtosisStr = "";
          kurtosisStr = getString(R.string.x) + ":" +
              format(
                  mSensorsList!![i + 28].value,
                  2
              ) + " " +
              getString(R.string.y) + ":" + format(
              mSensorsList!![i + 29].value,
              2
          ) + " " +
              getString(R.string.z) + ":" + format(
              mSensorsList!![i + 30].value,
              2
          )

          LiveEventBus.get("kurtosisStr")
              .post(kurtosisStr)
          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 31],
                      getString(R.string.y) to mSensorsList!![i + 32],
                      getString(R.string.z) to mSensorsList!![i + 33]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 31].value,
                      getString(R.string.y) to mSensorsList!![i + 32].value,
                      getString(R.string.z) to mSensorsList!![i + 33].value
                  ),
                  "",
                  mSensorsList!![i + 31].timestamp
              )
          LiveEventBus.get("inspection_kurtosis_norm_data")
              .post(mLineChart)

          var kurtosisNormStr = "";
          kurtosisNormStr = getString(R.string.x) + ":" +
              format(
                  mSensorsList!![i + 31].value,
                  2
              ) + " " +
              getString(R.string.y) + ":" + format(
              mSensorsList!![i + 32].value,
              2
          ) + " " +
              getString(R.string.z) + ":" + format(
              mSensorsList!![i + 33].value,
              2
          )

          LiveEventBus.get("kurtosisNormStr")
              .post(kurtosisNormStr)

          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 34],
                      getString(R.string.y) to mSensorsList!![i + 35],
                      getString(R.string.z) to mSensorsList!![i + 36]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 34].value,
                      getString(R.string.y) to mSensorsList!![i + 35].value,
                      getString(R.string.z) to mSensorsList!![i + 36].value
                  ),
                  "",
                  mSensorsList!![i + 34].timestamp
              )
          LiveEventBus.get("inspection_skewness_data")
              .post(mLineChart)

          var skewnessStr = "";
          skewnessStr = getString(R.string.x) + ":" +
              format(
                  mSensorsList!![i + 34].value,
                  2
              ) + " " +
              getString(R.string.y) + ":" + format(
              mSensorsList!![i + 35].value,
              2
          ) + " " +
              getString(R.string.z) + ":" + format(
              mSensorsList!![i + 36].value,
              2
          )

          LiveEventBus.get("skewnessStr")
              .post(skewnessStr)
          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 37],
                      getString(R.string.y) to mSensorsList!![i + 38],
                      getString(R.string.z) to mSensorsList!![i + 39]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 37].value,
                      getString(R.string.y) to mSensorsList!![i + 38].value,
                      getString(R.string.z) to mSensorsList!![i + 39].value
                  ),
                  "",
                  mSensorsList!![i + 37].timestamp
              )
          LiveEventBus.get("inspection_skewness_norm_data")
              .post(mLineChart)

          var skewnessNormStr = "";
          skewnessNormStr = getString(R.string.x) + ":" +
              format(
                  mSensorsList!![i + 37].value,
                  2
              ) + " " +
              getString(R.string.y) + ":" + format(
              mSensorsList!![i + 38].value,
              2
          ) + " " +
              getString(R.string.z) + ":" + format(
              mSensorsList!![i + 39].value,
              2
          )

          LiveEventBus.get("skewnessNormStr")
              .post(skewnessNormStr)

          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 40],
                      getString(R.string.y) to mSensorsList!![i + 41],
                      getString(R.string.z) to mSensorsList!![i + 42]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 40].value,
                      getString(R.string.y) to mSensorsList!![i + 41].value,
                      getString(R.string.z) to mSensorsList!![i + 42].value
                  ),
                  getString(R.string.unit_acceleration),
                  mSensorsList!![i + 40].timestamp
              )
          LiveEventBus.get("inspection_fft_frequency0_data")
              .post(mLineChart)

          var fftFrequency0Str = "";
          fftFrequency0Str = getString(R.string.x) + ":" +
              format(
                  mSensorsList!![i + 40].value,
                  2
              ) + " " +
              getString(R.string.y) + ":" + format(
              mSensorsList!![i + 41].value,
              2
          ) + " " +
              getString(R.string.z) + ":" + format(
              mSensorsList!![i + 42].value,
              2
          )

          LiveEventBus.get("fftFrequency0Str")
              .post(fftFrequency0Str)
          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 43],
                      getString(R.string.y) to mSensorsList!![i + 44],
                      getString(R.string.z) to mSensorsList!![i + 45]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 43].value,
                      getString(R.string.y) to mSensorsList!![i + 44].value,
                      getString(R.string.z) to mSensorsList!![i + 45].value
                  ),
                  getString(R.string.unit_acceleration),
                  mSensorsList!![i + 43].timestamp
              )
          LiveEventBus.get("inspection_fft_frequency1_data")
              .post(mLineChart)

          var fftFrequency1Str = "";
          fftFrequency1Str = getString(R.string.x) + ":" +
              format(
                  mSensorsList!![i + 43].value,
                  2
              ) + " " +
              getString(R.string.y) + ":" + format(
              mSensorsList!![i + 44].value,
              2
          ) + " " +
              getString(R.string.z) + ":" + format(
              mSensorsList!![i + 45].value,
              2
          )

          LiveEventBus.get("fftFrequency1Str")
              .post(fftFrequency1Str)
          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 46],
                      getString(R.string.y) to mSensorsList!![i + 47],
                      getString(R.string.z) to mSensorsList!![i + 48]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 46].value,
                      getString(R.string.y) to mSensorsList!![i + 47].value,
                      getString(R.string.z) to mSensorsList!![i + 48].value
                  ),
                  getString(R.string.unit_acceleration),
                  mSensorsList!![i + 46].timestamp
              )
          LiveEventBus.get("inspection_fft_frequency2_data")
              .post(mLineChart)

          var fftFrequency2Str = "";
          fftFrequency2Str = getString(R.string.x) + ":" +
              format(
                  mSensorsList!![i + 46].value,
                  2
              ) + " " +
              getString(R.string.y) + ":" + format(
              mSensorsList!![i + 47].value,
              2
          ) + " " +
              getString(R.string.z) + ":" + format(
              mSensorsList!![i + 48].value,
              2
          )

          LiveEventBus.get("fftFrequency2Str")
              .post(fftFrequency2Str)
          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 49],
                      getString(R.string.y) to mSensorsList!![i + 50],
                      getString(R.string.z) to mSensorsList!![i + 51]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 49].value,
                      getString(R.string.y) to mSensorsList!![i + 50].value,
                      getString(R.string.z) to mSensorsList!![i + 51].value
                  ),
                  getString(R.string.unit_acceleration),
                  mSensorsList!![i + 49].timestamp
              )
          LiveEventBus.get("inspection_fft_frequency3_data")
              .post(mLineChart)

          var fftFrequency3Str = "";
          fftFrequency3Str = getString(R.string.x) + ":" +
              format(
                  mSensorsList!![i + 49].value,
                  2
              ) + " " +
              getString(R.string.y) + ":" + format(
              mSensorsList!![i + 50].value,
              2
          ) + " " +
              getString(R.string.z) + ":" + format(
              mSensorsList!![i + 51].value,
              2
          )

          LiveEventBus.get("fftFrequency3Str")
              .post(fftFrequency3Str)
          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 52],
                      getString(R.string.y) to mSensorsList!![i + 53],
                      getString(R.string.z) to mSensorsList!![i + 54]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 52].value,
                      getString(R.string.y) to mSensorsList!![i + 53].value,
                      getString(R.string.z) to mSensorsList!![i + 54].value
                  ),
                  "",
                  mSensorsList!![i + 52].timestamp
              )
          LiveEventBus.get("inspection_spectrum_variance_data")
              .post(mLineChart)

          var spectrumVarianceStr = "";
          spectrumVarianceStr = getString(R.string.x) + ":" +
              format(
                  mSensorsList!![i + 52].value,
                  2
              ) + " " +
              getString(R.string.y) + ":" + format(
              mSensorsList!![i + 53].value,
              2
          ) + " " +
              getString(R.string.z) + ":" + format(
              mSensorsList!![i + 54].value,
              2
          )

          LiveEventBus.get("spectrumVarianceStr")
              .post(spectrumVarianceStr)
          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 55],
                      getString(R.string.y) to mSensorsList!![i + 56],
                      getString(R.string.z) to mSensorsList!![i + 57]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 55].value,
                      getString(R.string.y) to mSensorsList!![i + 56].value,
                      getString(R.string.z) to mSensorsList!![i + 57].value
                  ),
                  "",
                  mSensorsList!![i + 55].timestamp
              )
          LiveEventBus.get("inspection_spectrum_mean_data")
              .post(mLineChart)

          var spectrumMeanStr = "";
          spectrumMeanStr = getString(R.string.x) + ":" +
              format(
                  mSensorsList!![i + 55].value,
                  2
              ) + " " +
              getString(R.string.y) + ":" + format(
              mSensorsList!![i + 56].value,
              2
          ) + " " +
              getString(R.string.z) + ":" + format(
              mSensorsList!![i + 57].value,
              2
          )

          LiveEventBus.get("spectrumMeanStr")
              .post(spectrumMeanStr)
          // Unlike the triples above, this chart and the acc var chart are stamped with the
          // current local time rather than the X sample's timestamp.
          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 58],
                      getString(R.string.y) to mSensorsList!![i + 59],
                      getString(R.string.z) to mSensorsList!![i + 60]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 58].value,
                      getString(R.string.y) to mSensorsList!![i + 59].value,
                      getString(R.string.z) to mSensorsList!![i + 60].value
                  ),
                  "",
                  DateTimeTz.nowLocal()
              )
          LiveEventBus.get("inspection_spectrum_rms_data")
              .post(mLineChart)

          var spectrumRmsStr = "";
          spectrumRmsStr = getString(R.string.x) + ":" +
              format(
                  mSensorsList!![i + 58].value,
                  2
              ) + " " +
              getString(R.string.y) + ":" + format(
              mSensorsList!![i + 59].value,
              2
          ) + " " +
              getString(R.string.z) + ":" + format(
              mSensorsList!![i + 60].value,
              2
          )

          LiveEventBus.get("spectrumRmsStr")
              .post(spectrumRmsStr)
          // Offsets 61 to 63 are single values and go out without a chart wrapper. The order here
          // is inclination, pitch, roll.
          LiveEventBus.get("inspection_inclination_data").post(mSensorsList!![i + 61])
          LiveEventBus.get("inspection_pitch_data").post(mSensorsList!![i + 62])
          LiveEventBus.get("inspection_roll_data").post(mSensorsList!![i + 63])

          LiveEventBus.get("inclinationData").post(mSensorsList!![i + 61].value)
          LiveEventBus.get("pitchData").post(mSensorsList!![i + 62].value)
          LiveEventBus.get("rollData").post(mSensorsList!![i + 63].value)
          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 64],
                      getString(R.string.y) to mSensorsList!![i + 65],
                      getString(R.string.z) to mSensorsList!![i + 66]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 64].value,
                      getString(R.string.y) to mSensorsList!![i + 65].value,
                      getString(R.string.z) to mSensorsList!![i + 66].value
                  ),
                  "",
                  DateTimeTz.nowLocal()
              )
          LiveEventBus.get("inspection_acc_var_data")
              .post(mLineChart)

          var accVarStr = "";
          accVarStr = getString(R.string.x) + ":" +
              format(
                  mSensorsList!![i + 64].value,
                  2
              ) + " " +
              getString(R.string.y) + ":" + format(
              mSensorsList!![i + 65].value,
              2
          ) + " " +
              getString(R.string.z) + ":" + format(
              mSensorsList!![i + 66].value,
              2
          )

          LiveEventBus.get("accVarStr")
              .post(accVarStr)
        }
      } else if (mDataType == SensorType.LENGTH_ATTITUDE_ACCELERATION.id) {
        if ((mSensorsList!!.size - m_pos) % 9 != 0) {
          m_pos = (m_pos / 9) * 9
        }
        // 9-value record: length, temperature, tof, preload, index, sample num, intensity
        // pressure, defect location, defect level.
        for (i in m_pos until mSensorsList!!.size step 9) {
          LiveEventBus.get("inspection_length_data")
              .post(mSensorsList!![i])
          LiveEventBus.get("inspection_temperature_data").post(mSensorsList!![i + 1])
          LiveEventBus.get("inspection_tof_data").post(mSensorsList!![i + 2])
          LiveEventBus.get("inspection_preload_data").post(mSensorsList!![i + 3])
          LiveEventBus.get("inspection_index_data").post(mSensorsList!![i + 4])
          LiveEventBus.get("inspection_sample_num_data").post(mSensorsList!![i + 5])
          LiveEventBus.get("inspection_intensity_pressure_data").post(mSensorsList!![i + 6])
          LiveEventBus.get("inspection_defect_location_data").post(mSensorsList!![i + 7])
          LiveEventBus.get("inspection_defect_level_data").post(mSensorsList!![i + 8])

          LiveEventBus.get("SasLengthData").post(mSensorsList!![i].value)
          LiveEventBus.get("SasTemperatureData").post(mSensorsList!![i + 1].value)
          LiveEventBus.get("SasTofData").post(mSensorsList!![i + 2].value)
          LiveEventBus.get("SasPreloadData").post(mSensorsList!![i + 3].value)
          // Offset 4 feeds both inspection_index_data and SasSignalStrengthData. Offset 5 feeds
          // both inspection_sample_num_data and SasSignalQualityData. The two channel families are
          // paired this way.
          LiveEventBus.get("SasSignalStrengthData").post(mSensorsList!![i + 4].value)
          LiveEventBus.get("SasSignalQualityData").post(mSensorsList!![i + 5].value)
          LiveEventBus.get("SasPressureData").post(mSensorsList!![i + 6].value)

          LiveEventBus.get("SasDefectLocationData").post(mSensorsList!![i + 7].value)
          LiveEventBus.get("SasDefectLevelData").post(mSensorsList!![i + 8].value)
        }
      } else if (mDataType == SensorType.THICKNESS.id) {
        if ((mSensorsList!!.size - m_pos) % 8 != 0) {
          m_pos = (m_pos / 8) * 8
        }
        // 8-value record: thickness, temperature, tof, env temperature, short corrosion rate, long
        // corrosion rate, sample num, index.
        for (i in m_pos until mSensorsList!!.size step 8) {
          LiveEventBus.get("inspection_thickness_data").post(mSensorsList!![i])
          LiveEventBus.get("inspection_temperature_data").post(mSensorsList!![i + 1])
          LiveEventBus.get("inspection_tof_data").post(mSensorsList!![i + 2])
          LiveEventBus.get("inspection_env_temperature_data").post(mSensorsList!![i + 3])
          LiveEventBus.get("inspection_short_corrosion_rate_data").post(mSensorsList!![i + 4])
          LiveEventBus.get("inspection_long_corrosion_rate_data").post(mSensorsList!![i + 5])
          LiveEventBus.get("inspection_sample_num_data").post(mSensorsList!![i + 6])
          LiveEventBus.get("inspection_index_data").post(mSensorsList!![i + 7])

          LiveEventBus.get("DcThicknessData").post(mSensorsList!![i].value)
          LiveEventBus.get("DcTemperatureData").post(mSensorsList!![i + 1].value)
          LiveEventBus.get("DcTofData").post(mSensorsList!![i + 2].value)
          LiveEventBus.get("DcEnvTempData").post(mSensorsList!![i + 3].value)
          LiveEventBus.get("DcShortCorrosionData").post(mSensorsList!![i + 4].value)
          LiveEventBus.get("DcLongCorrosionData").post(mSensorsList!![i + 5].value)
          // Offset 6 (sample num) feeds DcSignalQualityData and offset 7 (index) feeds
          // DcSignalStrengthData, matching the pairing used for the inspection_* channels above.
          LiveEventBus.get("DcSignalQualityData").post(mSensorsList!![i + 6].value)
          LiveEventBus.get("DcSignalStrengthData").post(mSensorsList!![i + 7].value)
        }
      } else if (mDataType == SensorType.PRESSURE_TEMPERATURE.id) {
        if ((mSensorsList!!.size - m_pos) % 2 != 0) {
          m_pos = (m_pos / 2) * 2
        }
        // 2-value record: pressure, then temperature.
        for (i in m_pos until mSensorsList!!.size step 2) {
          LiveEventBus.get("inspection_pressure_data")
              .post(mSensorsList!![i])
          LiveEventBus.get("inspection_temperature_data").post(mSensorsList!![i + 1])

          LiveEventBus.get("SptPressureData").post(mSensorsList!![i].value)
          LiveEventBus.get("SpttemperatureData").post(mSensorsList!![i + 1].value)
        }
      } else if (mDataType == SensorType.SCL_3300.id) {
        if ((mSensorsList!!.size - m_pos) % 5 != 0) {
          m_pos = (m_pos / 5) * 5
        }
        // 5-value record: inclination, roll, pitch, waggle, temperature. Roll comes before pitch
        // here, the reverse of offsets 62 and 63 in the 67-value layout.
        for (i in m_pos until mSensorsList!!.size step 5) {
          LiveEventBus.get("inspection_inclination_data")
              .post(mSensorsList!![i])
          LiveEventBus.get("inspection_roll_data").post(mSensorsList!![i + 1])
          LiveEventBus.get("inspection_pitch_data").post(mSensorsList!![i + 2])
          LiveEventBus.get("inspection_waggle_data").post(mSensorsList!![i + 3])
          LiveEventBus.get("inspection_temperature_data").post(mSensorsList!![i + 4])

          LiveEventBus.get("SqInclinationData").post(mSensorsList!![i].value)
          LiveEventBus.get("SqRollData").post(mSensorsList!![i + 1].value)
          LiveEventBus.get("SqPitchData").post(mSensorsList!![i + 2].value)
          LiveEventBus.get("SqWaggleData").post(mSensorsList!![i + 3].value)
          LiveEventBus.get("SqTempData").post(mSensorsList!![i + 4].value)
        }
      } else if (mDataType == SensorType.TEMP_MAX31865.id
          || mDataType == SensorType.TEMP_NST175H.id
          || mDataType == SensorType.TMP112.id
      ) {
        // Each sample is a whole record, so no boundary rounding is done. Every sample from m_pos
        // onward is posted to both temperature channels.
        for (i in m_pos until mSensorsList!!.size) {
          LiveEventBus.get("inspection_temperature_data")
              .post(mSensorsList!![i])
          LiveEventBus.get("SttempData").post(mSensorsList!![i].value)
        }
      } else if (mDataType == SensorType.MULTI_LENGTH.id) {
        // Cleared as soon as any record in the range matches mDataChannel.
        var isChartData = true
        if ((mSensorsList!!.size - m_pos) % 10 != 0) {
          m_pos = (m_pos / 10) * 10
        }
        // 10-value record: the channel byte at offset 0, then the nine
        // LENGTH_ATTITUDE_ACCELERATION values shifted up by one.
        for (i in m_pos until mSensorsList!!.size step 10) {
          // The low byte of the first value's float bits carries the channel id
          val mId = mSensorsList!![i].value.toBits() and 0xFF
          // A record whose channel byte differs from mDataChannel is skipped. Every matching
          // record in the range is posted, in list order. For example, a first value whose float
          // bits end in 0x03 matches only when mDataChannel is 3.
          if (mId == mDataChannel) {
            isChartData = false
            LiveEventBus.get("inspection_length_data").post(mSensorsList!![i + 1])
            LiveEventBus.get("inspection_temperature_data").post(mSensorsList!![i + 2])
            LiveEventBus.get("inspection_tof_data").post(mSensorsList!![i + 3])
            LiveEventBus.get("inspection_preload_data").post(mSensorsList!![i + 4])
            LiveEventBus.get("inspection_index_data").post(mSensorsList!![i + 5])
            LiveEventBus.get("inspection_sample_num_data").post(mSensorsList!![i + 6])
            LiveEventBus.get("inspection_intensity_pressure_data").post(mSensorsList!![i + 7])
            LiveEventBus.get("inspection_defect_location_data").post(mSensorsList!![i + 8])
            LiveEventBus.get("inspection_defect_level_data").post(mSensorsList!![i + 9])

            LiveEventBus.get("SasLengthData").post(mSensorsList!![i + 1].value)
            LiveEventBus.get("SasTemperatureData").post(mSensorsList!![i + 2].value)
            LiveEventBus.get("SasTofData").post(mSensorsList!![i + 3].value)
            LiveEventBus.get("SasPreloadData").post(mSensorsList!![i + 4].value)
            LiveEventBus.get("SasSignalStrengthData").post(mSensorsList!![i + 5].value)
            LiveEventBus.get("SasSignalQualityData").post(mSensorsList!![i + 6].value)
            LiveEventBus.get("SasPressureData").post(mSensorsList!![i + 7].value)

            LiveEventBus.get("SasDefectLocationData").post(mSensorsList!![i + 8].value)
            LiveEventBus.get("SasDefectLevelData").post(mSensorsList!![i + 9].value)
          }
        }
        // isChartData is still true only when no record in the range carried mDataChannel. In that
        // case one LineChartData(0f) goes to each inspection_* channel of this layout, and nothing
        // goes to the Sas* value channels.
        if (isChartData) {
          mLineChart = LineChartData(0f)
          LiveEventBus.get("inspection_length_data").post(mLineChart)
          LiveEventBus.get("inspection_temperature_data").post(mLineChart)
          LiveEventBus.get("inspection_tof_data").post(mLineChart)
          LiveEventBus.get("inspection_preload_data").post(mLineChart)
          LiveEventBus.get("inspection_index_data").post(mLineChart)
          LiveEventBus.get("inspection_sample_num_data").post(mLineChart)
          LiveEventBus.get("inspection_intensity_pressure_data").post(mLineChart)
          LiveEventBus.get("inspection_defect_location_data").post(mLineChart)
          LiveEventBus.get("inspection_defect_level_data").post(mLineChart)
        }

      } else if (mDataType == SensorType.MULTI_THICKNESS.id) {
        var isChartData = true
        if ((mSensorsList!!.size - m_pos) % 9 != 0) {
          m_pos = (m_pos / 9) * 9
        }
        // Each record read here has a channel byte at offset 0 and the eight THICKNESS values at
        // offsets 1 to 8, in THICKNESS order. The index advances by 10 per record.
        for (i in m_pos until mSensorsList!!.size step 10) {
          // Same channel byte as in the MULTI_LENGTH branch: the low 8 bits of the raw IEEE 754
          // bits of the record's first value.
          val mId = mSensorsList!![i].value.toBits() and 0xFF
          println("---dataId: $mId, pos: $i, allNum: ${mSensorsList!!.size}")
          if (mId == mDataChannel) {
            isChartData = false
            LiveEventBus.get("inspection_thickness_data").post(mSensorsList!![i + 1])
            LiveEventBus.get("inspection_temperature_data").post(mSensorsList!![i + 2])
            LiveEventBus.get("inspection_tof_data").post(mSensorsList!![i + 3])
            LiveEventBus.get("inspection_env_temperature_data").post(mSensorsList!![i + 4])
            LiveEventBus.get("inspection_short_corrosion_rate_data").post(mSensorsList!![i + 5])
            LiveEventBus.get("inspection_long_corrosion_rate_data").post(mSensorsList!![i + 6])
            LiveEventBus.get("inspection_sample_num_data").post(mSensorsList!![i + 7])
            LiveEventBus.get("inspection_index_data").post(mSensorsList!![i + 8])

            LiveEventBus.get("DcThicknessData").post(mSensorsList!![i + 1].value)
            LiveEventBus.get("DcTemperatureData").post(mSensorsList!![i + 2].value)
            LiveEventBus.get("DcTofData").post(mSensorsList!![i + 3].value)
            LiveEventBus.get("DcEnvTempData").post(mSensorsList!![i + 4].value)
            LiveEventBus.get("DcShortCorrosionData").post(mSensorsList!![i + 5].value)
            LiveEventBus.get("DcLongCorrosionData").post(mSensorsList!![i + 6].value)
            LiveEventBus.get("DcSignalQualityData").post(mSensorsList!![i + 7].value)
            LiveEventBus.get("DcSignalStrengthData").post(mSensorsList!![i + 8].value)

          }
        }
        // Same rule as MULTI_LENGTH: with no record for mDataChannel, a LineChartData(0f) goes to
        // each inspection_* thickness channel and nothing goes to the Dc* value channels.
        if (isChartData) {
          mLineChart = LineChartData(0f)
          LiveEventBus.get("inspection_thickness_data").post(mLineChart)
          LiveEventBus.get("inspection_temperature_data").post(mLineChart)
          LiveEventBus.get("inspection_tof_data").post(mLineChart)
          LiveEventBus.get("inspection_env_temperature_data").post(mLineChart)
          LiveEventBus.get("inspection_short_corrosion_rate_data").post(mLineChart)
          LiveEventBus.get("inspection_long_corrosion_rate_data").post(mLineChart)
          LiveEventBus.get("inspection_sample_num_data").post(mLineChart)
          LiveEventBus.get("inspection_index_data").post(mLineChart)
        }
      } else if (mDataType == SensorType.VIBRATION_RMS_XYZ_TEMPERATURE.id || mDataType == SensorType.VIBRATION_RMS_XYZ_TEMP.id) {
        // Same boundary rounding with 19. Example: m_pos 45 becomes 38 whenever size - 45 is not a
        // multiple of 19.
        if ((mSensorsList!!.size - m_pos) % 19 != 0) {
          m_pos = (m_pos / 19) * 19
        }
        // 19-value record: temperature at offset 0, then six X/Y/Z triples: acceleration,
        // velocity, enveloping, displacement, frequency, speed.
        for (i in m_pos until mSensorsList!!.size step 19) {
          LiveEventBus.get("inspection_temperature_data")
              .post(mSensorsList!![i])
          LiveEventBus.get("SvttemperatureData").post(mSensorsList!![i].value)
          //加速度均方根
          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 1],
                      getString(R.string.y) to mSensorsList!![i + 2],
                      getString(R.string.z) to mSensorsList!![i + 3]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 1].value,
                      getString(R.string.y) to mSensorsList!![i + 2].value,
                      getString(R.string.z) to mSensorsList!![i + 3].value
                  ),
                  getString(R.string.unit_acceleration),
                  mSensorsList!![i + 1].timestamp
              )
          // Offsets 1 to 3 go to the acceleration-peak channels, text included. These are the same
          // channels that offsets 10 to 12 feed in the 67-value layout.
          LiveEventBus.get("inspection_acceleration_peek_data")
              .post(mLineChart)

          var accelerationRmsStr = "";
          accelerationRmsStr = getString(R.string.x) + ":" +
              format(
                  mSensorsList!![i + 1].value,
                  2
              ) + " " +
              getString(R.string.y) + ":" + format(
              mSensorsList!![i + 2].value,
              2
          ) + " " +
              getString(R.string.z) + ":" + format(
              mSensorsList!![i + 3].value,
              2
          )

          LiveEventBus.get("accelerationPeekStr")
              .post(accelerationRmsStr)


          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 4],
                      getString(R.string.y) to mSensorsList!![i + 5],
                      getString(R.string.z) to mSensorsList!![i + 6]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 4].value,
                      getString(R.string.y) to mSensorsList!![i + 5].value,
                      getString(R.string.z) to mSensorsList!![i + 6].value
                  ),
                  getString(R.string.unit_velocity),
                  mSensorsList!![i + 4].timestamp
              )
          LiveEventBus.get("inspection_vibration_intensity_data")
              .post(mLineChart)

          var velocityStr = "";
          velocityStr = getString(R.string.x) + ":" +
              format(
                  mSensorsList!![i + 4].value,
                  2
              ) + " " +
              getString(R.string.y) + ":" + format(
              mSensorsList!![i + 5].value,
              2
          ) + " " +
              getString(R.string.z) + ":" + format(
              mSensorsList!![i + 6].value,
              2
          )

          LiveEventBus.get("velocityStr")
              .post(velocityStr)


          //包络Pk-Pk
          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 7],
                      getString(R.string.y) to mSensorsList!![i + 8],
                      getString(R.string.z) to mSensorsList!![i + 9]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 7].value,
                      getString(R.string.y) to mSensorsList!![i + 8].value,
                      getString(R.string.z) to mSensorsList!![i + 9].value
                  ),
                  getString(R.string.unit_enveloping_pk2pk),
                  mSensorsList!![i + 7].timestamp
              )
          LiveEventBus.get("inspection_enveloping_pk2pk_data")
              .post(mLineChart)

          var envelopingStr = "";
          envelopingStr = getString(R.string.x) + ":" +
              format(
                  mSensorsList!![i + 7].value,
                  2
              ) + " " +
              getString(R.string.y) + ":" + format(
              mSensorsList!![i + 8].value,
              2
          ) + " " +
              getString(R.string.z) + ":" + format(
              mSensorsList!![i + 9].value,
              2
          )

          LiveEventBus.get("envelopingStr")
              .post(envelopingStr)

          //位移Pk-Pk
          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 10],
                      getString(R.string.y) to mSensorsList!![i + 11],
                      getString(R.string.z) to mSensorsList!![i + 12]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 10].value,
                      getString(R.string.y) to mSensorsList!![i + 11].value,
                      getString(R.string.z) to mSensorsList!![i + 12].value
                  ),
                  getString(R.string.unit_displacement),
                  mSensorsList!![i + 10].timestamp
              )
          LiveEventBus.get("inspection_displacement_peek_data")
              .post(mLineChart)

          var displacementPeekStr = "";
          displacementPeekStr = getString(R.string.x) + ":" +
              format(
                  mSensorsList!![i + 10].value,
                  2
              ) + " " +
              getString(R.string.y) + ":" + format(
              mSensorsList!![i + 11].value,
              2
          ) + " " +
              getString(R.string.z) + ":" + format(
              mSensorsList!![i + 12].value,
              2
          )

          LiveEventBus.get("displacementPeekStr")
              .post(displacementPeekStr)


          // The frequency triple uses unit_odr_hz and the speed triple uses unit_odr_speed. Both
          // take the timestamp of their X sample.
          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 13],
                      getString(R.string.y) to mSensorsList!![i + 14],
                      getString(R.string.z) to mSensorsList!![i + 15]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 13].value,
                      getString(R.string.y) to mSensorsList!![i + 14].value,
                      getString(R.string.z) to mSensorsList!![i + 15].value
                  ),
                  getString(R.string.unit_odr_hz),
                  mSensorsList!![i + 13].timestamp
              )
          LiveEventBus.get("inspection_frequency_data")
              .post(mLineChart)

          var frequencyStr = "";
          frequencyStr = getString(R.string.x) + ":" +
              format(
                  mSensorsList!![i + 13].value,
                  2
              ) + " " +
              getString(R.string.y) + ":" + format(
              mSensorsList!![i + 14].value,
              2
          ) + " " +
              getString(R.string.z) + ":" + format(
              mSensorsList!![i + 15].value,
              2
          )

          LiveEventBus.get("frequencyStr")
              .post(frequencyStr)

          mLineChart =
              CombineLineChartData(
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 16],
                      getString(R.string.y) to mSensorsList!![i + 17],
                      getString(R.string.z) to mSensorsList!![i + 18]
                  ),
                  mutableMapOf(
                      getString(R.string.x) to mSensorsList!![i + 16].value,
                      getString(R.string.y) to mSensorsList!![i + 17].value,
                      getString(R.string.z) to mSensorsList!![i + 18].value
                  ),
                  getString(R.string.unit_odr_speed),
                  mSensorsList!![i + 16].timestamp
              )
          LiveEventBus.get("inspection_speed_data")
              .post(mLineChart)

          var speedStr = "";
          speedStr = getString(R.string.x) + ":" +
              format(
                  mSensorsList!![i + 16].value,
                  2
              ) + " " +
              getString(R.string.y) + ":" + format(
              mSensorsList!![i + 17].value,
              2
          ) + " " +
              getString(R.string.z) + ":" + format(
              mSensorsList!![i + 18].value,
              2
          )

          LiveEventBus.get("speedStr")
              .post(speedStr)


        }
      } else if (mDataType == SensorType.VIBRATION_RMS_TEMPERATURE.id) {
        // Same boundary rounding with 7. Example: m_pos 10 becomes 7 whenever size - 10 is not a
        // multiple of 7.
        if ((mSensorsList!!.size - m_pos) % 7 != 0) {
          m_pos = (m_pos / 7) * 7
        }
        // 7-value single-axis record: temperature, acceleration peak, velocity, enveloping,
        // displacement, frequency, speed. Each chart channel gets the raw LineChartData, not a
        // CombineLineChartData.
        for (i in m_pos until mSensorsList!!.size step 7) {
          LiveEventBus.get("inspection_temperature_data")
              .post(mSensorsList!![i])
          LiveEventBus.get("SvttemperatureData").post(mSensorsList!![i].value)

          LiveEventBus.get("inspection_acceleration_peek_data")
              .post(mSensorsList!![i + 1])
          // The text here is format(value, 2) followed directly by the unit string, with no axis
          // label and no space.
          var accelerationPeekStr =
              format(mSensorsList!![i + 1].value, 2) + getString(R.string.unit_acceleration)
          LiveEventBus.get("accelerationPeekStr")
              .post(accelerationPeekStr)

          LiveEventBus.get("inspection_vibration_intensity_data")
              .post(mSensorsList!![i + 2])
          var velocityStr =
              format(mSensorsList!![i + 2].value, 2) + getString(R.string.unit_velocity)
          LiveEventBus.get("velocityStr")
              .post(velocityStr)


          LiveEventBus.get("inspection_enveloping_pk2pk_data")
              .post(mSensorsList!![i + 3])
          var envelopingStr = format(
              mSensorsList!![i + 3].value,
              2
          ) + getString(R.string.unit_enveloping_pk2pk)
          LiveEventBus.get("envelopingStr")
              .post(envelopingStr)


          LiveEventBus.get("inspection_displacement_peek_data")
              .post(mSensorsList!![i + 4])
          var displacementPeekStr = format(
              mSensorsList!![i + 4].value,
              2
          ) + getString(R.string.unit_displacement)
          LiveEventBus.get("displacementPeekStr")
              .post(displacementPeekStr)


          LiveEventBus.get("inspection_frequency_data")
              .post(mSensorsList!![i + 5])

          var frequencyStr = format(
              mSensorsList!![i + 5].value,
              2
          ) + getString(R.string.unit_odr_hz)
          LiveEventBus.get("frequencyStr")
              .post(frequencyStr)


          LiveEventBus.get("inspection_speed_data")
              .post(mSensorsList!![i + 6])

          var speedStr = format(
              mSensorsList!![i + 6].value,
              2
          ) + getString(R.string.unit_odr_speed)
          LiveEventBus.get("speedStr")
              .post(speedStr)
        }
      }
    }
  }
}
