/*
 * Describes a peripheral with mutable name, signal strength, connection flag and manufacturer
 * data, and a timestamp that defaults to local time at construction. Equality and hashing use only
 * name and address, so two instances with different rssi, data or timestamp still count as equal.
 */
package com.ixvolix.common.ble.model

import com.soywiz.klock.DateTimeTz

import java.io.Serializable

class Peripheral(
    var name: String,
    val address: String,
    var manufacturerData: ManufacturerData?,
    var rssi: Int = 0,
    var isConnected: Boolean,
    var timestamp: DateTimeTz = DateTimeTz.nowLocal()
):Serializable{

    enum class Status(val Id: Int){
        Online(0),
        Offline(1),
        Restarting(2)
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(javaClass != other?.javaClass) return false
        other as Peripheral

        //判断名称和地址
        if(name != other.name) return false
        if(address != other.address) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same two fields equals compares, keeping equal objects on equal hash codes.
        var result = name.hashCode()
        result = 31 * result + address.hashCode()
        return result
    }


    enum class Mode(val code:Int){
        PROVISIONING(0),
        WORKING(1),
        MAINTENANCE(2)
    }

    //是否处于维护模式
    val isMaintenance:Boolean
        get() = this.manufacturerData?.deviceMode == Mode.MAINTENANCE.code



}
