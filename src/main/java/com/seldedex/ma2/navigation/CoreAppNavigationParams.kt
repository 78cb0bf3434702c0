/*
 * Holds the placeholder names used in CoreAppNavigation paths, which route handlers use as keys
 * into their parameter map. Several constants share one value, so reading any of them returns the
 * same entry.
 */
package com.seldedex.ma2.navigation

object CoreAppNavigationParams {
    /** URL Open */
    const val URL_PARAMETER = "url"

    /** Redirector */
    const val REDIRECTOR_PARAMETER = "redirect_key"

    /** Coupon */
    const val COUPON_DETAIL_PARAMETER = "coupon_id"
    /**
     * Same key as COUPON_DETAIL_PARAMETER; startCouponDetail reads only that constant for every
     * coupon type.
     */
    const val PERSONALIZED_COUPON_DETAIL_PARAMETER = "coupon_id"
    const val SHOP_COUPON_DETAIL_PARAMETER = "coupon_id"
    const val PRIZE_COUPON_DETAIL_PARAMETER = "coupon_id"
    const val PRIZE_COUPON_DETAIL_EXCHANGE_ID_PARAMETER = "exchange_id"

    /** Shop */
    const val SHOP_DETAIL_PARAMETER = "shop_id"

    /** Content */
    const val COMMON_CONTENT_DETAIL_PARAMETER = "content_id"
    /**
     * contentHandler reads COMMON_CONTENT_DETAIL_PARAMETER for all content routes, which works
     * because these values are equal.
     */
    const val PERSONALIZED_CONTENT_DETAIL_PARAMETER = "content_id"
    const val SHOP_CONTENT_DETAIL_PARAMETER = "content_id"

    /** Lottery */
    const val LOTTERY_DETAIL_PARAMETER = "lottery_id"

    /** Stamp */
    const val STAMP_DETAIL_PARAMETER = "stamp_id"

    /** StampRally */
    const val STAMP_RALLY_DETAIL_PARAMETER = "stamp_rally_id"
}
