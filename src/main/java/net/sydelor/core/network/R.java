package net.sydelor.core.network;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int fragment_fast_out_extra_slow_in = 0x7f01001c;

        private anim() {
        }
    }

    public static final class animator {
        public static int fragment_close_enter = 0x7f020005;
        public static int fragment_close_exit = 0x7f020006;
        public static int fragment_fade_enter = 0x7f020007;
        public static int fragment_fade_exit = 0x7f020008;
        public static int fragment_open_enter = 0x7f020009;
        public static int fragment_open_exit = 0x7f02000a;

        private animator() {
        }
    }

    public static final class array {
        public static int tlog_notification_levels = 0x7f03000a;
        public static int tlog_types = 0x7f03000b;

        private array() {
        }
    }

    public static final class attr {
        public static int alpha = 0x7f040037;
        public static int coordinatorLayoutStyle = 0x7f040199;
        public static int font = 0x7f040288;
        public static int fontProviderAuthority = 0x7f04028a;
        public static int fontProviderCerts = 0x7f04028b;
        public static int fontProviderFallbackQuery = 0x7f04028c;
        public static int fontProviderFetchStrategy = 0x7f04028d;
        public static int fontProviderFetchTimeout = 0x7f04028e;
        public static int fontProviderPackage = 0x7f04028f;
        public static int fontProviderQuery = 0x7f040290;
        public static int fontProviderSystemFontFamily = 0x7f040291;
        public static int fontStyle = 0x7f040292;
        public static int fontVariationSettings = 0x7f040293;
        public static int fontWeight = 0x7f040294;
        public static int keylines = 0x7f04031b;
        public static int lStar = 0x7f04031c;
        public static int layout_anchor = 0x7f04033a;
        public static int layout_anchorGravity = 0x7f04033b;
        public static int layout_behavior = 0x7f04033c;
        public static int layout_dodgeInsetEdges = 0x7f04036d;
        public static int layout_insetEdge = 0x7f040377;
        public static int layout_keyline = 0x7f040378;
        public static int nestedScrollViewStyle = 0x7f040439;
        public static int queryPatterns = 0x7f0404b3;
        public static int shortcutMatchRequired = 0x7f040506;
        public static int statusBarBackground = 0x7f04055b;
        public static int ttcIndex = 0x7f040661;

        private attr() {
        }
    }

    public static final class color {
        public static int androidx_core_ripple_material_light = 0x7f06001b;
        public static int androidx_core_secondary_text_default_material_light = 0x7f06001c;
        public static int call_notification_answer_color = 0x7f06002f;
        public static int call_notification_decline_color = 0x7f060030;
        public static int colorRed = 0x7f060042;
        public static int notification_action_color_filter = 0x7f0603e5;
        public static int notification_badge_orange = 0x7f0603e6;
        public static int notification_icon_bg_color = 0x7f0603e7;
        public static int ripple_material_light = 0x7f060402;
        public static int secondary_text_default_material_light = 0x7f06040a;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 0x7f07005b;
        public static int compat_button_inset_vertical_material = 0x7f07005c;
        public static int compat_button_padding_horizontal_material = 0x7f07005d;
        public static int compat_button_padding_vertical_material = 0x7f07005e;
        public static int compat_control_corner_material = 0x7f07005f;
        public static int compat_notification_large_icon_max_height = 0x7f070060;
        public static int compat_notification_large_icon_max_width = 0x7f070061;
        public static int notification_action_icon_size = 0x7f07041c;
        public static int notification_action_text_size = 0x7f07041d;
        public static int notification_big_circle_margin = 0x7f07041e;
        public static int notification_content_margin_start = 0x7f07041f;
        public static int notification_large_icon_height = 0x7f070420;
        public static int notification_large_icon_width = 0x7f070421;
        public static int notification_main_column_padding_top = 0x7f070422;
        public static int notification_media_narrow_margin = 0x7f070423;
        public static int notification_right_icon_size = 0x7f070424;
        public static int notification_right_side_padding_top = 0x7f070425;
        public static int notification_small_icon_background_padding = 0x7f070426;
        public static int notification_small_icon_size_as_large = 0x7f070427;
        public static int notification_subtext_size = 0x7f070428;
        public static int notification_top_pad = 0x7f070429;
        public static int notification_top_pad_large_text = 0x7f07042a;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int default_client_image = 0x7f0800a3;
        public static int disclosure_indicator_default = 0x7f0800aa;
        public static int ic_arrow_right = 0x7f080109;
        public static int ic_attachment = 0x7f08010a;
        public static int ic_call_answer = 0x7f08010c;
        public static int ic_call_answer_low = 0x7f08010d;
        public static int ic_call_answer_video = 0x7f08010e;
        public static int ic_call_answer_video_low = 0x7f08010f;
        public static int ic_call_decline = 0x7f080110;
        public static int ic_call_decline_low = 0x7f080111;
        public static int ic_campaign = 0x7f080113;
        public static int ic_controlled_substance = 0x7f080118;
        public static int ic_copy = 0x7f080119;
        public static int ic_deposit = 0x7f08011b;
        public static int ic_empty = 0x7f080122;
        public static int ic_error = 0x7f080123;
        public static int ic_expense = 0x7f080126;
        public static int ic_file_attachment = 0x7f080128;
        public static int ic_general_notification = 0x7f08012d;
        public static int ic_general_notifications_off = 0x7f08012e;
        public static int ic_image = 0x7f080130;
        public static int ic_info = 0x7f080132;
        public static int ic_location_off = 0x7f080136;
        public static int ic_location_on = 0x7f080137;
        public static int ic_logout = 0x7f080139;
        public static int ic_notification = 0x7f080153;
        public static int ic_notification_outline = 0x7f080154;
        public static int ic_pdf = 0x7f080158;
        public static int ic_pfin = 0x7f080159;
        public static int ic_scan = 0x7f080162;
        public static int ic_time = 0x7f08016b;
        public static int ic_timesheet = 0x7f08016d;
        public static int ic_upload = 0x7f08016f;
        public static int ic_video_camera = 0x7f080170;
        public static int ic_video_file = 0x7f080171;
        public static int ic_video_gallery = 0x7f080172;
        public static int ic_video_library = 0x7f080173;
        public static int no_image_without_border = 0x7f080205;
        public static int notification_action_background = 0x7f080207;
        public static int notification_bg = 0x7f080208;
        public static int notification_bg_low = 0x7f080209;
        public static int notification_bg_low_normal = 0x7f08020a;
        public static int notification_bg_low_pressed = 0x7f08020b;
        public static int notification_bg_normal = 0x7f08020c;
        public static int notification_bg_normal_pressed = 0x7f08020d;
        public static int notification_icon_background = 0x7f08020e;
        public static int notification_oversize_large_icon_bg = 0x7f08020f;
        public static int notification_template_icon_bg = 0x7f080210;
        public static int notification_template_icon_low_bg = 0x7f080211;
        public static int notification_tile_bg = 0x7f080212;
        public static int notify_panel_notification_icon_bg = 0x7f080213;
        public static int program_only_image = 0x7f08021b;
        public static int shape_curved_rectangle = 0x7f080220;
        public static int video_library_thumbnail = 0x7f080232;

        private drawable() {
        }
    }

    public static final class id_2 {
        public static int accessibility_action_clickable_span = 0x7f0a0010;
        public static int accessibility_custom_action_0 = 0x7f0a0011;
        public static int accessibility_custom_action_1 = 0x7f0a0012;
        public static int accessibility_custom_action_10 = 0x7f0a0013;
        public static int accessibility_custom_action_11 = 0x7f0a0014;
        public static int accessibility_custom_action_12 = 0x7f0a0015;
        public static int accessibility_custom_action_13 = 0x7f0a0016;
        public static int accessibility_custom_action_14 = 0x7f0a0017;
        public static int accessibility_custom_action_15 = 0x7f0a0018;
        public static int accessibility_custom_action_16 = 0x7f0a0019;
        public static int accessibility_custom_action_17 = 0x7f0a001a;
        public static int accessibility_custom_action_18 = 0x7f0a001b;
        public static int accessibility_custom_action_19 = 0x7f0a001c;
        public static int accessibility_custom_action_2 = 0x7f0a001d;
        public static int accessibility_custom_action_20 = 0x7f0a001e;
        public static int accessibility_custom_action_21 = 0x7f0a001f;
        public static int accessibility_custom_action_22 = 0x7f0a0020;
        public static int accessibility_custom_action_23 = 0x7f0a0021;
        public static int accessibility_custom_action_24 = 0x7f0a0022;
        public static int accessibility_custom_action_25 = 0x7f0a0023;
        public static int accessibility_custom_action_26 = 0x7f0a0024;
        public static int accessibility_custom_action_27 = 0x7f0a0025;
        public static int accessibility_custom_action_28 = 0x7f0a0026;
        public static int accessibility_custom_action_29 = 0x7f0a0027;
        public static int accessibility_custom_action_3 = 0x7f0a0028;
        public static int accessibility_custom_action_30 = 0x7f0a0029;
        public static int accessibility_custom_action_31 = 0x7f0a002a;
        public static int accessibility_custom_action_4 = 0x7f0a002b;
        public static int accessibility_custom_action_5 = 0x7f0a002c;
        public static int accessibility_custom_action_6 = 0x7f0a002d;
        public static int accessibility_custom_action_7 = 0x7f0a002e;
        public static int accessibility_custom_action_8 = 0x7f0a002f;
        public static int accessibility_custom_action_9 = 0x7f0a0030;
        public static int action_container = 0x7f0a003f;
        public static int action_divider = 0x7f0a0041;
        public static int action_image = 0x7f0a0042;
        public static int action_text = 0x7f0a004b;
        public static int actions = 0x7f0a004c;
        public static int async = 0x7f0a0075;
        public static int blocking = 0x7f0a0091;
        public static int bottom = 0x7f0a0094;
        public static int chronometer = 0x7f0a00d9;
        public static int coil_request_manager = 0x7f0a00ef;
        public static int dialog_button = 0x7f0a013e;
        public static int edit_text_id = 0x7f0a0160;
        public static int end = 0x7f0a016d;
        public static int forever = 0x7f0a01f6;
        public static int fragment_container_view_tag = 0x7f0a01fd;
        public static int hide_ime_id = 0x7f0a021b;
        public static int icon = 0x7f0a0228;
        public static int icon_group = 0x7f0a022a;
        public static int info = 0x7f0a0243;
        public static int italic = 0x7f0a024d;
        public static int left = 0x7f0a0290;
        public static int line1 = 0x7f0a0294;
        public static int line3 = 0x7f0a0295;
        public static int none = 0x7f0a032e;
        public static int normal = 0x7f0a032f;
        public static int notification_background = 0x7f0a033c;
        public static int notification_main_column = 0x7f0a033d;
        public static int notification_main_column_container = 0x7f0a033e;
        public static int right = 0x7f0a03c9;
        public static int right_icon = 0x7f0a03cb;
        public static int right_side = 0x7f0a03cc;
        public static int special_effects_controller_view_tag = 0x7f0a0456;
        public static int start = 0x7f0a046d;
        public static int tag_accessibility_actions = 0x7f0a049a;
        public static int tag_accessibility_clickable_spans = 0x7f0a049b;
        public static int tag_accessibility_heading = 0x7f0a049c;
        public static int tag_accessibility_pane_title = 0x7f0a049d;
        public static int tag_compat_insets_dispatch = 0x7f0a049e;
        public static int tag_on_apply_window_listener = 0x7f0a049f;
        public static int tag_on_receive_content_listener = 0x7f0a04a0;
        public static int tag_on_receive_content_mime_types = 0x7f0a04a1;
        public static int tag_screen_reader_focusable = 0x7f0a04a2;
        public static int tag_state_description = 0x7f0a04a3;
        public static int tag_system_bar_state_monitor = 0x7f0a04a4;
        public static int tag_transition_group = 0x7f0a04a5;
        public static int tag_unhandled_key_event_manager = 0x7f0a04a6;
        public static int tag_unhandled_key_listeners = 0x7f0a04a7;
        public static int tag_window_insets_animation_callback = 0x7f0a04a8;
        public static int text = 0x7f0a04b5;
        public static int text2 = 0x7f0a04b7;
        public static int time = 0x7f0a04c9;
        public static int title = 0x7f0a04da;
        public static int top = 0x7f0a04e2;
        public static int view_tree_disjoint_parent = 0x7f0a0553;
        public static int view_tree_lifecycle_owner = 0x7f0a0554;
        public static int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a0556;
        public static int view_tree_saved_state_registry_owner = 0x7f0a0557;
        public static int view_tree_view_model_store_owner = 0x7f0a0558;
        public static int visible_removing_fragment_view_tag = 0x7f0a055a;

        private id_2() {
        }
    }

    public static final class integer {
        public static int google_play_services_version = 0x7f0b000b;
        public static int status_bar_notification_info_maxnum = 0x7f0b0053;

        private integer() {
        }
    }

    public static final class layout {
        public static int custom_dialog = 0x7f0d0036;
        public static int ime_base_split_test_activity = 0x7f0d006b;
        public static int ime_secondary_split_test_activity = 0x7f0d006c;
        public static int notification_action = 0x7f0d00e8;
        public static int notification_action_tombstone = 0x7f0d00e9;
        public static int notification_template_custom_big = 0x7f0d00f1;
        public static int notification_template_icon_group = 0x7f0d00f2;
        public static int notification_template_part_chronometer = 0x7f0d00f6;
        public static int notification_template_part_time = 0x7f0d00f7;

        private layout() {
        }
    }

    public static final class raw {
        public static int firebase_common_keep = 0x7f130000;
        public static int firebase_crashlytics_keep = 0x7f130001;

        private raw() {
        }
    }

    public static final class string {
        public static int account_name = 0x7f14001d;
        public static int acknowledge = 0x7f14001e;
        public static int action = 0x7f140021;
        public static int action_name = 0x7f140022;
        public static int active = 0x7f140023;
        public static int activity_type = 0x7f140024;
        public static int add = 0x7f140025;
        public static int add_drug_count = 0x7f140026;
        public static int add_expense_item = 0x7f140027;
        public static int add_file = 0x7f140028;
        public static int add_location = 0x7f14002a;
        public static int add_remove = 0x7f14002c;
        public static int add_t_log_form = 0x7f14002e;
        public static int age = 0x7f140038;
        public static int agree = 0x7f140039;
        public static int alert = 0x7f14003a;
        public static int alert_details = 0x7f14003b;
        public static int alert_form_id = 0x7f14003c;
        public static int alert_has_been_resolved_successfully = 0x7f14003d;
        public static int alert_name = 0x7f14003f;
        public static int alert_resolve_confirmation = 0x7f140040;
        public static int all_caught_up = 0x7f140041;
        public static int amount = 0x7f140044;
        public static int amount_left = 0x7f140045;
        public static int amount_on_hand = 0x7f140046;
        public static int amount_on_hand_is_different_from_previous_drug_count_form_x_dialog_body = 0x7f140047;
        public static int amount_refilled = 0x7f140048;
        public static int amount_used = 0x7f140049;
        public static int amount_used_x = 0x7f14004a;
        public static int amount_used_x_ed = 0x7f14004b;
        public static int app_name_sydelor = 0x7f140051;
        public static int app_not_installed = 0x7f140052;
        public static int app_upgrade_title = 0x7f140053;
        public static int app_version = 0x7f140054;
        public static int application_browser_not_available = 0x7f140056;
        public static int application_url = 0x7f140057;
        public static int approve = 0x7f140059;
        public static int are_you_sure_you_want_to_delete_this_expense_item = 0x7f14005c;
        public static int are_you_sure_you_want_to_delete_this_transaction = 0x7f14005d;
        public static int are_you_sure_you_want_to_leave = 0x7f14005e;
        public static int are_you_sure_you_want_to_remove_this_file = 0x7f14005f;
        public static int arrow_indicator = 0x7f140060;
        public static int attached_by_x = 0x7f140063;
        public static int attached_image = 0x7f140064;
        public static int attached_on_x = 0x7f140065;
        public static int attachment = 0x7f140066;
        public static int attachment_s = 0x7f140067;
        public static int attachments = 0x7f140068;
        public static int audio_record_permission_rationale = 0x7f140069;
        public static int biometric_authentication_added = 0x7f140074;
        public static int biometric_authentication_updated = 0x7f140075;
        public static int biometric_credential_removed = 0x7f140076;
        public static int biometric_error_hw_unavailable = 0x7f140078;
        public static int biometric_error_no_hardware = 0x7f140079;
        public static int biometric_error_none_enrolled = 0x7f14007a;
        public static int biometric_error_security_update_required = 0x7f14007b;
        public static int biometric_error_unsupported = 0x7f14007c;
        public static int biometric_icon = 0x7f14007d;
        public static int biometric_prompt_title = 0x7f140080;
        public static int biometric_registration_confirmation_title = 0x7f140081;
        public static int biometric_unknown_error = 0x7f140082;
        public static int by_x = 0x7f140088;
        public static int call_notification_answer_action = 0x7f14008b;
        public static int call_notification_answer_video_action = 0x7f14008c;
        public static int call_notification_decline_action = 0x7f14008d;
        public static int call_notification_hang_up_action = 0x7f14008e;
        public static int call_notification_incoming_text = 0x7f14008f;
        public static int call_notification_ongoing_text = 0x7f140090;
        public static int call_notification_screening_text = 0x7f140091;
        public static int camera = 0x7f140092;
        public static int camera_flash = 0x7f140093;
        public static int camera_permission_denied = 0x7f140095;
        public static int camera_permission_required_from_settings = 0x7f140096;
        public static int cancel = 0x7f140098;
        public static int capture_photo = 0x7f140099;
        public static int card_name = 0x7f14009a;
        public static int change_password = 0x7f14009b;
        public static int check_in_button = 0x7f14009f;
        public static int check_out_button = 0x7f1400a0;
        public static int check_receipt = 0x7f1400a1;
        public static int clear = 0x7f1400a9;
        public static int clear_video = 0x7f1400ab;
        public static int client_verification_done = 0x7f1400b0;
        public static int clock_in = 0x7f1400b1;
        public static int clock_in_submit_successful = 0x7f1400b2;
        public static int clock_in_time = 0x7f1400b3;
        public static int clock_out = 0x7f1400b4;
        public static int clock_out_not_set = 0x7f1400b5;
        public static int clock_out_submit_successful = 0x7f1400b6;
        public static int clock_out_time = 0x7f1400b7;
        public static int close_biometric_setup = 0x7f1400b8;
        public static int close_login_notice = 0x7f1400ba;
        public static int comments = 0x7f1400c1;
        public static int comments_required_to_modify_transaction = 0x7f1400c4;
        public static int common_google_play_services_unknown_issue = 0x7f1400cd;
        public static int compressing_x = 0x7f1400d8;
        public static int confirm = 0x7f1400da;
        public static int confirm_logout = 0x7f1400e1;
        public static int confirm_new_password = 0x7f1400e2;
        public static int confirmation = 0x7f1400e3;
        public static int controlled_substance = 0x7f1400e7;
        public static int controlled_substance_control_type = 0x7f1400e8;
        public static int copyright = 0x7f1400eb;
        public static int correct_errors = 0x7f1400ec;
        public static int count_date = 0x7f1400ee;
        public static int count_time = 0x7f1400ef;
        public static int counted_by = 0x7f1400f0;
        public static int create = 0x7f1400f3;
        public static int create_time_off = 0x7f1400f5;
        public static int created_date_time = 0x7f1400f6;
        public static int created_on_x = 0x7f1400f7;
        public static int curr_password = 0x7f1400f9;
        public static int daily_data = 0x7f1400fa;
        public static int daily_data_saved_success_message = 0x7f1400fb;
        public static int daily_data_update_success_message = 0x7f1400fc;
        public static int dashboard = 0x7f1400ff;
        public static int date = 0x7f140104;
        public static int date_and_time = 0x7f140105;
        public static int default_notification_channel_id = 0x7f140108;
        public static int default_notification_level = 0x7f14010a;
        public static int delete = 0x7f14010d;
        public static int deleted = 0x7f14010e;
        public static int deleted_on_x = 0x7f14010f;
        public static int delimiter_at = 0x7f140110;
        public static int demographic = 0x7f140111;
        public static int deposit = 0x7f140112;
        public static int description = 0x7f140113;
        public static int detail_screen_title = 0x7f140115;
        public static int details = 0x7f140116;
        public static int dialog_icon = 0x7f14011b;
        public static int dialog_label_app_settings = 0x7f14011c;
        public static int disagree = 0x7f14011e;
        public static int dismiss = 0x7f140121;
        public static int dob = 0x7f140122;
        public static int done = 0x7f140123;
        public static int download = 0x7f140125;
        public static int drug_count_information = 0x7f140128;
        public static int drug_count_list = 0x7f140129;
        public static int drug_image = 0x7f14012a;
        public static int duration = 0x7f14012d;
        public static int duration_x = 0x7f14012e;
        public static int edit = 0x7f14012f;
        public static int empty_list = 0x7f140132;
        public static int empty_time_indicator = 0x7f140133;
        public static int empty_timesheet_list = 0x7f140134;
        public static int enable_location = 0x7f140139;
        public static int end_time = 0x7f14013e;
        public static int enter_form_id = 0x7f14013f;
        public static int enter_location = 0x7f140140;
        public static int entered_by = 0x7f140143;
        public static int entered_date_from = 0x7f140144;
        public static int entered_date_to = 0x7f140145;
        public static int error = 0x7f140146;
        public static int error_concurrency = 0x7f140148;
        public static int error_entry_otp_setup = 0x7f140149;
        public static int error_icon = 0x7f14014a;
        public static int error_incorrect_credential = 0x7f14014c;
        public static int error_insufficient_privilege = 0x7f14014d;
        public static int error_internal_server_error = 0x7f14014e;
        public static int error_internet_connection = 0x7f14014f;
        public static int error_map_not_found = 0x7f140150;
        public static int error_module_pass_reset_access_denied = 0x7f140162;
        public static int error_module_x_access_denied = 0x7f140163;
        public static int error_module_x_not_enabled = 0x7f140164;
        public static int error_no_application_found = 0x7f140165;
        public static int error_resource_no_longer_available = 0x7f140168;
        public static int error_s = 0x7f140169;
        public static int error_server_connection = 0x7f14016a;
        public static int error_session_expired = 0x7f14016b;
        public static int error_unknown = 0x7f14016c;
        public static int error_validation = 0x7f14016d;
        public static int evv_details = 0x7f140174;
        public static int evv_isp_signature = 0x7f140177;
        public static int evv_screen_title = 0x7f140178;
        public static int evv_slot = 0x7f140179;
        public static int expense = 0x7f1401b2;
        public static int expense_details = 0x7f1401b3;
        public static int expired = 0x7f1401b4;
        public static int field_error_message = 0x7f1401c0;
        public static int file = 0x7f1401c1;
        public static int file_can_not_be_larger_than_x = 0x7f1401c2;
        public static int file_information = 0x7f1401c3;
        public static int file_name = 0x7f1401c4;
        public static int file_name_is_invalid = 0x7f1401c5;
        public static int file_size = 0x7f1401c9;
        public static int file_type_not_supported_for_preview = 0x7f1401ca;
        public static int filter_activity_type = 0x7f1401cb;
        public static int filter_hint = 0x7f1401cc;
        public static int filter_staff_activity = 0x7f1401cd;
        public static int first_name = 0x7f1401d8;
        public static int force_pass_reset = 0x7f1401e3;
        public static int form_id = 0x7f1401e4;
        public static int form_tag = 0x7f1401e5;
        public static int formatted_days_hours_minutes = 0x7f1401e6;
        public static int formatted_hours_minutes = 0x7f1401e7;
        public static int formatted_minutes = 0x7f1401e8;
        public static int formatted_seconds = 0x7f1401e9;
        public static int gallery = 0x7f1401ee;
        public static int general_information = 0x7f1401f0;
        public static int general_permission_required = 0x7f1401f1;
        public static int generated_by = 0x7f1401f2;
        public static int give_amount_quantity = 0x7f1401f7;
        public static int go_to_form = 0x7f1401f8;
        public static int go_to_location_settings = 0x7f1401f9;
        public static int google_map = 0x7f1401ff;
        public static int goto_top = 0x7f140201;
        public static int grant_permission = 0x7f140203;
        public static int help = 0x7f140205;
        public static int hint_specific_date_not_selected = 0x7f140207;
        public static int history = 0x7f140208;
        public static int if_other = 0x7f14020d;
        public static int image_load_failed = 0x7f14020e;
        public static int image_viewer = 0x7f14020f;
        public static int inactive_discontinued = 0x7f140211;
        public static int individual = 0x7f140214;
        public static int individual_details = 0x7f140215;
        public static int individual_image = 0x7f140216;
        public static int individual_information = 0x7f140217;
        public static int individual_name = 0x7f140218;
        public static int info = 0x7f14021a;
        public static int install = 0x7f14021b;
        public static int instructions_note = 0x7f14021e;
        public static int invalid = 0x7f140220;
        public static int invalid_login_name_format = 0x7f140222;
        public static int invalid_provider_code_format = 0x7f140223;
        public static int isp_data_list = 0x7f140235;
        public static int isp_photo = 0x7f140239;
        public static int isp_signature = 0x7f140240;
        public static int join_date_time = 0x7f140243;
        public static int jwt_token_expiry_alert = 0x7f140244;
        public static int label_continue = 0x7f140254;
        public static int label_dialog_btn_retake = 0x7f140255;
        public static int label_filter = 0x7f140258;
        public static int label_later = 0x7f140260;
        public static int label_microphone = 0x7f140262;
        public static int label_play = 0x7f14026d;
        public static int label_record = 0x7f140270;
        public static int label_retake_voice = 0x7f140272;
        public static int label_select = 0x7f140275;
        public static int label_stop = 0x7f140287;
        public static int label_take_voice = 0x7f140288;
        public static int label_tlog_form_id = 0x7f14028f;
        public static int label_upgrade = 0x7f140290;
        public static int label_verification_method_s = 0x7f140293;
        public static int label_verified_by_s = 0x7f140294;
        public static int label_verified_with = 0x7f140295;
        public static int label_verify = 0x7f140296;
        public static int label_voice = 0x7f140298;
        public static int last_name = 0x7f140299;
        public static int last_updated_on_x = 0x7f14029b;
        public static int later = 0x7f14029d;
        public static int latest_refill_reorder_number = 0x7f14029e;
        public static int leave = 0x7f14029f;
        public static int leaving_this_page_will_cancel_video_upload_process = 0x7f1402a0;
        public static int linked_forms = 0x7f1402a3;
        public static int links_dashboard = 0x7f1402a4;
        public static int list_empty_msg = 0x7f1402a5;
        public static int list_filter_hint = 0x7f1402a6;
        public static int loading = 0x7f1402a7;
        public static int location = 0x7f1402a8;
        public static int location_list = 0x7f1402ab;
        public static int location_permission_rationale = 0x7f1402ac;
        public static int location_permission_required_from_settings = 0x7f1402ad;
        public static int location_services_disabled = 0x7f1402ae;
        public static int login = 0x7f1402b1;
        public static int login_again = 0x7f1402b2;
        public static int login_failed = 0x7f1402b3;
        public static int login_name = 0x7f1402b4;
        public static int logout = 0x7f1402b5;
        public static int max_upload_limit_per_day_exceeded = 0x7f140339;
        public static int maximum_file_size_limit_x_exceeded = 0x7f14033a;
        public static int medicaid_no = 0x7f140343;
        public static int medication_history_form_id = 0x7f140345;
        public static int medication_history_list = 0x7f140346;
        public static int medication_name = 0x7f140348;
        public static int merchant = 0x7f14034e;
        public static int message = 0x7f14034f;
        public static int mm_dd_yyyy = 0x7f140353;
        public static int module = 0x7f140354;
        public static int module_name = 0x7f140355;
        public static int month_year_day_pattern = 0x7f140357;
        public static int more = 0x7f140358;
        public static int more_option = 0x7f140359;
        public static int msg_alert_leaving_without_saving = 0x7f140362;
        public static int msg_alert_leaving_without_saving_audio_file = 0x7f140363;
        public static int msg_alert_leaving_without_updating = 0x7f140364;
        public static int msg_alert_leaving_without_uploading = 0x7f140365;
        public static int msg_audio_file_not_found = 0x7f140367;
        public static int msg_choose_action = 0x7f14036c;
        public static int msg_dialog_retake_voice = 0x7f14036f;
        public static int msg_dialog_tlog_acknowledgement = 0x7f140370;
        public static int msg_empty_signature = 0x7f140371;
        public static int msg_feature_not_available = 0x7f140373;
        public static int msg_for_pause_playing = 0x7f140374;
        public static int msg_for_play = 0x7f140375;
        public static int msg_for_record = 0x7f140376;
        public static int msg_for_stop_recording = 0x7f140377;
        public static int msg_loader_searching_for_location = 0x7f14037b;
        public static int msg_location_permission_required_from_settings = 0x7f14037e;
        public static int msg_mic_not_availabe = 0x7f14037f;
        public static int msg_permission_denied = 0x7f140393;
        public static int msg_permission_required_from_settings = 0x7f140394;
        public static int msg_signature_saved_successfully = 0x7f14039b;
        public static int msg_tlog_successfully_acknowledged = 0x7f1403a1;
        public static int msg_verification_method = 0x7f1403a5;
        public static int msg_verify = 0x7f1403a6;
        public static int msg_voice_saved_successfully = 0x7f1403a7;
        public static int name = 0x7f1403ea;
        public static int name_camera = 0x7f1403eb;
        public static int new_drug_count = 0x7f1403f1;
        public static int new_drug_count_has_been_successfully_submitted = 0x7f1403f2;
        public static int new_password = 0x7f1403f3;
        public static int new_timesheet = 0x7f1403f4;
        public static int new_transaction = 0x7f1403f5;
        public static int next = 0x7f1403f6;
        public static int next_date = 0x7f1403f7;
        public static int next_day = 0x7f1403f8;
        public static int next_page_indicator = 0x7f1403f9;
        public static int next_slot = 0x7f1403fa;
        public static int no = 0x7f1403fb;
        public static int no_biometric_login_found = 0x7f1403fe;
        public static int no_default_profile_selected = 0x7f140400;
        public static int no_expense_item_added = 0x7f140401;
        public static int no_individuals_found = 0x7f140403;
        public static int no_internet_connection = 0x7f140404;
        public static int no_templates_found = 0x7f14040a;
        public static int no_transaction_categories_found = 0x7f14040b;
        public static int no_x_found = 0x7f14040c;
        public static int not_available = 0x7f14040f;
        public static int note = 0x7f140413;
        public static int note_x = 0x7f140414;
        public static int notice = 0x7f140415;
        public static int notice_footer_collapsed_text = 0x7f140416;
        public static int notice_footer_expended_text = 0x7f140417;
        public static int notification_details = 0x7f140418;
        public static int notification_level = 0x7f140419;
        public static int notification_permission = 0x7f14041a;
        public static int notification_permission_dialog_body = 0x7f14041b;
        public static int ok = 0x7f14041e;
        public static int okay = 0x7f14041f;
        public static int open_settings = 0x7f140421;
        public static int option_no = 0x7f140422;
        public static int option_yes = 0x7f140423;
        public static int or_login_with_biometric_authentication = 0x7f140424;
        public static int other_information = 0x7f140428;
        public static int out_of_count_s = 0x7f14042c;
        public static int oversight_id = 0x7f14042e;
        public static int overview = 0x7f14042f;
        public static int paid_time_off = 0x7f140430;
        public static int pass_change_success = 0x7f140433;
        public static int pass_change_success_and_logout = 0x7f140434;
        public static int pass_change_unauthorized = 0x7f140435;
        public static int password = 0x7f140436;
        public static int password_expiry_msg = 0x7f140437;
        public static int passwords_dont_match = 0x7f140439;
        public static int pause_audio = 0x7f14043e;
        public static int permission_required = 0x7f140447;
        public static int personal_finance = 0x7f140449;
        public static int pfin_search_select_fields_validation_error = 0x7f14044a;
        public static int pfin_x_transaction_type_x_amount = 0x7f14044b;
        public static int play_audio = 0x7f14044e;
        public static int please_only_upload_data_related_to_the_maximum_file_size_allowed_is_x = 0x7f140452;
        public static int please_scan_a_file = 0x7f140453;
        public static int please_select = 0x7f140454;
        public static int please_select_a_file = 0x7f140455;
        public static int please_select_a_video = 0x7f140456;
        public static int prescriber = 0x7f140459;
        public static int press_back_to_exit = 0x7f14045b;
        public static int press_back_to_logout = 0x7f14045c;
        public static int preview_file = 0x7f14045d;
        public static int previous = 0x7f14045e;
        public static int previous_date = 0x7f14045f;
        public static int previous_day = 0x7f140460;
        public static int previous_slot = 0x7f140461;
        public static int price = 0x7f140462;
        public static int profile = 0x7f140465;
        public static int program_name = 0x7f140467;
        public static int program_name_x = 0x7f140468;
        public static int provider_code = 0x7f14046b;
        public static int quantity = 0x7f14046d;
        public static int recent_alerts = 0x7f140472;
        public static int recenter_map = 0x7f140473;
        public static int reconciliation_status = 0x7f140474;
        public static int record_audio = 0x7f140476;
        public static int record_or_select_a_video = 0x7f140478;
        public static int record_type = 0x7f14047a;
        public static int reference_form_id = 0x7f140480;
        public static int refill_reorder_number = 0x7f140481;
        public static int rejection_reason = 0x7f140482;
        public static int remind_me_tomorrow = 0x7f140483;
        public static int remove = 0x7f140484;
        public static int remove_photo = 0x7f140485;
        public static int remove_signature = 0x7f140486;
        public static int report_date = 0x7f140488;
        public static int report_time = 0x7f140489;
        public static int reported_by = 0x7f14048a;
        public static int reported_date = 0x7f14048b;
        public static int required = 0x7f14048c;
        public static int reset = 0x7f14048e;
        public static int resolve = 0x7f140490;
        public static int returning_to_login_in = 0x7f140493;
        public static int save = 0x7f140496;
        public static int scan_file = 0x7f140497;
        public static int scanned_file = 0x7f140498;
        public static int scheduled_medication_list_indicator = 0x7f1404a3;
        public static int search = 0x7f1404ae;
        public static int search_icon = 0x7f1404af;
        public static int search_individual = 0x7f1404b0;
        public static int search_template = 0x7f1404b2;
        public static int search_transaction = 0x7f1404b3;
        public static int see_allergies = 0x7f1404ba;
        public static int see_contacts = 0x7f1404bb;
        public static int see_diagnosis = 0x7f1404bc;
        public static int see_less = 0x7f1404bd;
        public static int see_more = 0x7f1404be;
        public static int select_a_video_source = 0x7f1404bf;
        public static int select_account_name = 0x7f1404c0;
        public static int select_activity_type = 0x7f1404c1;
        public static int select_card_name = 0x7f1404c4;
        public static int select_date = 0x7f1404c6;
        public static int select_end_date = 0x7f1404c7;
        public static int select_end_time = 0x7f1404c8;
        public static int select_entered_by = 0x7f1404c9;
        public static int select_file = 0x7f1404cb;
        public static int select_individual = 0x7f1404cd;
        public static int select_list_item = 0x7f1404d1;
        public static int select_location = 0x7f1404d2;
        public static int select_login = 0x7f1404d3;
        public static int select_merchant = 0x7f1404d4;
        public static int select_module = 0x7f1404d5;
        public static int select_option = 0x7f1404d6;
        public static int select_options = 0x7f1404d7;
        public static int select_program = 0x7f1404d8;
        public static int select_reported_by = 0x7f1404da;
        public static int select_reporter = 0x7f1404db;
        public static int select_service = 0x7f1404dd;
        public static int select_service1 = 0x7f1404de;
        public static int select_service2 = 0x7f1404df;
        public static int select_slot_end_address = 0x7f1404e1;
        public static int select_slot_end_location = 0x7f1404e2;
        public static int select_slot_start_address = 0x7f1404e3;
        public static int select_slot_start_location = 0x7f1404e4;
        public static int select_staff = 0x7f1404e5;
        public static int select_staff_activity = 0x7f1404e6;
        public static int select_staff_service = 0x7f1404e7;
        public static int select_start_date = 0x7f1404e9;
        public static int select_start_time = 0x7f1404ea;
        public static int select_statuses = 0x7f1404ec;
        public static int select_tag = 0x7f1404ed;
        public static int select_template = 0x7f1404ef;
        public static int select_transaction_category = 0x7f1404f1;
        public static int select_user = 0x7f1404f2;
        public static int select_x = 0x7f1404f3;
        public static int selected = 0x7f1404f4;
        public static int selected_individual_does_not_have_approved_transaction_account = 0x7f1404f5;
        public static int service = 0x7f1404f8;
        public static int service_1_name = 0x7f1404fb;
        public static int service_2_name = 0x7f1404fc;
        public static int set = 0x7f140500;
        public static int set_begin_time = 0x7f140501;
        public static int set_duration_hour_min = 0x7f140502;
        public static int set_end_time = 0x7f140503;
        public static int set_tlog_in_time = 0x7f140504;
        public static int set_tlog_out_time = 0x7f140505;
        public static int show_all = 0x7f140508;
        public static int show_less = 0x7f140509;
        public static int signatory_sign = 0x7f14050d;
        public static int signature_image = 0x7f14050f;
        public static int signup_agreement_title = 0x7f140512;
        public static int size_x = 0x7f140513;
        public static int skip = 0x7f140514;
        public static int specific_date = 0x7f140519;
        public static int staff = 0x7f14051a;
        public static int staff_activity = 0x7f14051b;
        public static int staff_list_info = 0x7f14051c;
        public static int staff_time_zone = 0x7f14051e;
        public static int start_time = 0x7f14051f;
        public static int status = 0x7f140525;
        public static int status_bar_notification_info_overflow = 0x7f140526;
        public static int stay = 0x7f140527;
        public static int str_administer_time = 0x7f140528;
        public static int submit = 0x7f14052e;
        public static int submitting_please_wait = 0x7f14052f;
        public static int success = 0x7f140530;
        public static int summary = 0x7f140532;
        public static int switch_profile = 0x7f140534;
        public static int switch_profile_label = 0x7f140535;
        public static int switch_to_offline = 0x7f140537;
        public static int switch_to_online = 0x7f140538;
        public static int system_config_changes_try_again = 0x7f14053a;
        public static int t_log_disclosure = 0x7f14053c;
        public static int t_log_list = 0x7f14053d;
        public static int t_log_photo = 0x7f14053e;
        public static int tag = 0x7f140540;
        public static int the_total_size_of_all_attachment_cannot_exceed_x = 0x7f140553;
        public static int the_video_is_not_available_to_play = 0x7f140554;
        public static int sydelor_connect = 0x7f140556;
        public static int sydelor_connect_app_is_not_installed_on_this_device = 0x7f140557;
        public static int sydelor_connect_bad_gateway = 0x7f140558;
        public static int sydelor_logo = 0x7f140559;
        public static int this_comment_cannot_be_same_as_the_existing_comment = 0x7f14055a;
        public static int this_feature_requires_location_permission = 0x7f14055b;
        public static int this_feature_requires_that_location_services_be_enabled = 0x7f14055c;
        public static int this_video_will_be_available_only_in_video_library = 0x7f14055d;
        public static int thumbnail = 0x7f14055e;
        public static int time = 0x7f14055f;
        public static int time_off = 0x7f140565;
        public static int time_off_screen_title = 0x7f140566;
        public static int time_off_submit_successful = 0x7f140567;
        public static int time_tracking = 0x7f140569;
        public static int time_tracking_cell_entered_info = 0x7f14056a;
        public static int time_tracking_cell_updated_info = 0x7f14056b;
        public static int time_tracking_options = 0x7f14056c;
        public static int time_tracking_template_details = 0x7f14056d;
        public static int time_with_tz = 0x7f14056e;
        public static int time_zone = 0x7f14056f;
        public static int timesheet = 0x7f140570;
        public static int timesheet_list = 0x7f140571;
        public static int title = 0x7f140573;
        public static int title_dialog_individual_verification = 0x7f140576;
        public static int title_dialog_retake_voice = 0x7f140578;
        public static int title_scomm = 0x7f140584;
        public static int title_voice_recorder = 0x7f140588;
        public static int title_with_subtitle_inline = 0x7f140589;
        public static int tlog_add_notification_level = 0x7f14058a;
        public static int tlog_add_types = 0x7f14058b;
        public static int tlog_all = 0x7f14058c;
        public static int tlog_already_exists = 0x7f14058d;
        public static int tlog_basic_info = 0x7f14058e;
        public static int tlog_desciption_char_limit_error = 0x7f14058f;
        public static int tlog_description = 0x7f140590;
        public static int tlog_description_alert = 0x7f140591;
        public static int tlog_description_entry = 0x7f140592;
        public static int tlog_detailed_info = 0x7f140593;
        public static int tlog_details = 0x7f140594;
        public static int tlog_enter_new = 0x7f140595;
        public static int tlog_entered_by = 0x7f140596;
        public static int tlog_entered_by_msg = 0x7f140597;
        public static int tlog_entered_by_msg_new = 0x7f140598;
        public static int tlog_entered_by_x = 0x7f140599;
        public static int tlog_entered_on = 0x7f14059a;
        public static int tlog_entry = 0x7f14059b;
        public static int tlog_entry_details = 0x7f14059c;
        public static int tlog_entry_time = 0x7f14059d;
        public static int tlog_form_id = 0x7f14059e;
        public static int tlog_list = 0x7f14059f;
        public static int tlog_notification_level = 0x7f1405a0;
        public static int tlog_please_select_a_tlog = 0x7f1405a1;
        public static int tlog_read_on_msg = 0x7f1405a2;
        public static int tlog_reported_on = 0x7f1405a3;
        public static int tlog_reporter = 0x7f1405a4;
        public static int tlog_select = 0x7f1405a5;
        public static int tlog_submission_confirmation = 0x7f1405a6;
        public static int tlog_submit_success_msg = 0x7f1405a7;
        public static int tlog_summary = 0x7f1405a8;
        public static int tlog_summary_char_limit_error = 0x7f1405a9;
        public static int tlog_summary_entry = 0x7f1405aa;
        public static int tlog_swipe_suggestion = 0x7f1405ab;
        public static int tlog_time_in = 0x7f1405ac;
        public static int tlog_time_in_after_time_out_error = 0x7f1405ad;
        public static int tlog_time_out = 0x7f1405ae;
        public static int tlog_time_zone = 0x7f1405af;
        public static int tlog_type = 0x7f1405b0;
        public static int tlog_view = 0x7f1405b1;
        public static int today = 0x7f1405b2;
        public static int total_size_of_all_the_files_exceeded = 0x7f1405b9;
        public static int total_uploaded_x_and_remaining_x = 0x7f1405ba;
        public static int total_video_storage_limit_exceeded_for_this_individual_and_tag = 0x7f1405bb;
        public static int transaction_category = 0x7f1405bc;
        public static int transaction_date = 0x7f1405bd;
        public static int transaction_date_from = 0x7f1405be;
        public static int transaction_date_to = 0x7f1405bf;
        public static int transaction_delete_confirmation = 0x7f1405c0;
        public static int transaction_details = 0x7f1405c1;
        public static int transaction_information = 0x7f1405c2;
        public static int transaction_search_results = 0x7f1405c3;
        public static int transaction_submission_successful = 0x7f1405c4;
        public static int transaction_type = 0x7f1405c5;
        public static int transaction_update_successful = 0x7f1405c6;
        public static int turn_on_location_service_msg = 0x7f1405cb;
        public static int turn_on_location_service_title = 0x7f1405cc;
        public static int types = 0x7f1405cf;
        public static int unauthorized_to_view_notification = 0x7f1405d0;
        public static int unit = 0x7f1405d1;
        public static int unknown_location_error = 0x7f1405d2;
        public static int unpaid_time_off = 0x7f1405d3;
        public static int update = 0x7f1405d4;
        public static int update_now = 0x7f1405d6;
        public static int update_password = 0x7f1405d7;
        public static int update_transaction = 0x7f1405d8;
        public static int upload = 0x7f1405d9;
        public static int uploaded_file_compression_note = 0x7f1405da;
        public static int uploaded_file_malicious_content_warning = 0x7f1405db;
        public static int uploading_x = 0x7f1405dc;
        public static int uri_google_map_location = 0x7f1405dd;
        public static int url_app_compatibility = 0x7f1405de;
        public static int url_attachment_attach = 0x7f1405df;
        public static int url_attachment_config = 0x7f1405e0;
        public static int url_attachment_download = 0x7f1405e1;
        public static int url_attachment_remove = 0x7f1405e2;
        public static int url_auth_config_authorization_code = 0x7f1405e3;
        public static int url_auth_config_pending_entries = 0x7f1405e4;
        public static int url_auth_config_setup = 0x7f1405e5;
        public static int url_auth_config_token_refresh = 0x7f1405e6;
        public static int url_auth_config_token_remove = 0x7f1405e7;
        public static int url_auth_config_token_setup = 0x7f1405e8;
        public static int url_auth_verify_password = 0x7f1405e9;
        public static int url_check_entry_actions = 0x7f1405ea;
        public static int url_client_allergies = 0x7f1405eb;
        public static int url_client_image = 0x7f1405ec;
        public static int url_client_mar = 0x7f1405ed;
        public static int url_client_medical_contacts = 0x7f1405ee;
        public static int url_client_medical_diagnoses = 0x7f1405ef;
        public static int url_clients = 0x7f1405f0;
        public static int url_clients_by_program = 0x7f1405f1;
        public static int url_clients_video_library = 0x7f1405f2;
        public static int url_clients_video_search = 0x7f1405f3;
        public static int url_connect_login_token = 0x7f1405f4;
        public static int url_country_list = 0x7f1405f5;
        public static int url_create_clock_in = 0x7f1405f6;
        public static int url_create_clock_out = 0x7f1405f7;
        public static int url_create_time_off = 0x7f1405f8;
        public static int url_current_time_in_user_tz = 0x7f1405f9;
        public static int url_dashboard_counts = 0x7f1405fa;
        public static int url_drug_image = 0x7f1405fb;
        public static int url_enabled_modules = 0x7f1405fc;
        public static int url_followups_by_mar_id = 0x7f1405fd;
        public static int url_followups_by_record_id = 0x7f1405fe;
        public static int url_google_geocoding = 0x7f1405ff;
        public static int url_image = 0x7f140600;
        public static int url_isp_data = 0x7f140601;
        public static int url_isp_data_image = 0x7f140602;
        public static int url_isp_data_list = 0x7f140603;
        public static int url_isp_data_new = 0x7f140604;
        public static int url_isp_data_signature = 0x7f140605;
        public static int url_isp_evv_signature = 0x7f140606;
        public static int url_isp_program = 0x7f140607;
        public static int url_isp_program_acknowledge = 0x7f140608;
        public static int url_isp_program_details = 0x7f140609;
        public static int url_isp_program_list = 0x7f14060a;
        public static int url_logged_in_user = 0x7f14060b;
        public static int url_login = 0x7f14060c;
        public static int url_logout = 0x7f14060d;
        public static int url_mar_add_followup = 0x7f14060e;
        public static int url_mar_clients = 0x7f14060f;
        public static int url_mar_drug_count_enabled_medications = 0x7f140610;
        public static int url_mar_drug_count_enabled_users = 0x7f140611;
        public static int url_mar_drug_count_under_medication = 0x7f140612;
        public static int url_mar_drug_count_view_activity_publish = 0x7f140613;
        public static int url_mar_medication = 0x7f140614;
        public static int url_mar_meds_with_record = 0x7f140615;
        public static int url_mar_previous_drug_count_under_medication = 0x7f140616;
        public static int url_mar_record = 0x7f140617;
        public static int url_mar_record_add = 0x7f140618;
        public static int url_mar_record_update = 0x7f140619;
        public static int url_mar_schedule_prn_followup = 0x7f14061a;
        public static int url_mar_schedule_prn_record = 0x7f14061b;
        public static int url_mar_scheduled_records = 0x7f14061c;
        public static int url_mar_schedules_with_count = 0x7f14061d;
        public static int url_mar_session_by_from_id = 0x7f14061e;
        public static int url_mar_update_followup = 0x7f14061f;
        public static int url_module_access = 0x7f140620;
        public static int url_notification_alert = 0x7f140621;
        public static int url_notification_alert_resolve = 0x7f140622;
        public static int url_notification_recent_alerts = 0x7f140623;
        public static int url_offline_sync = 0x7f140624;
        public static int url_pfin_add_transaction = 0x7f140625;
        public static int url_pfin_config = 0x7f140626;
        public static int url_pfin_delete_transaction = 0x7f140627;
        public static int url_pfin_search = 0x7f140628;
        public static int url_pfin_transaction_details = 0x7f140629;
        public static int url_pfin_transaction_ref_data = 0x7f14062a;
        public static int url_pfin_transaction_save_update = 0x7f14062b;
        public static int url_profiles = 0x7f14062c;
        public static int url_programs = 0x7f14062d;
        public static int url_register_device_token = 0x7f14062e;
        public static int url_salesforce_support = 0x7f14062f;
        public static int url_schedule_addresses = 0x7f140630;
        public static int url_schedule_allowed_tasks = 0x7f140631;
        public static int url_schedule_countries = 0x7f140632;
        public static int url_schedule_individuals = 0x7f140633;
        public static int url_schedule_ivr_phones = 0x7f140634;
        public static int url_schedule_performed_tasks = 0x7f140635;
        public static int url_schedule_programs = 0x7f140636;
        public static int url_schedule_save_task = 0x7f140637;
        public static int url_schedule_self_check_in = 0x7f140638;
        public static int url_schedule_self_slot_validate = 0x7f140639;
        public static int url_schedule_services = 0x7f14063a;
        public static int url_schedule_staff_services = 0x7f14063b;
        public static int url_schedule_states = 0x7f14063c;
        public static int url_schedule_user_config = 0x7f14063d;
        public static int url_scheduling_checkin = 0x7f14063e;
        public static int url_scheduling_checkout = 0x7f14063f;
        public static int url_scheduling_comment = 0x7f140640;
        public static int url_scheduling_signature = 0x7f140641;
        public static int url_scheduling_slot = 0x7f140642;
        public static int url_scheduling_slots = 0x7f140643;
        public static int url_scheduling_voice = 0x7f140644;
        public static int url_scomm_config = 0x7f140645;
        public static int url_session_refresh = 0x7f140646;
        public static int url_sheet_details = 0x7f140647;
        public static int url_signature_image = 0x7f140648;
        public static int url_signup_agreement = 0x7f140649;
        public static int url_sso_login = 0x7f14064a;
        public static int url_sso_login_with_biometric = 0x7f14064b;
        public static int url_sso_logout = 0x7f14064c;
        public static int url_staff_activity_options = 0x7f14064d;
        public static int url_switch_profile = 0x7f14064e;
        public static int url_time_tracking_clients = 0x7f14064f;
        public static int url_time_tracking_daily_data = 0x7f140650;
        public static int url_time_tracking_templates = 0x7f140651;
        public static int url_timesheet_list = 0x7f140652;
        public static int url_tlog_get = 0x7f140653;
        public static int url_tlog_image = 0x7f140654;
        public static int url_tlog_init = 0x7f140655;
        public static int url_tlog_list = 0x7f140656;
        public static int url_tlog_mark_as_read = 0x7f140657;
        public static int url_tlog_save = 0x7f140658;
        public static int url_unregister_device_token = 0x7f140659;
        public static int url_update_password = 0x7f14065a;
        public static int url_user = 0x7f14065b;
        public static int url_users = 0x7f14065c;
        public static int url_users_by_client = 0x7f14065d;
        public static int url_video_library_delete = 0x7f14065e;
        public static int url_video_library_file_details = 0x7f14065f;
        public static int url_video_library_file_streaming_link = 0x7f140660;
        public static int url_video_library_form_statuses = 0x7f140661;
        public static int url_video_library_resource_tags = 0x7f140662;
        public static int url_video_library_search = 0x7f140663;
        public static int url_video_library_update = 0x7f140664;
        public static int url_video_library_video_config = 0x7f140665;
        public static int url_video_library_video_module_access_info = 0x7f140666;
        public static int url_video_upload = 0x7f140667;
        public static int url_web_help_link = 0x7f140668;
        public static int url_web_login = 0x7f140669;
        public static int url_web_login_for_scomm = 0x7f14066a;
        public static int url_web_login_token = 0x7f14066b;
        public static int user_info = 0x7f140675;
        public static int user_information = 0x7f140676;
        public static int user_list = 0x7f140677;
        public static int verification = 0x7f14067a;
        public static int verifier_list = 0x7f14067d;
        public static int video_attachment = 0x7f14067f;
        public static int video_attachments = 0x7f140680;
        public static int video_compression_failed = 0x7f140682;
        public static int video_delete_dialog_body = 0x7f140683;
        public static int video_details = 0x7f140684;
        public static int video_details_download_count_x = 0x7f140685;
        public static int video_details_play_count_x = 0x7f140686;
        public static int video_has_been_successfully_deleted = 0x7f140687;
        public static int video_has_been_successfully_updated = 0x7f140688;
        public static int video_has_been_successfully_uploaded = 0x7f140689;
        public static int video_length_can_not_be_longer_than_x_minutes = 0x7f14068a;
        public static int video_library = 0x7f14068b;
        public static int video_search_required_date_range_error = 0x7f14068c;
        public static int video_search_required_fields_error = 0x7f14068d;
        public static int video_search_required_form_date_field_error = 0x7f14068e;
        public static int video_search_results = 0x7f14068f;
        public static int video_tag = 0x7f140690;
        public static int video_update = 0x7f140691;
        public static int video_upload = 0x7f140692;
        public static int video_upload_in_progress = 0x7f140693;
        public static int view_details_of_x = 0x7f140696;
        public static int warning = 0x7f140697;
        public static int warning_icon = 0x7f140698;
        public static int warning_s = 0x7f140699;
        public static int web_login = 0x7f14069a;
        public static int welcome = 0x7f14069b;
        public static int work = 0x7f14069c;
        public static int x_minutes = 0x7f14069d;
        public static int yes = 0x7f14069e;
        public static int you_are_not_receiving_push_notifications_on_this_device = 0x7f14069f;
        public static int you_do_not_have_sufficient_privilege_to_access_this = 0x7f1406a0;
        public static int you_do_not_have_sufficient_privilege_to_search_video = 0x7f1406a1;
        public static int you_do_not_have_sufficient_privilege_to_upload_video = 0x7f1406a2;
        public static int you_have_permanently_denied_the_location_permission = 0x7f1406a3;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 0x7f150242;
        public static int TextAppearance_Compat_Notification_Info = 0x7f150243;
        public static int TextAppearance_Compat_Notification_Line2 = 0x7f150245;
        public static int TextAppearance_Compat_Notification_Time = 0x7f150248;
        public static int TextAppearance_Compat_Notification_Title = 0x7f15024a;
        public static int Theme_Sydelor = 0x7f150321;
        public static int Widget_Compat_NotificationActionContainer = 0x7f1503f1;
        public static int Widget_Compat_NotificationActionText = 0x7f1503f2;
        public static int Widget_Support_CoordinatorLayout = 0x7f150544;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] Capability = new int[]{
                0x7f0404b3,
                0x7f040506
        };

        public static int Capability_queryPatterns = 0;

        public static int Capability_shortcutMatchRequired = 1;

        public static int[] ColorStateListItem = new int[]{
                0x010101a5,
                0x0101031f,
                0x01010647,
                0x7f040037,
                0x7f04031c
        };

        public static int ColorStateListItem_alpha = 3;

        public static int ColorStateListItem_android_alpha = 1;

        public static int ColorStateListItem_android_color = 0;

        public static int ColorStateListItem_android_lStar = 2;

        public static int ColorStateListItem_lStar = 4;

        public static int[] CoordinatorLayout = new int[]{
                0x7f04031b,
                0x7f04055b
        };

        public static int[] CoordinatorLayout_Layout = new int[]{
                0x010100b3,
                0x7f04033a,
                0x7f04033b,
                0x7f04033c,
                0x7f04036d,
                0x7f040377,
                0x7f040378
        };

        public static int CoordinatorLayout_Layout_android_layout_gravity = 0;

        public static int CoordinatorLayout_Layout_layout_anchor = 1;

        public static int CoordinatorLayout_Layout_layout_anchorGravity = 2;

        public static int CoordinatorLayout_Layout_layout_behavior = 3;

        public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;

        public static int CoordinatorLayout_Layout_layout_insetEdge = 5;

        public static int CoordinatorLayout_Layout_layout_keyline = 6;

        public static int CoordinatorLayout_keylines = 0;

        public static int CoordinatorLayout_statusBarBackground = 1;

        public static int[] FontFamily = new int[]{
                0x7f04028a,
                0x7f04028b,
                0x7f04028c,
                0x7f04028d,
                0x7f04028e,
                0x7f04028f,
                0x7f040290,
                0x7f040291
        };

        public static int[] FontFamilyFont = new int[]{
                0x01010532,
                0x01010533,
                0x0101053f,
                0x0101056f,
                0x01010570,
                0x7f040288,
                0x7f040292,
                0x7f040293,
                0x7f040294,
                0x7f040661
        };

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

        public static int[] FontFamilyProviderFallback = new int[]{
                0x7f040290,
                0x7f040291,
                0x7f040293
        };

        public static int FontFamilyProviderFallback_fontProviderQuery = 0;

        public static int FontFamilyProviderFallback_fontProviderSystemFontFamily = 1;

        public static int FontFamilyProviderFallback_fontVariationSettings = 2;

        public static int FontFamily_fontProviderAuthority = 0;

        public static int FontFamily_fontProviderCerts = 1;

        public static int FontFamily_fontProviderFallbackQuery = 2;

        public static int FontFamily_fontProviderFetchStrategy = 3;

        public static int FontFamily_fontProviderFetchTimeout = 4;

        public static int FontFamily_fontProviderPackage = 5;

        public static int FontFamily_fontProviderQuery = 6;

        public static int FontFamily_fontProviderSystemFontFamily = 7;

        public static int[] Fragment = new int[]{
                0x01010003,
                0x010100d0,
                0x010100d1
        };

        public static int[] FragmentContainerView = new int[]{
                0x01010003,
                0x010100d1
        };

        public static int FragmentContainerView_android_name = 0;

        public static int FragmentContainerView_android_tag = 1;

        public static int Fragment_android_id = 1;

        public static int Fragment_android_name = 0;

        public static int Fragment_android_tag = 2;

        public static int[] GradientColor = new int[]{
                0x0101019d,
                0x0101019e,
                0x010101a1,
                0x010101a2,
                0x010101a3,
                0x010101a4,
                0x01010201,
                0x0101020b,
                0x01010510,
                0x01010511,
                0x01010512,
                0x01010513
        };

        public static int[] GradientColorItem = new int[]{
                0x010101a5,
                0x01010514
        };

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
