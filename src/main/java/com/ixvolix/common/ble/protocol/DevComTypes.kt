/*
 * Names frame type codes, where each command has a base code that is OR-ed with flag bits 0x40 and
 * 0x80 to mark request, response or QoS variants. Combined entries read the codes of entries
 * declared above them, so any entry they combine must be declared first, because enum entries
 * initialize in declaration order.
 */
package com.ixvolix.common.ble.protocol

enum class DevComTypes(val code:Int) {

    //通信的QoS、ACK标志
    REQUEST(0x40),              // 01 00 00 00
    RESPONSE(0xc0),             // 11 00 00 00
    QOS(0x80),                  // 10 00 00 00
    /**
     * QOS_MASK (0x40 or 0xc0) and ACK (0x80 or 0xc0) both evaluate to 0xc0, the same code as
     * RESPONSE, so every ACK entry shares its code with the matching response pattern.
     */
    QOS_MASK(REQUEST.code or RESPONSE.code), // 0xc0
    ACK(QOS.code or RESPONSE.code),          // 0xc0


    //设备通知
    HEARTBEAT(0x00),    //00 00 0000

    UPLINK(0x01),

    NOTIFICATION(0x02), // 0x02  0000 0010
    /**
     * 0x02 or 0x80 gives 0x82, and the ACK variant below gives 0xc2.
     */
    NOTIFICATION_QOS(NOTIFICATION.code or QOS.code),
    NOTIFICATION_ACK(NOTIFICATION.code or ACK.code),


    //设备信息
    DEV_INFO(0x04),
    DEV_INFO_REQUEST(DEV_INFO.code or REQUEST.code),
    DEV_INFO_RESPONSE(DEV_INFO.code or RESPONSE.code),

    //设备状态
    DEV_STATUS(0x05),
    DEV_STATUS_REQUEST(DEV_STATUS.code or REQUEST.code),
    DEV_STATUS_RESPONSE(DEV_STATUS.code or RESPONSE.code),

    //设备配置
    SETTINGS(0x08),
    SETTINGS_REQUEST(SETTINGS.code or REQUEST.code),
    SETTINGS_RESPONSE(SETTINGS.code or RESPONSE.code),

    //设备重启
    RESTART(0x09),
    RESTART_REQUEST(RESTART.code or REQUEST.code),
    RESTART_RESPONSE(RESTART.code or RESPONSE.code),

    POWER_OFF(0x0a),
    POWER_OFF_REQUEST(POWER_OFF.code or REQUEST.code),

    MAINTENANCE(0x0b),
    MAINTENANCE_REQUEST(MAINTENANCE.code or REQUEST.code),

    PROVISION(0x0c),
    PROVISION_REQUEST(PROVISION.code or REQUEST.code),


    SENSOR_DATA(0x21),
    SENSOR_DATA_REQUEST(SENSOR_DATA.code or REQUEST.code),
    /**
     * 0x21 or 0x80 gives 0xa1, while ACK gives 0xe1 and the request above gives 0x61.
     */
    SENSOR_DATA_QOS(SENSOR_DATA.code or QOS.code),
    SENSOR_DATA_ACK(SENSOR_DATA.code or ACK.code),


    //设备检测
    INSPECTION( 0x22),
    INSPECTION_REQUEST(INSPECTION.code or REQUEST.code),
    INSPECTION_RESPONSE(INSPECTION.code or RESPONSE.code),

    //大型状态检测
    LARGERINSPECTION( 0x38),
    /**
     * 0x38 gives request 0x78 and response 0xf8.
     */
    LARGERINSPECTION_REQUEST(LARGERINSPECTION.code or REQUEST.code),
    LARGERINSPECTION_RESPONSE(LARGERINSPECTION.code or RESPONSE.code),



    //时间同步
    Time(0x39),
    Time_REQUEST(Time.code or REQUEST.code),
    Time_RESPONSE(Time.code or RESPONSE.code),

    HISTORY(0x41),
    /**
     * 0x41 already has bit 0x40 set, so HISTORY_REQUEST equals HISTORY at 0x41, and the same holds
     * for the 0x42 and 0x43 groups below.
     */
    HISTORY_REQUEST(HISTORY.code or REQUEST.code),
    HISTORY_RESPONSE(HISTORY.code or RESPONSE.code),


    //校准
    CALIBRATION(0x23),
    CALIBRATION_REQUEST(CALIBRATION.code or REQUEST.code),
    CALIBRATION_RESPONSE(CALIBRATION.code or RESPONSE.code),

    //连接传感器 清除数据
    SENSOR_DATA_CLEAR(0x24),
    SENSOR_DATA_CLEAR_REQUEST((SENSOR_DATA_CLEAR.code or REQUEST.code)),
    SENSOR_DATA_CLEAR_RESPONSE(SENSOR_DATA_CLEAR.code or RESPONSE.code),



    //设备扫描
    DEVICE_SCAN(0x35),
    DEVICE_SCAN_REQUEST(DEVICE_SCAN.code or REQUEST.code),
    DEVICE_SCAN_RESPONSE(DEVICE_SCAN.code or RESPONSE.code),

    //扫描设备上报
    DEVICE_LIST(0x36),
    DEVICE_LIST_REQUEST(DEVICE_LIST.code or REQUEST.code),
    DEVICE_LIST_RESPONSE(DEVICE_LIST.code or RESPONSE.code),




    //4G设备上报状态
    DEV_4GSTATUS(0x42),
    DEV_4GSTATUS_REQUEST(DEV_4GSTATUS.code or REQUEST.code),
    DEV_4GSTATUS_RESPONSE(DEV_4GSTATUS.code or RESPONSE.code),

    //Lora设备信息
    LORA(0x43),
    LORA_REQUEST(LORA.code or REQUEST.code),
    LORA_RESPONSE(LORA.code or RESPONSE.code)

}
