/*
 * Gives names to fixed int values through public static final fields of one final class, so other
 * code can refer to an entry by name instead of by number. Most fields get their value in the
 * declaration and are compile-time constants. Sixty are blank finals that get their numbers only
 * when the static initializer at the end runs. Read in declaration order, the values climb from
 * 2131951616 to 2131953027 with a few numbers skipped, and the blank finals fill the holes between
 * their neighbours' values. No field is written again once the class is initialized.
 */
package app.resources5;

/**
 * The class is final, so it cannot be extended. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance would carry no state because every member is static. All
 * 1398 fields are public, static and final: any code can read them, and none can reassign them
 * after the class is initialized.
 */
public final class StringResources {

    /**
     * This is a blank final: its value, 2131951616, is assigned in the static block rather than
     * here. Because the declaration has no constant initializer, the field is not a compile-time
     * constant. Other classes therefore cannot use it as a switch case label, and each read from
     * outside goes through the field at run time instead of being folded into the reader's code.
     * If the assignment in the static block is removed, the class stops compiling, since a blank
     * static final must be assigned exactly once.
     */
    public static final int CORE_error_general;

    /**
     * Gets 2131951617 from the static block. The two CORE_ entries take the first two values of
     * the whole run, just under 2131951618 held by the next field. Names starting with a capital
     * letter sort before lowercase ones, which is why the CORE_, UntrustedCertificatePopup_ and
     * WebPagePrint_ groups come first.
     */
    public static final int CORE_ok;

    /**
     * Initialized with a literal, so this is a compile-time constant. Java copies such values into
     * every class that reads them when that class is compiled. If this number is changed, code
     * compiled against the old number keeps the old number until it is recompiled too.
     */
    public static final int UntrustedCertificatePopup_certificate_detail_body = 2131951618;

    public static final int UntrustedCertificatePopup_certificate_detail_common_name = 2131951619;

    public static final int UntrustedCertificatePopup_certificate_detail_expires_on = 2131951620;

    public static final int UntrustedCertificatePopup_certificate_detail_issued_by = 2131951621;

    public static final int UntrustedCertificatePopup_certificate_detail_issued_on = 2131951622;

    public static final int UntrustedCertificatePopup_certificate_detail_issued_to = 2131951623;

    public static final int UntrustedCertificatePopup_certificate_detail_organization = 2131951624;

    public static final int UntrustedCertificatePopup_certificate_detail_organizational_unit = 2131951625;

    public static final int UntrustedCertificatePopup_certificate_detail_title = 2131951626;

    public static final int UntrustedCertificatePopup_certificate_detail_validity = 2131951627;

    /**
     * The initial_ entries, 2131951628 to 2131951630, follow all ten certificate_detail_ entries
     * because "certificate" sorts before "initial". Inside the detail group, "issued_by",
     * "issued_on" and "issued_to" run 621, 622 and 623 in letter order, not in any order a popup
     * might show them.
     */
    public static final int UntrustedCertificatePopup_initial_body = 2131951628;

    public static final int UntrustedCertificatePopup_initial_title = 2131951629;

    public static final int UntrustedCertificatePopup_initial_view_certificate_button = 2131951630;

    /**
     * The WebPagePrint_ group has 36 fields, valued 2131951631 to 2131951666, one per step with no
     * holes. Suffixes starting with capitals come first. The two lowercase suffixes, password and
     * username, close the group because every lowercase letter sorts after every capital.
     */
    public static final int WebPagePrint_All_Time = 2131951631;

    public static final int WebPagePrint_Bookmarks = 2131951632;

    public static final int WebPagePrint_Cancel = 2131951633;

    public static final int WebPagePrint_Clear = 2131951634;

    public static final int WebPagePrint_Clear_History_From = 2131951635;

    public static final int WebPagePrint_ConfirmFormResubmission = 2131951636;

    public static final int WebPagePrint_Continue = 2131951637;

    public static final int WebPagePrint_EnterAddress = 2131951638;

    public static final int WebPagePrint_Error_GeneratingPreview = 2131951639;

    public static final int WebPagePrint_Error_GeneratingPreview_memory = 2131951640;

    public static final int WebPagePrint_Error_GeneratingPreview_storage = 2131951641;

    public static final int WebPagePrint_Error_InvalidWebAddress = 2131951642;

    public static final int WebPagePrint_Error_Memory = 2131951643;

    public static final int WebPagePrint_Forward = 2131951644;

    public static final int WebPagePrint_GeneratingPrintJob = 2131951645;

    public static final int WebPagePrint_History_Title = 2131951646;

    public static final int WebPagePrint_Last_Visited = 2131951647;

    /**
     * Shows the shorter-name-first rule: "WebPagePrint_No" (…648) comes before
     * "WebPagePrint_No_Visited" (…649), and then "WebPagePrint_OK" (…650) follows because 'O'
     * comes after 'N'. Inserting a new name here would push it between existing values, so these
     * numbers are not stable under additions.
     */
    public static final int WebPagePrint_No = 2131951648;

    public static final int WebPagePrint_No_Visited = 2131951649;

    public static final int WebPagePrint_OK = 2131951650;

    public static final int WebPagePrint_Print_Button_Text = 2131951651;

    public static final int WebPagePrint_Talkback_Check_Go = 2131951652;

    public static final int WebPagePrint_Talkback_Cloud = 2131951653;

    public static final int WebPagePrint_Talkback_More_Options = 2131951654;

    public static final int WebPagePrint_Talkback_Preview = 2131951655;

    public static final int WebPagePrint_Talkback_Print = 2131951656;

    public static final int WebPagePrint_Talkback_Refresh = 2131951657;

    public static final int WebPagePrint_Talkback_Stop = 2131951658;

    public static final int WebPagePrint_The_Last_Hour = 2131951659;

    public static final int WebPagePrint_Title = 2131951660;

    /**
     * The same prefix rule orders Today (…661), Today_Yesterday (…662), Yes (…663) and Yesterday
     * (…664). "Yes" is a prefix of "Yesterday", so it comes first, even though it sits after
     * Today_Yesterday by its first letter.
     */
    public static final int WebPagePrint_Today = 2131951661;

    public static final int WebPagePrint_Today_Yesterday = 2131951662;

    public static final int WebPagePrint_Yes = 2131951663;

    public static final int WebPagePrint_Yesterday = 2131951664;

    /**
     * Lowercase "password" (…665) and "username" (…666) end the WebPagePrint_ run. The next value,
     * 2131951667, opens the abc_ group with no hole, so the mixed-case groups and the lowercase
     * names share one unbroken sequence.
     */
    public static final int WebPagePrint_password = 2131951665;

    public static final int WebPagePrint_username = 2131951666;

    /**
     * The abc_ group covers 27 fields, 2131951667 through 2131951693, ending at
     * abc_toolbar_collapse_description. Its members are kept together only because they share a
     * name prefix. Nothing in this class ties them together otherwise.
     */
    public static final int abc_action_bar_home_description = 2131951667;

    public static final int abc_action_bar_up_description = 2131951668;

    public static final int abc_action_menu_overflow_description = 2131951669;

    public static final int abc_action_mode_done = 2131951670;

    public static final int abc_activity_chooser_view_see_all = 2131951671;

    /**
     * Here "abc_activity_chooser_view_see_all" (…671) comes before
     * "abc_activitychooserview_choose_application" (…672). At the ninth character one name has '_'
     * (code 95) and the other has 'c' (code 99), and the lower code sorts first.
     */
    public static final int abc_activitychooserview_choose_application = 2131951672;

    public static final int abc_capital_off = 2131951673;

    public static final int abc_capital_on = 2131951674;

    public static final int abc_menu_alt_shortcut_label = 2131951675;

    public static final int abc_menu_ctrl_shortcut_label = 2131951676;

    public static final int abc_menu_delete_shortcut_label = 2131951677;

    public static final int abc_menu_enter_shortcut_label = 2131951678;

    public static final int abc_menu_function_shortcut_label = 2131951679;

    public static final int abc_menu_meta_shortcut_label = 2131951680;

    public static final int abc_menu_shift_shortcut_label = 2131951681;

    public static final int abc_menu_space_shortcut_label = 2131951682;

    public static final int abc_menu_sym_shortcut_label = 2131951683;

    public static final int abc_prepend_shortcut_label = 2131951684;

    public static final int abc_search_hint = 2131951685;

    public static final int abc_searchview_description_clear = 2131951686;

    public static final int abc_searchview_description_query = 2131951687;

    public static final int abc_searchview_description_search = 2131951688;

    public static final int abc_searchview_description_submit = 2131951689;

    public static final int abc_searchview_description_voice = 2131951690;

    public static final int abc_shareactionprovider_share_with = 2131951691;

    public static final int abc_shareactionprovider_share_with_application = 2131951692;

    public static final int abc_toolbar_collapse_description = 2131951693;

    /**
     * about_app_name_title (…694) and about_app_name_val (…695) come before about_app_version
     * (…696) because 'n' sorts before 'v'. The title/val pair sits side by side only because the
     * two names differ in their last part alone.
     */
    public static final int about_app_name_title = 2131951694;

    public static final int about_app_name_val = 2131951695;

    public static final int about_app_version = 2131951696;

    public static final int accounts = 2131951697;

    public static final int action_retry = 2131951698;

    public static final int action_scan = 2131951699;

    public static final int add_a_device = 2131951700;

    public static final int add_action_camera = 2131951701;

    public static final int add_action_photos = 2131951702;

    public static final int add_action_scanner = 2131951703;

    public static final int add_from_title = 2131951704;

    public static final int adj_params = 2131951705;

    public static final int adv_menu_button = 2131951706;

    public static final int adv_menu_listbutton = 2131951707;

    public static final int advanced = 2131951708;

    public static final int aeaflock = 2131951709;

    public static final int and = 2131951710;

    public static final int androidx_startup = 2131951711;

    public static final int antishake_button = 2131951712;

    public static final int app_name = 2131951713;

    public static final int app_version = 2131951714;

    public static final int appbar_scrolling_view_behavior = 2131951715;

    public static final int back = 2131951716;

    public static final int batch_capture_off = 2131951717;

    public static final int batch_capture_on = 2131951718;

    public static final int bg = 2131951719;

    /**
     * black_cartridge holds 2131951720. No field in this class holds 2131951721: the next field,
     * bottom_sheet_behavior, holds 2131951722. The other cartridge entries (cyan at …848, magenta
     * at …2441, yellow at …3021) are spread far apart because ordering goes by name, not by
     * meaning.
     */
    public static final int black_cartridge = 2131951720;

    /**
     * bottom_sheet_behavior and bottomsheet_action_expand_halfway (…723) differ only in one
     * underscore. The underscore sorts before 's', which puts the first one ahead.
     */
    public static final int bottom_sheet_behavior = 2131951722;

    public static final int bottomsheet_action_expand_halfway = 2131951723;

    public static final int btn_add_device = 2131951724;

    public static final int btn_clear = 2131951725;

    public static final int btn_clear_history = 2131951726;

    public static final int btn_go_back = 2131951727;

    public static final int btn_goto_help = 2131951728;

    public static final int btn_keep = 2131951729;

    public static final int btn_lbl_held_job = 2131951730;

    public static final int btn_lbl_print = 2131951731;

    /**
     * A blank final set to 2131951732 in the static block. It sits between btn_lbl_print (…731)
     * and btn_logout (…733). Because it is not a compile-time constant, a new value for it reaches
     * readers without recompiling them. A new value for btn_logout would only reach readers once
     * they are recompiled.
     */
    public static final int btn_login;

    public static final int btn_logout = 2131951733;

    public static final int btn_save_printer = 2131951734;

    public static final int btn_test_page = 2131951735;

    public static final int btn_wifi_settings = 2131951736;

    /**
     * camLED_auto (…737) through camLED_torch (…740) come before cam_antishake (…741). The capital
     * 'L' has code 76 and '_' has code 95, so "camL" sorts before "cam_". The four camLED_
     * suffixes then run auto, flash, off, torch in plain letter order.
     */
    public static final int camLED_auto = 2131951737;

