package com.seldedex.ma2.navigation

import android.app.Activity
import android.content.Intent
import com.seldedex.ma2.app.TermsOfUseActivity
import com.seldedex.ma2.introduction.view.IntroductionActivity

/** オンボーディングのイントロダクション画面 */
internal fun introductionIntent(activity: Activity, config: Map<String, String>): Intent =
    IntroductionActivity.createIntent(activity)

/** オンボーディングの利用規約画面 */
internal fun termsOfUseIntent(activity: Activity, config: Map<String, String>): Intent =
    TermsOfUseActivity.createOnboardingIntent(activity)
