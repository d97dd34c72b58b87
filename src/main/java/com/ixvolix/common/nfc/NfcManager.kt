/*
 * Wraps the device's default NFC adapter so callers can check NFC support, turn foreground tag
 * dispatch on and off for an activity, and read text from an NDEF intent. Every adapter call goes
 * through the nullable field, so on a device without NFC they do nothing and isEnabled returns
 * false. processIntent looks only at the first record of the first NDEF message and calls success
 * only for a well-known text record.
 */
package com.ixvolix.common.nfc

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import java.nio.charset.Charset

/**
 * @className: NfcManager
 * @packageName: com.ixvolix.common.nfc
 * @description: NFC Reader manager
 */
class NfcManager(val context: Context) {

    private var mNfcAdapter: NfcAdapter? = NfcAdapter.getDefaultAdapter(context)

    fun isSupportNFC(): Boolean {
        return mNfcAdapter != null
    }

    fun isEnabled(): Boolean {
        return mNfcAdapter?.isEnabled ?: false
    }

    fun enableForegroundDispatch(activity: Activity, pendingIntent: PendingIntent) {
        // Null filters and tech lists send every discovered tag to pendingIntent while the
        // activity is in the foreground.
        mNfcAdapter?.enableForegroundDispatch(activity, pendingIntent, null, null)
    }

    fun disableForegroundDispatch(activity: Activity) {
        mNfcAdapter?.disableForegroundDispatch(activity)
    }

    fun processIntent(
        intent: Intent,
        success: (result: String) -> Unit
    ) {
        val parcelables = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)
        if (parcelables != null) {
            val inNdefMessage = parcelables.first() as NdefMessage
            val inNdefRecords = inNdefMessage.records
            inNdefRecords.firstOrNull()?.let {
                if (it.tnf == NdefRecord.TNF_WELL_KNOWN && it.type.contentEquals(NdefRecord.RTD_TEXT)) {
                    val payload = it.payload
                    // Status byte: bit 7 selects the text encoding, bits 0-5 hold the language code length
                    val textEncoding: String =
                        if (payload.first().toInt() and 0x80 == 0) "UTF-8" else "UTF-16"
                    val languageCodeLength: Int = payload.first().toInt() and 0x3F
                    val languageCode = String(
                        payload,
                        1,
                        languageCodeLength,
                        Charset.forName("US-ASCII")
                    )
                    // The text follows the status byte and language code: a status byte of 0x02
                    // gives UTF-8 and a two-byte code such as "en" at indexes 1 to 2, so the text
                    // runs from index 3 to the end.
                    val result = String(
                        payload,
                        languageCodeLength + 1,
                        payload.size - languageCodeLength - 1,
                        Charset.forName(textEncoding)
                    )
                    success(result)
                }
            }
        }
    }
}
