package com.seldedex.ma2.content;

public final class R {
    private R() {
    }

    public static final class dimen {
        private dimen() {
        }

        public static int content_vertical_margin = 2131165280;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ma_contents_detail_add_favorite_button = 2131231122;
        public static int ma_contents_detail_remove_favorite_button = 2131231123;
        public static int ma_contents_favorite_list_cell_add_favorite_button = 2131231124;
        public static int ma_contents_favorite_list_cell_no_image = 2131231125;
        public static int ma_contents_favorite_list_cell_remove_favorite_button = 2131231126;
        public static int ma_contents_favorite_list_close_button = 2131231127;
        public static int ma_contents_list_cell_add_favorite_button = 2131231128;
        public static int ma_contents_list_cell_no_image = 2131231129;
        public static int ma_contents_list_cell_remove_favorite_button = 2131231130;
        public static int ma_contents_list_open_favorite_list_button = 2131231131;
    }

    public static final class id {
        private id() {
        }

        public static int above_title = 2131361807;
        public static int button_action = 2131361951;
        public static int cell_footer = 2131361980;
        public static int checkbox_favorite = 2131361991;
        public static int constraint = 2131362059;
        public static int container = 2131362062;
        public static int footer = 2131362189;
        public static int image_view_content = 2131362256;
        public static int list_state_view = 2131362387;
        public static int loading_view = 2131362405;
        public static int pager = 2131362527;
        public static int pager_container = 2131362528;
        public static int recycler = 2131362573;
        public static int scroll = 2131362625;
        public static int state_view = 2131362736;
        public static int swipe_refresh = 2131362746;
        public static int tab_layout = 2131362749;
        public static int text_view_category = 2131362806;
        public static int text_view_content_text = 2131362808;
        public static int text_view_publish_start_datetime = 2131362828;
        public static int text_view_title = 2131362841;
        public static int toolbar = 2131362864;
        public static int view_footer_shadow = 2131363034;
    }

    public static final class integer {
        private integer() {
        }

        public static int content_api_timer_waiting_mils = 2131427335;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_common_content_list_pager = 2131558429;
        public static int activity_content_detail = 2131558431;
        public static int activity_favorite_content_list = 2131558433;
        public static int fragment_common_content_list_pager = 2131558493;
        public static int fragment_common_content_list_single = 2131558494;
        public static int fragment_content_detail = 2131558495;
        public static int fragment_content_list = 2131558496;
        public static int fragment_favorite_content_list = 2131558501;
        public static int view_content_list_item = 2131558677;
    }
}
