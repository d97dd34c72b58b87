/*
 * Maps numeric setting codes to named constants: SettingId[code] turns an Int into a constant, and
 * code turns a constant back into its Int. Lookup walks values() in declaration order, returns the
 * first match and falls back to Invalid. Codes are not sorted, so declaration order only matters
 * where two constants share a code.
 */
package com.ixvolix.toolbox.module.main.model

/**
 * Constants carry only code, so inserting new ones anywhere keeps every code stable but shifts the
 * ordinal of the constants declared after them.
 */
enum class SettingId(val code: Int) {
    /**
     * Invalid is what get returns for any unmatched code; NONE, with code 0, is a separate
     * constant, so SettingId[0] yields NONE, not Invalid.
     */
    Invalid(-1),

    DeviceName(9),
    SystemMode(1),
    ModbusIsEnabled(6),
    ModbusMode(7),
    ModbusAddr(8),
    BaudRate(13),
    ModbusProtobuf(39),
    DeviceId(10),
    Qos(4098),

    NetWorkMode(8455),
    IpMode(8449),
    IpAddr(8450),
    SubnetMask(8451),
    GatewayAddr(8452),
    PrimaryDns(8453),
    IpMode2(8456),
    IpAddr2(8457),
    SubnetMask2(8458),
    GatewayAddr2(8459),
    PrimaryDns2(8460),

    MqttIsEnabled(8960),
    MqttAddr(8963),
    MqttPort(8964),
    MqttName(8965),
    MqttPwd(8966),

    NtpIsEnabled(9728),
    NtpAddr(9729),

    ProvisioningMode(4100),
    CommunicationOffset(4104),
    CommunicationPeriod(4106),
    CommunicationPeriod2(4134),
    GroupInterval(4107),
    GroupSize(4108),

    ScanMode(33117),
    InspectionFlags(32771),
    InspectionPeriod(32772),
    SpeedObject(33088),
    LengthRod(33090),
    InitialPeriod(33113),
    InitialLength(33114),
    PeriodCoef(33115),
    PeriodIsEnabled(33116),
    ElasticityModules(33124),
    SectionalArea(33125),
    ClampedLength(33126),
    Odr(33132),
    Samples(33133),

    Acc3IsAuto(33296),
    Acc3Range(33297),
    Acc3Odr(33298),
    Acc3Samples(33299),
    Acc3Range2(33301),
    Acc3Odr2(33302),
    Acc3Samples2(33303),

    Acc1Odr(33282),
    Acc1Samples(33283),
    Acc1Odr2(33286),
    Acc1Samples2(33287),

    BaseFrequency(33424),

    ObjTempK1(33093),
    ObjTempK2(33094),
    RodTempK1(33110),
    RodTempK2(33111),
    RatePeriod(33130),
    RatePeriod2(33131),

    IsDemoMode(33123),
    BoltIsDemoMode(33363),

    ObjectRadius(33456),
    ObjectLength(33457),

    VibrationKX(33488),
    VibrationKY(33489),
    VibrationKZ(33490),

    /**
     * The four alarm groups use consecutive codes five apart, ordered Operator, Level, Type,
     * Actions, Threshold; for example Alarm3Type is 33504 + 2*5 + 2 = 33516.
     */
    Alarm1Operator(33504),
    Alarm1Level(33505),
    Alarm1Type(33506),
    Alarm1Actions(33507),

    Alarm1Threshold(33508),
    Alarm2Operator(33509),
    Alarm2Level(33510),
    Alarm2Type(33511),
    Alarm2Actions(33512),
    Alarm2Threshold(33513),
    Alarm3Operator(33514),
    Alarm3Level(33515),
    Alarm3Type(33516),
    Alarm3Actions(33517),
    Alarm3Threshold(33518),
    Alarm4Operator(33519),
    Alarm4Level(33520),
    Alarm4Type(33521),
    Alarm4Actions(33522),
    Alarm4Threshold(33523),

    AlarmPeriod(33524),
    LedOnTime1(26),
    HartKey(33472),
    HartId(33474),
    SamplePeriod(32781),
    SecondaryPeriod(32808),
    LedOnTime2(27),
    LedBlinkCnt(28),
    LedLastTime(29),
    LedBlinkCnt2(31),
    LedLastTime2(32),
    LedBlinkCnt3(34),
    LedLastTime3(35),

    //MultiChannel
    ChannelEnabled(33134),
    ChannelEnabled2(33160),
    ChannelEnabled3(33186),
    ChannelEnabled4(33212),
    ChannelEnabled5(33897),
    ChannelEnabled6(33923),
    ChannelEnabled7(33949),
    ChannelEnabled8(33975),

    /**
     * Channels 2 to 8 each use a block laid out at fixed offsets from that channel's SpeedObject
     * code: ScanMode +13, InitialPeriod +16, InitialLength +17, PeriodCoef +18, ElasticityModules
     * +20, SectionalArea +21, ClampedLength +22. Blocks for channels 2 to 4 and for 5 to 8 are 26
     * apart, so ScanMode3 is 33161 + 13 = 33174. The unsuffixed channel fields above do not follow
     * this layout.
     */
    SpeedObject2(33135),
    ScanMode2(33148),
    InitialPeriod2(33151),
    InitialLength2(33152),
    PeriodCoef2(33153),
    ElasticityModules2(33155),
    SectionalArea2(33156),
    ClampedLength2(33157),

