/*
 * Handles each firmware upgrade acknowledgement by finishing, sending the next packet, or
 * reporting the device's status code. It advances the shared header's seqId and calls back into
 * fragment.upgrade, so exactly one packet goes out per accepted ack.
 */
package com.ixvolix.toolbox.module.main.fragment

import com.ixvolix.common.ble.protocol.FirmwareUpgradeAck
import com.ixvolix.common.ble.protocol.FirmwareUpgradeHeader

class UpgradeAckHandler(private val packets: List<ByteArray>, private val finish: () -> Unit,
                        private val header: FirmwareUpgradeHeader, private val fragment: BlankMyselfFragment,
                        private val progress: (Int) -> Unit, private val error: (Int) -> Unit
) : (FirmwareUpgradeAck) -> Unit {

    override fun invoke(ack: FirmwareUpgradeAck) {
        // Status 0 means the device accepted the packet
        if (ack.status == 0) {
            // An ack for the last index ends the upgrade. For example, with 10 packets an ack for
            // seqId 9 calls finish, while one for seqId 4 increments header and sends again.
            if (ack.header.seqId == packets.size - 1) {
                finish.invoke()
            } else {
                header.seqId++
                fragment.upgrade(header, packets, progress, finish, error)
            }
        } else {
            // A non-zero status is passed to error and no further packet is sent.
            error.invoke(ack.status)
        }
    }
}
