/*
 * Starts a firmware upgrade on a background thread and shows its progress in the given bar and
 * text. The bar's maximum is the packet count. fragment.upgrade receives three callbacks that each
 * switch to the UI thread: progress updates the text and bar, finish dismisses processDialog and
 * shows success, and error dismisses it and shows failure. A subscription to
 * "peripheral_disconnected", bound to the fragment's lifecycle, dismisses the dialog and cancels
 * the background task on DISCONNECTED.
 */
package com.ixvolix.toolbox.module.main.fragment

import android.widget.TextView
import com.google.android.material.progressindicator.ProgressIndicator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BasePopupView
import com.ixvolix.common.ble.model.ConnectionStatus
import com.ixvolix.common.ble.protocol.FirmwareUpgradeHeader
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.module.main.event.PeripheralConnectionChangedEvent
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class UpgradeStarter(private val packets: List<ByteArray>, private val fragment: BlankMyselfFragment,
                     private val header: FirmwareUpgradeHeader, private val processDialog: BasePopupView
) : (ProgressIndicator, TextView) -> Unit {

    override fun invoke(progressBar: ProgressIndicator, textView: TextView) {
        progressBar.max = packets.size
        val task = fragment.doAsync {
            fragment.upgrade(header, packets, { current ->
                uiThread {
                    // With 20 packets and current 5, the text reads the tips_upgrading text
                    // followed by ": 5/20".
                    textView.text = String.format("%s: %d/%d", fragment.getString(R.string.tips_upgrading), current, progressBar.max)
                    progressBar.progress = current
                }
            }, {
                uiThread {
                    processDialog.dismiss()
                    fragment.showUpgradeSuccess()
                }
            }, {
                uiThread {
                    processDialog.dismiss()
                    fragment.showUpgradeFailed()
                }
            })
        }
        // Abort the running upgrade when the peripheral drops the connection
        LiveEventBus.get("peripheral_disconnected", PeripheralConnectionChangedEvent::class.java).observe(fragment) {
            // Only the DISCONNECTED status stops the upgrade. Other connection events are ignored.
            if (it.status === ConnectionStatus.DISCONNECTED) {
                processDialog.dismiss()
                task.cancel(true)
            }
        }
    }
}
