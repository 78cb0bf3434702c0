/*
 * Converts dp to whole pixels by rounding ScreenUtils' float result, and gives the screen width in
 * dp as pixel width divided by density.
 */
package com.mk1.ext

import android.app.Activity
import android.content.Context
import custom.utils.ScreenUtils
import kotlin.math.roundToInt

/**
 * dp を px に変換する（四捨五入）。
 */
fun convertDpToPixel(dp: Int, context: Context): Int =
    dp.toFloat().convertDpToPixel(context)

/**
 * roundToInt rounds halves upward, so a result of 2.5 px becomes 3.
 */
fun Float.convertDpToPixel(context: Context): Int =
    ScreenUtils.convertDpToPixel(context, this).roundToInt()

/**
 * 画面幅（dp）。
 */
fun getWidthDp(activity: Activity): Float =
    activity.resources.displayMetrics.let { it.widthPixels / it.density }
