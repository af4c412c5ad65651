/*
 * Holds 1399 named int ids in one class with no methods, and the fields are public so callers read
 * them directly. Of these, 1371 get a literal at their declaration and 28 are blank finals filled
 * in by the static block at the end. Take the fields in declaration order, counting each
 * static-block field where it is declared. Each value is then one above the last, from 0x7f130000
 * to 0x7f130583, except at nine points where the run skips values, so no two fields share an id.
 * Literal-initialized fields are constant variables that the compiler copies into each caller,
 * while the 28 static-block fields are read only at run time.
 */
package app.more;

/**
 * String resource ids.
 */
public final class StringIds
{
    /**
     * Lowest id in the class. The names that start with a capital, CORE_,
     * UntrustedCertificatePopup_ and WebPagePrint_, take 0x7f130000 to 0x7f130032, before any name
     * that starts with a small letter.
     */
    public static final int CORE_error_general                                  = 0x7f130000;
    /**
     * CORE_ok (0x7f130001) is a different id from WebPagePrint_OK (0x7f130022) and dialog_btn_ok
     * (0x7f130134). Comparing ids matches one declaration, not similar wording.
     */
    public static final int CORE_ok                                             = 0x7f130001;
    /**
     * UntrustedCertificatePopup_ ids run from 0x7f130002 to 0x7f13000e, thirteen in a row. The ten
     * certificate_detail_ ids come before the three initial_ ids because of where they are
     * declared.
     */
    public static final int UntrustedCertificatePopup_certificate_detail_body   = 0x7f130002;
    public static final int UntrustedCertificatePopup_certificate_detail_common_name = 0x7f130003;
    public static final int UntrustedCertificatePopup_certificate_detail_expires_on = 0x7f130004;
    public static final int UntrustedCertificatePopup_certificate_detail_issued_by = 0x7f130005;
    public static final int UntrustedCertificatePopup_certificate_detail_issued_on = 0x7f130006;
    public static final int UntrustedCertificatePopup_certificate_detail_issued_to = 0x7f130007;
    public static final int UntrustedCertificatePopup_certificate_detail_organization = 0x7f130008;
    public static final int UntrustedCertificatePopup_certificate_detail_organizational_unit = 0x7f130009;
    public static final int UntrustedCertificatePopup_certificate_detail_title  = 0x7f13000a;
    public static final int UntrustedCertificatePopup_certificate_detail_validity = 0x7f13000b;
    /**
     * The three initial_ ids, 0x7f13000c to 0x7f13000e, continue the run straight from
     * certificate_detail_validity at 0x7f13000b.
     */
    public static final int UntrustedCertificatePopup_initial_body               = 0x7f13000c;
    public static final int UntrustedCertificatePopup_initial_title              = 0x7f13000d;
    public static final int UntrustedCertificatePopup_initial_view_certificate_button = 0x7f13000e;

    /**
     * WebPagePrint_ ids span 0x7f13000f to 0x7f130032, 36 in all with the talkback entries. The
     * blank lines inside the group do not affect numbering, since each declaration still takes the
     * next value.
     */
    public static final int WebPagePrint_All_Time                = 0x7f13000f;
    public static final int WebPagePrint_Bookmarks               = 0x7f130010;
    public static final int WebPagePrint_Cancel                  = 0x7f130011;
    public static final int WebPagePrint_Clear                   = 0x7f130012;
    public static final int WebPagePrint_Clear_History_From      = 0x7f130013;
    public static final int WebPagePrint_ConfirmFormResubmission = 0x7f130014;

    /**
     * Continues at 0x7f130015 straight after WebPagePrint_ConfirmFormResubmission (0x7f130014).
     * The blank line above leaves no hole in the numbering.
     */
    public static final int WebPagePrint_Continue                = 0x7f130015;
    public static final int WebPagePrint_EnterAddress            = 0x7f130016;

    /**
     * The three Error_GeneratingPreview ids are 0x7f130017, 0x7f130018 and 0x7f130019, adjacent
     * because their names share that stem.
     */
    public static final int WebPagePrint_Error_GeneratingPreview = 0x7f130017;
    public static final int WebPagePrint_Error_GeneratingPreview_memory = 0x7f130018;
    public static final int WebPagePrint_Error_GeneratingPreview_storage = 0x7f130019;
    public static final int WebPagePrint_Error_InvalidWebAddress = 0x7f13001a;
    public static final int WebPagePrint_Error_Memory            = 0x7f13001b;
    public static final int WebPagePrint_Forward                 = 0x7f13001c;
    public static final int WebPagePrint_GeneratingPrintJob      = 0x7f13001d;
    public static final int WebPagePrint_History_Title           = 0x7f13001e;
    public static final int WebPagePrint_Last_Visited            = 0x7f13001f;
    public static final int WebPagePrint_No                      = 0x7f130020;
    public static final int WebPagePrint_No_Visited              = 0x7f130021;
    public static final int WebPagePrint_OK                      = 0x7f130022;
    public static final int WebPagePrint_Print_Button_Text       = 0x7f130023;

    /** Talkback strings */
    public static final int WebPagePrint_Talkback_Check_Go       = 0x7f130024;
    /**
     * The talkback entries run 0x7f130024 to 0x7f13002a, seven ids. The grouping comment above
     * only labels them, and no range is set aside beyond those seven.
     */
    public static final int WebPagePrint_Talkback_Cloud          = 0x7f130025;
    public static final int WebPagePrint_Talkback_More_Options   = 0x7f130026;
    public static final int WebPagePrint_Talkback_Preview        = 0x7f130027;
    public static final int WebPagePrint_Talkback_Print          = 0x7f130028;
    public static final int WebPagePrint_Talkback_Refresh        = 0x7f130029;
    public static final int WebPagePrint_Talkback_Stop           = 0x7f13002a;

    /**
     * Numbering goes on at 0x7f13002b directly after WebPagePrint_Talkback_Stop (0x7f13002a).
     */
    public static final int WebPagePrint_The_Last_Hour           = 0x7f13002b;
    public static final int WebPagePrint_Title                   = 0x7f13002c;
    public static final int WebPagePrint_Today                   = 0x7f13002d;
    public static final int WebPagePrint_Today_Yesterday         = 0x7f13002e;
    public static final int WebPagePrint_Yes                     = 0x7f13002f;
    public static final int WebPagePrint_Yesterday               = 0x7f130030;
    /**
     * WebPagePrint_password (0x7f130031) and WebPagePrint_username (0x7f130032) come after
     * WebPagePrint_Yesterday (0x7f130030) because their lower-case first letters place them after
     * every capitalized WebPagePrint_ name.
     */
    public static final int WebPagePrint_password                = 0x7f130031;
    public static final int WebPagePrint_username                = 0x7f130032;
    /**
     * The abc_ ids run from 0x7f130033 to 0x7f13004d, 27 in a row. They are the first names that
     * start with a small letter.
     */
    public static final int abc_action_bar_home_description      = 0x7f130033;
    public static final int abc_action_bar_up_description        = 0x7f130034;
    public static final int abc_action_menu_overflow_description = 0x7f130035;
    public static final int abc_action_mode_done                 = 0x7f130036;
    public static final int abc_activity_chooser_view_see_all    = 0x7f130037;
    public static final int abc_activitychooserview_choose_application = 0x7f130038;
    public static final int abc_capital_off                      = 0x7f130039;
    public static final int abc_capital_on                       = 0x7f13003a;
    public static final int abc_menu_alt_shortcut_label          = 0x7f13003b;
    public static final int abc_menu_ctrl_shortcut_label         = 0x7f13003c;
    public static final int abc_menu_delete_shortcut_label       = 0x7f13003d;
    public static final int abc_menu_enter_shortcut_label        = 0x7f13003e;
    public static final int abc_menu_function_shortcut_label     = 0x7f13003f;
    public static final int abc_menu_meta_shortcut_label         = 0x7f130040;
    public static final int abc_menu_shift_shortcut_label        = 0x7f130041;
    public static final int abc_menu_space_shortcut_label        = 0x7f130042;
    public static final int abc_menu_sym_shortcut_label          = 0x7f130043;
    public static final int abc_prepend_shortcut_label           = 0x7f130044;
    public static final int abc_search_hint                      = 0x7f130045;
    public static final int abc_searchview_description_clear     = 0x7f130046;
    public static final int abc_searchview_description_query     = 0x7f130047;
    public static final int abc_searchview_description_search    = 0x7f130048;
    public static final int abc_searchview_description_submit    = 0x7f130049;
    public static final int abc_searchview_description_voice     = 0x7f13004a;
    public static final int abc_shareactionprovider_share_with   = 0x7f13004b;
    public static final int abc_shareactionprovider_share_with_application = 0x7f13004c;
    public static final int abc_toolbar_collapse_description     = 0x7f13004d;
    /**
     * about_app_name_title, about_app_name_val and about_app_version take 0x7f13004e to
     * 0x7f130050.
     */
    public static final int about_app_name_title                 = 0x7f13004e;
    public static final int about_app_name_val                   = 0x7f13004f;
    public static final int about_app_version                    = 0x7f130050;
    public static final int accounts                             = 0x7f130051;
    public static final int action_retry                         = 0x7f130052;
    public static final int action_scan                          = 0x7f130053;
    public static final int add_a_device                         = 0x7f130054;
    public static final int add_action_camera                    = 0x7f130055;
    public static final int add_action_photos                    = 0x7f130056;
    public static final int add_action_scanner                   = 0x7f130057;
    public static final int add_from_title                       = 0x7f130058;
    public static final int adj_params                           = 0x7f130059;
    public static final int adv_menu_button                      = 0x7f13005a;
    public static final int adv_menu_listbutton                  = 0x7f13005b;
    public static final int advanced                             = 0x7f13005c;
    public static final int aeaflock                             = 0x7f13005d;
    public static final int and                                  = 0x7f13005e;
    public static final int androidx_startup                     = 0x7f13005f;
    public static final int antishake_button                     = 0x7f130060;
    /**
     * app_name holds 0x7f130061, and the next value, 0x7f130062, goes to app_version below.
     */
    public static final int app_name                             = 0x7f130061;
    /**
     * Blank final set to 0x7f130062 by the static block, filling the step between app_name
     * (0x7f130061) and appbar_scrolling_view_behavior (0x7f130063). With no initializer here it
     * cannot be a switch case label or an annotation element value, and reading it makes the JVM
     * initialize StringIds first. Its literal-initialized neighbours have none of these limits.
     */
    public static final int app_version;
    public static final int appbar_scrolling_view_behavior       = 0x7f130063;
    public static final int back                                 = 0x7f130064;
    /**
     * batch_capture_off (0x7f130065) sits one below batch_capture_on (0x7f130066) because "off"
     * precedes "on" in name order. The same holds for the other _off/_on pairs in the class.
     */
    public static final int batch_capture_off                    = 0x7f130065;
    public static final int batch_capture_on                     = 0x7f130066;
    public static final int bg                                   = 0x7f130067;
    public static final int black_cartridge                      = 0x7f130068;

