/*
 * Reads screen size from the system display metrics and converts between dp and pixels using a
 * context's screen density.
 */
package custom.utils

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics

object ScreenUtils {

    /**
     * Resources.getSystem() supplies the default display metrics without needing any Context.
     */
    fun getScreenWidthPixel() = Resources.getSystem().displayMetrics.widthPixels

    fun getScreenHeightPixel() = Resources.getSystem().displayMetrics.heightPixels

    @get:JvmName("screenWidthPixel")
    val screenWidthPixel get() = getScreenWidthPixel()

    @get:JvmName("screenHeightPixel")
    val screenHeightPixel get() = getScreenHeightPixel()

    /**
     * 画面幅いっぱいに縦横比を保って表示したときの高さ（px）。
     */
    fun calculateHeightSeeMoreByRatio(imgWidth: Float, imgHeight: Float) =
        (getScreenWidthPixel() * imgHeight / imgWidth).toInt()

    /**
     * Multiplies by densityDpi / 160 (DENSITY_DEFAULT). For example, 16dp at 480 dpi is 16 × 3 =
     * 48px, and convertPixelToDp divides by the same factor.
     */
    fun convertDpToPixel(context: Context, dp: Float) =
        dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)

    fun convertPixelToDp(context: Context, px: Float) =
        px / (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
}
