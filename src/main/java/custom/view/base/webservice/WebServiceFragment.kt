/*
 * Hosts an HTML5WebView under a toolbar and drives its life cycle, leaving the first page request
 * to subclasses through callInitialLionsSsoRequest. init turns on cookies, builds the WebView with
 * InternalBrowserWebViewClient and a download handler, places it in the layout, and only then
 * calls the hook. The client keeps special URL schemes out of the WebView, flags load errors for a
 * toast, and shows the progress bar, which progressRun hides after a delay through the main-thread
 * handler. The pause, resume and stop callbacks forward to the WebView and sync cookies, and they
 * expect init to have created it already.
 */
package custom.view.base.webservice

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.Toast
import com.seldedex.ma2.R
import com.seldedex.ma2.databinding.FragmentWebServiceBinding
import com.lv.imanara.core.base.util.DialogUtil
import com.lv.imanara.core.base.util.LogUtil
import com.lv.imanara.model.view.component.HTML5WebView
import custom.view.base.BaseFragment
import java.net.URISyntaxException

open class WebServiceFragment: BaseFragment<FragmentWebServiceBinding>(){

    /**
     * Assigned in init; the client callbacks and lifecycle methods use it afterwards.
     */
    lateinit var mWebView: HTML5WebView

    /**
     * Set by onReceivedError, cleared by onPageStarted, and read by onPageFinished to decide on
     * the failure toast.
     */
    private var mErrorReceived = false

    /**
     * While true, the toolbar keeps lionsTitle instead of taking the page title; init always sets
     * it to true.
     */
    private var mFixedTitle = false

    private lateinit var progressBarLayout: LinearLayout

    /**
     * Toolbar title applied by init, so subclasses set it before calling super.init.
     */
    var lionsTitle = ""

