/*
 * Holds a setting's integer id, name and type; only id is reassignable.
 */
package com.ixvolix.toolbox.constant

data class SettingKey(var id: Int, val name: String, val type: Int)
