/*
 * Runs the app's start sequence. It records how the app was launched (URL scheme link or push
 * notification), starts a version check once the application reports it is initialized, and steps
 * through the onboarding screens before handing off to MainActivity. The activity registers itself
 * with NautilusOnboardingNavigation and implements that object's listener hooks. Progress is kept
 * in AppSettings' running state: each result callback advances it, then resumeOnboarding picks the
 * next screen from the saved value. Update-check failures pass through the view model's errorState
 * into a dialog, and dismissing that dialog ends the activity.
 */
package com.seldedex.ma2.app

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.seldedex.ma2.R
import com.seldedex.ma2.appnavigation.NautilusAppUpdateType
import com.seldedex.ma2.appnavigation.NautilusOnboardingNavigation
import com.seldedex.ma2.apputil.AppRunningState
import com.seldedex.ma2.apputil.AppSettings
import com.seldedex.ma2.apputil.AppSettings.AppLaunchType
import com.seldedex.ma2.apputil.AppSettings.UpdateAvailableDialogListener
import com.seldedex.ma2.appversioning.NautilusVersioning
import com.seldedex.ma2.introduction.view.IntroductionResultContract
import com.seldedex.ma2.navigation.navigate
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.view.NautilusErrorDialogFragment
import com.seldedex.ma2.view.buildNautilusErrorDialogFragment
import com.lv.imanara.core.base.manager.PreferencesManager

/**
 * アプリ起動時に表示されるレイアウトです。
 * アプリ開始時の処理(バージョンチェック、オンボーディング)を担います。
 */
