// Stands in for the maker's SDK: raw values kept in app-private storage.
package com.seldedex.ma2.tools.cryptography

import com.seldedex.ma2.core.Ma2

object CoreCryptographyUtilImpl {
    fun getRawString(key: String): String? = Ma2.prefs.getString(RAW + key, null)

    fun putRawString(key: String, value: String) {
        Ma2.prefs.edit().putString(RAW + key, value).apply()
    }

    fun getRawBoolean(key: String, defaultValue: Boolean): Boolean =
        Ma2.prefs.getBoolean(RAW + key, defaultValue)

    fun putRawBoolean(key: String, value: Boolean) {
        Ma2.prefs.edit().putBoolean(RAW + key, value).apply()
    }

    private const val RAW = "raw_"
}