    /**
     * A main-looper handler, so the client callbacks can post and cancel progressRun on the UI
     * thread.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentWebServiceBinding {
        return FragmentWebServiceBinding.inflate(inflater,container, false)
    }

    open override fun setupOnBackPressed() {

    }

    open override fun init() {

        binding.toolBar.apply {
            // Toolbar
            title = lionsTitle
            visibility = View.VISIBLE
        }
        mFixedTitle = true

        //progressbar
        progressBarLayout = binding.progressLayout
        // Open internal web browser
        mErrorReceived = false

        // Sync Cookies
        CookieSyncManager.createInstance(requireContext())
        CookieSyncManager.getInstance().startSync()
        CookieManager.getInstance().setAcceptCookie(true)
        // Cookies are accepted and expired ones dropped before the WebView is created and the
        // first request goes out.
        CookieManager.getInstance().removeExpiredCookie()

        mWebView = HTML5WebView(requireContext())

        // WebViewClient
        mWebView.webViewClient = InternalBrowserWebViewClient()

        // UserAgent
        var appName: String = getString(R.string.app_identify_name)
        var version: String = "2.1.9"

        // Appends "<app_identify_name>/2.1.9" to the WebView's user agent.
        mWebView.setUserAgentPostfix("$appName/$version")

        // Set DownloadListener to allow files to be downloaded
        mWebView.setDownloadListener { url, _, _, mimetype, _ ->
            val viewIntent: Intent = Intent(Intent.ACTION_VIEW)
            viewIntent.setDataAndType(Uri.parse(url), mimetype)
            try {
                startActivity(viewIntent)
            } catch (e: ActivityNotFoundException) {
                LogUtil.d("No activity for download: $mimetype")
            }
        }

        // 現在の親から外してから配置する
        (mWebView.parent as ViewGroup).removeView(mWebView)
        binding.webviewParent.addView(mWebView)

        // Subclasses override this hook to load the first page. The base version requests nothing.
        callInitialLionsSsoRequest(mWebView)
    }

    override fun setupEvents() {
    }

    open fun callInitialLionsSsoRequest(webView: HTML5WebView) {

    }

    inner private class InternalBrowserWebViewClient : WebViewClient() {
        /**
         * Handles special URL schemes
         *
         * @param view WebView
         * @param url String
         * @return boolean
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            LogUtil.d("shouldOverrideUrlLoading: URL: $url")

            // Returning false lets the WebView load the URL itself; returning true means the URL
            // was handled or blocked here.
            if (url == null) {
                return false
            }

            // Don't allow file access
            if (url.startsWith("file:")) {
                // Returning true without loading leaves the current page shown.
                return true
            } else if (url.startsWith("tel:") || url.startsWith("mailto:")) {
                val viewIntent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // The phone or mail link is handed to an external app through ACTION_VIEW.
                startActivity(viewIntent)
                return true
            } else if (url.startsWith("intent:")) {
                val intent: Intent

                try {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                } catch (e: URISyntaxException) {
                    // パースに失敗したとき何もせず終了
                    return true
                }
                // Adding the BROWSABLE category and clearing the component and selector means only
                // activities that accept browser links can be resolved, never an exact component
                // named by the page.
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // If no activity handles the intent, the store page for the intent's package
                    // is opened instead, when the intent names a package.
                    val packageName: String? = intent.`package`
                    if (packageName != null) {
                        val marketUri: Uri = Uri.parse("market://details?id=" + packageName)
                        val marketIntent: Intent = Intent(Intent.ACTION_VIEW, marketUri)
                        marketIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        try {
                            startActivity(marketIntent)
                        } catch (e2: ActivityNotFoundException) {
                            LogUtil.d("No activity for store link")
                        }
                    }
                } finally {
                    // Whether or not an app opened, the WebView stops this load and steps back to
                    // the previous page if it has one.
                    mWebView.stopLoading()
                    if (mWebView.canGoBack()) {
                        mWebView.goBack()
                    }
                }
                return true
            }
            return false
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?,
        ) {
            LogUtil.d("onReceivedError errorCode:$errorCode description:$description failingUrl:$failingUrl")
            // This is reset in onPageStarted, so only the page whose load failed shows the toast.
            mErrorReceived = true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            LogUtil.d("onPageStarted url:$url")
            mErrorReceived = false

            mWebView.visibility = View.VISIBLE
            // Shows the progress bar and cancels any hide still pending from the previous page.
            startProgress()

            if (!mFixedTitle) {
                binding.toolBar.title  = view?.title
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            LogUtil.d("onPageFinished url:$url")

            if (mErrorReceived) {
                Toast.makeText(view?.context, "通信できませんでした", Toast.LENGTH_SHORT).show()
            }

            if (!mFixedTitle) {
                binding.toolBar.title = view?.title
            }

            finishProgress()
        }

        /**
         * Basic authentication goes to showBasicAuthenticationDialog, which reuses remembered
         * credentials or asks the user.
         */
        override fun onReceivedHttpAuthRequest(
            view: WebView?,
            handler: HttpAuthHandler?,
            host: String?,
            realm: String?,
        ) {
            showBasicAuthenticationDialog(view, handler, host, realm)
        }
    }


    companion object {
        /**
         * Delay before the progress bar is hidden after a page finishes.
         */
        private const val PROGRESS_DELAY_MILLISECOND: Long = 500
    }

    private val progressRun =
        Runnable { progressBarLayout.visibility = View.GONE }

    /**
     * Cancelling the pending hide keeps the bar up across redirects. If a page finishes at t and
     * the next starts at t+200 ms, the hide queued for t+500 ms is removed.
     */
    private fun startProgress() {
        LogUtil.e("プログレス_START")
        progressBarLayout.visibility = View.VISIBLE
        // hide delay runable
        mHandler.removeCallbacks(progressRun)
    }

    private fun finishProgress() {
        // Hides the bar after PROGRESS_DELAY_MILLISECOND (500 ms), unless startProgress runs
        // first.
        mHandler.postDelayed(progressRun, PROGRESS_DELAY_MILLISECOND)
    }

    /**
     * Shows a basic authentication dialog if required.
     *
     * @param view    WebView
     * @param handler HttpAuthHandler
     * @param host    String
     * @param realm   String
     */
    private fun showBasicAuthenticationDialog(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?,
    ) {
        var credentials: Array<String?>? = null

        if (handler != null && handler.useHttpAuthUsernamePassword() && view != null) {
            // WebView has remembered the credentials for this host as part of its state, so retrieve that
            credentials = view.getHttpAuthUsernamePassword(host, realm)
        }

        var user: String? = null
        var password: String? = null

        // Stored values are used only when the handler allows it and the WebView returns exactly
        // two entries.
        if (credentials != null && credentials.size == 2) {
            user = credentials[0]
            password = credentials[1]
        }

        // Both entries must be non-null to proceed without asking. Otherwise the dialog asks, with
        // no preset values.
        if (user != null && password != null) {
            handler?.proceed(user, password)
        } else {
            DialogUtil.showHttpAuthDialog(
                requireActivity(),
                view,
                handler,
                host,
                realm,
                null,
                null,
                null
            )
        }
    }
    /**
     * Undoes onPause. resumeTimers restarts the timers that pauseTimers stopped, and those timers
     * apply to every WebView in the process.
     */
    override fun onResume() {
        super.onResume()
        mWebView?.onResume()
        mWebView?.resumeTimers()
    }

    override fun onPause() {
        super.onPause()
        LogUtil.d("WebServiceActivity onPause called")
        // Stops any load, then clears the cache including disk files before pausing timers and
        // hiding any full-screen custom view.
        mWebView?.stopLoading()

        // キャッシュを削除
        mWebView?.clearCache(true)

        mWebView?.pauseTimers()
        mWebView?.hideCustomView()
        // onPause of the WebView itself runs last, after timers and the custom view are dealt
        // with.
        mWebView?.onPause()
    }

    override fun onStop() {
        super.onStop()
        mWebView?.stopLoading()
        // createInstance comes first so getInstance has an instance to return; sync then writes
        // cookies to storage when the screen stops.
        CookieSyncManager.createInstance(requireContext())
        CookieManager.getInstance()
        CookieSyncManager.getInstance().sync()
    }
}
