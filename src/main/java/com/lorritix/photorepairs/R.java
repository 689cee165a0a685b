package com.lorritix.photorepairs;

public final class R {

    public static final class anim {
        public static int ucrop_loader_circle_path = 2130772000;
        public static int ucrop_loader_circle_scale = 2130772001;

        private anim() {
        }
    }

    public static final class attr {
        public static int ucrop_artv_ratio_title = 2130904104;
        public static int ucrop_artv_ratio_x = 2130904105;
        public static int ucrop_artv_ratio_y = 2130904106;
        public static int ucrop_aspect_ratio_x = 2130904107;
        public static int ucrop_aspect_ratio_y = 2130904108;
        public static int ucrop_circle_dimmed_layer = 2130904109;
        public static int ucrop_dimmed_color = 2130904110;
        public static int ucrop_frame_color = 2130904111;
        public static int ucrop_frame_stroke_size = 2130904112;
        public static int ucrop_grid_color = 2130904113;
        public static int ucrop_grid_column_count = 2130904114;
        public static int ucrop_grid_row_count = 2130904115;
        public static int ucrop_grid_stroke_size = 2130904116;
        public static int ucrop_show_frame = 2130904117;
        public static int ucrop_show_grid = 2130904118;
        public static int ucrop_show_oval_crop_frame = 2130904119;

        private attr() {
        }
    }

    public static final class color {
        public static int black = 2131034145;
        public static int theme = 2131034699;
        public static int ucrop_color_active_aspect_ratio = 2131034702;
        public static int ucrop_color_active_controls_color = 2131034703;
        public static int ucrop_color_black = 2131034704;
        public static int ucrop_color_blaze_green = 2131034705;
        public static int ucrop_color_crop_background = 2131034706;
        public static int ucrop_color_default_crop_frame = 2131034707;
        public static int ucrop_color_default_crop_grid = 2131034708;
        public static int ucrop_color_default_dimmed = 2131034709;
        public static int ucrop_color_default_logo = 2131034710;
        public static int ucrop_color_ebony_white = 2131034711;
        public static int ucrop_color_heather = 2131034712;
        public static int ucrop_color_inactive_aspect_ratio = 2131034713;
        public static int ucrop_color_inactive_controls_color = 2131034714;
        public static int ucrop_color_progress_wheel_line = 2131034715;
        public static int ucrop_color_statusbar = 2131034716;
        public static int ucrop_color_toolbar = 2131034717;
        public static int ucrop_color_toolbar_widget = 2131034718;
        public static int ucrop_color_white = 2131034719;
        public static int ucrop_color_widget = 2131034720;
        public static int ucrop_color_widget_active = 2131034721;
        public static int ucrop_color_widget_background = 2131034722;
        public static int ucrop_color_widget_rotate_angle = 2131034723;
        public static int ucrop_color_widget_rotate_mid_line = 2131034724;
        public static int ucrop_color_widget_text = 2131034725;
        public static int ucrop_scale_text_view_selector = 2131034726;
        public static int white = 2131034727;

        private color() {
        }
    }

