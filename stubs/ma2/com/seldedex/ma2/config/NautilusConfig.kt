// Stands in for the maker's SDK: the SDK config that the app ships in its assets.
package com.seldedex.ma2.config

import android.content.Context
import com.google.gson.JsonObject
import com.seldedex.ma2.core.DevelopmentEnvironment
import com.seldedex.ma2.core.Ma2
import com.seldedex.ma2.view.config.NautilusUiConfig

/**
 * Reads assets/ma2_config.json: a JSON object of string values (app_tab_bar_item_N_title, _image,
 * _selected_image, _screen, environment, api_key, shop_account_app_id), "screen_fragments" (screen
 * path to fragment class) and "ui_colors" (NautilusUiConfig).
 */
object NautilusConfig {
    private var config: JsonObject? = null

    /** The colours of "ui_colors". */
    internal lateinit var uiConfig: NautilusUiConfig

    internal fun load(context: Context) {
        val json = context.assets.open("ma2_config.json").reader().use {
            Ma2.gson.fromJson(it, JsonObject::class.java)
        }
        uiConfig = Ma2.gson.fromJson(json["ui_colors"], NautilusUiConfig::class.java)
        config = json
    }

    fun isReady(): Boolean = config != null

    /** The value for key as a string, or defaultValue when the config lacks it. */
    fun getValueForKey(key: String, defaultValue: String): NautilusConfigValue {
        val value = config?.get(key)
        return NautilusConfigValue(if (value == null || value.isJsonNull) defaultValue else value.asString)
    }

    internal val sdkConfig: NautilusSdkConfig
        get() = NautilusSdkConfig(
            DevelopmentEnvironment.valueOf(getValueForKey("environment", "SANDBOX_STAGING").stringValue!!),
            getValueForKey("api_key", "").stringValue!!,
            getValueForKey("shop_account_app_id", "0").stringValue!!.toInt()
        )

    internal fun fragmentClassName(screen: String): String? =
        config?.getAsJsonObject("screen_fragments")?.get(screen)?.asString
}

class NautilusConfigValue(val stringValue: String?)

/** The platform settings of the config. */
class NautilusSdkConfig(
    val environment: DevelopmentEnvironment,
    val apiKey: String,
    val shopAccountAppId: Int
)