    public static final int camLED_flash = 2131951738;

    public static final int camLED_off = 2131951739;

    public static final int camLED_torch = 2131951740;

    public static final int cam_antishake = 2131951741;

    public static final int cam_doubletake_off = 2131951742;

    public static final int cam_doubletake_on = 2131951743;

    public static final int cam_motion_UI = 2131951744;

    public static final int cam_shake = 2131951745;

    public static final int cam_switch_icon = 2131951746;

    public static final int camera_selector = 2131951747;

    /**
     * cancel (…748), cancel_all_caps (…749) and cancelled_jobs (…750) follow the two rules used
     * throughout: a name that is a prefix of another comes first, and '_' (95) sorts before 'l'
     * (108).
     */
    public static final int cancel = 2131951748;

    public static final int cancel_all_caps = 2131951749;

    public static final int cancelled_jobs = 2131951750;

    public static final int cannot_print_file = 2131951751;

    public static final int cannot_print_files = 2131951752;

    public static final int capture = 2131951753;

    public static final int capture_title = 2131951754;

    public static final int cartridges = 2131951755;

    /**
     * The cd_ group holds 58 fields, 2131951756 to 2131951813, with no hole. It closes at
     * cd_wifi_help_illustration, and character_counter_content_description takes the very next
     * value.
     */
    public static final int cd_box = 2131951756;

    public static final int cd_btn_cancel = 2131951757;

    /**
     * cd_btn_login (…758) sits directly before cd_btn_login_disabled (…759), and cd_btn_print and
     * cd_btn_print_disabled (…761, …762) pair up the same way. Each base name is a prefix of its
     * _disabled form, so the two stay next to each other.
     */
    public static final int cd_btn_login = 2131951758;

    public static final int cd_btn_login_disabled = 2131951759;

    public static final int cd_btn_logout = 2131951760;

    public static final int cd_btn_print = 2131951761;

    public static final int cd_btn_print_disabled = 2131951762;

    public static final int cd_camera = 2131951763;

    public static final int cd_caret_icon = 2131951764;

    public static final int cd_cloud_icon = 2131951765;

    public static final int cd_copies_setting = 2131951766;

    public static final int cd_delete_after_print = 2131951767;

    public static final int cd_domain = 2131951768;

    public static final int cd_done = 2131951769;

    public static final int cd_download = 2131951770;

    public static final int cd_drag_handle = 2131951771;

    public static final int cd_dropbox = 2131951772;

    public static final int cd_edit_server_nickname = 2131951773;

    public static final int cd_files = 2131951774;

    public static final int cd_find_device_help = 2131951775;

    public static final int cd_gdrive = 2131951776;

    public static final int cd_image_preview = 2131951777;

    public static final int cd_info_icon = 2131951778;

    public static final int cd_job_empty_current = 2131951779;

    public static final int cd_job_empty_history = 2131951780;

    public static final int cd_login_button = 2131951781;

    public static final int cd_media_setting = 2131951782;

    public static final int cd_mimic_preview_image = 2131951783;

    public static final int cd_more_options = 2131951784;

    public static final int cd_nickname = 2131951785;

    public static final int cd_no_preview = 2131951786;

    public static final int cd_onedrive = 2131951787;

    public static final int cd_others = 2131951788;

    public static final int cd_password = 2131951789;

    public static final int cd_photos = 2131951790;

    public static final int cd_premise_icon = 2131951791;

    public static final int cd_print_all_jobs = 2131951792;

    public static final int cd_print_screen = 2131951793;

    public static final int cd_print_screen_device = 2131951794;

    public static final int cd_print_screen_toolbar = 2131951795;

    public static final int cd_printer_colored_icon = 2131951796;

    public static final int cd_printer_default_icon = 2131951797;

    public static final int cd_printer_icon = 2131951798;

    public static final int cd_printer_mono_icon = 2131951799;

    public static final int cd_printer_status_icon = 2131951800;

    public static final int cd_qr_preview = 2131951801;

    public static final int cd_refresh_search = 2131951802;

    public static final int cd_scan = 2131951803;

    public static final int cd_server_banner_job_count = 2131951804;

    public static final int cd_server_banner_name = 2131951805;

    public static final int cd_server_banner_queue_name = 2131951806;

    public static final int cd_server_name = 2131951807;

    public static final int cd_server_url = 2131951808;

    public static final int cd_set_as_default = 2131951809;

    public static final int cd_two_sided_setting = 2131951810;

    public static final int cd_username = 2131951811;

    public static final int cd_web = 2131951812;

    public static final int cd_wifi_help_illustration = 2131951813;

    /**
     * The three character_counter_ fields run 814 to 816 in the order content_description,
     * overflowed_content_description, pattern, which is plain letter order of their suffixes.
     */
    public static final int character_counter_content_description = 2131951814;

    public static final int character_counter_overflowed_content_description = 2131951815;

    public static final int character_counter_pattern = 2131951816;

    public static final int chip_text = 2131951817;

    public static final int choose = 2131951818;

    /**
     * clear_held_job_dialog_msg (…819) comes before clear_held_job_dialog_title (…820) because 'm'
     * sorts before 't'. Every msg/title pair in this class falls into that order for the same
     * reason.
     */
    public static final int clear_held_job_dialog_msg = 2131951819;

    public static final int clear_held_job_dialog_title = 2131951820;

    public static final int clear_text_end_icon_content_description = 2131951821;

    /**
     * The cloud_ entries run 822 to 828. cloud_auth_logout_view_title, cloud_auth_taskbar_title
     * and cloud_auth_title come first because they share "cloud_auth_" and then compare at the
     * next letter.
     */
    public static final int cloud_auth_logout_view_title = 2131951822;

    public static final int cloud_auth_taskbar_title = 2131951823;

    public static final int cloud_auth_title = 2131951824;

    public static final int cloud_launch_title = 2131951825;

    public static final int cloud_login = 2131951826;

    public static final int cloud_select_quick_release = 2131951827;

    public static final int cloud_skip = 2131951828;

    /**
     * collate_off (…829) comes before collate_on (…830) because 'f' sorts before 'n'. The same
     * off-before-on order shows in batch_capture_, data_collection_, staple_ and white_balance_
     * pairs.
     */
    public static final int collate_off = 2131951829;

    public static final int collate_on = 2131951830;

    /**
     * color holds 2131951831 and the next field, config_file_error, gets 2131951834 from the
     * static block. No field in this class holds 2131951832 or 2131951833.
     */
    public static final int color = 2131951831;

    /**
     * Blank final set to 2131951834 in the static block. Code elsewhere that needs a constant
     * expression, such as a switch label or an annotation value, cannot use this field. Fields
     * declared with a literal can be used there.
     */
    public static final int config_file_error;

    public static final int confirm = 2131951835;

    public static final int connect_wifi = 2131951836;

    public static final int contrast = 2131951837;

    public static final int convert_file_suggestion = 2131951838;

    public static final int convert_files_suggestion = 2131951839;

    public static final int copies = 2131951840;

    public static final int copy = 2131951841;

    public static final int copyright = 2131951842;

    public static final int corrected_img = 2131951843;

    public static final int crop_done = 2131951844;

    public static final int crop_prompt = 2131951845;

    public static final int crop_rotate_90cw = 2131951846;

    public static final int currently_selected = 2131951847;

    public static final int cyan_cartridge = 2131951848;

    public static final int damping = 2131951849;

    /**
     * data_center holds 2131951850 as a literal. The nine data_center_ fields below are all blank
     * finals, filled with 2131951851 through 2131951859 in the static block, so the whole family
     * keeps one unbroken run.
     */
    public static final int data_center = 2131951850;

    /**
     * Each base region name is followed by its _staging form (americas then americas_staging,
     * auto_detect then auto_detect_staging, europe then europe_staging), because a name that is a
     * prefix of another always sorts first.
     */
    public static final int data_center_americas;

    /**
     * The values assigned later are …852 here and …851 for data_center_americas. Swapping the two
     * assignments in the static block would still compile, because nothing in this class checks
     * the order.
     */
    public static final int data_center_americas_staging;

    public static final int data_center_auto_detect;

    public static final int data_center_auto_detect_staging;

    public static final int data_center_development;

    public static final int data_center_europe;

    public static final int data_center_europe_staging;

    public static final int data_center_qa;

    public static final int data_center_triforce;

    /**
     * data_collection_accept_enable through data_collection_read_agreement take 2131951860 to
     * 2131951865. The next value, …866, is held by no field here, and defaultloc below picks up at
     * …867.
     */
    public static final int data_collection_accept_enable = 2131951860;

    public static final int data_collection_agreement = 2131951861;

    public static final int data_collection_cookies = 2131951862;

    public static final int data_collection_off = 2131951863;

    public static final int data_collection_on = 2131951864;

    public static final int data_collection_read_agreement = 2131951865;

    /**
     * defaultloc holds 2131951867, one past the hole at 2131951866 left after the data_collection_
     * group.
     */
    public static final int defaultloc = 2131951867;

    public static final int delete = 2131951868;

    /**
     * deleteAfterPrint (…869) falls between delete (…868) and delete_document_failed (…870). The
     * capital 'A' (65) sorts ahead of '_' (95), so the camelCase name wins against the underscore
     * name.
     */
    public static final int deleteAfterPrint = 2131951869;

    public static final int delete_document_failed = 2131951870;

    /**
     * The 46 description_ fields run 2131951871 to 2131951916. Every one of them has a title_
     * field with the same suffix further down (for example description_web_port and
     * title_web_port). The title_ group also has ten suffixes with no description_ partner, such
     * as add_device and help.
     */
    public static final int description_add_providers = 2131951871;

    public static final int description_address = 2131951872;

    public static final int description_api_gateway = 2131951873;

    public static final int description_auth_url = 2131951874;

    public static final int description_auto_discover = 2131951875;

    public static final int description_data_center = 2131951876;

    public static final int description_delete_providers = 2131951877;

    public static final int description_direct_printing_port = 2131951878;

    public static final int description_easy_saas = 2131951879;

    public static final int description_eula = 2131951880;

    public static final int description_hide_qr_info = 2131951881;

    public static final int description_hide_quick_release_info = 2131951882;

    public static final int description_idp_gateway = 2131951883;

    public static final int description_ignore_printer_state = 2131951884;

    public static final int description_import_config_list = 2131951885;

    public static final int description_login_code = 2131951886;

    public static final int description_lpm_gateway = 2131951887;

    public static final int description_name = 2131951888;

    public static final int description_premise_server_ssl_port = 2131951889;

    public static final int description_printer_capabilities_data_port = 2131951890;

    public static final int description_provider = 2131951891;

    public static final int description_provider_type = 2131951892;

    public static final int description_providers = 2131951893;

    public static final int description_qr_code = 2131951894;

    public static final int description_quick_print_release = 2131951895;

    public static final int description_quick_print_release_type = 2131951896;

    public static final int description_secure_print_release_port = 2131951897;

    public static final int description_supports_ble = 2131951898;

    public static final int description_supports_box = 2131951899;

    public static final int description_supports_camera = 2131951900;

    public static final int description_supports_clipboard = 2131951901;

    public static final int description_supports_dropbox = 2131951902;

    public static final int description_supports_files = 2131951903;

    public static final int description_supports_gdrive = 2131951904;

    public static final int description_supports_jobs = 2131951905;

    public static final int description_supports_manual_add = 2131951906;

    public static final int description_supports_network_search = 2131951907;

    public static final int description_supports_nfc = 2131951908;

    public static final int description_supports_onedrive = 2131951909;

    public static final int description_supports_photos = 2131951910;

    public static final int description_supports_qrcode = 2131951911;

    public static final int description_supports_scan = 2131951912;

    public static final int description_supports_secure_window = 2131951913;

    public static final int description_supports_web = 2131951914;

    public static final int description_terms_of_use = 2131951915;

    /**
     * description_web_port closes the group at 2131951916, and its partner title_web_port is at
     * 2131952964. The distance between partners is not fixed, because other names sort between the
     * two groups.
     */
    public static final int description_web_port = 2131951916;