    /**
     * The value steps from 0x7f130068 (black_cartridge) to 0x7f13006a here. No field holds
     * 0x7f130069, so the count of ids between two values is one less than their difference across
     * this point.
     */
    public static final int bottom_sheet_behavior                = 0x7f13006a;
    public static final int bottomsheet_action_expand_halfway    = 0x7f13006b;
    public static final int btn_add_device                       = 0x7f13006c;
    public static final int btn_clear                            = 0x7f13006d;
    public static final int btn_clear_history                    = 0x7f13006e;
    public static final int btn_go_back                          = 0x7f13006f;
    public static final int btn_goto_help                        = 0x7f130070;
    public static final int btn_keep                             = 0x7f130071;
    public static final int btn_lbl_held_job                     = 0x7f130072;
    public static final int btn_lbl_print                        = 0x7f130073;
    public static final int btn_login                            = 0x7f130074;
    public static final int btn_logout                           = 0x7f130075;
    public static final int btn_save_printer                     = 0x7f130076;
    public static final int btn_test_page                        = 0x7f130077;
    public static final int btn_wifi_settings                    = 0x7f130078;
    /**
     * camLED_auto to camLED_torch (0x7f130079 to 0x7f13007c) come before cam_antishake
     * (0x7f13007d) because the capital L compares below the underscore.
     */
    public static final int camLED_auto                          = 0x7f130079;
    public static final int camLED_flash                         = 0x7f13007a;
    public static final int camLED_off                           = 0x7f13007b;
    public static final int camLED_torch                         = 0x7f13007c;
    public static final int cam_antishake                        = 0x7f13007d;
    public static final int cam_doubletake_off                   = 0x7f13007e;
    public static final int cam_doubletake_on                    = 0x7f13007f;
    public static final int cam_motion_UI                        = 0x7f130080;
    public static final int cam_shake                            = 0x7f130081;
    public static final int cam_switch_icon                      = 0x7f130082;
    public static final int camera_selector                      = 0x7f130083;
    /**
     * cancel (0x7f130084) and cancel_all_caps (0x7f130085) are separate ids, as are cd_btn_cancel,
     * dialog_btn_cancel and dialog_button_cancel further down.
     */
    public static final int cancel                               = 0x7f130084;
    public static final int cancel_all_caps                      = 0x7f130085;
    public static final int cancelled_jobs                       = 0x7f130086;
    public static final int cannot_print_file                    = 0x7f130087;
    public static final int cannot_print_files                   = 0x7f130088;
    public static final int capture                              = 0x7f130089;
    public static final int capture_title                        = 0x7f13008a;
    public static final int cartridges                           = 0x7f13008b;
    /**
     * The cd_ ids run from 0x7f13008c to 0x7f1300c5, 58 in a row.
     */
    public static final int cd_box                               = 0x7f13008c;
    public static final int cd_btn_cancel                        = 0x7f13008d;
    public static final int cd_btn_login                         = 0x7f13008e;
    /**
     * cd_btn_login (0x7f13008e) and cd_btn_login_disabled (0x7f13008f) are adjacent ids, as are
     * cd_btn_print and cd_btn_print_disabled (0x7f130091, 0x7f130092). Picking the disabled form
     * is left to the caller.
     */
    public static final int cd_btn_login_disabled                = 0x7f13008f;
    public static final int cd_btn_logout                        = 0x7f130090;
    public static final int cd_btn_print                         = 0x7f130091;
    public static final int cd_btn_print_disabled                = 0x7f130092;
    public static final int cd_camera                            = 0x7f130093;
    public static final int cd_caret_icon                        = 0x7f130094;
    public static final int cd_cloud_icon                        = 0x7f130095;
    public static final int cd_copies_setting                    = 0x7f130096;
    public static final int cd_delete_after_print                = 0x7f130097;
    public static final int cd_domain                            = 0x7f130098;
    public static final int cd_done                              = 0x7f130099;
    public static final int cd_download                          = 0x7f13009a;
    public static final int cd_drag_handle                       = 0x7f13009b;
    public static final int cd_dropbox                           = 0x7f13009c;
    public static final int cd_edit_server_nickname              = 0x7f13009d;
    public static final int cd_files                             = 0x7f13009e;
    public static final int cd_find_device_help                  = 0x7f13009f;
    public static final int cd_gdrive                            = 0x7f1300a0;
    public static final int cd_image_preview                     = 0x7f1300a1;
    public static final int cd_info_icon                         = 0x7f1300a2;
    public static final int cd_job_empty_current                 = 0x7f1300a3;
    public static final int cd_job_empty_history                 = 0x7f1300a4;
    public static final int cd_login_button                      = 0x7f1300a5;
    public static final int cd_media_setting                     = 0x7f1300a6;
    public static final int cd_mimic_preview_image               = 0x7f1300a7;
    public static final int cd_more_options                      = 0x7f1300a8;
    public static final int cd_nickname                          = 0x7f1300a9;
    public static final int cd_no_preview                        = 0x7f1300aa;
    public static final int cd_onedrive                          = 0x7f1300ab;
    public static final int cd_others                            = 0x7f1300ac;
    public static final int cd_password                          = 0x7f1300ad;
    public static final int cd_photos                            = 0x7f1300ae;
    public static final int cd_premise_icon                      = 0x7f1300af;
    public static final int cd_print_all_jobs                    = 0x7f1300b0;
    public static final int cd_print_screen                      = 0x7f1300b1;
    public static final int cd_print_screen_device               = 0x7f1300b2;
    public static final int cd_print_screen_toolbar              = 0x7f1300b3;
    public static final int cd_printer_colored_icon              = 0x7f1300b4;
    public static final int cd_printer_default_icon              = 0x7f1300b5;
    public static final int cd_printer_icon                      = 0x7f1300b6;
    public static final int cd_printer_mono_icon                 = 0x7f1300b7;
    public static final int cd_printer_status_icon               = 0x7f1300b8;
    public static final int cd_qr_preview                        = 0x7f1300b9;
    public static final int cd_refresh_search                    = 0x7f1300ba;
    public static final int cd_scan                              = 0x7f1300bb;
    public static final int cd_server_banner_job_count           = 0x7f1300bc;
    public static final int cd_server_banner_name                = 0x7f1300bd;
    public static final int cd_server_banner_queue_name          = 0x7f1300be;
    public static final int cd_server_name                       = 0x7f1300bf;
    public static final int cd_server_url                        = 0x7f1300c0;
    public static final int cd_set_as_default                    = 0x7f1300c1;
    public static final int cd_two_sided_setting                 = 0x7f1300c2;
    public static final int cd_username                          = 0x7f1300c3;
    public static final int cd_web                               = 0x7f1300c4;
    public static final int cd_wifi_help_illustration            = 0x7f1300c5;
    /**
     * The three character_counter_ ids are 0x7f1300c6 to 0x7f1300c8.
     */
    public static final int character_counter_content_description = 0x7f1300c6;
    public static final int character_counter_overflowed_content_description = 0x7f1300c7;
    public static final int character_counter_pattern            = 0x7f1300c8;
    public static final int chip_text                            = 0x7f1300c9;
    public static final int choose                               = 0x7f1300ca;
    public static final int clear_held_job_dialog_msg            = 0x7f1300cb;
    public static final int clear_held_job_dialog_title          = 0x7f1300cc;
    public static final int clear_text_end_icon_content_description = 0x7f1300cd;
    public static final int cloud_auth_logout_view_title         = 0x7f1300ce;
    public static final int cloud_auth_taskbar_title             = 0x7f1300cf;
    public static final int cloud_auth_title                     = 0x7f1300d0;
    public static final int cloud_launch_title                   = 0x7f1300d1;

    /** Cloud login */
    public static final int cloud_login                          = 0x7f1300d2;
    public static final int cloud_select_quick_release           = 0x7f1300d3;
    public static final int cloud_skip                           = 0x7f1300d4;
    public static final int collate_off                          = 0x7f1300d5;
    public static final int collate_on                           = 0x7f1300d6;
    public static final int color                                = 0x7f1300d7;
    /**
     * The value jumps from 0x7f1300d7 (color) to 0x7f1300d9. No field in the class holds
     * 0x7f1300d8.
     */
    public static final int common_google_play_services_unknown_issue = 0x7f1300d9;
    public static final int config_file_error                    = 0x7f1300da;
    public static final int confirm                              = 0x7f1300db;
    public static final int connect_wifi                         = 0x7f1300dc;
    public static final int contrast                             = 0x7f1300dd;
    public static final int convert_file_suggestion              = 0x7f1300de;
    public static final int convert_files_suggestion             = 0x7f1300df;
    public static final int copies                               = 0x7f1300e0;
    public static final int copy                                 = 0x7f1300e1;
    public static final int copyright                            = 0x7f1300e2;
    public static final int corrected_img                        = 0x7f1300e3;
    public static final int crop_done                            = 0x7f1300e4;
    public static final int crop_prompt                          = 0x7f1300e5;
    public static final int crop_rotate_90cw                     = 0x7f1300e6;
    public static final int currently_selected                   = 0x7f1300e7;
    public static final int cyan_cartridge                       = 0x7f1300e8;
    public static final int damping                              = 0x7f1300e9;
    /**
     * The data_center ids run 0x7f1300ea to 0x7f1300f3. Each _staging id sits directly after its
     * base name, for example data_center_americas 0x7f1300eb and data_center_americas_staging
     * 0x7f1300ec, because of name order.
     */
    public static final int data_center                          = 0x7f1300ea;
    public static final int data_center_americas                 = 0x7f1300eb;
    public static final int data_center_americas_staging         = 0x7f1300ec;
    public static final int data_center_auto_detect              = 0x7f1300ed;
    public static final int data_center_auto_detect_staging      = 0x7f1300ee;
    public static final int data_center_development             = 0x7f1300ef;
    public static final int data_center_europe                   = 0x7f1300f0;
    public static final int data_center_europe_staging           = 0x7f1300f1;
    public static final int data_center_qa                       = 0x7f1300f2;
    public static final int data_center_triforce                 = 0x7f1300f3;
    /**
     * Data Collection strings
     */
    public static final int data_collection_accept_enable        = 0x7f1300f4;
    /**
     * Gets 0x7f1300f5 from the static block, between data_collection_accept_enable (0x7f1300f4)
     * and data_collection_cookies (0x7f1300f6).
     */
    public static final int data_collection_agreement;
    public static final int data_collection_cookies              = 0x7f1300f6;
    /**
     * Gets 0x7f1300f7 from the static block. data_collection_on takes the next value, 0x7f1300f8,
     * so off is one below on.
     */
    public static final int data_collection_off;
    /**
     * Gets 0x7f1300f8 from the static block, one below data_collection_read_agreement at
     * 0x7f1300f9.
     */
    public static final int data_collection_on;
    public static final int data_collection_read_agreement       = 0x7f1300f9;
    /**
     * defaultloc takes 0x7f1300fb after 0x7f1300f9 on the line above. No field holds 0x7f1300fa.
     */
    public static final int defaultloc                           = 0x7f1300fb;
    public static final int delete                               = 0x7f1300fc;
    /**
     * deleteAfterPrint (0x7f1300fd) precedes delete_document_failed (0x7f1300fe) because a capital
     * A compares below the underscore.
     */
    public static final int deleteAfterPrint                     = 0x7f1300fd;
    public static final int delete_document_failed               = 0x7f1300fe;
    /**
     * The description_ ids run from 0x7f1300ff to 0x7f13012c, 46 in a row.
     */
    public static final int description_add_providers            = 0x7f1300ff;
    public static final int description_address                  = 0x7f130100;
    public static final int description_api_gateway              = 0x7f130101;
    public static final int description_auth_url                 = 0x7f130102;
    public static final int description_auto_discover            = 0x7f130103;
    public static final int description_data_center              = 0x7f130104;
    public static final int description_delete_providers         = 0x7f130105;
    public static final int description_direct_printing_port     = 0x7f130106;
    public static final int description_easy_saas                = 0x7f130107;
    public static final int description_eula                     = 0x7f130108;
    public static final int description_hide_qr_info             = 0x7f130109;
    public static final int description_hide_quick_release_info  = 0x7f13010a;
    public static final int description_idp_gateway              = 0x7f13010b;
    public static final int description_ignore_printer_state     = 0x7f13010c;
    public static final int description_import_config_list       = 0x7f13010d;
    public static final int description_login_code               = 0x7f13010e;
    public static final int description_lpm_gateway              = 0x7f13010f;
    public static final int description_name                     = 0x7f130110;
    public static final int description_premise_server_ssl_port  = 0x7f130111;
    public static final int description_printer_capabilities_data_port = 0x7f130112;
    public static final int description_provider                 = 0x7f130113;
    public static final int description_provider_type            = 0x7f130114;
    public static final int description_providers                = 0x7f130115;
    public static final int description_qr_code                  = 0x7f130116;
    public static final int description_quick_print_release      = 0x7f130117;
    public static final int description_quick_print_release_type = 0x7f130118;
    public static final int description_secure_print_release_port = 0x7f130119;
    /**
     * The seventeen description_supports_ ids run 0x7f13011a to 0x7f13012a. Each lies exactly
     * 0x418 below the title_supports_ id with the same suffix, for example ble at 0x7f13011a
     * against 0x7f130532. That spacing lasts only while both runs stay unbroken and in the same
     * order.
     */
    public static final int description_supports_ble             = 0x7f13011a;
    public static final int description_supports_box             = 0x7f13011b;
    public static final int description_supports_camera          = 0x7f13011c;
    public static final int description_supports_clipboard       = 0x7f13011d;
    public static final int description_supports_dropbox         = 0x7f13011e;
    public static final int description_supports_files           = 0x7f13011f;
    public static final int description_supports_gdrive          = 0x7f130120;
    public static final int description_supports_jobs            = 0x7f130121;
    public static final int description_supports_manual_add      = 0x7f130122;
    public static final int description_supports_network_search  = 0x7f130123;
    public static final int description_supports_nfc             = 0x7f130124;
    public static final int description_supports_onedrive         = 0x7f130125;
    public static final int description_supports_photos          = 0x7f130126;
    public static final int description_supports_qrcode          = 0x7f130127;
    public static final int description_supports_scan            = 0x7f130128;
    public static final int description_supports_secure_window   = 0x7f130129;
    public static final int description_supports_web             = 0x7f13012a;
    public static final int description_terms_of_use             = 0x7f13012b;
    public static final int description_web_port                 = 0x7f13012c;
    public static final int deselect_all                         = 0x7f13012d;
    /**
     * Gets 0x7f13012e from the static block, between deselect_all (0x7f13012d) and
     * device_is_default (0x7f13012f).
     */
    public static final int device;
    public static final int device_is_default                    = 0x7f13012f;
    /**
     * The dialog_ ids run from 0x7f130130 to 0x7f130166, 55 in a row, with blank lines inside the
     * group taking no values.
     */
    public static final int dialog_btn_cancel                    = 0x7f130130;
    public static final int dialog_btn_connect                   = 0x7f130131;
    public static final int dialog_btn_delete                    = 0x7f130132;
    public static final int dialog_btn_exit                      = 0x7f130133;
    public static final int dialog_btn_ok                        = 0x7f130134;
    public static final int dialog_btn_ok_test_page              = 0x7f130135;
    public static final int dialog_btn_save                      = 0x7f130136;
    /**
     * dialog_button_cancel (0x7f130137) is a separate id from dialog_btn_cancel (0x7f130130), and
     * dialog_button_save (0x7f130138) is separate from dialog_btn_save (0x7f130136).
     */
    public static final int dialog_button_cancel                 = 0x7f130137;
    public static final int dialog_button_save                   = 0x7f130138;
    public static final int dialog_button_share                  = 0x7f130139;
    public static final int dialog_cancel_confirmation_job_msg   = 0x7f13013a;
    public static final int dialog_default_server_nickname_cloud = 0x7f13013b;
    public static final int dialog_default_server_nickname_premise = 0x7f13013c;
    public static final int dialog_delete_confirmation_job_msg   = 0x7f13013d;
    public static final int dialog_delete_confirmation_job_title = 0x7f13013e;
    public static final int dialog_delete_confirmation_jobs_msg  = 0x7f13013f;
    public static final int dialog_delete_confirmation_jobs_title = 0x7f130140;

