// Stands in for the maker's SDK: its logger, writing to the Android log.
package com.seldedex.ma2.tools.logging

import android.util.Log

object Plank {
    private const val TAG = "Plank"

    fun d(message: String) {
        Log.d(TAG, message)
    }

    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    /** Debug-build log; the same log here. */
    fun dd(message: String) {
        Log.d(TAG, message)
    }

    /** Debug-build error log. */
    fun de(message: String, throwable: Throwable? = null) {
        Log.e(TAG, message, throwable)
    }

    fun w(message: String) {
        Log.w(TAG, message)
    }
}
