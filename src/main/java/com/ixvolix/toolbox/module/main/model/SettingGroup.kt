/*
 * Decides which setting rows each model family shows and which string resource titles each row.
 * TITLES maps every titled SettingId to a resource, and channelTitles adds the channel 1 to 8 bolt
 * ids expanded from name stems. The family lists group ids by device kind, and titlesOf joins a
 * choice of families into one ordered map per SettingGroup constant. Top-level properties
 * initialise in textual order, so TITLES must stay above any property that calls titlesOf. A stem
 * or alarm name with no SettingId constant makes valueOf throw during that initialisation.
 */
package com.ixvolix.toolbox.module.main.model

import com.ixvolix.toolbox.R

/**
 * The settings a family of models shows, each with the string resource of its row title. A
 * setting the device reports but its group does not list gets no row.
 */
enum class SettingGroup(val ids: Map<SettingId, Int>) {
    /**
     * With an empty map, a model in None gets no setting rows at all.
     */
    None(emptyMap()),
    /**
     * GATEWAY alone has NetWorkMode, IpMode and ModbusMode, and it lacks SENSOR's sampling, LED,
     * Modbus link, LoRa, HART and alarm ids.
     */
    GU(titlesOf(GATEWAY)),
    /**
     * titlesOf walks families left to right, so SENSOR's 56 rows come first and BOLT's 12 follow,
     * 68 in all.
     */
    SAS(titlesOf(SENSOR, BOLT)),
    /**
     * SENSOR's rows are followed by the two angle trigger rows, 58 in all.
     */
    SA(titlesOf(SENSOR, ANGLE)),
    /**
     * SVT1 to SVT5S pass the same families in the same order, so their maps are equal: 56 + 46 =
     * 102 rows each.
     */
    SVT1(titlesOf(SENSOR, VIBRATION)),
    SVT2(titlesOf(SENSOR, VIBRATION)),
    SVT5(titlesOf(SENSOR, VIBRATION)),
    SVT2S(titlesOf(SENSOR, VIBRATION)),
    SVT5S(titlesOf(SENSOR, VIBRATION)),
    /**
     * SpeedObject comes from BOLT and again from CHANNELS. Putting an existing key again keeps its
     * first position in a LinkedHashMap, so it stays among BOLT's rows. CHANNELS' 78 ids overlap
     * BOLT in 8, giving 56 + 12 + 70 = 138 rows, with ChannelEnabled first of the 70 because BOLT
     * lacks it.
     */
    DC(titlesOf(SENSOR, BOLT, CHANNELS)),
    /**
     * DC1, DC2, SIT, SPT1 and SPT2 show only the common sensor rows.
     */
    DC1(titlesOf(SENSOR)),
    DC2(titlesOf(SENSOR)),
    SIT(titlesOf(SENSOR)),
    /**
     * OBJECT's two ids also appear in VIBRATION; ST takes just those two, after SENSOR.
     */
    ST(titlesOf(SENSOR, OBJECT)),
    SPT1(titlesOf(SENSOR)),
    SPT2(titlesOf(SENSOR)),
    /**
     * Acc3Odr and Acc3Samples are in no family list. SQ is the only group given them, after its
     * angle rows, 60 rows in all.
     */
    SQ(titlesOf(SENSOR, ANGLE, listOf(SettingId.Acc3Odr, SettingId.Acc3Samples))),
    /**
     * DS passes the same families as DC, so DS and DC get equal maps.
     */
    DS(titlesOf(SENSOR, BOLT, CHANNELS))
}

/**
 * Row title of each setting. Settings of one kind on several channels share a title; the screens
 * tell them apart by channel.
 */
