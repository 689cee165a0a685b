/*
 * Typed read and write helpers over one preferences file, photo_repair. Each setter uses apply, so
 * the new value can be read at once while the disk write finishes later.
 */
package com.lorritix.photorepairs.utils

import android.content.Context
import android.content.SharedPreferences

import com.lorritix.photorepairs.App

/**
 * The app's SharedPreferences, reached through App.sInstance. Missing keys read as 0, false or "".
 */
object SpUtil {
    /**
     * A getter, so the file is looked up through App.sInstance on every call rather than kept.
     */
    private val sp: SharedPreferences
        get() = App.sInstance.getSharedPreferences("photo_repair", Context.MODE_PRIVATE)

    fun getLongValue(key: String): Long = sp.getLong(key, 0L)

    fun setLongValue(key: String, value: Long) {
        sp.edit().putLong(key, value).apply()
    }

    fun getBooleanValue(key: String): Boolean = sp.getBoolean(key, false)

    fun setBooleanValue(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }

    fun getStringValue(key: String): String = sp.getString(key, "") ?: ""

    fun setStringValue(key: String, value: String) {
        sp.edit().putString(key, value).apply()
    }
}
