// Stands in for the maker's SDK: the version check and the values the app's own APIs send.
package com.seldedex.ma2.appversioning

import android.app.Application
import android.os.Build
import com.seldedex.ma2.appnavigation.NautilusAppUpdateType
import com.seldedex.ma2.appnavigation.NautilusOnboardingNavigation
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.config.NautilusSdkConfig
import com.seldedex.ma2.core.Ma2
import com.seldedex.ma2.core.appVersion
import java.util.Locale

object NautilusVersioning {
    @get:JvmName("nautilusConfig")
    val nautilusConfig: NautilusSdkConfig
        get() = NautilusConfig.sdkConfig

    // Callers use both the property and the getter form.
    fun getNautilusConfig(): NautilusSdkConfig = nautilusConfig

    fun getNautilusApiKey(): String = NautilusConfig.sdkConfig.apiKey

    fun getShopAccountAppId(): Int = NautilusConfig.sdkConfig.shopAccountAppId

    fun getNautilusAppInfo() = NautilusAppVersionInfo(
        appVersion = Ma2.context?.let { appVersion(it) }.orEmpty(),
        appLocale = Locale.getDefault().toLanguageTag(),
        osVersion = Build.VERSION.RELEASE.orEmpty()
    )

    /**
     * Compares the app's version with the data's required and latest versions and tells the
     * onboarding listener: REQUIRED below the required one, AVAILABLE below the latest one, else
     * NONE (also when a version is unknown); showUpdateCheckFailedDialog when the data can't be
     * read.
     */
    fun checkVersion(application: Application) {
        Ma2.call(
            work = {
                val version = Ma2.data().version
                val app = appVersion(application)
                when {
                    app.isEmpty() -> NautilusAppUpdateType.NONE
                    version.required != null && compare(app, version.required) < 0 -> NautilusAppUpdateType.REQUIRED
                    version.latest != null && compare(app, version.latest) < 0 -> NautilusAppUpdateType.AVAILABLE
                    else -> NautilusAppUpdateType.NONE
                }
            },
            success = { NautilusOnboardingNavigation.listener?.showAppUpdateDialog(it) },
            apiFailure = { NautilusOnboardingNavigation.listener?.showUpdateCheckFailedDialog(it) },
            failure = { NautilusOnboardingNavigation.listener?.showUpdateCheckFailedDialog(it.message) }
        )
    }

    /** Compares dotted version numbers part by part, e.g. 1.10.0 > 1.9.2. */
    private fun compare(a: String, b: String): Int {
        val x = a.split('.').map { it.toIntOrNull() ?: 0 }
        val y = b.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }
}

data class NautilusAppVersionInfo(val appVersion: String, val appLocale: String, val osVersion: String)