private val TITLES: Map<SettingId, Int> = mapOf(
    SettingId.SystemMode to R.string.setting_system_mode,
    SettingId.ProvisioningMode to R.string.setting_system_mode_2,
    SettingId.NetWorkMode to R.string.setting_net_wan,
    SettingId.IpMode to R.string.setting_ip_mode,
    SettingId.ModbusMode to R.string.setting_modbus_mode,
    SettingId.MqttIsEnabled to R.string.sensor_group_config4,
    SettingId.CommunicationPeriod to R.string.setting_communication_period,
    SettingId.CommunicationPeriod2 to R.string.setting_system_second_period,
    SettingId.CommunicationOffset to R.string.setting_communication_offset,
    SettingId.InspectionPeriod to R.string.setting_inspection_period,
    SettingId.GroupInterval to R.string.setting_group_interval,
    SettingId.GroupSize to R.string.setting_group_size,
    SettingId.SamplePeriod to R.string.setting_schedule_sample_period,
    SettingId.SamplePeriod2 to R.string.setting_period2_vibration,
    SettingId.SecondaryPeriod to R.string.setting_schedule_alarm_period,
    SettingId.AlarmPeriod to R.string.setting_alarm_period,
    SettingId.LedOnTime1 to R.string.setting_led_first_on,
    SettingId.LedOnTime2 to R.string.setting_led_first_off,
    SettingId.LedBlinkCnt to R.string.setting_led_second_on,
    SettingId.LedBlinkCnt2 to R.string.setting_led_second_on2,
    SettingId.LedBlinkCnt3 to R.string.setting_led_second_on3,
    SettingId.LedLastTime to R.string.setting_led_second_off,
    SettingId.LedLastTime2 to R.string.setting_led_second_off2,
    SettingId.LedLastTime3 to R.string.setting_led_second_off3,
    SettingId.Alarm1Type to R.string.setting_alarm_type,
    SettingId.Alarm2Type to R.string.setting_alarm_type,
    SettingId.Alarm3Type to R.string.setting_alarm_type,
    SettingId.Alarm4Type to R.string.setting_alarm_type,
    SettingId.Alarm1Operator to R.string.setting_alarm_operator,
    SettingId.Alarm2Operator to R.string.setting_alarm_operator,
    SettingId.Alarm3Operator to R.string.setting_alarm_operator,
    SettingId.Alarm4Operator to R.string.setting_alarm_operator,
    SettingId.Alarm1Threshold to R.string.setting_alarm_threshold,
    SettingId.Alarm2Threshold to R.string.setting_alarm_threshold,
    SettingId.Alarm3Threshold to R.string.setting_alarm_threshold,
    SettingId.Alarm4Threshold to R.string.setting_alarm_threshold,
    SettingId.Alarm1Level to R.string.setting_alarm_level,
    SettingId.Alarm2Level to R.string.setting_alarm_level,
    SettingId.Alarm3Level to R.string.setting_alarm_level,
    SettingId.Alarm4Level to R.string.setting_alarm_level,
    SettingId.Alarm1Actions to R.string.setting_alarm_actions,
    SettingId.Alarm2Actions to R.string.setting_alarm_actions,
    SettingId.Alarm3Actions to R.string.setting_alarm_actions,
    SettingId.Alarm4Actions to R.string.setting_alarm_actions,
    // Modbus (sensor_group_config6)
    SettingId.ModbusProtobuf to R.string.setting_modbus_protobuf,
    SettingId.ModbusAddr to R.string.setting_badurate_id,
    SettingId.BaudRate to R.string.setting_badurate_samples,
    // LoRa (sensor_group_config7); ACK, QoS and the network flag are bits of LORA_FLAG's group
    SettingId.LORA_NETWORK to R.string.setting_lora_network,
    SettingId.LORA_DEV_EUI to R.string.setting_lora_eui,
    SettingId.LORA_ADDR to R.string.setting_lora_addr,
    SettingId.LORA_KEY to R.string.setting_lora_key,
    SettingId.LORA_TX_FREQUENCY to R.string.setting_lora_tx_frq,
    SettingId.LORA_RX_FREQUENCY to R.string.setting_lora_rx_frq,
    SettingId.LORA_APP_EUI to R.string.setting_lora_app_eui,
    SettingId.LORA_ACK to R.string.setting_lora_app_ack,
    SettingId.Qos to R.string.setting_lora_app_qos,
    SettingId.LORA_FLAG to R.string.setting_lora_app_net,
    // HART (sensor_group_config8)
    SettingId.HartKey to R.string.setting_hart_key,
    SettingId.HartId to R.string.setting_hart_id,
    SettingId.DeviceId to R.string.peripheral_audio_id,
    // Vibration: mount and frequency (sensor_group_config0)
    SettingId.MOUNTE to R.string.setting_mounte_type,
    SettingId.BaseFrequency to R.string.setting_base_frequency,
    SettingId.DisMode to R.string.setting_dis_vibration,
    SettingId.DenEnable to R.string.setting_den_vibration,
    // Vibration: accelerometers (sensor_group_config1)
    SettingId.Acc3Range to R.string.setting_acc3_range,
    SettingId.Acc3Range2 to R.string.setting_acc3_range2,
    SettingId.Acc3Odr2 to R.string.setting_acc3_odr2,
    SettingId.Acc3Samples2 to R.string.setting_acc3_xz_samples,
    SettingId.Acc1Odr to R.string.setting_acc1_odr,
    SettingId.Acc1Samples to R.string.setting_acc1_samples,
    SettingId.Acc1Odr2 to R.string.setting_acc1_odr_3,
    SettingId.Acc1Samples2 to R.string.setting_acc1_samples_3,
    SettingId.Acc3Odr to R.string.setting_sq_acc3_odr_2,
    SettingId.Acc3Samples to R.string.setting_sq_acc3_samples_2,
    SettingId.VibrationKX to R.string.setting_vibration_k_x,
    SettingId.VibrationKY to R.string.setting_vibration_k_y,
    SettingId.VibrationKZ to R.string.setting_vibration_k_z,
    SettingId.ObjectRadius to R.string.setting_object_radius,
    SettingId.ObjectLength to R.string.setting_object_length,
    SettingId.GainSelect to R.string.setting_gain_select,
    // Vibration: continuous acquisition banks (sensor_group_config2)
    SettingId.LargerEnable to R.string.setting_larger_vibration,
    SettingId.ACC3_XY_RANGE to R.string.setting_acc3_xz_range_2,
    SettingId.ACC3_XY_ODR to R.string.setting_acc3_xz_odr_2,
    SettingId.ACC3_XY_SAMPLE to R.string.setting_acc3_xz_samples_2,
    SettingId.ACC3_XY_POINTS1 to R.string.setting_acc3_xz_samples_point1,
    SettingId.ACC1_Z_ODR to R.string.setting_acc1_odr_2,
    SettingId.ACC1_Z_SAMPLE to R.string.setting_acc1_samples_2,
    SettingId.ACC1_Z_POINTS1 to R.string.setting_acc1_samples_point1,
    SettingId.ACC3_XY_ENABLE2 to R.string.setting_acc3_enable_2,
    SettingId.ACC3_XY_RANGE2 to R.string.setting_acc3_xz_range_2_2,
    SettingId.ACC3_XY_ODR2 to R.string.setting_acc3_xz_odr_2_2,
    SettingId.ACC3_XY_SAMPLE2 to R.string.setting_acc3_xz_samples_2_2,
    SettingId.ACC3_XY_POINTS2 to R.string.setting_acc3_xz_samples_point2,
    SettingId.ACC1_Z_ODR2 to R.string.setting_acc1_odr_2_2,
    SettingId.ACC1_Z_SAMPLE2 to R.string.setting_acc1_samples_2_2,
    SettingId.ACC1_Z_POINTS2 to R.string.setting_acc1_samples_point2,
    SettingId.ACC3_XY_POINTS3 to R.string.setting_acc3_xz_samples_point3,
    SettingId.ACC1_Z_POINTS3 to R.string.setting_acc1_samples_point3,
    // Vibration: trigger and periods (sensor_group_config5)
    SettingId.ACQUISITION_MODE to R.string.setting_on_acquisition_mode,
    SettingId.VelIsDisable to R.string.setting_vel_vibration,
    SettingId.DisIsDisable to R.string.setting_dsi_vibration,
    SettingId.EnvIsDisable to R.string.setting_env_vibration,
    SettingId.ON_THRESHOID to R.string.setting_on_threshold,
    SettingId.OFF_THRESHOID to R.string.setting_off_threshold,
    SettingId.TRIGGER_PERIOD to R.string.setting_trigger_period,
    SettingId.TRIGGER_DELAY to R.string.setting_trigger_delay,
    SettingId.TRIGGER_ACTION to R.string.setting_trigger_action,
    SettingId.ANGLE_TRIGGER_PERIOD to R.string.setting_trigger_period1,
    SettingId.ANGLE_TRIGGER_DURATION to R.string.setting_trigger_duration,
    // Bolt preload, one block per channel
    SettingId.LengthRod to R.string.setting_length_rod,
    SettingId.RatePeriod to R.string.setting_rate_period,
    SettingId.RatePeriodFirst2 to R.string.setting_rate_period,
    SettingId.RatePeriodFirst3 to R.string.setting_rate_period,
    SettingId.RatePeriodFirst4 to R.string.setting_rate_period,
    SettingId.RatePeriod2 to R.string.setting_rate_period2,
    SettingId.RatePeriodSecond2 to R.string.setting_rate_period2,
    SettingId.RatePeriodSecond3 to R.string.setting_rate_period2,
    SettingId.RatePeriodSecond4 to R.string.setting_rate_period2
) + channelTitles()

