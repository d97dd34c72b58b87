/*
 * Groups six peripheral string properties under Settings.Peripheral. Each one is delegated to a
 * Preference built from a key in Constant and a default value, so every read and write of these
 * fields goes through that delegate.
 */
package com.ixvolix.toolbox.config

import com.ixvolix.toolbox.constant.Constant.PERIPHERAL_ADDRESS
import com.ixvolix.toolbox.constant.Constant.PERIPHERAL_ID
import com.ixvolix.toolbox.constant.Constant.PERIPHERAL_MODE
import com.ixvolix.toolbox.constant.Constant.PERIPHERAL_MODEL
import com.ixvolix.toolbox.constant.Constant.PERIPHERAL_NAME
import com.ixvolix.toolbox.constant.Constant.PERIPHERAL_VERSION
import com.ixvolix.toolbox.utils.storage.Preference

object Settings {
	object Peripheral {
		var address: String by Preference(PERIPHERAL_ADDRESS, "")
		var model: String by Preference(PERIPHERAL_MODEL, "")
		var name: String by Preference(PERIPHERAL_NAME, "")
		var version: String by Preference(PERIPHERAL_VERSION, "")
		/**
		 * mode and id default to "0", while the four fields above default to an empty string.
		 */
		var mode: String by Preference(PERIPHERAL_MODE, "0")
		var id: String by Preference(PERIPHERAL_ID, "0")
	}
}
