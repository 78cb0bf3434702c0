// Stands in for the maker's SDK: the SDK's start-up and app-wide values.
package com.seldedex.ma2.core

import android.app.Activity
import android.app.Application
import android.content.Context
import android.location.Location
import android.os.Build
import android.os.Bundle
import com.seldedex.ma2.appnavigation.NautilusNavigation
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.tools.cryptography.CoreCryptographyUtilImpl
import java.lang.ref.WeakReference

object NautilusApp {
    val cryptographyUtil = CoreCryptographyUtilImpl

    /** The last known device location; null until one is known. */
    var latestLocation: Location? = null

    /**
     * Called once by the Application: keeps its context, reads the SDK config from the assets
     * (NautilusConfig.isReady() turns true) and follows the resumed activity for navigation.
     */
    fun prepare(application: Application) {
        Ma2.context = application
        NautilusConfig.load(application)
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                NautilusNavigation.resumedActivity = WeakReference(activity)
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}

/** Implemented by the Application: restarts the app when an activity finds the SDK unprepared. */
interface NautilusApplicationInterface {
    fun onActivityForceRestart(activity: Activity)
}

/** Whom a push target registration names. */
sealed class RegistrationTarget(val value: String) {
    class CId(cId: String) : RegistrationTarget(cId)
    class ManageCode(manageCode: String) : RegistrationTarget(manageCode)
    class PId(pId: String) : RegistrationTarget(pId)
}

/** The platform environment the config names; baasStage is the stage sent to its APIs. */
enum class DevelopmentEnvironment(val baasStage: String) {
    SANDBOX_STAGING("sandbox-stg"),
    SANDBOX_PRODUCTION("sandbox-prd"),
    PUBLIC_STAGING("stg"),
    PUBLIC_PRODUCTION("prd")
}

class NautilusAppInfo(private val context: Context) {
    val userAgent: String
        get() = "MA2/${appVersion(context)} (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
}

/** The app's version name ("" when the manifest gives none). */
internal fun appVersion(context: Context): String =
    context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

/** The three answers of every SDK request. */
interface NautilusResponseListener<T, E> {
    fun onSuccess(result: T)
    fun onApiProcessFailure(error: E)
    fun onFailure(exception: Exception)
}

/** Runs work off the main thread and answers this listener on the main thread. */
internal fun <T, E> NautilusResponseListener<T, E>.answer(error: (String) -> E, work: () -> T) =
    Ma2.call(work, ::onSuccess, { onApiProcessFailure(error(it)) }, ::onFailure)