    public static final class dimen {
        public static int ucrop_default_crop_frame_stoke_width = 2131100231;
        public static int ucrop_default_crop_grid_stoke_width = 2131100232;
        public static int ucrop_default_crop_logo_size = 2131100233;
        public static int ucrop_default_crop_rect_corner_touch_area_line_length = 2131100234;
        public static int ucrop_default_crop_rect_corner_touch_threshold = 2131100235;
        public static int ucrop_default_crop_rect_min_size = 2131100236;
        public static int ucrop_height_crop_aspect_ratio_text = 2131100237;
        public static int ucrop_height_divider_shadow = 2131100238;
        public static int ucrop_height_horizontal_wheel_progress_line = 2131100239;
        public static int ucrop_height_wrapper_controls = 2131100240;
        public static int ucrop_height_wrapper_states = 2131100241;
        public static int ucrop_margin_horizontal_wheel_progress_line = 2131100242;
        public static int ucrop_margin_top_controls_text = 2131100243;
        public static int ucrop_margin_top_widget_text = 2131100244;
        public static int ucrop_padding_crop_frame = 2131100245;
        public static int ucrop_progress_size = 2131100246;
        public static int ucrop_size_dot_scale_text_view = 2131100247;
        public static int ucrop_size_wrapper_rotate_button = 2131100248;
        public static int ucrop_text_size_controls_text = 2131100249;
        public static int ucrop_text_size_widget_text = 2131100250;
        public static int ucrop_width_horizontal_wheel_progress_line = 2131100251;
        public static int ucrop_width_middle_wheel_progress_line = 2131100252;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int background_launcher = 2131165272;
        public static int background_them_radius_5 = 2131165273;
        public static int bg_gray_radius_8 = 2131165274;
        public static int bg_theme_5 = 2131165275;
        public static int button_bord_bg = 2131165284;
        public static int dialog_action_bg = 2131165290;
        public static int home_banner = 2131165291;
        public static int home_qx_ic = 2131165292;
        public static int ic_album = 2131165293;
        public static int ic_back = 2131165294;
        public static int ic_black_thumb = 2131165295;
        public static int ic_close = 2131165297;
        public static int ic_color_thumb = 2131165298;
        public static int ic_crop = 2131165299;
        public static int ic_forward = 2131165300;
        public static int ic_home_jz = 2131165301;
        public static int ic_launcher_background = 2131165303;
        public static int ic_launcher_foreground = 2131165304;
        public static int ic_launcher_pic_96 = 2131165305;
        public static int ic_progress = 2131165313;
        public static int ic_setting_a = 2131165314;
        public static int ic_setting_b = 2131165315;
        public static int ic_setting_c = 2131165316;
        public static int ic_thumb_a = 2131165317;
        public static int ic_thumb_b = 2131165318;
        public static int ic_thumb_c = 2131165319;
        public static int ic_thumb_d = 2131165320;
        public static int icon_compare = 2131165321;
        public static int icon_loading = 2131165322;
        public static int icon_save = 2131165323;
        public static int icon_setting = 2131165324;
        public static int launcher_bg = 2131165325;
        public static int progress_bg = 2131165367;
        public static int repair_bord = 2131165368;
        public static int test_image = 2131165370;
        public static int ucrop_crop = 2131165374;
        public static int ucrop_ic_angle = 2131165375;
        public static int ucrop_ic_crop = 2131165376;
        public static int ucrop_ic_crop_unselected = 2131165377;
        public static int ucrop_ic_cross = 2131165378;
        public static int ucrop_ic_done = 2131165379;
        public static int ucrop_ic_next = 2131165380;
        public static int ucrop_ic_reset = 2131165381;
        public static int ucrop_ic_rotate = 2131165382;
        public static int ucrop_ic_rotate_unselected = 2131165383;
        public static int ucrop_ic_scale = 2131165384;
        public static int ucrop_ic_scale_unselected = 2131165385;
        public static int ucrop_rotate = 2131165386;
        public static int ucrop_scale = 2131165387;
        public static int ucrop_shadow_upside = 2131165388;
        public static int ucrop_vector_ic_crop = 2131165389;
        public static int ucrop_vector_loader = 2131165390;
        public static int ucrop_vector_loader_animated = 2131165391;
        public static int ucrop_wrapper_controls_shape = 2131165392;

        private drawable() {
        }
    }

    public static final class id {
        public static int accept_btn = 2131230735;
        public static int add_color_btn = 2131230792;
        public static int album_tv = 2131230793;
        public static int back_iv = 2131230810;
        public static int banner = 2131230811;
        public static int btn_close = 2131230823;
        public static int btn_enable = 2131230824;
        public static int cancel_tv = 2131230829;
        public static int color_adjust_btn = 2131230852;
        public static int commit_btn = 2131230853;
        public static int contact_btn = 2131230857;
        public static int content_et = 2131230861;
        public static int content_tv = 2131230862;
        public static int controls_shadow = 2131230865;
        public static int controls_wrapper = 2131230866;
        public static int crop_tv = 2131230870;
        public static int defog_btn = 2131230880;
        public static int edit_title_tv = 2131230910;
        public static int feedback_btn = 2131230920;
        public static int ic_back = 2131230947;
        public static int ic_save = 2131230948;
        public static int icon_compare_btn = 2131230950;
        public static int image_view_crop = 2131230956;
        public static int image_view_logo = 2131230957;
        public static int image_view_state_aspect_ratio = 2131230958;
        public static int image_view_state_rotate = 2131230959;
        public static int image_view_state_scale = 2131230960;
        public static int layout_aspect_ratio = 2131230972;
        public static int layout_rotate_wheel = 2131230973;
        public static int layout_scale_wheel = 2131230974;
        public static int menu_crop = 2131231005;
        public static int menu_loader = 2131231006;
        public static int privacy_btn = 2131231079;
        public static int progress_pb = 2131231082;
        public static int refuse_btn = 2131231086;
        public static int repair_btn = 2131231087;
        public static int repair_btn_a = 2131231088;
        public static int repair_btn_b = 2131231089;
        public static int repair_btn_c = 2131231090;
        public static int repair_btn_d = 2131231091;
        public static int repair_crop_v = 2131231092;
        public static int resolution_btn = 2131231093;
        public static int result_iv = 2131231094;
        public static int rotate_scroll_wheel = 2131231100;
        public static int scale_scroll_wheel = 2131231107;
        public static int setting_btn = 2131231127;
        public static int state_aspect_ratio = 2131231159;
        public static int state_rotate = 2131231160;
        public static int state_scale = 2131231161;
        public static int text_view_crop = 2131231197;
        public static int text_view_rotate = 2131231198;
        public static int text_view_scale = 2131231199;
        public static int title_tv = 2131231210;
        public static int toolbar = 2131231212;
        public static int toolbar_title = 2131231213;
        public static int ucrop = 2131231225;
        public static int ucrop_frame = 2131231226;
        public static int ucrop_photobox = 2131231227;
        public static int user_bg = 2131231233;
        public static int user_btn = 2131231234;
        public static int view_overlay = 2131231237;
        public static int vip_status_tv = 2131231242;
        public static int wrapper_controls = 2131231251;
        public static int wrapper_reset_rotate = 2131231252;
        public static int wrapper_rotate_by_angle = 2131231253;
        public static int wrapper_states = 2131231254;

