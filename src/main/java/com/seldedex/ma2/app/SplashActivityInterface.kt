/*
 * Declares what the splash and onboarding screens expose to their callers: a way to leave the
 * splash screen and ActivityResultLaunchers for starting the introduction, terms of use and user
 * info screens.
 */
package com.seldedex.ma2.app

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/** 起動画面からメイン画面へ遷移する */
interface SplashActivityInterface {
    fun transitFromSplash()
}

/** イントロダクション画面を結果付きで起動する */
interface IntroductionActivityLauncher {
    val startIntroductionForResult: ActivityResultLauncher<Intent>
}

/** 利用規約画面を結果付きで起動する */
interface TermsOfUseActivityLauncher {
    val startTermsOfUseForResult: ActivityResultLauncher<Intent>
}

/** 会員登録画面を結果付きで起動する */
interface UserInfoActivityLauncher {
    val startUserInfoForResult: ActivityResultLauncher<Intent>
}
