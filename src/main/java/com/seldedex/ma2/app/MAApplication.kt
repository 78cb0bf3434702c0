/*
 * Sets up the app in onCreate: the SDK, preferences, the downloader, the repository container and
 * the navigation routes, in that order. isInitialized turns true only after every step has
 * returned. onActivityForceRestart lets a screen that finds the SDK unprepared relaunch the
 * launcher activity in a fresh task.
 */
package com.seldedex.ma2.app

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.lv.imanara.core.base.manager.PreferencesManager
import com.mk1.utils.FileUtils
import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.core.NautilusApplicationInterface
import com.seldedex.ma2.navigation.addOnboardingNavigation
import com.seldedex.ma2.navigation.addRoutesFromNautilus
import custom.data.AppContainer
import custom.data.DefaultAppContainer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * アプリケーションクラス。SDKを準備し、リポジトリのコンテナと画面遷移を登録する。
 */
class MAApplication : Application(), NautilusApplicationInterface {

    /** SDKの準備が完了したらtrue */
    val isInitialized = AtomicBoolean(false)

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var appContainer: AppContainer

    override fun onCreate() {
        super.onCreate()
        NautilusApp.prepare(this)
        PreferencesManager.init(this)
        FileUtils.initDownLoader(this)
        appContainer = DefaultAppContainer(this)
        addRoutesFromNautilus()
        addOnboardingNavigation()
        isInitialized.set(true)
    }

    /**
     * SDKが準備されていない画面から呼ばれる。起動画面からやり直す。
     */
    override fun onActivityForceRestart(activity: Activity) {
        // NEW_TASK with CLEAR_TASK drops the current task and starts the launch activity as its
        // root; with no launch intent only the calling activity is finished.
        packageManager.getLaunchIntentForPackage(packageName)?.let { intent ->
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
        }
        activity.finish()
    }
}
