/*
 * Thin wrappers over android.util.Log: the one-argument d, i and e log under the fixed tag "MA2",
 * while d(tag, msg) logs under the caller's tag.
 */
package com.lv.imanara.core.base.util;

import android.util.Log;

/**
 * ログ出力のユーティリティクラス
 */
public class LogUtil {
    private static final String TAG = "MA2";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
