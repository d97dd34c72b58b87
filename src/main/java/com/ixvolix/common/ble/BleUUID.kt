/*
 * Holds the fixed UUIDs of the custom BLE service and of its write and read characteristics.
 */
package com.ixvolix.common.ble

import java.util.UUID

object BleUUID {
    val SERVICE: UUID = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E") //自定义服务UUID

    val WRITE: UUID = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E") //自定义写入特征UUID
    
    val READ: UUID = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E") //自定义读取特征UUID
}
