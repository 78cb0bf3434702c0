package com.seldedex.ma2.view;

public final class R {
    private R() {
    }

    public static final class color {
        public static int ma2_text_button_background_primary_color = 2131100197;
        public static int ma2_text_button_background_secondary_color = 2131100198;
        public static int ma2_text_button_ripple_color = 2131100199;
        public static int ma2_text_button_text_primary_color = 2131100200;
        public static int ma2_text_button_text_secondary_color = 2131100201;
        public static int nautilus_btn_text_btn_bg_color_selector = 2131100357;
        public static int nautilus_btn_text_btn_ripple_color = 2131100358;
        public static int nautilus_text_btn_text_color_selector = 2131100364;

        private color() {
        }
    }

    public static final class dimen {
        public static int ma2_low_ripple_default_alpha = 2131165654;
        public static int ma2_low_ripple_focused_alpha = 2131165655;
        public static int ma2_low_ripple_hovered_alpha = 2131165656;
        public static int ma2_low_ripple_pressed_alpha = 2131165657;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int baseline_expand_more_black = 2131230814;

        private drawable() {
        }
    }

    public static final class id {
        public static int date_picker_layout = 2131362100;
        public static int date_text = 2131362101;
        public static int empty_image_view = 2131362146;
        public static int empty_text_view = 2131362147;
        public static int empty_view = 2131362148;
        public static int error_button = 2131362156;
        public static int error_image_view = 2131362157;
        public static int error_text_view = 2131362158;
        public static int error_view = 2131362159;
        public static int fniab_browser = 2131362185;
        public static int fniab_header = 2131362186;
        public static int fniab_progress = 2131362187;
        public static int fniab_refresher = 2131362188;
        public static int icon_image = 2131362241;
        public static int layout_root_empty = 2131362365;
        public static int layout_root_error = 2131362366;
        public static int page_indicator = 2131362524;
        public static int page_indicator_dot = 2131362525;
        public static int picker_month = 2131362541;
        public static int picker_year = 2131362542;
        public static int progress_circular = 2131362557;
        public static int recycler = 2131362573;
        public static int text_month_header_title = 2131362801;
        public static int text_year_header_title = 2131362847;
        public static int title_text = 2131362860;
        public static int view_button_empty_reload = 2131363024;
        public static int view_button_error_reload = 2131363025;
        public static int view_empty = 2131363032;
        public static int view_error = 2131363033;
        public static int view_loading = 2131363037;
        public static int view_progress_loading = 2131363042;
        public static int view_text_empty_message = 2131363049;
        public static int view_text_empty_title = 2131363050;
        public static int view_text_error_message = 2131363051;
        public static int view_text_error_title = 2131363052;
        public static int view_text_loading = 2131363053;

        private id() {
        }
    }

    public static final class layout {
        public static int fragment_nautilus_common_list = 2131558520;
        public static int fragment_nautilus_in_app_browser = 2131558522;
        public static int view_date_picker_group = 2131558681;
        public static int view_list_empty = 2131558685;
        public static int view_list_error = 2131558686;
        public static int view_list_load_state = 2131558687;
        public static int view_loading = 2131558688;
        public static int view_page_indicator = 2131558691;
        public static int view_page_indicator_dot = 2131558692;
        public static int view_year_month_picker_dialog = 2131558720;
        public static int view_year_month_picker_group = 2131558721;

        private layout() {
        }
    }

    public static final class style {
        public static int NautilusButton = 2131951920;
        public static int NautilusOutlinedButton = 2131951922;
        public static int NautilusRoundButton = 2131951925;
        public static int NautilusShapeableImageView_Round = 2131951928;
        public static int NautilusShapeableImageView_Round_Outlined = 2131951929;
        public static int NautilusTextButton = 2131951930;
        public static int TextAppearance_NautilusTabLayout = 2131952145;

        private style() {
        }
    }
}