    /**
     * The _one and _other variants are adjacent ids, for example msg_one 0x7f130141 and msg_other
     * 0x7f130142. Nothing in this class links them, so choosing the form is up to the caller.
     */
    public static final int dialog_delete_confirmation_msg_one   = 0x7f130141;
    public static final int dialog_delete_confirmation_msg_other = 0x7f130142;
    public static final int dialog_delete_confirmation_title_one = 0x7f130143;
    public static final int dialog_delete_confirmation_title_other = 0x7f130144;
    public static final int dialog_delete_device_msg             = 0x7f130145;
    public static final int dialog_delete_device_positive        = 0x7f130146;
    public static final int dialog_delete_device_title           = 0x7f130147;
    public static final int dialog_dont_show                     = 0x7f130148;
    public static final int dialog_exit_button                   = 0x7f130149;
    public static final int dialog_job_name_title                = 0x7f13014a;
    public static final int dialog_limited_print_msg             = 0x7f13014b;
    public static final int dialog_limited_print_title           = 0x7f13014c;

    /**
     * The denied_request ids come in dialog_msg_ (0x7f13014d to 0x7f130150) and dialog_title_
     * (0x7f13015d to 0x7f13015f) forms. Their offsets differ because dialog_msg_ has an extra
     * _config entry.
     */
    public static final int dialog_msg_denied_request_camera     = 0x7f13014d;
    public static final int dialog_msg_denied_request_photo_gallery = 0x7f13014e;
    public static final int dialog_msg_denied_request_read_external_storage = 0x7f13014f;
    public static final int dialog_msg_denied_request_read_external_storage_config = 0x7f130150;
    public static final int dialog_msg_device_not_supported      = 0x7f130151;
    public static final int dialog_msg_device_unreachable_input  = 0x7f130152;
    public static final int dialog_msg_exit_preview              = 0x7f130153;
    public static final int dialog_msg_printer_nickname          = 0x7f130154;
    public static final int dialog_msg_server_nickname           = 0x7f130155;
    public static final int dialog_msg_supported_file_types      = 0x7f130156;
    public static final int dialog_msg_test_page                 = 0x7f130157;
    public static final int dialog_policy_restrictions_msg       = 0x7f130158;
    public static final int dialog_policy_restrictions_title     = 0x7f130159;
    public static final int dialog_save_document_title           = 0x7f13015a;
    public static final int dialog_share_document_title          = 0x7f13015b;
    public static final int dialog_success                       = 0x7f13015c;

    /**
     * The dialog_title_ ids run 0x7f13015d to 0x7f130166, ten of them, ending the dialog_ run.
     */
    public static final int dialog_title_denied_request_camera   = 0x7f13015d;
    public static final int dialog_title_denied_request_photo_gallery = 0x7f13015e;
    public static final int dialog_title_denied_request_read_external_storage = 0x7f13015f;
    public static final int dialog_title_device_unreachable      = 0x7f130160;
    public static final int dialog_title_enter_network_address   = 0x7f130161;
    public static final int dialog_title_enter_nickname          = 0x7f130162;
    public static final int dialog_title_exit_preview            = 0x7f130163;
    public static final int dialog_title_supported_file_types    = 0x7f130164;
    public static final int dialog_title_test_page               = 0x7f130165;
    public static final int dialog_title_unsupported_device      = 0x7f130166;
    public static final int disabled_mfp_scanner_message         = 0x7f130167;
    public static final int disabled_mfp_scanner_title           = 0x7f130168;
    public static final int disabled_sfp_scanner_message         = 0x7f130169;
    public static final int disabled_sfp_scanner_title           = 0x7f13016a;
    public static final int discover_device                      = 0x7f13016b;
    public static final int dismiss                              = 0x7f13016c;
    public static final int document_delete_spinner_text_document = 0x7f13016d;
    public static final int document_delete_spinner_text_documents = 0x7f13016e;
    public static final int document_direct_print_error          = 0x7f13016f;
    public static final int document_icon                        = 0x7f130170;
    public static final int document_list_delete                 = 0x7f130171;
    public static final int document_list_delete_document_dialog = 0x7f130172;
    public static final int document_list_delete_documents_dialog = 0x7f130173;
    public static final int document_list_print                  = 0x7f130174;
    public static final int document_list_retry                  = 0x7f130175;
    public static final int document_list_selected               = 0x7f130176;
    public static final int document_print_release_error         = 0x7f130177;
    public static final int document_submit_error                = 0x7f130178;
    public static final int domain                               = 0x7f130179;

    /**
     * The duplex_ ids run 0x7f13017a to 0x7f13017d. off (0x7f13017b) lies between long_edge and
     * short_edge, so the values do not set the one-sided choice apart from the two-sided ones.
     */
    public static final int duplex_long_edge                     = 0x7f13017a;
    public static final int duplex_off                           = 0x7f13017b;

    public static final int duplex_short_edge                    = 0x7f13017c;
    public static final int duplex_use_printer_defaults          = 0x7f13017d;
    public static final int edit                                 = 0x7f13017e;
    public static final int edit_sources_desc                    = 0x7f13017f;
    public static final int email_username                       = 0x7f130180;
    public static final int empty_list_of_devices                = 0x7f130181;
    public static final int empty_recent_devices                 = 0x7f130182;
    public static final int enhance_service                      = 0x7f130183;
    public static final int enhance_service_underline            = 0x7f130184;
    /**
     * Gets 0x7f130185 from the static block, between enhance_service_underline (0x7f130184) and
     * error_icon_content_description (0x7f130186).
     */
    public static final int enhance_service_url;
    public static final int error_icon_content_description       = 0x7f130186;

    /**
     * Numbering goes straight on at 0x7f130187 after error_icon_content_description (0x7f130186).
     */
    public static final int error_incorrect_login                = 0x7f130187;
    public static final int error_message                        = 0x7f130188;
    public static final int error_title                          = 0x7f130189;
    public static final int event_logging                        = 0x7f13018a;

