package com.seldedex.ma2.coupon;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int colorButtonBackgroundDisable = 2131099705;
        public static int colorButtonUseBackground = 2131099706;
        public static int colorButtonUseText = 2131099707;
        public static int nautilus_coupon_color_state_use = 2131100359;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int coupon_vertical_margin = 2131165281;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ma_coupon_detail_add_favorite_button = 2131231132;
        public static int ma_coupon_detail_close_button = 2131231133;
        public static int ma_coupon_detail_overlay_before_publish = 2131231134;
        public static int ma_coupon_detail_overlay_expire = 2131231135;
        public static int ma_coupon_detail_overlay_icon_coupon_type_prize = 2131231136;
        public static int ma_coupon_detail_overlay_limited = 2131231137;
        public static int ma_coupon_detail_overlay_used = 2131231138;
        public static int ma_coupon_detail_remove_favorite_button = 2131231139;
        public static int ma_coupon_favorite_list_cell_add_favorite_button = 2131231140;
        public static int ma_coupon_favorite_list_cell_no_image = 2131231141;
        public static int ma_coupon_favorite_list_cell_overlay_before_publish = 2131231142;
        public static int ma_coupon_favorite_list_cell_overlay_expire = 2131231143;
        public static int ma_coupon_favorite_list_cell_overlay_icon_coupon_type_prize = 2131231144;
        public static int ma_coupon_favorite_list_cell_overlay_limited = 2131231145;
        public static int ma_coupon_favorite_list_cell_overlay_used = 2131231146;
        public static int ma_coupon_favorite_list_cell_remove_favorite_button = 2131231147;
        public static int ma_coupon_favorite_list_close_button = 2131231148;
        public static int ma_coupon_list_cell_add_favorite_button = 2131231149;
        public static int ma_coupon_list_cell_no_image = 2131231150;
        public static int ma_coupon_list_cell_overlay_before_publish = 2131231151;
        public static int ma_coupon_list_cell_overlay_expire = 2131231152;
        public static int ma_coupon_list_cell_overlay_icon_coupon_type_prize = 2131231153;
        public static int ma_coupon_list_cell_overlay_limited = 2131231154;
        public static int ma_coupon_list_cell_overlay_used = 2131231155;
        public static int ma_coupon_list_cell_remove_favorite_button = 2131231156;
        public static int ma_coupon_list_open_favorite_list_button = 2131231157;
        public static int ma_coupon_use_condition_dialog_close_button = 2131231158;
    }

    public static final class id {
        private id() {
        }

        public static int above_title = 2131361807;
        public static int button_barcode = 2131361952;
        public static int button_coupon_code = 2131361955;
        public static int button_upper_divider = 2131361966;
        public static int button_use = 2131361967;
        public static int cell_footer = 2131361980;
        public static int checkbox_favorite = 2131361991;
        public static int checkbox_favorite_wrapper = 2131361992;
        public static int constraint = 2131362059;
        public static int container = 2131362062;
        public static int container_available = 2131362063;
        public static int container_barcode = 2131362064;
        public static int container_barcode_upper_divider = 2131362065;
        public static int container_title = 2131362073;
        public static int container_use = 2131362074;
        public static int container_use_end_datetime = 2131362075;
        public static int container_use_end_datetime_upper_divider = 2131362076;
        public static int coupon_detail_expired = 2131362088;
        public static int coupon_list_detail_item_expired = 2131362089;
        public static int fragment_coupon_detail_coupon_code = 2131362192;
        public static int fragment_coupon_detail_notice = 2131362193;
        public static int fragment_coupon_detail_notice_hr = 2131362194;
        public static int fragment_coupon_detail_notice_title = 2131362195;
        public static int guid_vertical_center = 2131362211;
        public static int image_view_barcode = 2131362254;
        public static int image_view_coupon = 2131362257;
        public static int image_view_coupon_overlay_prize = 2131362258;
        public static int image_view_overlay = 2131362264;
        public static int list_state_view = 2131362387;
        public static int loading_view = 2131362405;
        public static int pager = 2131362527;
        public static int recycler = 2131362573;
        public static int scroll = 2131362625;
        public static int state_view = 2131362736;
        public static int swipe_refresh = 2131362746;
        public static int tab_layout = 2131362749;
        public static int text_view_barcode = 2131362802;
        public static int text_view_coupon_text = 2131362809;
        public static int text_view_coupon_usable_text = 2131362810;
        public static int text_view_end_datetime = 2131362812;
        public static int text_view_end_datetime_barcode = 2131362813;
        public static int text_view_notice_text = 2131362819;
        public static int text_view_title = 2131362841;
        public static int text_view_use_end_datetime = 2131362842;
        public static int text_view_use_end_datetime_barcode = 2131362843;
        public static int text_view_use_end_datetime_text = 2131362844;
        public static int text_view_without_barcode = 2131362845;
        public static int toolbar = 2131362864;
        public static int view_barcode_shadow = 2131363023;
        public static int view_coupon_image_right_divider = 2131363030;
        public static int view_coupon_overlay_prize = 2131363031;
        public static int view_image_divider = 2131363035;
        public static int view_overlay = 2131363040;
        public static int view_without_barcode_upper_divider = 2131363059;
    }

    public static final class integer {
        private integer() {
        }

        public static int coupon_api_timer_waiting_mils = 2131427336;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_common_coupon_list = 2131558430;
        public static int activity_coupon_detail = 2131558432;
        public static int activity_favorite_coupon_list = 2131558434;
        public static int fragment_coupon_detail = 2131558497;
        public static int fragment_coupon_list = 2131558498;
        public static int fragment_coupon_pager = 2131558499;
        public static int fragment_coupon_single = 2131558500;
        public static int fragment_favorite_coupon_list = 2131558502;
        public static int view_coupon_grid_item = 2131558678;
        public static int view_coupon_list_detail_item = 2131558679;
        public static int view_coupon_list_item = 2131558680;
    }
}
