/*
 * Reads and writes typed values in one private SharedPreferences file named by
 * PreferencesManager.TAG and opened through PreferencesManager.context, so PreferencesManager.init
 * must have run before any call. When a key is missing and no default is passed, getters fall back
 * to 0, an empty string or false. Setters make their edits under a shared lock and save with
 * apply(). It also keeps a copy of the system screen brightness and a flag recording whether
 * brightness was changed.
 */
package com.lv.imanara.core.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.lv.imanara.core.base.manager.PreferencesManager;

/**
 * SharedPreferencesUtilの処理のクラス
 */
public class SharedPreferencesUtil {
    /**
     * 画面の明るさ
     */
    public static String DEVICES_SCREEN = "devices_screen";
    /**
     * スクリーンの輝度が変更かどう
     */
    public static String IS_CHANGE_BRIGHT = "is_change_bright";

    /**
     * Held by every setter here, so edits from different threads in this class are made one at a
     * time.
     */
    public static final Object lock = new Object();

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defaultValue) {
        // Each call looks the file up by name; Android returns the same cached instance for the
        // same name, so every method here sees the same values.
        SharedPreferences pref = PreferencesManager.context.getSharedPreferences(PreferencesManager.TAG, Context.MODE_PRIVATE);
        return pref.getInt(key, defaultValue);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        SharedPreferences pref = PreferencesManager.context.getSharedPreferences(PreferencesManager.TAG, Context.MODE_PRIVATE);
        return pref.getString(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences pref = PreferencesManager.context.getSharedPreferences(PreferencesManager.TAG, Context.MODE_PRIVATE);
        return pref.getBoolean(key, defaultValue);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * 文字列を保持する
     *
     * @param key   キー
     * @param value 文字列
     */
    public static void setString(String key, String value) {
        synchronized (lock) {
            SharedPreferences pref = PreferencesManager.context.getSharedPreferences(PreferencesManager.TAG, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(key, value);
            // apply() updates the in-memory values at once and writes to disk in the background,
            // so a getter called right after sees the new value.
            editor.apply();
        }
    }


    /**
     * 整数値を保持する
     *
     * @param key   キー
     * @param value 整数値
     */
    public static void setInt(String key, int value) {
        synchronized (lock) {
            SharedPreferences pref = PreferencesManager.context.getSharedPreferences(PreferencesManager.TAG, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt(key, value);
            editor.apply();
        }
    }

    /**
     * ブーリアン値を保持する
     *
     * @param key   キー
     * @param value ブーリアン値
     */
    public static void setBoolean(String key, boolean value) {
        synchronized (lock) {
            SharedPreferences pref = PreferencesManager.context.getSharedPreferences(PreferencesManager.TAG, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(key, value);
            editor.apply();
        }
    }

    /**
     * 明るさを設定する
     *
     * @param context
     */
    public static void setDefaultBright(Context context) {
        try {
            // Settings.System.getInt throws SettingNotFoundException when the setting is absent or
            // not a number; the catch then leaves the stored copy unchanged.
            int bright = android.provider.Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            // Stored on the raw system scale, not the 0 to 1 window scale used by CoreUtil.
            setInt(DEVICES_SCREEN, bright);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 明るさの値を取得する
     */
    public static int getDefaultBright() {
        // Returns 0 when setDefaultBright has never saved a value.
        return getInt(DEVICES_SCREEN);
    }

    /**
     * 設定輝度 true:変更 false:未変更
     *
     * @param isChange
     */
    public static void setIsChangeBright(boolean isChange) {
        setBoolean(IS_CHANGE_BRIGHT, isChange);
    }

    /**
     * 設定明るさが変更したかどう
     */
    public static boolean getIsChangeBright() {
        // False when setIsChangeBright has never been called.
        return getBoolean(IS_CHANGE_BRIGHT);
    }
}
