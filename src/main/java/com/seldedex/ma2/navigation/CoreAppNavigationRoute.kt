/*
 * Connects navigation paths to the screens they open. Each CoreAppNavigationRoute object pairs a
 * CoreAppNavigation path with a handler, and addRoutesFromNautilus registers a fixed list of them
 * with NautilusNavigation when called on MAApplication. A handler receives the current Activity
 * and a map from placeholder name to value, reads values with CoreAppNavigationParams keys, and
 * starts an Activity or opens a URL. The content, stamp and stamp rally groups each share one
 * handler, so list and detail paths in those groups run the same code. Each route treats a missing
 * or unusable parameter in its own way: some return early, others pass null on.
 */
package com.seldedex.ma2.navigation

import android.app.Activity
import android.content.Intent
import com.seldedex.ma2.app.MAApplication
import com.seldedex.ma2.appnavigation.NautilusNavigation
import com.seldedex.ma2.content.view.ContentActivity
import com.seldedex.ma2.coupon.CouponType
import com.seldedex.ma2.coupon.NautilusCoupon
import com.seldedex.ma2.coupon.view.CommonCouponListPagerActivity
import com.seldedex.ma2.coupon.view.CouponDetailNavParams
import com.seldedex.ma2.lottery_ui.view.LotteryListActivity
import com.seldedex.ma2.notification_ui.view.NautilusNotificationListViewActivity
import com.seldedex.ma2.shop.view.ShopActivity
import com.seldedex.ma2.stamp_rally_ui.NautilusStampRallyUI
import com.seldedex.ma2.stamp_rally_ui.view.NautilusStampRallyListNavParams
import com.seldedex.ma2.stamp_ui.NautilusStampCardUI
import com.seldedex.ma2.stamp_ui.view.NautilusStampCardListNavParams
import com.seldedex.ma2.view.browser.NautilusWebHelper
import com.seldedex.ma2.view.browser.URLBrowseType
import custom.utils.WebBrowserUtils
import custom.view.coupon.favorite_coupon_list.LionsFavoriteCouponListActivity
import custom.view.license.LicenseActivity

/**
 * Every CoreAppNavigationRoute object appears in this list, so a new route object has no effect
 * until it is added here. Registration follows list order: the MA1CompatibleNavigationRoute
 * entries come after the core ones, and Url and Redirector come last.
 */
internal fun MAApplication.addRoutesFromNautilus() {
    listOf(
        CoreAppNavigationRoute.CouponList,
        CoreAppNavigationRoute.CouponDetail,
        CoreAppNavigationRoute.PersonalizedCouponDetail,
        CoreAppNavigationRoute.ShopCouponDetail,
        CoreAppNavigationRoute.PrizeCouponDetail,
        CoreAppNavigationRoute.FavoriteCouponList,
        CoreAppNavigationRoute.ShopSearch,
        CoreAppNavigationRoute.ShopDetail,
        CoreAppNavigationRoute.FavoriteShopList,
        CoreAppNavigationRoute.ShopList,
        CoreAppNavigationRoute.ContentList,
        CoreAppNavigationRoute.CommonContentDetail,
        CoreAppNavigationRoute.PersonalizedContentDetail,
        CoreAppNavigationRoute.ShopContentDetail,
        CoreAppNavigationRoute.FavoriteContentList,
        CoreAppNavigationRoute.NotificationList,
        CoreAppNavigationRoute.LotteryList,
        CoreAppNavigationRoute.LotteryDetail,
        CoreAppNavigationRoute.StampList,
        CoreAppNavigationRoute.StampDetail,
        CoreAppNavigationRoute.OssLicenses,
        CoreAppNavigationRoute.StampRallyList,
        CoreAppNavigationRoute.StampRallyDetail,

        // MA1互換 /////////////////////////
        MA1CompatibleNavigationRoute.ContentList,
        MA1CompatibleNavigationRoute.CommonContentDetail,
        MA1CompatibleNavigationRoute.PersonalizedContentDetail,
        MA1CompatibleNavigationRoute.ShopContentDetail,
        MA1CompatibleNavigationRoute.ScratchList,
        /////////////////////////

        /** URL Open / Redirector */
        CoreAppNavigationRoute.Url,
        CoreAppNavigationRoute.Redirector
    ).forEach {
        // The path string and handler are passed through unchanged.
        NautilusNavigation.register(
            path = it.path,
            handler = it.handler
        )
    }
}

