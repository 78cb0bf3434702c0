/*
 * Opens a WebView screen for one LionsSsoType and sends its first request there. The goods types
 * load by GET, and so does a logged-out entry whose type has a logout URL; every other type sends
 * a form POST carrying the type's redirectCode. The caller picks the type through setLionsSsoInfo
 * before the view is set up, init copies its title for the toolbar, and the base init then calls
 * callInitialLionsSsoRequest with its WebView. POST targets from resources pass through splitUrl
 * so that their query joins the body from getBody, which adds stored credentials from
 * LionsDataStore unless the status is STATE_LOGOUT.
 */
package custom.view.base.webservice

import android.net.Uri
import android.text.TextUtils
import com.seldedex.ma2.R
import com.lv.imanara.core.base.util.LogUtil
import com.lv.imanara.model.view.component.HTML5WebView
import custom.utils.WebBrowserUtils
import java.net.URLDecoder
import jp.co.telvario.lions.STATE_LOGOUT
import jp.co.telvario.lions.data.LionsDataStore

abstract class LionsSsoWebViewFragment : WebServiceFragment() {
    // ログイン用パラメータキー
    private val keyRedirectCode: String = "code"
    private val keyRedirectId: String = "fan"
    private val keyRedirectPw: String = "fanPass"

    /**
     * Per-screen settings. title goes to the toolbar, and redirectCode is posted as the code
     * field. A non-empty urlForLogout is loaded by GET instead of the POST when the store reports
     * STATE_LOGOUT; only TICKET sets one.
     */
    enum class LionsSsoType(val title: String, val screenName: String, val redirectCode: String, val urlForLogout: String) {
        // 購入系
        TICKET("チケット購入", "チケット購入画面", "010", "https://www.cnplayguide.com/lions/"),
        GOODS("グッズ購入", "グッズ購入画面", "011", ""),
        ITEM_GOODS("グッズ購入", "グッズ購入画面", "011", ""),

        POINTHISTORY("ポイント履歴", "ポイント履歴画面", "005", ""),
        MYPAGE("マイページ", "マイページ画面", "002", ""),

        // その他
        INVALID("", "", "", ""),

        // FCイベント
        FCLION("FC限定イベント\n", "サンプル球団ファンクラブ\n", "013", ""),

        // お客様情報の更新
        MEMBERINFO("お客様情報更新", "マイページ画面", "021", ""),

        ;
    }

    /**
     * Stays INVALID until a caller assigns a type. With INVALID, init keeps the default toolbar
     * title and no request is sent.
     */
    var lionsSsoInfo = LionsSsoType.INVALID

    /**
     * The property's own setter already takes the JVM name setLionsSsoInfo, so this function gets
     * another JVM name to avoid a signature clash. From Kotlin, both forms assign the same field.
     */
    @JvmName("applyLionsSsoInfo") fun setLionsSsoInfo(type: LionsSsoType) { lionsSsoInfo = type }

    override fun init() {
        // lionsTitle must be set before super.init, because the base init copies it to the toolbar
        // and then starts the first request.
        if( lionsSsoInfo != LionsSsoType.INVALID) {
            lionsTitle = lionsSsoInfo.title
        }else {
            LogUtil.e("error lionsSsoInfo is invalid")
        }
        super.init()
    }

