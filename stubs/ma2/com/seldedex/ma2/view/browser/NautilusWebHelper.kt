// Stands in for the maker's SDK: opens web pages.
package com.seldedex.ma2.view.browser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.seldedex.ma2.core.Ma2
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.view.in_app_browser.NautilusInAppBrowserOption

enum class URLBrowseType {
    CHROME_CUSTOM_TABS,
    WEB_VIEW
}

object NautilusWebHelper {
    /** Opens the URL that the data's "redirects" gives for the key, in the in-app browser. */
    fun launchUrl(context: Context, redirectKey: String, inAppBrowserOption: NautilusInAppBrowserOption? = null) {
        val url = Ma2.data().redirects[redirectKey]
            ?: return Plank.w("launchUrl: no redirect for $redirectKey")
        launchUrl(context, Uri.parse(url), URLBrowseType.WEB_VIEW, inAppBrowserOption)
    }

    /** Custom tabs, or a plain view intent titled with the option's title for the web view. */
    fun launchUrl(
        context: Context,
        uri: Uri,
        browseType: URLBrowseType,
        inAppBrowserOption: NautilusInAppBrowserOption? = null
    ) {
        val intent = when (browseType) {
            URLBrowseType.CHROME_CUSTOM_TABS -> CustomTabsIntent.Builder().build().intent.setData(uri)
            URLBrowseType.WEB_VIEW -> Intent(Intent.ACTION_VIEW, uri)
                .putExtra(Intent.EXTRA_TITLE, inAppBrowserOption?.title)
        }
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
