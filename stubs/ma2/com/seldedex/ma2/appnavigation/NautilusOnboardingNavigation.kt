// Stands in for the maker's SDK: the onboarding screens' intent factories and its listener.
package com.seldedex.ma2.appnavigation

import android.app.Activity
import android.content.Intent
import java.lang.ref.WeakReference

object NautilusOnboardingNavigation {
    private var activity: WeakReference<Activity>? = null
    private val factories = mutableMapOf<String, (Activity, Map<String, String>) -> Intent>()

    /** The activity that runs the onboarding; it is the listener when it implements it. */
    internal val listener: NautilusOnboardingNavigationListener?
        get() = activity?.get() as? NautilusOnboardingNavigationListener

    fun registerActivity(activity: Activity) {
        this.activity = WeakReference(activity)
    }

    fun registerIntroduction(factory: (activity: Activity, config: Map<String, String>) -> Intent) {
        factories[INTRODUCTION] = factory
    }

    fun registerTermsOfUse(factory: (activity: Activity, config: Map<String, String>) -> Intent) {
        factories[TERMS_OF_USE] = factory
    }

    fun registerRegistration(factory: (activity: Activity, config: Map<String, String>) -> Intent) {
        factories[REGISTRATION] = factory
    }

    fun registerLogin(factory: (activity: Activity, config: Map<String, String>) -> Intent) {
        factories[LOGIN] = factory
    }

    /** The introduction's intent; null without a registered activity or factory. */
    fun navigateIntroduction(): Intent? = intent(INTRODUCTION)

    fun navigateLogin(): Intent? = intent(LOGIN)

    fun abortOnboaring() {
        listener?.abortOnboaring()
    }

    private fun intent(screen: String): Intent? {
        val activity = activity?.get() ?: return null
        return factories[screen]?.invoke(activity, emptyMap())
    }

    private const val INTRODUCTION = "introduction"
    private const val TERMS_OF_USE = "terms_of_use"
    private const val REGISTRATION = "registration"
    private const val LOGIN = "login"

    /** Implemented by the activity that runs the onboarding. */
    interface NautilusOnboardingNavigationListener {
        fun showAppUpdateDialog(type: NautilusAppUpdateType)
        fun resumeOnboarding()
        fun completeOnboarding()
        fun abortOnboaring()
        fun showUpdateCheckFailedDialog(message: String?)
    }
}

/** The version check's outcome. */
enum class NautilusAppUpdateType {
    REQUIRED,
    AVAILABLE,
    NONE
}
