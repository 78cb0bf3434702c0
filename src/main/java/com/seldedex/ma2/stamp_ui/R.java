package com.seldedex.ma2.stamp_ui;

public final class R {
    private R() {
    }

    public static final class color {
        public static int colorButtonBackgroundDisable = 2131099705;
        public static int colorButtonUseBackground = 2131099706;
        public static int colorButtonUseText = 2131099707;
        public static int nautilus_stamp_card_color_state_use = 2131100362;

        private color() {
        }
    }

    public static final class drawable {
        public static int before_stamp = 2131230815;
        public static int ma_stampcard_detail_checkin_button_active = 2131231204;
        public static int ma_stampcard_detail_checkin_button_disable = 2131231205;
        public static int ma_stampcard_detail_close_button = 2131231206;
        public static int ma_stampcard_detail_collected_stamp_last = 2131231207;
        public static int ma_stampcard_detail_collected_stamp_normal = 2131231208;
        public static int ma_stampcard_detail_complete_dialog_close_button = 2131231209;
        public static int ma_stampcard_detail_description_dialog_close_button = 2131231210;
        public static int ma_stampcard_detail_no_header_image = 2131231211;
        public static int ma_stampcard_detail_no_prize_image = 2131231212;
        public static int ma_stampcard_detail_non_collected_stamp_last = 2131231213;
        public static int ma_stampcard_detail_non_collected_stamp_normal = 2131231214;
        public static int ma_stampcard_detail_show_description_button = 2131231215;
        public static int ma_stampcard_detail_stamp_prize_auto_exchanged_dialog_close_button = 2131231216;
        public static int ma_stampcard_detail_stamp_prize_auto_exchanged_dialog_no_prize_image = 2131231217;
        public static int ma_stampcard_exchange_prize_success_dialog_close_button = 2131231218;
        public static int ma_stampcard_list_cell_no_image = 2131231219;
        public static int ma_stampcard_list_cell_overlay_icon_stampcard_new = 2131231220;

        private drawable() {
        }
    }

    public static final class id {
        public static int button_check_in = 2131361954;
        public static int button_exchange = 2131361957;
        public static int card_view_stamp = 2131361978;
        public static int compose_exchange_limit_datetime = 2131362053;
        public static int compose_stamp = 2131362054;
        public static int constraint = 2131362059;
        public static int container = 2131362062;
        public static int container_prize_exchange_enable = 2131362070;
        public static int divider = 2131362123;
        public static int image_button_close = 2131362249;
        public static int image_view_complete = 2131362255;
        public static int image_view_header = 2131362259;
        public static int image_view_header_overlay = 2131362260;
        public static int image_view_information = 2131362262;
        public static int image_view_prize = 2131362265;
        public static int list_state_view = 2131362387;
        public static int recycler = 2131362573;
        public static int recycler_prize = 2131362574;
        public static int recycler_stamp = 2131362576;
        public static int scroll_view = 2131362629;
        public static int stamp_card_detail_container = 2131362726;
        public static int stamp_card_list_container = 2131362727;
        public static int swipe_refresh = 2131362746;
        public static int text_view_description = 2131362811;
        public static int text_view_exchange_limit_datetime = 2131362814;
        public static int text_view_exchange_notice = 2131362815;
        public static int text_view_message = 2131362818;
        public static int text_view_period = 2131362820;
        public static int text_view_prize = 2131362823;
        public static int text_view_prize_exchange_enable = 2131362824;
        public static int text_view_prize_header = 2131362825;
        public static int text_view_remaining_exchange_count = 2131362829;
        public static int text_view_remaining_exchange_count_alt = 2131362830;
        public static int text_view_stamp_num = 2131362835;
        public static int text_view_title = 2131362841;
        public static int toolbar = 2131362864;
        public static int view_button_shadow = 2131363026;
        public static int view_buttons = 2131363027;
        public static int view_stamp_container = 2131363046;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_stamp_card_detail = 2131558455;
        public static int activity_stamp_card_list = 2131558456;
        public static int fragment_stamp_card_check_in_prize = 2131558538;
        public static int fragment_stamp_card_complete = 2131558539;
        public static int fragment_stamp_card_container = 2131558540;
        public static int fragment_stamp_card_description = 2131558541;
        public static int fragment_stamp_card_detail = 2131558542;
        public static int fragment_stamp_card_list = 2131558543;
        public static int view_stamp_card_item = 2131558711;
        public static int view_stamp_card_prize_item = 2131558712;
        public static int view_stamp_check_in_prize_item = 2131558713;
        public static int view_stamp_item = 2131558714;

        private layout() {
        }
    }

    public static final class style {
        public static int NautilusRoundButton_CheckIn = 2131951926;

        private style() {
        }
    }
}