    public static final int deselect_all = 2131951917;

    public static final int device = 2131951918;

    public static final int device_is_default = 2131951919;

    /**
     * A blank final given 2131951920 in the static block. dialog_btn_cancel and
     * dialog_button_cancel (…927) are separate fields with different values, so picking the wrong
     * one by name gives a different number.
     */
    public static final int dialog_btn_cancel;

    public static final int dialog_btn_connect = 2131951921;

    public static final int dialog_btn_delete = 2131951922;

    public static final int dialog_btn_exit = 2131951923;

    /**
     * dialog_btn_ok (…924) sits between dialog_btn_exit (…923) and dialog_btn_ok_test_page (…925).
     * Its value comes from the static block, while both neighbours are literal constants.
     */
    public static final int dialog_btn_ok;

    public static final int dialog_btn_ok_test_page = 2131951925;

    /**
     * Set to 2131951926 in the static block. It is the last of the dialog_btn_ fields, and
     * dialog_button_cancel follows at …927 because "btn" sorts before "button".
     */
    public static final int dialog_btn_save;

    /**
     * The dialog_button_ group (…927 to …929) comes right after dialog_btn_save. Its cancel and
     * save entries duplicate dialog_btn_ names only in meaning, not in value.
     */
    public static final int dialog_button_cancel = 2131951927;

    public static final int dialog_button_save = 2131951928;

    public static final int dialog_button_share = 2131951929;

    public static final int dialog_cancel_confirmation_job_msg = 2131951930;

    public static final int dialog_default_server_nickname_cloud = 2131951931;

    public static final int dialog_default_server_nickname_premise = 2131951932;

    public static final int dialog_delete_confirmation_job_msg = 2131951933;

    public static final int dialog_delete_confirmation_job_title = 2131951934;

    public static final int dialog_delete_confirmation_jobs_msg = 2131951935;

    public static final int dialog_delete_confirmation_jobs_title = 2131951936;

    /**
     * The _one and _other suffixes pair up msg and title entries: msg_one …937, msg_other …938,
     * title_one …939, title_other …940. Both msg forms come before both title forms because the
     * name is compared at "msg" versus "title" before it reaches the count suffix.
     */
    public static final int dialog_delete_confirmation_msg_one = 2131951937;

    public static final int dialog_delete_confirmation_msg_other = 2131951938;

    public static final int dialog_delete_confirmation_title_one = 2131951939;

    public static final int dialog_delete_confirmation_title_other = 2131951940;

    public static final int dialog_delete_device_msg = 2131951941;

    public static final int dialog_delete_device_positive = 2131951942;

    public static final int dialog_delete_device_title = 2131951943;

    public static final int dialog_dont_show = 2131951944;

    public static final int dialog_exit_button = 2131951945;

    public static final int dialog_job_name_title = 2131951946;

    public static final int dialog_limited_print_msg = 2131951947;

    public static final int dialog_limited_print_title = 2131951948;

    /**
     * The denied-request pairs line up by suffix: camera is msg …949 and title …965, photo_gallery
     * is …950 and …966, read_external_storage is …951 and …967. The title form of
     * read_external_storage is a blank final assigned in the static block.
     */
    public static final int dialog_msg_denied_request_camera = 2131951949;

    public static final int dialog_msg_denied_request_photo_gallery = 2131951950;

    public static final int dialog_msg_denied_request_read_external_storage = 2131951951;

    /**
     * This field and the next two are blank finals given 2131951952, …953 and …954 by consecutive
     * static assignments. They sit between dialog_msg_denied_request_read_external_storage (…951)
     * and dialog_msg_exit_preview (…955).
     */
    public static final int dialog_msg_denied_request_read_external_storage_config;

    public static final int dialog_msg_device_not_supported;

    public static final int dialog_msg_device_unreachable_input;

    public static final int dialog_msg_exit_preview = 2131951955;

    public static final int dialog_msg_printer_nickname = 2131951956;

    public static final int dialog_msg_server_nickname = 2131951957;

    public static final int dialog_msg_supported_file_types = 2131951958;

    public static final int dialog_msg_test_page = 2131951959;

    public static final int dialog_policy_restrictions_msg = 2131951960;

    public static final int dialog_policy_restrictions_title = 2131951961;

    public static final int dialog_save_document_title = 2131951962;

    public static final int dialog_share_document_title = 2131951963;

    public static final int dialog_success = 2131951964;

    public static final int dialog_title_denied_request_camera = 2131951965;

    public static final int dialog_title_denied_request_photo_gallery = 2131951966;

    /**
     * dialog_title_denied_request_read_external_storage and dialog_title_device_unreachable are
     * blank finals with 2131951967 and …968. They share a run with their literal neighbours at
     * …966 and …969.
     */
    public static final int dialog_title_denied_request_read_external_storage;

    public static final int dialog_title_device_unreachable;

    public static final int dialog_title_enter_network_address = 2131951969;

    public static final int dialog_title_enter_nickname = 2131951970;

    public static final int dialog_title_exit_preview = 2131951971;

    public static final int dialog_title_supported_file_types = 2131951972;

    public static final int dialog_title_test_page = 2131951973;

    /**
     * dialog_title_unsupported_device gets 2131951974 in the static block. The message text for
     * the same case, dialog_msg_device_not_supported (…953), has a different suffix, so the two do
     * not sit next to each other.
     */
    public static final int dialog_title_unsupported_device;

    public static final int disabled_mfp_scanner_message = 2131951975;

    public static final int disabled_mfp_scanner_title = 2131951976;

    public static final int disabled_sfp_scanner_message = 2131951977;

    public static final int disabled_sfp_scanner_title = 2131951978;

    /**
     * Blank final assigned 2131951979, between disabled_sfp_scanner_title (…978) and dismiss
     * (…980).
     */
    public static final int discover_device;

    public static final int dismiss = 2131951980;

    /**
     * document_delete_spinner_text_document (…981) comes before the plural _documents (…982)
     * because the singular name is a prefix of the plural. document_list_delete_document_dialog
     * and _documents_dialog follow the same rule.
     */
    public static final int document_delete_spinner_text_document = 2131951981;

    public static final int document_delete_spinner_text_documents = 2131951982;

    public static final int document_direct_print_error = 2131951983;

    public static final int document_icon = 2131951984;

    public static final int document_list_delete = 2131951985;

    public static final int document_list_delete_document_dialog = 2131951986;

    public static final int document_list_delete_documents_dialog = 2131951987;

    public static final int document_list_print = 2131951988;

    public static final int document_list_retry = 2131951989;

    public static final int document_list_selected = 2131951990;

    public static final int document_print_release_error = 2131951991;

    public static final int document_submit_error = 2131951992;

    public static final int domain = 2131951993;

    /**
     * The duplex_ fields run 994 to 997 in the order long_edge, off, short_edge,
     * use_printer_defaults. This is plain letter order of the suffixes, not an order of
     * preference.
     */
    public static final int duplex_long_edge = 2131951994;

    public static final int duplex_off = 2131951995;

    public static final int duplex_short_edge = 2131951996;

    public static final int duplex_use_printer_defaults = 2131951997;

    public static final int edit = 2131951998;

    public static final int edit_sources_desc = 2131951999;

    public static final int email_username = 2131952000;

    public static final int empty_list_of_devices = 2131952001;

    public static final int empty_recent_devices = 2131952002;

    public static final int enhance_service = 2131952003;

    public static final int enhance_service_underline = 2131952004;

    public static final int enhance_service_url = 2131952005;

    public static final int error_icon_content_description = 2131952006;

    /**
     * error_incorrect_login gets 2131952007 in the static block, wedged between
     * error_icon_content_description (…006) and error_message (…008).
     */
    public static final int error_incorrect_login;

    public static final int error_message = 2131952008;

    public static final int error_title = 2131952009;

    public static final int event_logging = 2131952010;

    public static final int export_logs = 2131952011;

    public static final int exposed_dropdown_menu_content_description = 2131952012;

    public static final int fab_transformation_scrim_behavior = 2131952013;

    public static final int fab_transformation_sheet_behavior = 2131952014;

    public static final int factor = 2131952015;

    public static final int failed_jobs = 2131952016;

    /**
     * Blank final assigned 2131952017, between failed_jobs (…016) and fg (…018).
     */
    public static final int feature_error;

    public static final int fg = 2131952018;

    public static final int fg_only = 2131952019;

    /**
     * file_empty and file_not_found are blank finals given …020 and …021. file_uri_error right
     * below them is a literal constant at …022.
     */
    public static final int file_empty;

    public static final int file_not_found;

    /**
     * file_uri_error is a compile-time constant while its two file_ neighbours above are not. Code
     * that tests all three in one switch statement can use only this one as a case label.
     */
    public static final int file_uri_error = 2131952022;

    public static final int finish = 2131952023;

    /**
     * finishingOptions holds 2131952024 and flashMenuTriangle 2131952026. No field in this class
     * holds 2131952025.
     */
    public static final int finishingOptions = 2131952024;

    /**
     * flashMenuTriangle (…026) comes before flash_icon (…027) and flash_mode (…028) because the
     * capital 'M' sorts before '_'.
     */
    public static final int flashMenuTriangle = 2131952026;

    public static final int flash_icon = 2131952027;

    public static final int flash_mode = 2131952028;

    public static final int focus = 2131952029;

    /**
     * The font_ block begins here at 2131952030 and ends at font_zoom_out with 2131952315. The
     * values run without a hole, including font_eye and font_eye_strike_thru, which are filled in
     * by the static block.
     */
    public static final int font_actual_size = 2131952030;

    public static final int font_add = 2131952031;

    public static final int font_add_document = 2131952032;

    public static final int font_add_thin = 2131952033;

    public static final int font_admin = 2131952034;

    public static final int font_annotations_arrow = 2131952035;

    public static final int font_annotations_arrow_with_handle = 2131952036;

    public static final int font_annotations_diagonal_line = 2131952037;

    public static final int font_annotations_diagonal_line_with_handles = 2131952038;

    public static final int font_annotations_oval_outline = 2131952039;

    public static final int font_annotations_oval_outline_with_handles = 2131952040;

    public static final int font_annotations_rectangle_outline = 2131952041;

    public static final int font_annotations_rectangle_outline_with_handles = 2131952042;

    public static final int font_annotations_templates = 2131952043;

    public static final int font_apple = 2131952044;

    /**
     * The eight font_arrow_ directions run 045 to 052 in the order bottom, bottom_left,
     * bottom_right, left, right, top, top_left, top_right. Each base direction comes before its
     * compound forms because it is their prefix.
     */
    public static final int font_arrow_bottom = 2131952045;

    public static final int font_arrow_bottom_left = 2131952046;

    public static final int font_arrow_bottom_right = 2131952047;

    public static final int font_arrow_left = 2131952048;

    public static final int font_arrow_right = 2131952049;

    public static final int font_arrow_top = 2131952050;

    public static final int font_arrow_top_left = 2131952051;

    public static final int font_arrow_top_right = 2131952052;

    public static final int font_ascending = 2131952053;

    public static final int font_back = 2131952054;

    public static final int font_badge = 2131952055;

    public static final int font_batch = 2131952056;

    public static final int font_batch_image = 2131952057;

    public static final int font_best_fit = 2131952058;

    public static final int font_binoculars = 2131952059;

    public static final int font_bookmark = 2131952060;

    public static final int font_browse = 2131952061;

    public static final int font_calendar = 2131952062;

    public static final int font_calendar_with_clock = 2131952063;

    public static final int font_camera = 2131952064;

    public static final int font_camera_switch = 2131952065;

    public static final int font_cancel = 2131952066;

    public static final int font_capture = 2131952067;

    public static final int font_card_copy = 2131952068;

    /**
     * The font_caret_ family runs 069 to 084. font_caret_bottom_thin (…070) comes before
     * font_caret_circle_bottom (…071) because at the first differing character "bottom" beats
     * "circle" ('b' before 'c').
     */
    public static final int font_caret_bottom = 2131952069;

    public static final int font_caret_bottom_thin = 2131952070;

