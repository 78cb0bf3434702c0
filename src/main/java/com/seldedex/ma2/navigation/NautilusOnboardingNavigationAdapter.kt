/*
 * Pairs each onboarding screen with a function that builds the Intent opening it from an Activity
 * and a string map of settings. Registration and Login ignore that map, and Login always passes
 * true to LoginActivity.createIntent.
 */
package com.seldedex.ma2.navigation

import android.app.Activity
import android.content.Intent
import custom.view.login.LoginActivity
import com.seldedex.ma2.app.UserAttributeActivity

internal sealed class NautilusOnboardingNavigationAdapter(
    val createIntent: (activity: Activity, config: Map<String, String>) -> Intent
) {
    object Introduction :
        NautilusOnboardingNavigationAdapter(createIntent = ::introductionIntent)
    object TermsOfUse :
        NautilusOnboardingNavigationAdapter(createIntent = ::termsOfUseIntent)
    object Registration :
        NautilusOnboardingNavigationAdapter(createIntent = { activity, _ -> UserAttributeActivity.createIntent(activity) })
    object Login :
        NautilusOnboardingNavigationAdapter(
            createIntent = { activity, _ ->
                LoginActivity.createIntent(
                    activity,
                    true,
                )
            }
        )
}
