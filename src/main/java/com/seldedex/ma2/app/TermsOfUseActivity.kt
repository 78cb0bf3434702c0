/*
 * Shows terms-of-use text loaded from an asset file, with a confirm button, in one of two modes
 * chosen by the companion factories. Onboarding mode has no toolbar up arrow and aborts onboarding
 * on back. Normal mode offers an up arrow that just closes the screen. Confirming returns
 * RESULT_OK; leaving any other way keeps the activity's default cancelled result.
 */
package com.seldedex.ma2.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.appbar.MaterialToolbar
import com.seldedex.ma2.R
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.appnavigation.NautilusOnboardingNavigation
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.NautilusApplicationInterface
import com.seldedex.ma2.view.NautilusView

/**
 * 利用規約を表示するためのActivityです。
 */
class TermsOfUseActivity : AppCompatActivity() {

    /** 画面内のオンボーディング処理から来たActivityかどうかを表すブールフラグ */
    private var isOnboarding: Boolean = false

    /**
     * @suppress
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the config is not loaded, the activity asks the application to restart it and
        // returns before any layout, listener or back callback is set up.
        val nautilusConfigIsReady = NautilusConfig.isReady(); // 画面パーツを表示する前にNautilusConfigがロード済みかチェック
        if (!nautilusConfigIsReady) {
            (application as? NautilusApplicationInterface)?.onActivityForceRestart(this)
            return
        }
        setContentView(R.layout.activity_terms_of_use)
        // Read before setup, which uses it to decide whether to add the up arrow.
        this.isOnboarding = intent.getBooleanExtra(EXTRA_IS_ONBOARDING, false)
        window.statusBarColor = NautilusView.color.statusBar
        setup(findViewById(R.id.toolbar))

        val textView = findViewById<TextView>(R.id.terms_of_use_text_view)
        // The whole file is read into memory and the reader is closed by use; a missing asset
        // makes open throw.
        val text = assets.open(TERMS_OF_USE_ASSETS_FILE_NAME).bufferedReader().use { it.readText() }
        textView.text = text

        val button = findViewById<TextView>(R.id.confirm_terms_of_use_button)
        button.text = button.resources.getString(R.string.terms_of_use_button)
        button.setOnClickListener {
            NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.TapTermsOfUseOK())
            setResult(RESULT_OK, Intent())
            finish()
        }

        // In onboarding mode, back first aborts onboarding. The callback then disables itself and
        // finishes without setting a result.
        onBackPressedDispatcher.addCallback(this) {
            if (isOnboarding) {
                NautilusOnboardingNavigation.abortOnboaring()
            }
            this.isEnabled = false
            finish()
        }
    }

    /**
     * @suppress
     */
	override fun onResume() {
		super.onResume()
		// Sent on every resume, so returning to this screen counts again.
		NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.ShowTermsOfUse())
	}

    /**
     * @suppress
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }

    private fun setup(toolbar: MaterialToolbar) {
        toolbar.title = toolbar.resources.getString(R.string.terms_of_use_title)

        toolbar.setBackgroundColor(NautilusView.color.topBar)
        toolbar.setTitleTextColor(NautilusView.color.onTopBar)

        // In onboarding mode the toolbar gets no navigation icon, so the confirm button and back
        // are the only ways out.
        if (!this.isOnboarding) {
            val upArrow = ResourcesCompat.getDrawable(
                toolbar.resources,
                androidx.appcompat.R.drawable.abc_ic_ab_back_material,
                null
            )
            if (upArrow != null) {
                DrawableCompat.wrap(upArrow)
                DrawableCompat.setTint(upArrow, NautilusView.color.onTopBar)
            }
            toolbar.navigationIcon = upArrow

            toolbar.setNavigationOnClickListener {
                onSupportNavigateUp()
            }
        }
    }

    companion object {

        /** オンボーディング処理であることを識別するフラグ用のキー文字列 */
        private const val EXTRA_IS_ONBOARDING: String = "isOnboarding"

        /**
         * 利用規約本文の assets 内のファイル名
         */
        private const val TERMS_OF_USE_ASSETS_FILE_NAME = "terms_of_use.txt"

        /**
         * @suppress
         */
        fun createOnboardingIntent(context: Context) = Intent(context, TermsOfUseActivity::class.java).apply {
            // The two factories differ only in this extra, which onCreate reads with false as the
            // default.
            putExtra(EXTRA_IS_ONBOARDING, true)
        }

        /**
         * @suppress
         */
        fun createIntent(context: Context) = Intent(context, TermsOfUseActivity::class.java).apply {
            putExtra(EXTRA_IS_ONBOARDING, false)
        }
    }
}
