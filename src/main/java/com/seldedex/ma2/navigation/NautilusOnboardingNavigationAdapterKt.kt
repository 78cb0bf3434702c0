/*
 * Registers one Intent builder with NautilusOnboardingNavigation for each of the introduction,
 * terms of use, registration and login screens. Each lambda hands its activity and map unchanged
 * to the matching NautilusOnboardingNavigationAdapter object.
 */
package com.seldedex.ma2.navigation

import com.seldedex.ma2.app.MAApplication
import com.seldedex.ma2.appnavigation.NautilusOnboardingNavigation

@OptIn(NautilusSdkExperimentalAPI::class)
internal fun MAApplication.addOnboardingNavigation() {

    NautilusOnboardingNavigation.registerIntroduction { activity, config ->
        NautilusOnboardingNavigationAdapter.Introduction.createIntent.invoke(
            activity,
            config
        )
    }

    // The second argument is named term here, but it is passed on as the same settings map that
    // the other builders receive.
    NautilusOnboardingNavigation.registerTermsOfUse { activity, term ->
        NautilusOnboardingNavigationAdapter.TermsOfUse.createIntent.invoke(
            activity,
            term
        )
    }

    NautilusOnboardingNavigation.registerRegistration { activity, config ->
        NautilusOnboardingNavigationAdapter.Registration.createIntent.invoke(
            activity,
            config
        )
    }

    NautilusOnboardingNavigation.registerLogin { activity, config ->
        NautilusOnboardingNavigationAdapter.Login.createIntent.invoke(
            activity,
            config
        )
    }
}
