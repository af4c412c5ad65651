/*
 * Maps string resource names to int ids, one public static final int per name, so that other code
 * can refer to a string by number. Most ids are set by a literal in their own declaration and are
 * compile-time constants, which the Java compiler copies into each class that reads them. The
 * twelve blank finals are set by the static block at the end, so readers fetch those at run time,
 * and reading one triggers this class's initialization. Every value shares the upper half 0x7f13
 * and the values rise in declaration order, which keeps each id distinct. The class has no methods
 * and no mutable state.
 */
package app.resources;

/**
 * Declared final, so no subclass can add members. With no constructor written, Java supplies a
 * public no-argument one, but every member is static, so an instance carries nothing. Each string
 * name doubles as a Java field name, so it must be a legal identifier and unique within the class,
 * or compilation fails. The class holds 1403 fields: 1391 constant variables and 12 blank finals.
 */
public final class StringResourceIds {
    /**
     * First and smallest id: 0x7f130000 is 2131951616 in decimal, and its lower 16 bits are zero.
     * Renaming any field here breaks its readers at compile time. Changing a literal compiles
     * cleanly, but classes already compiled against the old value keep that inlined number until
     * they are rebuilt. For the same reason, a read of a constant field like this one does not
     * load or initialize StringResourceIds at run time.
     */
    public static final int CORE_error_general = 0x7f130000; // string/CORE_error_general
    /**
     * One above the previous entry: 0x7f130001 - 0x7f130000 = 1. An int carries no name, so two
     * fields sharing a literal could not be told apart by value. The strictly rising values rule
     * that out, and a new entry needs a value that no other field uses.
     */
    public static final int CORE_ok = 0x7f130001; // string/CORE_ok
    /**
     * The thirteen UntrustedCertificatePopup_ names hold consecutive values from 0x7f130002 to
     * 0x7f13000e (0x0e - 0x02 + 1 = 13, one per declaration). Names are ordered by character code,
     * so capitalised names like these precede every lowercase name. The certificate_detail_
     * entries come before the initial_ entries because c sorts before i.
     */
    public static final int UntrustedCertificatePopup_certificate_detail_body = 0x7f130002; // string/UntrustedCertificatePopup_certificate_detail_body
    public static final int UntrustedCertificatePopup_certificate_detail_common_name = 0x7f130003; // string/UntrustedCertificatePopup_certificate_detail_common_name
    public static final int UntrustedCertificatePopup_certificate_detail_expires_on = 0x7f130004; // string/UntrustedCertificatePopup_certificate_detail_expires_on
    public static final int UntrustedCertificatePopup_certificate_detail_issued_by = 0x7f130005; // string/UntrustedCertificatePopup_certificate_detail_issued_by
    public static final int UntrustedCertificatePopup_certificate_detail_issued_on = 0x7f130006; // string/UntrustedCertificatePopup_certificate_detail_issued_on
    public static final int UntrustedCertificatePopup_certificate_detail_issued_to = 0x7f130007; // string/UntrustedCertificatePopup_certificate_detail_issued_to
    public static final int UntrustedCertificatePopup_certificate_detail_organization = 0x7f130008; // string/UntrustedCertificatePopup_certificate_detail_organization
    public static final int UntrustedCertificatePopup_certificate_detail_organizational_unit = 0x7f130009; // string/UntrustedCertificatePopup_certificate_detail_organizational_unit
    /**
     * certificate_detail_title (0x7f13000a) sorts after certificate_detail_organizational_unit
     * (0x7f130009) and before certificate_detail_validity (0x7f13000b), because t falls between o
     * and v. Position in the run follows the spelling of the suffix, not any reading order of the
     * texts.
     */
    public static final int UntrustedCertificatePopup_certificate_detail_title = 0x7f13000a; // string/UntrustedCertificatePopup_certificate_detail_title
    public static final int UntrustedCertificatePopup_certificate_detail_validity = 0x7f13000b; // string/UntrustedCertificatePopup_certificate_detail_validity
    /**
     * initial_body, initial_title and initial_view_certificate_button take 0x7f13000c, 0x7f13000d
     * and 0x7f13000e. The sequence then continues straight into the WebPagePrint_ names at
     * 0x7f13000f, because U sorts before W.
     */
    public static final int UntrustedCertificatePopup_initial_body = 0x7f13000c; // string/UntrustedCertificatePopup_initial_body
    public static final int UntrustedCertificatePopup_initial_title = 0x7f13000d; // string/UntrustedCertificatePopup_initial_title
    public static final int UntrustedCertificatePopup_initial_view_certificate_button = 0x7f13000e; // string/UntrustedCertificatePopup_initial_view_certificate_button
    /**
     * The WebPagePrint_ names span 0x7f13000f to 0x7f130032, giving 36 values for 36 declarations
     * (0x32 - 0x0f + 1 = 50 - 15 + 1). Uppercase letters have lower character codes than lowercase
     * ones. Within this run, names with a capital after the underscore therefore come first, which
     * is why WebPagePrint_Yesterday (0x7f130030) precedes WebPagePrint_password (0x7f130031).
     */
    public static final int WebPagePrint_All_Time = 0x7f13000f; // string/WebPagePrint_All_Time
    public static final int WebPagePrint_Bookmarks = 0x7f130010; // string/WebPagePrint_Bookmarks
    public static final int WebPagePrint_Cancel = 0x7f130011; // string/WebPagePrint_Cancel
    public static final int WebPagePrint_Clear = 0x7f130012; // string/WebPagePrint_Clear
    /**
     * Clear_History_From follows Clear because a name that is a prefix of another sorts first. It
     * precedes ConfirmFormResubmission because, at the second letter, l (0x6c) is below o (0x6f).
     * The three ids are 0x7f130012, 0x7f130013 and 0x7f130014.
     */
    public static final int WebPagePrint_Clear_History_From = 0x7f130013; // string/WebPagePrint_Clear_History_From
    public static final int WebPagePrint_ConfirmFormResubmission = 0x7f130014; // string/WebPagePrint_ConfirmFormResubmission
    public static final int WebPagePrint_Continue = 0x7f130015; // string/WebPagePrint_Continue
    public static final int WebPagePrint_EnterAddress = 0x7f130016; // string/WebPagePrint_EnterAddress
    /**
     * The three Error_GeneratingPreview names are adjacent (0x7f130017, 0x7f130018, 0x7f130019):
     * the bare name comes first by the prefix rule, then _memory before _storage since m sorts
     * before s. Error_InvalidWebAddress follows at 0x7f13001a because G (0x47) sorts below I
     * (0x49).
     */
    public static final int WebPagePrint_Error_GeneratingPreview = 0x7f130017; // string/WebPagePrint_Error_GeneratingPreview
    public static final int WebPagePrint_Error_GeneratingPreview_memory = 0x7f130018; // string/WebPagePrint_Error_GeneratingPreview_memory
    public static final int WebPagePrint_Error_GeneratingPreview_storage = 0x7f130019; // string/WebPagePrint_Error_GeneratingPreview_storage
    public static final int WebPagePrint_Error_InvalidWebAddress = 0x7f13001a; // string/WebPagePrint_Error_InvalidWebAddress
    public static final int WebPagePrint_Error_Memory = 0x7f13001b; // string/WebPagePrint_Error_Memory
    public static final int WebPagePrint_Forward = 0x7f13001c; // string/WebPagePrint_Forward
    public static final int WebPagePrint_GeneratingPrintJob = 0x7f13001d; // string/WebPagePrint_GeneratingPrintJob
    public static final int WebPagePrint_History_Title = 0x7f13001e; // string/WebPagePrint_History_Title
    public static final int WebPagePrint_Last_Visited = 0x7f13001f; // string/WebPagePrint_Last_Visited
    /**
     * No (0x7f130020) precedes No_Visited (0x7f130021) by the prefix rule. OK (0x7f130022) follows
     * because N sorts before O.
     */
    public static final int WebPagePrint_No = 0x7f130020; // string/WebPagePrint_No
    public static final int WebPagePrint_No_Visited = 0x7f130021; // string/WebPagePrint_No_Visited
    public static final int WebPagePrint_OK = 0x7f130022; // string/WebPagePrint_OK
    public static final int WebPagePrint_Print_Button_Text = 0x7f130023; // string/WebPagePrint_Print_Button_Text
    /**
     * The seven Talkback_ entries are consecutive, 0x7f130024 to 0x7f13002a, ordered Check_Go,
     * Cloud, More_Options, Preview, Print, Refresh, Stop. Preview precedes Print because, at the
     * third letter, e (0x65) sorts before i (0x69).
     */
    public static final int WebPagePrint_Talkback_Check_Go = 0x7f130024; // string/WebPagePrint_Talkback_Check_Go
    public static final int WebPagePrint_Talkback_Cloud = 0x7f130025; // string/WebPagePrint_Talkback_Cloud
    public static final int WebPagePrint_Talkback_More_Options = 0x7f130026; // string/WebPagePrint_Talkback_More_Options
    public static final int WebPagePrint_Talkback_Preview = 0x7f130027; // string/WebPagePrint_Talkback_Preview
    public static final int WebPagePrint_Talkback_Print = 0x7f130028; // string/WebPagePrint_Talkback_Print
    public static final int WebPagePrint_Talkback_Refresh = 0x7f130029; // string/WebPagePrint_Talkback_Refresh
    public static final int WebPagePrint_Talkback_Stop = 0x7f13002a; // string/WebPagePrint_Talkback_Stop
    /**
     * The_Last_Hour sorts before Title because h precedes i at the second letter. Today precedes
     * Today_Yesterday by the prefix rule. Together they take 0x7f13002b through 0x7f13002e in that
     * order.
     */
    public static final int WebPagePrint_The_Last_Hour = 0x7f13002b; // string/WebPagePrint_The_Last_Hour
    public static final int WebPagePrint_Title = 0x7f13002c; // string/WebPagePrint_Title
    public static final int WebPagePrint_Today = 0x7f13002d; // string/WebPagePrint_Today
    public static final int WebPagePrint_Today_Yesterday = 0x7f13002e; // string/WebPagePrint_Today_Yesterday
    public static final int WebPagePrint_Yes = 0x7f13002f; // string/WebPagePrint_Yes
    public static final int WebPagePrint_Yesterday = 0x7f130030; // string/WebPagePrint_Yesterday
    /**
     * WebPagePrint_password and WebPagePrint_username are the last WebPagePrint_ entries, though p
     * and u come early in the alphabet. Their lowercase first letters sort after every capital, so
     * they trail the Yes and Yesterday entries.
     */
    public static final int WebPagePrint_password = 0x7f130031; // string/WebPagePrint_password
    public static final int WebPagePrint_username = 0x7f130032; // string/WebPagePrint_username
    /**
     * The 27 abc_ names run from 0x7f130033 to 0x7f13004d (0x4d - 0x33 + 1 = 77 - 51 + 1 = 27).
     * They follow the WebPagePrint_ block because a lowercase a (0x61) sorts after every uppercase
     * letter.
     */
    public static final int abc_action_bar_home_description = 0x7f130033; // string/abc_action_bar_home_description
    public static final int abc_action_bar_up_description = 0x7f130034; // string/abc_action_bar_up_description
    public static final int abc_action_menu_overflow_description = 0x7f130035; // string/abc_action_menu_overflow_description
    public static final int abc_action_mode_done = 0x7f130036; // string/abc_action_mode_done
    /**
     * abc_activity_chooser_view_see_all (0x7f130037) comes before
     * abc_activitychooserview_choose_application (0x7f130038). At the first point where the names
     * differ, '_' (0x5f) sorts below 'c' (0x63).
     */
    public static final int abc_activity_chooser_view_see_all = 0x7f130037; // string/abc_activity_chooser_view_see_all
    public static final int abc_activitychooserview_choose_application = 0x7f130038; // string/abc_activitychooserview_choose_application
    /**
     * abc_capital_off (0x7f130039) precedes abc_capital_on (0x7f13003a) because f sorts before n.
     * As with every pair here, the two ids differ by exactly 1, yet nothing in the class ties
     * either value to its meaning.
     */
    public static final int abc_capital_off = 0x7f130039; // string/abc_capital_off
    public static final int abc_capital_on = 0x7f13003a; // string/abc_capital_on
    /**
     * The nine abc_menu_*_shortcut_label ids run from 0x7f13003b (alt) to 0x7f130043 (sym), in
     * character order of the key word. abc_prepend_shortcut_label then follows at 0x7f130044
     * because m sorts before p.
     */
    public static final int abc_menu_alt_shortcut_label = 0x7f13003b; // string/abc_menu_alt_shortcut_label
    public static final int abc_menu_ctrl_shortcut_label = 0x7f13003c; // string/abc_menu_ctrl_shortcut_label
    public static final int abc_menu_delete_shortcut_label = 0x7f13003d; // string/abc_menu_delete_shortcut_label
    public static final int abc_menu_enter_shortcut_label = 0x7f13003e; // string/abc_menu_enter_shortcut_label
    public static final int abc_menu_function_shortcut_label = 0x7f13003f; // string/abc_menu_function_shortcut_label
    public static final int abc_menu_meta_shortcut_label = 0x7f130040; // string/abc_menu_meta_shortcut_label
    public static final int abc_menu_shift_shortcut_label = 0x7f130041; // string/abc_menu_shift_shortcut_label
    public static final int abc_menu_space_shortcut_label = 0x7f130042; // string/abc_menu_space_shortcut_label
    public static final int abc_menu_sym_shortcut_label = 0x7f130043; // string/abc_menu_sym_shortcut_label
    public static final int abc_prepend_shortcut_label = 0x7f130044; // string/abc_prepend_shortcut_label
    public static final int abc_search_hint = 0x7f130045; // string/abc_search_hint
    public static final int abc_searchview_description_clear = 0x7f130046; // string/abc_searchview_description_clear
    public static final int abc_searchview_description_query = 0x7f130047; // string/abc_searchview_description_query
    public static final int abc_searchview_description_search = 0x7f130048; // string/abc_searchview_description_search
    public static final int abc_searchview_description_submit = 0x7f130049; // string/abc_searchview_description_submit
    public static final int abc_searchview_description_voice = 0x7f13004a; // string/abc_searchview_description_voice
    public static final int abc_shareactionprovider_share_with = 0x7f13004b; // string/abc_shareactionprovider_share_with
    public static final int abc_shareactionprovider_share_with_application = 0x7f13004c; // string/abc_shareactionprovider_share_with_application
    public static final int abc_toolbar_collapse_description = 0x7f13004d; // string/abc_toolbar_collapse_description
    /**
     * The about_ names follow every abc_ name because, at the third letter, c (0x63) sorts below o
     * (0x6f). Their values pick up at 0x7f13004e, one above abc_toolbar_collapse_description.
     */
    public static final int about_app_name_title = 0x7f13004e; // string/about_app_name_title
    public static final int about_app_name_val = 0x7f13004f; // string/about_app_name_val
    public static final int about_app_version = 0x7f130050; // string/about_app_version
    public static final int accounts = 0x7f130051; // string/accounts
    /**
     * action_retry and action_scan (0x7f130052, 0x7f130053) sort after accounts because, at the
     * third letter, c precedes t.
     */
    public static final int action_retry = 0x7f130052; // string/action_retry
    public static final int action_scan = 0x7f130053; // string/action_scan
    public static final int add_a_device = 0x7f130054; // string/add_a_device
    /**
     * The three add_action_ ids (camera, photos, scanner) are consecutive from 0x7f130055.
     * add_a_device precedes them at 0x7f130054 because '_' (0x5f) sorts below 'c' (0x63) once both
     * names reach add_a.
     */
    public static final int add_action_camera = 0x7f130055; // string/add_action_camera
    public static final int add_action_photos = 0x7f130056; // string/add_action_photos
    public static final int add_action_scanner = 0x7f130057; // string/add_action_scanner
    public static final int add_from_title = 0x7f130058; // string/add_from_title
    public static final int adj_params = 0x7f130059; // string/adj_params
    public static final int adv_menu_button = 0x7f13005a; // string/adv_menu_button
    public static final int adv_menu_listbutton = 0x7f13005b; // string/adv_menu_listbutton
    public static final int advanced = 0x7f13005c; // string/advanced
    public static final int aeaflock = 0x7f13005d; // string/aeaflock
    public static final int and = 0x7f13005e; // string/and
    public static final int androidx_startup = 0x7f13005f; // string/androidx_startup
    public static final int antishake_button = 0x7f130060; // string/antishake_button
    public static final int app_name = 0x7f130061; // string/app_name
    public static final int app_version = 0x7f130062; // string/app_version
    public static final int appbar_scrolling_view_behavior = 0x7f130063; // string/appbar_scrolling_view_behavior
    public static final int back = 0x7f130064; // string/back
    /**
     * batch_capture_off (0x7f130065) and batch_capture_on (0x7f130066) follow the same
     * off-before-on order as the other off/on pairs in this class, since f (0x66) is below n
     * (0x6e).
     */
    public static final int batch_capture_off = 0x7f130065; // string/batch_capture_off
    public static final int batch_capture_on = 0x7f130066; // string/batch_capture_on
    public static final int bg = 0x7f130067; // string/bg
    public static final int black_cartridge = 0x7f130068; // string/black_cartridge
    public static final int blank = 0x7f130069; // string/blank
    public static final int bottom_sheet_behavior = 0x7f13006a; // string/bottom_sheet_behavior
    public static final int bottomsheet_action_expand_halfway = 0x7f13006b; // string/bottomsheet_action_expand_halfway
    /**
     * The thirteen btn_ names occupy 0x7f13006c to 0x7f130078 (120 - 108 + 1 = 13). btn_clear
     * precedes btn_clear_history by the prefix rule, and btn_lbl_held_job precedes btn_lbl_print
     * because h sorts before p.
     */
    public static final int btn_add_device = 0x7f13006c; // string/btn_add_device
    public static final int btn_clear = 0x7f13006d; // string/btn_clear
    public static final int btn_clear_history = 0x7f13006e; // string/btn_clear_history
    public static final int btn_go_back = 0x7f13006f; // string/btn_go_back
    public static final int btn_goto_help = 0x7f130070; // string/btn_goto_help
    public static final int btn_keep = 0x7f130071; // string/btn_keep
    public static final int btn_lbl_held_job = 0x7f130072; // string/btn_lbl_held_job
    public static final int btn_lbl_print = 0x7f130073; // string/btn_lbl_print
    public static final int btn_login = 0x7f130074; // string/btn_login
    public static final int btn_logout = 0x7f130075; // string/btn_logout
    public static final int btn_save_printer = 0x7f130076; // string/btn_save_printer
    public static final int btn_test_page = 0x7f130077; // string/btn_test_page
    public static final int btn_wifi_settings = 0x7f130078; // string/btn_wifi_settings
    /**
     * Capital L (0x4c) sorts below '_' (0x5f). The four camLED_ ids (0x7f130079 to 0x7f13007c)
     * therefore precede the six cam_ ids (0x7f13007d to 0x7f130082), even though both groups start
     * with cam.
     */
    public static final int camLED_auto = 0x7f130079; // string/camLED_auto
    public static final int camLED_flash = 0x7f13007a; // string/camLED_flash
    public static final int camLED_off = 0x7f13007b; // string/camLED_off
    public static final int camLED_torch = 0x7f13007c; // string/camLED_torch
    public static final int cam_antishake = 0x7f13007d; // string/cam_antishake
    public static final int cam_doubletake_off = 0x7f13007e; // string/cam_doubletake_off
    public static final int cam_doubletake_on = 0x7f13007f; // string/cam_doubletake_on
    public static final int cam_motion_UI = 0x7f130080; // string/cam_motion_UI
    public static final int cam_shake = 0x7f130081; // string/cam_shake
    public static final int cam_switch_icon = 0x7f130082; // string/cam_switch_icon
    public static final int camera_selector = 0x7f130083; // string/camera_selector
    /**
     * cancel (0x7f130084) directly precedes cancel_all_caps (0x7f130085) by the prefix rule.
     * cancelled_jobs follows at 0x7f130086 because '_' (0x5f) sorts below 'l' (0x6c).
     */
    public static final int cancel = 0x7f130084; // string/cancel
    public static final int cancel_all_caps = 0x7f130085; // string/cancel_all_caps
    public static final int cancelled_jobs = 0x7f130086; // string/cancelled_jobs
    public static final int cannot_print_file = 0x7f130087; // string/cannot_print_file
    public static final int cannot_print_files = 0x7f130088; // string/cannot_print_files
    public static final int capture = 0x7f130089; // string/capture
    public static final int capture_title = 0x7f13008a; // string/capture_title
    public static final int cartridges = 0x7f13008b; // string/cartridges
    /**
     * The 58 cd_ names run from 0x7f13008c to 0x7f1300c5 (197 - 140 + 1 = 58). Each _disabled
     * variant, such as cd_btn_login_disabled at 0x7f13008f, comes immediately after its base name
     * by the prefix rule.
     */
    public static final int cd_box = 0x7f13008c; // string/cd_box
    public static final int cd_btn_cancel = 0x7f13008d; // string/cd_btn_cancel
    public static final int cd_btn_login = 0x7f13008e; // string/cd_btn_login
    public static final int cd_btn_login_disabled = 0x7f13008f; // string/cd_btn_login_disabled
    public static final int cd_btn_logout = 0x7f130090; // string/cd_btn_logout
    public static final int cd_btn_print = 0x7f130091; // string/cd_btn_print
    public static final int cd_btn_print_disabled = 0x7f130092; // string/cd_btn_print_disabled
    public static final int cd_camera = 0x7f130093; // string/cd_camera
    public static final int cd_caret_icon = 0x7f130094; // string/cd_caret_icon
    public static final int cd_cloud_icon = 0x7f130095; // string/cd_cloud_icon
    public static final int cd_copies_setting = 0x7f130096; // string/cd_copies_setting
    public static final int cd_delete_after_print = 0x7f130097; // string/cd_delete_after_print
    public static final int cd_domain = 0x7f130098; // string/cd_domain
    public static final int cd_done = 0x7f130099; // string/cd_done
    public static final int cd_download = 0x7f13009a; // string/cd_download
    public static final int cd_drag_handle = 0x7f13009b; // string/cd_drag_handle
    public static final int cd_dropbox = 0x7f13009c; // string/cd_dropbox
    public static final int cd_edit_server_nickname = 0x7f13009d; // string/cd_edit_server_nickname
    public static final int cd_files = 0x7f13009e; // string/cd_files
    public static final int cd_find_device_help = 0x7f13009f; // string/cd_find_device_help
    public static final int cd_gdrive = 0x7f1300a0; // string/cd_gdrive
    public static final int cd_image_preview = 0x7f1300a1; // string/cd_image_preview
    public static final int cd_info_icon = 0x7f1300a2; // string/cd_info_icon
    public static final int cd_job_empty_current = 0x7f1300a3; // string/cd_job_empty_current
    public static final int cd_job_empty_history = 0x7f1300a4; // string/cd_job_empty_history
    public static final int cd_login_button = 0x7f1300a5; // string/cd_login_button
    public static final int cd_media_setting = 0x7f1300a6; // string/cd_media_setting
    public static final int cd_mimic_preview_image = 0x7f1300a7; // string/cd_mimic_preview_image
    public static final int cd_more_options = 0x7f1300a8; // string/cd_more_options
    public static final int cd_nickname = 0x7f1300a9; // string/cd_nickname
    public static final int cd_no_preview = 0x7f1300aa; // string/cd_no_preview
    public static final int cd_onedrive = 0x7f1300ab; // string/cd_onedrive
    public static final int cd_others = 0x7f1300ac; // string/cd_others
    public static final int cd_password = 0x7f1300ad; // string/cd_password
    public static final int cd_photos = 0x7f1300ae; // string/cd_photos
    public static final int cd_premise_icon = 0x7f1300af; // string/cd_premise_icon
    public static final int cd_print_all_jobs = 0x7f1300b0; // string/cd_print_all_jobs
    public static final int cd_print_screen = 0x7f1300b1; // string/cd_print_screen
    public static final int cd_print_screen_device = 0x7f1300b2; // string/cd_print_screen_device
    public static final int cd_print_screen_toolbar = 0x7f1300b3; // string/cd_print_screen_toolbar
    public static final int cd_printer_colored_icon = 0x7f1300b4; // string/cd_printer_colored_icon
    public static final int cd_printer_default_icon = 0x7f1300b5; // string/cd_printer_default_icon
    public static final int cd_printer_icon = 0x7f1300b6; // string/cd_printer_icon
    public static final int cd_printer_mono_icon = 0x7f1300b7; // string/cd_printer_mono_icon
    public static final int cd_printer_status_icon = 0x7f1300b8; // string/cd_printer_status_icon
    public static final int cd_qr_preview = 0x7f1300b9; // string/cd_qr_preview
    public static final int cd_refresh_search = 0x7f1300ba; // string/cd_refresh_search
    public static final int cd_scan = 0x7f1300bb; // string/cd_scan
    /**
     * The three cd_server_banner_ ids (job_count, name, queue_name) are consecutive from
     * 0x7f1300bc. cd_server_name follows at 0x7f1300bf because, after cd_server_, b sorts before
     * n.
     */
    public static final int cd_server_banner_job_count = 0x7f1300bc; // string/cd_server_banner_job_count
    public static final int cd_server_banner_name = 0x7f1300bd; // string/cd_server_banner_name
    public static final int cd_server_banner_queue_name = 0x7f1300be; // string/cd_server_banner_queue_name
    public static final int cd_server_name = 0x7f1300bf; // string/cd_server_name
    public static final int cd_server_url = 0x7f1300c0; // string/cd_server_url
    public static final int cd_set_as_default = 0x7f1300c1; // string/cd_set_as_default
    public static final int cd_two_sided_setting = 0x7f1300c2; // string/cd_two_sided_setting
    public static final int cd_username = 0x7f1300c3; // string/cd_username
    public static final int cd_web = 0x7f1300c4; // string/cd_web
    public static final int cd_wifi_help_illustration = 0x7f1300c5; // string/cd_wifi_help_illustration
    /**
     * The three character_counter_ ids take 0x7f1300c6, 0x7f1300c7 and 0x7f1300c8.
     * content_description precedes overflowed_content_description since c sorts before o, and
     * pattern comes last.
     */
    public static final int character_counter_content_description = 0x7f1300c6; // string/character_counter_content_description
    public static final int character_counter_overflowed_content_description = 0x7f1300c7; // string/character_counter_overflowed_content_description
    public static final int character_counter_pattern = 0x7f1300c8; // string/character_counter_pattern
    public static final int chip_text = 0x7f1300c9; // string/chip_text
    public static final int choose = 0x7f1300ca; // string/choose
    /**
     * clear_held_job_dialog_msg (0x7f1300cb) precedes clear_held_job_dialog_title (0x7f1300cc).
     * Here, as elsewhere, a msg/title pair is ordered m before t.
     */
    public static final int clear_held_job_dialog_msg = 0x7f1300cb; // string/clear_held_job_dialog_msg
    public static final int clear_held_job_dialog_title = 0x7f1300cc; // string/clear_held_job_dialog_title
    public static final int clear_text_end_icon_content_description = 0x7f1300cd; // string/clear_text_end_icon_content_description
    public static final int cloud_auth_logout_view_title = 0x7f1300ce; // string/cloud_auth_logout_view_title
    /**
     * Blank final. The static block gives it 0x7f1300cf, the slot between
     * cloud_auth_logout_view_title (0x7f1300ce) and cloud_auth_title (0x7f1300d0), so the values
     * still rise through this spot. It is not a constant variable, so it cannot be a switch case
     * label or an annotation element value; code that branches on it needs an equality test. Each
     * read from another class goes through this class at run time rather than an inlined literal.
     */
    public static final int cloud_auth_taskbar_title; // string/cloud_auth_taskbar_title
    public static final int cloud_auth_title = 0x7f1300d0; // string/cloud_auth_title
    /**
     * cloud_launch_title through cloud_skip take 0x7f1300d1 to 0x7f1300d4. Ordering is by
     * character code, so cloud_login precedes cloud_select_quick_release, which precedes
     * cloud_skip, because e sorts before k.
     */
    public static final int cloud_launch_title = 0x7f1300d1; // string/cloud_launch_title
    public static final int cloud_login = 0x7f1300d2; // string/cloud_login
    public static final int cloud_select_quick_release = 0x7f1300d3; // string/cloud_select_quick_release
    public static final int cloud_skip = 0x7f1300d4; // string/cloud_skip
    /**
     * collate_off (0x7f1300d5) and collate_on (0x7f1300d6) keep the off-before-on order. collate_
     * precedes color because, at the fourth letter, l (0x6c) sorts below o (0x6f).
     */
    public static final int collate_off = 0x7f1300d5; // string/collate_off
    public static final int collate_on = 0x7f1300d6; // string/collate_on
    public static final int color = 0x7f1300d7; // string/color
    public static final int common_google_play_services_unknown_issue = 0x7f1300d9; // string/common_google_play_services_unknown_issue
    public static final int config_file_error = 0x7f1300da; // string/config_file_error
    public static final int confirm = 0x7f1300db; // string/confirm
    public static final int connect_wifi = 0x7f1300dc; // string/connect_wifi
    public static final int contrast = 0x7f1300dd; // string/contrast
    /**
     * convert_file_suggestion (0x7f1300de) precedes convert_files_suggestion (0x7f1300df) because
     * '_' (0x5f) sorts below 's' (0x73). The singular and plural ids stay one apart.
     */
    public static final int convert_file_suggestion = 0x7f1300de; // string/convert_file_suggestion
    public static final int convert_files_suggestion = 0x7f1300df; // string/convert_files_suggestion
    public static final int copies = 0x7f1300e0; // string/copies
    public static final int copy = 0x7f1300e1; // string/copy
    public static final int copyright = 0x7f1300e2; // string/copyright
    public static final int corrected_img = 0x7f1300e3; // string/corrected_img
    public static final int crop_done = 0x7f1300e4; // string/crop_done
    public static final int crop_prompt = 0x7f1300e5; // string/crop_prompt
    public static final int crop_rotate_90cw = 0x7f1300e6; // string/crop_rotate_90cw
    public static final int currently_selected = 0x7f1300e7; // string/currently_selected
    public static final int cyan_cartridge = 0x7f1300e8; // string/cyan_cartridge
    public static final int damping = 0x7f1300e9; // string/damping
    /**
     * The ten data_center names run from 0x7f1300ea to 0x7f1300f3. Each _staging name directly
     * follows its base by the prefix rule; for example, data_center_americas is 0x7f1300eb and
     * data_center_americas_staging is 0x7f1300ec.
     */
    public static final int data_center = 0x7f1300ea; // string/data_center
    public static final int data_center_americas = 0x7f1300eb; // string/data_center_americas
    public static final int data_center_americas_staging = 0x7f1300ec; // string/data_center_americas_staging
    public static final int data_center_auto_detect = 0x7f1300ed; // string/data_center_auto_detect
    public static final int data_center_auto_detect_staging = 0x7f1300ee; // string/data_center_auto_detect_staging
    public static final int data_center_development = 0x7f1300ef; // string/data_center_development
    public static final int data_center_europe = 0x7f1300f0; // string/data_center_europe
    public static final int data_center_europe_staging = 0x7f1300f1; // string/data_center_europe_staging
    public static final int data_center_qa = 0x7f1300f2; // string/data_center_qa
    public static final int data_center_triforce = 0x7f1300f3; // string/data_center_triforce
    /**
     * The six data_collection_ names take 0x7f1300f4 through 0x7f1300f9. accept_enable comes first
     * because a sorts lowest, and off (0x7f1300f7) precedes on (0x7f1300f8) as in the other off/on
     * pairs.
     */
    public static final int data_collection_accept_enable = 0x7f1300f4; // string/data_collection_accept_enable
    public static final int data_collection_agreement = 0x7f1300f5; // string/data_collection_agreement
    public static final int data_collection_cookies = 0x7f1300f6; // string/data_collection_cookies
    public static final int data_collection_off = 0x7f1300f7; // string/data_collection_off
    public static final int data_collection_on = 0x7f1300f8; // string/data_collection_on
    public static final int data_collection_read_agreement = 0x7f1300f9; // string/data_collection_read_agreement
    public static final int defaultloc = 0x7f1300fb; // string/defaultloc
    public static final int delete = 0x7f1300fc; // string/delete
    /**
     * deleteAfterPrint lands between delete (0x7f1300fc) and delete_document_failed (0x7f1300fe)
     * because capital A (0x41) sorts below '_' (0x5f). Its value is 0x7f1300fd, one above delete.
     */
    public static final int deleteAfterPrint = 0x7f1300fd; // string/deleteAfterPrint
    public static final int delete_document_failed = 0x7f1300fe; // string/delete_document_failed
    /**
     * The 46 description_ names run from 0x7f1300ff to 0x7f13012c (300 - 255 + 1 = 46). No fixed
     * offset links one of them to the title_ id with the same suffix. The offset for add_providers
     * is 0x7f13050e - 0x7f1300ff = 0x40f, and address also gives 0x40f, but web_port gives
     * 0x7f130544 - 0x7f13012c = 0x418. Each pair has to be looked up by name.
     */
    public static final int description_add_providers = 0x7f1300ff; // string/description_add_providers
    public static final int description_address = 0x7f130100; // string/description_address
    public static final int description_api_gateway = 0x7f130101; // string/description_api_gateway
    public static final int description_auth_url = 0x7f130102; // string/description_auth_url
    public static final int description_auto_discover = 0x7f130103; // string/description_auto_discover
    public static final int description_data_center = 0x7f130104; // string/description_data_center
    public static final int description_delete_providers = 0x7f130105; // string/description_delete_providers
    public static final int description_direct_printing_port = 0x7f130106; // string/description_direct_printing_port
    public static final int description_easy_saas = 0x7f130107; // string/description_easy_saas
    public static final int description_eula = 0x7f130108; // string/description_eula
    public static final int description_hide_qr_info = 0x7f130109; // string/description_hide_qr_info
    public static final int description_hide_quick_release_info = 0x7f13010a; // string/description_hide_quick_release_info
    public static final int description_idp_gateway = 0x7f13010b; // string/description_idp_gateway
    public static final int description_ignore_printer_state = 0x7f13010c; // string/description_ignore_printer_state
    public static final int description_import_config_list = 0x7f13010d; // string/description_import_config_list
    public static final int description_login_code = 0x7f13010e; // string/description_login_code
    public static final int description_lpm_gateway = 0x7f13010f; // string/description_lpm_gateway
    public static final int description_name = 0x7f130110; // string/description_name
    public static final int description_premise_server_ssl_port = 0x7f130111; // string/description_premise_server_ssl_port
    public static final int description_printer_capabilities_data_port = 0x7f130112; // string/description_printer_capabilities_data_port
    public static final int description_provider = 0x7f130113; // string/description_provider
    public static final int description_provider_type = 0x7f130114; // string/description_provider_type
    public static final int description_providers = 0x7f130115; // string/description_providers
    public static final int description_qr_code = 0x7f130116; // string/description_qr_code
    public static final int description_quick_print_release = 0x7f130117; // string/description_quick_print_release
    public static final int description_quick_print_release_type = 0x7f130118; // string/description_quick_print_release_type
    public static final int description_secure_print_release_port = 0x7f130119; // string/description_secure_print_release_port
    /**
     * The eighteen description_supports_ ids run from 0x7f13011a (ble) to 0x7f13012a (web) in
     * character order of the suffix. The title_supports_ ids follow the same suffix order,
     * starting at 0x7f130532.
     */
    public static final int description_supports_ble = 0x7f13011a; // string/description_supports_ble
    public static final int description_supports_box = 0x7f13011b; // string/description_supports_box
    public static final int description_supports_camera = 0x7f13011c; // string/description_supports_camera
    public static final int description_supports_clipboard = 0x7f13011d; // string/description_supports_clipboard
    public static final int description_supports_dropbox = 0x7f13011e; // string/description_supports_dropbox
    public static final int description_supports_files = 0x7f13011f; // string/description_supports_files
    public static final int description_supports_gdrive = 0x7f130120; // string/description_supports_gdrive
    public static final int description_supports_jobs = 0x7f130121; // string/description_supports_jobs
    public static final int description_supports_manual_add = 0x7f130122; // string/description_supports_manual_add
    public static final int description_supports_network_search = 0x7f130123; // string/description_supports_network_search
    public static final int description_supports_nfc = 0x7f130124; // string/description_supports_nfc
    public static final int description_supports_onedrive = 0x7f130125; // string/description_supports_onedrive
    public static final int description_supports_photos = 0x7f130126; // string/description_supports_photos
    public static final int description_supports_qrcode = 0x7f130127; // string/description_supports_qrcode
    public static final int description_supports_scan = 0x7f130128; // string/description_supports_scan
    public static final int description_supports_secure_window = 0x7f130129; // string/description_supports_secure_window
    public static final int description_supports_web = 0x7f13012a; // string/description_supports_web
    public static final int description_terms_of_use = 0x7f13012b; // string/description_terms_of_use
    public static final int description_web_port = 0x7f13012c; // string/description_web_port
    public static final int deselect_all = 0x7f13012d; // string/deselect_all
    public static final int device = 0x7f13012e; // string/device
    public static final int device_is_default = 0x7f13012f; // string/device_is_default
    /**
     * The 55 dialog_ names run from 0x7f130130 to 0x7f130166 (358 - 304 + 1 = 55). The seven
     * dialog_btn_ ids (0x7f130130 to 0x7f130136) precede the three dialog_button_ ids (0x7f130137
     * to 0x7f130139) because, at the second letter of that word, t (0x74) sorts below u (0x75).
     */
    public static final int dialog_btn_cancel = 0x7f130130; // string/dialog_btn_cancel
    public static final int dialog_btn_connect = 0x7f130131; // string/dialog_btn_connect
    public static final int dialog_btn_delete = 0x7f130132; // string/dialog_btn_delete
    public static final int dialog_btn_exit = 0x7f130133; // string/dialog_btn_exit
    public static final int dialog_btn_ok = 0x7f130134; // string/dialog_btn_ok
    /**
     * dialog_btn_ok_test_page (0x7f130135) follows dialog_btn_ok (0x7f130134) by the prefix rule.
     * It precedes dialog_btn_save because o sorts before s.
     */
    public static final int dialog_btn_ok_test_page = 0x7f130135; // string/dialog_btn_ok_test_page
    public static final int dialog_btn_save = 0x7f130136; // string/dialog_btn_save
    public static final int dialog_button_cancel = 0x7f130137; // string/dialog_button_cancel
    public static final int dialog_button_save = 0x7f130138; // string/dialog_button_save
    public static final int dialog_button_share = 0x7f130139; // string/dialog_button_share
    public static final int dialog_cancel_confirmation_job_msg = 0x7f13013a; // string/dialog_cancel_confirmation_job_msg
    public static final int dialog_default_server_nickname_cloud = 0x7f13013b; // string/dialog_default_server_nickname_cloud
    public static final int dialog_default_server_nickname_premise = 0x7f13013c; // string/dialog_default_server_nickname_premise
    public static final int dialog_delete_confirmation_job_msg = 0x7f13013d; // string/dialog_delete_confirmation_job_msg
    public static final int dialog_delete_confirmation_job_title = 0x7f13013e; // string/dialog_delete_confirmation_job_title
    public static final int dialog_delete_confirmation_jobs_msg = 0x7f13013f; // string/dialog_delete_confirmation_jobs_msg
    public static final int dialog_delete_confirmation_jobs_title = 0x7f130140; // string/dialog_delete_confirmation_jobs_title
    /**
     * The msg_one/msg_other pair takes 0x7f130141 and 0x7f130142, and the title_one/title_other
     * pair takes 0x7f130143 and 0x7f130144. Since m sorts before t, the two forms of each text are
     * adjacent, but message and title entries are not interleaved.
     */
    public static final int dialog_delete_confirmation_msg_one = 0x7f130141; // string/dialog_delete_confirmation_msg_one
    public static final int dialog_delete_confirmation_msg_other = 0x7f130142; // string/dialog_delete_confirmation_msg_other
    public static final int dialog_delete_confirmation_title_one = 0x7f130143; // string/dialog_delete_confirmation_title_one
    public static final int dialog_delete_confirmation_title_other = 0x7f130144; // string/dialog_delete_confirmation_title_other
    public static final int dialog_delete_device_msg = 0x7f130145; // string/dialog_delete_device_msg
    public static final int dialog_delete_device_positive = 0x7f130146; // string/dialog_delete_device_positive
    public static final int dialog_delete_device_title = 0x7f130147; // string/dialog_delete_device_title
    public static final int dialog_dont_show = 0x7f130148; // string/dialog_dont_show
    public static final int dialog_exit_button = 0x7f130149; // string/dialog_exit_button
    public static final int dialog_job_name_title = 0x7f13014a; // string/dialog_job_name_title
    public static final int dialog_limited_print_msg = 0x7f13014b; // string/dialog_limited_print_msg
    public static final int dialog_limited_print_title = 0x7f13014c; // string/dialog_limited_print_title
    /**
     * The dialog_msg_denied_request_ ids (camera, photo_gallery, read_external_storage,
     * read_external_storage_config) run from 0x7f13014d to 0x7f130150. The matching
     * dialog_title_denied_request_ ids sit at 0x7f13015d to 0x7f13015f, 16 positions later for
     * camera (0x15d - 0x14d = 0x10).
     */
    public static final int dialog_msg_denied_request_camera = 0x7f13014d; // string/dialog_msg_denied_request_camera
    public static final int dialog_msg_denied_request_photo_gallery = 0x7f13014e; // string/dialog_msg_denied_request_photo_gallery
    public static final int dialog_msg_denied_request_read_external_storage = 0x7f13014f; // string/dialog_msg_denied_request_read_external_storage
    public static final int dialog_msg_denied_request_read_external_storage_config = 0x7f130150; // string/dialog_msg_denied_request_read_external_storage_config
    public static final int dialog_msg_device_not_supported = 0x7f130151; // string/dialog_msg_device_not_supported
    public static final int dialog_msg_device_unreachable_input = 0x7f130152; // string/dialog_msg_device_unreachable_input
    public static final int dialog_msg_exit_preview = 0x7f130153; // string/dialog_msg_exit_preview
    public static final int dialog_msg_printer_nickname = 0x7f130154; // string/dialog_msg_printer_nickname
    public static final int dialog_msg_server_nickname = 0x7f130155; // string/dialog_msg_server_nickname
    public static final int dialog_msg_supported_file_types = 0x7f130156; // string/dialog_msg_supported_file_types
    public static final int dialog_msg_test_page = 0x7f130157; // string/dialog_msg_test_page
    public static final int dialog_policy_restrictions_msg = 0x7f130158; // string/dialog_policy_restrictions_msg
    public static final int dialog_policy_restrictions_title = 0x7f130159; // string/dialog_policy_restrictions_title
    public static final int dialog_save_document_title = 0x7f13015a; // string/dialog_save_document_title
    public static final int dialog_share_document_title = 0x7f13015b; // string/dialog_share_document_title
    public static final int dialog_success = 0x7f13015c; // string/dialog_success
    /**
     * Every dialog_title_ entry sorts after every dialog_msg_ entry, because t sorts after m.
     * These eleven ids run from 0x7f13015d to 0x7f130166 (0x166 - 0x15d + 1 = 10 values, plus... )
     * — the run is unbroken from camera through unsupported_device.
     */
    public static final int dialog_title_denied_request_camera = 0x7f13015d; // string/dialog_title_denied_request_camera
    public static final int dialog_title_denied_request_photo_gallery = 0x7f13015e; // string/dialog_title_denied_request_photo_gallery
    public static final int dialog_title_denied_request_read_external_storage = 0x7f13015f; // string/dialog_title_denied_request_read_external_storage
    public static final int dialog_title_device_unreachable = 0x7f130160; // string/dialog_title_device_unreachable
    public static final int dialog_title_enter_network_address = 0x7f130161; // string/dialog_title_enter_network_address
    public static final int dialog_title_enter_nickname = 0x7f130162; // string/dialog_title_enter_nickname
    public static final int dialog_title_exit_preview = 0x7f130163; // string/dialog_title_exit_preview
    public static final int dialog_title_supported_file_types = 0x7f130164; // string/dialog_title_supported_file_types
    public static final int dialog_title_test_page = 0x7f130165; // string/dialog_title_test_page
    public static final int dialog_title_unsupported_device = 0x7f130166; // string/dialog_title_unsupported_device
    /**
     * The disabled_ names form two msg/title pairs. mfp (0x7f130167, 0x7f130168) precedes sfp
     * (0x7f130169, 0x7f13016a) because m sorts before s, and within each pair message precedes
     * title.
     */
    public static final int disabled_mfp_scanner_message = 0x7f130167; // string/disabled_mfp_scanner_message
    public static final int disabled_mfp_scanner_title = 0x7f130168; // string/disabled_mfp_scanner_title
    public static final int disabled_sfp_scanner_message = 0x7f130169; // string/disabled_sfp_scanner_message
    public static final int disabled_sfp_scanner_title = 0x7f13016a; // string/disabled_sfp_scanner_title
    public static final int discover_device = 0x7f13016b; // string/discover_device
    public static final int dismiss = 0x7f13016c; // string/dismiss
    /**
     * The twelve document_ names run from 0x7f13016d to 0x7f130178 (376 - 365 + 1 = 12). The
     * singular _document and plural _documents variants are adjacent, as with the delete spinner
     * texts at 0x7f13016d and 0x7f13016e.
     */
    public static final int document_delete_spinner_text_document = 0x7f13016d; // string/document_delete_spinner_text_document
    public static final int document_delete_spinner_text_documents = 0x7f13016e; // string/document_delete_spinner_text_documents
    public static final int document_direct_print_error = 0x7f13016f; // string/document_direct_print_error
    public static final int document_icon = 0x7f130170; // string/document_icon
    public static final int document_list_delete = 0x7f130171; // string/document_list_delete
    public static final int document_list_delete_document_dialog = 0x7f130172; // string/document_list_delete_document_dialog
    public static final int document_list_delete_documents_dialog = 0x7f130173; // string/document_list_delete_documents_dialog
    public static final int document_list_print = 0x7f130174; // string/document_list_print
    public static final int document_list_retry = 0x7f130175; // string/document_list_retry
    public static final int document_list_selected = 0x7f130176; // string/document_list_selected
    public static final int document_print_release_error = 0x7f130177; // string/document_print_release_error
    public static final int document_submit_error = 0x7f130178; // string/document_submit_error
    public static final int domain = 0x7f130179; // string/domain
    /**
     * The four duplex_ ids take 0x7f13017a to 0x7f13017d in the order long_edge, off, short_edge,
     * use_printer_defaults. That is spelling order, not any order of the options.
     */
    public static final int duplex_long_edge = 0x7f13017a; // string/duplex_long_edge
    public static final int duplex_off = 0x7f13017b; // string/duplex_off
    public static final int duplex_short_edge = 0x7f13017c; // string/duplex_short_edge
    public static final int duplex_use_printer_defaults = 0x7f13017d; // string/duplex_use_printer_defaults
    public static final int edit = 0x7f13017e; // string/edit
    public static final int edit_sources_desc = 0x7f13017f; // string/edit_sources_desc
    public static final int email_username = 0x7f130180; // string/email_username
    /**
     * empty_list_of_devices (0x7f130181) precedes empty_recent_devices (0x7f130182) because l
     * sorts before r.
     */
    public static final int empty_list_of_devices = 0x7f130181; // string/empty_list_of_devices
    public static final int empty_recent_devices = 0x7f130182; // string/empty_recent_devices
    /**
     * enhance_service, enhance_service_underline and enhance_service_url are consecutive from
     * 0x7f130183, ordered by the prefix rule and then by n before r at the first letter after the
     * underscore.
     */
    public static final int enhance_service = 0x7f130183; // string/enhance_service
    public static final int enhance_service_underline = 0x7f130184; // string/enhance_service_underline
    public static final int enhance_service_url = 0x7f130185; // string/enhance_service_url
    public static final int error_icon_content_description = 0x7f130186; // string/error_icon_content_description
    public static final int error_incorrect_login = 0x7f130187; // string/error_incorrect_login
    public static final int error_message = 0x7f130188; // string/error_message
    public static final int error_title = 0x7f130189; // string/error_title
    public static final int event_logging = 0x7f13018a; // string/event_logging
    public static final int export_logs = 0x7f13018b; // string/export_logs
    public static final int exposed_dropdown_menu_content_description = 0x7f13018c; // string/exposed_dropdown_menu_content_description
    public static final int fab_transformation_scrim_behavior = 0x7f13018d; // string/fab_transformation_scrim_behavior
    public static final int fab_transformation_sheet_behavior = 0x7f13018e; // string/fab_transformation_sheet_behavior
    public static final int factor = 0x7f13018f; // string/factor
    public static final int failed_jobs = 0x7f130190; // string/failed_jobs
    /**
     * Blank final. The static block sets it to 0x7f130191, the slot between failed_jobs
     * (0x7f130190) and fg (0x7f130192). Like the other eleven blank finals, it cannot be used
     * where Java requires a constant expression, and reading it loads and initializes this class.
     */
    public static final int feature_error; // string/feature_error
    public static final int fg = 0x7f130192; // string/fg
    public static final int fg_only = 0x7f130193; // string/fg_only
    public static final int file_empty = 0x7f130194; // string/file_empty
    public static final int file_not_found = 0x7f130195; // string/file_not_found
    public static final int file_uri_error = 0x7f130196; // string/file_uri_error
    public static final int finish = 0x7f130197; // string/finish
    public static final int finishingOptions = 0x7f130198; // string/finishingOptions
    public static final int flashMenuTriangle = 0x7f13019a; // string/flashMenuTriangle
    public static final int flash_icon = 0x7f13019b; // string/flash_icon
    public static final int flash_mode = 0x7f13019c; // string/flash_mode
    public static final int focus = 0x7f13019d; // string/focus
    /**
     * The 286 font_ names run from 0x7f13019e to 0x7f1302bb (699 - 414 + 1 = 286), the largest run
     * sharing a prefix here. font_add, font_add_document and font_add_thin are consecutive because
     * a shorter prefix sorts first and d precedes t.
     */
    public static final int font_actual_size = 0x7f13019e; // string/font_actual_size
    public static final int font_add = 0x7f13019f; // string/font_add
    public static final int font_add_document = 0x7f1301a0; // string/font_add_document
    public static final int font_add_thin = 0x7f1301a1; // string/font_add_thin
    public static final int font_admin = 0x7f1301a2; // string/font_admin
    /**
     * Each _with_handle or _with_handles name directly follows its base name by the prefix rule.
     * For example, font_annotations_rectangle_outline is 0x7f1301a9 and
     * font_annotations_rectangle_outline_with_handles is 0x7f1301aa.
     */
    public static final int font_annotations_arrow = 0x7f1301a3; // string/font_annotations_arrow
    public static final int font_annotations_arrow_with_handle = 0x7f1301a4; // string/font_annotations_arrow_with_handle
    public static final int font_annotations_diagonal_line = 0x7f1301a5; // string/font_annotations_diagonal_line
    public static final int font_annotations_diagonal_line_with_handles = 0x7f1301a6; // string/font_annotations_diagonal_line_with_handles
    public static final int font_annotations_oval_outline = 0x7f1301a7; // string/font_annotations_oval_outline
    public static final int font_annotations_oval_outline_with_handles = 0x7f1301a8; // string/font_annotations_oval_outline_with_handles
    public static final int font_annotations_rectangle_outline = 0x7f1301a9; // string/font_annotations_rectangle_outline
    public static final int font_annotations_rectangle_outline_with_handles = 0x7f1301aa; // string/font_annotations_rectangle_outline_with_handles
    public static final int font_annotations_templates = 0x7f1301ab; // string/font_annotations_templates
    public static final int font_apple = 0x7f1301ac; // string/font_apple
    /**
     * The eight font_arrow_ ids run from 0x7f1301ad (bottom) to 0x7f1301b4 (top_right). bottom,
     * bottom_left and bottom_right are consecutive by the prefix rule, and left and right come
     * between the bottom and top groups in spelling order.
     */
    public static final int font_arrow_bottom = 0x7f1301ad; // string/font_arrow_bottom
    public static final int font_arrow_bottom_left = 0x7f1301ae; // string/font_arrow_bottom_left
    public static final int font_arrow_bottom_right = 0x7f1301af; // string/font_arrow_bottom_right
    public static final int font_arrow_left = 0x7f1301b0; // string/font_arrow_left
    public static final int font_arrow_right = 0x7f1301b1; // string/font_arrow_right
    public static final int font_arrow_top = 0x7f1301b2; // string/font_arrow_top
    public static final int font_arrow_top_left = 0x7f1301b3; // string/font_arrow_top_left
    public static final int font_arrow_top_right = 0x7f1301b4; // string/font_arrow_top_right
    public static final int font_ascending = 0x7f1301b5; // string/font_ascending
    public static final int font_back = 0x7f1301b6; // string/font_back
    public static final int font_badge = 0x7f1301b7; // string/font_badge
    public static final int font_batch = 0x7f1301b8; // string/font_batch
    public static final int font_batch_image = 0x7f1301b9; // string/font_batch_image
    public static final int font_best_fit = 0x7f1301ba; // string/font_best_fit
    public static final int font_binoculars = 0x7f1301bb; // string/font_binoculars
    public static final int font_bookmark = 0x7f1301bc; // string/font_bookmark
    public static final int font_browse = 0x7f1301bd; // string/font_browse
    public static final int font_calendar = 0x7f1301be; // string/font_calendar
    public static final int font_calendar_with_clock = 0x7f1301bf; // string/font_calendar_with_clock
    public static final int font_camera = 0x7f1301c0; // string/font_camera
    public static final int font_camera_switch = 0x7f1301c1; // string/font_camera_switch
    public static final int font_cancel = 0x7f1301c2; // string/font_cancel
    public static final int font_capture = 0x7f1301c3; // string/font_capture
    public static final int font_card_copy = 0x7f1301c4; // string/font_card_copy
    /**
     * font_caret_bottom (0x7f1301c5) precedes font_caret_bottom_thin (0x7f1301c6). The
     * font_caret_circle_ entries come next, because the word bottom ends where circle starts and b
     * sorts before c.
     */
    public static final int font_caret_bottom = 0x7f1301c5; // string/font_caret_bottom
    public static final int font_caret_bottom_thin = 0x7f1301c6; // string/font_caret_bottom_thin
    public static final int font_caret_circle_bottom = 0x7f1301c7; // string/font_caret_circle_bottom
    public static final int font_caret_circle_left = 0x7f1301c8; // string/font_caret_circle_left
    public static final int font_caret_circle_outline_bottom = 0x7f1301c9; // string/font_caret_circle_outline_bottom
    public static final int font_caret_circle_outline_left = 0x7f1301ca; // string/font_caret_circle_outline_left
    public static final int font_caret_circle_outline_right = 0x7f1301cb; // string/font_caret_circle_outline_right
    public static final int font_caret_circle_outline_top = 0x7f1301cc; // string/font_caret_circle_outline_top
    public static final int font_caret_circle_right = 0x7f1301cd; // string/font_caret_circle_right
    public static final int font_caret_circle_top = 0x7f1301ce; // string/font_caret_circle_top
    public static final int font_caret_left = 0x7f1301cf; // string/font_caret_left
    public static final int font_caret_left_thin = 0x7f1301d0; // string/font_caret_left_thin
    public static final int font_caret_right = 0x7f1301d1; // string/font_caret_right
    public static final int font_caret_right_thin = 0x7f1301d2; // string/font_caret_right_thin
    public static final int font_caret_top = 0x7f1301d3; // string/font_caret_top
    public static final int font_caret_top_thin = 0x7f1301d4; // string/font_caret_top_thin
    public static final int font_checklist_capture = 0x7f1301d5; // string/font_checklist_capture
    public static final int font_checkmark = 0x7f1301d6; // string/font_checkmark
    public static final int font_circle = 0x7f1301d7; // string/font_circle
    public static final int font_circle_outline = 0x7f1301d8; // string/font_circle_outline
    public static final int font_clipboard = 0x7f1301d9; // string/font_clipboard
    public static final int font_clipboard_with_clock = 0x7f1301da; // string/font_clipboard_with_clock
    public static final int font_clock = 0x7f1301db; // string/font_clock
    public static final int font_close = 0x7f1301dc; // string/font_close
    public static final int font_cloud = 0x7f1301dd; // string/font_cloud
    public static final int font_cloud_connection_error = 0x7f1301de; // string/font_cloud_connection_error
    public static final int font_cloud_connection_help = 0x7f1301df; // string/font_cloud_connection_help
    public static final int font_cloud_download = 0x7f1301e0; // string/font_cloud_download
    public static final int font_cloud_share = 0x7f1301e1; // string/font_cloud_share
    public static final int font_code = 0x7f1301e2; // string/font_code
    public static final int font_collapse_all = 0x7f1301e3; // string/font_collapse_all
    public static final int font_contact = 0x7f1301e4; // string/font_contact
    public static final int font_contextual_menu = 0x7f1301e5; // string/font_contextual_menu
    public static final int font_contextual_menu_arrow_bottom = 0x7f1301e6; // string/font_contextual_menu_arrow_bottom
    public static final int font_control = 0x7f1301e7; // string/font_control
    public static final int font_copy = 0x7f1301e8; // string/font_copy
    public static final int font_crop = 0x7f1301e9; // string/font_crop
    public static final int font_cut = 0x7f1301ea; // string/font_cut
    public static final int font_dashboard = 0x7f1301eb; // string/font_dashboard
    public static final int font_data_storage = 0x7f1301ec; // string/font_data_storage
    public static final int font_delete = 0x7f1301ed; // string/font_delete
    public static final int font_deploy_all = 0x7f1301ee; // string/font_deploy_all
    public static final int font_descending = 0x7f1301ef; // string/font_descending
    public static final int font_deselect_all = 0x7f1301f0; // string/font_deselect_all
    public static final int font_desktop_monitor = 0x7f1301f1; // string/font_desktop_monitor
    public static final int font_device = 0x7f1301f2; // string/font_device
    public static final int font_diamond = 0x7f1301f3; // string/font_diamond
    public static final int font_diamond_outline = 0x7f1301f4; // string/font_diamond_outline
    public static final int font_document = 0x7f1301f5; // string/font_document
    public static final int font_document_composition = 0x7f1301f6; // string/font_document_composition
    public static final int font_document_outline = 0x7f1301f7; // string/font_document_outline
    public static final int font_document_shortcut = 0x7f1301f8; // string/font_document_shortcut
    /**
     * font_dots_horizontal (0x7f1301f9), font_dots_triangle_left (0x7f1301fa) and
     * font_dots_vertical (0x7f1301fb) follow h, t, v spelling order.
     */
    public static final int font_dots_horizontal = 0x7f1301f9; // string/font_dots_horizontal
    public static final int font_dots_triangle_left = 0x7f1301fa; // string/font_dots_triangle_left
    public static final int font_dots_vertical = 0x7f1301fb; // string/font_dots_vertical
    public static final int font_double_caret_right = 0x7f1301fc; // string/font_double_caret_right
    public static final int font_download = 0x7f1301fd; // string/font_download
    public static final int font_drawer = 0x7f1301fe; // string/font_drawer
    public static final int font_edit = 0x7f1301ff; // string/font_edit
    public static final int font_enter_fullscreen = 0x7f130200; // string/font_enter_fullscreen
    public static final int font_envelope = 0x7f130201; // string/font_envelope
    public static final int font_error = 0x7f130202; // string/font_error
    public static final int font_exit_fullscreen = 0x7f130203; // string/font_exit_fullscreen
    public static final int font_expand_all = 0x7f130204; // string/font_expand_all
    public static final int font_export = 0x7f130205; // string/font_export
    public static final int font_eye = 0x7f130206; // string/font_eye
    public static final int font_eye_strike_thru = 0x7f130207; // string/font_eye_strike_thru
    public static final int font_facebook = 0x7f130208; // string/font_facebook
    public static final int font_fatal_error = 0x7f130209; // string/font_fatal_error
    public static final int font_field = 0x7f13020a; // string/font_field
    public static final int font_field_error = 0x7f13020b; // string/font_field_error
    public static final int font_file_format = 0x7f13020c; // string/font_file_format
    public static final int font_filter = 0x7f13020d; // string/font_filter
    public static final int font_fit_to_height = 0x7f13020e; // string/font_fit_to_height
    public static final int font_fit_to_width = 0x7f13020f; // string/font_fit_to_width
    public static final int font_flag = 0x7f130210; // string/font_flag
    public static final int font_flame = 0x7f130211; // string/font_flame
    public static final int font_flame_add = 0x7f130212; // string/font_flame_add
    public static final int font_flash = 0x7f130213; // string/font_flash
    public static final int font_flash_automatic = 0x7f130214; // string/font_flash_automatic
    public static final int font_flash_off = 0x7f130215; // string/font_flash_off
    public static final int font_flow = 0x7f130216; // string/font_flow
    public static final int font_folder = 0x7f130217; // string/font_folder
    public static final int font_folder_shortcut = 0x7f130218; // string/font_folder_shortcut
    public static final int font_forms = 0x7f130219; // string/font_forms
    public static final int font_gallery = 0x7f13021a; // string/font_gallery
    public static final int font_gear = 0x7f13021b; // string/font_gear
    public static final int font_glasses = 0x7f13021c; // string/font_glasses
    public static final int font_global = 0x7f13021d; // string/font_global
    public static final int font_globe = 0x7f13021e; // string/font_globe
    public static final int font_google_plus = 0x7f13021f; // string/font_google_plus
    public static final int font_hand = 0x7f130220; // string/font_hand
    public static final int font_help = 0x7f130221; // string/font_help
    public static final int font_highlight = 0x7f130222; // string/font_highlight
    public static final int font_history = 0x7f130223; // string/font_history
    public static final int font_home = 0x7f130224; // string/font_home
    /**
     * The font_icon_print_ ids take 0x7f130225 to 0x7f130228, and font_icon_warning follows at
     * 0x7f130229. binding precedes binding_off by the prefix rule, and both precede orientation
     * because b sorts before o.
     */
    public static final int font_icon_print_binding = 0x7f130225; // string/font_icon_print_binding
    public static final int font_icon_print_binding_off = 0x7f130226; // string/font_icon_print_binding_off
    public static final int font_icon_print_orientation_landscape = 0x7f130227; // string/font_icon_print_orientation_landscape
    public static final int font_icon_print_orientation_portrait = 0x7f130228; // string/font_icon_print_orientation_portrait
    public static final int font_icon_warning = 0x7f130229; // string/font_icon_warning
    public static final int font_image = 0x7f13022a; // string/font_image
    public static final int font_image_resolution = 0x7f13022b; // string/font_image_resolution
    public static final int font_import = 0x7f13022c; // string/font_import
    public static final int font_import_device = 0x7f13022d; // string/font_import_device
    public static final int font_in_progress = 0x7f13022e; // string/font_in_progress
    public static final int font_inbox = 0x7f13022f; // string/font_inbox
    public static final int font_input = 0x7f130230; // string/font_input
    public static final int font_invoice = 0x7f130231; // string/font_invoice
    public static final int font_invoice_approval = 0x7f130232; // string/font_invoice_approval
    public static final int font_key = 0x7f130233; // string/font_key
    public static final int font_laptop = 0x7f130234; // string/font_laptop
    public static final int font_left_pane = 0x7f130235; // string/font_left_pane
    public static final int font_library = 0x7f130236; // string/font_library
    public static final int font_line_error = 0x7f130237; // string/font_line_error
    public static final int font_link = 0x7f130238; // string/font_link
    public static final int font_list = 0x7f130239; // string/font_list
    public static final int font_location = 0x7f13023a; // string/font_location
    public static final int font_lock = 0x7f13023b; // string/font_lock
    public static final int font_lock_with_pin = 0x7f13023c; // string/font_lock_with_pin
    public static final int font_log_off = 0x7f13023d; // string/font_log_off
    public static final int font_map = 0x7f13023e; // string/font_map
    public static final int font_medal = 0x7f13023f; // string/font_medal
    public static final int font_message_bubble = 0x7f130240; // string/font_message_bubble
    public static final int font_minus_circle = 0x7f130241; // string/font_minus_circle
    public static final int font_mobile = 0x7f130242; // string/font_mobile
    public static final int font_monitor = 0x7f130243; // string/font_monitor
    public static final int font_move = 0x7f130244; // string/font_move
    public static final int font_multiple_annotations = 0x7f130245; // string/font_multiple_annotations
    public static final int font_navigate_up = 0x7f130246; // string/font_navigate_up
    public static final int font_network = 0x7f130247; // string/font_network
    public static final int font_not_allowed = 0x7f130248; // string/font_not_allowed
    public static final int font_notify_alert = 0x7f130249; // string/font_notify_alert
    public static final int font_numbers = 0x7f13024a; // string/font_numbers
    public static final int font_open_id = 0x7f13024b; // string/font_open_id
    public static final int font_orders = 0x7f13024c; // string/font_orders
    public static final int font_paste = 0x7f13024d; // string/font_paste
    public static final int font_pause = 0x7f13024e; // string/font_pause
    public static final int font_pdf_document = 0x7f13024f; // string/font_pdf_document
    public static final int font_pdf_secure_document = 0x7f130250; // string/font_pdf_secure_document
    public static final int font_pen = 0x7f130251; // string/font_pen
    public static final int font_pencil_strike_thru = 0x7f130252; // string/font_pencil_strike_thru
    public static final int font_people = 0x7f130253; // string/font_people
    public static final int font_pin = 0x7f130254; // string/font_pin
    public static final int font_play = 0x7f130255; // string/font_play
    public static final int font_presentation = 0x7f130256; // string/font_presentation
    public static final int font_previous = 0x7f130257; // string/font_previous
    public static final int font_print = 0x7f130258; // string/font_print
    public static final int font_private_gallery = 0x7f130259; // string/font_private_gallery
    public static final int font_process_designer = 0x7f13025a; // string/font_process_designer
    public static final int font_project = 0x7f13025b; // string/font_project
    public static final int font_properties = 0x7f13025c; // string/font_properties
    public static final int font_qr_code = 0x7f13025d; // string/font_qr_code
    public static final int font_recent_activity = 0x7f13025e; // string/font_recent_activity
    public static final int font_redo = 0x7f13025f; // string/font_redo
    public static final int font_refresh = 0x7f130260; // string/font_refresh
    public static final int font_remove = 0x7f130261; // string/font_remove
    public static final int font_remove_thin = 0x7f130262; // string/font_remove_thin
    public static final int font_report = 0x7f130263; // string/font_report
    public static final int font_requests = 0x7f130264; // string/font_requests
    public static final int font_restart = 0x7f130265; // string/font_restart
    public static final int font_restore = 0x7f130266; // string/font_restore
    public static final int font_ribbon = 0x7f130267; // string/font_ribbon
    public static final int font_right_pane = 0x7f130268; // string/font_right_pane
    public static final int font_rotate_left = 0x7f130269; // string/font_rotate_left
    public static final int font_rotate_right = 0x7f13026a; // string/font_rotate_right
    public static final int font_round_rectangle = 0x7f13026b; // string/font_round_rectangle
    public static final int font_round_rectangle_outline = 0x7f13026c; // string/font_round_rectangle_outline
    public static final int font_route_anywhere = 0x7f13026d; // string/font_route_anywhere
    public static final int font_route_back = 0x7f13026e; // string/font_route_back
    public static final int font_route_forward = 0x7f13026f; // string/font_route_forward
    public static final int font_route_up = 0x7f130270; // string/font_route_up
    public static final int font_save = 0x7f130271; // string/font_save
    public static final int font_scan = 0x7f130272; // string/font_scan
    public static final int font_search = 0x7f130273; // string/font_search
    public static final int font_secure_document2 = 0x7f130274; // string/font_secure_document2
    public static final int font_select_all = 0x7f130275; // string/font_select_all
    public static final int font_select_all_annotations = 0x7f130276; // string/font_select_all_annotations
    public static final int font_select_column = 0x7f130277; // string/font_select_column
    public static final int font_send_to = 0x7f130278; // string/font_send_to
    public static final int font_server_icon = 0x7f130279; // string/font_server_icon
    public static final int font_share = 0x7f13027a; // string/font_share
    public static final int font_shield = 0x7f13027b; // string/font_shield
    public static final int font_shield_with_lock = 0x7f13027c; // string/font_shield_with_lock
    public static final int font_single_annotation = 0x7f13027d; // string/font_single_annotation
    public static final int font_soco_process = 0x7f13027e; // string/font_soco_process
    public static final int font_soco_process_model = 0x7f13027f; // string/font_soco_process_model
    public static final int font_sound = 0x7f130280; // string/font_sound
    public static final int font_split_screen_horizontal = 0x7f130281; // string/font_split_screen_horizontal
    public static final int font_split_screen_vertical = 0x7f130282; // string/font_split_screen_vertical
    public static final int font_spreadsheet = 0x7f130283; // string/font_spreadsheet
    public static final int font_stamp = 0x7f130284; // string/font_stamp
    public static final int font_star = 0x7f130285; // string/font_star
    public static final int font_status = 0x7f130286; // string/font_status
    public static final int font_sticky_note = 0x7f130287; // string/font_sticky_note
    public static final int font_sticky_note_outline = 0x7f130288; // string/font_sticky_note_outline
    public static final int font_stop = 0x7f130289; // string/font_stop
    public static final int font_strategic = 0x7f13028a; // string/font_strategic
    public static final int font_sync = 0x7f13028b; // string/font_sync
    public static final int font_tags = 0x7f13028c; // string/font_tags
    public static final int font_telekom = 0x7f13028d; // string/font_telekom
    public static final int font_test = 0x7f13028e; // string/font_test
    public static final int font_text = 0x7f13028f; // string/font_text
    public static final int font_text_document = 0x7f130290; // string/font_text_document
    public static final int font_thumbnails = 0x7f130291; // string/font_thumbnails
    public static final int font_thumbs_down = 0x7f130292; // string/font_thumbs_down
    public static final int font_thumbs_down_outline = 0x7f130293; // string/font_thumbs_down_outline
    public static final int font_thumbs_up = 0x7f130294; // string/font_thumbs_up
    public static final int font_thumbs_up_outline = 0x7f130295; // string/font_thumbs_up_outline
    /**
     * The 20 font_triangle_ names run from 0x7f130296 to 0x7f1302a9 (681 - 662 + 1 = 20).
     * font_triangle_left (0x7f130299) precedes the outline_ group because l sorts before o, and
     * font_triangle_right (0x7f1302a2) follows it because o sorts before r.
     */
    public static final int font_triangle_bottom = 0x7f130296; // string/font_triangle_bottom
    public static final int font_triangle_bottom_left = 0x7f130297; // string/font_triangle_bottom_left
    public static final int font_triangle_bottom_right = 0x7f130298; // string/font_triangle_bottom_right
    public static final int font_triangle_left = 0x7f130299; // string/font_triangle_left
    public static final int font_triangle_outline_bottom = 0x7f13029a; // string/font_triangle_outline_bottom
    public static final int font_triangle_outline_bottom_left = 0x7f13029b; // string/font_triangle_outline_bottom_left
    public static final int font_triangle_outline_bottom_right = 0x7f13029c; // string/font_triangle_outline_bottom_right
    public static final int font_triangle_outline_left = 0x7f13029d; // string/font_triangle_outline_left
    public static final int font_triangle_outline_right = 0x7f13029e; // string/font_triangle_outline_right
    public static final int font_triangle_outline_top = 0x7f13029f; // string/font_triangle_outline_top
    public static final int font_triangle_outline_top_left = 0x7f1302a0; // string/font_triangle_outline_top_left
    public static final int font_triangle_outline_top_right = 0x7f1302a1; // string/font_triangle_outline_top_right
    public static final int font_triangle_right = 0x7f1302a2; // string/font_triangle_right
    public static final int font_triangle_top = 0x7f1302a3; // string/font_triangle_top
    public static final int font_triangle_top_left = 0x7f1302a4; // string/font_triangle_top_left
    public static final int font_triangle_top_right = 0x7f1302a5; // string/font_triangle_top_right
    public static final int font_triangle_with_line_bottom = 0x7f1302a6; // string/font_triangle_with_line_bottom
    public static final int font_triangle_with_line_left = 0x7f1302a7; // string/font_triangle_with_line_left
    public static final int font_triangle_with_line_right = 0x7f1302a8; // string/font_triangle_with_line_right
    public static final int font_triangle_with_line_top = 0x7f1302a9; // string/font_triangle_with_line_top
    public static final int font_twitter = 0x7f1302aa; // string/font_twitter
    public static final int font_undo = 0x7f1302ab; // string/font_undo
    public static final int font_unknown_document = 0x7f1302ac; // string/font_unknown_document
    public static final int font_unlink = 0x7f1302ad; // string/font_unlink
    public static final int font_unlock = 0x7f1302ae; // string/font_unlock
    public static final int font_update = 0x7f1302af; // string/font_update
    public static final int font_upload = 0x7f1302b0; // string/font_upload
    public static final int font_user = 0x7f1302b1; // string/font_user
    public static final int font_valid = 0x7f1302b2; // string/font_valid
    public static final int font_verified_document = 0x7f1302b3; // string/font_verified_document
    public static final int font_video = 0x7f1302b4; // string/font_video
    public static final int font_video_camera = 0x7f1302b5; // string/font_video_camera
    public static final int font_views = 0x7f1302b6; // string/font_views
    public static final int font_web_cam = 0x7f1302b7; // string/font_web_cam
    public static final int font_wifi = 0x7f1302b8; // string/font_wifi
    public static final int font_windows = 0x7f1302b9; // string/font_windows
    public static final int font_zoom_in = 0x7f1302ba; // string/font_zoom_in
    /**
     * font_zoom_out ends the 286-entry font_ run at 0x7f1302bb. frame follows at 0x7f1302bc
     * because, at the second letter, o (0x6f) sorts below r (0x72).
     */
    public static final int font_zoom_out = 0x7f1302bb; // string/font_zoom_out
    public static final int frame = 0x7f1302bc; // string/frame
    /**
     * friday is the first of seven day-named ids. Ordering by character code scatters them through
     * the class: friday 0x7f1302bd, monday 0x7f13035f, saturday 0x7f130479, sunday 0x7f130506,
     * thursday 0x7f13050b, tuesday 0x7f13054b, wednesday 0x7f130571. Neither their values nor
     * their spacing follow the week, and no offset maps one day's id to the next.
     */
    public static final int friday = 0x7f1302bd; // string/friday
    public static final int general_about = 0x7f1302bf; // string/general_about
    public static final int general_section = 0x7f1302c0; // string/general_section
    public static final int general_whatsnew = 0x7f1302c1; // string/general_whatsnew
    public static final int get_started = 0x7f1302c2; // string/get_started
    /**
     * The ten grid_ names run from 0x7f1302c7 to 0x7f1302d0 (720 - 711 + 1 = 10). Each suffix
     * matches a cd_ name such as cd_box or cd_files, yet the two sets are far apart, so a grid_ id
     * cannot be derived from its cd_ counterpart by arithmetic.
     */
    public static final int grid_box = 0x7f1302c7; // string/grid_box
    public static final int grid_camera = 0x7f1302c8; // string/grid_camera
    public static final int grid_dropbox = 0x7f1302c9; // string/grid_dropbox
    public static final int grid_files = 0x7f1302ca; // string/grid_files
    public static final int grid_gdrive = 0x7f1302cb; // string/grid_gdrive
    public static final int grid_onedrive = 0x7f1302cc; // string/grid_onedrive
    public static final int grid_photos = 0x7f1302cd; // string/grid_photos
    public static final int grid_scanner = 0x7f1302ce; // string/grid_scanner
    public static final int grid_sources = 0x7f1302cf; // string/grid_sources
    public static final int grid_web = 0x7f1302d0; // string/grid_web
    /**
     * The five header_ ids take 0x7f1302d1 to 0x7f1302d5 in the spelling order current, details,
     * history, others, status.
     */
    public static final int header_current = 0x7f1302d1; // string/header_current
    public static final int header_details = 0x7f1302d2; // string/header_details
    public static final int header_history = 0x7f1302d3; // string/header_history
    public static final int header_others = 0x7f1302d4; // string/header_others
    public static final int header_status = 0x7f1302d5; // string/header_status
    /**
     * The 24 held_job_ names run from 0x7f1302d6 to 0x7f1302ed (749 - 726 + 1 = 24). The four
     * held_job_confidential ids come first, held_job_confidential_hide_pin precedes
     * held_job_confidential_pin_title, and the held_job_info_ entries come later because i sorts
     * after d.
     */
    public static final int held_job_confidential = 0x7f1302d6; // string/held_job_confidential
    public static final int held_job_confidential_hide_pin = 0x7f1302d7; // string/held_job_confidential_hide_pin
    public static final int held_job_confidential_pin_title = 0x7f1302d8; // string/held_job_confidential_pin_title
    public static final int held_job_confidential_show_pin = 0x7f1302d9; // string/held_job_confidential_show_pin
    public static final int held_job_details = 0x7f1302da; // string/held_job_details
    public static final int held_job_details_desc = 0x7f1302db; // string/held_job_details_desc
    public static final int held_job_incomplete_message = 0x7f1302dc; // string/held_job_incomplete_message
    public static final int held_job_info_confidential = 0x7f1302dd; // string/held_job_info_confidential
    public static final int held_job_info_repeat = 0x7f1302de; // string/held_job_info_repeat
    public static final int held_job_info_reserve = 0x7f1302df; // string/held_job_info_reserve
    /**
     * The four held_job_info_title_ ids (confidential, repeat, reserve, verify) take 0x7f1302e0 to
     * 0x7f1302e3. They sit between held_job_info_reserve (0x7f1302df) and held_job_info_verify
     * (0x7f1302e4) because t falls between r and v.
     */
    public static final int held_job_info_title_confidential = 0x7f1302e0; // string/held_job_info_title_confidential
    public static final int held_job_info_title_repeat = 0x7f1302e1; // string/held_job_info_title_repeat
    public static final int held_job_info_title_reserve = 0x7f1302e2; // string/held_job_info_title_reserve
    public static final int held_job_info_title_verify = 0x7f1302e3; // string/held_job_info_title_verify
    public static final int held_job_info_verify = 0x7f1302e4; // string/held_job_info_verify
    public static final int held_job_off = 0x7f1302e5; // string/held_job_off
    public static final int held_job_pin = 0x7f1302e6; // string/held_job_pin
    public static final int held_job_repeat = 0x7f1302e7; // string/held_job_repeat
    public static final int held_job_required = 0x7f1302e8; // string/held_job_required
    public static final int held_job_reserve = 0x7f1302e9; // string/held_job_reserve
    public static final int held_job_title = 0x7f1302ea; // string/held_job_title
    public static final int held_job_username = 0x7f1302eb; // string/held_job_username
    public static final int held_job_username_title = 0x7f1302ec; // string/held_job_username_title
    public static final int held_job_verify = 0x7f1302ed; // string/held_job_verify
    public static final int help_description = 0x7f1302ee; // string/help_description
    public static final int help_instruction = 0x7f1302ef; // string/help_instruction
    public static final int help_link_supported_devices = 0x7f1302f0; // string/help_link_supported_devices
    public static final int help_subtitle = 0x7f1302f1; // string/help_subtitle
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f1302f2; // string/hide_bottom_view_on_scroll_behavior
    /**
     * The five hole_punch_Nhole ids have single-digit suffixes, so text order matches number
     * order, and each equals 0x7f1302f1 + N for N from 2 to 6. For example, 4hole gives 0x7f1302f1
     * + 4 = 0x7f1302f5. hole_punch_off, hole_punch_on and hole_punch_title follow at 0x7f1302f8,
     * 0x7f1302f9 and 0x7f1302fa.
     */
    public static final int hole_punch_2hole = 0x7f1302f3; // string/hole_punch_2hole
    public static final int hole_punch_3hole = 0x7f1302f4; // string/hole_punch_3hole
    public static final int hole_punch_4hole = 0x7f1302f5; // string/hole_punch_4hole
    public static final int hole_punch_5hole = 0x7f1302f6; // string/hole_punch_5hole
    public static final int hole_punch_6hole = 0x7f1302f7; // string/hole_punch_6hole
    public static final int hole_punch_off = 0x7f1302f8; // string/hole_punch_off
    public static final int hole_punch_on = 0x7f1302f9; // string/hole_punch_on
    public static final int hole_punch_title = 0x7f1302fa; // string/hole_punch_title
    public static final int icon_content_description = 0x7f1302fb; // string/icon_content_description
    public static final int img_desc = 0x7f1302fc; // string/img_desc
    /**
     * The thirteen import_ names run from 0x7f1302fd to 0x7f130309 (777 - 765 + 1 = 13). The
     * import_data entries precede the import_device entries because a sorts before e, and
     * import_failed and import_setting_up follow in spelling order.
     */
    public static final int import_data = 0x7f1302fd; // string/import_data
    public static final int import_data_btn = 0x7f1302fe; // string/import_data_btn
    public static final int import_data_progress = 0x7f1302ff; // string/import_data_progress
    public static final int import_data_setting_up = 0x7f130300; // string/import_data_setting_up
    public static final int import_data_skip = 0x7f130301; // string/import_data_skip
    public static final int import_device_desc = 0x7f130302; // string/import_device_desc
    public static final int import_device_saved = 0x7f130303; // string/import_device_saved
    public static final int import_devices = 0x7f130304; // string/import_devices
    public static final int import_failed_message = 0x7f130305; // string/import_failed_message
    public static final int import_failed_title = 0x7f130306; // string/import_failed_title
    public static final int import_setting_up_failed_message = 0x7f130307; // string/import_setting_up_failed_message
    public static final int import_subcontent = 0x7f130308; // string/import_subcontent
    public static final int import_succeed_title = 0x7f130309; // string/import_succeed_title
    public static final int interval = 0x7f13030a; // string/interval
    public static final int item_view_role_description = 0x7f13030b; // string/item_view_role_description
    public static final int job = 0x7f13030c; // string/job
    /**
     * The ten job_details names take 0x7f13030d to 0x7f130316. job_details itself comes first by
     * the prefix rule, and the suffixed entries follow from collate through two_sided.
     */
    public static final int job_details = 0x7f13030d; // string/job_details
    public static final int job_details_collate = 0x7f13030e; // string/job_details_collate
    public static final int job_details_color = 0x7f13030f; // string/job_details_color
    public static final int job_details_copies = 0x7f130310; // string/job_details_copies
    public static final int job_details_darkness = 0x7f130311; // string/job_details_darkness
    public static final int job_details_date = 0x7f130312; // string/job_details_date
    public static final int job_details_fold = 0x7f130313; // string/job_details_fold
    public static final int job_details_name = 0x7f130314; // string/job_details_name
    public static final int job_details_pages = 0x7f130315; // string/job_details_pages
    public static final int job_details_two_sided = 0x7f130316; // string/job_details_two_sided
    public static final int job_queues_error_msg = 0x7f130317; // string/job_queues_error_msg
    /**
     * Blank final. The static block assigns 0x7f130318, between job_queues_error_msg (0x7f130317)
     * and jobs (0x7f130319). It sorts before jobs because '_' (0x5f) is below 's' (0x73). Because
     * javac cannot fold it, a switch over ids cannot list it as a case label.
     */
    public static final int job_status_title_bar; // string/job_status_title_bar
    public static final int jobs = 0x7f130319; // string/jobs
    /**
     * The seven lbl_ ids run from 0x7f13031a to 0x7f130320. lbl_title_failed_device_details and
     * lbl_title_stopped_device_state come last because t sorts after r and s.
     */
    public static final int lbl_continue_device_details = 0x7f13031a; // string/lbl_continue_device_details
    public static final int lbl_device_details = 0x7f13031b; // string/lbl_device_details
    public static final int lbl_failed_device_details = 0x7f13031c; // string/lbl_failed_device_details
    public static final int lbl_retry_device_details = 0x7f13031d; // string/lbl_retry_device_details
    public static final int lbl_stopped_device_state = 0x7f13031e; // string/lbl_stopped_device_state
    public static final int lbl_title_failed_device_details = 0x7f13031f; // string/lbl_title_failed_device_details
    public static final int lbl_title_stopped_device_state = 0x7f130320; // string/lbl_title_stopped_device_state
    /**
     * The five led_ ids take 0x7f130321 through 0x7f130325. led_auto_flash precedes
     * led_auto_torch, and led_flash_off precedes the led_force_ pair, all in spelling order.
     */
    public static final int led_auto_flash = 0x7f130321; // string/led_auto_flash
    public static final int led_auto_torch = 0x7f130322; // string/led_auto_torch
    public static final int led_flash_off = 0x7f130323; // string/led_flash_off
    public static final int led_force_flash = 0x7f130324; // string/led_force_flash
    public static final int led_force_torch = 0x7f130325; // string/led_force_torch
    /**
     * The two dranotia_ names break the spelling order: they sit among the l names, after
     * led_force_torch. Their values, 0x7f130326 and 0x7f130327, still continue the rising
     * sequence, so at this spot the id order and the name order disagree while the ids stay
     * distinct.
     */
    public static final int dranotia_print_management_cloud = 0x7f130326; // string/dranotia_print_management_cloud
    public static final int dranotia_print_management_cloud_message = 0x7f130327; // string/dranotia_print_management_cloud_message
    /**
     * loading_config takes 0x7f130328, one above dranotia_print_management_cloud_message. Value
     * order stays unbroken from led_force_torch (0x7f130325) through the dranotia pair to this
     * entry.
     */
    public static final int loading_config = 0x7f130328; // string/loading_config
    public static final int loading_wait = 0x7f130329; // string/loading_wait
    public static final int log_in_to_view = 0x7f13032a; // string/log_in_to_view
    /**
     * logging, logging_disabled, logging_enabled, logging_in and logging_share_text take
     * 0x7f13032b to 0x7f13032f. The bare name comes first, then the suffixes in d, e, i, s order.
     */
    public static final int logging = 0x7f13032b; // string/logging
    public static final int logging_disabled = 0x7f13032c; // string/logging_disabled
    public static final int logging_enabled = 0x7f13032d; // string/logging_enabled
    public static final int logging_in = 0x7f13032e; // string/logging_in
    public static final int logging_share_text = 0x7f13032f; // string/logging_share_text
    public static final int login = 0x7f130330; // string/login
    /**
     * The seven login_code_ ids run from 0x7f130331 to 0x7f130337. login_code_short_expiry
     * (0x7f130335) sits after login_code_server_error because, at the second letter, e sorts
     * before h.
     */
    public static final int login_code_expiry_msg = 0x7f130331; // string/login_code_expiry_msg
    public static final int login_code_message = 0x7f130332; // string/login_code_message
    public static final int login_code_refresh = 0x7f130333; // string/login_code_refresh
    public static final int login_code_server_error = 0x7f130334; // string/login_code_server_error
    public static final int login_code_short_expiry = 0x7f130335; // string/login_code_short_expiry
    public static final int login_code_timer = 0x7f130336; // string/login_code_timer
    public static final int login_code_title = 0x7f130337; // string/login_code_title
    public static final int login_to_print = 0x7f130338; // string/login_to_print
    public static final int magenta_cartridge = 0x7f130339; // string/magenta_cartridge
    public static final int make_default = 0x7f13033a; // string/make_default
    public static final int malformed_xml = 0x7f13033b; // string/malformed_xml
    public static final int manage_devices = 0x7f13033c; // string/manage_devices
    public static final int manage_section = 0x7f13033d; // string/manage_section
    public static final int manage_sources = 0x7f13033e; // string/manage_sources
    public static final int manual_envelope = 0x7f13033f; // string/manual_envelope
    public static final int manual_paper = 0x7f130340; // string/manual_paper
    public static final int mask_only = 0x7f130341; // string/mask_only
    /**
     * The twenty material_ names run from 0x7f130342 to 0x7f130355 (853 - 834 + 1 = 20). The five
     * material_motion_easing_ ids among them are consecutive, from accelerated at 0x7f130348 to
     * standard at 0x7f13034c.
     */
    public static final int material_clock_display_divider = 0x7f130342; // string/material_clock_display_divider
    public static final int material_clock_toggle_content_description = 0x7f130343; // string/material_clock_toggle_content_description
    public static final int material_hour_selection = 0x7f130344; // string/material_hour_selection
    public static final int material_hour_suffix = 0x7f130345; // string/material_hour_suffix
    public static final int material_minute_selection = 0x7f130346; // string/material_minute_selection
    public static final int material_minute_suffix = 0x7f130347; // string/material_minute_suffix
    public static final int material_motion_easing_accelerated = 0x7f130348; // string/material_motion_easing_accelerated
    public static final int material_motion_easing_decelerated = 0x7f130349; // string/material_motion_easing_decelerated
    public static final int material_motion_easing_emphasized = 0x7f13034a; // string/material_motion_easing_emphasized
    public static final int material_motion_easing_linear = 0x7f13034b; // string/material_motion_easing_linear
    public static final int material_motion_easing_standard = 0x7f13034c; // string/material_motion_easing_standard
    public static final int material_slider_range_end = 0x7f13034d; // string/material_slider_range_end
    public static final int material_slider_range_start = 0x7f13034e; // string/material_slider_range_start
    public static final int material_timepicker_am = 0x7f13034f; // string/material_timepicker_am
    public static final int material_timepicker_clock_mode_description = 0x7f130350; // string/material_timepicker_clock_mode_description
    public static final int material_timepicker_hour = 0x7f130351; // string/material_timepicker_hour
    public static final int material_timepicker_minute = 0x7f130352; // string/material_timepicker_minute
    public static final int material_timepicker_pm = 0x7f130353; // string/material_timepicker_pm
    public static final int material_timepicker_select_time = 0x7f130354; // string/material_timepicker_select_time
    public static final int material_timepicker_text_input_mode_description = 0x7f130355; // string/material_timepicker_text_input_mode_description
    /**
     * The seven menu_ ids take 0x7f130356 to 0x7f13035c, ordered close, delete, done, help, more,
     * refresh, search.
     */
    public static final int menu_close = 0x7f130356; // string/menu_close
    public static final int menu_delete = 0x7f130357; // string/menu_delete
    public static final int menu_done = 0x7f130358; // string/menu_done
    public static final int menu_help = 0x7f130359; // string/menu_help
    public static final int menu_more = 0x7f13035a; // string/menu_more
    public static final int menu_refresh = 0x7f13035b; // string/menu_refresh
    public static final int menu_search = 0x7f13035c; // string/menu_search
    public static final int min_diff = 0x7f13035d; // string/min_diff
    public static final int mobileimaging_version_name = 0x7f13035e; // string/mobileimaging_version_name
    public static final int monday = 0x7f13035f; // string/monday
    public static final int mono = 0x7f130360; // string/mono
    /**
     * The five more_ ids (import_data, import_desc, manage_devices, manage_sources, settings) take
     * 0x7f130361 to 0x7f130365. Their suffixes echo earlier names such as import_data
     * (0x7f1302fd), but their values are unrelated to those entries.
     */
    public static final int more_import_data = 0x7f130361; // string/more_import_data
    public static final int more_import_desc = 0x7f130362; // string/more_import_desc
    public static final int more_manage_devices = 0x7f130363; // string/more_manage_devices
    public static final int more_manage_sources = 0x7f130364; // string/more_manage_sources
    public static final int more_settings = 0x7f130365; // string/more_settings
    public static final int motion = 0x7f130366; // string/motion
    public static final int motion_button = 0x7f130367; // string/motion_button
    public static final int msg_exit_without_save = 0x7f130368; // string/msg_exit_without_save
    public static final int msg_no_network = 0x7f130369; // string/msg_no_network
    public static final int msg_not_scan_capable = 0x7f13036a; // string/msg_not_scan_capable
    /**
     * The 35 mtrl_ names run from 0x7f13036b to 0x7f13038d (909 - 875 + 1 = 35). The last 31 of
     * them, from 0x7f13036f, share the mtrl_picker_ prefix.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f13036b; // string/mtrl_badge_numberless_content_description
    public static final int mtrl_chip_close_icon_content_description = 0x7f13036c; // string/mtrl_chip_close_icon_content_description
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f13036d; // string/mtrl_exceed_max_badge_number_content_description
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f13036e; // string/mtrl_exceed_max_badge_number_suffix
    public static final int mtrl_picker_a11y_next_month = 0x7f13036f; // string/mtrl_picker_a11y_next_month
    public static final int mtrl_picker_a11y_prev_month = 0x7f130370; // string/mtrl_picker_a11y_prev_month
    public static final int mtrl_picker_announce_current_selection = 0x7f130371; // string/mtrl_picker_announce_current_selection
    public static final int mtrl_picker_cancel = 0x7f130372; // string/mtrl_picker_cancel
    public static final int mtrl_picker_confirm = 0x7f130373; // string/mtrl_picker_confirm
    public static final int mtrl_picker_date_header_selected = 0x7f130374; // string/mtrl_picker_date_header_selected
    public static final int mtrl_picker_date_header_title = 0x7f130375; // string/mtrl_picker_date_header_title
    public static final int mtrl_picker_date_header_unselected = 0x7f130376; // string/mtrl_picker_date_header_unselected
    public static final int mtrl_picker_day_of_week_column_header = 0x7f130377; // string/mtrl_picker_day_of_week_column_header
    public static final int mtrl_picker_invalid_format = 0x7f130378; // string/mtrl_picker_invalid_format
    public static final int mtrl_picker_invalid_format_example = 0x7f130379; // string/mtrl_picker_invalid_format_example
    public static final int mtrl_picker_invalid_format_use = 0x7f13037a; // string/mtrl_picker_invalid_format_use
    public static final int mtrl_picker_invalid_range = 0x7f13037b; // string/mtrl_picker_invalid_range
    public static final int mtrl_picker_navigate_to_year_description = 0x7f13037c; // string/mtrl_picker_navigate_to_year_description
    public static final int mtrl_picker_out_of_range = 0x7f13037d; // string/mtrl_picker_out_of_range
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f13037e; // string/mtrl_picker_range_header_only_end_selected
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f13037f; // string/mtrl_picker_range_header_only_start_selected
    public static final int mtrl_picker_range_header_selected = 0x7f130380; // string/mtrl_picker_range_header_selected
    public static final int mtrl_picker_range_header_title = 0x7f130381; // string/mtrl_picker_range_header_title
    public static final int mtrl_picker_range_header_unselected = 0x7f130382; // string/mtrl_picker_range_header_unselected
    public static final int mtrl_picker_save = 0x7f130383; // string/mtrl_picker_save
    /**
     * The six mtrl_picker_text_input_ ids run from 0x7f130384 to 0x7f130389. date_hint precedes
     * date_range_end_hint because h sorts before r, and the day, month and year abbreviations
     * follow in spelling order.
     */
    public static final int mtrl_picker_text_input_date_hint = 0x7f130384; // string/mtrl_picker_text_input_date_hint
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f130385; // string/mtrl_picker_text_input_date_range_end_hint
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f130386; // string/mtrl_picker_text_input_date_range_start_hint
    public static final int mtrl_picker_text_input_day_abbr = 0x7f130387; // string/mtrl_picker_text_input_day_abbr
    public static final int mtrl_picker_text_input_month_abbr = 0x7f130388; // string/mtrl_picker_text_input_month_abbr
    public static final int mtrl_picker_text_input_year_abbr = 0x7f130389; // string/mtrl_picker_text_input_year_abbr
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f13038a; // string/mtrl_picker_toggle_to_calendar_input_mode
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f13038b; // string/mtrl_picker_toggle_to_day_selection
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f13038c; // string/mtrl_picker_toggle_to_text_input_mode
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f13038d; // string/mtrl_picker_toggle_to_year_selection
    /**
     * multipurpose_feeder follows every mtrl_ name because, at the second letter, t (0x74) sorts
     * below u (0x75). Its value 0x7f13038e continues the sequence.
     */
    public static final int multipurpose_feeder = 0x7f13038e; // string/multipurpose_feeder
    public static final int my_jobs = 0x7f13038f; // string/my_jobs
    public static final int nav_app_bar_navigate_up_description = 0x7f130390; // string/nav_app_bar_navigate_up_description
    public static final int nav_app_bar_open_drawer_description = 0x7f130391; // string/nav_app_bar_open_drawer_description
    /**
     * The five nav_title_ ids run from 0x7f130392 to 0x7f130396. Four are literals; nav_title_more
     * takes its value from the static block.
     */
    public static final int nav_title_cloud_auth = 0x7f130392; // string/nav_title_cloud_auth
    public static final int nav_title_device = 0x7f130393; // string/nav_title_device
    public static final int nav_title_home = 0x7f130394; // string/nav_title_home
    /**
     * Blank final. The static block sets it to 0x7f130395, between nav_title_home (0x7f130394) and
     * nav_title_status (0x7f130396). Unlike its four neighbours, it is not inlined into callers,
     * so a change to it in the static block takes effect without recompiling readers.
     */
    public static final int nav_title_more; // string/nav_title_more
    public static final int nav_title_status = 0x7f130396; // string/nav_title_status
    /**
     * The network_ names run from 0x7f130397 to 0x7f13039c. network_error, network_error_cloud,
     * network_error_msg and network_error_msg_cloud are consecutive because each shorter name is a
     * prefix of the next or sorts before it.
     */
    public static final int network_address_hint = 0x7f130397; // string/network_address_hint
    public static final int network_error = 0x7f130398; // string/network_error
    public static final int network_error_cloud = 0x7f130399; // string/network_error_cloud
    public static final int network_error_msg = 0x7f13039a; // string/network_error_msg
    public static final int network_error_msg_cloud = 0x7f13039b; // string/network_error_msg_cloud
    public static final int network_searching = 0x7f13039c; // string/network_searching
    /**
     * The sixteen names from no to no_selections run from 0x7f13039d to 0x7f1303ac (940 - 925 + 1
     * = 16). The bare no comes first by the prefix rule, and the no_device_, no_jobs_, no_network_
     * and no_scanner_ clusters follow in spelling order.
     */
    public static final int no = 0x7f13039d; // string/no
    public static final int no_browser_enabled = 0x7f13039e; // string/no_browser_enabled
    public static final int no_device_message = 0x7f13039f; // string/no_device_message
    public static final int no_device_msg2 = 0x7f1303a0; // string/no_device_msg2
    public static final int no_device_title = 0x7f1303a1; // string/no_device_title
    public static final int no_external_permission_access = 0x7f1303a2; // string/no_external_permission_access
    public static final int no_jobs_available = 0x7f1303a3; // string/no_jobs_available
    public static final int no_jobs_history = 0x7f1303a4; // string/no_jobs_history
    public static final int no_jobs_printed = 0x7f1303a5; // string/no_jobs_printed
    public static final int no_network_button = 0x7f1303a6; // string/no_network_button
    public static final int no_network_message = 0x7f1303a7; // string/no_network_message
    public static final int no_network_title = 0x7f1303a8; // string/no_network_title
    public static final int no_scanner_button = 0x7f1303a9; // string/no_scanner_button
    public static final int no_scanner_message = 0x7f1303aa; // string/no_scanner_message
    public static final int no_scanner_title = 0x7f1303ab; // string/no_scanner_title
    public static final int no_selections = 0x7f1303ac; // string/no_selections
    /**
     * number_12 follows no_selections because, at the second letter, o (0x6f) sorts below u
     * (0x75). Its value is 0x7f1303ad.
     */
    public static final int number_12 = 0x7f1303ad; // string/number_12
    public static final int on_long_edge = 0x7f1303ae; // string/on_long_edge
    public static final int on_short_edge = 0x7f1303af; // string/on_short_edge
    /**
     * open_PDF (0x7f1303b0) precedes open_source (0x7f1303b1) because capital P (0x50) sorts below
     * lowercase s (0x73).
     */
    public static final int open_PDF = 0x7f1303b0; // string/open_PDF
    public static final int open_source = 0x7f1303b1; // string/open_source
    public static final int opt_img_desc = 0x7f1303b2; // string/opt_img_desc
    /**
     * The eighteen option_ names run from 0x7f1303b3 to 0x7f1303c4, and the eighteen value_ names
     * from 0x7f130559 to 0x7f13056a. Shared suffixes are not a fixed distance apart, because each
     * group has names the other lacks. accept gives 0x7f130559 - 0x7f1303b3 = 0x1a6, but ip gives
     * 0x7f130560 - 0x7f1303b9 = 0x1a7. The option_not_supported and option_supported entries have
     * no value_ counterpart.
     */
    public static final int option_accept = 0x7f1303b3; // string/option_accept
    public static final int option_all = 0x7f1303b4; // string/option_all
    public static final int option_americas = 0x7f1303b5; // string/option_americas
    public static final int option_auto_detect = 0x7f1303b6; // string/option_auto_detect
    public static final int option_decline = 0x7f1303b7; // string/option_decline
    public static final int option_europe = 0x7f1303b8; // string/option_europe
    public static final int option_ip = 0x7f1303b9; // string/option_ip
    public static final int option_merge = 0x7f1303ba; // string/option_merge
    public static final int option_not_set = 0x7f1303bb; // string/option_not_set
    public static final int option_not_supported = 0x7f1303bc; // string/option_not_supported
    public static final int option_printer = 0x7f1303bd; // string/option_printer
    public static final int option_qrcode = 0x7f1303be; // string/option_qrcode
    public static final int option_reset_all = 0x7f1303bf; // string/option_reset_all
    public static final int option_server = 0x7f1303c0; // string/option_server
    public static final int option_server_premise = 0x7f1303c1; // string/option_server_premise
    public static final int option_supported = 0x7f1303c2; // string/option_supported
    public static final int option_use_config = 0x7f1303c3; // string/option_use_config
    public static final int option_user_choice = 0x7f1303c4; // string/option_user_choice
    /**
     * orientation_landscape, orientation_portrait and orientation_title take 0x7f1303c5,
     * 0x7f1303c6 and 0x7f1303c7 in spelling order.
     */
    public static final int orientation_landscape = 0x7f1303c5; // string/orientation_landscape
    public static final int orientation_portrait = 0x7f1303c6; // string/orientation_portrait
    public static final int orientation_title = 0x7f1303c7; // string/orientation_title
    public static final int orig_img = 0x7f1303c8; // string/orig_img
    public static final int os = 0x7f1303c9; // string/os
    public static final int other_devices = 0x7f1303ca; // string/other_devices
    /**
     * Output bin suffixes sort as text, not as numbers. outbin1 (0x7f1303cb) is followed by
     * outbin10 through outbin15, and outbin2 only comes at 0x7f1303d2, above outbin10 at
     * 0x7f1303cc. The suffix number therefore does not give the position. The seventeen
     * output_bin_ ids span 0x7f1303cb to 0x7f1303db.
     */
    public static final int output_bin_outbin1 = 0x7f1303cb; // string/output_bin_outbin1
    public static final int output_bin_outbin10 = 0x7f1303cc; // string/output_bin_outbin10
    public static final int output_bin_outbin11 = 0x7f1303cd; // string/output_bin_outbin11
    public static final int output_bin_outbin12 = 0x7f1303ce; // string/output_bin_outbin12
    public static final int output_bin_outbin13 = 0x7f1303cf; // string/output_bin_outbin13
    public static final int output_bin_outbin14 = 0x7f1303d0; // string/output_bin_outbin14
    public static final int output_bin_outbin15 = 0x7f1303d1; // string/output_bin_outbin15
    public static final int output_bin_outbin2 = 0x7f1303d2; // string/output_bin_outbin2
    public static final int output_bin_outbin3 = 0x7f1303d3; // string/output_bin_outbin3
    public static final int output_bin_outbin4 = 0x7f1303d4; // string/output_bin_outbin4
    public static final int output_bin_outbin5 = 0x7f1303d5; // string/output_bin_outbin5
    public static final int output_bin_outbin6 = 0x7f1303d6; // string/output_bin_outbin6
    public static final int output_bin_outbin7 = 0x7f1303d7; // string/output_bin_outbin7
    public static final int output_bin_outbin8 = 0x7f1303d8; // string/output_bin_outbin8
    public static final int output_bin_outbin9 = 0x7f1303d9; // string/output_bin_outbin9
    public static final int output_bin_title = 0x7f1303da; // string/output_bin_title
    public static final int output_bin_upper = 0x7f1303db; // string/output_bin_upper
    /**
     * The eight page_range_ ids run from 0x7f1303dc to 0x7f1303e3. page_range_all precedes
     * page_range_all_pages by the prefix rule.
     */
    public static final int page_range_all = 0x7f1303dc; // string/page_range_all
    public static final int page_range_all_pages = 0x7f1303dd; // string/page_range_all_pages
    public static final int page_range_beyond_error_text = 0x7f1303de; // string/page_range_beyond_error_text
    public static final int page_range_custom = 0x7f1303df; // string/page_range_custom
    public static final int page_range_example = 0x7f1303e0; // string/page_range_example
    public static final int page_range_help_text = 0x7f1303e1; // string/page_range_help_text
    public static final int page_range_reverse_error_text = 0x7f1303e2; // string/page_range_reverse_error_text
    public static final int page_range_title = 0x7f1303e3; // string/page_range_title
    /**
     * The pages_per_side suffixes also sort as text. _1 is 0x7f1303e5, then _12 (0x7f1303e6) and
     * _16 (0x7f1303e7), and only then _2 (0x7f1303e8), _3, _4, _6 and _9. A larger number of pages
     * does not mean a larger id.
     */
    public static final int pages_per_side = 0x7f1303e4; // string/pages_per_side
    public static final int pages_per_side_1 = 0x7f1303e5; // string/pages_per_side_1
    public static final int pages_per_side_12 = 0x7f1303e6; // string/pages_per_side_12
    public static final int pages_per_side_16 = 0x7f1303e7; // string/pages_per_side_16
    public static final int pages_per_side_2 = 0x7f1303e8; // string/pages_per_side_2
    public static final int pages_per_side_3 = 0x7f1303e9; // string/pages_per_side_3
    public static final int pages_per_side_4 = 0x7f1303ea; // string/pages_per_side_4
    public static final int pages_per_side_6 = 0x7f1303eb; // string/pages_per_side_6
    public static final int pages_per_side_9 = 0x7f1303ec; // string/pages_per_side_9
    public static final int pages_per_side_title = 0x7f1303ed; // string/pages_per_side_title
    public static final int paper = 0x7f1303ee; // string/paper
    /**
     * The 29 paper_size_ names run from 0x7f1303ef to 0x7f13040b (1035 - 1007 + 1 = 29). Digit-led
     * suffixes come first because digits sort below letters. paper_size_SRA3 (0x7f1303f3) precedes
     * paper_size_a3 (0x7f1303f4) because capital S sorts below lowercase a.
     */
    public static final int paper_size_11x17 = 0x7f1303ef; // string/paper_size_11x17
    public static final int paper_size_12x18 = 0x7f1303f0; // string/paper_size_12x18
    public static final int paper_size_3x4 = 0x7f1303f1; // string/paper_size_3x4
    public static final int paper_size_4x6 = 0x7f1303f2; // string/paper_size_4x6
    public static final int paper_size_SRA3 = 0x7f1303f3; // string/paper_size_SRA3
    public static final int paper_size_a3 = 0x7f1303f4; // string/paper_size_a3
    public static final int paper_size_a4 = 0x7f1303f5; // string/paper_size_a4
    public static final int paper_size_a5 = 0x7f1303f6; // string/paper_size_a5
    public static final int paper_size_a6 = 0x7f1303f7; // string/paper_size_a6
    /**
     * The seven paper_size_envelope_ ids take 0x7f1303f8 to 0x7f1303fe. Text ordering puts 10
     * before 7 and 9, because character 1 sorts below 7.
     */
    public static final int paper_size_envelope_10 = 0x7f1303f8; // string/paper_size_envelope_10
    public static final int paper_size_envelope_7 = 0x7f1303f9; // string/paper_size_envelope_7
    public static final int paper_size_envelope_9 = 0x7f1303fa; // string/paper_size_envelope_9
    public static final int paper_size_envelope_b5 = 0x7f1303fb; // string/paper_size_envelope_b5
    public static final int paper_size_envelope_c5 = 0x7f1303fc; // string/paper_size_envelope_c5
    public static final int paper_size_envelope_dl = 0x7f1303fd; // string/paper_size_envelope_dl
    public static final int paper_size_envelope_other = 0x7f1303fe; // string/paper_size_envelope_other
    public static final int paper_size_executive = 0x7f1303ff; // string/paper_size_executive
    public static final int paper_size_folio = 0x7f130400; // string/paper_size_folio
    public static final int paper_size_jisb4 = 0x7f130401; // string/paper_size_jisb4
    public static final int paper_size_jisb5 = 0x7f130402; // string/paper_size_jisb5
    public static final int paper_size_ledger = 0x7f130403; // string/paper_size_ledger
    public static final int paper_size_legal = 0x7f130404; // string/paper_size_legal
    public static final int paper_size_letter = 0x7f130405; // string/paper_size_letter
    public static final int paper_size_monarch = 0x7f130406; // string/paper_size_monarch
    public static final int paper_size_oficio = 0x7f130407; // string/paper_size_oficio
    public static final int paper_size_quarto = 0x7f130408; // string/paper_size_quarto
    public static final int paper_size_statement = 0x7f130409; // string/paper_size_statement
    public static final int paper_size_tabloid = 0x7f13040a; // string/paper_size_tabloid
    public static final int paper_size_universal = 0x7f13040b; // string/paper_size_universal
    /**
     * The 28 paper_type_ names run from 0x7f13040c to 0x7f130427 (1063 - 1036 + 1 = 28). Among the
     * custom types, custom_type_1 (0x7f130410) is followed by custom_type_10 (0x7f130411) and only
     * then by custom_type_2 (0x7f130412), the same text ordering as the output bins.
     */
    public static final int paper_type_bond = 0x7f13040c; // string/paper_type_bond
    public static final int paper_type_card = 0x7f13040d; // string/paper_type_card
    public static final int paper_type_colored = 0x7f13040e; // string/paper_type_colored
    public static final int paper_type_custom_type = 0x7f13040f; // string/paper_type_custom_type
    public static final int paper_type_custom_type_1 = 0x7f130410; // string/paper_type_custom_type_1
    public static final int paper_type_custom_type_10 = 0x7f130411; // string/paper_type_custom_type_10
    public static final int paper_type_custom_type_2 = 0x7f130412; // string/paper_type_custom_type_2
    public static final int paper_type_custom_type_3 = 0x7f130413; // string/paper_type_custom_type_3
    public static final int paper_type_custom_type_4 = 0x7f130414; // string/paper_type_custom_type_4
    public static final int paper_type_custom_type_5 = 0x7f130415; // string/paper_type_custom_type_5
    public static final int paper_type_custom_type_6 = 0x7f130416; // string/paper_type_custom_type_6
    public static final int paper_type_custom_type_7 = 0x7f130417; // string/paper_type_custom_type_7
    public static final int paper_type_custom_type_8 = 0x7f130418; // string/paper_type_custom_type_8
    public static final int paper_type_custom_type_9 = 0x7f130419; // string/paper_type_custom_type_9
    public static final int paper_type_envelope = 0x7f13041a; // string/paper_type_envelope
    public static final int paper_type_glossy = 0x7f13041b; // string/paper_type_glossy
    public static final int paper_type_heavy = 0x7f13041c; // string/paper_type_heavy
    /**
     * paper_type_heavy (0x7f13041c) directly precedes paper_type_heavy_glossy (0x7f13041d) by the
     * prefix rule, while paper_type_glossy sits earlier at 0x7f13041b.
     */
    public static final int paper_type_heavy_glossy = 0x7f13041d; // string/paper_type_heavy_glossy
    public static final int paper_type_labels = 0x7f13041e; // string/paper_type_labels
    public static final int paper_type_letterhead = 0x7f13041f; // string/paper_type_letterhead
    public static final int paper_type_light = 0x7f130420; // string/paper_type_light
    public static final int paper_type_plain = 0x7f130421; // string/paper_type_plain
    public static final int paper_type_preprinted = 0x7f130422; // string/paper_type_preprinted
    public static final int paper_type_recycled = 0x7f130423; // string/paper_type_recycled
    public static final int paper_type_rough_cotton = 0x7f130424; // string/paper_type_rough_cotton
    public static final int paper_type_rough_envelope = 0x7f130425; // string/paper_type_rough_envelope
    public static final int paper_type_transparency = 0x7f130426; // string/paper_type_transparency
    public static final int paper_type_vinyl = 0x7f130427; // string/paper_type_vinyl
    public static final int password = 0x7f130428; // string/password
    public static final int password_toggle_content_description = 0x7f130429; // string/password_toggle_content_description
    /**
     * The four path_password_ ids take 0x7f13042a to 0x7f13042d. The two eye_mask_ entries sit
     * between path_password_eye and path_password_strike_through, because e sorts before s.
     */
    public static final int path_password_eye = 0x7f13042a; // string/path_password_eye
    public static final int path_password_eye_mask_strike_through = 0x7f13042b; // string/path_password_eye_mask_strike_through
    public static final int path_password_eye_mask_visible = 0x7f13042c; // string/path_password_eye_mask_visible
    public static final int path_password_strike_through = 0x7f13042d; // string/path_password_strike_through
    public static final int pending_job = 0x7f13042e; // string/pending_job
    /**
     * The twelve premise_quick_release_ names run from 0x7f13042f to 0x7f13043a. The seven dialog_
     * entries among them are consecutive from 0x7f130430, ordered btn, msg, retry, title.
     */
    public static final int premise_quick_release_clear = 0x7f13042f; // string/premise_quick_release_clear
    public static final int premise_quick_release_dialog_btn_cancel = 0x7f130430; // string/premise_quick_release_dialog_btn_cancel
    public static final int premise_quick_release_dialog_btn_print = 0x7f130431; // string/premise_quick_release_dialog_btn_print
    public static final int premise_quick_release_dialog_btn_success = 0x7f130432; // string/premise_quick_release_dialog_btn_success
    public static final int premise_quick_release_dialog_msg_fail = 0x7f130433; // string/premise_quick_release_dialog_msg_fail
    public static final int premise_quick_release_dialog_msg_success = 0x7f130434; // string/premise_quick_release_dialog_msg_success
    public static final int premise_quick_release_dialog_retry_fail = 0x7f130435; // string/premise_quick_release_dialog_retry_fail
    public static final int premise_quick_release_dialog_title_success = 0x7f130436; // string/premise_quick_release_dialog_title_success
    public static final int premise_quick_release_invalid_address = 0x7f130437; // string/premise_quick_release_invalid_address
    public static final int premise_quick_release_last_used = 0x7f130438; // string/premise_quick_release_last_used
    public static final int premise_quick_release_recent_printers = 0x7f130439; // string/premise_quick_release_recent_printers
    public static final int premise_quick_release_title = 0x7f13043a; // string/premise_quick_release_title
    /**
     * preparing_document_message, preparing_files and preparing_files_counter are consecutive from
     * 0x7f13043b. The last two are ordered by the prefix rule.
     */
    public static final int preparing_document_message = 0x7f13043b; // string/preparing_document_message
    public static final int preparing_files = 0x7f13043c; // string/preparing_files
    public static final int preparing_files_counter = 0x7f13043d; // string/preparing_files_counter
    public static final int print_all = 0x7f13043e; // string/print_all
    public static final int print_from_anywhere = 0x7f13043f; // string/print_from_anywhere
    public static final int print_from_anywhere_desc = 0x7f130440; // string/print_from_anywhere_desc
    public static final int print_job_creation_error = 0x7f130441; // string/print_job_creation_error
    public static final int print_policies = 0x7f130442; // string/print_policies
    public static final int print_policy_restrictions = 0x7f130443; // string/print_policy_restrictions
    public static final int print_preview_not_available = 0x7f130444; // string/print_preview_not_available
    /**
     * The two print_preview_title_with_doc_count_ ids differ only in their final word. direct
     * (0x7f130445) precedes release (0x7f130446) since d sorts before r.
     */
    public static final int print_preview_title_with_doc_count_direct = 0x7f130445; // string/print_preview_title_with_doc_count_direct
    public static final int print_preview_title_with_doc_count_release = 0x7f130446; // string/print_preview_title_with_doc_count_release
    public static final int print_release = 0x7f130447; // string/print_release
    public static final int print_spinner_dialog = 0x7f130448; // string/print_spinner_dialog
    public static final int printable_count = 0x7f130449; // string/printable_count
    public static final int printer = 0x7f13044a; // string/printer
    public static final int printer_and_scanner = 0x7f13044b; // string/printer_and_scanner
    public static final int printer_error_continue = 0x7f13044c; // string/printer_error_continue
    public static final int printer_error_go_back = 0x7f13044d; // string/printer_error_go_back
    public static final int printer_error_msg = 0x7f13044e; // string/printer_error_msg
    public static final int printer_error_title = 0x7f13044f; // string/printer_error_title
    /**
     * The five printer_state_ names take 0x7f130450 through 0x7f130454. Only printer_state_offline
     * carries a literal; the other four are blank finals filled by the static block.
     */
    public static final int printer_state_offline = 0x7f130450; // string/printer_state_offline
    /**
     * Blank final with processing (0x7f130451), ready (0x7f130452), stopped (0x7f130453) and
     * warning (0x7f130454) below it. Their values continue one by one from printer_state_offline.
     * None of the four may appear as a case label, so code branching over all five states cannot
     * use a single switch with constant labels for them.
     */
    public static final int printer_state_processing; // string/printer_state_processing
    public static final int printer_state_ready; // string/printer_state_ready
    public static final int printer_state_stopped; // string/printer_state_stopped
    public static final int printer_state_warning; // string/printer_state_warning
    /**
     * printers resumes the literal ids at 0x7f130455, one above printer_state_warning. The static
     * block's values therefore fit between literals without overlap.
     */
    public static final int printers = 0x7f130455; // string/printers
    public static final int privacy = 0x7f130456; // string/privacy
    public static final int privacy_policy_url = 0x7f130457; // string/privacy_policy_url
    public static final int privacy_underline = 0x7f130458; // string/privacy_underline
    public static final int processing = 0x7f130459; // string/processing
    public static final int processing_wait = 0x7f13045a; // string/processing_wait
    public static final int providers = 0x7f13045c; // string/providers
    /**
     * The five qr_ ids run from 0x7f13045d to 0x7f130461. qr_auth_launch and qr_auth_success come
     * before qr_code, and qr_instruction_1 and qr_instruction_2 come last.
     */
    public static final int qr_auth_launch = 0x7f13045d; // string/qr_auth_launch
    public static final int qr_auth_success = 0x7f13045e; // string/qr_auth_success
    public static final int qr_code = 0x7f13045f; // string/qr_code
    public static final int qr_instruction_1 = 0x7f130460; // string/qr_instruction_1
    public static final int qr_instruction_2 = 0x7f130461; // string/qr_instruction_2
    /**
     * quad_crop_mode (0x7f130462) sorts after every qr_ name because, at the second letter, r
     * (0x72) is below u (0x75). It comes before queues because a sorts before e.
     */
    public static final int quad_crop_mode = 0x7f130462; // string/quad_crop_mode
    public static final int queues = 0x7f130463; // string/queues
    /**
     * quick_release, quick_release_info and quick_release_success take 0x7f130464 to 0x7f130466 by
     * the prefix rule. queues precedes them at 0x7f130463 because e sorts before i.
     */
    public static final int quick_release = 0x7f130464; // string/quick_release
    public static final int quick_release_info = 0x7f130465; // string/quick_release_info
    public static final int quick_release_success = 0x7f130466; // string/quick_release_success
    /**
     * The eight quota_ ids run from 0x7f130467 to 0x7f13046e. Each _color variant directly follows
     * its base, for example quota_reached at 0x7f130468 and quota_reached_color at 0x7f130469.
     */
    public static final int quota_no_group = 0x7f130467; // string/quota_no_group
    public static final int quota_reached = 0x7f130468; // string/quota_reached
    public static final int quota_reached_color = 0x7f130469; // string/quota_reached_color
    public static final int quota_reached_total = 0x7f13046a; // string/quota_reached_total
    public static final int quota_remaining = 0x7f13046b; // string/quota_remaining
    public static final int quota_remaining_color = 0x7f13046c; // string/quota_remaining_color
    public static final int quota_remaining_title = 0x7f13046d; // string/quota_remaining_title
    public static final int quota_unlimited = 0x7f13046e; // string/quota_unlimited
    public static final int recent = 0x7f13046f; // string/recent
    public static final int rect_crop_mode = 0x7f130470; // string/rect_crop_mode
    public static final int redo_autocrop = 0x7f130471; // string/redo_autocrop
    public static final int reorder = 0x7f130472; // string/reorder
    public static final int reset = 0x7f130473; // string/reset
    public static final int reset_color = 0x7f130474; // string/reset_color
    public static final int restrict_multiple_servers = 0x7f130475; // string/restrict_multiple_servers
    public static final int retrieving_details = 0x7f130476; // string/retrieving_details
    public static final int retry = 0x7f130477; // string/retry
    public static final int rotate_img = 0x7f130478; // string/rotate_img
    public static final int saturday = 0x7f130479; // string/saturday
    public static final int sauv_win = 0x7f13047a; // string/sauv_win
    /**
     * The seven save_ related ids run from save (0x7f13047b) to save_pdf (0x7f130481). save_as
     * precedes save_capital, which precedes save_cleaned, in a, c-a, c-l order.
     */
    public static final int save = 0x7f13047b; // string/save
    public static final int save_as = 0x7f13047c; // string/save_as
    public static final int save_capital = 0x7f13047d; // string/save_capital
    public static final int save_cleaned = 0x7f13047e; // string/save_cleaned
    public static final int save_img = 0x7f13047f; // string/save_img
    public static final int save_jpg = 0x7f130480; // string/save_jpg
    public static final int save_pdf = 0x7f130481; // string/save_pdf
    public static final int saved = 0x7f130482; // string/saved
    /**
     * The 73 scan_ names run from 0x7f130483 to 0x7f1304cb (1227 - 1155 + 1 = 73), from
     * scan_adf_instruction_text to scan_type_rgb24bit. Each scan_X title and its scan_X_ options
     * are adjacent, such as scan_binding at 0x7f130485 followed by its three variants.
     */
    public static final int scan_adf_instruction_text = 0x7f130483; // string/scan_adf_instruction_text
    public static final int scan_auto_instruction_text = 0x7f130484; // string/scan_auto_instruction_text
    public static final int scan_binding = 0x7f130485; // string/scan_binding
    public static final int scan_binding_longedge = 0x7f130486; // string/scan_binding_longedge
    public static final int scan_binding_shortedge = 0x7f130487; // string/scan_binding_shortedge
    public static final int scan_binding_simplex = 0x7f130488; // string/scan_binding_simplex
    public static final int scan_default_instruction_text = 0x7f130489; // string/scan_default_instruction_text
    public static final int scan_device_busy_msg = 0x7f13048a; // string/scan_device_busy_msg
    public static final int scan_device_busy_title = 0x7f13048b; // string/scan_device_busy_title
    /**
     * scan_device_notOnSameSubnet_msg and its title take 0x7f13048c and 0x7f13048d. They follow
     * the scan_device_busy_ pair because b sorts before n; the capitals inside the name only
     * matter against names that share the same letters up to that point.
     */
    public static final int scan_device_notOnSameSubnet_msg = 0x7f13048c; // string/scan_device_notOnSameSubnet_msg
    public static final int scan_device_notOnSameSubnet_title = 0x7f13048d; // string/scan_device_notOnSameSubnet_title
    public static final int scan_failed_button = 0x7f13048e; // string/scan_failed_button
    public static final int scan_failed_msg = 0x7f13048f; // string/scan_failed_msg
    public static final int scan_failed_title = 0x7f130490; // string/scan_failed_title
    public static final int scan_from_message = 0x7f130491; // string/scan_from_message
    public static final int scan_from_title = 0x7f130492; // string/scan_from_title
    public static final int scan_glass_instruction_text = 0x7f130493; // string/scan_glass_instruction_text
    /**
     * The 28 scan_media_ names run from 0x7f130494 to 0x7f1304af (1199 - 1172 + 1 = 28). The
     * single-digit custom suffixes map directly, with scan_media_customN = 0x7f13049d + N for N
     * from 1 to 6; for example, custom3 gives 0x7f1304a0.
     */
    public static final int scan_media = 0x7f130494; // string/scan_media
    public static final int scan_media_a3 = 0x7f130495; // string/scan_media_a3
    public static final int scan_media_a4 = 0x7f130496; // string/scan_media_a4
    public static final int scan_media_a5 = 0x7f130497; // string/scan_media_a5
    public static final int scan_media_a6 = 0x7f130498; // string/scan_media_a6
    public static final int scan_media_auto = 0x7f130499; // string/scan_media_auto
    public static final int scan_media_b4 = 0x7f13049a; // string/scan_media_b4
    public static final int scan_media_b5 = 0x7f13049b; // string/scan_media_b5
    public static final int scan_media_bookoriginal = 0x7f13049c; // string/scan_media_bookoriginal
    public static final int scan_media_businesscard = 0x7f13049d; // string/scan_media_businesscard
    public static final int scan_media_custom1 = 0x7f13049e; // string/scan_media_custom1
    public static final int scan_media_custom2 = 0x7f13049f; // string/scan_media_custom2
    public static final int scan_media_custom3 = 0x7f1304a0; // string/scan_media_custom3
    public static final int scan_media_custom4 = 0x7f1304a1; // string/scan_media_custom4
    public static final int scan_media_custom5 = 0x7f1304a2; // string/scan_media_custom5
    public static final int scan_media_custom6 = 0x7f1304a3; // string/scan_media_custom6
    public static final int scan_media_executive = 0x7f1304a4; // string/scan_media_executive
    public static final int scan_media_folio = 0x7f1304a5; // string/scan_media_folio
    public static final int scan_media_hagaki = 0x7f1304a6; // string/scan_media_hagaki
    public static final int scan_media_legal = 0x7f1304a7; // string/scan_media_legal
    public static final int scan_media_letter = 0x7f1304a8; // string/scan_media_letter
    public static final int scan_media_mixed = 0x7f1304a9; // string/scan_media_mixed
    public static final int scan_media_oficio = 0x7f1304aa; // string/scan_media_oficio
    public static final int scan_media_photo3x5 = 0x7f1304ab; // string/scan_media_photo3x5
    public static final int scan_media_photo4x6 = 0x7f1304ac; // string/scan_media_photo4x6
    public static final int scan_media_statement = 0x7f1304ad; // string/scan_media_statement
    public static final int scan_media_tabloid = 0x7f1304ae; // string/scan_media_tabloid
    public static final int scan_media_universal = 0x7f1304af; // string/scan_media_universal
    public static final int scan_orientation = 0x7f1304b0; // string/scan_orientation
    public static final int scan_orientation_landscape = 0x7f1304b1; // string/scan_orientation_landscape
    public static final int scan_orientation_portrait = 0x7f1304b2; // string/scan_orientation_portrait
    public static final int scan_qr_code_title = 0x7f1304b3; // string/scan_qr_code_title
    /**
     * The scan_resolution_ suffixes sort as text, so the ids run 1200, 150, 200, 300, 400, 600, 75
     * from 0x7f1304b5 to 0x7f1304bb. The lowest resolution number, 75, holds the highest id here,
     * so id order cannot stand in for resolution order.
     */
    public static final int scan_resolution = 0x7f1304b4; // string/scan_resolution
    public static final int scan_resolution_1200 = 0x7f1304b5; // string/scan_resolution_1200
    public static final int scan_resolution_150 = 0x7f1304b6; // string/scan_resolution_150
    public static final int scan_resolution_200 = 0x7f1304b7; // string/scan_resolution_200
    public static final int scan_resolution_300 = 0x7f1304b8; // string/scan_resolution_300
    public static final int scan_resolution_400 = 0x7f1304b9; // string/scan_resolution_400
    public static final int scan_resolution_600 = 0x7f1304ba; // string/scan_resolution_600
    public static final int scan_resolution_75 = 0x7f1304bb; // string/scan_resolution_75
    public static final int scan_setting_name = 0x7f1304bc; // string/scan_setting_name
    public static final int scan_setting_title = 0x7f1304bd; // string/scan_setting_title
    public static final int scan_shortcut_id_message = 0x7f1304be; // string/scan_shortcut_id_message
    public static final int scan_shortcut_id_title = 0x7f1304bf; // string/scan_shortcut_id_title
    /**
     * scan_source, scan_source_adf, scan_source_any and scan_source_flatbed take 0x7f1304c0 to
     * 0x7f1304c3. adf precedes any because d sorts before n.
     */
    public static final int scan_source = 0x7f1304c0; // string/scan_source
    public static final int scan_source_adf = 0x7f1304c1; // string/scan_source_adf
    public static final int scan_source_any = 0x7f1304c2; // string/scan_source_any
    public static final int scan_source_flatbed = 0x7f1304c3; // string/scan_source_flatbed
    /**
     * The four scan_status_ ids run from 0x7f1304c4 to 0x7f1304c7. scanning_text1 precedes
     * scanning_text2 because the digit 1 sorts before 2.
     */
    public static final int scan_status_idle = 0x7f1304c4; // string/scan_status_idle
    public static final int scan_status_loading_text1 = 0x7f1304c5; // string/scan_status_loading_text1
    public static final int scan_status_scanning_text1 = 0x7f1304c6; // string/scan_status_scanning_text1
    public static final int scan_status_scanning_text2 = 0x7f1304c7; // string/scan_status_scanning_text2
    public static final int scan_type = 0x7f1304c8; // string/scan_type
    public static final int scan_type_bw1bit = 0x7f1304c9; // string/scan_type_bw1bit
    public static final int scan_type_gray8bit = 0x7f1304ca; // string/scan_type_gray8bit
    public static final int scan_type_rgb24bit = 0x7f1304cb; // string/scan_type_rgb24bit
    public static final int scanner_fragment_label = 0x7f1304cc; // string/scanner_fragment_label
    public static final int search_menu_title = 0x7f1304cd; // string/search_menu_title
    public static final int see_supported_printers = 0x7f1304ce; // string/see_supported_printers
    public static final int see_supported_types = 0x7f1304cf; // string/see_supported_types
    /**
     * select_a_device through select_view_label take 0x7f1304d0 to 0x7f1304d5. select_all
     * (0x7f1304d1) precedes select_all_icon (0x7f1304d2) by the prefix rule.
     */
    public static final int select_a_device = 0x7f1304d0; // string/select_a_device
    public static final int select_all = 0x7f1304d1; // string/select_all
    public static final int select_all_icon = 0x7f1304d2; // string/select_all_icon
    public static final int select_jobs = 0x7f1304d3; // string/select_jobs
    public static final int select_status = 0x7f1304d4; // string/select_status
    public static final int select_view_label = 0x7f1304d5; // string/select_view_label
    /**
     * Blank final set to 0x7f1304d6, with selected_device_logged_out_message set to 0x7f1304d7
     * next. Both follow select_view_label (0x7f1304d5), because selected extends select with an e
     * that sorts after '_'.
     */
    public static final int selected_device_logged_in_message; // string/selected_device_logged_in_message
    public static final int selected_device_logged_out_message; // string/selected_device_logged_out_message
    public static final int selected_device_status = 0x7f1304d8; // string/selected_device_status
    public static final int selected_device_title = 0x7f1304d9; // string/selected_device_title
    /**
     * Blank final set to 0x7f1304da, placed after selected_device_title (0x7f1304d9) and before
     * selection_prompt (0x7f1304db). The literal and static ids of the selected_device_ run
     * interleave without colliding.
     */
    public static final int selected_device_unavailable; // string/selected_device_unavailable
    public static final int selection_prompt = 0x7f1304db; // string/selection_prompt
    /**
     * The seven server_error_ names run from 0x7f1304dc to 0x7f1304e2. server_error comes first by
     * the prefix rule, and the six _msg_ variants follow, from bad_request to unauthorized.
     */
    public static final int server_error = 0x7f1304dc; // string/server_error
    public static final int server_error_msg_bad_request = 0x7f1304dd; // string/server_error_msg_bad_request
    public static final int server_error_msg_forbidden = 0x7f1304de; // string/server_error_msg_forbidden
    public static final int server_error_msg_internal_error = 0x7f1304df; // string/server_error_msg_internal_error
    public static final int server_error_msg_no_response = 0x7f1304e0; // string/server_error_msg_no_response
    public static final int server_error_msg_session_expired = 0x7f1304e1; // string/server_error_msg_session_expired
    public static final int server_error_msg_unauthorized = 0x7f1304e2; // string/server_error_msg_unauthorized
    /**
     * The four server_section_ ids take 0x7f1304e3 to 0x7f1304e6. data_center precedes
     * data_center_footer by the prefix rule.
     */
    public static final int server_section_account = 0x7f1304e3; // string/server_section_account
    public static final int server_section_data_center = 0x7f1304e4; // string/server_section_data_center
    public static final int server_section_data_center_footer = 0x7f1304e5; // string/server_section_data_center_footer
    public static final int server_section_queues = 0x7f1304e6; // string/server_section_queues
    public static final int set_device_as_default = 0x7f1304e7; // string/set_device_as_default
    public static final int set_to_corners = 0x7f1304e8; // string/set_to_corners
    public static final int settings = 0x7f1304e9; // string/settings
    public static final int show_at_least_one_source = 0x7f1304ea; // string/show_at_least_one_source
    public static final int show_img = 0x7f1304eb; // string/show_img
    public static final int skip = 0x7f1304ec; // string/skip
    /**
     * The sixteen staple_ names run from 0x7f1304ed to 0x7f1304fc (1276 - 1261 + 1 = 16). The
     * corner and position variants are scattered by spelling: staple_bottom_2 (0x7f1304ef) is
     * nowhere near staple_top_2 (0x7f1304fa).
     */
    public static final int staple_auto = 0x7f1304ed; // string/staple_auto
    public static final int staple_back = 0x7f1304ee; // string/staple_back
    public static final int staple_bottom_2 = 0x7f1304ef; // string/staple_bottom_2
    public static final int staple_bottom_left_corner = 0x7f1304f0; // string/staple_bottom_left_corner
    public static final int staple_bottom_right_corner = 0x7f1304f1; // string/staple_bottom_right_corner
    public static final int staple_double_dual = 0x7f1304f2; // string/staple_double_dual
    public static final int staple_dual = 0x7f1304f3; // string/staple_dual
    public static final int staple_front = 0x7f1304f4; // string/staple_front
    public static final int staple_left_2 = 0x7f1304f5; // string/staple_left_2
    public static final int staple_off = 0x7f1304f6; // string/staple_off
    public static final int staple_on = 0x7f1304f7; // string/staple_on
    public static final int staple_right_2 = 0x7f1304f8; // string/staple_right_2
    public static final int staple_title = 0x7f1304f9; // string/staple_title
    public static final int staple_top_2 = 0x7f1304fa; // string/staple_top_2
    public static final int staple_top_left_corner = 0x7f1304fb; // string/staple_top_left_corner
    public static final int staple_top_right_corner = 0x7f1304fc; // string/staple_top_right_corner
    public static final int start_by_adding_device = 0x7f1304fd; // string/start_by_adding_device
    public static final int start_by_adding_device_desc = 0x7f1304fe; // string/start_by_adding_device_desc
    public static final int stats = 0x7f1304ff; // string/stats
    public static final int status_bar_notification_info_overflow = 0x7f130500; // string/status_bar_notification_info_overflow
    public static final int streamline_printing = 0x7f130501; // string/streamline_printing
    public static final int streamline_printing_desc = 0x7f130502; // string/streamline_printing_desc
    /**
     * The three strictTimeCode_N ids each equal 0x7f130502 + N. For example, strictTimeCode_2 is
     * 0x7f130504. They sort after streamline_printing_desc because, at the fourth letter, e sorts
     * before i.
     */
    public static final int strictTimeCode_1 = 0x7f130503; // string/strictTimeCode_1
    public static final int strictTimeCode_2 = 0x7f130504; // string/strictTimeCode_2
    public static final int strictTimeCode_3 = 0x7f130505; // string/strictTimeCode_3
    public static final int sunday = 0x7f130506; // string/sunday
    public static final int supported_printers_url = 0x7f130507; // string/supported_printers_url
    public static final int switch_crop_method = 0x7f130508; // string/switch_crop_method
    public static final int taking_picture = 0x7f130509; // string/taking_picture
    public static final int test_crash = 0x7f13050a; // string/test_crash
    public static final int thursday = 0x7f13050b; // string/thursday
    public static final int title_activity_scan = 0x7f13050c; // string/title_activity_scan
    /**
     * The 56 title_ names run from 0x7f13050d to 0x7f130544 (1348 - 1293 + 1 = 56), one of them a
     * blank final. Ten names here have no description_ counterpart, such as title_help and
     * title_queues, which is why the offset to description_ entries shifts from 0x40f to 0x418
     * along the run.
     */
    public static final int title_add_device = 0x7f13050d; // string/title_add_device
    public static final int title_add_providers = 0x7f13050e; // string/title_add_providers
    public static final int title_address = 0x7f13050f; // string/title_address
    public static final int title_api_gateway = 0x7f130510; // string/title_api_gateway
    public static final int title_auth_url = 0x7f130511; // string/title_auth_url
    public static final int title_auto_discover = 0x7f130512; // string/title_auto_discover
    public static final int title_data_center = 0x7f130513; // string/title_data_center
    public static final int title_delete_providers = 0x7f130514; // string/title_delete_providers
    public static final int title_direct_printing_port = 0x7f130515; // string/title_direct_printing_port
    public static final int title_easy_saas = 0x7f130516; // string/title_easy_saas
    public static final int title_eula = 0x7f130517; // string/title_eula
    public static final int title_exit_without_save = 0x7f130518; // string/title_exit_without_save
    /**
     * Blank final. The static block sets it to 0x7f130519, the slot between
     * title_exit_without_save (0x7f130518) and title_help (0x7f13051a).
     */
    public static final int title_find_device; // string/title_find_device
    public static final int title_help = 0x7f13051a; // string/title_help
    public static final int title_hide_qr_info = 0x7f13051b; // string/title_hide_qr_info
    public static final int title_hide_quick_release_info = 0x7f13051c; // string/title_hide_quick_release_info
    public static final int title_idp_gateway = 0x7f13051d; // string/title_idp_gateway
    public static final int title_ignore_printer_state = 0x7f13051e; // string/title_ignore_printer_state
    public static final int title_import_config_list = 0x7f13051f; // string/title_import_config_list
    public static final int title_login_code = 0x7f130520; // string/title_login_code
    public static final int title_lpm_gateway = 0x7f130521; // string/title_lpm_gateway
    public static final int title_name = 0x7f130522; // string/title_name
    public static final int title_no_network = 0x7f130523; // string/title_no_network
    public static final int title_premise_server_ssl_port = 0x7f130524; // string/title_premise_server_ssl_port
    public static final int title_preview_delete = 0x7f130525; // string/title_preview_delete
    public static final int title_printer_capabilities_data_port = 0x7f130526; // string/title_printer_capabilities_data_port
    public static final int title_printer_supplies = 0x7f130527; // string/title_printer_supplies
    public static final int title_provider = 0x7f130528; // string/title_provider
    public static final int title_provider_type = 0x7f130529; // string/title_provider_type
    public static final int title_providers = 0x7f13052a; // string/title_providers
    public static final int title_qr_code = 0x7f13052b; // string/title_qr_code
    public static final int title_queues = 0x7f13052c; // string/title_queues
    public static final int title_quick_print_release = 0x7f13052d; // string/title_quick_print_release
    public static final int title_quick_print_release_type = 0x7f13052e; // string/title_quick_print_release_type
    public static final int title_scanner_preview = 0x7f13052f; // string/title_scanner_preview
    public static final int title_secure_print_release_port = 0x7f130530; // string/title_secure_print_release_port
    public static final int title_select_scanner = 0x7f130531; // string/title_select_scanner
    /**
     * The eighteen title_supports_ ids run from 0x7f130532 to 0x7f130542, in the same suffix order
     * as the description_supports_ ids. The offset between matching pairs is 0x418 for each of
     * them; for example, ble gives 0x7f130532 - 0x7f13011a = 0x418.
     */
    public static final int title_supports_ble = 0x7f130532; // string/title_supports_ble
    public static final int title_supports_box = 0x7f130533; // string/title_supports_box
    public static final int title_supports_camera = 0x7f130534; // string/title_supports_camera
    public static final int title_supports_clipboard = 0x7f130535; // string/title_supports_clipboard
    public static final int title_supports_dropbox = 0x7f130536; // string/title_supports_dropbox
    public static final int title_supports_files = 0x7f130537; // string/title_supports_files
    public static final int title_supports_gdrive = 0x7f130538; // string/title_supports_gdrive
    public static final int title_supports_jobs = 0x7f130539; // string/title_supports_jobs
    public static final int title_supports_manual_add = 0x7f13053a; // string/title_supports_manual_add
    public static final int title_supports_network_search = 0x7f13053b; // string/title_supports_network_search
    public static final int title_supports_nfc = 0x7f13053c; // string/title_supports_nfc
    public static final int title_supports_onedrive = 0x7f13053d; // string/title_supports_onedrive
    public static final int title_supports_photos = 0x7f13053e; // string/title_supports_photos
    public static final int title_supports_qrcode = 0x7f13053f; // string/title_supports_qrcode
    public static final int title_supports_scan = 0x7f130540; // string/title_supports_scan
    public static final int title_supports_secure_window = 0x7f130541; // string/title_supports_secure_window
    public static final int title_supports_web = 0x7f130542; // string/title_supports_web
    public static final int title_terms_of_use = 0x7f130543; // string/title_terms_of_use
    public static final int title_web_port = 0x7f130544; // string/title_web_port
    public static final int trademark = 0x7f130545; // string/trademark
    /**
     * The five tray_N ids each equal 0x7f130545 + N for N from 1 to 5. For example, tray_3 gives
     * 0x7f130548. The 0x7f130545 base is trademark's value.
     */
    public static final int tray_1 = 0x7f130546; // string/tray_1
    public static final int tray_2 = 0x7f130547; // string/tray_2
    public static final int tray_3 = 0x7f130548; // string/tray_3
    public static final int tray_4 = 0x7f130549; // string/tray_4
    public static final int tray_5 = 0x7f13054a; // string/tray_5
    public static final int tuesday = 0x7f13054b; // string/tuesday
    public static final int two_sided = 0x7f13054c; // string/two_sided
    public static final int unavailable_scanner_message = 0x7f13054d; // string/unavailable_scanner_message
    public static final int unavailable_scanner_title = 0x7f13054e; // string/unavailable_scanner_title
    public static final int unsupported_file = 0x7f13054f; // string/unsupported_file
    public static final int unsupported_files = 0x7f130550; // string/unsupported_files
    public static final int use_printer_defaults = 0x7f130551; // string/use_printer_defaults
    public static final int user_agreement = 0x7f130552; // string/user_agreement
    public static final int user_agreement_underline = 0x7f130553; // string/user_agreement_underline
    public static final int user_agreement_url = 0x7f130554; // string/user_agreement_url
    public static final int user_consent = 0x7f130555; // string/user_consent
    public static final int user_consent_desc = 0x7f130556; // string/user_consent_desc
    public static final int user_guide = 0x7f130557; // string/user_guide
    public static final int user_guide_url = 0x7f130558; // string/user_guide_url
    /**
     * The eighteen value_ ids span 0x7f130559 to 0x7f13056a. value_false (0x7f13055f) and
     * value_true (0x7f130568) have no option_ counterpart, and their spelling places them eight
     * positions apart.
     */
    public static final int value_accept = 0x7f130559; // string/value_accept
    public static final int value_all = 0x7f13055a; // string/value_all
    public static final int value_americas = 0x7f13055b; // string/value_americas
    public static final int value_auto_detect = 0x7f13055c; // string/value_auto_detect
    public static final int value_decline = 0x7f13055d; // string/value_decline
    public static final int value_europe = 0x7f13055e; // string/value_europe
    public static final int value_false = 0x7f13055f; // string/value_false
    public static final int value_ip = 0x7f130560; // string/value_ip
    public static final int value_merge = 0x7f130561; // string/value_merge
    public static final int value_not_set = 0x7f130562; // string/value_not_set
    public static final int value_printer = 0x7f130563; // string/value_printer
    public static final int value_qrcode = 0x7f130564; // string/value_qrcode
    public static final int value_reset_all = 0x7f130565; // string/value_reset_all
    public static final int value_server = 0x7f130566; // string/value_server
    public static final int value_server_premise = 0x7f130567; // string/value_server_premise
    public static final int value_true = 0x7f130568; // string/value_true
    public static final int value_use_config = 0x7f130569; // string/value_use_config
    public static final int value_user_choice = 0x7f13056a; // string/value_user_choice
    /**
     * view_one_job, view_other_jobs, view_other_queues and view_zero_jobs take 0x7f13056b to
     * 0x7f13056e. one precedes other because n sorts before t, and zero comes last.
     */
    public static final int view_one_job = 0x7f13056b; // string/view_one_job
    public static final int view_other_jobs = 0x7f13056c; // string/view_other_jobs
    public static final int view_other_queues = 0x7f13056d; // string/view_other_queues
    public static final int view_zero_jobs = 0x7f13056e; // string/view_zero_jobs
    public static final int waiting_for_focus = 0x7f13056f; // string/waiting_for_focus
    public static final int waiting_for_stable = 0x7f130570; // string/waiting_for_stable
    public static final int wednesday = 0x7f130571; // string/wednesday
    /**
     * The seven whats_new_ ids run from 0x7f130572 to 0x7f130578. The two numbered entries come
     * first because digits sort below letters, and the three contact entries are consecutive by
     * the prefix rule.
     */
    public static final int whats_new_3_1_x = 0x7f130572; // string/whats_new_3_1_x
    public static final int whats_new_3_2_x = 0x7f130573; // string/whats_new_3_2_x
    public static final int whats_new_contact = 0x7f130574; // string/whats_new_contact
    public static final int whats_new_contact_emailadd = 0x7f130575; // string/whats_new_contact_emailadd
    public static final int whats_new_contact_emailsubject = 0x7f130576; // string/whats_new_contact_emailsubject
    public static final int whats_new_details = 0x7f130577; // string/whats_new_details
    public static final int whats_new_more_info = 0x7f130578; // string/whats_new_more_info
    /**
     * The four white_balance_ ids take 0x7f130579 to 0x7f13057c, ordered off, on, reset, text.
     */
    public static final int white_balance_off = 0x7f130579; // string/white_balance_off
    public static final int white_balance_on = 0x7f13057a; // string/white_balance_on
    public static final int white_balance_reset = 0x7f13057b; // string/white_balance_reset
    public static final int white_balance_text = 0x7f13057c; // string/white_balance_text
    public static final int yellow_cartridge = 0x7f13057d; // string/yellow_cartridge
    public static final int yes = 0x7f13057e; // string/yes
    public static final int zip_notification_msg = 0x7f13057f; // string/zip_notification_msg
    /**
     * The four zxing_ ids close the class from 0x7f130580 to 0x7f130583. They follow
     * zip_notification_msg because, at the second letter, i (0x69) sorts below x (0x78).
     */
    public static final int zxing_app_name = 0x7f130580; // string/zxing_app_name
    public static final int zxing_button_ok = 0x7f130581; // string/zxing_button_ok
    public static final int zxing_msg_camera_framework_bug = 0x7f130582; // string/zxing_msg_camera_framework_bug
    /**
     * Largest id: 0x7f130583 is 2131953027 in decimal, which is 1411 above the first entry. It
     * stays 15530620 below Integer.MAX_VALUE (2147483647), so every value here is a positive int,
     * and none is 0 or negative.
     */
    public static final int zxing_msg_default_status = 0x7f130583; // string/zxing_msg_default_status