    // ライオンズログイン
    override fun callInitialLionsSsoRequest(webView: HTML5WebView) {

        if( lionsSsoInfo != LionsSsoType.INVALID) {
            // ログインしていない場合、かつグッズ購入でないとき、またログアウトURLが指定されている場合は、ログアウトを呼び出す
            if (
                LionsDataStore.getInstance().lionsLoginStatus == STATE_LOGOUT
                && lionsSsoInfo != LionsSsoType.GOODS
                && !TextUtils.isEmpty(lionsSsoInfo.urlForLogout)
            ) {
                get(webView, lionsSsoInfo.urlForLogout)
                // Returning here skips the POST, so a logged-out TICKET entry only loads its
                // logout URL.
                return
            }

            when (lionsSsoInfo) {

                LionsSsoType.GOODS -> {
                    // Both goods types load by GET with no credential body. The banner flag is
                    // passed on as read, and it is null when the fragment has no arguments.
                    arguments?.getBoolean("is_from_goods_banner").let {
                        get(
                            webView,
                            WebBrowserUtils.getGoodsUrl(
                                requireContext().getString(R.string.goods_url_link),
                                it
                            )
                        )
                    }
                }

                LionsSsoType.ITEM_GOODS -> {
                    // Without an item_goods argument this block is skipped and no page is
                    // requested.
                    arguments?.getString("item_goods")?.let {
                        get(
                            webView,
                            requireContext().getString(R.string.item_goods_url_link, it)
                        )
                    }
                }

                LionsSsoType.POINTHISTORY -> {
                    // A resource URL may carry a query. splitUrl moves it into the POST body, so
                    // the target receives it next to the code field.
                    var url = getString(R.string.lions_sso_url_point_history)
                    val parameter = splitUrl(url)
                    post(webView, lionsSsoInfo.redirectCode, parameter, )
                }

                LionsSsoType.MYPAGE -> {
                    // Only an explicit true selects the top variant; false or missing arguments
                    // use the plain MYPAGE URL.
                    var isFromTop = arguments?.getBoolean("is_from_top")
                    var url = if(isFromTop == true) getString(R.string.lions_sso_url_mypage_top) else getString(R.string.lions_sso_url_mypage)
                    val parameter = splitUrl(url)
                    post(webView, lionsSsoInfo.redirectCode, parameter)
                }

                // FCイベント
                LionsSsoType.FCLION -> {
                    val isFromGame = arguments?.getBoolean("is_from_game")
                    // Same rule as MYPAGE: only a true is_from_game argument picks the game
                    // variant.
                    val url = if (isFromGame == true)
                        getString(R.string.lions_sso_url_fan_event_game)
                    else
                        getString(R.string.lions_sso_url_fan_event)
                    val parameter = splitUrl(url)
                    post(webView, lionsSsoInfo.redirectCode, parameter, )
                }

                // お客様情報更新
                LionsSsoType.MEMBERINFO -> {
                    val url = getString(R.string.lions_sso_url)
                    val parameter = splitUrl(url)
                    post(webView, lionsSsoInfo.redirectCode, parameter, )
                }

                else -> {
                    // Only TICKET reaches this branch, and only when logged in. Its resource URL
                    // is posted to as it is, query included, rather than split.
                    post(webView, lionsSsoInfo.redirectCode, getString(R.string.lions_sso_url))
                }
            }
        }else {
            LogUtil.e("error lionsSsoInfo is invalid")
        }
    }
    /**
     * 指定URLへPOST
     * @param webView 表示するWebView
     * @param url
     */
    @SuppressWarnings("deprecation")
    private fun post(webView: HTML5WebView, redirectCode: String, url: String) {
        LogUtil.d("post redirectCode = $redirectCode, url = $url")
        webView.postUrl(url, getBody(redirectCode).toByteArray())
    }

    private fun post(webView: HTML5WebView, redirectCode: String, domainParameter: Pair<String, String>) {
        LogUtil.d("post redirectCode = $redirectCode, url = ${domainParameter.first}, parameter = ${domainParameter.second}")
        val body = getBody(redirectCode) + "&" + URLDecoder.decode(domainParameter.second, "UTF-8")
        webView.postUrl(domainParameter.first, body.toByteArray())
    }
    /**
     * 指定URLへGET
     * @param webView 表示するWebView
     * @param url
     */
    private fun get(webView: HTML5WebView, url: String) {
        LogUtil.d("get url = $url")
        webView.loadUrl(url)
    }

    private fun getBody(redirectCode: String): String {
        val builder = StringBuilder()
        // ライオンズ関連
        builder.append("$keyRedirectCode=" +  Uri.encode(redirectCode))
        // Credentials are added for any status other than STATE_LOGOUT, and both values are read
        // from the store at call time.
        if (LionsDataStore.getInstance().lionsLoginStatus != STATE_LOGOUT) {
            // ライオンズにログインしている場合は認証IDを付与
            builder.append("&$keyRedirectId=" + Uri.encode(LionsDataStore.getInstance().lionsNumber3))
            builder.append("&$keyRedirectPw=" + Uri.encode(LionsDataStore.getInstance().lionsNumber2))
        }
        return builder.toString()
    }

    private fun splitUrl(url: String): Pair<String, String> {
        val uri = Uri.parse(url)
        // The target is rebuilt from scheme, host and path only, so a port, user info or fragment
        // in the resource URL is not part of it. The raw, still-encoded query is returned second,
        // or an empty string when there is none.
        val path = uri.scheme +"://" +  uri.host + uri.path
        val parameter = uri.query ?: ""
        return Pair(path, parameter)
    }
}
