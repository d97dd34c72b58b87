/*
 * Runs on the UI thread when peripheral info arrives during the connect chain. It stores the info
 * on the activity and sets its MAC. It also changes the manufacturer name when that contains a
 * fixed marker, and the mode and name for one product id. It rewrites one setting key id when the
 * firmware is newer than 1.7.0. Finally it requests the settings for the configured address
 * through SettingsLoadedCallback, which leads to ApplySettingsUi.
 */
package com.ixvolix.toolbox.module.main.activity

import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.module.main.model.PeripheralInfo

import java.util.Locale

import org.jetbrains.anko.AnkoAsyncContext

/**
 * Peripheral info applier
 * 
 * BLE MAC address shown in upper case
 */
internal class PeripheralInfoApplier(
    private val activity: ClientActivity,
    private val peripheralInfo: PeripheralInfo,
    private val asyncContext: AnkoAsyncContext<ClientActivity>
) : Function1<ClientActivity, Unit> {
    override fun invoke(it: ClientActivity) {
        // apply info
        println("info mode 4 " + activity.mPeripheralInfo)
        // Every later edit goes through mPeripheralInfo, so it changes the object the activity now
        // holds; the !! uses rely on this assignment.
        activity.mPeripheralInfo = peripheralInfo
        val mMac = activity.mPeripheralInfo!!.bleMac.toUpperCase(Locale.getDefault())
        if(activity.mPeripheralInfo!!.manufactureName.contains("HRWE")) {
            activity.mPeripheralInfo!!.manufactureName = "Example Instruments"
        }

        activity.mPeripheralInfo!!.mac = mMac
        println("--mac:" + activity.mPeripheralInfo!!.mac + ", " + mMac)

        // For productId 70300 the mode and name are overwritten; for example, a bleAdvMark of
        // "AB12" gives the name "AB12_DC110H".
        if(activity.mPeripheralInfo!!.productId == 70300) {
            activity.mPeripheralInfo!!.mode = "DC110H"
            activity.mPeripheralInfo!!.name = activity.mPeripheralInfo!!.bleAdvMark + "_DC110H"
        }

        // Numeric comparison per dot-separated part: "1.7.1" or "1.10.0" gives a positive result,
        // while "1.7.0" gives zero and keeps the old id.
        val version = compareVersions(activity.mPeripheralInfo!!.softwareVersion, "1.7.0")
        if(version > 0) {
            // Each setting whose key id is 34816 is changed in place to 33082; other keys are left
            // alone.
            for (m in activity.mSettings) {
                if(m.key.id == 34816) { //0x8800, gain select
                    println("update gain select key id")
                    m.key.id = 33082 //0x813A, gain select
                }

            }

        }

        // get settings
        activity.mViewModel.getSettings(
            Settings.Peripheral.address,
            SettingsLoadedCallback(asyncContext, activity)
        )
    }

    /**
     * Each part has leading non-digits skipped and its first run of digits read. A missing,
     * digitless or Int-overflowing part counts as 0, so "1.7" against "1.7.0" gives 0, and so does
     * "1.7.0-beta2".
     */
    private fun compareVersions(a: String, b: String): Int {
        val pa = a.split(".")
        val pb = b.split(".")
        for (i in 0 until maxOf(pa.size, pb.size)) {
            val x = pa.getOrNull(i)?.dropWhile { c -> !c.isDigit() }?.takeWhile { c -> c.isDigit() }?.toIntOrNull() ?: 0
            val y = pb.getOrNull(i)?.dropWhile { c -> !c.isDigit() }?.takeWhile { c -> c.isDigit() }?.toIntOrNull() ?: 0
            if (x != y) return x.compareTo(y)
        }
        return 0
    }
}