    public static final int export_logs                          = 0x7f13018b;
    public static final int exposed_dropdown_menu_content_description = 0x7f13018c;
    public static final int fab_transformation_scrim_behavior    = 0x7f13018d;
    public static final int fab_transformation_sheet_behavior    = 0x7f13018e;
    public static final int factor                               = 0x7f13018f;
    public static final int failed_jobs                          = 0x7f130190;
    /**
     * Gets 0x7f130191 from the static block, between failed_jobs (0x7f130190) and fg (0x7f130192).
     */
    public static final int feature_error;
    public static final int fg                                   = 0x7f130192;
    public static final int fg_only                              = 0x7f130193;
    public static final int file_empty                           = 0x7f130194;
    public static final int file_not_found                       = 0x7f130195;
    public static final int file_uri_error                       = 0x7f130196;
    public static final int finish                               = 0x7f130197;
    public static final int finishingOptions                     = 0x7f130198;
    /**
     * flashMenuTriangle takes 0x7f13019a after finishingOptions at 0x7f130198. No field holds
     * 0x7f130199.
     */
    public static final int flashMenuTriangle                    = 0x7f13019a;
    public static final int flash_icon                           = 0x7f13019b;
    public static final int flash_mode                           = 0x7f13019c;
    public static final int focus                                = 0x7f13019d;
    /**
     * The font_ ids form the longest unbroken run in the class: 286 values from 0x7f13019e
     * (font_actual_size) to 0x7f1302bb (font_zoom_out), each one above the last.
     */
    public static final int font_actual_size                     = 0x7f13019e;
    public static final int font_add                             = 0x7f13019f;
    public static final int font_add_document                    = 0x7f1301a0;
    public static final int font_add_thin                        = 0x7f1301a1;
    public static final int font_admin                           = 0x7f1301a2;
    public static final int font_annotations_arrow               = 0x7f1301a3;
    public static final int font_annotations_arrow_with_handle   = 0x7f1301a4;
    public static final int font_annotations_diagonal_line       = 0x7f1301a5;
    public static final int font_annotations_diagonal_line_with_handles = 0x7f1301a6;
    public static final int font_annotations_oval_outline        = 0x7f1301a7;
    public static final int font_annotations_oval_outline_with_handles = 0x7f1301a8;
    public static final int font_annotations_rectangle_outline   = 0x7f1301a9;
    public static final int font_annotations_rectangle_outline_with_handles = 0x7f1301aa;
    public static final int font_annotations_templates           = 0x7f1301ab;
    public static final int font_apple                           = 0x7f1301ac;
    /**
     * The eight font_arrow_ ids, 0x7f1301ad to 0x7f1301b4, follow name order (bottom, bottom_left,
     * bottom_right, left, right, top, top_left, top_right), not a turning order around the
     * compass.
     */
    public static final int font_arrow_bottom                    = 0x7f1301ad;
    public static final int font_arrow_bottom_left               = 0x7f1301ae;
    public static final int font_arrow_bottom_right              = 0x7f1301af;
    public static final int font_arrow_left                      = 0x7f1301b0;
    public static final int font_arrow_right                     = 0x7f1301b1;
    public static final int font_arrow_top                       = 0x7f1301b2;
    public static final int font_arrow_top_left                  = 0x7f1301b3;
    public static final int font_arrow_top_right                 = 0x7f1301b4;
    public static final int font_ascending                       = 0x7f1301b5;
    public static final int font_back                            = 0x7f1301b6;
    public static final int font_badge                           = 0x7f1301b7;
    public static final int font_batch                           = 0x7f1301b8;
    public static final int font_batch_image                     = 0x7f1301b9;
    public static final int font_best_fit                        = 0x7f1301ba;
    public static final int font_binoculars                      = 0x7f1301bb;
    public static final int font_bookmark                        = 0x7f1301bc;
    public static final int font_browse                          = 0x7f1301bd;
    public static final int font_calendar                        = 0x7f1301be;
    public static final int font_calendar_with_clock             = 0x7f1301bf;
    public static final int font_camera                          = 0x7f1301c0;
    public static final int font_camera_switch                   = 0x7f1301c1;
    public static final int font_cancel                          = 0x7f1301c2;
    public static final int font_capture                         = 0x7f1301c3;
    public static final int font_card_copy                       = 0x7f1301c4;
    public static final int font_caret_bottom                    = 0x7f1301c5;
    public static final int font_caret_bottom_thin               = 0x7f1301c6;
    public static final int font_caret_circle_bottom             = 0x7f1301c7;
    public static final int font_caret_circle_left               = 0x7f1301c8;
    public static final int font_caret_circle_outline_bottom     = 0x7f1301c9;
    public static final int font_caret_circle_outline_left       = 0x7f1301ca;
    public static final int font_caret_circle_outline_right      = 0x7f1301cb;
    public static final int font_caret_circle_outline_top        = 0x7f1301cc;
    public static final int font_caret_circle_right              = 0x7f1301cd;
    public static final int font_caret_circle_top                = 0x7f1301ce;
    public static final int font_caret_left                      = 0x7f1301cf;
    public static final int font_caret_left_thin                 = 0x7f1301d0;
    public static final int font_caret_right                     = 0x7f1301d1;
    public static final int font_caret_right_thin                = 0x7f1301d2;
    public static final int font_caret_top                       = 0x7f1301d3;
    public static final int font_caret_top_thin                  = 0x7f1301d4;
    public static final int font_checklist_capture               = 0x7f1301d5;
    public static final int font_checkmark                       = 0x7f1301d6;
    public static final int font_circle                          = 0x7f1301d7;
    public static final int font_circle_outline                  = 0x7f1301d8;
    public static final int font_clipboard                       = 0x7f1301d9;
    public static final int font_clipboard_with_clock            = 0x7f1301da;
    public static final int font_clock                           = 0x7f1301db;
    public static final int font_close                           = 0x7f1301dc;
    public static final int font_cloud                           = 0x7f1301dd;
    public static final int font_cloud_connection_error          = 0x7f1301de;
    public static final int font_cloud_connection_help           = 0x7f1301df;
    public static final int font_cloud_download                  = 0x7f1301e0;
    public static final int font_cloud_share                     = 0x7f1301e1;
    public static final int font_code                            = 0x7f1301e2;
    public static final int font_collapse_all                    = 0x7f1301e3;
    public static final int font_contact                         = 0x7f1301e4;
    public static final int font_contextual_menu                 = 0x7f1301e5;
    public static final int font_contextual_menu_arrow_bottom    = 0x7f1301e6;
    public static final int font_control                         = 0x7f1301e7;
    public static final int font_copy                            = 0x7f1301e8;
    public static final int font_crop                            = 0x7f1301e9;
    public static final int font_cut                             = 0x7f1301ea;
    public static final int font_dashboard                       = 0x7f1301eb;
    public static final int font_data_storage                    = 0x7f1301ec;
    public static final int font_delete                          = 0x7f1301ed;
    public static final int font_deploy_all                      = 0x7f1301ee;
    public static final int font_descending                      = 0x7f1301ef;
    public static final int font_deselect_all                    = 0x7f1301f0;
    public static final int font_desktop_monitor                 = 0x7f1301f1;
    public static final int font_device                          = 0x7f1301f2;
    public static final int font_diamond                         = 0x7f1301f3;
    public static final int font_diamond_outline                 = 0x7f1301f4;
    public static final int font_document                        = 0x7f1301f5;
    public static final int font_document_composition            = 0x7f1301f6;
    public static final int font_document_outline                = 0x7f1301f7;
    public static final int font_document_shortcut               = 0x7f1301f8;
    public static final int font_dots_horizontal                 = 0x7f1301f9;
    public static final int font_dots_triangle_left              = 0x7f1301fa;
    public static final int font_dots_vertical                   = 0x7f1301fb;
    public static final int font_double_caret_right              = 0x7f1301fc;
    public static final int font_download                        = 0x7f1301fd;
    public static final int font_drawer                          = 0x7f1301fe;
    public static final int font_edit                            = 0x7f1301ff;
    public static final int font_enter_fullscreen                = 0x7f130200;
    public static final int font_envelope                        = 0x7f130201;
    public static final int font_error                           = 0x7f130202;
    public static final int font_exit_fullscreen                 = 0x7f130203;
    public static final int font_expand_all                      = 0x7f130204;
    public static final int font_export                          = 0x7f130205;
    public static final int font_eye                             = 0x7f130206;
    public static final int font_eye_strike_thru                 = 0x7f130207;
    public static final int font_facebook                        = 0x7f130208;
    public static final int font_fatal_error                     = 0x7f130209;
    public static final int font_field                           = 0x7f13020a;
    public static final int font_field_error                     = 0x7f13020b;
    public static final int font_file_format                     = 0x7f13020c;
    public static final int font_filter                          = 0x7f13020d;
    public static final int font_fit_to_height                   = 0x7f13020e;
    public static final int font_fit_to_width                    = 0x7f13020f;
    public static final int font_flag                            = 0x7f130210;
    public static final int font_flame                           = 0x7f130211;
    public static final int font_flame_add                       = 0x7f130212;
    public static final int font_flash                           = 0x7f130213;
    public static final int font_flash_automatic                 = 0x7f130214;
    public static final int font_flash_off                       = 0x7f130215;
    public static final int font_flow                            = 0x7f130216;
    public static final int font_folder                          = 0x7f130217;
    public static final int font_folder_shortcut                 = 0x7f130218;
    public static final int font_forms                           = 0x7f130219;
    public static final int font_gallery                         = 0x7f13021a;
    public static final int font_gear                            = 0x7f13021b;
    public static final int font_glasses                         = 0x7f13021c;
    public static final int font_global                          = 0x7f13021d;
    public static final int font_globe                           = 0x7f13021e;
    public static final int font_google_plus                     = 0x7f13021f;
    public static final int font_hand                            = 0x7f130220;
    public static final int font_help                            = 0x7f130221;
    public static final int font_highlight                       = 0x7f130222;
    public static final int font_history                         = 0x7f130223;
    public static final int font_home                            = 0x7f130224;
    public static final int font_icon_print_binding              = 0x7f130225;
    public static final int font_icon_print_binding_off          = 0x7f130226;
    public static final int font_icon_print_orientation_landscape = 0x7f130227;
    public static final int font_icon_print_orientation_portrait = 0x7f130228;
    public static final int font_icon_warning                    = 0x7f130229;
    public static final int font_image                           = 0x7f13022a;
    public static final int font_image_resolution                = 0x7f13022b;
    public static final int font_import                          = 0x7f13022c;
    public static final int font_import_device                   = 0x7f13022d;
    public static final int font_in_progress                     = 0x7f13022e;
    public static final int font_inbox                           = 0x7f13022f;
    public static final int font_input                           = 0x7f130230;
    public static final int font_invoice                         = 0x7f130231;
    public static final int font_invoice_approval                = 0x7f130232;
    public static final int font_key                             = 0x7f130233;
    public static final int font_laptop                          = 0x7f130234;
    public static final int font_left_pane                       = 0x7f130235;
    public static final int font_library                         = 0x7f130236;
    public static final int font_line_error                      = 0x7f130237;
    public static final int font_link                            = 0x7f130238;
    public static final int font_list                            = 0x7f130239;
    public static final int font_location                        = 0x7f13023a;
    public static final int font_lock                            = 0x7f13023b;
    public static final int font_lock_with_pin                   = 0x7f13023c;
    public static final int font_log_off                         = 0x7f13023d;
    public static final int font_map                             = 0x7f13023e;
    public static final int font_medal                           = 0x7f13023f;
    public static final int font_message_bubble                  = 0x7f130240;
    public static final int font_minus_circle                    = 0x7f130241;
    public static final int font_mobile                          = 0x7f130242;
    public static final int font_monitor                         = 0x7f130243;
    public static final int font_move                            = 0x7f130244;
    public static final int font_multiple_annotations            = 0x7f130245;
    public static final int font_navigate_up                     = 0x7f130246;
    public static final int font_network                         = 0x7f130247;
    public static final int font_not_allowed                     = 0x7f130248;
    public static final int font_notify_alert                    = 0x7f130249;
    public static final int font_numbers                         = 0x7f13024a;
    public static final int font_open_id                         = 0x7f13024b;
    public static final int font_orders                          = 0x7f13024c;
    public static final int font_paste                           = 0x7f13024d;
    public static final int font_pause                           = 0x7f13024e;
    public static final int font_pdf_document                    = 0x7f13024f;
    public static final int font_pdf_secure_document             = 0x7f130250;
    public static final int font_pen                             = 0x7f130251;
    public static final int font_pencil_strike_thru              = 0x7f130252;
    public static final int font_people                          = 0x7f130253;
    public static final int font_pin                             = 0x7f130254;
    public static final int font_play                            = 0x7f130255;
    public static final int font_presentation                    = 0x7f130256;
    public static final int font_previous                        = 0x7f130257;
    public static final int font_print                           = 0x7f130258;
    public static final int font_private_gallery                 = 0x7f130259;
    public static final int font_process_designer                = 0x7f13025a;
    public static final int font_project                         = 0x7f13025b;
    public static final int font_properties                      = 0x7f13025c;
    public static final int font_qr_code                         = 0x7f13025d;
    public static final int font_recent_activity                 = 0x7f13025e;
    public static final int font_redo                            = 0x7f13025f;
    public static final int font_refresh                         = 0x7f130260;
    public static final int font_remove                          = 0x7f130261;
    public static final int font_remove_thin                     = 0x7f130262;
    public static final int font_report                          = 0x7f130263;
    public static final int font_requests                        = 0x7f130264;
    public static final int font_restart                         = 0x7f130265;
    public static final int font_restore                         = 0x7f130266;
    public static final int font_ribbon                          = 0x7f130267;
    public static final int font_right_pane                      = 0x7f130268;
    public static final int font_rotate_left                     = 0x7f130269;
    public static final int font_rotate_right                    = 0x7f13026a;
    public static final int font_round_rectangle                 = 0x7f13026b;
    public static final int font_round_rectangle_outline         = 0x7f13026c;
    public static final int font_route_anywhere                  = 0x7f13026d;
    public static final int font_route_back                      = 0x7f13026e;
    public static final int font_route_forward                   = 0x7f13026f;
    public static final int font_route_up                        = 0x7f130270;
    public static final int font_save                            = 0x7f130271;
    public static final int font_scan                            = 0x7f130272;
    public static final int font_search                          = 0x7f130273;
    public static final int font_secure_document2                = 0x7f130274;
    public static final int font_select_all                      = 0x7f130275;
    public static final int font_select_all_annotations          = 0x7f130276;
    public static final int font_select_column                   = 0x7f130277;
    public static final int font_send_to                         = 0x7f130278;
    public static final int font_server_icon                     = 0x7f130279;
    public static final int font_share                           = 0x7f13027a;
    public static final int font_shield                          = 0x7f13027b;
    public static final int font_shield_with_lock                = 0x7f13027c;
    public static final int font_single_annotation               = 0x7f13027d;
    public static final int font_soco_process                    = 0x7f13027e;
    public static final int font_soco_process_model              = 0x7f13027f;
    public static final int font_sound                           = 0x7f130280;
    public static final int font_split_screen_horizontal         = 0x7f130281;
    public static final int font_split_screen_vertical           = 0x7f130282;
    public static final int font_spreadsheet                     = 0x7f130283;
    public static final int font_stamp                           = 0x7f130284;
    public static final int font_star                            = 0x7f130285;
    public static final int font_status                          = 0x7f130286;
    public static final int font_sticky_note                     = 0x7f130287;
    public static final int font_sticky_note_outline             = 0x7f130288;
    public static final int font_stop                            = 0x7f130289;
    public static final int font_strategic                       = 0x7f13028a;
    public static final int font_sync                            = 0x7f13028b;
    public static final int font_tags                            = 0x7f13028c;
    public static final int font_telekom                         = 0x7f13028d;
    public static final int font_test                            = 0x7f13028e;
    public static final int font_text                            = 0x7f13028f;
    public static final int font_text_document                   = 0x7f130290;
    public static final int font_thumbnails                      = 0x7f130291;
    public static final int font_thumbs_down                     = 0x7f130292;
    public static final int font_thumbs_down_outline             = 0x7f130293;
    public static final int font_thumbs_up                       = 0x7f130294;
    public static final int font_thumbs_up_outline               = 0x7f130295;
    /**
     * The triangle ids mix filled, outline and with_line forms in name order from 0x7f130296 to
     * 0x7f1302a9, so the outline forms sit between the filled left and filled right ids.
     */
    public static final int font_triangle_bottom                 = 0x7f130296;
    public static final int font_triangle_bottom_left            = 0x7f130297;
    public static final int font_triangle_bottom_right           = 0x7f130298;
    public static final int font_triangle_left                   = 0x7f130299;
    public static final int font_triangle_outline_bottom         = 0x7f13029a;
    public static final int font_triangle_outline_bottom_left    = 0x7f13029b;
    public static final int font_triangle_outline_bottom_right   = 0x7f13029c;
    public static final int font_triangle_outline_left           = 0x7f13029d;
    public static final int font_triangle_outline_right          = 0x7f13029e;
    public static final int font_triangle_outline_top            = 0x7f13029f;
    public static final int font_triangle_outline_top_left       = 0x7f1302a0;
    public static final int font_triangle_outline_top_right      = 0x7f1302a1;
    public static final int font_triangle_right                  = 0x7f1302a2;
    public static final int font_triangle_top                    = 0x7f1302a3;
    public static final int font_triangle_top_left               = 0x7f1302a4;
    public static final int font_triangle_top_right              = 0x7f1302a5;
    public static final int font_triangle_with_line_bottom       = 0x7f1302a6;
    public static final int font_triangle_with_line_left         = 0x7f1302a7;
    public static final int font_triangle_with_line_right        = 0x7f1302a8;
    public static final int font_triangle_with_line_top          = 0x7f1302a9;
    public static final int font_twitter                         = 0x7f1302aa;
    public static final int font_undo                            = 0x7f1302ab;
    public static final int font_unknown_document                = 0x7f1302ac;
    public static final int font_unlink                          = 0x7f1302ad;
    public static final int font_unlock                          = 0x7f1302ae;
    public static final int font_update                          = 0x7f1302af;
    public static final int font_upload                          = 0x7f1302b0;
    public static final int font_user                            = 0x7f1302b1;
    public static final int font_valid                           = 0x7f1302b2;
    public static final int font_verified_document               = 0x7f1302b3;
    public static final int font_video                           = 0x7f1302b4;
    public static final int font_video_camera                    = 0x7f1302b5;
    public static final int font_views                           = 0x7f1302b6;
    public static final int font_web_cam                         = 0x7f1302b7;
    public static final int font_wifi                            = 0x7f1302b8;
    public static final int font_windows                         = 0x7f1302b9;
    public static final int font_zoom_in                         = 0x7f1302ba;
    public static final int font_zoom_out                        = 0x7f1302bb;
    public static final int frame                                = 0x7f1302bc;
    /**
     * The day ids are spread out by name order: friday 0x7f1302bd, monday 0x7f13035f, saturday
     * 0x7f130479, sunday 0x7f130506, thursday 0x7f13050b, tuesday 0x7f13054b and wednesday
     * 0x7f130571. Stepping from one day's id by a fixed amount does not reach another day.
     */
    public static final int friday                               = 0x7f1302bd;
    /**
     * Gets 0x7f1302bf from the static block. friday above holds 0x7f1302bd, and no field holds
     * 0x7f1302be.
     */
    public static final int general_about;

    /** General section */
    public static final int general_section                      = 0x7f1302c0;
    /**
     * Gets 0x7f1302c1 from the static block, between general_section (0x7f1302c0) and get_started
     * (0x7f1302c2).
     */
    public static final int general_whatsnew;
    public static final int get_started                          = 0x7f1302c2;

