package net.sydelor.core.model;

public final class R {

    private R() {
    }

    public static final class anim {
        public static int fragment_fast_out_extra_slow_in = 2130771996;

        private anim() {
        }
    }

    public static final class animator {
        public static int fragment_close_enter = 2130837509;

        public static int fragment_close_exit = 2130837510;

        public static int fragment_fade_enter = 2130837511;

        public static int fragment_fade_exit = 2130837512;

        public static int fragment_open_enter = 2130837513;

        public static int fragment_open_exit = 2130837514;

        private animator() {
        }
    }

    public static final class attr {
        public static int alpha = 2130968631;

        public static int coordinatorLayoutStyle = 2130968985;

        public static int font = 2130969224;

        public static int fontProviderAuthority = 2130969226;

        public static int fontProviderCerts = 2130969227;

        public static int fontProviderFetchStrategy = 2130969229;

        public static int fontProviderFetchTimeout = 2130969230;

        public static int fontProviderPackage = 2130969231;

        public static int fontProviderQuery = 2130969232;

        public static int fontProviderSystemFontFamily = 2130969233;

        public static int fontStyle = 2130969234;

        public static int fontVariationSettings = 2130969235;

        public static int fontWeight = 2130969236;

        public static int keylines = 2130969371;

        public static int lStar = 2130969372;

        public static int layout_anchor = 2130969402;

        public static int layout_anchorGravity = 2130969403;

        public static int layout_behavior = 2130969404;

        public static int layout_dodgeInsetEdges = 2130969453;

        public static int layout_insetEdge = 2130969463;

        public static int layout_keyline = 2130969464;

        public static int nestedScrollViewStyle = 2130969657;

        public static int queryPatterns = 2130969779;

        public static int shortcutMatchRequired = 2130969862;

        public static int statusBarBackground = 2130969947;

        public static int ttcIndex = 2130970209;

        private attr() {
        }
    }

    public static final class color {
        public static int androidx_core_ripple_material_light = 2131099675;

        public static int androidx_core_secondary_text_default_material_light = 2131099676;

        public static int notification_action_color_filter = 2131100645;

        public static int notification_icon_bg_color = 2131100647;

        public static int ripple_material_light = 2131100674;

        public static int secondary_text_default_material_light = 2131100682;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165275;

        public static int compat_button_inset_vertical_material = 2131165276;

        public static int compat_button_padding_horizontal_material = 2131165277;

        public static int compat_button_padding_vertical_material = 2131165278;

        public static int compat_control_corner_material = 2131165279;

        public static int compat_notification_large_icon_max_height = 2131165280;

        public static int compat_notification_large_icon_max_width = 2131165281;

        public static int notification_action_icon_size = 2131166236;

        public static int notification_action_text_size = 2131166237;

        public static int notification_big_circle_margin = 2131166238;

        public static int notification_content_margin_start = 2131166239;

        public static int notification_large_icon_height = 2131166240;

        public static int notification_large_icon_width = 2131166241;

        public static int notification_main_column_padding_top = 2131166242;

        public static int notification_media_narrow_margin = 2131166243;

        public static int notification_right_icon_size = 2131166244;

        public static int notification_right_side_padding_top = 2131166245;

        public static int notification_small_icon_background_padding = 2131166246;

        public static int notification_small_icon_size_as_large = 2131166247;

        public static int notification_subtext_size = 2131166248;

        public static int notification_top_pad = 2131166249;

        public static int notification_top_pad_large_text = 2131166250;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int notification_action_background = 2131231239;

        public static int notification_bg = 2131231240;

        public static int notification_bg_low = 2131231241;

        public static int notification_bg_low_normal = 2131231242;

        public static int notification_bg_low_pressed = 2131231243;

        public static int notification_bg_normal = 2131231244;

        public static int notification_bg_normal_pressed = 2131231245;

        public static int notification_icon_background = 2131231246;

        public static int notification_template_icon_bg = 2131231248;

        public static int notification_template_icon_low_bg = 2131231249;

        public static int notification_tile_bg = 2131231250;

        public static int notify_panel_notification_icon_bg = 2131231251;

        private drawable() {
        }
    }

    public static final class id {
        public static int accessibility_action_clickable_span = 2131361808;

        public static int accessibility_custom_action_0 = 2131361809;

        public static int accessibility_custom_action_1 = 2131361810;

        public static int accessibility_custom_action_10 = 2131361811;

        public static int accessibility_custom_action_11 = 2131361812;

        public static int accessibility_custom_action_12 = 2131361813;

        public static int accessibility_custom_action_13 = 2131361814;

        public static int accessibility_custom_action_14 = 2131361815;

