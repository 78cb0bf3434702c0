/*
 * Supplies the shared fields sent with each game API request body. Each one is filled by default
 * from the current user, the app and device info, and the shop account, read when the body is
 * constructed.
 */
package jp.co.telvario.lions.api.game.request

import com.google.gson.annotations.SerializedName
import com.seldedex.ma2.appversioning.NautilusVersioning
import com.seldedex.ma2.identify.NautilusIdentify

/**
 * Subclasses call this constructor with no arguments, so all seven defaults apply. A missing user
 * pid or cid becomes an empty string, not null.
 */
abstract class LionsGameBaseRequestBody(
    @SerializedName("a_pid") val pid: String = NautilusIdentify.getCurrentUser()?.pId ?: "",
    @SerializedName("a_app_version") val appVersion: String = NautilusVersioning.getNautilusAppInfo().appVersion,
    @SerializedName("n_device_type") val deviceType: Int = DEVICE_TYPE_ANDROID,
    @SerializedName("a_app_locale") val appLocale: String = NautilusVersioning.getNautilusAppInfo().appLocale,
    @SerializedName("a_os_version") val osVersion: String = NautilusVersioning.getNautilusAppInfo().osVersion,
    @SerializedName("n_shop_account_app_id") val shopAccountAppId: Int = NautilusVersioning.getShopAccountAppId(),
    @SerializedName("a_cid") val cid: String = NautilusIdentify.getCurrentCId() ?: ""
) {
    companion object {
        private const val DEVICE_TYPE_ANDROID = 2
    }
}