    /**
     * grid_box starts at 0x7f1302c7 after get_started at 0x7f1302c2. This is the widest skip in
     * the class: no field holds any of the four values 0x7f1302c3 to 0x7f1302c6. The ten grid_ ids
     * then run to 0x7f1302d0.
     */
    public static final int grid_box                             = 0x7f1302c7;
    public static final int grid_camera                          = 0x7f1302c8;
    public static final int grid_dropbox                         = 0x7f1302c9;
    public static final int grid_files                           = 0x7f1302ca;
    public static final int grid_gdrive                          = 0x7f1302cb;
    public static final int grid_onedrive                        = 0x7f1302cc;
    public static final int grid_photos                          = 0x7f1302cd;
    public static final int grid_scanner                         = 0x7f1302ce;
    public static final int grid_sources                         = 0x7f1302cf;
    public static final int grid_web                             = 0x7f1302d0;
    public static final int header_current                       = 0x7f1302d1;
    public static final int header_details                       = 0x7f1302d2;
    public static final int header_history                       = 0x7f1302d3;
    public static final int header_others                        = 0x7f1302d4;
    public static final int header_status                        = 0x7f1302d5;
    /**
     * The held_job_ ids run 0x7f1302d6 to 0x7f1302ed, 24 in a row.
     */
    public static final int held_job_confidential                = 0x7f1302d6;
    public static final int held_job_confidential_hide_pin       = 0x7f1302d7;
    public static final int held_job_confidential_pin_title      = 0x7f1302d8;
    public static final int held_job_confidential_show_pin       = 0x7f1302d9;
    public static final int held_job_details                     = 0x7f1302da;
    public static final int held_job_details_desc                = 0x7f1302db;
    public static final int held_job_incomplete_message          = 0x7f1302dc;
    public static final int held_job_info_confidential           = 0x7f1302dd;
    public static final int held_job_info_repeat                 = 0x7f1302de;
    public static final int held_job_info_reserve                = 0x7f1302df;
    public static final int held_job_info_title_confidential     = 0x7f1302e0;
    public static final int held_job_info_title_repeat           = 0x7f1302e1;
    public static final int held_job_info_title_reserve          = 0x7f1302e2;
    public static final int held_job_info_title_verify           = 0x7f1302e3;
    public static final int held_job_info_verify                 = 0x7f1302e4;
    public static final int held_job_off                         = 0x7f1302e5;
    public static final int held_job_pin                         = 0x7f1302e6;
    public static final int held_job_repeat                      = 0x7f1302e7;
    public static final int held_job_required                    = 0x7f1302e8;
    public static final int held_job_reserve                     = 0x7f1302e9;
    public static final int held_job_title                       = 0x7f1302ea;
    public static final int held_job_username                    = 0x7f1302eb;
    public static final int held_job_username_title              = 0x7f1302ec;
    public static final int held_job_verify                      = 0x7f1302ed;
    public static final int help_description                     = 0x7f1302ee;
    public static final int help_instruction                     = 0x7f1302ef;
    public static final int help_link_supported_devices          = 0x7f1302f0;
    public static final int help_subtitle                        = 0x7f1302f1;
    public static final int hide_bottom_view_on_scroll_behavior  = 0x7f1302f2;
    /**
     * The hole_punch_ ids run 0x7f1302f3 to 0x7f1302fa. The counted variants 2hole to 6hole come
     * first, then off, on and title.
     */
    public static final int hole_punch_2hole                     = 0x7f1302f3;
    public static final int hole_punch_3hole                     = 0x7f1302f4;
    public static final int hole_punch_4hole                     = 0x7f1302f5;
    public static final int hole_punch_5hole                     = 0x7f1302f6;
    public static final int hole_punch_6hole                     = 0x7f1302f7;
    public static final int hole_punch_off                       = 0x7f1302f8;
    public static final int hole_punch_on                        = 0x7f1302f9;
    public static final int hole_punch_title                     = 0x7f1302fa;
    public static final int icon_content_description             = 0x7f1302fb;
    public static final int img_desc                             = 0x7f1302fc;
    /**
     * The import_ group runs 0x7f1302fd to 0x7f130309, thirteen ids. Six of them (data_progress,
     * data_setting_up, failed_message, failed_title, setting_up_failed_message, succeed_title) are
     * static-block fields, so this group mixes both kinds more than any other.
     */
    public static final int import_data                          = 0x7f1302fd;
    public static final int import_data_btn                      = 0x7f1302fe;
    /**
     * Gets 0x7f1302ff from the static block. import_data_setting_up follows at 0x7f130300.
     */
    public static final int import_data_progress;
    /**
     * Gets 0x7f130300 from the static block, one below import_data_skip (0x7f130301).
     */
    public static final int import_data_setting_up;
    public static final int import_data_skip                     = 0x7f130301;
    public static final int import_device_desc                   = 0x7f130302;
    public static final int import_device_saved                  = 0x7f130303;
    public static final int import_devices                       = 0x7f130304;
    /**
     * Gets 0x7f130305 from the static block, directly after import_devices (0x7f130304).
     */
    public static final int import_failed_message;
    /**
     * Gets 0x7f130306 from the static block.
     */
    public static final int import_failed_title;
    /**
     * Gets 0x7f130307 from the static block, one below import_subcontent (0x7f130308).
     */
    public static final int import_setting_up_failed_message;
    public static final int import_subcontent                    = 0x7f130308;
    /**
     * Gets 0x7f130309 from the static block, one below interval (0x7f13030a).
     */
    public static final int import_succeed_title;
    public static final int interval                             = 0x7f13030a;
    public static final int item_view_role_description           = 0x7f13030b;
    /**
     * job (0x7f13030c) and jobs (0x7f130319) are far apart because the job_details_ and job_queues
     * ids sort between them.
     */
    public static final int job                                  = 0x7f13030c;
    /**
     * The job_details_ ids run 0x7f13030e to 0x7f130316, directly after job_details at 0x7f13030d.
     */
    public static final int job_details                          = 0x7f13030d;
    public static final int job_details_collate                  = 0x7f13030e;
    public static final int job_details_color                    = 0x7f13030f;
    public static final int job_details_copies                   = 0x7f130310;
    public static final int job_details_darkness                 = 0x7f130311;
    public static final int job_details_date                     = 0x7f130312;
    public static final int job_details_fold                     = 0x7f130313;
    public static final int job_details_name                     = 0x7f130314;
    public static final int job_details_pages                    = 0x7f130315;
    public static final int job_details_two_sided                = 0x7f130316;
    public static final int job_queues_error_msg                 = 0x7f130317;
    public static final int job_status_title_bar                 = 0x7f130318;
    public static final int jobs                                 = 0x7f130319;

    /** Device details */
    public static final int lbl_continue_device_details          = 0x7f13031a;
    public static final int lbl_device_details                   = 0x7f13031b;
    public static final int lbl_failed_device_details            = 0x7f13031c;
    public static final int lbl_retry_device_details             = 0x7f13031d;
    public static final int lbl_stopped_device_state             = 0x7f13031e;
    public static final int lbl_title_failed_device_details      = 0x7f13031f;
    public static final int lbl_title_stopped_device_state       = 0x7f130320;
    /**
     * The led_ ids run 0x7f130321 to 0x7f130325. They are distinct from the camLED_ ids
     * (0x7f130079 to 0x7f13007c).
     */
    public static final int led_auto_flash                       = 0x7f130321;
    public static final int led_auto_torch                       = 0x7f130322;
    public static final int led_flash_off                        = 0x7f130323;
    public static final int led_force_flash                      = 0x7f130324;
    public static final int led_force_torch                      = 0x7f130325;
    public static final int dranotia_print_management_cloud       = 0x7f130326;
    public static final int dranotia_print_management_cloud_message = 0x7f130327;
    public static final int loading_config                       = 0x7f130328;
    public static final int loading_wait                         = 0x7f130329;
    public static final int log_in_to_view                       = 0x7f13032a;
    public static final int logging                              = 0x7f13032b;
    /**
     * Gets 0x7f13032c from the static block. logging_enabled follows at 0x7f13032d, so disabled is
     * one below enabled.
     */
    public static final int logging_disabled;
    /**
     * Gets 0x7f13032d from the static block, one below logging_in (0x7f13032e).
     */
    public static final int logging_enabled;
    public static final int logging_in                           = 0x7f13032e;
    /**
     * Gets 0x7f13032f from the static block, between logging_in (0x7f13032e) and login
     * (0x7f130330).
     */
    public static final int logging_share_text;
    public static final int login                                = 0x7f130330;
    /**
     * The login_code_ ids run 0x7f130331 to 0x7f130337.
     */
    public static final int login_code_expiry_msg                = 0x7f130331;
    public static final int login_code_message                   = 0x7f130332;
    public static final int login_code_refresh                   = 0x7f130333;
    public static final int login_code_server_error              = 0x7f130334;
    public static final int login_code_short_expiry              = 0x7f130335;
    public static final int login_code_timer                     = 0x7f130336;
    public static final int login_code_title                     = 0x7f130337;
    public static final int login_to_print                       = 0x7f130338;
    public static final int magenta_cartridge                    = 0x7f130339;
    public static final int make_default                         = 0x7f13033a;
    public static final int malformed_xml                        = 0x7f13033b;
    /**
     * Gets 0x7f13033c from the static block, between malformed_xml (0x7f13033b) and manage_section
     * (0x7f13033d).
     */
    public static final int manage_devices;
    public static final int manage_section                       = 0x7f13033d;
    public static final int manage_sources                       = 0x7f13033e;
    public static final int manual_envelope                      = 0x7f13033f;
    public static final int manual_paper                         = 0x7f130340;
    public static final int mask_only                            = 0x7f130341;
    /**
     * The material_ ids run 0x7f130342 to 0x7f130355, twenty in a row.
     */
    public static final int material_clock_display_divider       = 0x7f130342;
    public static final int material_clock_toggle_content_description = 0x7f130343;
    public static final int material_hour_selection              = 0x7f130344;
    public static final int material_hour_suffix                 = 0x7f130345;
    public static final int material_minute_selection            = 0x7f130346;
    public static final int material_minute_suffix               = 0x7f130347;
    public static final int material_motion_easing_accelerated   = 0x7f130348;
    public static final int material_motion_easing_decelerated   = 0x7f130349;
    public static final int material_motion_easing_emphasized    = 0x7f13034a;
    public static final int material_motion_easing_linear        = 0x7f13034b;
    public static final int material_motion_easing_standard      = 0x7f13034c;
    public static final int material_slider_range_end            = 0x7f13034d;
    public static final int material_slider_range_start          = 0x7f13034e;
    public static final int material_timepicker_am               = 0x7f13034f;
    public static final int material_timepicker_clock_mode_description = 0x7f130350;
    public static final int material_timepicker_hour             = 0x7f130351;
    public static final int material_timepicker_minute           = 0x7f130352;
    public static final int material_timepicker_pm               = 0x7f130353;
    public static final int material_timepicker_select_time      = 0x7f130354;
    public static final int material_timepicker_text_input_mode_description = 0x7f130355;
    public static final int menu_close                           = 0x7f130356;
    public static final int menu_delete                          = 0x7f130357;
    public static final int menu_done                            = 0x7f130358;
    public static final int menu_help                            = 0x7f130359;
    public static final int menu_more                            = 0x7f13035a;
    public static final int menu_refresh                         = 0x7f13035b;
    public static final int menu_search                          = 0x7f13035c;

    /**
     * min_diff continues at 0x7f13035d after menu_search (0x7f13035c). The blank line above takes
     * no value.
     */
    public static final int min_diff                             = 0x7f13035d;
    public static final int mobileimaging_version_name           = 0x7f13035e;
    public static final int monday                               = 0x7f13035f;
    public static final int mono                                 = 0x7f130360;
    public static final int more_import_data                     = 0x7f130361;
    public static final int more_import_desc                     = 0x7f130362;
    public static final int more_manage_devices                  = 0x7f130363;
    public static final int more_manage_sources                  = 0x7f130364;
    public static final int more_settings                        = 0x7f130365;
    public static final int motion                               = 0x7f130366;

    public static final int motion_button                        = 0x7f130367;
    public static final int msg_exit_without_save                = 0x7f130368;
    public static final int msg_no_network                       = 0x7f130369;
    public static final int msg_not_scan_capable                 = 0x7f13036a;
    /**
     * The mtrl_ ids run 0x7f13036b to 0x7f13038d, 35 in a row.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f13036b;
    public static final int mtrl_chip_close_icon_content_description = 0x7f13036c;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f13036d;
    public static final int mtrl_exceed_max_badge_number_suffix  = 0x7f13036e;
    public static final int mtrl_picker_a11y_next_month          = 0x7f13036f;
    public static final int mtrl_picker_a11y_prev_month          = 0x7f130370;
    public static final int mtrl_picker_announce_current_selection = 0x7f130371;
    public static final int mtrl_picker_cancel                   = 0x7f130372;
    public static final int mtrl_picker_confirm                  = 0x7f130373;
    public static final int mtrl_picker_date_header_selected     = 0x7f130374;
    public static final int mtrl_picker_date_header_title        = 0x7f130375;
    public static final int mtrl_picker_date_header_unselected   = 0x7f130376;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f130377;
    public static final int mtrl_picker_invalid_format           = 0x7f130378;
    public static final int mtrl_picker_invalid_format_example   = 0x7f130379;
    public static final int mtrl_picker_invalid_format_use       = 0x7f13037a;
    public static final int mtrl_picker_invalid_range            = 0x7f13037b;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f13037c;
    public static final int mtrl_picker_out_of_range             = 0x7f13037d;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f13037e;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f13037f;
    public static final int mtrl_picker_range_header_selected    = 0x7f130380;
    public static final int mtrl_picker_range_header_title       = 0x7f130381;
    public static final int mtrl_picker_range_header_unselected  = 0x7f130382;
    public static final int mtrl_picker_save                     = 0x7f130383;
    public static final int mtrl_picker_text_input_date_hint     = 0x7f130384;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f130385;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f130386;
    public static final int mtrl_picker_text_input_day_abbr      = 0x7f130387;
    public static final int mtrl_picker_text_input_month_abbr    = 0x7f130388;
    public static final int mtrl_picker_text_input_year_abbr     = 0x7f130389;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f13038a;
    public static final int mtrl_picker_toggle_to_day_selection  = 0x7f13038b;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f13038c;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f13038d;
    public static final int multipurpose_feeder                  = 0x7f13038e;

    /**
     * my_jobs takes 0x7f13038f, one above multipurpose_feeder (0x7f13038e).
     */
    public static final int my_jobs                              = 0x7f13038f;
    /**
     * The value jumps from 0x7f13038f to 0x7f130392. No field holds 0x7f130390 or 0x7f130391.
     */
    public static final int nav_title_cloud_auth                 = 0x7f130392;
    public static final int nav_title_device                     = 0x7f130393;
    public static final int nav_title_home                       = 0x7f130394;
    public static final int nav_title_more                       = 0x7f130395;
    public static final int nav_title_status                     = 0x7f130396;
    public static final int network_address_hint                 = 0x7f130397;
    public static final int network_error                        = 0x7f130398;
    public static final int network_error_cloud                  = 0x7f130399;
    public static final int network_error_msg                    = 0x7f13039a;
    public static final int network_error_msg_cloud              = 0x7f13039b;
    public static final int network_searching                    = 0x7f13039c;

