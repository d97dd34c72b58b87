/*
 * Checks that a resumed activity which owns NFC foreground dispatch turns an NDEF text record into
 * a status toast and ignores a tag without one. nfcOn() must run before launch so the adapter
 * exists and is enabled when the activity resumes. tag() builds the intent the system would
 * deliver, and newIntent hands it to the running activity.
 */
package com.ixvolix.toolbox.jobs

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import com.ixvolix.toolbox.AppHost
import com.ixvolix.toolbox.Drive
import com.ixvolix.toolbox.module.main.activity.ClientActivity
import com.ixvolix.toolbox.module.main.activity.PeripheralActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An NDEF status tag read while an activity is resumed (J70). */
@RunWith(RobolectricTestRunner::class)
class NfcTagTest {
    @After
    fun end() = AppHost.end()

    /** The phone has NFC, switched on. */
    private fun nfcOn(): NfcAdapter {
        val app = RuntimeEnvironment.getApplication()
        // The feature flag is set before the adapter is requested, and both precede launch, so the
        // activity finds NFC on when it resumes.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        return NfcAdapter.getDefaultAdapter(app).also { shadowOf(it).setEnabled(true) }
    }

    /** What the system hands the foreground activity for a tag holding [record]. */
    private fun tag(record: NdefRecord) = Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
        .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, arrayOf(NdefMessage(record)))

    @Test
    fun j70StatusTagShowsTheStatusOnTheResumedActivity() {
        val adapter = nfcOn()
        AppHost.sensor().nearby()
        val controller = AppHost.launch(ClientActivity::class.java)
        // The launched activity must hold foreground dispatch, or the intent passed next is not
        // one the system would send it.
        assertSame(controller.get(), shadowOf(adapter).enabledActivity)
        // A text record of three space-separated fields, whose last word decides the toast text.
        controller.newIntent(tag(NdefRecord.createTextRecord("en", "GU100EB C0FFEE000001 Restarting")))
        AppHost.idle(100)
        assertEquals("Device restarting", Drive.toast())
    }

    @Test
    fun tagWithoutTextRecordShowsNothing() {
        val adapter = nfcOn()
        AppHost.sensor().nearby()
        // PeripheralActivity is used here, so both activities are covered for tag handling.
        val controller = AppHost.launch(PeripheralActivity::class.java)
        assertSame(controller.get(), shadowOf(adapter).enabledActivity)
        // A URI record yields no toast, even when it ends in a status word: only text records are
        // read.
        controller.newIntent(tag(NdefRecord.createUri(Uri.parse("https://example.com/Online"))))
        AppHost.idle(100)
        assertNull(Drive.toast())
    }
}
