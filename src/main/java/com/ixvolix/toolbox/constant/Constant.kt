/*
 * Holds the key strings used by Settings.Peripheral, plus one shared map from Int to SettingKey.
 */
package com.ixvolix.toolbox.constant

object Constant {
	const val PERIPHERAL_MODE = "peripheral_mode"
	const val PERIPHERAL_ID = "peripheral_id"
	const val PERIPHERAL_NAME = "peripheral_name"
	const val PERIPHERAL_MODEL = "peripheral_model"
	const val PERIPHERAL_ADDRESS = "peripheral_address"
	const val PERIPHERAL_VERSION = "peripheral_version"

	/**
	 * Both the map contents and the reference itself can be changed by any caller.
	 */
	var peripheralSettings: MutableMap<Int, SettingKey> = mutableMapOf()
}
