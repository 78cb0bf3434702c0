// Stands in for the maker's SDK: options of the in-app browser.
package com.seldedex.ma2.view.in_app_browser

data class NautilusInAppBrowserOption(val title: String, val isShareEnabled: Boolean)
