/*
 * Temporarily raises one activity window's brightness and later restores it, and also turns hex
 * text into color ints. brightnessIncrease keeps the scaled system brightness, the raised window
 * and a Handler in static fields. backToUserSetBrightness runs from that Handler after 4.5 seconds
 * or is called directly. It cancels the timer, writes the saved level back to the window and
 * resets the fields.
 */
package com.lv.imanara.core.base.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.Color;
import android.os.Handler;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * 画面の明るさや色に関するユーティリティクラス
 */
public class CoreUtil {
    public static void brightnessIncrease(@NonNull Activity activity) {
        LogUtil.i("CoreUtil#brightnessIncrease");
        try {
            ContentResolver contentResolver = activity.getContentResolver();
            String brightness = Settings.System.getString(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
            // 現在値が取得できない場合は何もしない
            if (brightness == null || brightness.length() == 0) {
                return;
            }
            if ("0".equals(brightness)) {
                return;
            }

            // 現在値が0-1に収まるように調整
            float userBrightness = Float.parseFloat(brightness);
            // The system setting runs 0 to 255 while window brightness runs 0 to 1. For example
            // "128" gives about 0.50, which is below 0.95, so the window is raised; "255" gives
            // 1.0 and nothing changes.
            float appBrightness = userBrightness / 255;

            if (appBrightness < MaxBrightness) {
                // 画面の明るさをMaxBrightnessにする
                Window window = activity.getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.screenBrightness = MaxBrightness;
                window.setAttributes(layoutParams);

                // Saving the old level and the window lets backToUserSetBrightness undo exactly
                // this change.
                userSetBrightness = appBrightness;
                brightnessIncreaseWindow = window;
                // 4.5秒後にユーザー設定の明るさに戻す
                backBrightnessHandler = new Handler();
                // The Handler posts to the calling thread's Looper, so this must run on a thread
                // that has one, such as the UI thread.
                backBrightnessHandler.postDelayed(CoreUtil::backToUserSetBrightness, 4500);
            }
        } catch (Exception e) {
            LogUtil.e(e.toString());
            // If anything fails after the window was raised, this puts the saved level back at
            // once; if nothing was saved, it only clears the timer.
            backToUserSetBrightness();
        }
    }

    public static void backToUserSetBrightness() {
        LogUtil.i("CoreUtil#backToUserSetBrightness");
        // Clearing pending callbacks first keeps a delayed restore from running again after a
        // direct call.
        if (backBrightnessHandler != null) {
            backBrightnessHandler.removeCallbacksAndMessages(null);
            backBrightnessHandler = null;
        }
        // Invalid (-1) marks that nothing is saved, so calls after the first restore do nothing.
        if (userSetBrightness != Invalid) {
            if (brightnessIncreaseWindow != null) {
                WindowManager.LayoutParams layoutParams = brightnessIncreaseWindow.getAttributes();
                layoutParams.screenBrightness = userSetBrightness;
                brightnessIncreaseWindow.setAttributes(layoutParams);
                brightnessIncreaseWindow = null;
            }
            userSetBrightness = Invalid;
        }
    }

    /**
     * 文字列からカラーコードを作成
     *
     * @param deviceColorCode ColorCode文字列(# なしでセット)
     */
    @ColorInt
    public static int createColorCode(String deviceColorCode) {
        if (deviceColorCode == null) {
            return Color.WHITE;
        }
        // A null code gives white; otherwise "#" is prefixed, so "FF0000" becomes "#FF0000". Text
        // that Color.parseColor cannot read makes it throw IllegalArgumentException.
        return Color.parseColor(String.format("#%s", deviceColorCode));
    }

    private static final float Invalid    = -1.0f;
    /**
     * Target window brightness on the 0 to 1 scale; levels already at or above it are left
     * unchanged.
     */
    private static final float MaxBrightness = 0.95f;

    private static float userSetBrightness = Invalid;
    private static Window brightnessIncreaseWindow = null;
    private static Handler backBrightnessHandler = null;
}