class SplashActivity :
    AppCompatActivity(),
    SplashActivityInterface,
    IntroductionActivityLauncher,
    TermsOfUseActivityLauncher,
    UserInfoActivityLauncher,
    NautilusOnboardingNavigation.NautilusOnboardingNavigationListener {

    /** プッシュ通知による起動の場合に通知により起動したフラグ */
    private var launchFromNotification = false

    /** アップデート必須時にダイアログを表示したフラグ */
    private var isShowUpdateRequiredDialog = false

    /**
     * Activity-scoped view model holding the update-check error state across recreation; the
     * observer in onCreate turns that state into a dialog.
     */
    private val viewModel by viewModels<SplashViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        viewModel.apply {
            errorState.observe(this@SplashActivity) { data ->
                if (data?.first == true) {
                    // Only a first value of true shows the dialog. A non-null second value is
                    // added after a colon in the message; otherwise the plain message is used.
                    UpdateFailedDialogFragment().buildNautilusErrorDialogFragment(
                        "アップデートチェック失敗",
                        data.second?.let { "アプリのアップデートチェックに失敗しました:$it\nしばらく経ってからもう一度アプリを起動してください" } ?: "アプリのアップデートチェックに失敗しました\nしばらく経ってからもう一度アプリを起動してください",
                        "アプリを終了する",
                    ).show(supportFragmentManager, "UPDATE_CHECK_FAILED")
                    fixed()
                }
            }
        }
        // Registered before checkVersionIfInitialized runs at the end of onCreate, so this
        // activity is already the listener when the check starts.
        NautilusOnboardingNavigation.registerActivity(this)
        AppSettings.prepare(applicationContext)

        // URLスキームでの起動かどうかをチェックする
        val uri = intent?.data
        val action = intent?.action
        val urlScheme = getString(R.string.ma2_app_url_scheme_name)
        // Counts as a URL scheme launch only for a VIEW intent whose URI uses the configured
        // scheme and has a non-null path. For example, a VIEW intent with another scheme leaves
        // the launch type unchanged.
        if (
            Intent.ACTION_VIEW == action &&
            uri != null &&
            uri.scheme == urlScheme &&
            uri.path != null
        ) {
            AppSettings.setAppLaunchType(AppLaunchType.URL_SCHEME)
            AppSettings.setAppLaunchUrl(uri)
        }

        // プッシュ通知からの起動かどうかをチェックする
        launchFromNotification = intent.getBooleanExtra("__ma2_notification_launch", false)
        // Checked after the URL scheme test, so a launch matching both ends as PUSH_NOTIFICATION,
        // while the stored URL stays set.
        if (launchFromNotification) {
            AppSettings.setAppLaunchType(AppLaunchType.PUSH_NOTIFICATION)
        }

        // Launch type and URL are recorded again on recreation, but the version check runs only on
        // the first creation.
        if (savedInstanceState != null) {
            // 再生成時はバージョンチェックを行わない
            return
        }
        checkVersionIfInitialized()
    }

    override fun onResume() {
        super.onResume()
        showUpdateRequiredDialogIfAlreadyShown()
    }

    // ----- SplashActivityInterface -----
    override fun transitFromSplash() {
        // The notification flag is forwarded to MainActivity. CLEAR_TOP with NEW_TASK puts
        // MainActivity at the top of a task, and finish drops the splash from the back stack.
        val intent = MainActivity.createIntent(this).apply {
            putExtra("__ma2_notification_launch", launchFromNotification)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
        finish()
    }

    // ----- IntroductionActivityLauncher -----
    override val startIntroductionForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(IntroductionResultContract()) { finished ->
            if (finished) {
                // イントロダクション表示後は、続いてログイン/会員登録画面を表示する
                val intent = NautilusOnboardingNavigation.navigate(AppRunningState.INTRODUCTION_SHOWING)
                // These launchers are property initializers, so they are registered during
                // construction, before the activity starts, as the result API requires. A null
                // intent here leaves the splash open with nothing launched; a false result closes
                // it.
                if (intent != null) {
                    Plank.dd("step:startIntroductionForResult finish")
                    AppSettings.setRunningState(AppRunningState.INTRODUCTION_SHOWING)
                    startLoginForResult.launch(intent)
                }
            } else {
                finish()
            }
        }

    // ----- TermsOfUseActivityLauncher -----
    override val startTermsOfUseForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // 利用規約確認画面表示後は、続いてログイン/会員登録画面を表示する
            val intent = NautilusOnboardingNavigation.navigate(AppRunningState.TERMS_OF_USE_SHOWING)
            // Runs for any result code, including leaving the terms screen by back. A non-null
            // intent moves on to login with the state set to TERMS_OF_USE_SHOWING.
            if (intent != null) {
                Plank.dd("step:startTermsOfUseForResult finish")
                AppSettings.setRunningState(AppRunningState.TERMS_OF_USE_SHOWING)
                startLoginForResult.launch(intent)
            }
        }

    // ----- UserInfoActivityLauncher -----
    override val startUserInfoForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // 会員登録画面表示後は、オンボーディングを再開する
                NautilusOnboardingNavigation.navigate(AppRunningState.MEMBER_REGISTRATION_SHOWING)
                // The intent from navigate is discarded. resumeOnboarding then reads the
                // MEMBER_REGISTRATION_SHOWING state just saved and opens login, unless the
                // member-registration check ends onboarding first.
                Plank.dd("step:startUserInfoForResult finish")
                AppSettings.setRunningState(AppRunningState.MEMBER_REGISTRATION_SHOWING)
                resumeOnboarding()
            } else {
                finish()
            }
        }

    // ----- ログイン/会員登録画面表示 結果処理 -----
    private val startLoginForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // On success the state becomes LOGIN_SHOWING, which resumeOnboarding turns into
                // NORMAL_LAUNCH and completion; any other result code closes the splash.
                NautilusOnboardingNavigation.navigate(AppRunningState.LOGIN_SHOWING)
                Plank.dd("step:startLoginForResult finish")
                AppSettings.setRunningState(AppRunningState.LOGIN_SHOWING)
                resumeOnboarding()
            } else {
                // ユーザーによるキャンセル
                finish()
            }
        }

    // ----- NautilusOnboardingNavigationListener -----
    override fun showAppUpdateDialog(type: NautilusAppUpdateType) {
        // REQUIRED shows a dialog and sets the flag that makes onResume show it again. AVAILABLE
        // resumes onboarding only on cancel; choosing the store page does not resume it. Any other
        // type resumes directly.
        when (type) {
            NautilusAppUpdateType.REQUIRED -> {
                showUpdateRequiredDialog()
            }
            NautilusAppUpdateType.AVAILABLE -> {
                AppSettings.showUpdateAvailableDialog(
                    this,
                    object : UpdateAvailableDialogListener {
                        override fun onOpenStorePage() {
                            AppSettings.openStorePage(this@SplashActivity)
                        }
                        override fun onCancel() {
                            resumeOnboarding()
                        }
                    },
                )
            }
            else -> {
                resumeOnboarding()
            }
        }
    }
    /**
     * Only a false from isRegisterMemberNotYetDisplayed ends onboarding at once; a null result
     * goes on to the running-state steps.
     */
    override fun resumeOnboarding() {
        // 会員登録画面が未表示の場合は、通常起動としてオンボーディングを終える
        if (PreferencesManager.isRegisterMemberNotYetDisplayed() == false) {
            AppSettings.setRunningState(AppRunningState.NORMAL_LAUNCH)
            completeOnboarding()
            return
        }
        // The intent is computed for every state, even those that only complete. INITIAL_LAUNCH
        // opens the introduction; INTRODUCTION_SHOWING and MEMBER_REGISTRATION_SHOWING open login;
        // the other named states reset to NORMAL_LAUNCH and leave. An unlisted state does nothing,
        // and the splash stays open.
        val runningState = AppSettings.getRunningState()
        val intent = NautilusOnboardingNavigation.navigate(runningState)
        when (runningState) {
            AppRunningState.INITIAL_LAUNCH -> {
                startIntroductionForResult.launch(intent)
            }
            AppRunningState.INTRODUCTION_SHOWING -> {
                startLoginForResult.launch(intent)
            }
            AppRunningState.MEMBER_REGISTRATION_SHOWING -> {
                startLoginForResult.launch(intent)
            }
            AppRunningState.LOGIN_SHOWING -> {
                AppSettings.setRunningState(AppRunningState.NORMAL_LAUNCH)
                completeOnboarding()
            }
            AppRunningState.VERSION_UP -> {
                AppSettings.setRunningState(AppRunningState.NORMAL_LAUNCH)
                completeOnboarding()
            }
            AppRunningState.NORMAL_LAUNCH -> {
                completeOnboarding()
            }
            AppRunningState.CUSTOM_INITIAL_ENTRY_1 -> {
                AppSettings.setRunningState(AppRunningState.NORMAL_LAUNCH)
                completeOnboarding()
            }
            AppRunningState.CUSTOM_INITIAL_ENTRY_2 -> {
                AppSettings.setRunningState(AppRunningState.NORMAL_LAUNCH)
                completeOnboarding()
            }
            AppRunningState.CUSTOM_VERSION_UP_ENTRY_1 -> {
                AppSettings.setRunningState(AppRunningState.NORMAL_LAUNCH)
                completeOnboarding()
            }
            AppRunningState.CUSTOM_VERSION_UP_ENTRY_2 -> {
                AppSettings.setRunningState(AppRunningState.NORMAL_LAUNCH)
                completeOnboarding()
            }
            else -> {
            }
        }
    }
    override fun completeOnboarding() {
        transitFromSplash()
    }
    override fun abortOnboaring() {
        finish()
    }
    /**
     * Only passes the message on; the dialog itself is built by the errorState observer set up in
     * onCreate.
     */
    override fun showUpdateCheckFailedDialog(message: String?) {
        viewModel.onError(message)
    }

    /**
     * アプリの初期化が完了している場合、アプリのバージョンを確認する
     */
    private fun checkVersionIfInitialized() {
        (application as? MAApplication)?.run {
            // Runs only when the application is a MAApplication whose isInitialized flag is set.
            // The check receives the application, not this activity.
            if (isInitialized.get()) {
                NautilusVersioning.checkVersion(this)
            }
        }
    }

    /**
     * アップデート必須ダイアログを表示し、表示済みフラグを立てる
     */
    private fun showUpdateRequiredDialog() {
        AppSettings.showUpdateRequiredDialog(this)
        // The flag is never cleared here, so from now on each onResume shows the dialog again.
        isShowUpdateRequiredDialog = true
    }

    /**
     * アップデート必須ダイアログを表示済みの場合、ダイアログの再表示を行う。
     * （アプリストアから戻って来た場合など、アプリ再開の都度呼ばれる処理）
     */
    private fun showUpdateRequiredDialogIfAlreadyShown() {
        if (isShowUpdateRequiredDialog) {
            showUpdateRequiredDialog()
        }
    }

    /**
     * アップデートチェックの失敗ダイアログを出すためのダイアログです。
     */
    class UpdateFailedDialogFragment : NautilusErrorDialogFragment() {
        /**
         * Every dismiss also finishes the hosting activity, so closing the failure dialog quits
         * the splash.
         */
        override fun dismiss() {
            super.dismiss()
            requireActivity().finish()
        }
    }
}