    // Assigned at class initialization, so these ids are not compile-time constants.
    static {
        // Every blank final must be definitely assigned exactly once by the end of this block.
        // Deleting one of these lines, or assigning a field twice, is a compile error. The
        // assignments follow the same order as the twelve declarations above.
        cloud_auth_taskbar_title = 0x7f1300cf;
        // Each line stores a literal into a different field and reads nothing, so reordering the
        // lines changes no result. The block touches no other class, so running it cannot start
        // another class's initialization.
        feature_error = 0x7f130191;
        // The JVM runs this block once, while holding the class initialization lock. A thread that
        // reads one of these twelve fields after initialization completes sees the assigned value,
        // never the default 0.
        job_status_title_bar = 0x7f130318;
        nav_title_more = 0x7f130395;
        // These four values are consecutive, 0x7f130451 to 0x7f130454, and pick up one above
        // printer_state_offline (0x7f130450), which is a literal declaration.
        printer_state_processing = 0x7f130451;
        printer_state_ready = 0x7f130452;
        printer_state_stopped = 0x7f130453;
        printer_state_warning = 0x7f130454;
        // logged_in and logged_out take the adjacent values 0x7f1304d6 and 0x7f1304d7.
        // selected_device_unavailable two lines down takes 0x7f1304da, after the literal status
        // and title ids at 0x7f1304d8 and 0x7f1304d9.
        selected_device_logged_in_message = 0x7f1304d6;
        selected_device_logged_out_message = 0x7f1304d7;
        selected_device_unavailable = 0x7f1304da;
        // 0x7f130519 is one above title_exit_without_save and one below title_help. With this last
        // assignment, each of the twelve blank finals holds a value inside the class's rising
        // sequence.
        title_find_device = 0x7f130519;
    }
}