/**
 * The bolt settings repeated on channels 1 to 8 share one title per kind.
 */
private fun channelTitles(): Map<SettingId, Int> = mapOf(
    R.string.setting_speed_object to "SpeedObject",
    R.string.setting_scan_mode to "ScanMode",
    R.string.setting_initial_preload to "InitialPeriod",
    R.string.setting_initial_length to "InitialLength",
    R.string.setting_preload_coef to "PeriodCoef",
    R.string.setting_elasticity_modules to "ElasticityModules",
    R.string.setting_sectional_area to "SectionalArea",
    R.string.setting_clamped_length to "ClampedLength",
    R.string.setting_schedule_channel_enabled to "ChannelEnabled"
).flatMap { (title, name) -> channelIds(name).map { it to title } }.toMap()

/**
 * SpeedObject, SpeedObject2 … SpeedObject8: the ids of one kind on channels 1 to 8.
 */
private fun channelIds(name: String): List<SettingId> =
    (1..8).map { SettingId.valueOf(if (it == 1) name else "$name$it") }

/**
 * List order becomes row order for GU, since titlesOf keeps it.
 */
private val GATEWAY = listOf(
    SettingId.SystemMode, SettingId.ProvisioningMode, SettingId.NetWorkMode, SettingId.IpMode,
    SettingId.ModbusMode, SettingId.ModbusAddr, SettingId.MqttIsEnabled,
    SettingId.CommunicationPeriod, SettingId.CommunicationPeriod2, SettingId.CommunicationOffset,
    SettingId.GroupInterval, SettingId.GroupSize
)

