/*
 * Holds the prefix of each CoreAppNavigation path, meaning the part before any colon. These are
 * separate string constants that must be kept equal to the enum's paths by hand. List and detail
 * paths often share one prefix, as with coupons, content, lotteries, stamps and stamp rallies, so
 * a prefix alone does not say which of the two is meant. URL has no prefix here because its path
 * is only a placeholder.
 */
package com.seldedex.ma2.navigation

object CoreAppNavigationPrefix {
    /** Redirector */
    const val REDIRECTOR_PREFIX = "web"

    /** Coupon */
    const val COUPON_LIST_PREFIX = "common_coupon"
    /**
     * Equal to COUPON_LIST_PREFIX; the detail path differs only by the added :${coupon_id} part.
     */
    const val COUPON_DETAIL_PREFIX = "common_coupon"
    const val PERSONALIZED_COUPON_DETAIL_PREFIX = "individual_coupon"
    const val SHOP_COUPON_DETAIL_PREFIX = "coupon_store"
    const val PRIZE_COUPON_DETAIL_PREFIX = "individual_active_coupon"
    const val FAVORITE_COUPON_LIST_PREFIX = "favorite_coupon"

    /** Shop */
    const val SHOP_SEARCH_PREFIX = "shop_search"
    const val SHOP_DETAIL_PREFIX = "shop_detail"
    const val FAVORITE_SHOP_PREFIX = "shop_favorite"
    const val SHOP_LIST_PREFIX = "shop_list"

    /** Content */
    const val CONTENT_LIST_PREFIX = "content"
    /**
     * Equal to CONTENT_LIST_PREFIX, while the personalized and shop variants have prefixes of
     * their own.
     */
    const val COMMON_CONTENT_DETAIL_PREFIX = "content"
    const val PERSONALIZED_CONTENT_DETAIL_PREFIX = "private_content"
    const val SHOP_CONTENT_DETAIL_PREFIX = "favorite_shop_content"
    const val FAVORITE_CONTENT_LIST_PREFIX = "favorite_content"

    /** Push */
    const val NOTIFICATION_LIST_PREFIX = "pushbox"

    /** Lottery */
    const val LOTTERY_LIST_PREFIX = "lottery"
    /**
     * Equal to LOTTERY_LIST_PREFIX.
     */
    const val LOTTERY_DETAIL_PREFIX = "lottery"

    /** Stamp */
    const val STAMP_LIST_PREFIX = "stamp"
    /**
     * Equal to STAMP_LIST_PREFIX.
     */
    const val STAMP_DETAIL_PREFIX = "stamp"

    /** OSS Licenses */
    const val OSS_LICENSES_PREFIX = "oss_licenses"

    /** StampRally */
    const val STAMP_RALLY_LIST_PREFIX = "stamp_rally"
    /**
     * Equal to STAMP_RALLY_LIST_PREFIX. It begins with the same letters as STAMP_LIST_PREFIX but
     * is a different prefix.
     */
    const val STAMP_RALLY_DETAIL_PREFIX = "stamp_rally"

    /**
     * Capitalised to match CoreAppNavigation.TOP.
     */
    const val TOP_PREFIX = "Top"
    const val STADIUM_PREFIX = "stadium"
    const val MEMBERSHIP_PREFIX = "membership"
    const val GOODS_PREFIX = "goods"
    const val MENU_PREFIX = "menu"
    const val NEWS_LIST_PREFIX = "news_list"
    const val GAME_LIST_PREFIX = "game_list"
    const val SLOT_GAME_PREFIX = "slot_game"
    const val BATTING_GAME_PITCH_PREFIX = "batting_game_pitch"
    const val BATTING_GAME_DECIDE_PITCH_PREFIX = "batting_game_decide_pitch"
    const val BATTING_GAME_RESULT_PREFIX = "batting_game_result"
    const val CALENDAR_SCHEDULE_PREFIX = "calendar_schedule"
    const val LOADING_PREFIX = "loading"
    const val FC_PREFIX = "fc"
    const val MEMBER_INFO_PREFIX = "member_info"
    const val POINT_HISTORY_PREFIX = "point_history"
    const val MY_PAGE_PREFIX = "my_page"
    const val MEMBERSHIP_CARD_CHANGE_PREFIX = "membership_card_change"
    const val LIONS_COUPON_LIST_PREFIX = "lions_coupon_list"
    const val LOGIN_MEMBERSHIP_CHANGE_PREFIX = "login_membership_change"
}