    public static final int font_caret_circle_bottom = 2131952071;

    public static final int font_caret_circle_left = 2131952072;

    public static final int font_caret_circle_outline_bottom = 2131952073;

    public static final int font_caret_circle_outline_left = 2131952074;

    public static final int font_caret_circle_outline_right = 2131952075;

    public static final int font_caret_circle_outline_top = 2131952076;

    public static final int font_caret_circle_right = 2131952077;

    public static final int font_caret_circle_top = 2131952078;

    public static final int font_caret_left = 2131952079;

    public static final int font_caret_left_thin = 2131952080;

    public static final int font_caret_right = 2131952081;

    public static final int font_caret_right_thin = 2131952082;

    public static final int font_caret_top = 2131952083;

    public static final int font_caret_top_thin = 2131952084;

    public static final int font_checklist_capture = 2131952085;

    public static final int font_checkmark = 2131952086;

    public static final int font_circle = 2131952087;

    public static final int font_circle_outline = 2131952088;

    public static final int font_clipboard = 2131952089;

    public static final int font_clipboard_with_clock = 2131952090;

    public static final int font_clock = 2131952091;

    public static final int font_close = 2131952092;

    public static final int font_cloud = 2131952093;

    public static final int font_cloud_connection_error = 2131952094;

    public static final int font_cloud_connection_help = 2131952095;

    public static final int font_cloud_download = 2131952096;

    public static final int font_cloud_share = 2131952097;

    public static final int font_code = 2131952098;

    public static final int font_collapse_all = 2131952099;

    public static final int font_contact = 2131952100;

    public static final int font_contextual_menu = 2131952101;

    public static final int font_contextual_menu_arrow_bottom = 2131952102;

    public static final int font_control = 2131952103;

    public static final int font_copy = 2131952104;

    public static final int font_crop = 2131952105;

    public static final int font_cut = 2131952106;

    public static final int font_dashboard = 2131952107;

    public static final int font_data_storage = 2131952108;

    public static final int font_delete = 2131952109;

    public static final int font_deploy_all = 2131952110;

    public static final int font_descending = 2131952111;

    public static final int font_deselect_all = 2131952112;

    public static final int font_desktop_monitor = 2131952113;

    public static final int font_device = 2131952114;

    public static final int font_diamond = 2131952115;

    public static final int font_diamond_outline = 2131952116;

    public static final int font_document = 2131952117;

    public static final int font_document_composition = 2131952118;

    public static final int font_document_outline = 2131952119;

    public static final int font_document_shortcut = 2131952120;

    public static final int font_dots_horizontal = 2131952121;

    public static final int font_dots_triangle_left = 2131952122;

    public static final int font_dots_vertical = 2131952123;

    public static final int font_double_caret_right = 2131952124;

    public static final int font_download = 2131952125;

    public static final int font_drawer = 2131952126;

    public static final int font_edit = 2131952127;

    public static final int font_enter_fullscreen = 2131952128;

    public static final int font_envelope = 2131952129;

    public static final int font_error = 2131952130;

    public static final int font_exit_fullscreen = 2131952131;

    public static final int font_expand_all = 2131952132;

    public static final int font_export = 2131952133;

    /**
     * Blank final set to 2131952134 in the static block. It is one of only two blank finals inside
     * the font_ block.
     */
    public static final int font_eye;

    /**
     * font_eye_strike_thru gets 2131952135 from the static block and follows font_eye because
     * "font_eye" is its prefix. font_export (…133) and the literal at …136 bracket the pair.
     */
    public static final int font_eye_strike_thru;

    public static final int font_facebook = 2131952136;

    public static final int font_fatal_error = 2131952137;

    public static final int font_field = 2131952138;

    public static final int font_field_error = 2131952139;

    public static final int font_file_format = 2131952140;

    public static final int font_filter = 2131952141;

    public static final int font_fit_to_height = 2131952142;

    public static final int font_fit_to_width = 2131952143;

    public static final int font_flag = 2131952144;

    public static final int font_flame = 2131952145;

    public static final int font_flame_add = 2131952146;

    public static final int font_flash = 2131952147;

    public static final int font_flash_automatic = 2131952148;

    public static final int font_flash_off = 2131952149;

    public static final int font_flow = 2131952150;

    public static final int font_folder = 2131952151;

    public static final int font_folder_shortcut = 2131952152;

    public static final int font_forms = 2131952153;

    public static final int font_gallery = 2131952154;

    public static final int font_gear = 2131952155;

    public static final int font_glasses = 2131952156;

    public static final int font_global = 2131952157;

    public static final int font_globe = 2131952158;

    public static final int font_google_plus = 2131952159;

    public static final int font_hand = 2131952160;

    public static final int font_help = 2131952161;

    public static final int font_highlight = 2131952162;

    public static final int font_history = 2131952163;

    public static final int font_home = 2131952164;

    public static final int font_icon_print_binding = 2131952165;

    public static final int font_icon_print_binding_off = 2131952166;

    public static final int font_icon_print_orientation_landscape = 2131952167;

    public static final int font_icon_print_orientation_portrait = 2131952168;

    public static final int font_icon_warning = 2131952169;

    public static final int font_image = 2131952170;

    public static final int font_image_resolution = 2131952171;

    public static final int font_import = 2131952172;

    public static final int font_import_device = 2131952173;

    public static final int font_in_progress = 2131952174;

    public static final int font_inbox = 2131952175;

    public static final int font_input = 2131952176;

    public static final int font_invoice = 2131952177;

    public static final int font_invoice_approval = 2131952178;

    public static final int font_key = 2131952179;

    public static final int font_laptop = 2131952180;

    public static final int font_left_pane = 2131952181;

    public static final int font_library = 2131952182;

    public static final int font_line_error = 2131952183;

    public static final int font_link = 2131952184;

    public static final int font_list = 2131952185;

    public static final int font_location = 2131952186;

    public static final int font_lock = 2131952187;

    public static final int font_lock_with_pin = 2131952188;

    public static final int font_log_off = 2131952189;

    public static final int font_map = 2131952190;

    public static final int font_medal = 2131952191;

    public static final int font_message_bubble = 2131952192;

    public static final int font_minus_circle = 2131952193;

    public static final int font_mobile = 2131952194;

    public static final int font_monitor = 2131952195;

    public static final int font_move = 2131952196;

    public static final int font_multiple_annotations = 2131952197;

    public static final int font_navigate_up = 2131952198;

    public static final int font_network = 2131952199;

    public static final int font_not_allowed = 2131952200;

    public static final int font_notify_alert = 2131952201;

    public static final int font_numbers = 2131952202;

    public static final int font_open_id = 2131952203;

    public static final int font_orders = 2131952204;

    public static final int font_paste = 2131952205;

    public static final int font_pause = 2131952206;

    public static final int font_pdf_document = 2131952207;

    public static final int font_pdf_secure_document = 2131952208;

    public static final int font_pen = 2131952209;

    public static final int font_pencil_strike_thru = 2131952210;

    public static final int font_people = 2131952211;

    public static final int font_pin = 2131952212;

    public static final int font_play = 2131952213;

    public static final int font_presentation = 2131952214;

    public static final int font_previous = 2131952215;

    public static final int font_print = 2131952216;

    public static final int font_private_gallery = 2131952217;

    public static final int font_process_designer = 2131952218;

    public static final int font_project = 2131952219;

    public static final int font_properties = 2131952220;

    public static final int font_qr_code = 2131952221;

    public static final int font_recent_activity = 2131952222;

    public static final int font_redo = 2131952223;

    public static final int font_refresh = 2131952224;

    public static final int font_remove = 2131952225;

    public static final int font_remove_thin = 2131952226;

    public static final int font_report = 2131952227;

    public static final int font_requests = 2131952228;

    public static final int font_restart = 2131952229;

    public static final int font_restore = 2131952230;

    public static final int font_ribbon = 2131952231;

    public static final int font_right_pane = 2131952232;

    public static final int font_rotate_left = 2131952233;

    public static final int font_rotate_right = 2131952234;

    public static final int font_round_rectangle = 2131952235;

    public static final int font_round_rectangle_outline = 2131952236;

    public static final int font_route_anywhere = 2131952237;

    public static final int font_route_back = 2131952238;

    public static final int font_route_forward = 2131952239;

    public static final int font_route_up = 2131952240;

    public static final int font_save = 2131952241;

    public static final int font_scan = 2131952242;

    public static final int font_search = 2131952243;

    public static final int font_secure_document2 = 2131952244;

    public static final int font_select_all = 2131952245;

    public static final int font_select_all_annotations = 2131952246;

    public static final int font_select_column = 2131952247;

    public static final int font_send_to = 2131952248;

    public static final int font_server_icon = 2131952249;

    public static final int font_share = 2131952250;

    public static final int font_shield = 2131952251;

    public static final int font_shield_with_lock = 2131952252;

    public static final int font_single_annotation = 2131952253;

    public static final int font_soco_process = 2131952254;

    public static final int font_soco_process_model = 2131952255;

    public static final int font_sound = 2131952256;

    public static final int font_split_screen_horizontal = 2131952257;

    public static final int font_split_screen_vertical = 2131952258;

    public static final int font_spreadsheet = 2131952259;

    public static final int font_stamp = 2131952260;

    public static final int font_star = 2131952261;

    public static final int font_status = 2131952262;

    public static final int font_sticky_note = 2131952263;

    public static final int font_sticky_note_outline = 2131952264;

    public static final int font_stop = 2131952265;

    public static final int font_strategic = 2131952266;

    public static final int font_sync = 2131952267;

    public static final int font_tags = 2131952268;

    public static final int font_telekom = 2131952269;

    public static final int font_test = 2131952270;

    public static final int font_text = 2131952271;

    public static final int font_text_document = 2131952272;

    public static final int font_thumbnails = 2131952273;

    public static final int font_thumbs_down = 2131952274;

    public static final int font_thumbs_down_outline = 2131952275;

    public static final int font_thumbs_up = 2131952276;

    public static final int font_thumbs_up_outline = 2131952277;

    /**
     * The font_triangle_ entries fill 278 to 297. Plain directions come first, then
     * triangle_outline_, then the remaining plain directions, then triangle_with_line_, because
     * "outline" sorts between "left" and "right" and "with" sorts after "top".
     */
    public static final int font_triangle_bottom = 2131952278;

    public static final int font_triangle_bottom_left = 2131952279;

    public static final int font_triangle_bottom_right = 2131952280;

    public static final int font_triangle_left = 2131952281;

    public static final int font_triangle_outline_bottom = 2131952282;

    public static final int font_triangle_outline_bottom_left = 2131952283;

    public static final int font_triangle_outline_bottom_right = 2131952284;

    public static final int font_triangle_outline_left = 2131952285;

    public static final int font_triangle_outline_right = 2131952286;

    public static final int font_triangle_outline_top = 2131952287;

    public static final int font_triangle_outline_top_left = 2131952288;

    public static final int font_triangle_outline_top_right = 2131952289;

    public static final int font_triangle_right = 2131952290;

    public static final int font_triangle_top = 2131952291;

    public static final int font_triangle_top_left = 2131952292;

    public static final int font_triangle_top_right = 2131952293;

    public static final int font_triangle_with_line_bottom = 2131952294;

    public static final int font_triangle_with_line_left = 2131952295;

    public static final int font_triangle_with_line_right = 2131952296;

    public static final int font_triangle_with_line_top = 2131952297;

    public static final int font_twitter = 2131952298;

    public static final int font_undo = 2131952299;

    public static final int font_unknown_document = 2131952300;

    public static final int font_unlink = 2131952301;

    public static final int font_unlock = 2131952302;

    public static final int font_update = 2131952303;

    public static final int font_upload = 2131952304;

    public static final int font_user = 2131952305;

    public static final int font_valid = 2131952306;

    public static final int font_verified_document = 2131952307;

    public static final int font_video = 2131952308;

    public static final int font_video_camera = 2131952309;

    public static final int font_views = 2131952310;

    public static final int font_web_cam = 2131952311;

