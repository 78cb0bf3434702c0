/*
 * Maps each path of the older MA1 scheme to an MA2 path and registers routes under the MA1 paths.
 * Four routes reuse the handler of the matching CoreAppNavigationRoute, and ScratchList falls back
 * to a handler that opens ScratchActivity.
 */
package com.seldedex.ma2.navigation

import com.seldedex.ma2.scratch.view.ScratchActivity

/**
 * MA1のパスと、それに当たるMA2のパス
 */
enum class MA1CompatibleNavigation(val path: String, val ma2Path: String) {
    CONTENT_LIST("info", CoreAppNavigation.CONTENT_LIST.path),
    /**
     * The backslash escape keeps "${content_id}" as literal text instead of a Kotlin string
     * template.
     */
    COMMON_CONTENT_DETAIL("info:\${content_id}", CoreAppNavigation.COMMON_CONTENT_DETAIL.path),
    PERSONALIZED_CONTENT_DETAIL("private_info:\${content_id}", CoreAppNavigation.PERSONALIZED_CONTENT_DETAIL.path),
    SHOP_CONTENT_DETAIL("favorite_shop_info:\${content_id}", CoreAppNavigation.SHOP_CONTENT_DETAIL.path),
    /**
     * Unlike the others, this one gives the literal "scratch" rather than a CoreAppNavigation
     * path.
     */
    SCRATCH_LIST("scratch", "scratch")
}

/**
 * MA1互換のパスの遷移先。コンテンツはMA2と同じ画面を開く。
 */
sealed class MA1CompatibleNavigationRoute(
    navigation: MA1CompatibleNavigation,
    route: CoreAppNavigationRoute?
) : CoreAppNavigationRoute(navigation.path, route?.handler ?: { activity, _ ->
    activity.startActivity(ScratchActivity.createIntent(activity))
}) {
    // The route is registered under navigation.path, the MA1 path, not ma2Path.
    object ContentList : MA1CompatibleNavigationRoute(MA1CompatibleNavigation.CONTENT_LIST, CoreAppNavigationRoute.ContentList)
    object CommonContentDetail :
        MA1CompatibleNavigationRoute(MA1CompatibleNavigation.COMMON_CONTENT_DETAIL, CoreAppNavigationRoute.CommonContentDetail)
    object PersonalizedContentDetail :
        MA1CompatibleNavigationRoute(MA1CompatibleNavigation.PERSONALIZED_CONTENT_DETAIL, CoreAppNavigationRoute.PersonalizedContentDetail)
    object ShopContentDetail :
        MA1CompatibleNavigationRoute(MA1CompatibleNavigation.SHOP_CONTENT_DETAIL, CoreAppNavigationRoute.ShopContentDetail)
    // Passing null selects the fallback handler, which starts ScratchActivity and ignores its
    // second argument.
    object ScratchList : MA1CompatibleNavigationRoute(MA1CompatibleNavigation.SCRATCH_LIST, null)
}