        public static int accessibility_custom_action_15 = 2131361816;

        public static int accessibility_custom_action_16 = 2131361817;

        public static int accessibility_custom_action_17 = 2131361818;

        public static int accessibility_custom_action_18 = 2131361819;

        public static int accessibility_custom_action_19 = 2131361820;

        public static int accessibility_custom_action_2 = 2131361821;

        public static int accessibility_custom_action_20 = 2131361822;

        public static int accessibility_custom_action_21 = 2131361823;

        public static int accessibility_custom_action_22 = 2131361824;

        public static int accessibility_custom_action_23 = 2131361825;

        public static int accessibility_custom_action_24 = 2131361826;

        public static int accessibility_custom_action_25 = 2131361827;

        public static int accessibility_custom_action_26 = 2131361828;

        public static int accessibility_custom_action_27 = 2131361829;

        public static int accessibility_custom_action_28 = 2131361830;

        public static int accessibility_custom_action_29 = 2131361831;

        public static int accessibility_custom_action_3 = 2131361832;

        public static int accessibility_custom_action_30 = 2131361833;

        public static int accessibility_custom_action_31 = 2131361834;

        public static int accessibility_custom_action_4 = 2131361835;

        public static int accessibility_custom_action_5 = 2131361836;

        public static int accessibility_custom_action_6 = 2131361837;

        public static int accessibility_custom_action_7 = 2131361838;

        public static int accessibility_custom_action_8 = 2131361839;

        public static int accessibility_custom_action_9 = 2131361840;

        public static int action_container = 2131361855;

        public static int action_divider = 2131361857;

        public static int action_image = 2131361858;

        public static int action_text = 2131361867;

        public static int actions = 2131361868;

        public static int async = 2131361909;

        public static int blocking = 2131361937;

        public static int bottom = 2131361940;

        public static int chronometer = 2131362009;

        public static int dialog_button = 2131362110;

        public static int end = 2131362157;

        public static int forever = 2131362294;

        public static int fragment_container_view_tag = 2131362301;

        public static int icon = 2131362344;

        public static int icon_group = 2131362346;

        public static int info = 2131362371;

        public static int italic = 2131362381;

        public static int left = 2131362448;

        public static int line1 = 2131362452;

        public static int line3 = 2131362453;

        public static int none = 2131362606;

        public static int normal = 2131362607;

        public static int notification_background = 2131362620;

        public static int notification_main_column = 2131362621;

        public static int notification_main_column_container = 2131362622;

        public static int right = 2131362761;

        public static int right_icon = 2131362763;

        public static int right_side = 2131362764;

        public static int special_effects_controller_view_tag = 2131362902;

        public static int start = 2131362925;

        public static int tag_accessibility_actions = 2131362970;

        public static int tag_accessibility_clickable_spans = 2131362971;

        public static int tag_accessibility_heading = 2131362972;

        public static int tag_accessibility_pane_title = 2131362973;

        public static int tag_on_apply_window_listener = 2131362975;

        public static int tag_on_receive_content_listener = 2131362976;

        public static int tag_on_receive_content_mime_types = 2131362977;

        public static int tag_screen_reader_focusable = 2131362978;

        public static int tag_state_description = 2131362979;

        public static int tag_transition_group = 2131362981;

        public static int tag_unhandled_key_event_manager = 2131362982;

        public static int tag_unhandled_key_listeners = 2131362983;

        public static int tag_window_insets_animation_callback = 2131362984;

        public static int text = 2131362997;

        public static int text2 = 2131362999;

        public static int time = 2131363017;

        public static int title = 2131363034;

        public static int top = 2131363042;

        public static int view_tree_lifecycle_owner = 2131363156;

        public static int view_tree_on_back_pressed_dispatcher_owner = 2131363158;

        public static int view_tree_saved_state_registry_owner = 2131363159;

        public static int view_tree_view_model_store_owner = 2131363160;

        public static int visible_removing_fragment_view_tag = 2131363162;

        private id() {
        }
    }

    public static final class integer {
        public static int google_play_services_version = 2131427339;

        public static int status_bar_notification_info_maxnum = 2131427411;

        private integer() {
        }
    }

    public static final class layout {
        public static int custom_dialog = 2131558454;

        public static int notification_action = 2131558632;

        public static int notification_action_tombstone = 2131558633;

        public static int notification_template_custom_big = 2131558641;

        public static int notification_template_icon_group = 2131558642;

        public static int notification_template_part_chronometer = 2131558646;

        public static int notification_template_part_time = 2131558647;

        private layout() {
        }
    }

    public static final class raw {
        public static int firebase_common_keep = 2131951616;