/**
 * 各パスの遷移先。handlerは表示中のActivityとパスのパラメーター（名前→値）を受け取る。
 */
sealed class CoreAppNavigationRoute(
    val path: String,
    val handler: (activity: Activity, params: Map<String, String>) -> Unit
) {
    /** Coupon */
    object CouponList : CoreAppNavigationRoute(CoreAppNavigation.COUPON_LIST.path, { activity, _ ->
        activity.startActivity(CommonCouponListPagerActivity.createIntent(activity, ""))
    })
    /**
     * startCouponDetail returns without opening anything unless coupon_id parses as an Int.
     */
    object CouponDetail : CoreAppNavigationRoute(CoreAppNavigation.COUPON_DETAIL.path, { activity, params ->
        activity.startCouponDetail(params, CouponType.COMMON)
    })
    object PersonalizedCouponDetail : CoreAppNavigationRoute(CoreAppNavigation.PERSONALIZED_COUPON_DETAIL.path, { activity, params ->
        activity.startCouponDetail(params, CouponType.PRIVATE)
    })
    /**
     * Uses CouponType.COMMON, the same type as CouponDetail.
     */
    object ShopCouponDetail : CoreAppNavigationRoute(CoreAppNavigation.SHOP_COUPON_DETAIL.path, { activity, params ->
        activity.startCouponDetail(params, CouponType.COMMON)
    })
    /**
     * Only coupon_id is read; no exchange id is taken from the parameters.
     */
    object PrizeCouponDetail : CoreAppNavigationRoute(CoreAppNavigation.PRIZE_COUPON_DETAIL.path, { activity, params ->
        activity.startCouponDetail(params, CouponType.PRIZE)
    })
    object FavoriteCouponList : CoreAppNavigationRoute(CoreAppNavigation.FAVORITE_COUPON_LIST.path, { activity, _ ->
        activity.startActivity(Intent(activity, LionsFavoriteCouponListActivity::class.java))
    })

    /** Shop */
    object ShopSearch : CoreAppNavigationRoute(CoreAppNavigation.SHOP_SEARCH.path, { activity, _ ->
        activity.startActivity(ShopActivity.createIntent(activity))
    })
    /**
     * The shop id is passed as the raw string, or null if absent, without the numeric check that
     * coupons get.
     */
    object ShopDetail : CoreAppNavigationRoute(CoreAppNavigation.SHOP_DETAIL.path, { activity, params ->
        activity.startActivity(ShopActivity.createIntent(activity, params[CoreAppNavigationParams.SHOP_DETAIL_PARAMETER]))
    })
    /**
     * FavoriteShopList, ShopList and ShopSearch all start the same intent with no shop id.
     */
    object FavoriteShopList : CoreAppNavigationRoute(CoreAppNavigation.FAVORITE_SHOP.path, { activity, _ ->
        activity.startActivity(ShopActivity.createIntent(activity))
    })
    object ShopList : CoreAppNavigationRoute(CoreAppNavigation.SHOP_LIST.path, { activity, _ ->
        activity.startActivity(ShopActivity.createIntent(activity))
    })

    /** Content */
    object ContentList : CoreAppNavigationRoute(CoreAppNavigation.CONTENT_LIST.path, contentHandler)
    /**
     * All five content routes share contentHandler, so list paths, which have no content_id, pass
     * a null id.
     */
    object CommonContentDetail : CoreAppNavigationRoute(CoreAppNavigation.COMMON_CONTENT_DETAIL.path, contentHandler)
    object PersonalizedContentDetail : CoreAppNavigationRoute(CoreAppNavigation.PERSONALIZED_CONTENT_DETAIL.path, contentHandler)
    object ShopContentDetail : CoreAppNavigationRoute(CoreAppNavigation.SHOP_CONTENT_DETAIL.path, contentHandler)
    object FavoriteContentList : CoreAppNavigationRoute(CoreAppNavigation.FAVORITE_CONTENT_LIST.path, contentHandler)

    /** Push */
    object NotificationList : CoreAppNavigationRoute(CoreAppNavigation.NOTIFICATION_LIST.path, { activity, _ ->
        activity.startActivity(Intent(activity, NautilusNotificationListViewActivity::class.java))
    })

    /** Lottery */
    object LotteryList : CoreAppNavigationRoute(CoreAppNavigation.LOTTERY_LIST.path, { activity, _ ->
        activity.startActivity(LotteryListActivity.createIntent(activity))
    })
    /**
     * A missing or non-numeric lottery_id becomes null and the Activity is still started, unlike
     * startCouponDetail, which returns early.
     */
    object LotteryDetail : CoreAppNavigationRoute(CoreAppNavigation.LOTTERY_DETAIL.path, { activity, params ->
        activity.startActivity(
            LotteryListActivity.createIntent(activity, params[CoreAppNavigationParams.LOTTERY_DETAIL_PARAMETER]?.toIntOrNull())
        )
    })

    /** Stamp */
    object StampList : CoreAppNavigationRoute(CoreAppNavigation.STAMP_LIST.path, stampHandler)
    /**
     * stampHandler ignores params, so stamp_id is not used and this route opens the same stamp
     * card list as StampList.
     */
    object StampDetail : CoreAppNavigationRoute(CoreAppNavigation.STAMP_DETAIL.path, stampHandler)

    /** OSS Licenses */
    object OssLicenses : CoreAppNavigationRoute(CoreAppNavigation.OSS_LICENSES.path, { activity, _ ->
        activity.startActivity(Intent(activity, LicenseActivity::class.java))
    })

    /** StampRally */
    object StampRallyList : CoreAppNavigationRoute(CoreAppNavigation.STAMP_RALLY_LIST.path, stampRallyHandler)
    /**
     * Same as StampDetail: stamp_rally_id is ignored and the list opens.
     */
    object StampRallyDetail : CoreAppNavigationRoute(CoreAppNavigation.STAMP_RALLY_DETAIL.path, stampRallyHandler)

    /** URL Open / Redirector */
    object Url : CoreAppNavigationRoute(CoreAppNavigation.URL.path, { activity, params ->
        params[CoreAppNavigationParams.URL_PARAMETER]?.let {
            // Nothing happens if url is absent; otherwise the URL opens with CHROME_CUSTOM_TABS.
            WebBrowserUtils.startWebBrowserWithUrl(activity, it, URLBrowseType.CHROME_CUSTOM_TABS)
        }
    })
    /**
     * The redirect_key value is handed to NautilusWebHelper.launchUrl as its URL argument; nothing
     * happens if it is absent.
     */
    object Redirector : CoreAppNavigationRoute(CoreAppNavigation.REDIRECTOR.path, { activity, params ->
        params[CoreAppNavigationParams.REDIRECTOR_PARAMETER]?.let { NautilusWebHelper.launchUrl(activity, it) }
    })
}