    SpeedObject3(33161),
    ScanMode3(33174),
    InitialPeriod3(33177),
    InitialLength3(33178),
    PeriodCoef3(33179),
    ElasticityModules3(33181),
    SectionalArea3(33182),
    ClampedLength3(33183),

    SpeedObject4(33187),
    ScanMode4(33200),
    InitialPeriod4(33203),
    InitialLength4(33204),
    PeriodCoef4(33205),
    ElasticityModules4(33207),
    SectionalArea4(33208),
    ClampedLength4(33209),

    SpeedObject5(33872),
    ScanMode5(33885),
    InitialPeriod5(33888),
    InitialLength5(33889),
    PeriodCoef5(33890),
    ElasticityModules5(33892),
    SectionalArea5(33893),
    ClampedLength5(33894),

    SpeedObject6(33898),
    ScanMode6(33911),
    InitialPeriod6(33914),
    InitialLength6(33915),
    PeriodCoef6(33916),
    ElasticityModules6(33918),
    SectionalArea6(33919),
    ClampedLength6(33920),

    SpeedObject7(33924),
    ScanMode7(33937),
    InitialPeriod7(33940),
    InitialLength7(33941),
    PeriodCoef7(33942),
    ElasticityModules7(33944),
    SectionalArea7(33945),
    ClampedLength7(33946),

    SpeedObject8(33950),
    ScanMode8(33963),
    InitialPeriod8(33966),
    InitialLength8(33967),
    PeriodCoef8(33968),
    ElasticityModules8(33970),
    SectionalArea8(33971),
    ClampedLength8(33972),


    RatePeriodFirst2(33976),
    RatePeriodSecond2(33977),
    RatePeriodFirst3(33978),
    RatePeriodSecond3(33979),
    RatePeriodFirst4(33980),
    RatePeriodSecond4(33981),

    LargerEnable(32792),

    VelIsDisable(33492),
    DisIsDisable(33493),
    EnvIsDisable(33494),

    GainSelect(34816),

    DenEnable(33495),
    SamplePeriod2(32788),

    DisMode(33496),

    WifiSsid(8705),
    WifiPassward(8706),

    APN(8462),
    APN_NAME(8463),
    APN_PWD(8464),

    ACC3_XY_ENABLE(33305),
    ACC3_XY_RANGE(33306),
    ACC3_XY_ODR(33307),
    ACC3_XY_SAMPLE(33308),


    ACC3_XY_ENABLE2(33317),
    ACC3_XY_RANGE2(33318),
    ACC3_XY_ODR2(33319),
    ACC3_XY_SAMPLE2(33320),

    ACC1_Z_ENABLE(33288),
    ACC1_Z_ODR(33290),
    ACC1_Z_SAMPLE(33291),

    ACC1_Z_ENABLE2(33292),
    ACC1_Z_ODR2(33294),
    ACC1_Z_SAMPLE2(33295),

    ACC3_XY_POINTS1(33331),
    ACC3_XY_POINTS2(33332),
    ACC3_XY_POINTS3(33333),

    ACC1_Z_POINTS1(33334),
    ACC1_Z_POINTS2(33335),
    ACC1_Z_POINTS3(33336),

    ACQUISITION_MODE(33304),

    //修正工作状态下的阀值设定
    ON_THRESHOID(33499),
    OFF_THRESHOID(33500),
    TRIGGER_PERIOD(33501),
    TRIGGER_DELAY(33502),
    TRIGGER_ACTION(33503),

    //LoRa
    LORA_MODE(10752),
    LORA_FLAG(10753),
    LORA_TX_FREQUENCY(10754),
    LORA_RX_FREQUENCY(10755),
    LORA_NETWORK(10756),
    LORA_REGION(10757),
    LORA_DEV_EUI(10758),
    LORA_APP_EUI(10759),
    LORA_KEY(10760),
    LORA_ADDR(10761),
    /**
     * LORA_FREQUENCY has the same code 10758 as LORA_DEV_EUI, and get returns the first match in
     * declaration order, so SettingId[10758] always yields LORA_DEV_EUI; LORA_FREQUENCY is reached
     * only by naming it directly.
     */
    LORA_FREQUENCY(10758),
    LORA_ACK(10762),

    //蟹脚模式启动关闭
    MOUNTE(33497),

    //修正工作状态下的角度阀值设定
    ANGLE_ON_THRESHOID(35104),
    ANGLE_OFF_THRESHOID(35105),
    ANGLE_TRIGGER_PERIOD(35106),
    ANGLE_TRIGGER_DURATION(35107),
    ANGLE_TRIGGER_DELAY(35108),
    ANGLE_TRIGGER_ACTION(35109),

    NONE(0);

    companion object {
        /**
         * Each call walks values(), a fresh array copy, until the first match, and any unlisted
         * code returns Invalid instead of throwing.
         */
        operator fun get(code: Int): SettingId {
            for (id in values())
                if (id.code == code)
                    return id
            return Invalid
        }
    }
}