        public static int firebase_crashlytics_keep = 2131951617;

        private raw() {
        }
    }

    public static final class string {
        public static int common_google_play_services_unknown_issue = 2132017357;

        public static int status_bar_notification_info_overflow = 2132018470;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2132083266;

        public static int TextAppearance_Compat_Notification_Info = 2132083267;

        public static int TextAppearance_Compat_Notification_Line2 = 2132083269;

        public static int TextAppearance_Compat_Notification_Time = 2132083272;

        public static int TextAppearance_Compat_Notification_Title = 2132083274;

        public static int Widget_Compat_NotificationActionContainer = 2132083697;

        public static int Widget_Compat_NotificationActionText = 2132083698;

        public static int Widget_Support_CoordinatorLayout = 2132084036;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] Capability = { 2130969779, 2130969862 };

        public static int Capability_queryPatterns = 0;

        public static int Capability_shortcutMatchRequired = 1;

        public static int[] ColorStateListItem = { 16843173, 16843551, 16844359, 2130968631, 2130969372 };

        public static int ColorStateListItem_android_alpha = 1;

        public static int ColorStateListItem_android_color = 0;

        public static int ColorStateListItem_android_lStar = 2;

        public static int ColorStateListItem_alpha = 3;

        public static int ColorStateListItem_lStar = 4;

        public static int[] CoordinatorLayout = { 2130969371, 2130969947 };

        public static int[] CoordinatorLayout_Layout = { 16842931, 2130969402, 2130969403, 2130969404, 2130969453, 2130969463, 2130969464 };

        public static int CoordinatorLayout_Layout_android_layout_gravity = 0;

        public static int CoordinatorLayout_Layout_layout_anchor = 1;

        public static int CoordinatorLayout_Layout_layout_anchorGravity = 2;

        public static int CoordinatorLayout_Layout_layout_behavior = 3;

        public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;

        public static int CoordinatorLayout_Layout_layout_insetEdge = 5;

        public static int CoordinatorLayout_Layout_layout_keyline = 6;

        public static int CoordinatorLayout_keylines = 0;

        public static int CoordinatorLayout_statusBarBackground = 1;

        public static int[] FontFamily = { 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233 };

        public static int[] FontFamilyFont = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969224, 2130969234, 2130969235, 2130969236, 2130970209 };

        public static int FontFamilyFont_android_font = 0;

        public static int FontFamilyFont_android_fontStyle = 2;

        public static int FontFamilyFont_android_fontVariationSettings = 4;

        public static int FontFamilyFont_android_fontWeight = 1;

        public static int FontFamilyFont_android_ttcIndex = 3;

        public static int FontFamilyFont_font = 5;

        public static int FontFamilyFont_fontStyle = 6;

        public static int FontFamilyFont_fontVariationSettings = 7;

        public static int FontFamilyFont_fontWeight = 8;

        public static int FontFamilyFont_ttcIndex = 9;

        public static int FontFamily_fontProviderAuthority = 0;

        public static int FontFamily_fontProviderCerts = 1;

        public static int FontFamily_fontProviderFallbackQuery = 2;

        public static int FontFamily_fontProviderFetchStrategy = 3;

        public static int FontFamily_fontProviderFetchTimeout = 4;

        public static int FontFamily_fontProviderPackage = 5;

        public static int FontFamily_fontProviderQuery = 6;

        public static int FontFamily_fontProviderSystemFontFamily = 7;

        public static int[] Fragment = { 16842755, 16842960, 16842961 };

        public static int Fragment_android_id = 1;

        public static int Fragment_android_name = 0;

        public static int Fragment_android_tag = 2;

        public static int[] FragmentContainerView = { 16842755, 16842961 };

        public static int FragmentContainerView_android_name = 0;

        public static int FragmentContainerView_android_tag = 1;

        public static int[] GradientColor = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };

        public static int[] GradientColorItem = { 16843173, 16844052 };

        public static int GradientColorItem_android_color = 0;

        public static int GradientColorItem_android_offset = 1;

        public static int GradientColor_android_centerColor = 7;

        public static int GradientColor_android_centerX = 3;

        public static int GradientColor_android_centerY = 4;

        public static int GradientColor_android_endColor = 1;

        public static int GradientColor_android_endX = 10;

        public static int GradientColor_android_endY = 11;

        public static int GradientColor_android_gradientRadius = 5;

        public static int GradientColor_android_startColor = 0;

        public static int GradientColor_android_startX = 8;

        public static int GradientColor_android_startY = 9;

        public static int GradientColor_android_tileMode = 6;

        public static int GradientColor_android_type = 2;

        private styleable() {
        }
    }
}
