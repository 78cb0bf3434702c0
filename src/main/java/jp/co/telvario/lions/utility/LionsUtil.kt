/*
 * Stateless helpers for screens. Each one either reads the member type from LionsDataStore,
 * formats point values, checks connectivity or sets the window brightness, and none depends on
 * another.
 */
package jp.co.telvario.lions.utility

import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils
import android.view.Window
import com.lv.imanara.core.base.util.LogUtil
import jp.co.telvario.lions.MEMBER_TYPE_FREE
import jp.co.telvario.lions.data.LionsDataStore

object LionsUtil {
    fun isFreeMember() = TextUtils.equals(
        LionsDataStore.getInstance().lionsLoginInfo.memberType,
        MEMBER_TYPE_FREE
    )

    /**
     * For example, "1234567" becomes "1,234,567" with the default locale's separator. Empty,
     * non-numeric or out-of-range Long input logs an error and returns defaultValue.
     */
    fun createPointString(point: String, defaultValue: String = ""): String {
        var result = defaultValue
        try {
            if (!TextUtils.isEmpty(point)) {
                result = String.format("%,d", point.toLong())
            }
        } catch (exception: Exception) {
            LogUtil.e("error Exception occuered")
        }
        return result
    }

    fun isEnableNetwork(context: Context): Boolean =
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetwork != null

    fun setMaxBrightScreen(window: Window){
        val layoutParams = window.attributes
        layoutParams.screenBrightness = 1.0f
        // The attributes must be assigned back to the window for the change to apply.
        window.attributes = layoutParams
    }

    fun setScreenBrightness(window: Window, brightness: Int){
        val layoutParams = window.attributes
        // A brightness of 0–255 maps to 0.0–1.0; for example, 128 gives about 0.502.
        layoutParams.screenBrightness = brightness / 255f
        window.attributes = layoutParams
    }
}
