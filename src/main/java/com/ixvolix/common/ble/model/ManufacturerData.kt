/*
 * Carries three device fields that can pass between Android components as a Parcel or through Java
 * serialization.
 */
package com.ixvolix.common.ble.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class ManufacturerData(
    val identifier:Int,
    val tag:String?,
    val deviceMode:Int): Parcelable, Serializable {

    /**
     * Reads int, string, int in the same order writeToParcel writes them, so changing one order
     * without the other mixes up fields.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString(), parcel.readInt())

    /**
     * The parcel is nullable here, so a null parcel writes nothing.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeInt(identifier)
        parcel?.writeString(tag)
        parcel?.writeInt(deviceMode)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ManufacturerData> {
        override fun createFromParcel(parcel: Parcel): ManufacturerData = ManufacturerData(parcel)

        override fun newArray(size: Int): Array<ManufacturerData?> = arrayOfNulls(size)
    }
}