        private id() {
        }
    }

    public static final class integer {
        public static int ucrop_progress_loading_anim_time = 2131296302;

        private integer() {
        }
    }

    public static final class layout {
        public static int action_dialog = 2131427356;
        public static int activity_main = 2131427357;
        public static int activity_repair = 2131427358;
        public static int activity_rp_base = 2131427359;
        public static int activity_rp_black_white = 2131427360;
        public static int activity_rp_feedback = 2131427361;
        public static int activity_rp_photo_repair = 2131427362;
        public static int activity_rp_protocol = 2131427363;
        public static int activity_rp_setting = 2131427364;
        public static int dialog_protocol = 2131427381;
        public static int tips_dialog = 2131427453;
        public static int ucrop_activity_photobox = 2131427454;
        public static int ucrop_aspect_ratio = 2131427455;
        public static int ucrop_controls = 2131427456;
        public static int ucrop_fragment_photobox = 2131427457;
        public static int ucrop_layout_rotate_wheel = 2131427458;
        public static int ucrop_layout_scale_wheel = 2131427459;
        public static int ucrop_view = 2131427460;

        private layout() {
        }
    }

    public static final class menu {
        public static int ucrop_menu_activity = 2131492864;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_pic = 2131558401;
        public static int ic_launcher_round = 2131558402;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131689500;
        public static int ucrop_crop = 2131689604;
        public static int ucrop_error_input_data_is_absent = 2131689605;
        public static int ucrop_label_edit_photo = 2131689606;
        public static int ucrop_label_original = 2131689607;
        public static int ucrop_menu_crop = 2131689608;
        public static int ucrop_mutate_exception_hint = 2131689609;
        public static int ucrop_rotate = 2131689610;
        public static int ucrop_scale = 2131689611;

        private string() {
        }
    }

    public static final class style {
        public static int BannerImage = 2131755016;
        public static int Base_Theme_PhotoRepair = 2131755124;
        public static int Launcher = 2131755287;
        public static int RoundImage = 2131755321;
        public static int Theme_PhotoRepair = 2131755585;
        public static int ucrop_ImageViewWidgetIcon = 2131756031;
        public static int ucrop_TextViewCropAspectRatio = 2131756032;
        public static int ucrop_TextViewWidget = 2131756033;
        public static int ucrop_TextViewWidgetText = 2131756034;
        public static int ucrop_WrapperIconState = 2131756035;
        public static int ucrop_WrapperRotateButton = 2131756036;

        private style() {
        }
    }

    public static final class styleable {
        public static int ucrop_AspectRatioTextView_ucrop_artv_ratio_title = 0;
        public static int ucrop_AspectRatioTextView_ucrop_artv_ratio_x = 1;
        public static int ucrop_AspectRatioTextView_ucrop_artv_ratio_y = 2;
        public static int ucrop_UCropView_ucrop_aspect_ratio_x = 0;
        public static int ucrop_UCropView_ucrop_aspect_ratio_y = 1;
        public static int ucrop_UCropView_ucrop_circle_dimmed_layer = 2;
        public static int ucrop_UCropView_ucrop_dimmed_color = 3;
        public static int ucrop_UCropView_ucrop_frame_color = 4;
        public static int ucrop_UCropView_ucrop_frame_stroke_size = 5;
        public static int ucrop_UCropView_ucrop_grid_color = 6;
        public static int ucrop_UCropView_ucrop_grid_column_count = 7;
        public static int ucrop_UCropView_ucrop_grid_row_count = 8;
        public static int ucrop_UCropView_ucrop_grid_stroke_size = 9;
        public static int ucrop_UCropView_ucrop_show_frame = 10;
        public static int ucrop_UCropView_ucrop_show_grid = 11;
        public static int ucrop_UCropView_ucrop_show_oval_crop_frame = 12;
        public static int[] ucrop_AspectRatioTextView = {R.attr.ucrop_artv_ratio_title, R.attr.ucrop_artv_ratio_x, R.attr.ucrop_artv_ratio_y};
        public static int[] ucrop_UCropView = {R.attr.ucrop_aspect_ratio_x, R.attr.ucrop_aspect_ratio_y, R.attr.ucrop_circle_dimmed_layer, R.attr.ucrop_dimmed_color, R.attr.ucrop_frame_color, R.attr.ucrop_frame_stroke_size, R.attr.ucrop_grid_color, R.attr.ucrop_grid_column_count, R.attr.ucrop_grid_row_count, R.attr.ucrop_grid_stroke_size, R.attr.ucrop_show_frame, R.attr.ucrop_show_grid, R.attr.ucrop_show_oval_crop_frame};

        private styleable() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131886080;
        public static int data_extraction_rules = 2131886081;

        private xml() {
        }
    }

    private R() {
    }
}
