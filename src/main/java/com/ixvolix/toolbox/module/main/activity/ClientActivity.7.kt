package com.ixvolix.toolbox.module.main.activity

import androidx.appcompat.widget.Toolbar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.soywiz.klock.DateTimeTz
import com.swallowsonny.convertextlibrary.readFloatLE
import com.ixvolix.common.ble.BleManager
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.base.activity.BaseVMActivity
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.ext.errorToast
import com.ixvolix.toolbox.ext.format
import com.ixvolix.toolbox.ext.successToast
import com.ixvolix.toolbox.module.chart.model.CombineLineChartData
import com.ixvolix.toolbox.module.chart.model.LineChartData
import com.ixvolix.toolbox.module.chart.model.toLineChartData
import com.ixvolix.toolbox.module.main.fragment.BlankAlarmFragment
import com.ixvolix.toolbox.module.main.fragment.BlankInfoFragment
import com.ixvolix.toolbox.module.main.fragment.BlankPreloadFragment
import com.ixvolix.toolbox.module.main.fragment.BlankWavesFragment
import com.ixvolix.toolbox.module.main.fragment.FirmwareUpgradeFragment
import com.ixvolix.toolbox.module.main.model.InspectionErrorCode
import com.ixvolix.toolbox.module.main.model.SensorType

/**
 * Hosts the inspection screen and acts as the listener for BLE connection changes and for each of
 * the hosted fragments' callbacks. Decoded sensor frames are published through LiveEventBus keys,
 * so the fragments receive values without direct references to this activity.
 */
