/*
 * Parses received bytes back into upgrade headers and acknowledgements, reading the same fixed
 * offsets the header writes.
 */
@file:JvmName("FirmwareUpgradeKt")

package com.ixvolix.common.ble.protocol

import com.swallowsonny.convertextlibrary.readInt16LE
import com.swallowsonny.convertextlibrary.readInt32LE
import com.swallowsonny.convertextlibrary.readInt8
import com.swallowsonny.convertextlibrary.readStringLE

fun ByteArray.toFirmwareUpgradeAck(): FirmwareUpgradeAck =
    FirmwareUpgradeAck(
        this.toFirmwareUpgradeHeader(),
        readInt32LE(FirmwareUpgradeHeader.FRAME_LENGTH),
    )

fun ByteArray.toFirmwareUpgradeHeader(): FirmwareUpgradeHeader =
    FirmwareUpgradeHeader(
        readStringLE(0, 64),
        readInt16LE(64),
        readInt16LE(66),
        readInt32LE(68),
        readInt8(72) and 0xFF,
        readInt8(73) and 0xFF,
        readInt16LE(74),
    )
