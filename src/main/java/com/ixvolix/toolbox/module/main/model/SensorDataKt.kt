/*
 * Three parsers turn one received packet into a DevCom that keeps the packet header and wraps a
 * SensorData built from its body. Each calls toDevCom first, then reads fields from the body `t`
 * at offsets relative to `start`. The three differ only in field layout and in how datagramId is
 * set. Each takes the payload length from header.len minus 4. The numeric sensor type is mapped to
 * a SensorType through its id; an id with no match gives a null type.
 */
package com.ixvolix.toolbox.module.main.model

import com.swallowsonny.convertextlibrary.readByteArrayBE
import com.swallowsonny.convertextlibrary.readInt32LE
import com.swallowsonny.convertextlibrary.readTimeLE
import com.ixvolix.common.ble.protocol.DevCom
import com.ixvolix.common.ble.protocol.toDevCom

/**
 * The layout is a 4-byte datagram id, then the time at start+4, then the type at start+12, then
 * the payload from start+16.
 */
fun ByteArray.toSensorData(start: Int = 0): DevCom<SensorData> {
    val map = SensorType.values().map { it.id to it }.toMap()
    val data = toDevCom().let { devComSource ->
        SensorData(
            datagramId = devComSource.t.readInt32LE(start),
            timestamp = devComSource.t.readTimeLE(start + 4),
            type = map[devComSource.t.readInt32LE(start + 12)],
            payload = devComSource.t.readByteArrayBE(start + 16, devComSource.header.len - 4)
        ).let { payload ->
            DevCom(
                devComSource.header,
                payload
            )
        }
    }

    return data
}

/**
 * There is no id field, so datagramId is fixed at 0; the type sits 8 bytes after the time.
 */
fun ByteArray.toSensorDataNoQos(start: Int = 0): DevCom<SensorData> {
    val map = SensorType.values().map { it.id to it }.toMap()
    val data = toDevCom().let { devComSource ->
        SensorData(
            datagramId = 0,
            timestamp = devComSource.t.readTimeLE(start),
            type = map[devComSource.t.readInt32LE(start + 8)],
            payload = devComSource.t.readByteArrayBE(start + 12, devComSource.header.len - 4)
        ).let { payload ->
            DevCom(
                devComSource.header,
                payload
            )
        }
    }

    return data
}

/**
 * datagramId is fixed at 1, and the type sits only 4 bytes after the time.
 */
fun ByteArray.toSensorDataHistory(start: Int = 0): DevCom<SensorData> {
    val map = SensorType.values().map { it.id to it }.toMap()
    val data = toDevCom().let { devComSource ->
        SensorData(
            datagramId = 1,
            timestamp = devComSource.t.readTimeLE(start),
            type = map[devComSource.t.readInt32LE(start + 4)],
            payload = devComSource.t.readByteArrayBE(start + 8, devComSource.header.len - 4)
        ).let { payload ->
            DevCom(
                devComSource.header,
                payload
            )
        }
    }

    return data
}