    public static final int font_wifi = 2131952312;

    public static final int font_windows = 2131952313;

    public static final int font_zoom_in = 2131952314;

    public static final int font_zoom_out = 2131952315;

    /**
     * frame holds 2131952316, the first value after the font_ block.
     */
    public static final int frame = 2131952316;

    /**
     * friday is a blank final set to 2131952317. No field in this class holds 2131952318.
     * general_about starts again at …319.
     */
    public static final int friday;

    public static final int general_about = 2131952319;

    public static final int general_section = 2131952320;

    public static final int general_whatsnew = 2131952321;

    /**
     * get_started holds 2131952322 and the next field, grid_box, holds 2131952327. The four values
     * 2131952323 to 2131952326 are held by no field here, the widest hole in the run.
     */
    public static final int get_started = 2131952322;

    /**
     * The ten grid_ fields fill 327 to 336. They end at grid_web, and header_current follows at
     * …337.
     */
    public static final int grid_box = 2131952327;

    public static final int grid_camera = 2131952328;

    public static final int grid_dropbox = 2131952329;

    public static final int grid_files = 2131952330;

    public static final int grid_gdrive = 2131952331;

    public static final int grid_onedrive = 2131952332;

    public static final int grid_photos = 2131952333;

    public static final int grid_scanner = 2131952334;

    public static final int grid_sources = 2131952335;

    public static final int grid_web = 2131952336;

    public static final int header_current = 2131952337;

    public static final int header_details = 2131952338;

    public static final int header_history = 2131952339;

    public static final int header_others = 2131952340;

    public static final int header_status = 2131952341;

    public static final int held_job_confidential = 2131952342;

    /**
     * held_job_confidential_hide_pin (…343, from the static block) and
     * held_job_confidential_show_pin (…345, also from the static block) surround the literal
     * held_job_confidential_pin_title (…344). Here blank finals and constants alternate within one
     * name family.
     */
    public static final int held_job_confidential_hide_pin;

    public static final int held_job_confidential_pin_title = 2131952344;

    /**
     * Blank final given 2131952345. held_job_details takes the next value as a literal.
     */
    public static final int held_job_confidential_show_pin;

    public static final int held_job_details = 2131952346;

    public static final int held_job_details_desc = 2131952347;

    public static final int held_job_incomplete_message = 2131952348;

    /**
     * The held_job_info_ names split in two: info_confidential, info_repeat and info_reserve (…349
     * to …351), then the four info_title_ entries (…352 to …355), then info_verify (…356). "title"
     * sorts before "verify", so the verify text ends up after all the titles.
     */
    public static final int held_job_info_confidential = 2131952349;

    public static final int held_job_info_repeat = 2131952350;

    public static final int held_job_info_reserve = 2131952351;

    public static final int held_job_info_title_confidential = 2131952352;

    public static final int held_job_info_title_repeat = 2131952353;

    public static final int held_job_info_title_reserve = 2131952354;

    /**
     * held_job_info_title_verify (…355) and held_job_info_verify (…356) are adjacent, but the
     * other three title/text pairs are not. Code that pairs them must match on suffix rather than
     * on value distance.
     */
    public static final int held_job_info_title_verify = 2131952355;

    public static final int held_job_info_verify = 2131952356;

    public static final int held_job_off = 2131952357;

    public static final int held_job_pin = 2131952358;

    public static final int held_job_repeat = 2131952359;

    public static final int held_job_required = 2131952360;

    public static final int held_job_reserve = 2131952361;

    public static final int held_job_title = 2131952362;

    public static final int held_job_username = 2131952363;

    public static final int held_job_username_title = 2131952364;

    public static final int held_job_verify = 2131952365;

    public static final int help_description = 2131952366;

    public static final int help_instruction = 2131952367;

    public static final int help_link_supported_devices = 2131952368;

    public static final int help_subtitle = 2131952369;

    public static final int hide_bottom_view_on_scroll_behavior = 2131952370;

    /**
     * The hole_punch_ suffixes run 2hole to 6hole (…371 to …375) and then off, on, title (…376 to
     * …378). Digits sort before letters, so the numbered entries lead.
     */
    public static final int hole_punch_2hole = 2131952371;

    public static final int hole_punch_3hole = 2131952372;

    public static final int hole_punch_4hole = 2131952373;

    public static final int hole_punch_5hole = 2131952374;

    public static final int hole_punch_6hole = 2131952375;

    public static final int hole_punch_off = 2131952376;

    public static final int hole_punch_on = 2131952377;

    public static final int hole_punch_title = 2131952378;

    public static final int icon_content_description = 2131952379;

    public static final int img_desc = 2131952380;

    public static final int import_data = 2131952381;

    public static final int import_data_btn = 2131952382;

    public static final int import_data_progress = 2131952383;

    public static final int import_data_setting_up = 2131952384;

    public static final int import_data_skip = 2131952385;

    public static final int import_device_desc = 2131952386;

    /**
     * Blank final set to 2131952387. It comes between import_device_desc (…386) and import_devices
     * (…388) because "import_device_" beats "import_devices" at the '_'.
     */
    public static final int import_device_saved;

    public static final int import_devices = 2131952388;

    /**
     * import_failed_message (…389) and import_failed_title (…390) are followed by
     * import_setting_up_failed_message (…391). The setting-up failure text is not beside the other
     * failure texts because "setting" sorts after "failed".
     */
    public static final int import_failed_message = 2131952389;

    public static final int import_failed_title = 2131952390;

    public static final int import_setting_up_failed_message = 2131952391;

    public static final int import_subcontent = 2131952392;

    public static final int import_succeed_title = 2131952393;

    public static final int interval = 2131952394;

    public static final int item_view_role_description = 2131952395;

    public static final int job = 2131952396;

    public static final int job_details = 2131952397;

    /**
     * The job_details_ suffixes run collate (…398) to two_sided (…406) in letter order. The bare
     * job_details (…397) comes just before them because it is their prefix.
     */
    public static final int job_details_collate = 2131952398;

    public static final int job_details_color = 2131952399;

    public static final int job_details_copies = 2131952400;

    public static final int job_details_darkness = 2131952401;

    public static final int job_details_date = 2131952402;

    public static final int job_details_fold = 2131952403;

    public static final int job_details_name = 2131952404;

    public static final int job_details_pages = 2131952405;

    public static final int job_details_two_sided = 2131952406;

    public static final int job_queues_error_msg = 2131952407;

    public static final int job_status_title_bar = 2131952408;

    public static final int jobs = 2131952409;

    public static final int lbl_continue_device_details = 2131952410;

    public static final int lbl_device_details = 2131952411;

    public static final int lbl_failed_device_details = 2131952412;

    public static final int lbl_retry_device_details = 2131952413;

    public static final int lbl_stopped_device_state = 2131952414;

    public static final int lbl_title_failed_device_details = 2131952415;

    public static final int lbl_title_stopped_device_state = 2131952416;

    /**
     * The five led_ entries fill 417 to 421: auto_flash, auto_torch, flash_off, force_flash,
     * force_torch.
     */
    public static final int led_auto_flash = 2131952417;

    public static final int led_auto_torch = 2131952418;

    public static final int led_flash_off = 2131952419;

    public static final int led_force_flash = 2131952420;

    public static final int led_force_torch = 2131952421;

    /**
     * This field and the next one take 2131952422 and …423 even though their names do not sort
     * between led_force_torch and loading_config. In this stretch, position follows value and not
     * name.
     */
    public static final int dranotia_print_management_cloud = 2131952422;

    public static final int dranotia_print_management_cloud_message = 2131952423;

    /**
     * Blank final assigned 2131952424, right after the two fields above. loading_wait keeps the
     * literal …425.
     */
    public static final int loading_config;

    public static final int loading_wait = 2131952425;

    public static final int log_in_to_view = 2131952426;

    public static final int logging = 2131952427;

    public static final int logging_disabled = 2131952428;

    public static final int logging_enabled = 2131952429;

    /**
     * logging_in gets 2131952430 in the static block. It sits between the literal logging_enabled
     * (…429) and logging_share_text (…431).
     */
    public static final int logging_in;

    public static final int logging_share_text = 2131952431;

    /**
     * login is a blank final at 2131952432. The seven login_code_ fields below it are literals at
     * …433 to …439.
     */
    public static final int login;

    public static final int login_code_expiry_msg = 2131952433;

    public static final int login_code_message = 2131952434;

    public static final int login_code_refresh = 2131952435;

    public static final int login_code_server_error = 2131952436;

    public static final int login_code_short_expiry = 2131952437;

    public static final int login_code_timer = 2131952438;

    public static final int login_code_title = 2131952439;

    /**
     * login_to_print, a blank final at 2131952440, closes the login family. It sorts after every
     * login_code_ entry because 't' comes after 'c'.
     */
    public static final int login_to_print;

    public static final int magenta_cartridge = 2131952441;

    public static final int make_default = 2131952442;

    /**
     * Blank final set to 2131952443, between make_default (…442) and manage_devices (…444).
     */
    public static final int malformed_xml;

    public static final int manage_devices = 2131952444;

    public static final int manage_section = 2131952445;

    public static final int manage_sources = 2131952446;

    public static final int manual_envelope = 2131952447;

    public static final int manual_paper = 2131952448;

    public static final int mask_only = 2131952449;

    /**
     * The material_ group spans 450 to 469 and ends at
     * material_timepicker_text_input_mode_description. Its members include several easing and
     * timepicker entries.
     */
    public static final int material_clock_display_divider = 2131952450;

    public static final int material_clock_toggle_content_description = 2131952451;

    public static final int material_hour_selection = 2131952452;

    public static final int material_hour_suffix = 2131952453;

    public static final int material_minute_selection = 2131952454;

    public static final int material_minute_suffix = 2131952455;

    public static final int material_motion_easing_accelerated = 2131952456;

    public static final int material_motion_easing_decelerated = 2131952457;

    public static final int material_motion_easing_emphasized = 2131952458;

    public static final int material_motion_easing_linear = 2131952459;

    public static final int material_motion_easing_standard = 2131952460;

    public static final int material_slider_range_end = 2131952461;

    public static final int material_slider_range_start = 2131952462;

    public static final int material_timepicker_am = 2131952463;

    public static final int material_timepicker_clock_mode_description = 2131952464;

    public static final int material_timepicker_hour = 2131952465;

    public static final int material_timepicker_minute = 2131952466;

    public static final int material_timepicker_pm = 2131952467;

    public static final int material_timepicker_select_time = 2131952468;

    public static final int material_timepicker_text_input_mode_description = 2131952469;

    public static final int menu_close = 2131952470;

    public static final int menu_delete = 2131952471;

    public static final int menu_done = 2131952472;

    public static final int menu_help = 2131952473;

    public static final int menu_more = 2131952474;

    public static final int menu_refresh = 2131952475;

    public static final int menu_search = 2131952476;

    public static final int min_diff = 2131952477;

    public static final int mobileimaging_version_name = 2131952478;

    /**
     * monday is a blank final at 2131952479. The weekday fields are spread across the class in
     * name order, not calendar order.
     */
    public static final int monday;

    public static final int mono = 2131952480;

    public static final int more_import_data = 2131952481;

    public static final int more_import_desc = 2131952482;

    public static final int more_manage_devices = 2131952483;

    public static final int more_manage_sources = 2131952484;

    public static final int more_settings = 2131952485;

    public static final int motion = 2131952486;

    public static final int motion_button = 2131952487;

    public static final int msg_exit_without_save = 2131952488;

    public static final int msg_no_network = 2131952489;

    public static final int msg_not_scan_capable = 2131952490;

    /**
     * The mtrl_ group fills 491 to 525. Within it, the mtrl_picker_ entries take 495 to 525.
     */
    public static final int mtrl_badge_numberless_content_description = 2131952491;

    public static final int mtrl_chip_close_icon_content_description = 2131952492;

    public static final int mtrl_exceed_max_badge_number_content_description = 2131952493;

    public static final int mtrl_exceed_max_badge_number_suffix = 2131952494;

    public static final int mtrl_picker_a11y_next_month = 2131952495;