/**
 * Reads content_id through COMMON_CONTENT_DETAIL_PARAMETER, whose value matches the other content
 * parameter constants.
 */
private val contentHandler: (Activity, Map<String, String>) -> Unit = { activity, params ->
    activity.startActivity(ContentActivity.createIntent(activity, params[CoreAppNavigationParams.COMMON_CONTENT_DETAIL_PARAMETER]))
}

/**
 * Parameters are ignored and a bundle is built with no arguments, so every stamp path opens the
 * list.
 */
private val stampHandler: (Activity, Map<String, String>) -> Unit = { activity, _ ->
    activity.startActivity(NautilusStampCardUI.router.routeStampCardList(activity, NautilusStampCardListNavParams.createBundle()))
}

/**
 * Like stampHandler, it ignores the parameters, so both stamp rally paths open the list.
 */
private val stampRallyHandler: (Activity, Map<String, String>) -> Unit = { activity, _ ->
    activity.startActivity(NautilusStampRallyUI.router.routeStampRallyList(activity, NautilusStampRallyListNavParams.createBundle()))
}

/**
 * クーポン詳細を開く。coupon_idが数値でなければ何もしない。
 */
private fun Activity.startCouponDetail(params: Map<String, String>, type: CouponType) {
    // Every coupon route reads the key through COUPON_DETAIL_PARAMETER, which works because all
    // coupon id constants are coupon_id. Example: "12" opens coupon 12, while "abc" or a missing
    // key returns here.
    val couponId = params[CoreAppNavigationParams.COUPON_DETAIL_PARAMETER]?.toIntOrNull() ?: return
    // The second bundle argument is always null here.
    startActivity(NautilusCoupon.router.routeCouponDetail(this, CouponDetailNavParams.createBundle(couponId, null, type)))
}
