/*
 * Chooses the onboarding screen to open next from the app's running state. A first launch goes to
 * the introduction, and the introduction or member registration screen leads to login. Every other
 * state returns null, so no Intent is produced.
 */
package com.seldedex.ma2.navigation

import android.content.Intent
import com.seldedex.ma2.appnavigation.NautilusOnboardingNavigation
import com.seldedex.ma2.apputil.AppRunningState

@OptIn(NautilusSdkExperimentalAPI::class)
internal fun NautilusOnboardingNavigation.navigate(state: AppRunningState): Intent? =
    when (state) {
        AppRunningState.INITIAL_LAUNCH -> {
            navigateIntroduction()
        }
        AppRunningState.INTRODUCTION_SHOWING -> {
            navigateLogin()
        }
        AppRunningState.MEMBER_REGISTRATION_SHOWING -> {
            navigateLogin()
        }
        // The when has no else branch, so a new AppRunningState constant will not compile until it
        // is placed in one of the branches.
        AppRunningState.TERMS_OF_USE_SHOWING,
        AppRunningState.LOGIN_SHOWING,
        AppRunningState.VERSION_UP,
        AppRunningState.NORMAL_LAUNCH,
        AppRunningState.CUSTOM_INITIAL_ENTRY_1,
        AppRunningState.CUSTOM_INITIAL_ENTRY_2,
        AppRunningState.CUSTOM_VERSION_UP_ENTRY_1,
        AppRunningState.CUSTOM_VERSION_UP_ENTRY_2 -> {
            null
        }
    }
