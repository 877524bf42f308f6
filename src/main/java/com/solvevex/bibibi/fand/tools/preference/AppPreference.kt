/*
 * Wraps one private SharedPreferences file in type-dispatched get and set operators, so callers
 * can write pref[key] = value and pref[key, default]. The runtime type of the value, or of the
 * default, selects which SharedPreferences method is used. Every write is committed on its own
 * with apply(). App.instance must exist before the first access to instance.
 */
package com.solvevex.bibibi.fand.tools.preference

import android.content.Context
import android.content.SharedPreferences
import com.solvevex.bibibi.fand.App

class AppPreference {
    /**
     * All keys share the one file named by PreferenceKey.dbName.
     */
    private val sharedPreferences: SharedPreferences = App.instance.getSharedPreferences(PreferenceKey.dbName, Context.MODE_PRIVATE)

    /**
     * Only String, Int, Long, Float and Boolean values are stored. Any other type falls through to
     * the empty else branch and is silently dropped.
     */
    operator fun set(key: String, any: Any) {
        when (any) {
            is String -> {
                sharedPreferences.edit().putString(key, any).apply()
            }
            is Int -> {
                sharedPreferences.edit().putInt(key, any).apply()
            }
            is Long -> {
                sharedPreferences.edit().putLong(key, any).apply()
            }
            is Float -> {
                sharedPreferences.edit().putFloat(key, any).apply()
            }
            is Boolean -> {
                sharedPreferences.edit().putBoolean(key, any).apply()
            }
            else -> {}
        }
    }

    /**
     * The type of the default picks the getter. For example, get("x", 0L) calls getLong and
     * get("x", 0) calls getInt. If the stored value has a different type, SharedPreferences throws
     * a ClassCastException.
     */
    operator fun get(key: String, defaultObject: Any): Any? {
        return when (defaultObject) {
            is String -> {
                sharedPreferences.getString(key, defaultObject)
            }
            is Int -> {
                sharedPreferences.getInt(key, defaultObject)
            }
            is Boolean -> {
                sharedPreferences.getBoolean(key, defaultObject)
            }
            is Float -> {
                sharedPreferences.getFloat(key, defaultObject)
            }
            is Long -> {
                sharedPreferences.getLong(key, defaultObject)
            }
            else -> {
                // Defaults of any other type are ignored. The key is read as a String with a null
                // fallback, so the result may be null.
                sharedPreferences.getString(key, null)
            }
        }
    }

    fun remove(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }

    fun clear() {
        sharedPreferences.edit().clear().apply()
    }

    fun contain(key: String): Boolean {
        return sharedPreferences.contains(key)
    }

    companion object {
        /**
         * Kotlin's lazy creates a single instance on first use, synchronized by default.
         */
        val instance: AppPreference by lazy { AppPreference() }
    }
}