    public static final int mtrl_picker_a11y_prev_month = 2131952496;

    public static final int mtrl_picker_announce_current_selection = 2131952497;

    public static final int mtrl_picker_cancel = 2131952498;

    public static final int mtrl_picker_confirm = 2131952499;

    public static final int mtrl_picker_date_header_selected = 2131952500;

    public static final int mtrl_picker_date_header_title = 2131952501;

    public static final int mtrl_picker_date_header_unselected = 2131952502;

    public static final int mtrl_picker_day_of_week_column_header = 2131952503;

    public static final int mtrl_picker_invalid_format = 2131952504;

    public static final int mtrl_picker_invalid_format_example = 2131952505;

    public static final int mtrl_picker_invalid_format_use = 2131952506;

    public static final int mtrl_picker_invalid_range = 2131952507;

    public static final int mtrl_picker_navigate_to_year_description = 2131952508;

    public static final int mtrl_picker_out_of_range = 2131952509;

    public static final int mtrl_picker_range_header_only_end_selected = 2131952510;

    public static final int mtrl_picker_range_header_only_start_selected = 2131952511;

    public static final int mtrl_picker_range_header_selected = 2131952512;

    public static final int mtrl_picker_range_header_title = 2131952513;

    public static final int mtrl_picker_range_header_unselected = 2131952514;

    public static final int mtrl_picker_save = 2131952515;

    public static final int mtrl_picker_text_input_date_hint = 2131952516;

    public static final int mtrl_picker_text_input_date_range_end_hint = 2131952517;

    public static final int mtrl_picker_text_input_date_range_start_hint = 2131952518;

    public static final int mtrl_picker_text_input_day_abbr = 2131952519;

    public static final int mtrl_picker_text_input_month_abbr = 2131952520;

    public static final int mtrl_picker_text_input_year_abbr = 2131952521;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131952522;

    public static final int mtrl_picker_toggle_to_day_selection = 2131952523;

    public static final int mtrl_picker_toggle_to_text_input_mode = 2131952524;

    public static final int mtrl_picker_toggle_to_year_selection = 2131952525;

    public static final int multipurpose_feeder = 2131952526;

    /**
     * my_jobs holds 2131952527. The values 2131952528 and 2131952529 belong to no field in this
     * class.
     */
    public static final int my_jobs = 2131952527;

    /**
     * nav_title_cloud_auth restarts the run at 2131952530, and the nav_title_ entries continue to
     * …534.
     */
    public static final int nav_title_cloud_auth = 2131952530;

    public static final int nav_title_device = 2131952531;

    public static final int nav_title_home = 2131952532;

    public static final int nav_title_more = 2131952533;

    public static final int nav_title_status = 2131952534;

    public static final int network_address_hint = 2131952535;

    /**
     * network_error (…536, from the static block) alternates with network_error_cloud (…537,
     * literal). network_error_msg (…538, static block) alternates with network_error_msg_cloud
     * (…539, literal). Each base form comes before its _cloud form.
     */
    public static final int network_error;

    public static final int network_error_cloud = 2131952537;

    /**
     * Blank final set to 2131952538. Its _cloud partner on the next field is a literal, so the two
     * behave differently as compile-time constants even though their names differ only in the
     * suffix.
     */
    public static final int network_error_msg;

    public static final int network_error_msg_cloud = 2131952539;

    public static final int network_searching = 2131952540;

    public static final int no = 2131952541;

    /**
     * no_browser_enabled is a blank final at 2131952542, placed between no (…541) and
     * no_device_message (…543).
     */
    public static final int no_browser_enabled;

    public static final int no_device_message = 2131952543;

    public static final int no_device_msg2 = 2131952544;

    public static final int no_device_title = 2131952545;

    /**
     * Blank final given 2131952546. no_jobs_available follows as a literal at …547.
     */
    public static final int no_external_permission_access;

    public static final int no_jobs_available = 2131952547;

    public static final int no_jobs_history = 2131952548;

    public static final int no_jobs_printed = 2131952549;

    public static final int no_network_button = 2131952550;

    public static final int no_network_message = 2131952551;

    public static final int no_network_title = 2131952552;

    public static final int no_scanner_button = 2131952553;

    public static final int no_scanner_message = 2131952554;

    public static final int no_scanner_title = 2131952555;

    public static final int no_selections = 2131952556;

    /**
     * no_selections holds 2131952556 and on_long_edge holds 2131952558. No field in this class
     * takes 2131952557.
     */
    public static final int on_long_edge = 2131952558;

    public static final int on_short_edge = 2131952559;

    public static final int open_PDF = 2131952560;

    public static final int open_source = 2131952561;

    public static final int opt_img_desc = 2131952562;

    /**
     * The 18 option_ fields (…563 to …580) and the 18 value_ fields (…985 to …3002) share 16
     * suffixes. option_ alone has not_supported and supported, and value_ alone has false and
     * true, so one list cannot be mapped onto the other by position.
     */
    public static final int option_accept = 2131952563;

    public static final int option_all = 2131952564;

    public static final int option_americas = 2131952565;

    public static final int option_auto_detect = 2131952566;

    public static final int option_decline = 2131952567;

    public static final int option_europe = 2131952568;

    public static final int option_ip = 2131952569;

    public static final int option_merge = 2131952570;

    public static final int option_not_set = 2131952571;

    public static final int option_not_supported = 2131952572;

    public static final int option_printer = 2131952573;

    public static final int option_qrcode = 2131952574;

    public static final int option_reset_all = 2131952575;

    public static final int option_server = 2131952576;

    public static final int option_server_premise = 2131952577;

    public static final int option_supported = 2131952578;

    public static final int option_use_config = 2131952579;

    public static final int option_user_choice = 2131952580;

    public static final int orientation_landscape = 2131952581;

    public static final int orientation_portrait = 2131952582;

    public static final int orientation_title = 2131952583;

    public static final int orig_img = 2131952584;

    public static final int os = 2131952585;

    public static final int other_devices = 2131952586;

    /**
     * The output_bin_ entries sort as text, not as numbers: outbin1 (…587), then outbin10 to
     * outbin15 (…588 to …593), then outbin2 to outbin9 (…594 to …601). Code that walks them by
     * value meets bin 10 before bin 2.
     */
    public static final int output_bin_outbin1 = 2131952587;

    public static final int output_bin_outbin10 = 2131952588;

    public static final int output_bin_outbin11 = 2131952589;

    public static final int output_bin_outbin12 = 2131952590;

    public static final int output_bin_outbin13 = 2131952591;

    public static final int output_bin_outbin14 = 2131952592;

    public static final int output_bin_outbin15 = 2131952593;

    public static final int output_bin_outbin2 = 2131952594;

    public static final int output_bin_outbin3 = 2131952595;

    public static final int output_bin_outbin4 = 2131952596;

    public static final int output_bin_outbin5 = 2131952597;

    public static final int output_bin_outbin6 = 2131952598;

    public static final int output_bin_outbin7 = 2131952599;

    public static final int output_bin_outbin8 = 2131952600;

    public static final int output_bin_outbin9 = 2131952601;

    public static final int output_bin_title = 2131952602;

    public static final int output_bin_upper = 2131952603;

    /**
     * The page_range_ names run all, all_pages, beyond_error_text, custom, example, help_text,
     * reverse_error_text, title (…604 to …611), so the two error texts are not adjacent.
     */
    public static final int page_range_all = 2131952604;

    public static final int page_range_all_pages = 2131952605;

    public static final int page_range_beyond_error_text = 2131952606;

    public static final int page_range_custom = 2131952607;

    public static final int page_range_example = 2131952608;

    public static final int page_range_help_text = 2131952609;

    public static final int page_range_reverse_error_text = 2131952610;

    public static final int page_range_title = 2131952611;

    public static final int pages_per_side = 2131952612;

    /**
     * pages_per_side_ values follow text order of the suffixes: 1 (…613), 12, 16, 2, 3, 4, 6, 9
     * (…620). A value that looks numerically smaller can therefore belong to a larger count.
     */
    public static final int pages_per_side_1 = 2131952613;

    public static final int pages_per_side_12 = 2131952614;

    public static final int pages_per_side_16 = 2131952615;

    public static final int pages_per_side_2 = 2131952616;

    public static final int pages_per_side_3 = 2131952617;

    public static final int pages_per_side_4 = 2131952618;

    public static final int pages_per_side_6 = 2131952619;

    public static final int pages_per_side_9 = 2131952620;

    public static final int pages_per_side_title = 2131952621;

    public static final int paper = 2131952622;

    /**
     * paper_size_ entries sort digit sizes first (11x17, 12x18, 3x4, 4x6), then SRA3 (…627)
     * because capitals come before lowercase, and only then a3 (…628) onward.
     */
    public static final int paper_size_11x17 = 2131952623;

    public static final int paper_size_12x18 = 2131952624;

    public static final int paper_size_3x4 = 2131952625;

    public static final int paper_size_4x6 = 2131952626;

    public static final int paper_size_SRA3 = 2131952627;

    public static final int paper_size_a3 = 2131952628;

    public static final int paper_size_a4 = 2131952629;

    public static final int paper_size_a5 = 2131952630;

    public static final int paper_size_a6 = 2131952631;

    public static final int paper_size_envelope_10 = 2131952632;

    public static final int paper_size_envelope_7 = 2131952633;

    public static final int paper_size_envelope_9 = 2131952634;

    public static final int paper_size_envelope_b5 = 2131952635;

    public static final int paper_size_envelope_c5 = 2131952636;

    public static final int paper_size_envelope_dl = 2131952637;

    public static final int paper_size_envelope_other = 2131952638;

    public static final int paper_size_executive = 2131952639;

    public static final int paper_size_folio = 2131952640;

    public static final int paper_size_jisb4 = 2131952641;

    public static final int paper_size_jisb5 = 2131952642;

    public static final int paper_size_ledger = 2131952643;

    public static final int paper_size_legal = 2131952644;

    public static final int paper_size_letter = 2131952645;

    public static final int paper_size_monarch = 2131952646;

    public static final int paper_size_oficio = 2131952647;

    public static final int paper_size_quarto = 2131952648;

    public static final int paper_size_statement = 2131952649;

    public static final int paper_size_tabloid = 2131952650;

    public static final int paper_size_universal = 2131952651;

    public static final int paper_type_bond = 2131952652;

    public static final int paper_type_card = 2131952653;

    public static final int paper_type_colored = 2131952654;

    public static final int paper_type_custom_type = 2131952655;

    /**
     * paper_type_custom_type_1 (…656) is followed by custom_type_10 (…657) and only then
     * custom_type_2 (…658), again text order. The bare custom_type (…655) comes first as the
     * prefix.
     */
    public static final int paper_type_custom_type_1 = 2131952656;

    public static final int paper_type_custom_type_10 = 2131952657;

    public static final int paper_type_custom_type_2 = 2131952658;

    public static final int paper_type_custom_type_3 = 2131952659;

    public static final int paper_type_custom_type_4 = 2131952660;

    public static final int paper_type_custom_type_5 = 2131952661;

    public static final int paper_type_custom_type_6 = 2131952662;

    public static final int paper_type_custom_type_7 = 2131952663;

    public static final int paper_type_custom_type_8 = 2131952664;

    public static final int paper_type_custom_type_9 = 2131952665;

    public static final int paper_type_envelope = 2131952666;

    public static final int paper_type_glossy = 2131952667;

    public static final int paper_type_heavy = 2131952668;

    public static final int paper_type_heavy_glossy = 2131952669;

    public static final int paper_type_labels = 2131952670;

    public static final int paper_type_letterhead = 2131952671;

    public static final int paper_type_light = 2131952672;

    public static final int paper_type_plain = 2131952673;

    public static final int paper_type_preprinted = 2131952674;

    public static final int paper_type_recycled = 2131952675;

    public static final int paper_type_rough_cotton = 2131952676;

    public static final int paper_type_rough_envelope = 2131952677;

    public static final int paper_type_transparency = 2131952678;

    public static final int paper_type_vinyl = 2131952679;

