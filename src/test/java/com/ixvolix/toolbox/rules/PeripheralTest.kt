/*
 * Round-trips a Peripheral through Java serialization in memory, then checks the copy's
 * manufacturer data and its maintenance flag.
 */
package com.ixvolix.toolbox.rules

import com.ixvolix.common.ble.model.ManufacturerData
import com.ixvolix.common.ble.model.Peripheral
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import org.junit.Assert.assertEquals
import org.junit.Test

/** A scanned Peripheral is Serializable, manufacturer data included. */
class PeripheralTest {
    @Test
    fun aPeripheralWithManufacturerDataSurvivesSerialization() {
        val peripheral = Peripheral("SVT210-1", "C0:FF:EE:00:00:01", ManufacturerData(1, "0102", 2), -50, false)
        // A field that is not Serializable would make writeObject throw NotSerializableException
        // here, which fails the test.
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).writeObject(peripheral) }.toByteArray()
        val back = ObjectInputStream(ByteArrayInputStream(bytes)).readObject() as Peripheral
        assertEquals(peripheral.manufacturerData, back.manufacturerData)
        assertEquals(true, back.isMaintenance)
    }
}
