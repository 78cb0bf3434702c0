/*
 * Lists each navigation path as a string: a prefix, optionally followed by a colon and a
 * placeholder written as ${name}. The backslash escape keeps the placeholder as literal text
 * instead of Kotlin interpolation. Placeholder names equal the values in CoreAppNavigationParams,
 * and prefixes equal those in CoreAppNavigationPrefix. CoreAppNavigationRoute uses the entries
 * from URL through STAMP_RALLY_DETAIL; it does not use the entries from TOP onward.
 */
package com.seldedex.ma2.navigation

enum class CoreAppNavigation(val path: String) {
    /** URL Open */
    URL("\${url}"),

    /** Redirector */
    REDIRECTOR("web:\${redirect_key}"),

    /** Coupon */
    COUPON_LIST("common_coupon"),
    /**
     * Shares the common_coupon prefix with COUPON_LIST; only the :${coupon_id} part tells the two
     * apart.
     */
    COUPON_DETAIL("common_coupon:\${coupon_id}"),
    PERSONALIZED_COUPON_DETAIL("individual_coupon:\${coupon_id}"),
    SHOP_COUPON_DETAIL("coupon_store:\${coupon_id}"),
    PRIZE_COUPON_DETAIL("individual_active_coupon:\${coupon_id}"),
    FAVORITE_COUPON_LIST("favorite_coupon"),

    /** Shop */
    SHOP_SEARCH("shop_search"),
    SHOP_DETAIL("shop_detail:\${shop_id}"),
    FAVORITE_SHOP("shop_favorite"),
    SHOP_LIST("shop_list"),

    /** Content */
    CONTENT_LIST("content"),
    COMMON_CONTENT_DETAIL("content:\${content_id}"),
    PERSONALIZED_CONTENT_DETAIL("private_content:\${content_id}"),
    SHOP_CONTENT_DETAIL("favorite_shop_content:\${content_id}"),
    FAVORITE_CONTENT_LIST("favorite_content"),

    /** Push */
    NOTIFICATION_LIST("pushbox"),

    /** Lottery */
    LOTTERY_LIST("lottery"),
    /**
     * Same prefix as LOTTERY_LIST; LotteryDetail reads lottery_id from this placeholder.
     */
    LOTTERY_DETAIL("lottery:\${lottery_id}"),

    /** Stamp */
    STAMP_LIST("stamp"),
    STAMP_DETAIL("stamp:\${stamp_id}"),

    /** OSS Licenses */
    OSS_LICENSES("oss_licenses"),

    /** StampRally */
    STAMP_RALLY_LIST("stamp_rally"),
    STAMP_RALLY_DETAIL("stamp_rally:\${stamp_rally_id}"),

    /**
     * Starts with a capital T, unlike every other path.
     */
    TOP("Top"),
    STADIUM("stadium"),
    MEMBERSHIP("membership"),
    GOODS("goods"),
    MENU("menu"),
    NEWS_LIST("news_list"),
    GAME_LIST("game_list"),
    SLOT_GAME("slot_game"),
    BATTING_GAME_PITCH("batting_game_pitch"),
    BATTING_GAME_DECIDE_PITCH("batting_game_decide_pitch"),
    BATTING_GAME_RESULT("batting_game_result"),
    CALENDAR_SCHEDULE("calendar_schedule"),
    LOADING("loading"),
    FC("fc"),
    MEMBER_INFO("member_info"),
    POINT_HISTORY("point_history"),
    MY_PAGE("my_page"),
    MEMBERSHIP_CARD_CHANGE("membership_card_change"),
    LIONS_COUPON_LIST("lions_coupon_list"),
    LOGIN_MEMBERSHIP_CHANGE("login_membership_change")
}