    /**
     * no continues at 0x7f13039d after network_searching (0x7f13039c).
     */
    public static final int no                                   = 0x7f13039d;
    public static final int no_browser_enabled                   = 0x7f13039e;
    public static final int no_device_message                    = 0x7f13039f;
    public static final int no_device_msg2                       = 0x7f1303a0;

    public static final int no_device_title                      = 0x7f1303a1;
    public static final int no_external_permission_access        = 0x7f1303a2;

    /**
     * The no_jobs_ ids run 0x7f1303a3 to 0x7f1303a5.
     */
    public static final int no_jobs_available                    = 0x7f1303a3;
    public static final int no_jobs_history                      = 0x7f1303a4;
    public static final int no_jobs_printed                      = 0x7f1303a5;
    public static final int no_network_button                    = 0x7f1303a6;
    public static final int no_network_message                   = 0x7f1303a7;
    public static final int no_network_title                     = 0x7f1303a8;
    public static final int no_scanner_button                    = 0x7f1303a9;
    public static final int no_scanner_message                   = 0x7f1303aa;
    public static final int no_scanner_title                    = 0x7f1303ab;
    public static final int no_selections                        = 0x7f1303ac;
    /**
     * on_long_edge takes 0x7f1303ae after no_selections at 0x7f1303ac. No field holds 0x7f1303ad.
     */
    public static final int on_long_edge                         = 0x7f1303ae;
    public static final int on_short_edge                        = 0x7f1303af;
    public static final int open_PDF                             = 0x7f1303b0;
    /**
     * Gets 0x7f1303b1 from the static block, between open_PDF (0x7f1303b0) and opt_img_desc
     * (0x7f1303b2).
     */
    public static final int open_source;
    public static final int opt_img_desc                         = 0x7f1303b2;
    /**
     * The option_ ids (0x7f1303b3 to 0x7f1303c4) and value_ ids (0x7f130559 to 0x7f13056a) are 18
     * each, but with different members. option_accept to value_accept is 0x1a6 apart, while
     * option_ip to value_ip is 0x1a7, because value_false sits in between. No fixed offset maps
     * one list onto the other.
     */
    public static final int option_accept                        = 0x7f1303b3;
    public static final int option_all                           = 0x7f1303b4;
    public static final int option_americas                      = 0x7f1303b5;
    public static final int option_auto_detect                   = 0x7f1303b6;
    public static final int option_decline                       = 0x7f1303b7;
    public static final int option_europe                        = 0x7f1303b8;
    public static final int option_ip                            = 0x7f1303b9;
    public static final int option_merge                         = 0x7f1303ba;
    public static final int option_not_set                       = 0x7f1303bb;
    public static final int option_not_supported                 = 0x7f1303bc;
    public static final int option_printer                       = 0x7f1303bd;
    public static final int option_qrcode                        = 0x7f1303be;
    public static final int option_reset_all                     = 0x7f1303bf;
    public static final int option_server                        = 0x7f1303c0;
    public static final int option_server_premise                = 0x7f1303c1;
    public static final int option_supported                     = 0x7f1303c2;
    public static final int option_use_config                    = 0x7f1303c3;
    public static final int option_user_choice                   = 0x7f1303c4;
    public static final int orientation_landscape                = 0x7f1303c5;
    public static final int orientation_portrait                 = 0x7f1303c6;
    public static final int orientation_title                    = 0x7f1303c7;
    public static final int orig_img                             = 0x7f1303c8;
    /**
     * Gets 0x7f1303c9 from the static block, between orig_img (0x7f1303c8) and other_devices
     * (0x7f1303ca).
     */
    public static final int os;
    public static final int other_devices                        = 0x7f1303ca;
    /**
     * Values follow declaration position, and the numbered names are declared in text order rather
     * than numeric order. outbin1 is 0x7f1303cb, outbin10 is 0x7f1303cc and outbin2 is 0x7f1303d2,
     * so adding a bin number to the outbin1 id does not give that bin's id.
     */
    public static final int output_bin_outbin1                   = 0x7f1303cb;
    public static final int output_bin_outbin10                  = 0x7f1303cc;
    public static final int output_bin_outbin11                  = 0x7f1303cd;
    public static final int output_bin_outbin12                  = 0x7f1303ce;
    public static final int output_bin_outbin13                  = 0x7f1303cf;
    public static final int output_bin_outbin14                  = 0x7f1303d0;
    public static final int output_bin_outbin15                  = 0x7f1303d1;
    public static final int output_bin_outbin2                   = 0x7f1303d2;
    public static final int output_bin_outbin3                   = 0x7f1303d3;
    public static final int output_bin_outbin4                   = 0x7f1303d4;
    public static final int output_bin_outbin5                   = 0x7f1303d5;
    public static final int output_bin_outbin6                   = 0x7f1303d6;
    public static final int output_bin_outbin7                   = 0x7f1303d7;
    public static final int output_bin_outbin8                   = 0x7f1303d8;

    /**
     * outbin9 takes 0x7f1303d9 even though 9 is lower than 10 to 15, because it is declared after
     * them.
     */
    public static final int output_bin_outbin9                   = 0x7f1303d9;
    public static final int output_bin_title                     = 0x7f1303da;
    public static final int output_bin_upper                     = 0x7f1303db;
    /**
     * The page_range_ ids run 0x7f1303dc to 0x7f1303e3.
     */
    public static final int page_range_all                       = 0x7f1303dc;
    public static final int page_range_all_pages                 = 0x7f1303dd;
    public static final int page_range_beyond_error_text         = 0x7f1303de;
    public static final int page_range_custom                    = 0x7f1303df;
    public static final int page_range_example                   = 0x7f1303e0;
    public static final int page_range_help_text                 = 0x7f1303e1;
    public static final int page_range_reverse_error_text        = 0x7f1303e2;
    public static final int page_range_title                     = 0x7f1303e3;
    public static final int pages_per_side                       = 0x7f1303e4;
    /**
     * The counts are ordered as text: 1 (0x7f1303e5), 12, 16, 2 (0x7f1303e8), 3, 4, 6, 9
     * (0x7f1303ec). No arithmetic on the count yields the id.
     */
    public static final int pages_per_side_1                     = 0x7f1303e5;
    public static final int pages_per_side_12                    = 0x7f1303e6;
    public static final int pages_per_side_16                    = 0x7f1303e7;
    public static final int pages_per_side_2                     = 0x7f1303e8;

    public static final int pages_per_side_3                     = 0x7f1303e9;
    public static final int pages_per_side_4                     = 0x7f1303ea;
    public static final int pages_per_side_6                     = 0x7f1303eb;
    public static final int pages_per_side_9                     = 0x7f1303ec;
    public static final int pages_per_side_title                 = 0x7f1303ed;
    public static final int paper                                = 0x7f1303ee;

    /**
     * The paper_size_ ids run 0x7f1303ef to 0x7f13040b, 29 in all. Digits sort first (11x17,
     * 12x18, 3x4, 4x6), then the capitalized SRA3 at 0x7f1303f3, before a3 at 0x7f1303f4.
     */
    public static final int paper_size_11x17                     = 0x7f1303ef;
    public static final int paper_size_12x18                     = 0x7f1303f0;
    public static final int paper_size_3x4                       = 0x7f1303f1;
    public static final int paper_size_4x6                       = 0x7f1303f2;
    public static final int paper_size_SRA3                      = 0x7f1303f3;
    public static final int paper_size_a3                        = 0x7f1303f4;
    public static final int paper_size_a4                        = 0x7f1303f5;
    public static final int paper_size_a5                        = 0x7f1303f6;
    public static final int paper_size_a6                        = 0x7f1303f7;
    public static final int paper_size_envelope_10               = 0x7f1303f8;
    public static final int paper_size_envelope_7                = 0x7f1303f9;
    public static final int paper_size_envelope_9                = 0x7f1303fa;
    public static final int paper_size_envelope_b5               = 0x7f1303fb;
    public static final int paper_size_envelope_c5               = 0x7f1303fc;

    public static final int paper_size_envelope_dl               = 0x7f1303fd;
    public static final int paper_size_envelope_other            = 0x7f1303fe;
    public static final int paper_size_executive                 = 0x7f1303ff;
    public static final int paper_size_folio                     = 0x7f130400;
    public static final int paper_size_jisb4                     = 0x7f130401;
    public static final int paper_size_jisb5                     = 0x7f130402;
    public static final int paper_size_ledger                    = 0x7f130403;
    public static final int paper_size_legal                     = 0x7f130404;
    public static final int paper_size_letter                    = 0x7f130405;
    public static final int paper_size_monarch                   = 0x7f130406;
    public static final int paper_size_oficio                    = 0x7f130407;
    public static final int paper_size_quarto                    = 0x7f130408;
    public static final int paper_size_statement                 = 0x7f130409;
    public static final int paper_size_tabloid                   = 0x7f13040a;
    public static final int paper_size_universal                 = 0x7f13040b;
    /**
     * The paper_type_ ids run 0x7f13040c to 0x7f130427, 28 in a row.
     */
    public static final int paper_type_bond                      = 0x7f13040c;
    public static final int paper_type_card                      = 0x7f13040d;
    public static final int paper_type_colored                   = 0x7f13040e;
    public static final int paper_type_custom_type               = 0x7f13040f;

    /**
     * As with the other numbered names, custom_type_10 (0x7f130411) sits between custom_type_1
     * (0x7f130410) and custom_type_2 (0x7f130412).
     */
    public static final int paper_type_custom_type_1             = 0x7f130410;
    public static final int paper_type_custom_type_10            = 0x7f130411;
    public static final int paper_type_custom_type_2             = 0x7f130412;
    public static final int paper_type_custom_type_3             = 0x7f130413;
    public static final int paper_type_custom_type_4             = 0x7f130414;
    public static final int paper_type_custom_type_5             = 0x7f130415;
    public static final int paper_type_custom_type_6             = 0x7f130416;
    public static final int paper_type_custom_type_7             = 0x7f130417;
    public static final int paper_type_custom_type_8             = 0x7f130418;
    public static final int paper_type_custom_type_9             = 0x7f130419;
    public static final int paper_type_envelope                  = 0x7f13041a;
    public static final int paper_type_glossy                    = 0x7f13041b;
    public static final int paper_type_heavy                     = 0x7f13041c;
    public static final int paper_type_heavy_glossy              = 0x7f13041d;
    public static final int paper_type_labels                    = 0x7f13041e;
    public static final int paper_type_letterhead                = 0x7f13041f;
    public static final int paper_type_light                     = 0x7f130420;
    public static final int paper_type_plain                     = 0x7f130421;
    public static final int paper_type_preprinted                = 0x7f130422;
    public static final int paper_type_recycled                  = 0x7f130423;
    public static final int paper_type_rough_cotton              = 0x7f130424;
    public static final int paper_type_rough_envelope            = 0x7f130425;
    public static final int paper_type_transparency              = 0x7f130426;
    public static final int paper_type_vinyl                     = 0x7f130427;