    public static final int password = 2131952680;

    public static final int password_toggle_content_description = 2131952681;

    public static final int path_password_eye = 2131952682;

    public static final int path_password_eye_mask_strike_through = 2131952683;

    public static final int path_password_eye_mask_visible = 2131952684;

    public static final int path_password_strike_through = 2131952685;

    public static final int pending_job = 2131952686;

    /**
     * The premise_quick_release_ family fills 687 to 698, with the dialog_ entries grouped in the
     * middle because "dialog" sorts between "clear" and "invalid".
     */
    public static final int premise_quick_release_clear = 2131952687;

    public static final int premise_quick_release_dialog_btn_cancel = 2131952688;

    public static final int premise_quick_release_dialog_btn_print = 2131952689;

    public static final int premise_quick_release_dialog_btn_success = 2131952690;

    public static final int premise_quick_release_dialog_msg_fail = 2131952691;

    public static final int premise_quick_release_dialog_msg_success = 2131952692;

    public static final int premise_quick_release_dialog_retry_fail = 2131952693;

    public static final int premise_quick_release_dialog_title_success = 2131952694;

    public static final int premise_quick_release_invalid_address = 2131952695;

    public static final int premise_quick_release_last_used = 2131952696;

    public static final int premise_quick_release_recent_printers = 2131952697;

    public static final int premise_quick_release_title = 2131952698;

    public static final int preparing_document_message = 2131952699;

    public static final int preparing_files = 2131952700;

    public static final int preparing_files_counter = 2131952701;

    public static final int print_all = 2131952702;

    public static final int print_from_anywhere = 2131952703;

    public static final int print_from_anywhere_desc = 2131952704;

    public static final int print_job_creation_error = 2131952705;

    public static final int print_policies = 2131952706;

    public static final int print_policy_restrictions = 2131952707;

    public static final int print_preview_not_available = 2131952708;

    public static final int print_preview_title_with_doc_count_direct = 2131952709;

    public static final int print_preview_title_with_doc_count_release = 2131952710;

    public static final int print_release = 2131952711;

    public static final int print_spinner_dialog = 2131952712;

    public static final int printable_count = 2131952713;

    public static final int printer = 2131952714;

    public static final int printer_and_scanner = 2131952715;

    public static final int printer_error_continue = 2131952716;

    public static final int printer_error_go_back = 2131952717;

    public static final int printer_error_msg = 2131952718;

    public static final int printer_error_title = 2131952719;

    /**
     * printer_state_offline is a literal at 2131952720. The four printer_state_ fields after it
     * are blank finals filled with …721 to …724 by the static block.
     */
    public static final int printer_state_offline = 2131952720;

    /**
     * Blank final given 2131952721. printer_state_ready, stopped and warning take the next three
     * values in the same way.
     */
    public static final int printer_state_processing;

    public static final int printer_state_ready;

    public static final int printer_state_stopped;

    public static final int printer_state_warning;

    public static final int printers = 2131952725;

    public static final int privacy = 2131952726;

    public static final int privacy_policy_url = 2131952727;

    public static final int privacy_underline = 2131952728;

    public static final int processing = 2131952729;

    public static final int processing_wait = 2131952730;

    /**
     * processing_wait holds 2131952730 and providers holds 2131952732. No field in this class
     * holds 2131952731.
     */
    public static final int providers = 2131952732;

    public static final int qr_auth_launch = 2131952733;

    public static final int qr_auth_success = 2131952734;

    public static final int qr_code = 2131952735;

    public static final int qr_instruction_1 = 2131952736;

    public static final int qr_instruction_2 = 2131952737;

    public static final int quad_crop_mode = 2131952738;

    public static final int queues = 2131952739;

    public static final int quick_release = 2131952740;

    public static final int quick_release_info = 2131952741;

    public static final int quick_release_success = 2131952742;

    public static final int quota_no_group = 2131952743;

    public static final int quota_reached = 2131952744;

    public static final int quota_reached_color = 2131952745;

    public static final int quota_reached_total = 2131952746;

    public static final int quota_remaining = 2131952747;

    public static final int quota_remaining_color = 2131952748;

    public static final int quota_remaining_title = 2131952749;

    public static final int quota_unlimited = 2131952750;

    public static final int recent = 2131952751;

    public static final int rect_crop_mode = 2131952752;

    public static final int redo_autocrop = 2131952753;

    public static final int reorder = 2131952754;

    public static final int reset = 2131952755;

    public static final int reset_color = 2131952756;

    public static final int restrict_multiple_servers = 2131952757;

    public static final int retrieving_details = 2131952758;

    public static final int retry = 2131952759;

    public static final int rotate_img = 2131952760;

    /**
     * saturday is a blank final at 2131952761. It sits between rotate_img (…760) and sauv_win
     * (…762).
     */
    public static final int saturday;

    public static final int sauv_win = 2131952762;

    public static final int save = 2131952763;

    public static final int save_as = 2131952764;

    public static final int save_capital = 2131952765;

    public static final int save_cleaned = 2131952766;

    public static final int save_img = 2131952767;

    public static final int save_jpg = 2131952768;

    public static final int save_pdf = 2131952769;

    public static final int saved = 2131952770;

    public static final int scan_adf_instruction_text = 2131952771;

    public static final int scan_auto_instruction_text = 2131952772;

    public static final int scan_binding = 2131952773;

    public static final int scan_binding_longedge = 2131952774;

    public static final int scan_binding_shortedge = 2131952775;

    public static final int scan_binding_simplex = 2131952776;

    public static final int scan_default_instruction_text = 2131952777;

    public static final int scan_device_busy_msg = 2131952778;

    public static final int scan_device_busy_title = 2131952779;

    public static final int scan_device_notOnSameSubnet_msg = 2131952780;

    public static final int scan_device_notOnSameSubnet_title = 2131952781;

    public static final int scan_failed_button = 2131952782;

    public static final int scan_failed_msg = 2131952783;

    public static final int scan_failed_title = 2131952784;

    public static final int scan_from_message = 2131952785;

    public static final int scan_from_title = 2131952786;

    public static final int scan_glass_instruction_text = 2131952787;

    public static final int scan_media = 2131952788;

    public static final int scan_media_a3 = 2131952789;

    public static final int scan_media_a4 = 2131952790;

    public static final int scan_media_a5 = 2131952791;

    public static final int scan_media_a6 = 2131952792;

    public static final int scan_media_auto = 2131952793;

    public static final int scan_media_b4 = 2131952794;

    public static final int scan_media_b5 = 2131952795;

    public static final int scan_media_bookoriginal = 2131952796;

    public static final int scan_media_businesscard = 2131952797;

    /**
     * The six scan_media_custom entries run 798 to 803 in order, since their single digits sort
     * correctly as text.
     */
    public static final int scan_media_custom1 = 2131952798;

    public static final int scan_media_custom2 = 2131952799;

    public static final int scan_media_custom3 = 2131952800;

    public static final int scan_media_custom4 = 2131952801;

    public static final int scan_media_custom5 = 2131952802;

    public static final int scan_media_custom6 = 2131952803;

    public static final int scan_media_executive = 2131952804;

    public static final int scan_media_folio = 2131952805;

    public static final int scan_media_hagaki = 2131952806;

    public static final int scan_media_legal = 2131952807;

    public static final int scan_media_letter = 2131952808;

    public static final int scan_media_mixed = 2131952809;

    public static final int scan_media_oficio = 2131952810;

    public static final int scan_media_photo3x5 = 2131952811;

    public static final int scan_media_photo4x6 = 2131952812;

    public static final int scan_media_statement = 2131952813;

    public static final int scan_media_tabloid = 2131952814;

    public static final int scan_media_universal = 2131952815;

    public static final int scan_orientation = 2131952816;

    public static final int scan_orientation_landscape = 2131952817;

    public static final int scan_orientation_portrait = 2131952818;

    public static final int scan_qr_code_title = 2131952819;

    public static final int scan_resolution = 2131952820;

    /**
     * scan_resolution_ values follow text order: 1200 (…821), 150, 200, 300, 400, 600, then 75
     * (…827). The lowest resolution gets the highest value of the group.
     */
    public static final int scan_resolution_1200 = 2131952821;

    public static final int scan_resolution_150 = 2131952822;

    public static final int scan_resolution_200 = 2131952823;

    public static final int scan_resolution_300 = 2131952824;

    public static final int scan_resolution_400 = 2131952825;

    public static final int scan_resolution_600 = 2131952826;

    public static final int scan_resolution_75 = 2131952827;

    public static final int scan_setting_name = 2131952828;

    public static final int scan_setting_title = 2131952829;

    public static final int scan_shortcut_id_message = 2131952830;

    public static final int scan_shortcut_id_title = 2131952831;

    public static final int scan_source = 2131952832;

    public static final int scan_source_adf = 2131952833;

    public static final int scan_source_any = 2131952834;

    public static final int scan_source_flatbed = 2131952835;

    public static final int scan_status_idle = 2131952836;

    public static final int scan_status_loading_text1 = 2131952837;

    public static final int scan_status_scanning_text1 = 2131952838;

    public static final int scan_status_scanning_text2 = 2131952839;

    public static final int scan_type = 2131952840;

    /**
     * The three scan_type_ entries (…841 to …843) come in the order bw1bit, gray8bit, rgb24bit.
     * That order comes from their first letters, not from bit depth.
     */
    public static final int scan_type_bw1bit = 2131952841;

    public static final int scan_type_gray8bit = 2131952842;

    public static final int scan_type_rgb24bit = 2131952843;

    public static final int scanner_fragment_label = 2131952844;

    public static final int search_menu_title = 2131952845;

    public static final int see_supported_printers = 2131952846;

    public static final int see_supported_types = 2131952847;

    public static final int select_a_device = 2131952848;

    public static final int select_all = 2131952849;

    public static final int select_all_icon = 2131952850;

    public static final int select_jobs = 2131952851;

    public static final int select_status = 2131952852;

    public static final int select_view_label = 2131952853;

    public static final int selected_device_logged_in_message = 2131952854;

    public static final int selected_device_logged_out_message = 2131952855;

    public static final int selected_device_status = 2131952856;

    public static final int selected_device_title = 2131952857;

    /**
     * Blank final assigned 2131952858, between selected_device_title (…857) and selection_prompt
     * (…859).
     */
    public static final int selected_device_unavailable;

    public static final int selection_prompt = 2131952859;

    /**
     * server_error and the six server_error_msg_ fields below are all blank finals. They take
     * 2131952860 through 2131952866 in the static block, one unbroken run.
     */
    public static final int server_error;

    /**
     * The server_error_msg_ suffixes take 861 to 866 in letter order: bad_request, forbidden,
     * internal_error, no_response, session_expired, unauthorized.
     */
    public static final int server_error_msg_bad_request;

    public static final int server_error_msg_forbidden;

    public static final int server_error_msg_internal_error;

    public static final int server_error_msg_no_response;

    public static final int server_error_msg_session_expired;

    public static final int server_error_msg_unauthorized;

    /**
     * server_section_account resumes literal constants at 2131952867, right after the last
     * server_error_msg_ value.
     */
    public static final int server_section_account = 2131952867;

    public static final int server_section_data_center = 2131952868;

    public static final int server_section_data_center_footer = 2131952869;

    public static final int server_section_queues = 2131952870;

    public static final int set_device_as_default = 2131952871;

    public static final int set_to_corners = 2131952872;

    public static final int settings = 2131952873;

    public static final int show_at_least_one_source = 2131952874;

    public static final int show_img = 2131952875;

    public static final int skip = 2131952876;

    /**
     * The staple_ suffixes fill 877 to 892: auto, back, bottom_2, the bottom corners, dual forms,
     * front, left_2, off, on, right_2, title, top_2 and the top corners, all in text order.
     */
    public static final int staple_auto = 2131952877;

    public static final int staple_back = 2131952878;

    public static final int staple_bottom_2 = 2131952879;

    public static final int staple_bottom_left_corner = 2131952880;

    public static final int staple_bottom_right_corner = 2131952881;

