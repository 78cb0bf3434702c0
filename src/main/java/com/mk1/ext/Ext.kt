package com.mk1.ext

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import kotlin.math.roundToInt

/** dp -> px, rounded. */
fun convertDpToPixel(dp: Int, ctx: Context): Int = dp.toFloat().convertDpToPixel(ctx)

fun Float.convertDpToPixel(ctx: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, ctx.resources.displayMetrics).roundToInt()

/** The screen width in dp. */
fun getWidthDp(activity: Activity): Float {
    val metrics = activity.resources.displayMetrics
    return metrics.widthPixels / metrics.density
}
