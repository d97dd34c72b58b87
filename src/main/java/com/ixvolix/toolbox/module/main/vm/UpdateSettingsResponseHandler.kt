/*
 * For SETTINGS_RESPONSE messages, logs the raw bytes and then reports whether the decoded settings
 * code is 0. Other message types are ignored.
 */
package com.ixvolix.toolbox.module.main.vm

import android.util.Log
import com.ixvolix.common.ble.protocol.DevCom
import com.ixvolix.common.ble.protocol.DevComTypes
import com.ixvolix.toolbox.module.main.model.toPeripheralSettings
import java.util.Arrays

class UpdateSettingsResponseHandler(
    private val fn: (Boolean) -> Unit
) : (DevCom<ByteArray>) -> Unit {

    override fun invoke(it: DevCom<ByteArray>) {
        if (it.header.type == DevComTypes.SETTINGS_RESPONSE.code) {
            // Arrays.toString renders the payload like "[1, -2, 3]". It is logged at error level
            // under the tag "bytes".
            Arrays.toString(it.t).also {
                Log.e("bytes", it)
            }
            // A code of 0 becomes true and any other code becomes false, so fn receives both
            // outcomes.
            it.t.toPeripheralSettings().let {
                it.code == 0
            }.also(fn)
        }
    }
}
