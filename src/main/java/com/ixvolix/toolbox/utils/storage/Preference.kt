/*
 * Backs a delegated property with one SharedPreferences file that every Preference instance
 * shares, opened lazily on first access.
 */
package com.ixvolix.toolbox.utils.storage

import android.content.Context
import android.content.SharedPreferences
import com.ixvolix.toolbox.AppContext
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A String property kept in the app's SharedPreferences under key; default until first set.
 */
class Preference<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {

    companion object {
        private const val FILE_NAME = "toolbox_settings"

        private val preferences: SharedPreferences by lazy {
            AppContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return preferences.getString(key, default as String) as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // apply() updates the in-memory values at once, so a following getValue sees the new
        // value; the file is written in the background.
        preferences.edit().putString(key, value as String).apply()
    }
}