/**
 * The alarm ids are built by name; for example, n = 2 with Threshold gives Alarm2Threshold. That
 * adds 4 × 5 = 20 ids after the 36 listed, 56 in all, grouped by alarm number.
 */
private val SENSOR = listOf(
    SettingId.SystemMode, SettingId.ProvisioningMode, SettingId.CommunicationPeriod,
    SettingId.CommunicationPeriod2, SettingId.CommunicationOffset, SettingId.InspectionPeriod,
    SettingId.GroupInterval, SettingId.GroupSize, SettingId.SamplePeriod,
    SettingId.SecondaryPeriod, SettingId.AlarmPeriod, SettingId.MqttIsEnabled,
    SettingId.LedOnTime1, SettingId.LedOnTime2, SettingId.LedBlinkCnt, SettingId.LedBlinkCnt2,
    SettingId.LedBlinkCnt3, SettingId.LedLastTime, SettingId.LedLastTime2, SettingId.LedLastTime3,
    SettingId.ModbusProtobuf, SettingId.ModbusAddr, SettingId.BaudRate,
    SettingId.LORA_NETWORK, SettingId.LORA_DEV_EUI, SettingId.LORA_ADDR, SettingId.LORA_KEY,
    SettingId.LORA_TX_FREQUENCY, SettingId.LORA_RX_FREQUENCY, SettingId.LORA_APP_EUI,
    SettingId.LORA_ACK, SettingId.Qos, SettingId.LORA_FLAG,
    SettingId.HartKey, SettingId.HartId, SettingId.DeviceId
) + (1..4).flatMap { n ->
    listOf("Type", "Operator", "Threshold", "Level", "Actions").map { SettingId.valueOf("Alarm$n$it") }
}

/**
 * GainSelect is also in BOLT, and ObjectRadius and ObjectLength are also in OBJECT. No group pairs
 * VIBRATION with either, so no row is listed twice. SamplePeriod2 comes last, after the trigger
 * rows.
 */
