/*
 * Opens links through NautilusWebHelper, either by a redirect key or by a parsed URL with an
 * explicit browse type. Some overloads also pass a title for the in-app browser, and one helper
 * fills in a goods link's source tag.
 */
package custom.utils

import android.content.Context
import android.net.Uri
import com.seldedex.ma2.view.browser.NautilusWebHelper
import com.seldedex.ma2.view.browser.URLBrowseType
import com.seldedex.ma2.view.in_app_browser.NautilusInAppBrowserOption

object WebBrowserUtils {

    fun startWebBrowserWithRedirectKey(context: Context, redirectKey: String) =
        NautilusWebHelper.launchUrl(context, redirectKey)

    /**
     * The string is turned into a Uri with Uri.parse before it is launched, and browseType decides
     * how NautilusWebHelper shows it.
     */
    fun startWebBrowserWithUrl(context: Context, url: String, browseType: URLBrowseType) =
        NautilusWebHelper.launchUrl(context, Uri.parse(url), browseType)

    fun startWebBrowserWithRedirectKeyAndTitle(context: Context, redirectKey: String, title: String) =
        NautilusWebHelper.launchUrl(
            context,
            redirectKey,
            inAppBrowserOption = NautilusInAppBrowserOption(title, false)
        )

    fun startWebBrowserWithUrlAndTitle(
        context: Context,
        url: String,
        browseType: URLBrowseType,
        title: String
    ) =
        NautilusWebHelper.launchUrl(
            context,
            Uri.parse(url),
            browseType,
            inAppBrowserOption = NautilusInAppBrowserOption(title, false)
        )

    /**
     * Treats url as a format string and fills its first placeholder with a source tag. The tag is
     * "top_fixedbanner" only when isFromGoodsBanner is true, and "b_button" when it is false or
     * null. For example, "…?from=%s" becomes "…?from=b_button".
     */
    fun getGoodsUrl(url: String, isFromGoodsBanner: Boolean?): String {
        return java.lang.String.format(
            url,
            if (isFromGoodsBanner == true) "top_fixedbanner" else "b_button"
        )
    }
}
