/*
 * Decodes one frame and, only when its segment is 0, parses that frame's payload as a firmware
 * upgrade ack for fn. Frames with a nonzero segment are discarded, not buffered.
 */
package com.ixvolix.toolbox.module.main.vm

import com.ixvolix.common.ble.protocol.FirmwareUpgradeAck
import com.ixvolix.common.ble.protocol.toFirmwareUpgradeAck
import com.ixvolix.common.ext.toWsnFrame

class UpgradeFrameHandler(
    private val fn: (FirmwareUpgradeAck) -> Unit
) : (ByteArray) -> Unit {

    override fun invoke(data: ByteArray) {
        data.toWsnFrame()
            .apply {
                if (header.segment == 0) {
                    this.payload.toFirmwareUpgradeAck().also(fn)
                }
            }
    }
}