    /**
     * password (0x7f130428) is its own id, apart from WebPagePrint_password (0x7f130031) and
     * cd_password (0x7f1300ad). Names that differ only by prefix still get separate values.
     */
    public static final int password                             = 0x7f130428;
    public static final int password_toggle_content_description  = 0x7f130429;
    public static final int path_password_eye                    = 0x7f13042a;
    public static final int path_password_eye_mask_strike_through = 0x7f13042b;
    public static final int path_password_eye_mask_visible       = 0x7f13042c;
    public static final int path_password_strike_through         = 0x7f13042d;
    public static final int pending_job                          = 0x7f13042e;
    /**
     * The premise_quick_release_ ids run 0x7f13042f to 0x7f13043a, twelve in a row.
     */
    public static final int premise_quick_release_clear          = 0x7f13042f;
    public static final int premise_quick_release_dialog_btn_cancel = 0x7f130430;
    public static final int premise_quick_release_dialog_btn_print = 0x7f130431;
    public static final int premise_quick_release_dialog_btn_success = 0x7f130432;
    public static final int premise_quick_release_dialog_msg_fail = 0x7f130433;
    public static final int premise_quick_release_dialog_msg_success = 0x7f130434;
    public static final int premise_quick_release_dialog_retry_fail = 0x7f130435;
    public static final int premise_quick_release_dialog_title_success = 0x7f130436;
    public static final int premise_quick_release_invalid_address = 0x7f130437;
    public static final int premise_quick_release_last_used      = 0x7f130438;
    public static final int premise_quick_release_recent_printers = 0x7f130439;
    public static final int premise_quick_release_title          = 0x7f13043a;
    public static final int preparing_document_message           = 0x7f13043b;
    public static final int preparing_files                      = 0x7f13043c;
    public static final int preparing_files_counter              = 0x7f13043d;
    public static final int print_all                            = 0x7f13043e;
    public static final int print_from_anywhere                  = 0x7f13043f;
    public static final int print_from_anywhere_desc             = 0x7f130440;
    public static final int print_job_creation_error             = 0x7f130441;
    public static final int print_policies                       = 0x7f130442;
    public static final int print_policy_restrictions            = 0x7f130443;
    public static final int print_preview_not_available          = 0x7f130444;
    public static final int print_preview_title_with_doc_count_direct = 0x7f130445;
    public static final int print_preview_title_with_doc_count_release = 0x7f130446;
    public static final int print_release                        = 0x7f130447;
    public static final int print_spinner_dialog                 = 0x7f130448;
    public static final int printable_count                      = 0x7f130449;
    public static final int printer                              = 0x7f13044a;
    public static final int printer_and_scanner                  = 0x7f13044b;
    public static final int printer_error_continue               = 0x7f13044c;
    public static final int printer_error_go_back                = 0x7f13044d;
    public static final int printer_error_msg                    = 0x7f13044e;
    public static final int printer_error_title                  = 0x7f13044f;
    /**
     * The printer_state_ ids run 0x7f130450 to 0x7f130454 in name order (offline, processing,
     * ready, stopped, warning), not in any order of severity.
     */
    public static final int printer_state_offline                = 0x7f130450;
    public static final int printer_state_processing             = 0x7f130451;
    public static final int printer_state_ready                  = 0x7f130452;
    public static final int printer_state_stopped                = 0x7f130453;
    public static final int printer_state_warning                = 0x7f130454;
    public static final int printers                             = 0x7f130455;
    public static final int privacy                              = 0x7f130456;
    /**
     * Gets 0x7f130457 from the static block, between privacy (0x7f130456) and privacy_underline
     * (0x7f130458).
     */
    public static final int privacy_policy_url;
    public static final int privacy_underline                    = 0x7f130458;
    public static final int processing                           = 0x7f130459;
    public static final int processing_wait                      = 0x7f13045a;
    /**
     * providers takes 0x7f13045c after processing_wait at 0x7f13045a. No field holds 0x7f13045b.
     */
    public static final int providers                            = 0x7f13045c;
    public static final int qr_auth_launch                       = 0x7f13045d;
    public static final int qr_auth_success                      = 0x7f13045e;
    public static final int qr_code                              = 0x7f13045f;
    public static final int qr_instruction_1                     = 0x7f130460;
    public static final int qr_instruction_2                     = 0x7f130461;

    public static final int quad_crop_mode                       = 0x7f130462;
    public static final int queues                               = 0x7f130463;

    /** Quick Release */
    public static final int quick_release                        = 0x7f130464;
    public static final int quick_release_info                   = 0x7f130465;
    public static final int quick_release_success                = 0x7f130466;
    /**
     * The quota_ ids run 0x7f130467 to 0x7f13046e.
     */
    public static final int quota_no_group                       = 0x7f130467;
    public static final int quota_reached                        = 0x7f130468;
    public static final int quota_reached_color                  = 0x7f130469;
    public static final int quota_reached_total                  = 0x7f13046a;
    public static final int quota_remaining                      = 0x7f13046b;
    public static final int quota_remaining_color                = 0x7f13046c;
    public static final int quota_remaining_title                = 0x7f13046d;
    public static final int quota_unlimited                      = 0x7f13046e;
    public static final int recent                               = 0x7f13046f;
    public static final int rect_crop_mode                       = 0x7f130470;
    public static final int redo_autocrop                        = 0x7f130471;
    public static final int reorder                              = 0x7f130472;
    public static final int reset                                = 0x7f130473;

    public static final int reset_color                          = 0x7f130474;
    public static final int restrict_multiple_servers            = 0x7f130475;
    public static final int retrieving_details                   = 0x7f130476;
    public static final int retry                                = 0x7f130477;

    public static final int rotate_img                           = 0x7f130478;
    public static final int saturday                             = 0x7f130479;
    public static final int sauv_win                             = 0x7f13047a;
    public static final int save                                 = 0x7f13047b;

    public static final int save_as                              = 0x7f13047c;
    public static final int save_capital                         = 0x7f13047d;
    public static final int save_cleaned                         = 0x7f13047e;

    public static final int save_img                             = 0x7f13047f;
    public static final int save_jpg                             = 0x7f130480;
    public static final int save_pdf                             = 0x7f130481;
    public static final int saved                                = 0x7f130482;
    public static final int scan_adf_instruction_text            = 0x7f130483;
    public static final int scan_auto_instruction_text           = 0x7f130484;
    public static final int scan_binding                         = 0x7f130485;
    public static final int scan_binding_longedge                = 0x7f130486;
    public static final int scan_binding_shortedge               = 0x7f130487;
    public static final int scan_binding_simplex                 = 0x7f130488;
    public static final int scan_default_instruction_text        = 0x7f130489;
    public static final int scan_device_busy_msg                 = 0x7f13048a;
    public static final int scan_device_busy_title               = 0x7f13048b;
    public static final int scan_device_notOnSameSubnet_msg      = 0x7f13048c;
    public static final int scan_device_notOnSameSubnet_title    = 0x7f13048d;
    public static final int scan_failed_button                   = 0x7f13048e;
    public static final int scan_failed_msg                      = 0x7f13048f;
    public static final int scan_failed_title                    = 0x7f130490;
    public static final int scan_from_message                    = 0x7f130491;
    public static final int scan_from_title                      = 0x7f130492;
    public static final int scan_glass_instruction_text          = 0x7f130493;
    /**
     * The scan_media_ ids run 0x7f130494 to 0x7f1304af, 28 of them. custom1 to custom6 are
     * single-digit, so their order matches their numbers (0x7f13049e to 0x7f1304a3).
     */
    public static final int scan_media                           = 0x7f130494;
    public static final int scan_media_a3                        = 0x7f130495;
    public static final int scan_media_a4                        = 0x7f130496;
    public static final int scan_media_a5                        = 0x7f130497;
    public static final int scan_media_a6                        = 0x7f130498;
    public static final int scan_media_auto                      = 0x7f130499;
    public static final int scan_media_b4                        = 0x7f13049a;
    public static final int scan_media_b5                        = 0x7f13049b;
    public static final int scan_media_bookoriginal              = 0x7f13049c;
    public static final int scan_media_businesscard              = 0x7f13049d;
    public static final int scan_media_custom1                   = 0x7f13049e;
    public static final int scan_media_custom2                   = 0x7f13049f;
    public static final int scan_media_custom3                   = 0x7f1304a0;
    public static final int scan_media_custom4                   = 0x7f1304a1;
    public static final int scan_media_custom5                   = 0x7f1304a2;
    public static final int scan_media_custom6                   = 0x7f1304a3;
    public static final int scan_media_executive                 = 0x7f1304a4;
    public static final int scan_media_folio                     = 0x7f1304a5;
    public static final int scan_media_hagaki                    = 0x7f1304a6;
    public static final int scan_media_legal                     = 0x7f1304a7;
    public static final int scan_media_letter                    = 0x7f1304a8;
    public static final int scan_media_mixed                     = 0x7f1304a9;
    public static final int scan_media_oficio                    = 0x7f1304aa;
    public static final int scan_media_photo3x5                  = 0x7f1304ab;
    public static final int scan_media_photo4x6                  = 0x7f1304ac;
    public static final int scan_media_statement                 = 0x7f1304ad;
    public static final int scan_media_tabloid                   = 0x7f1304ae;
    public static final int scan_media_universal                 = 0x7f1304af;
    public static final int scan_orientation                     = 0x7f1304b0;
    public static final int scan_orientation_landscape           = 0x7f1304b1;
    public static final int scan_orientation_portrait            = 0x7f1304b2;
    public static final int scan_qr_code_title                   = 0x7f1304b3;
    public static final int scan_resolution                      = 0x7f1304b4;
    /**
     * The resolutions are ordered as text: 1200 (0x7f1304b5), 150, 200, 300, 400, 600, then 75
     * (0x7f1304bb). The lowest resolution has the highest id of the group.
     */
    public static final int scan_resolution_1200                 = 0x7f1304b5;
    public static final int scan_resolution_150                  = 0x7f1304b6;
    public static final int scan_resolution_200                  = 0x7f1304b7;
    public static final int scan_resolution_300                  = 0x7f1304b8;
    public static final int scan_resolution_400                  = 0x7f1304b9;
    public static final int scan_resolution_600                  = 0x7f1304ba;
    public static final int scan_resolution_75                   = 0x7f1304bb;
    public static final int scan_setting_name                    = 0x7f1304bc;
    public static final int scan_setting_title                   = 0x7f1304bd;
    public static final int scan_shortcut_id_message             = 0x7f1304be;
    public static final int scan_shortcut_id_title               = 0x7f1304bf;
    public static final int scan_source                          = 0x7f1304c0;
    /**
     * The scan_source_ ids are adf 0x7f1304c1, any 0x7f1304c2 and flatbed 0x7f1304c3, directly
     * after scan_source (0x7f1304c0).
     */
    public static final int scan_source_adf                      = 0x7f1304c1;
    public static final int scan_source_any                      = 0x7f1304c2;
    public static final int scan_source_flatbed                  = 0x7f1304c3;
    public static final int scan_status_idle                     = 0x7f1304c4;
    public static final int scan_status_loading_text1            = 0x7f1304c5;
    public static final int scan_status_scanning_text1           = 0x7f1304c6;
    public static final int scan_status_scanning_text2           = 0x7f1304c7;
    public static final int scan_type                            = 0x7f1304c8;
    /**
     * The three scan_type_ ids follow scan_type (0x7f1304c8) at 0x7f1304c9 to 0x7f1304cb.
     */
    public static final int scan_type_bw1bit                     = 0x7f1304c9;
    public static final int scan_type_gray8bit                   = 0x7f1304ca;
    public static final int scan_type_rgb24bit                   = 0x7f1304cb;
    public static final int scanner_fragment_label               = 0x7f1304cc;
    public static final int search_menu_title                    = 0x7f1304cd;
    public static final int see_supported_printers               = 0x7f1304ce;
    public static final int see_supported_types                  = 0x7f1304cf;
    public static final int select_a_device                      = 0x7f1304d0;
    public static final int select_all                           = 0x7f1304d1;
    public static final int select_all_icon                      = 0x7f1304d2;
    public static final int select_jobs                          = 0x7f1304d3;
    public static final int select_status                        = 0x7f1304d4;
    public static final int select_view_label                    = 0x7f1304d5;
    public static final int selected_device_logged_in_message    = 0x7f1304d6;
    public static final int selected_device_logged_out_message   = 0x7f1304d7;
    public static final int selected_device_status               = 0x7f1304d8;
    public static final int selected_device_title                = 0x7f1304d9;
    public static final int selected_device_unavailable          = 0x7f1304da;
    public static final int selection_prompt                     = 0x7f1304db;
    public static final int server_error                         = 0x7f1304dc;
    /**
     * The server_error_msg_ ids run 0x7f1304dd to 0x7f1304e2. The blank line inside the group
     * takes no value.
     */
    public static final int server_error_msg_bad_request         = 0x7f1304dd;
    public static final int server_error_msg_forbidden           = 0x7f1304de;

    public static final int server_error_msg_internal_error      = 0x7f1304df;
    public static final int server_error_msg_no_response         = 0x7f1304e0;
    public static final int server_error_msg_session_expired     = 0x7f1304e1;
    public static final int server_error_msg_unauthorized        = 0x7f1304e2;

    /** Server section */
    public static final int server_section_account               = 0x7f1304e3;
    public static final int server_section_data_center           = 0x7f1304e4;
    public static final int server_section_data_center_footer    = 0x7f1304e5;
    public static final int server_section_queues                = 0x7f1304e6;
    public static final int set_device_as_default                = 0x7f1304e7;
    public static final int set_to_corners                       = 0x7f1304e8;
    public static final int settings                             = 0x7f1304e9;
    public static final int show_at_least_one_source             = 0x7f1304ea;