private val VIBRATION = listOf(
    SettingId.MOUNTE, SettingId.BaseFrequency, SettingId.DisMode, SettingId.DenEnable,
    SettingId.Acc3Range, SettingId.Acc3Range2, SettingId.Acc3Odr2, SettingId.Acc3Samples2,
    SettingId.Acc1Odr, SettingId.Acc1Samples, SettingId.Acc1Odr2, SettingId.Acc1Samples2,
    SettingId.VibrationKX, SettingId.VibrationKY, SettingId.VibrationKZ,
    SettingId.ObjectRadius, SettingId.ObjectLength, SettingId.GainSelect,
    SettingId.LargerEnable, SettingId.ACC3_XY_RANGE, SettingId.ACC3_XY_ODR,
    SettingId.ACC3_XY_SAMPLE, SettingId.ACC3_XY_POINTS1, SettingId.ACC1_Z_ODR,
    SettingId.ACC1_Z_SAMPLE, SettingId.ACC1_Z_POINTS1, SettingId.ACC3_XY_ENABLE2,
    SettingId.ACC3_XY_RANGE2, SettingId.ACC3_XY_ODR2, SettingId.ACC3_XY_SAMPLE2,
    SettingId.ACC3_XY_POINTS2, SettingId.ACC1_Z_ODR2, SettingId.ACC1_Z_SAMPLE2,
    SettingId.ACC1_Z_POINTS2, SettingId.ACC3_XY_POINTS3, SettingId.ACC1_Z_POINTS3,
    SettingId.ACQUISITION_MODE, SettingId.VelIsDisable, SettingId.DisIsDisable,
    SettingId.EnvIsDisable, SettingId.ON_THRESHOID, SettingId.OFF_THRESHOID,
    SettingId.TRIGGER_PERIOD, SettingId.TRIGGER_DELAY, SettingId.TRIGGER_ACTION,
    SettingId.SamplePeriod2
)

/**
 * Angle trigger rows, which SA and SQ add after SENSOR.
 */
private val ANGLE = listOf(SettingId.ANGLE_TRIGGER_PERIOD, SettingId.ANGLE_TRIGGER_DURATION)

private val OBJECT = listOf(SettingId.ObjectRadius, SettingId.ObjectLength)

/**
 * SpeedObject through ClampedLength are the channel-1 ids, the same constants channelIds gives
 * first, because it adds no suffix for channel 1. RatePeriod and RatePeriod2 form the first
 * rate-period block; the other three blocks are in CHANNELS.
 */
private val BOLT = listOf(
    SettingId.SpeedObject, SettingId.ScanMode, SettingId.InitialPeriod, SettingId.InitialLength,
    SettingId.PeriodCoef, SettingId.ElasticityModules, SettingId.SectionalArea,
    SettingId.ClampedLength, SettingId.LengthRod, SettingId.GainSelect,
    SettingId.RatePeriod, SettingId.RatePeriod2
)

/**
 * Ordered by kind, then by channel: 9 stems × 8 = 72 ids, all eight ChannelEnabled ids first, then
 * six rate-period ids for blocks 2 to 4, 78 in all. The 72 take their titles from channelTitles,
 * which expands the same stems; the six take theirs from TITLES. On a key shared by both maps, +
 * keeps the right-hand title, but none of these 72 ids appears on the left.
 */
private val CHANNELS = listOf(
    "ChannelEnabled", "SpeedObject", "ScanMode", "InitialPeriod", "InitialLength", "PeriodCoef",
    "ElasticityModules", "SectionalArea", "ClampedLength"
).flatMap { channelIds(it) } + listOf(
    SettingId.RatePeriodFirst2, SettingId.RatePeriodSecond2, SettingId.RatePeriodFirst3,
    SettingId.RatePeriodSecond3, SettingId.RatePeriodFirst4, SettingId.RatePeriodSecond4
)

/**
 * The titled settings of the given families, in the order listed.
 */
private fun titlesOf(vararg families: List<SettingId>): Map<SettingId, Int> {
    // A LinkedHashMap makes rows come out in family order; an id met twice keeps its first place
    // and gets the same title again.
    val titles = linkedMapOf<SettingId, Int>()
    // TITLES[id] is null for an untitled id, and ?.let then skips it rather than adding a row
    // without a title.
    families.forEach { family ->
        family.forEach { id -> TITLES[id]?.let { titles[id] = it } }
    }
    // The result is empty when none of the given families' ids has a title.
    return titles
}
