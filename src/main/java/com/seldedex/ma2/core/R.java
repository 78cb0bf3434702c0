package com.seldedex.ma2.core;

public final class R {
    private R() {
    }

    public static final class array {
        private array() {
        }

        public static int ma2_query_url_schemes = 2130903041;
    }

    public static final class integer {
        private integer() {
        }

        public static int ma2_shop_account_app_id = 2131427363;
    }

    public static final class string {
        private string() {
        }

        public static int ma2_api_key = 2131886575;
        public static int ma2_app_package_name = 2131886576;
        public static int ma_feature_unavailable_error_message = 2131886588;
        public static int ma_feature_unavailable_error_title = 2131886589;
        public static int ma_feature_uninitialized_error_message = 2131886590;
        public static int ma_feature_uninitialized_error_title = 2131886591;
    }
}