    public static final int show_img                             = 0x7f1304eb;
    public static final int skip                                 = 0x7f1304ec;
    /**
     * The staple_ ids run 0x7f1304ed to 0x7f1304fc, sixteen in a row in name order, so off
     * (0x7f1304f6) and on (0x7f1304f7) fall in the middle of the position ids.
     */
    public static final int staple_auto                          = 0x7f1304ed;
    public static final int staple_back                          = 0x7f1304ee;
    public static final int staple_bottom_2                      = 0x7f1304ef;
    public static final int staple_bottom_left_corner            = 0x7f1304f0;
    public static final int staple_bottom_right_corner           = 0x7f1304f1;
    public static final int staple_double_dual                   = 0x7f1304f2;
    public static final int staple_dual                          = 0x7f1304f3;
    public static final int staple_front                         = 0x7f1304f4;
    public static final int staple_left_2                        = 0x7f1304f5;
    public static final int staple_off                           = 0x7f1304f6;
    public static final int staple_on                            = 0x7f1304f7;
    public static final int staple_right_2                       = 0x7f1304f8;
    public static final int staple_title                         = 0x7f1304f9;
    public static final int staple_top_2                         = 0x7f1304fa;
    public static final int staple_top_left_corner               = 0x7f1304fb;
    public static final int staple_top_right_corner              = 0x7f1304fc;
    public static final int start_by_adding_device               = 0x7f1304fd;
    public static final int start_by_adding_device_desc          = 0x7f1304fe;

    public static final int stats                                = 0x7f1304ff;
    public static final int status_bar_notification_info_overflow = 0x7f130500;
    public static final int streamline_printing                  = 0x7f130501;
    public static final int streamline_printing_desc             = 0x7f130502;
    /**
     * The suffixes are single digits, so name order and number order agree here: _1 to _3 get
     * 0x7f130503 to 0x7f130505.
     */
    public static final int strictTimeCode_1                     = 0x7f130503;
    public static final int strictTimeCode_2                     = 0x7f130504;
    public static final int strictTimeCode_3                     = 0x7f130505;
    public static final int sunday                               = 0x7f130506;
    public static final int supported_printers_url               = 0x7f130507;

    public static final int switch_crop_method                   = 0x7f130508;
    public static final int taking_picture                       = 0x7f130509;
    public static final int test_crash                           = 0x7f13050a;
    public static final int thursday                             = 0x7f13050b;
    /**
     * The title_ ids run 0x7f13050c to 0x7f130544, 57 of them including the static-block
     * title_add_device.
     */
    public static final int title_activity_scan                  = 0x7f13050c;
    /**
     * Gets 0x7f13050d from the static block, between title_activity_scan (0x7f13050c) and
     * title_add_providers (0x7f13050e).
     */
    public static final int title_add_device;
    public static final int title_add_providers                  = 0x7f13050e;
    public static final int title_address                        = 0x7f13050f;
    public static final int title_api_gateway                    = 0x7f130510;
    public static final int title_auth_url                       = 0x7f130511;
    public static final int title_auto_discover                  = 0x7f130512;
    public static final int title_data_center                    = 0x7f130513;
    public static final int title_delete_providers               = 0x7f130514;
    public static final int title_direct_printing_port           = 0x7f130515;
    public static final int title_easy_saas                      = 0x7f130516;
    public static final int title_eula                           = 0x7f130517;
    public static final int title_exit_without_save              = 0x7f130518;
    public static final int title_find_device                    = 0x7f130519;
    public static final int title_help                           = 0x7f13051a;
    public static final int title_hide_qr_info                   = 0x7f13051b;
    public static final int title_hide_quick_release_info        = 0x7f13051c;
    public static final int title_idp_gateway                    = 0x7f13051d;
    public static final int title_ignore_printer_state           = 0x7f13051e;
    public static final int title_import_config_list             = 0x7f13051f;
    public static final int title_login_code                     = 0x7f130520;
    public static final int title_lpm_gateway                    = 0x7f130521;
    public static final int title_name                           = 0x7f130522;
    public static final int title_no_network                     = 0x7f130523;

    public static final int title_premise_server_ssl_port        = 0x7f130524;

    /** Preview Delete dialog. */
    public static final int title_preview_delete                 = 0x7f130525;
    public static final int title_printer_capabilities_data_port = 0x7f130526;
    public static final int title_printer_supplies               = 0x7f130527;
    public static final int title_provider                       = 0x7f130528;
    public static final int title_provider_type                  = 0x7f130529;
    public static final int title_providers                      = 0x7f13052a;
    public static final int title_qr_code                        = 0x7f13052b;
    public static final int title_queues                         = 0x7f13052c;
    public static final int title_quick_print_release           = 0x7f13052d;
    public static final int title_quick_print_release_type       = 0x7f13052e;
    public static final int title_scanner_preview                = 0x7f13052f;
    public static final int title_secure_print_release_port      = 0x7f130530;
    public static final int title_select_scanner                 = 0x7f130531;
    /**
     * The title_supports_ run (0x7f130532 to 0x7f130542) stays unbroken across the blank lines
     * around title_supports_nfc, which keeps it exactly 0x418 above description_supports_.
     */
    public static final int title_supports_ble                   = 0x7f130532;
    public static final int title_supports_box                   = 0x7f130533;
    public static final int title_supports_camera                = 0x7f130534;
    public static final int title_supports_clipboard             = 0x7f130535;
    public static final int title_supports_dropbox               = 0x7f130536;
    public static final int title_supports_files                 = 0x7f130537;
    public static final int title_supports_gdrive                = 0x7f130538;
    public static final int title_supports_jobs                  = 0x7f130539;
    public static final int title_supports_manual_add            = 0x7f13053a;
    public static final int title_supports_network_search        = 0x7f13053b;

    public static final int title_supports_nfc                   = 0x7f13053c;

    public static final int title_supports_onedrive              = 0x7f13053d;
    public static final int title_supports_photos                = 0x7f13053e;
    public static final int title_supports_qrcode                = 0x7f13053f;
    public static final int title_supports_scan                  = 0x7f130540;
    public static final int title_supports_secure_window         = 0x7f130541;
    public static final int title_supports_web                   = 0x7f130542;
    public static final int title_terms_of_use                   = 0x7f130543;
    public static final int title_web_port                       = 0x7f130544;
    public static final int trademark                            = 0x7f130545;
    /**
     * tray_1 to tray_5 are single-digit, so the ids 0x7f130546 to 0x7f13054a rise with the tray
     * number.
     */
    public static final int tray_1                               = 0x7f130546;
    public static final int tray_2                               = 0x7f130547;
    public static final int tray_3                               = 0x7f130548;
    public static final int tray_4                               = 0x7f130549;
    public static final int tray_5                               = 0x7f13054a;
    public static final int tuesday                              = 0x7f13054b;
    public static final int two_sided                            = 0x7f13054c;
    public static final int unavailable_scanner_message          = 0x7f13054d;
    public static final int unavailable_scanner_title            = 0x7f13054e;
    public static final int unsupported_file                     = 0x7f13054f;
    public static final int unsupported_files                    = 0x7f130550;
    public static final int use_printer_defaults                 = 0x7f130551;
    public static final int user_agreement                       = 0x7f130552;
    public static final int user_agreement_underline             = 0x7f130553;
    /**
     * Gets 0x7f130554 from the static block, between user_agreement_underline (0x7f130553) and
     * user_consent (0x7f130555).
     */
    public static final int user_agreement_url;
    public static final int user_consent                         = 0x7f130555;
    public static final int user_consent_desc                    = 0x7f130556;
    public static final int user_guide                           = 0x7f130557;
    /**
     * Gets 0x7f130558 from the static block, between user_guide (0x7f130557) and value_accept
     * (0x7f130559).
     */
    public static final int user_guide_url;
    /**
     * value_false (0x7f13055f) and value_true (0x7f130568) are nine apart, with the other value_
     * ids between them in name order.
     */
    public static final int value_accept                         = 0x7f130559;
    public static final int value_all                            = 0x7f13055a;
    public static final int value_americas                       = 0x7f13055b;
    public static final int value_auto_detect                    = 0x7f13055c;
    public static final int value_decline                        = 0x7f13055d;
    public static final int value_europe                         = 0x7f13055e;
    public static final int value_false                          = 0x7f13055f;
    public static final int value_ip                             = 0x7f130560;
    public static final int value_merge                          = 0x7f130561;
    public static final int value_not_set                        = 0x7f130562;
    public static final int value_printer                        = 0x7f130563;
    public static final int value_qrcode                         = 0x7f130564;
    public static final int value_reset_all                      = 0x7f130565;
    public static final int value_server                         = 0x7f130566;
    public static final int value_server_premise                 = 0x7f130567;
    public static final int value_true                           = 0x7f130568;
    public static final int value_use_config                     = 0x7f130569;
    public static final int value_user_choice                    = 0x7f13056a;
    public static final int view_one_job                         = 0x7f13056b;
    public static final int view_other_jobs                      = 0x7f13056c;
    public static final int view_other_queues                    = 0x7f13056d;
    public static final int view_zero_jobs                       = 0x7f13056e;
    public static final int waiting_for_focus                    = 0x7f13056f;
    public static final int waiting_for_stable                   = 0x7f130570;
    public static final int wednesday                            = 0x7f130571;
    /**
     * whats_new_3_1_x (0x7f130572) and whats_new_3_2_x (0x7f130573) are adjacent. Their order
     * matches their numbers only because each part is a single digit.
     */
    public static final int whats_new_3_1_x                      = 0x7f130572;

    public static final int whats_new_3_2_x                      = 0x7f130573;
    /**
     * Gets 0x7f130574 from the static block, one above whats_new_3_2_x (0x7f130573).
     */
    public static final int whats_new_contact;

    /**
     * Gets 0x7f130575 from the static block.
     */
    public static final int whats_new_contact_emailadd;
    /**
     * Gets 0x7f130576 from the static block, the highest of the 28 such values, one below
     * whats_new_details (0x7f130577).
     */
    public static final int whats_new_contact_emailsubject;
    public static final int whats_new_details                    = 0x7f130577;
    public static final int whats_new_more_info                  = 0x7f130578;
    /**
     * The white_balance_ ids run 0x7f130579 to 0x7f13057c.
     */
    public static final int white_balance_off                    = 0x7f130579;
    public static final int white_balance_on                     = 0x7f13057a;
    public static final int white_balance_reset                  = 0x7f13057b;
    public static final int white_balance_text                   = 0x7f13057c;

    public static final int yellow_cartridge                     = 0x7f13057d;
    public static final int yes                                  = 0x7f13057e;
    public static final int zip_notification_msg                 = 0x7f13057f;

    /**
     * The four zxing_ ids, 0x7f130580 to 0x7f130583, end the class.
     */
    public static final int zxing_app_name                       = 0x7f130580;
    public static final int zxing_button_ok                      = 0x7f130581;
    public static final int zxing_msg_camera_framework_bug       = 0x7f130582;
    /**
     * Highest id in the class, 0x7f130583.
     */
    public static final int zxing_msg_default_status             = 0x7f130583;

    // These ids are assigned at class initialization, so they are not compile-time constants.
    static {
        // Each blank final must be assigned exactly once here. Dropping a line, or also giving the
        // field an initializer, stops compilation. The block stores only literals and touches no
        // other class. Callers read these fields at run time, so a new value here reaches them
        // once this class is rebuilt, while a changed literal field reaches callers only after
        // they are recompiled. Using only literal fields never runs this block.
        app_version                                              = 0x7f130062;
        // The assignments go in the same rising order as the declarations, so each value can be
        // checked against the fields declared just above and below it.
        data_collection_agreement                                = 0x7f1300f5;
        // 0x7f1300f7 and 0x7f1300f8 (next line) are adjacent, while 0x7f1300f5 above is two lower
        // because data_collection_cookies, a literal field, holds 0x7f1300f6.
        data_collection_off                                      = 0x7f1300f7;
        data_collection_on                                       = 0x7f1300f8;
        device                                                   = 0x7f13012e;
        enhance_service_url                                      = 0x7f130185;
        feature_error                                            = 0x7f130191;
        // general_about and general_whatsnew get 0x7f1302bf and 0x7f1302c1. They are two apart
        // because general_section, a literal field, holds 0x7f1302c0.
        general_about                                            = 0x7f1302bf;
        general_whatsnew                                         = 0x7f1302c1;
        // import_data_progress and import_data_setting_up take 0x7f1302ff and 0x7f130300,
        // consecutive across the hexadecimal carry.
        import_data_progress                                     = 0x7f1302ff;
        import_data_setting_up                                   = 0x7f130300;
        // The three values 0x7f130305 to 0x7f130307 are consecutive, but import_succeed_title two
        // lines down jumps to 0x7f130309 because import_subcontent holds 0x7f130308.
        import_failed_message                                    = 0x7f130305;
        import_failed_title                                      = 0x7f130306;
        import_setting_up_failed_message                         = 0x7f130307;
        import_succeed_title                                     = 0x7f130309;
        // logging_disabled and logging_enabled are consecutive, while logging_share_text skips
        // 0x7f13032e, which logging_in holds.
        logging_disabled                                         = 0x7f13032c;
        logging_enabled                                          = 0x7f13032d;
        logging_share_text                                       = 0x7f13032f;
        manage_devices                                           = 0x7f13033c;
        open_source                                              = 0x7f1303b1;
        os                                                       = 0x7f1303c9;
        privacy_policy_url                                       = 0x7f130457;
        title_add_device                                         = 0x7f13050d;
        user_agreement_url                                       = 0x7f130554;
        user_guide_url                                           = 0x7f130558;
        // The last three assignments, 0x7f130574 to 0x7f130576, are consecutive and match the
        // order of their declarations near the end of the class.
        whats_new_contact                                        = 0x7f130574;
        whats_new_contact_emailadd                               = 0x7f130575;
        whats_new_contact_emailsubject                           = 0x7f130576;
    }
}