class ClientActivity : BaseVMActivity(), BleManager.ConnectionStatusChangedListener, BlankInfoFragment.FragmentListener,
        FirmwareUpgradeFragment.FirmwareListener, BlankAlarmFragment.alarmListener, BlankPreloadFragment.prolaodListener, BlankWavesFragment.waveListener {

    //message position in bottom navigation
    private var mMessagePosition: Int = 0

    //sensor data received during inspection
    private var mSensorsList: MutableList<LineChartData> = mutableListOf()

    /**
     * start inspection
     */
    fun start() {
        // At navigation position 2 the toolbar item icon is switched to the stop drawable before
        // the inspection request is sent, whether or not the start later succeeds.
        if (mMessagePosition == 2) {
            // The !! throws if the current layout has no view with the mToolbar id.
            findViewById<Toolbar>(R.id.mToolbar)!!.menu.findItem(R.id.item_blank_str).setIcon(R.drawable.blank_fragment_bar_stop)
        }
        // Four callbacks are registered in order: start result, decoded data frame, status with
        // error code, and a plain message. Each one hops to the main thread before touching views,
        // toasts or the event bus. The address comes from Settings.Peripheral, so the peripheral
        // must be chosen before start is called.
        mViewModel.startInspection(Settings.Peripheral.address, { isStart ->
            runOnUiThread {
                if (isStart) {
                    // Both branches leave misStartMode true, so the only effect of the check is
                    // the toast. It is shown on the first successful start and not on later ones
                    // while the flag is already set. A false isStart leaves the flag unchanged.
                    misStartMode = if (misStartMode) {
                        true
                    } else {
                        val tips = getString(R.string.tips_inspection_start)
                        successToast(tips)
                        true
                    }
                }
            }
        }, { data ->
            runOnUiThread {
                // A frame with no type sets mDataType to -1 and falls to the empty else branch. It
                // is still counted for the badge.
                mDataType = data.type?.id ?: -1
                println("--inspection type ${mDataType}")

                // Each branch decodes the payload at fixed byte offsets, posts every value under
                // its chart key and its float key, and appends it to mSensorsList. The same
                // "inspection_temperature_data" key is shared by all sensor types.
                when (data.type) {
                    SensorType.VIBRATION_RMS_TEMPERATURE -> {
                        val mByteOrderPosition: Int = 28
                        // 28 is the size handed to PayloadAlignment for this type. It covers seven
                        // 4-byte fields at offsets 0, 4, 8, 12, 16, 20 and 24: temperature
                        // followed by six single-axis values. A new field past offset 24 needs
                        // this size raised to match.
                        val mPayload = data.PayloadAlignment(mByteOrderPosition)
                        // Offsets passed to toLineChartData are byte offsets into mPayload, in
                        // steps of 4 for each float field.
                        val temperatureData = mPayload.toLineChartData(0)
                        LiveEventBus
                                .get<LineChartData>("inspection_temperature_data")
                                .post(temperatureData)
                        // Besides the chart point, the bare float is posted on a key named for
                        // this sensor family. Each family uses its own float keys, so those
                        // subscribers are per-type.
                        LiveEventBus.get<Float>("SvttemperatureData").post(temperatureData.value)
                        // mSensorsList collects every decoded value in posting order, and this
                        // method only appends to it.
                        mSensorsList.add(temperatureData)

                        //accelerationPeek
                        val accelerationRmsData = mPayload.toLineChartData(4)
                        LiveEventBus
                                .get<LineChartData>("inspection_acceleration_peek_data")
                                .post(accelerationRmsData)
                        // The value at offset 4 is decoded a second time to build the display
                        // text, which is the number plus the unit string. This branch uses
                        // format(3), while frequency and speed use format(2).
                        val accelerationPeekStr = (mPayload.toLineChartData(4).value.format(3)
                                + (getString(R.string.unit_acceleration)))
                        LiveEventBus.get<String>("accelerationPeekStr").post(
                                accelerationPeekStr
                        )
                        mSensorsList.add(accelerationRmsData)


                        //vibration intensity
                        val velocityData = mPayload.toLineChartData(8)
                        LiveEventBus
                                .get<LineChartData>("inspection_vibration_intensity_data")
                                .post(velocityData)
                        val velocityStr = (mPayload.toLineChartData(8).value.format(3)
                                + (getString(R.string.unit_velocity)))

                        LiveEventBus.get<String>("velocityStr").post(
                                velocityStr
                        )
                        mSensorsList.add(velocityData)


                        //enveloping pk2pk
                        val envelopingData = mPayload.toLineChartData(12)
                        LiveEventBus
                                .get<LineChartData>("inspection_enveloping_pk2pk_data")
                                .post(envelopingData)
                        val envelopingStr = (mPayload.toLineChartData(12).value.format(3)
                                + (getString(R.string.unit_enveloping_pk2pk)))
                        LiveEventBus.get<String>("envelopingStr").post(
                                envelopingStr
                        )
                        mSensorsList.add(envelopingData)

                        //displacement peek
                        val displacementPeekData = mPayload.toLineChartData(16)
                        LiveEventBus
                                .get<LineChartData>("inspection_displacement_peek_data")
                                .post(displacementPeekData)
                        val displacementPeekStr = (mPayload.toLineChartData(16).value.format(3)
                                + (getString(R.string.unit_displacement)))
                        LiveEventBus.get<String>("displacementPeekStr").post(
                                displacementPeekStr
                        )
                        mSensorsList.add(displacementPeekData)

                        //frequency
                        val frequency = mPayload.toLineChartData(20)
                        LiveEventBus
                                .get<LineChartData>("inspection_frequency_data")
                                .post(frequency)
                        // Frequency and speed text uses format(2), unlike the format(3) of the
                        // other single-axis values above.
                        val frequencyStr =
                                (mPayload.toLineChartData(20).value.format(2)
                                        + (getString(R.string.unit_odr_hz)))
                        LiveEventBus.get<String>("frequencyStr").post(
                                frequencyStr
                        )
                        mSensorsList.add(frequency)

                        val speed = mPayload.toLineChartData(24)
                        LiveEventBus
                                .get<LineChartData>("inspection_speed_data")
                                .post(speed)
                        val speedStr =
                                (mPayload.toLineChartData(24).value.format(2)
                                        + (getString(R.string.unit_odr_speed)))
                        LiveEventBus.get<String>("speedStr").post(
                                speedStr
                        )
                        mSensorsList.add(speed)
                    }
                    // Two enum entries share one 76-byte layout, so a change to the offsets here
                    // affects both.
                    SensorType.VIBRATION_RMS_XYZ_TEMPERATURE,
                    SensorType.VIBRATION_RMS_XYZ_TEMP -> {
                        // 76 bytes hold nineteen 4-byte fields: temperature at 0, then six
                        // quantities with three axes each at offsets 4 to 72. That is 1 + 6 × 3 =
                        // 19 fields, and 19 × 4 = 76.
                        val mByteOrderPosition: Int = 76
                        val mPayload = data.PayloadAlignment(mByteOrderPosition)
                        val temperatureData = mPayload.toLineChartData(0)
                        LiveEventBus
                                .get<LineChartData>("inspection_temperature_data")
                                .post(temperatureData)
                        LiveEventBus.get<Float>("SvttemperatureData").post(temperatureData.value)
                        mSensorsList.add(temperatureData)

                        //accelerationPeek

                        val accelerationRmsData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(4),
                                        getString(R.string.y) to mPayload.toLineChartData(8),
                                        getString(R.string.z) to mPayload.toLineChartData(12),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(4),
                                        getString(R.string.y) to mPayload.readFloatLE(8),
                                        getString(R.string.z) to mPayload.readFloatLE(12),
                                ), getString(R.string.unit_acceleration), DateTimeTz.nowLocal()
                        )
                        // This key carries a CombineLineChartData here but a plain LineChartData
                        // in the single-axis branch, so a subscriber on it must accept either
                        // type. Both maps use the same offsets per axis: the first holds chart
                        // points and the second holds the raw little-endian floats from
                        // readFloatLE. Change an offset in one map and the same axis must change
                        // in the other.
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_acceleration_peek_data")
                                .post(accelerationRmsData)
                        // The text has the form "<x>:1.23 <y>:0.45 <z>:0.67", with labels taken
                        // from the string resources and each axis value passed through format(2).
                        val accelerationPeekStr = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(4).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(8).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(12).value.format(2))
                        LiveEventBus.get<String>("accelerationPeekStr").post(
                                accelerationPeekStr
                        )
                        // One entry per axis is appended in x, y, z order. Each entry is decoded
                        // again from the payload rather than taken from the map posted above.
                        mSensorsList.add(mPayload.toLineChartData(4))
                        mSensorsList.add(mPayload.toLineChartData(8))
                        mSensorsList.add(mPayload.toLineChartData(12))
                        //vibration intensity
                        val velocityData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(16),
                                        getString(R.string.y) to mPayload.toLineChartData(20),
                                        getString(R.string.z) to mPayload.toLineChartData(24),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(16),
                                        getString(R.string.y) to mPayload.readFloatLE(20),
                                        getString(R.string.z) to mPayload.readFloatLE(24),
                                ), getString(R.string.unit_velocity), DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_vibration_intensity_data")
                                .post(velocityData)
                        val velocityStr = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(16).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(20).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(24).value.format(2))

                        LiveEventBus.get<String>("velocityStr").post(
                                velocityStr
                        )
                        // Same x, y, z order as the acceleration entries, at offsets 16, 20 and
                        // 24.
                        mSensorsList.add(mPayload.toLineChartData(16))
                        mSensorsList.add(mPayload.toLineChartData(20))
                        mSensorsList.add(mPayload.toLineChartData(24))


                        //enveloping pk2pk
                        val envelopingData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(28),
                                        getString(R.string.y) to mPayload.toLineChartData(32),
                                        getString(R.string.z) to mPayload.toLineChartData(36),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(28),
                                        getString(R.string.y) to mPayload.readFloatLE(32),
                                        getString(R.string.z) to mPayload.readFloatLE(36),
                                ), getString(R.string.unit_enveloping_pk2pk), DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_enveloping_pk2pk_data")
                                .post(envelopingData)
                        val envelopingStr =
                                getString(R.string.x)
                                        .plus(":" + mPayload.toLineChartData(28).value.format(2))
                                        .plus(
                                                " " + getString(R.string.y) + ":" + mPayload.toLineChartData(32).value.format(2)
                                        )
                                        .plus(
                                                " " + getString(R.string.z) + ":" + mPayload.toLineChartData(36).value.format(2)
                                        )
                        LiveEventBus.get<String>("envelopingStr").post(
                                envelopingStr
                        )
                        mSensorsList.add(mPayload.toLineChartData(28))
                        mSensorsList.add(mPayload.toLineChartData(32))
                        mSensorsList.add(mPayload.toLineChartData(36))
                        //displacement Peek 3*3
                        val displacementPeekData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(40),
                                        getString(R.string.y) to mPayload.toLineChartData(44),
                                        getString(R.string.z) to mPayload.toLineChartData(48),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(40),
                                        getString(R.string.y) to mPayload.readFloatLE(44),
                                        getString(R.string.z) to mPayload.readFloatLE(48),
                                ), getString(R.string.unit_displacement), DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_displacement_peek_data")
                                .post(displacementPeekData)
                        val displacementPeekStr = getString(R.string.x)
                                .plus(":" + mPayload.toLineChartData(40).value.format(2))
                                .plus(
                                        " " + getString(R.string.y) + ":" + mPayload.toLineChartData(44).value.format(2)
                                )
                                .plus(
                                        " " + getString(R.string.z) + ":" + mPayload.toLineChartData(48).value.format(2)
                                )

                        LiveEventBus.get<String>("displacementPeekStr").post(
                                displacementPeekStr
                        )
                        mSensorsList.add(mPayload.toLineChartData(40))
                        mSensorsList.add(mPayload.toLineChartData(44))
                        mSensorsList.add(mPayload.toLineChartData(48))
                        //frequency
                        val frequency = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(52),
                                        getString(R.string.y) to mPayload.toLineChartData(56),
                                        getString(R.string.z) to mPayload.toLineChartData(60),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(52),
                                        getString(R.string.y) to mPayload.readFloatLE(56),
                                        getString(R.string.z) to mPayload.readFloatLE(60),
                                ), getString(R.string.unit_odr_hz), DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_frequency_data")
                                .post(frequency)
                        val frequencyStr =
                                (getString(R.string.x) + ":" + mPayload.toLineChartData(52).value.format(2)
                                        + (" " + getString(R.string.y) + ":" + mPayload.toLineChartData(56).value.format(2))
                                        + (" " + getString(R.string.z) + ":" + mPayload.toLineChartData(60).value.format(2)))
                        LiveEventBus.get<String>("frequencyStr").post(
                                frequencyStr
                        )
                        mSensorsList.add(mPayload.toLineChartData(52))
                        mSensorsList.add(mPayload.toLineChartData(56))
                        mSensorsList.add(mPayload.toLineChartData(60))


                        //speed
                        val speed = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(64),
                                        getString(R.string.y) to mPayload.toLineChartData(68),
                                        getString(R.string.z) to mPayload.toLineChartData(72),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(64),
                                        getString(R.string.y) to mPayload.readFloatLE(68),
                                        getString(R.string.z) to mPayload.readFloatLE(72),
                                ), getString(R.string.unit_odr_speed), DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_speed_data")
                                .post(speed)
                        val speedStr =
                                (getString(R.string.x) + ":" + mPayload.toLineChartData(64).value.format(2)
                                        + (" " + getString(R.string.y) + ":" + mPayload.toLineChartData(68).value.format(2))
                                        + (" " + getString(R.string.z) + ":" + mPayload.toLineChartData(72).value.format(2)))
                        LiveEventBus.get<String>("speedStr").post(
                                speedStr
                        )
                        mSensorsList.add(mPayload.toLineChartData(64))
                        mSensorsList.add(mPayload.toLineChartData(68))
                        mSensorsList.add(mPayload.toLineChartData(72))

                    }
                    // Three temperature sensor types share one layout: a single 4-byte field at
                    // offset 0.
                    SensorType.TEMP_MAX31865,
                    SensorType.TMP112,
                    SensorType.TEMP_NST175H -> {
                        // Size 4 covers exactly one field. The float key "SttempData" differs from
                        // the vibration branches' "SvttemperatureData".
                        val temperatureData = data.PayloadAlignment(4).toLineChartData(0)

                        LiveEventBus
                                .get<LineChartData>("inspection_temperature_data")
                                .post(temperatureData)
                        LiveEventBus.get<Float>("SttempData").post(temperatureData.value)
                        mSensorsList.add(temperatureData)
                    }
                    SensorType.SCL_3300 -> {
                        // This type is decoded by payload length. A 16-byte frame has four angle
                        // fields and no temperature, and a 20-byte frame adds temperature at
                        // offset 16. Any other length posts nothing, although the message counter
                        // below still counts the frame.
                        if (data.payload.size == 16) {
                            val mPayload = data.PayloadAlignment(16)
                            //inclinationData
                            val inclinationData = mPayload.toLineChartData(0)
                            //pitchData
                            val pitchData = mPayload.toLineChartData(4)
                            //rollData
                            val rollData = mPayload.toLineChartData(8)
                            //waggleData
                            val waggleData = mPayload.toLineChartData(12)
                            // The 16-byte frame carries no temperature, so a 0.0 reading stamped
                            // with the current local time is posted and stored. Subscribers of the
                            // temperature keys therefore get a point for every frame from this
                            // sensor.
                            val temp = LineChartData(0.0f, DateTimeTz.nowLocal())

                            LiveEventBus.get<LineChartData>("inspection_inclination_data")
                                    .post(inclinationData)
                            LiveEventBus.get<LineChartData>("inspection_roll_data").post(
                                    rollData
                            )
                            LiveEventBus.get<LineChartData>("inspection_pitch_data").post(
                                    pitchData
                            )
                            LiveEventBus.get<LineChartData>("inspection_waggle_data").post(
                                    waggleData
                            )
                            LiveEventBus.get<LineChartData>("inspection_temperature_data").post(
                                    temp
                            )

                            LiveEventBus.get<Float>("SqInclinationData")
                                    .post(inclinationData.value)
                            LiveEventBus.get<Float>("SqRollData").post(
                                    rollData.value
                            )
                            LiveEventBus.get<Float>("SqPitchData").post(
                                    pitchData.value
                            )
                            LiveEventBus.get<Float>("SqWaggleData").post(
                                    waggleData.value
                            )
                            LiveEventBus.get<Float>("SqTempData").post(
                                    temp.value
                            )
                            // mSensorsList order here is inclination, roll, pitch, waggle,
                            // temperature, which differs from the byte order of inclination,
                            // pitch, roll, waggle. Anything that reads the list by position
                            // depends on this order, not on the payload layout.
                            mSensorsList.add(inclinationData)
                            mSensorsList.add(rollData)
                            mSensorsList.add(pitchData)
                            mSensorsList.add(waggleData)
                            mSensorsList.add(temp)

                        } else if (data.payload.size == 20) {
                            // Same layout as the 16-byte case plus temperature at offset 16. All
                            // five values are posted to the same keys as in the 16-byte case, so
                            // subscribers cannot tell the two lengths apart.
                            val mPayload = data.PayloadAlignment(20)
                            val inclinationData = mPayload.toLineChartData(0)
                            //pitchData
                            val pitchData = mPayload.toLineChartData(4)
                            //rollData
                            val rollData = mPayload.toLineChartData(8)
                            //waggleData
                            val waggleData = mPayload.toLineChartData(12)
                            //tempData
                            val temp = mPayload.toLineChartData(16)

                            LiveEventBus.get<LineChartData>("inspection_inclination_data").post(
                                    inclinationData
                            )
                            LiveEventBus.get<LineChartData>("inspection_roll_data").post(
                                    rollData
                            )
                            LiveEventBus.get<LineChartData>("inspection_pitch_data").post(
                                    pitchData
                            )
                            LiveEventBus.get<LineChartData>("inspection_waggle_data").post(
                                    waggleData
                            )
                            LiveEventBus.get<LineChartData>("inspection_temperature_data").post(
                                    temp
                            )

                            LiveEventBus.get<Float>("SqInclinationData").post(
                                    inclinationData.value
                            )
                            LiveEventBus.get<Float>("SqRollData").post(
                                    rollData.value
                            )
                            LiveEventBus.get<Float>("SqPitchData").post(
                                    pitchData.value
                            )
                            LiveEventBus.get<Float>("SqWaggleData").post(
                                    waggleData.value
                            )
                            LiveEventBus.get<Float>("SqTempData").post(
                                    temp.value
                            )
                            mSensorsList.add(inclinationData)
                            mSensorsList.add(rollData)
                            mSensorsList.add(pitchData)
                            mSensorsList.add(waggleData)
                            mSensorsList.add(temp)
                        }
                    }
                    SensorType.THICKNESS -> {
                        // 32 bytes hold eight 4-byte fields at offsets 0 to 28, in the order
                        // declared below.
                        val mByteOrderPosition: Int = 32
                        val mPayload = data.PayloadAlignment(mByteOrderPosition)
                        //thickness
                        val thicknessData = mPayload.toLineChartData()
                        //temperature
                        val temperatureData = mPayload.toLineChartData(4)
                        //tof
                        val tofData = mPayload.toLineChartData(8)
                        //envTemp
                        val envTempData = mPayload.toLineChartData(12)
                        //signal strength
                        val signalStrengthData = mPayload.toLineChartData(16)
                        //shortCorrosionRate
                        val shortCorrosionData = mPayload.toLineChartData(20)
                        //longCorrosionRate
                        val longCorrosionData = mPayload.toLineChartData(24)
                        //signal quality
                        val signalQualityData = mPayload.toLineChartData(28)


                        LiveEventBus
                                .get<LineChartData>("inspection_thickness_data")
                                .post(thicknessData)
                        LiveEventBus
                                .get<LineChartData>("inspection_temperature_data")
                                .post(temperatureData)
                        LiveEventBus
                                .get<LineChartData>("inspection_tof_data")
                                .post(tofData)
                        LiveEventBus
                                .get<LineChartData>("inspection_env_temperature_data")
                                .post(envTempData)
                        LiveEventBus
                                .get<LineChartData>("inspection_short_corrosion_rate_data")
                                .post(shortCorrosionData)
                        LiveEventBus
                                .get<LineChartData>("inspection_long_corrosion_rate_data")
                                .post(longCorrosionData)
                        // Signal quality is posted under "inspection_sample_num_data" and signal
                        // strength under "inspection_index_data". The length branches keep the
                        // same pairing, so changing it here alone would split those subscribers.
                        LiveEventBus
                                .get<LineChartData>("inspection_sample_num_data")
                                .post(signalQualityData)
                        LiveEventBus
                                .get<LineChartData>("inspection_index_data")
                                .post(signalStrengthData)


                        // The Dc* float keys are shared with the multi-thickness branch, so their
                        // subscribers receive values from both types.
                        LiveEventBus.get<Float>("DcThicknessData").post(thicknessData.value)
                        LiveEventBus.get<Float>("DcTemperatureData").post(temperatureData.value)
                        LiveEventBus.get<Float>("DcTofData").post(tofData.value)
                        LiveEventBus.get<Float>("DcEnvTempData").post(envTempData.value)
                        LiveEventBus.get<Float>("DcShortCorrosionData").post(shortCorrosionData.value)
                        LiveEventBus.get<Float>("DcLongCorrosionData").post(longCorrosionData.value)
                        LiveEventBus.get<Float>("DcSignalQualityData").post(signalQualityData.value)
                        LiveEventBus.get<Float>("DcSignalStrengthData").post(signalStrengthData.value)
                        mSensorsList.add(thicknessData)
                        mSensorsList.add(temperatureData)
                        mSensorsList.add(tofData)
                        mSensorsList.add(envTempData)
                        mSensorsList.add(shortCorrosionData)
                        mSensorsList.add(longCorrosionData)
                        mSensorsList.add(signalQualityData)
                        mSensorsList.add(signalStrengthData)
                    }
                    SensorType.MULTI_THICKNESS -> {
                        // 36 bytes hold nine 4-byte fields: the channel id at offset 0, then the
                        // eight thickness quantities shifted by 4 bytes compared with the
                        // single-thickness layout. For example, thickness moves from 0 to 4 and
                        // signal quality from 28 to 32.
                        val mByteOrderPosition: Int = 36
                        val mPayload = data.PayloadAlignment(mByteOrderPosition)
                        //dataId
                        val dataId = mPayload.toLineChartData()
                        //thickness
                        val thicknessData = mPayload.toLineChartData(4)
                        //temperature
                        val temperatureData = mPayload.toLineChartData(8)
                        //tof
                        val tofData = mPayload.toLineChartData(12)
                        //envTemp
                        val envTempData = mPayload.toLineChartData(16)
                        //signal strength
                        val signalStrengthData = mPayload.toLineChartData(20)
                        //shortCorrosionRate
                        val shortCorrosionData = mPayload.toLineChartData(24)
                        //longCorrosionRate
                        val longCorrosionData = mPayload.toLineChartData(28)
                        //signal quality
                        val signalQualityData = mPayload.toLineChartData(32)

                        // the channel id is carried in the low byte of the raw float bits
                        val mId = dataId.value.toBits() and 0xff
                        // Only frames whose channel id equals mDataChannel reach the live
                        // "inspection_*" charts, so one channel is plotted at a time. Frames from
                        // every channel still update the Dc* float keys below and are appended to
                        // mSensorsList. For example, if the raw float bits of the id field are
                        // 0x00000103, the mask keeps 0x03 and mId is 3, so that frame is charted
                        // only when mDataChannel is 3.
                        if (mId == mDataChannel) {
                            LiveEventBus.get<LineChartData>("inspection_thickness_data")
                                    .post(thicknessData)
                            LiveEventBus.get<LineChartData>("inspection_temperature_data")
                                    .post(temperatureData)
                            LiveEventBus.get<LineChartData>("inspection_tof_data")
                                    .post(tofData)
                            LiveEventBus.get<LineChartData>("inspection_env_temperature_data")
                                    .post(envTempData)
                            LiveEventBus.get<LineChartData>("inspection_short_corrosion_rate_data")
                                    .post(shortCorrosionData)
                            LiveEventBus.get<LineChartData>("inspection_long_corrosion_rate_data")
                                    .post(longCorrosionData)
                            LiveEventBus.get<LineChartData>("inspection_sample_num_data")
                                    .post(signalQualityData)
                            LiveEventBus.get<LineChartData>("inspection_index_data")
                                    .post(signalStrengthData)
                        }
                        // Unlike the chart keys above, these float keys receive every channel's
                        // values, not only the one matching mDataChannel.
                        LiveEventBus.get<Float>("DcThicknessData").post(thicknessData.value)
                        LiveEventBus.get<Float>("DcTemperatureData").post(temperatureData.value)
                        LiveEventBus.get<Float>("DcTofData").post(tofData.value)
                        LiveEventBus.get<Float>("DcEnvTempData").post(envTempData.value)
                        LiveEventBus.get<Float>("DcShortCorrosionData").post(shortCorrosionData.value)
                        LiveEventBus.get<Float>("DcLongCorrosionData").post(longCorrosionData.value)
                        LiveEventBus.get<Float>("DcSignalQualityData").post(signalQualityData.value)
                        LiveEventBus.get<Float>("DcSignalStrengthData").post(signalStrengthData.value)
                        // The channel id itself is stored first, so each frame from this type adds
                        // nine entries to mSensorsList, compared with eight for single thickness.
                        mSensorsList.add(dataId)
                        mSensorsList.add(thicknessData)
                        mSensorsList.add(temperatureData)
                        mSensorsList.add(tofData)
                        mSensorsList.add(envTempData)
                        mSensorsList.add(shortCorrosionData)
                        mSensorsList.add(longCorrosionData)
                        mSensorsList.add(signalQualityData)
                        mSensorsList.add(signalStrengthData)
                    }

                    SensorType.VIBRATION_RMS_XYZ_FFT_TEMPERATURE -> {
                        // 316 bytes give 79 fields of 4 bytes. The last group read here, accVar,
                        // is at 304, 308 and 312 and ends exactly at 316. The groups below are
                        // posted in a different order from their byte offsets. Bytes 40 to 51, 220
                        // to 231, 268 to 279 and 292 to 303 are not read in this branch.
                        val mByteOrderPosition: Int = 316
                        val mPayload = data.PayloadAlignment(mByteOrderPosition)
                        // Temperature sits at offset 0 for all three vibration layouts, so the
                        // "inspection_temperature_data" and "SvttemperatureData" posts look the
                        // same whichever vibration type is connected.
                        val temperatureData = mPayload.toLineChartData(0)
                        LiveEventBus
                                .get<LineChartData>("inspection_temperature_data")
                                .post(temperatureData)
                        LiveEventBus.get<Float>("SvttemperatureData").post(temperatureData.value)
                        mSensorsList.add(temperatureData)

                        // Base frequency at 244 to 252 is posted first even though it lies between
                        // the fftFrequency1 and fftFrequency2 groups in the payload.
                        val baseFrequencyData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(244),
                                        getString(R.string.y) to mPayload.toLineChartData(248),
                                        getString(R.string.z) to mPayload.toLineChartData(252),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(244),
                                        getString(R.string.y) to mPayload.readFloatLE(248),
                                        getString(R.string.z) to mPayload.readFloatLE(252),
                                ), getString(R.string.unit_frequency), DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_base_frequency_data")
                                .post(baseFrequencyData)
                        val baseFrequencyStr = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(244).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(248).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(252).value.format(2))

                        LiveEventBus.get<String>("baseFrequencyStr").post(
                                baseFrequencyStr
                        )
                        // Per-axis entries are appended group by group in posting order, not in
                        // byte order. Code that indexes mSensorsList for this type follows the
                        // order of these blocks.
                        mSensorsList.add(mPayload.toLineChartData(244))
                        mSensorsList.add(mPayload.toLineChartData(248))
                        mSensorsList.add(mPayload.toLineChartData(252))
                        //vibration intensity
                        val velocityData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(28),
                                        getString(R.string.y) to mPayload.toLineChartData(32),
                                        getString(R.string.z) to mPayload.toLineChartData(36),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(28),
                                        getString(R.string.y) to mPayload.readFloatLE(32),
                                        getString(R.string.z) to mPayload.readFloatLE(36),
                                ), getString(R.string.unit_velocity), DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_vibration_intensity_data")
                                .post(velocityData)
                        val velocityStr = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(28).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(32).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(36).value.format(2))

                        LiveEventBus.get<String>("velocityStr").post(
                                velocityStr
                        )
                        mSensorsList.add(mPayload.toLineChartData(28))
                        mSensorsList.add(mPayload.toLineChartData(32))
                        mSensorsList.add(mPayload.toLineChartData(36))

                        // Acceleration RMS at offsets 16 to 24 goes to its own
                        // "inspection_acceleration_rms_data" key. The peak values at 76 to 84
                        // below use "inspection_acceleration_peek_data".
                        val accelerationRmsData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(16),
                                        getString(R.string.y) to mPayload.toLineChartData(20),
                                        getString(R.string.z) to mPayload.toLineChartData(24),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(16),
                                        getString(R.string.y) to mPayload.readFloatLE(20),
                                        getString(R.string.z) to mPayload.readFloatLE(24),
                                ), getString(R.string.unit_acceleration), DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_acceleration_rms_data")
                                .post(accelerationRmsData)
                        val accelerationRmsStr = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(16).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(20).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(24).value.format(2))
                        LiveEventBus.get<String>("accelerationRmsStr").post(
                                accelerationRmsStr
                        )
                        mSensorsList.add(mPayload.toLineChartData(16))
                        mSensorsList.add(mPayload.toLineChartData(20))
                        mSensorsList.add(mPayload.toLineChartData(24))

                        //accelerationPeek
                        val accelerationPeekData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(76),
                                        getString(R.string.y) to mPayload.toLineChartData(80),
                                        getString(R.string.z) to mPayload.toLineChartData(84),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(76),
                                        getString(R.string.y) to mPayload.readFloatLE(80),
                                        getString(R.string.z) to mPayload.readFloatLE(84),
                                ), getString(R.string.unit_acceleration), DateTimeTz.nowLocal()
                        )
                        // This branch posts CombineLineChartData on the same peak key that carries
                        // LineChartData in the single-axis branch.
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_acceleration_peek_data")
                                .post(accelerationPeekData)
                        val accelerationPeekStr = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(76).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(80).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(84).value.format(2))
                        LiveEventBus.get<String>("accelerationPeekStr").post(
                                accelerationPeekStr
                        )
                        mSensorsList.add(mPayload.toLineChartData(76))
                        mSensorsList.add(mPayload.toLineChartData(80))
                        mSensorsList.add(mPayload.toLineChartData(84))

                        //displacement Peek
                        val displacementPeekData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(88),
                                        getString(R.string.y) to mPayload.toLineChartData(92),
                                        getString(R.string.z) to mPayload.toLineChartData(96),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(88),
                                        getString(R.string.y) to mPayload.readFloatLE(92),
                                        getString(R.string.z) to mPayload.readFloatLE(96),
                                ), getString(R.string.unit_displacement), DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_displacement_peek_data")
                                .post(displacementPeekData)
                        val displacementPeekStr = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(88).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(92).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(96).value.format(2))
                        LiveEventBus.get<String>("displacementPeekStr").post(
                                displacementPeekStr
                        )
                        mSensorsList.add(mPayload.toLineChartData(88))
                        mSensorsList.add(mPayload.toLineChartData(92))
                        mSensorsList.add(mPayload.toLineChartData(96))

                        //enveloping pk2pk
                        val envelopingData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(52),
                                        getString(R.string.y) to mPayload.toLineChartData(56),
                                        getString(R.string.z) to mPayload.toLineChartData(60),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(52),
                                        getString(R.string.y) to mPayload.readFloatLE(56),
                                        getString(R.string.z) to mPayload.readFloatLE(60),
                                ), getString(R.string.unit_enveloping_pk2pk), DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_enveloping_pk2pk_data")
                                .post(envelopingData)
                        val envelopingStr =
                                getString(R.string.x)
                                        .plus(":" + mPayload.toLineChartData(52).value.format(2))
                                        .plus(
                                                " " + getString(R.string.y) + ":" + mPayload.toLineChartData(56).value.format(2)
                                        )
                                        .plus(
                                                " " + getString(R.string.z) + ":" + mPayload.toLineChartData(60).value.format(2)
                                        )

                        LiveEventBus.get<String>("envelopingStr").post(
                                envelopingStr
                        )
                        mSensorsList.add(mPayload.toLineChartData(52))
                        mSensorsList.add(mPayload.toLineChartData(56))
                        mSensorsList.add(mPayload.toLineChartData(60))

                        //crestFactor
                        val crestFactorData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(64),
                                        getString(R.string.y) to mPayload.toLineChartData(68),
                                        getString(R.string.z) to mPayload.toLineChartData(72),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(64),
                                        getString(R.string.y) to mPayload.readFloatLE(68),
                                        getString(R.string.z) to mPayload.readFloatLE(72),
                                ), "", DateTimeTz.nowLocal()
                        )
                        // The unit argument above is an empty string, so crest factor is labelled
                        // with no unit. The same applies to the pulse, margin, kurtosis, skewness,
                        // spectrum and accVar groups below.
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_crest_factor_data")
                                .post(crestFactorData)
                        val crestFactorStr = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(64).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(68).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(72).value.format(2))
                        // The text key is "crestStr", not "crestFactorStr". Subscribers look the
                        // key up by this exact string.
                        LiveEventBus.get<String>("crestStr").post(
                                crestFactorStr
                        )
                        mSensorsList.add(mPayload.toLineChartData(64))
                        mSensorsList.add(mPayload.toLineChartData(68))
                        mSensorsList.add(mPayload.toLineChartData(72))

                        //pulseFactor
                        val pulseFactorData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(160),
                                        getString(R.string.y) to mPayload.toLineChartData(164),
                                        getString(R.string.z) to mPayload.toLineChartData(168),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(160),
                                        getString(R.string.y) to mPayload.readFloatLE(164),
                                        getString(R.string.z) to mPayload.readFloatLE(168),
                                ), "", DateTimeTz.nowLocal()
                        )
                        // The key is spelt "inspection_pules_factor_data", and subscribers must
                        // use the same spelling to receive it.
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_pules_factor_data")
                                .post(pulseFactorData)
                        val pulseFactorStr = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(160).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(164).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(168).value.format(2))
                        // The text key is "pulseStr", and the margin factor below uses
                        // "marginStr".
                        LiveEventBus.get<String>("pulseStr").post(
                                pulseFactorStr
                        )
                        mSensorsList.add(mPayload.toLineChartData(160))
                        mSensorsList.add(mPayload.toLineChartData(164))
                        mSensorsList.add(mPayload.toLineChartData(168))


                        //marginFactor
                        val marginFactorData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(148),
                                        getString(R.string.y) to mPayload.toLineChartData(152),
                                        getString(R.string.z) to mPayload.toLineChartData(156),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(148),
                                        getString(R.string.y) to mPayload.readFloatLE(152),
                                        getString(R.string.z) to mPayload.readFloatLE(156),
                                ), "", DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_margin_factor_data")
                                .post(marginFactorData)
                        val marginFactorStr = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(148).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(152).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(156).value.format(2))
                        LiveEventBus.get<String>("marginStr").post(
                                marginFactorStr
                        )

                        mSensorsList.add(mPayload.toLineChartData(148))
                        mSensorsList.add(mPayload.toLineChartData(152))
                        mSensorsList.add(mPayload.toLineChartData(156))

                        //kurtosis
                        val kurtosisData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(100),
                                        getString(R.string.y) to mPayload.toLineChartData(104),
                                        getString(R.string.z) to mPayload.toLineChartData(108),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(100),
                                        getString(R.string.y) to mPayload.readFloatLE(104),
                                        getString(R.string.z) to mPayload.readFloatLE(108),
                                ), "", DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_kurtosis_data")
                                .post(kurtosisData)
                        val kurtosisStr = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(100).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(104).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(108).value.format(2))
                        LiveEventBus.get<String>("kurtosisStr").post(
                                kurtosisStr
                        )
                        mSensorsList.add(mPayload.toLineChartData(100))
                        mSensorsList.add(mPayload.toLineChartData(104))
                        mSensorsList.add(mPayload.toLineChartData(108))

                        //kurtosisNorm
                        val kurtosisNormData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(112),
                                        getString(R.string.y) to mPayload.toLineChartData(116),
                                        getString(R.string.z) to mPayload.toLineChartData(120),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(112),
                                        getString(R.string.y) to mPayload.readFloatLE(116),
                                        getString(R.string.z) to mPayload.readFloatLE(120),
                                ), "", DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_kurtosis_norm_data")
                                .post(kurtosisNormData)
                        val kurtosisNormStr = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(112).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(116).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(120).value.format(2))
                        LiveEventBus.get<String>("kurtosisNormStr").post(
                                kurtosisNormStr
                        )
                        mSensorsList.add(mPayload.toLineChartData(112))
                        mSensorsList.add(mPayload.toLineChartData(116))
                        mSensorsList.add(mPayload.toLineChartData(120))

                        //skewness
                        val skewnessData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(124),
                                        getString(R.string.y) to mPayload.toLineChartData(128),
                                        getString(R.string.z) to mPayload.toLineChartData(132),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(124),
                                        getString(R.string.y) to mPayload.readFloatLE(128),
                                        getString(R.string.z) to mPayload.readFloatLE(132),
                                ), "", DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_skewness_data")
                                .post(skewnessData)
                        val skewnessStr = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(124).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(128).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(132).value.format(2))
                        LiveEventBus.get<String>("skewnessStr").post(
                                skewnessStr
                        )
                        mSensorsList.add(mPayload.toLineChartData(124))
                        mSensorsList.add(mPayload.toLineChartData(128))
                        mSensorsList.add(mPayload.toLineChartData(132))

                        //skewnessNorm
                        val skewnessNormData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(136),
                                        getString(R.string.y) to mPayload.toLineChartData(140),
                                        getString(R.string.z) to mPayload.toLineChartData(144),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(136),
                                        getString(R.string.y) to mPayload.readFloatLE(140),
                                        getString(R.string.z) to mPayload.readFloatLE(144),
                                ), "", DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_skewness_norm_data")
                                .post(skewnessNormData)
                        val skewnessNormStr = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(136).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(140).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(144).value.format(2))
                        LiveEventBus.get<String>("skewnessNormStr").post(
                                skewnessNormStr
                        )
                        mSensorsList.add(mPayload.toLineChartData(136))
                        mSensorsList.add(mPayload.toLineChartData(140))
                        mSensorsList.add(mPayload.toLineChartData(144))


                        //fftFrequency0
                        val fftFrequency0Data = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(208),
                                        getString(R.string.y) to mPayload.toLineChartData(212),
                                        getString(R.string.z) to mPayload.toLineChartData(216),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(208),
                                        getString(R.string.y) to mPayload.readFloatLE(212),
                                        getString(R.string.z) to mPayload.readFloatLE(216),
                                ), getString(R.string.unit_acceleration), DateTimeTz.nowLocal()
                        )
                        // The four fftFrequency groups use the acceleration unit and sit at 208,
                        // 232, 256 and 280, which is 24 bytes apart each time.
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_fft_frequency0_data")
                                .post(fftFrequency0Data)
                        val fftFrequency0Str = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(208).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(212).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(216).value.format(2))
                        LiveEventBus.get<String>("fftFrequency0Str").post(
                                fftFrequency0Str
                        )
                        mSensorsList.add(mPayload.toLineChartData(208))
                        mSensorsList.add(mPayload.toLineChartData(212))
                        mSensorsList.add(mPayload.toLineChartData(216))
                        //fftFrequency1
                        val fftFrequency1Data = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(232),
                                        getString(R.string.y) to mPayload.toLineChartData(236),
                                        getString(R.string.z) to mPayload.toLineChartData(240),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(232),
                                        getString(R.string.y) to mPayload.readFloatLE(236),
                                        getString(R.string.z) to mPayload.readFloatLE(240),
                                ), getString(R.string.unit_acceleration), DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_fft_frequency1_data")
                                .post(fftFrequency1Data)
                        val fftFrequency1Str = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(232).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(236).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(240).value.format(2))
                        LiveEventBus.get<String>("fftFrequency1Str").post(
                                fftFrequency1Str
                        )
                        mSensorsList.add(mPayload.toLineChartData(232))
                        mSensorsList.add(mPayload.toLineChartData(236))
                        mSensorsList.add(mPayload.toLineChartData(240))

                        //fftFrequency2
                        val fftFrequency2Data = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(256),
                                        getString(R.string.y) to mPayload.toLineChartData(260),
                                        getString(R.string.z) to mPayload.toLineChartData(264),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(256),
                                        getString(R.string.y) to mPayload.readFloatLE(260),
                                        getString(R.string.z) to mPayload.readFloatLE(264),
                                ), getString(R.string.unit_acceleration), DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_fft_frequency2_data")
                                .post(fftFrequency2Data)
                        val fftFrequency2Str = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(256).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(260).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(264).value.format(2))
                        LiveEventBus.get<String>("fftFrequency2Str").post(
                                fftFrequency2Str
                        )
                        mSensorsList.add(mPayload.toLineChartData(256))
                        mSensorsList.add(mPayload.toLineChartData(260))
                        mSensorsList.add(mPayload.toLineChartData(264))

                        //fftFrequency3
                        val fftFrequency3Data = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(280),
                                        getString(R.string.y) to mPayload.toLineChartData(284),
                                        getString(R.string.z) to mPayload.toLineChartData(288),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(280),
                                        getString(R.string.y) to mPayload.readFloatLE(284),
                                        getString(R.string.z) to mPayload.readFloatLE(288),
                                ), getString(R.string.unit_acceleration), DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_fft_frequency3_data")
                                .post(fftFrequency3Data)
                        val fftFrequency3Str = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(280).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(284).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(288).value.format(2))
                        LiveEventBus.get<String>("fftFrequency3Str").post(
                                fftFrequency3Str
                        )
                        mSensorsList.add(mPayload.toLineChartData(280))
                        mSensorsList.add(mPayload.toLineChartData(284))
                        mSensorsList.add(mPayload.toLineChartData(288))

                        //spectrumVariance
                        val spectrumVarianceData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(172),
                                        getString(R.string.y) to mPayload.toLineChartData(176),
                                        getString(R.string.z) to mPayload.toLineChartData(180),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(172),
                                        getString(R.string.y) to mPayload.readFloatLE(176),
                                        getString(R.string.z) to mPayload.readFloatLE(180),
                                ), "", DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_spectrum_variance_data")
                                .post(spectrumVarianceData)
                        val spectrumVarianceStr = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(172).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(176).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(180).value.format(2))
                        LiveEventBus.get<String>("spectrumVarianceStr").post(
                                spectrumVarianceStr
                        )
                        mSensorsList.add(mPayload.toLineChartData(172))
                        mSensorsList.add(mPayload.toLineChartData(176))
                        mSensorsList.add(mPayload.toLineChartData(180))

                        //spectrumMean
                        val spectrumMeanData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(184),
                                        getString(R.string.y) to mPayload.toLineChartData(188),
                                        getString(R.string.z) to mPayload.toLineChartData(192),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(184),
                                        getString(R.string.y) to mPayload.readFloatLE(188),
                                        getString(R.string.z) to mPayload.readFloatLE(192),
                                ), "", DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_spectrum_mean_data")
                                .post(spectrumMeanData)
                        val spectrumMeanStr = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(184).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(188).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(192).value.format(2))
                        LiveEventBus.get<String>("spectrumMeanStr").post(
                                spectrumMeanStr
                        )
                        mSensorsList.add(mPayload.toLineChartData(184))
                        mSensorsList.add(mPayload.toLineChartData(188))
                        mSensorsList.add(mPayload.toLineChartData(192))

                        //spectrumRms
                        val spectrumRmsData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(196),
                                        getString(R.string.y) to mPayload.toLineChartData(200),
                                        getString(R.string.z) to mPayload.toLineChartData(204),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(196),
                                        getString(R.string.y) to mPayload.readFloatLE(200),
                                        getString(R.string.z) to mPayload.readFloatLE(204),
                                ), "", DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_spectrum_rms_data")
                                .post(spectrumRmsData)
                        val spectrumRmsStr = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(196).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(200).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(204).value.format(2))
                        LiveEventBus.get<String>("spectrumRmsStr").post(
                                spectrumRmsStr
                        )

                        mSensorsList.add(mPayload.toLineChartData(196))
                        mSensorsList.add(mPayload.toLineChartData(200))
                        mSensorsList.add(mPayload.toLineChartData(204))

                        val inclinationData = data.payload.toLineChartData(4)

                        LiveEventBus.get<LineChartData>("inspection_inclination_data").post(
                                inclinationData
                        )
                        mSensorsList.add(inclinationData)
                        //pitchData
                        val pitchData = mPayload.toLineChartData(8)

                        // Pitch and roll come from offsets 8 and 12 of the aligned payload.
                        LiveEventBus.get<LineChartData>("inspection_pitch_data").post(
                                pitchData
                        )
                        mSensorsList.add(pitchData)
                        //rollData
                        val rollData = mPayload.toLineChartData(12)

                        LiveEventBus.get<LineChartData>("inspection_roll_data").post(
                                rollData
                        )
                        mSensorsList.add(rollData)

                        // These float keys have no family prefix, unlike "Sq..." used by the
                        // SCL_3300 branch for the same angles. Subscribers of one set do not
                        // receive the other.
                        LiveEventBus.get<Float>("inclinationData").post(
                                inclinationData.value
                        )
                        LiveEventBus.get<Float>("pitchData").post(
                                pitchData.value
                        )
                        LiveEventBus.get<Float>("rollData").post(
                                rollData.value
                        )

                        //accVar
                        val accVarData = CombineLineChartData(
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.toLineChartData(304),
                                        getString(R.string.y) to mPayload.toLineChartData(308),
                                        getString(R.string.z) to mPayload.toLineChartData(312),
                                ),
                                mutableMapOf(
                                        getString(R.string.x) to mPayload.readFloatLE(304),
                                        getString(R.string.y) to mPayload.readFloatLE(308),
                                        getString(R.string.z) to mPayload.readFloatLE(312),
                                ), "", DateTimeTz.nowLocal()
                        )
                        LiveEventBus
                                .get<CombineLineChartData>("inspection_acc_var_data")
                                .post(accVarData)
                        // accVar is the last group, at 304 to 312, and ends at byte 316, the size
                        // passed to PayloadAlignment.
                        val accVarStr = (getString(R.string.x)
                                + ":" + mPayload.toLineChartData(304).value.format(2)
                                + " " + getString(R.string.y)
                                + ":" + mPayload.toLineChartData(308).value.format(2)
                                + " " + getString(R.string.z)
                                + ":" + mPayload.toLineChartData(312).value.format(2))
                        LiveEventBus.get<String>("accVarStr").post(
                                accVarStr
                        )
                        mSensorsList.add(mPayload.toLineChartData(304))
                        mSensorsList.add(mPayload.toLineChartData(308))
                        mSensorsList.add(mPayload.toLineChartData(312))
                    }
                    SensorType.PRESSURE_TEMPERATURE -> {
                        // 8 bytes hold two fields: pressure at offset 0 and temperature at offset
                        // 4.
                        val mByteOrderPosition: Int = 8
                        val mPayload = data.PayloadAlignment(mByteOrderPosition)
                        //pressureData
                        val pressureData = mPayload.toLineChartData()
                        LiveEventBus.get<LineChartData>("inspection_pressure_data")
                                .post(pressureData)
                        //temperature
                        val temperatureData = mPayload.toLineChartData(4)
                        LiveEventBus
                                .get<LineChartData>("inspection_temperature_data")
                                .post(temperatureData)

                        // The pressure and temperature floats go to "Spt..." keys, which are
                        // separate from the pressure key used by the length branches.
                        LiveEventBus.get<Float>("SptPressureData")
                                .post(pressureData.value)
                        LiveEventBus.get<Float>("SpttemperatureData")
                                .post(
                                        temperatureData.value
                                )
                        mSensorsList.add(pressureData)
                        mSensorsList.add(temperatureData)
                    }
                    SensorType.LENGTH_ATTITUDE_ACCELERATION -> {
                        // 60 is the size passed, but the nine fields read here sit at offsets 0 to
                        // 32, so the last one ends at byte 36. Bytes 36 to 59 are not read in this
                        // branch.
                        val mByteOrderPosition: Int = 60
                        val mPayload = data.PayloadAlignment(mByteOrderPosition)
                        val lengthData = mPayload.toLineChartData()

                        val temperatureData = mPayload.toLineChartData(4)

                        val tofData = mPayload.toLineChartData(8)

                        val defectLocationData = mPayload.toLineChartData(12)

                        val signalStrengthData = mPayload.toLineChartData(16)

                        val preloadData = mPayload.toLineChartData(20)

                        val defectLevelData = mPayload.toLineChartData(24)

                        val signalQualityData = mPayload.toLineChartData(28)

                        val pressureData = mPayload.toLineChartData(32)

                        // Signal strength and signal quality use the same chart keys as the
                        // thickness branches, "inspection_index_data" and
                        // "inspection_sample_num_data". Pressure has its own
                        // "inspection_intensity_pressure_data" key.
                        LiveEventBus
                                .get<LineChartData>("inspection_length_data")
                                .post(lengthData)
                        LiveEventBus.get<LineChartData>("inspection_temperature_data")
                                .post(temperatureData)
                        LiveEventBus.get<LineChartData>("inspection_tof_data")
                                .post(tofData)
                        LiveEventBus.get<LineChartData>("inspection_preload_data")
                                .post(preloadData)
                        LiveEventBus.get<LineChartData>("inspection_index_data")
                                .post(signalStrengthData)
                        LiveEventBus.get<LineChartData>("inspection_sample_num_data")
                                .post(signalQualityData)
                        LiveEventBus.get<LineChartData>("inspection_intensity_pressure_data")
                                .post(pressureData)
                        LiveEventBus.get<LineChartData>("inspection_defect_location_data")
                                .post(defectLocationData)
                        LiveEventBus.get<LineChartData>("inspection_defect_level_data")
                                .post(
                                        defectLevelData
                                )
                        // The Sas* float keys are shared with the multi-length branch. There they
                        // are posted only for the selected channel.
                        LiveEventBus.get<Float>("SasLengthData")
                                .post(lengthData.value)
                        LiveEventBus.get<Float>("SasTemperatureData")
                                .post(temperatureData.value)
                        LiveEventBus.get<Float>("SasTofData")
                                .post(tofData.value)
                        LiveEventBus.get<Float>("SasPreloadData")
                                .post(preloadData.value)
                        LiveEventBus.get<Float>("SasSignalStrengthData")
                                .post(
                                        signalStrengthData.value
                                )
                        LiveEventBus.get<Float>("SasSignalQualityData")
                                .post(
                                        signalQualityData.value
                                )
                        LiveEventBus.get<Float>("SasPressureData")
                                .post(pressureData.value)
                        LiveEventBus.get<Float>("SasDefectLocationData")
                                .post(
                                        defectLocationData.value
                                )
                        LiveEventBus.get<Float>("SasDefectLevelData")
                                .post(defectLevelData.value)
                        // The list order differs from both byte order and posting order: preload
                        // comes before signal strength, and defect location comes last but one.
                        mSensorsList.add(lengthData)
                        mSensorsList.add(temperatureData)
                        mSensorsList.add(tofData)
                        mSensorsList.add(preloadData)
                        mSensorsList.add(signalStrengthData)
                        mSensorsList.add(signalQualityData)
                        mSensorsList.add(pressureData)
                        mSensorsList.add(defectLocationData)
                        mSensorsList.add(defectLevelData)
                    }

                    SensorType.BOLT_ANGLE -> {
                        // 58 is the size passed for this type. The fields read here use offsets 0,
                        // 20, 24, 32 and 40 only, so the last value read ends at byte 44. The
                        // variables are declared in a different order from their offsets.
                        val mByteOrderPosition: Int = 58
                        val mPayload = data.PayloadAlignment(mByteOrderPosition)
                        //looseningAngle
                        val looseningAngleData = mPayload.toLineChartData()
                        //temperature
                        val temperatureData = mPayload.toLineChartData(40)
                        //motion
                        val motionData = mPayload.toLineChartData(20)
                        //attitude
                        val attitudeData = mPayload.toLineChartData(32)
                        //measurement index
                        val measurementIndexData = mPayload.toLineChartData(24)

                        // Each value goes to its own chart key and to an "Sa..." float key.
                        // Temperature uses the shared temperature chart key.
                        LiveEventBus.get<LineChartData>("inspection_loosening_angle_data")
                                .post(looseningAngleData)
                        LiveEventBus.get<LineChartData>("inspection_motion_data")
                                .post(motionData)
                        LiveEventBus.get<LineChartData>("inspection_attitude_data")
                                .post(attitudeData)
                        LiveEventBus.get<LineChartData>("inspection_motion_data")
                        LiveEventBus.get<LineChartData>("inspection_measurement_index_data")
                                .post(
                                        measurementIndexData
                                )
                        LiveEventBus.get<LineChartData>("inspection_temperature_data")
                                .post(
                                        temperatureData
                                )
                        LiveEventBus.get<Float>("SaLoose").post(
                                looseningAngleData.value
                        )
                        LiveEventBus.get<Float>("SaMotionData").post(
                                motionData.value
                        )
                        LiveEventBus.get<Float>("SaAttitudeData").post(
                                attitudeData.value
                        )
                        LiveEventBus.get<Float>("SaMeasurementIndexData").post(
                                measurementIndexData.value
                        )
                        LiveEventBus.get<Float>("SaTemperatureData").post(
                                temperatureData.value
                        )
                        // The list order is loosening angle, motion, attitude, measurement index,
                        // temperature, not byte order.
                        mSensorsList.add(looseningAngleData)
                        mSensorsList.add(motionData)
                        mSensorsList.add(attitudeData)
                        mSensorsList.add(measurementIndexData)
                        mSensorsList.add(temperatureData)
                    }

                    SensorType.MULTI_LENGTH -> {
                        // 40 bytes hold ten 4-byte fields. The channel id comes first at offset 0,
                        // then the same nine quantities as the single-length layout, each shifted
                        // by 4 bytes. For example, length moves from 0 to 4 and pressure from 32
                        // to 36.
                        val mByteOrderPosition: Int = 40
                        val mPayload = data.PayloadAlignment(mByteOrderPosition)
                        // The channel id field is read as a float like the others, and only its
                        // bit pattern is used below.
                        val dataId = mPayload.toLineChartData()
                        val lengthData = mPayload.toLineChartData(4)

                        val temperatureData = mPayload.toLineChartData(8)

                        val tofData = mPayload.toLineChartData(12)

                        val defectLocationData = mPayload.toLineChartData(16)

                        val signalStrengthData = mPayload.toLineChartData(20)

                        val preloadData = mPayload.toLineChartData(24)

                        val defectLevelData = mPayload.toLineChartData(28)

                        val signalQualityData = mPayload.toLineChartData(32)

                        val pressureData = mPayload.toLineChartData(36)
                        // the channel id is carried in the low byte of the raw float bits
                        val mId = dataId.value.toBits() and 0xff
                        println("---dataId: ${mId}")
                        // Same rule as the multi-thickness branch: the chart keys and, here, also
                        // the Sas* float keys receive only the selected channel. mSensorsList gets
                        // every channel. If the raw id bits are 0x00000201, mId is 1, and those
                        // values are shown only when mDataChannel is 1.
                        if (mId == mDataChannel) {
                            LiveEventBus.get<LineChartData>("inspection_length_data")
                                    .post(lengthData)
                            LiveEventBus.get<LineChartData>("inspection_temperature_data")
                                    .post(temperatureData)
                            LiveEventBus.get<LineChartData>("inspection_tof_data")
                                    .post(tofData)
                            LiveEventBus.get<LineChartData>("inspection_preload_data")
                                    .post(preloadData)
                            LiveEventBus.get<LineChartData>("inspection_index_data")
                                    .post(signalStrengthData)
                            LiveEventBus.get<LineChartData>("inspection_sample_num_data")
                                    .post(signalQualityData)
                            LiveEventBus.get<LineChartData>("inspection_intensity_pressure_data")
                                    .post(
                                            pressureData
                                    )
                            LiveEventBus.get<LineChartData>("inspection_defect_location_data")
                                    .post(
                                            defectLocationData
                                    )
                            LiveEventBus.get<LineChartData>("inspection_defect_level_data")
                                    .post(defectLevelData)
                            LiveEventBus.get<Float>("SasLengthData")
                                    .post(
                                            lengthData.value
                                    )
                            LiveEventBus.get<Float>("SasTemperatureData").post(
                                    temperatureData.value
                            )
                            LiveEventBus.get<Float>("SasTofData").post(
                                    tofData.value
                            )
                            LiveEventBus.get<Float>("SasPreloadData").post(
                                    preloadData.value
                            )
                            LiveEventBus.get<Float>("SasSignalStrengthData").post(
                                    signalStrengthData.value
                            )
                            LiveEventBus.get<Float>("SasSignalQualityData").post(
                                    signalQualityData.value
                            )
                            LiveEventBus.get<Float>("SasPressureData").post(
                                    pressureData.value
                            )
                            LiveEventBus.get<Float>("SasDefectLocationData").post(
                                    defectLocationData.value
                            )
                            LiveEventBus.get<Float>("SasDefectLevelData").post(
                                    defectLevelData.value
                            )
                        }
                        // The id is stored first for every frame, whether or not it matched
                        // mDataChannel, so each frame adds ten entries.
                        mSensorsList.add(dataId)
                        mSensorsList.add(lengthData)
                        mSensorsList.add(temperatureData)
                        mSensorsList.add(tofData)
                        mSensorsList.add(preloadData)
                        mSensorsList.add(signalStrengthData)
                        mSensorsList.add(signalQualityData)
                        mSensorsList.add(pressureData)
                        mSensorsList.add(defectLocationData)
                        mSensorsList.add(defectLevelData)
                    }

                    else -> {}
                }
                // Every frame counts toward the badge, including frames whose type matched no
                // branch and SCL_3300 frames of an unexpected length.
                mMessageNum += 1
                // The count is clamped so the badge never shows more than 99. Frames after the
                // 99th keep it at 99.
                if (mMessageNum >= 99) {
                    mMessageNum = 99
                }
                // The badge is updated only while the bottom navigation is not at position 2. At
                // that position the counter still increases, but no badge text is set.
                if (getMMessagePosition() != 2)
                    setBadge(mMessageNum.toString(), true)


            }
        }, { status, errorCode ->
            runOnUiThread {
                // Status and error code arrive together, and the status alone decides whether a
                // toast appears.
                println("--inspection ${status}")
                // takeIf lets only a positive status through, so status 0 and negative values show
                // no toast at all. A positive status is looked up in InspectionErrorCode. If no
                // entry matches, a generic message is shown with the number appended, for example
                // ":7" after the unknown-error text.
                status.takeIf { it > 0 }?.run {
                    val error =
                            InspectionErrorCode.getInspectionErrorByCode(status)
                    // InspectionErrorCode returns null for a status it does not know, which leads
                    // to the generic message with the raw number.
                    if (error != null) {
                        errorCode.toString().let {
                            // errorCode is turned into a string before the check. A null therefore
                            // becomes the text "null", which does not contain "Channel" and falls
                            // through to the plain message. When it does contain "Channel", that
                            // text is shown on its own line above the localized description.
                            if (it.contains("Channel")) {
                                //多通道
                                errorToast("$it\r\n${getString(error.descRes)}")
                            } else {
                                // This description comes from the resource id held by the matched
                                // error entry.
                                errorToast(getString(error.descRes))
                            }
                        }
                    } else errorToast(getString(R.string.error_unknown) + ":" + status)
                }
            }
        }, {
            // The message is shown on the main thread as an error toast whatever its content.
            runOnUiThread {
                println("--inspection ${it}")
                errorToast(it)
            }
        })
    }
}