    public static final int staple_double_dual = 2131952882;

    public static final int staple_dual = 2131952883;

    public static final int staple_front = 2131952884;

    public static final int staple_left_2 = 2131952885;

    public static final int staple_off = 2131952886;

    public static final int staple_on = 2131952887;

    public static final int staple_right_2 = 2131952888;

    public static final int staple_title = 2131952889;

    public static final int staple_top_2 = 2131952890;

    public static final int staple_top_left_corner = 2131952891;

    public static final int staple_top_right_corner = 2131952892;

    public static final int start_by_adding_device = 2131952893;

    public static final int start_by_adding_device_desc = 2131952894;

    public static final int stats = 2131952895;

    public static final int status_bar_notification_info_overflow = 2131952896;

    public static final int streamline_printing = 2131952897;

    public static final int streamline_printing_desc = 2131952898;

    /**
     * strictTimeCode_1 to _3 keep camelCase, and take …899 to …901 after streamline_printing_desc.
     * They compare as "strictT" against "stream", and 'i' sorts after 'e'.
     */
    public static final int strictTimeCode_1 = 2131952899;

    public static final int strictTimeCode_2 = 2131952900;

    public static final int strictTimeCode_3 = 2131952901;

    /**
     * sunday is a blank final given 2131952902. It lands between supported_printers_url and the
     * next name only by alphabet.
     */
    public static final int sunday;

    public static final int supported_printers_url = 2131952903;

    public static final int switch_crop_method = 2131952904;

    public static final int taking_picture = 2131952905;

    public static final int test_crash = 2131952906;

    /**
     * thursday gets 2131952907 in the static block, between test_crash (…906) and
     * title_activity_scan (…908).
     */
    public static final int thursday;

    public static final int title_activity_scan = 2131952908;

    /**
     * The 56 title_ fields run 2131952909 to 2131952964. They include all 46 description_ suffixes
     * plus ten entries with no description_ partner.
     */
    public static final int title_add_device = 2131952909;

    public static final int title_add_providers = 2131952910;

    public static final int title_address = 2131952911;

    public static final int title_api_gateway = 2131952912;

    public static final int title_auth_url = 2131952913;

    public static final int title_auto_discover = 2131952914;

    public static final int title_data_center = 2131952915;

    public static final int title_delete_providers = 2131952916;

    public static final int title_direct_printing_port = 2131952917;

    public static final int title_easy_saas = 2131952918;

    public static final int title_eula = 2131952919;

    public static final int title_exit_without_save = 2131952920;

    public static final int title_find_device = 2131952921;

    public static final int title_help = 2131952922;

    public static final int title_hide_qr_info = 2131952923;

    public static final int title_hide_quick_release_info = 2131952924;

    public static final int title_idp_gateway = 2131952925;

    public static final int title_ignore_printer_state = 2131952926;

    public static final int title_import_config_list = 2131952927;

    public static final int title_login_code = 2131952928;

    public static final int title_lpm_gateway = 2131952929;

    public static final int title_name = 2131952930;

    public static final int title_no_network = 2131952931;

    public static final int title_premise_server_ssl_port = 2131952932;

    public static final int title_preview_delete = 2131952933;

    public static final int title_printer_capabilities_data_port = 2131952934;

    public static final int title_printer_supplies = 2131952935;

    public static final int title_provider = 2131952936;

    public static final int title_provider_type = 2131952937;

    public static final int title_providers = 2131952938;

    public static final int title_qr_code = 2131952939;

    public static final int title_queues = 2131952940;

    public static final int title_quick_print_release = 2131952941;

    public static final int title_quick_print_release_type = 2131952942;

    public static final int title_scanner_preview = 2131952943;

    public static final int title_secure_print_release_port = 2131952944;

    public static final int title_select_scanner = 2131952945;

    public static final int title_supports_ble = 2131952946;

    public static final int title_supports_box = 2131952947;

    public static final int title_supports_camera = 2131952948;

    public static final int title_supports_clipboard = 2131952949;

    public static final int title_supports_dropbox = 2131952950;

    public static final int title_supports_files = 2131952951;

    public static final int title_supports_gdrive = 2131952952;

    public static final int title_supports_jobs = 2131952953;

    public static final int title_supports_manual_add = 2131952954;

    public static final int title_supports_network_search = 2131952955;

    public static final int title_supports_nfc = 2131952956;

    public static final int title_supports_onedrive = 2131952957;

    public static final int title_supports_photos = 2131952958;

    public static final int title_supports_qrcode = 2131952959;

    public static final int title_supports_scan = 2131952960;

    public static final int title_supports_secure_window = 2131952961;

    public static final int title_supports_web = 2131952962;

    public static final int title_terms_of_use = 2131952963;

    public static final int title_web_port = 2131952964;

    public static final int trademark = 2131952965;

    /**
     * tray_1 to tray_5 take …966 to …970. With single digits, text order and number order agree.
     */
    public static final int tray_1 = 2131952966;

    public static final int tray_2 = 2131952967;

    public static final int tray_3 = 2131952968;

    public static final int tray_4 = 2131952969;

    public static final int tray_5 = 2131952970;

    /**
     * tuesday is a blank final at 2131952971, just after tray_5 (…970).
     */
    public static final int tuesday;

    public static final int two_sided = 2131952972;

    public static final int unavailable_scanner_message = 2131952973;

    public static final int unavailable_scanner_title = 2131952974;

    public static final int unsupported_file = 2131952975;

    public static final int unsupported_files = 2131952976;

    public static final int use_printer_defaults = 2131952977;

    public static final int user_agreement = 2131952978;

    public static final int user_agreement_underline = 2131952979;

    public static final int user_agreement_url = 2131952980;

    public static final int user_consent = 2131952981;

    public static final int user_consent_desc = 2131952982;

    public static final int user_guide = 2131952983;

    public static final int user_guide_url = 2131952984;

    /**
     * value_ entries run from value_accept (…985) to value_user_choice (…3002). value_false and
     * value_true fit in by letter among the other value_ names.
     */
    public static final int value_accept = 2131952985;

    public static final int value_all = 2131952986;

    public static final int value_americas = 2131952987;

    public static final int value_auto_detect = 2131952988;

    public static final int value_decline = 2131952989;

    public static final int value_europe = 2131952990;

    public static final int value_false = 2131952991;

    public static final int value_ip = 2131952992;

    public static final int value_merge = 2131952993;

    public static final int value_not_set = 2131952994;

    public static final int value_printer = 2131952995;

    public static final int value_qrcode = 2131952996;

    public static final int value_reset_all = 2131952997;

    public static final int value_server = 2131952998;

    public static final int value_server_premise = 2131952999;

    public static final int value_true = 2131953000;

    public static final int value_use_config = 2131953001;

    public static final int value_user_choice = 2131953002;

    /**
     * view_one_job (…003), view_other_jobs, view_other_queues and view_zero_jobs (…006) follow
     * letter order of the count words, not counting order.
     */
    public static final int view_one_job = 2131953003;

    public static final int view_other_jobs = 2131953004;

    public static final int view_other_queues = 2131953005;

    public static final int view_zero_jobs = 2131953006;

    public static final int waiting_for_focus = 2131953007;

    public static final int waiting_for_stable = 2131953008;

    /**
     * wednesday gets 2131953009, the last blank final. Taken together, the weekday values run
     * friday (…317), monday, saturday, sunday, thursday, tuesday, wednesday: alphabetical, not
     * calendar order.
     */
    public static final int wednesday;

    /**
     * whats_new_3_1_x (…010) and whats_new_3_2_x (…011) sort by their digits and come before
     * whats_new_contact (…012) because digits come before letters.
     */
    public static final int whats_new_3_1_x = 2131953010;

    public static final int whats_new_3_2_x = 2131953011;

    public static final int whats_new_contact = 2131953012;

    public static final int whats_new_contact_emailadd = 2131953013;

    public static final int whats_new_contact_emailsubject = 2131953014;

    public static final int whats_new_details = 2131953015;

    public static final int whats_new_more_info = 2131953016;

    public static final int white_balance_off = 2131953017;

    public static final int white_balance_on = 2131953018;

    public static final int white_balance_reset = 2131953019;

    public static final int white_balance_text = 2131953020;

    public static final int yellow_cartridge = 2131953021;

    public static final int yes = 2131953022;

    public static final int zip_notification_msg = 2131953023;

    /**
     * The four zxing_ fields take 3024 to 3027. zxing_msg_default_status holds 2131953027, the
     * highest value in the class.
     */
    public static final int zxing_app_name = 2131953024;

    public static final int zxing_button_ok = 2131953025;

    public static final int zxing_msg_camera_framework_bug = 2131953026;

    public static final int zxing_msg_default_status = 2131953027;

    static {
        // Runs once, when the class is initialized. Java sets the literal constants above before
        // any static initializer code runs. These sixty assignments then give each blank final its
        // value, in the same order as the declarations. Each blank final must be assigned exactly
        // once here, so deleting or duplicating a line stops compilation.
        CORE_error_general = 2131951616;
        CORE_ok = 2131951617;
        btn_login = 2131951732;
        config_file_error = 2131951834;
        // The nine data_center_ assignments give …851 through …859 in declaration order. Each
        // value is one above the one before it, with data_center (…850) as the literal just
        // before.
        data_center_americas = 2131951851;
        data_center_americas_staging = 2131951852;
        data_center_auto_detect = 2131951853;
        data_center_auto_detect_staging = 2131951854;
        data_center_development = 2131951855;
        data_center_europe = 2131951856;
        data_center_europe_staging = 2131951857;
        data_center_qa = 2131951858;
        data_center_triforce = 2131951859;
        // The three dialog_btn_ assignments (…920, …924, …926) skip over values held by the
        // literal dialog_btn_ fields between them.
        dialog_btn_cancel = 2131951920;
        dialog_btn_ok = 2131951924;
        dialog_btn_save = 2131951926;
        dialog_msg_denied_request_read_external_storage_config = 2131951952;
        dialog_msg_device_not_supported = 2131951953;
        dialog_msg_device_unreachable_input = 2131951954;
        dialog_title_denied_request_read_external_storage = 2131951967;
        dialog_title_device_unreachable = 2131951968;
        dialog_title_unsupported_device = 2131951974;
        discover_device = 2131951979;
        error_incorrect_login = 2131952007;
        feature_error = 2131952017;
        file_empty = 2131952020;
        file_not_found = 2131952021;
        // The only two assignments inside the font_ range, …134 and …135.
        font_eye = 2131952134;
        font_eye_strike_thru = 2131952135;
        // The weekday assignments start here with friday at …317. The others are spread through
        // this block wherever their names fall.
        friday = 2131952317;
        held_job_confidential_hide_pin = 2131952343;
        held_job_confidential_show_pin = 2131952345;
        import_device_saved = 2131952387;
        loading_config = 2131952424;
        logging_in = 2131952430;
        login = 2131952432;
        login_to_print = 2131952440;
        malformed_xml = 2131952443;
        monday = 2131952479;
        network_error = 2131952536;
        network_error_msg = 2131952538;
        no_browser_enabled = 2131952542;
        no_external_permission_access = 2131952546;
        // These four lines fill …721 to …724, directly above printer_state_offline's literal …720.
        printer_state_processing = 2131952721;
        printer_state_ready = 2131952722;
        printer_state_stopped = 2131952723;
        printer_state_warning = 2131952724;
        saturday = 2131952761;
        selected_device_unavailable = 2131952858;
        // server_error and its six _msg_ partners get seven consecutive values, …860 to …866.
        server_error = 2131952860;
        server_error_msg_bad_request = 2131952861;
        server_error_msg_forbidden = 2131952862;
        server_error_msg_internal_error = 2131952863;
        server_error_msg_no_response = 2131952864;
        server_error_msg_session_expired = 2131952865;
        server_error_msg_unauthorized = 2131952866;
        sunday = 2131952902;
        thursday = 2131952907;
        tuesday = 2131952971;
        // The last assignment, wednesday at …009, completes class initialization. After this line
        // every field holds its final value.
        wednesday = 2131953009;
    }
}
