/*
 * Holds named int ids for drawable resources as public static final fields, so other code can name
 * an image or shape instead of writing its number. Every field except logo gets its value from a
 * literal in its declaration, which makes it a compile-time constant: javac copies such values
 * into each class that reads them, so a changed number here reaches callers only after they are
 * recompiled. logo is a blank final set in the static block at the end, so reads of it stay real
 * field accesses. The class declares no methods, so nothing here maps a name, group or variant to
 * an id; each choice goes through a named field. The class is final but declares no constructor,
 * so Java's default public constructor still allows instances, and those carry no state.
 */
package app.resources;

/**
 * Drawable resource ids.
 */
public final class DrawableIds {

    /**
     * Each literal initializer makes its field a constant variable: a reference such as
     * DrawableIds.lxk_logo is compiled into the reading class as the literal 2131230980, not as a
     * field load. The values must fit in int. Every value shown is positive and below
     * Integer.MAX_VALUE (2147483647), and a literal above that would not compile.
     */
    public static final int lmp_ic_launcher = 2131230978;
    public static final int lxk_logo = 2131230980;
    /**
     * Declared without an initializer, so Java needs exactly one assignment before class
     * initialization ends, and the static block at the end supplies 2131230979. Because of that,
     * this field is not a constant expression. The compiler rejects case DrawableIds.logo in a
     * switch but accepts case DrawableIds.mono_logo. A caller reading logo also keeps a field
     * access, so it sees a changed value without being recompiled.
     */
    public static final int logo;
    public static final int mono_logo = 2131230998;
    /**
     * splash_screen (2131231090) and splash_screen_ic (2131231091) are two separate fields with
     * different values. The suffix names a distinct id, not an alias.
     */
    public static final int splash_screen = 2131231090;
    public static final int splash_screen_ic = 2131231091;

    /**
     * ic_add_24px and ic_remove_24px end in _24px, while most nearby icons end in _24dp. Java
     * matches field names exactly, so a reference has to use the spelling written here.
     */
    public static final int ic_add_24px = 2131230914;
    public static final int ic_remove_24px = 2131230956;
    public static final int ic_close_black_24dp = 2131230922;
    public static final int ic_cloud_black_24dp = 2131230923;
    public static final int ic_mono = 2131230944;
    public static final int ic_more_horiz_black_24dp = 2131230946;
    public static final int ic_more_vert_black_24dp = 2131230947;
    public static final int no_device = 2131231015;
    public static final int no_network = 2131231016;
    public static final int missing_device = 2131230997;
    /**
     * The four navigation_ fields hold consecutive values, 2131231010 through 2131231013. Nothing
     * in this class relies on that adjacency or defines what adding an offset to an id would mean,
     * so each id has to be named on its own.
     */
    public static final int navigation_accept = 2131231010;
    public static final int navigation_cancel = 2131231011;
    public static final int navigation_empty_icon = 2131231012;
    public static final int navigation_previous_item = 2131231013;

    public static final int find_device_printer_image = 2131230873;
    public static final int generic_printer_image = 2131230877;
    public static final int motion_button = 2131230999;
    public static final int printer_unavailable = 2131231059;

    /**
     * antishake_button (2131230809) is a third id beside antishake_button_off (2131230810) and
     * antishake_button_on (2131230811). A value taken from the plain button field is not equal to
     * either state field.
     */
    public static final int antishake_button = 2131230809;
    public static final int antishake_button_off = 2131230810;
    public static final int antishake_button_on = 2131230811;
    public static final int camera_view = 2131230850;

    public static final int scan_option_screen = 2131231081;
    /**
     * The three scan_source_ ids hold distinct literals: adf 2131231082, any 2131231083, flatbed
     * 2131231084. Because they are constants and unequal, all three can serve together as case
     * labels in one switch. Two labels with the same value would not compile.
     */
    public static final int scan_source_adf = 2131231082;
    public static final int scan_source_any = 2131231083;
    public static final int scan_source_flatbed = 2131231084;
    public static final int scanner = 2131231085;
    public static final int select_scanner_screen = 2131231086;
    public static final int test_custom_background = 2131231096;
    public static final int test_level_drawable = 2131231097;
    public static final int validate_25x25_icon_avail = 2131231101;

    public static final int ic_launcher_background = 2131230939;
    public static final int ic_launcher_foreground = 2131230940;
    public static final int ic_lxk_logo_launcher = 2131230943;
    /**
     * lxk_mi_front_rear_selector (2131230986) is a separate id from front_rear_normal and
     * front_rear_pressed further down (2131230874 and 2131230875). Picking the selector and
     * picking one of the state images are therefore different choices.
     */
    public static final int lxk_mi_front_rear_selector = 2131230986;

    public static final int advanced_menu_button = 2131230808;
    public static final int arrow = 2131230812;
    public static final int arrow_down = 2131230813;
    public static final int badge_circle = 2131230816;
    /**
     * baseline_print_ comes in 20 and 24 without a colour word, and in 18, 20, 24, 36 and 48 with
     * black. A size such as 36 exists only in the black set, so a reference to baseline_print_36
     * fails to compile rather than falling back to another size.
     */
    public static final int baseline_print_20 = 2131230817;
    public static final int baseline_print_24 = 2131230818;
    public static final int baseline_print_black_18 = 2131230819;
    public static final int baseline_print_black_20 = 2131230820;
    public static final int baseline_print_black_24 = 2131230821;
    public static final int baseline_print_black_36 = 2131230822;
    public static final int baseline_print_black_48 = 2131230823;
    /**
     * The batch toggle set has both _press and _pressed forms for off and for on, each with its
     * own value. For example, batch_toggle_off_press is 2131230831 and batch_toggle_off_pressed is
     * 2131230832, so the two spellings are not interchangeable. batch_icon_ has only the _press
     * form.
     */
    public static final int batch_channel = 2131230824;
    public static final int batch_icon_off = 2131230825;
    public static final int batch_icon_off_press = 2131230826;
    public static final int batch_icon_on = 2131230827;
    public static final int batch_icon_on_press = 2131230828;
    public static final int batch_toggle_button = 2131230829;
    public static final int batch_toggle_off = 2131230830;
    public static final int batch_toggle_off_press = 2131230831;
    public static final int batch_toggle_off_pressed = 2131230832;
    public static final int batch_toggle_on = 2131230833;
    public static final int batch_toggle_on_press = 2131230834;
    public static final int batch_toggle_on_pressed = 2131230835;
    public static final int box = 2131230837;
    public static final int box_border = 2131230838;
    public static final int boxlogo = 2131230839;
    /**
     * Each checkbox and radio state has a still id plus a separate id for the transition out of
     * it. For example, btn_radio_off_mtrl is 2131230844 and btn_radio_off_to_on_mtrl_animation is
     * 2131230845, so showing a state and animating into the other state use different fields.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230840;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230841;
    public static final int btn_checkbox_unchecked_mtrl = 2131230842;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230843;
    public static final int btn_radio_off_mtrl = 2131230844;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230845;
    public static final int btn_radio_on_mtrl = 2131230846;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230847;
    public static final int camera = 2131230849;
    public static final int circle_white_bg = 2131230851;
    public static final int cursor_default = 2131230855;
    public static final int delete_button_background = 2131230857;
    public static final int delete_button_mask = 2131230858;
    /**
     * Three flash ids (automatic, off, on) sit beside device_access_torch_on, and no torch-off
     * field exists. A reference to such a name would be a compile error.
     */
    public static final int device_access_flash_automatic = 2131230864;
    public static final int device_access_flash_off = 2131230865;
    public static final int device_access_flash_on = 2131230866;
    public static final int device_access_torch_on = 2131230867;
    public static final int drivelogo = 2131230869;
    public static final int dropbox = 2131230870;
    public static final int dropboxlogo = 2131230871;
    public static final int files = 2131230872;
    public static final int front_rear_normal = 2131230874;
    public static final int front_rear_pressed = 2131230875;
    public static final int fullscreen = 2131230876;
    public static final int googledrive = 2131230878;
    public static final int green_button_selector_3rc = 2131230879;
    public static final int group_jobs_background = 2131230880;
    /**
     * These 32 fields cover eight counts, 1, 2, 3, 4, 6, 9, 12 and 16, with four variants each:
     * color or mono, landscape or portrait. For example, ic_4pps_mono_portrait is 2131230904.
     * Because there is no lookup from a count to an id, adding a count means adding four fields,
     * and a count outside the eight, such as 5, has no field.
     */
    public static final int ic_12pps_color_landscape = 2131230881;
    public static final int ic_12pps_color_portrait = 2131230882;
    public static final int ic_12pps_mono_landscape = 2131230883;
    public static final int ic_12pps_mono_portrait = 2131230884;
    public static final int ic_16pps_color_landscape = 2131230885;
    public static final int ic_16pps_color_portrait = 2131230886;
    public static final int ic_16pps_mono_landscape = 2131230887;
    public static final int ic_16pps_mono_portrait = 2131230888;
    public static final int ic_1pps_color_landscape = 2131230889;
    public static final int ic_1pps_color_portrait = 2131230890;
    public static final int ic_1pps_mono_landscape = 2131230891;
    public static final int ic_1pps_mono_portrait = 2131230892;
    public static final int ic_2pps_color_landscape = 2131230893;
    public static final int ic_2pps_color_portrait = 2131230894;
    public static final int ic_2pps_mono_landscape = 2131230895;
    public static final int ic_2pps_mono_portrait = 2131230896;
    public static final int ic_3pps_color_landscape = 2131230897;
    public static final int ic_3pps_color_portrait = 2131230898;
    public static final int ic_3pps_mono_landscape = 2131230899;
    public static final int ic_3pps_mono_portrait = 2131230900;
    public static final int ic_4pps_color_landscape = 2131230901;
    public static final int ic_4pps_color_portrait = 2131230902;
    public static final int ic_4pps_mono_landscape = 2131230903;
    public static final int ic_4pps_mono_portrait = 2131230904;
    public static final int ic_6pps_color_landscape = 2131230905;
    public static final int ic_6pps_color_portrait = 2131230906;
    public static final int ic_6pps_mono_landscape = 2131230907;
    public static final int ic_6pps_mono_portrait = 2131230908;
    public static final int ic_9pps_color_landscape = 2131230909;
    public static final int ic_9pps_color_portrait = 2131230910;
    public static final int ic_9pps_mono_landscape = 2131230911;
    public static final int ic_9pps_mono_portrait = 2131230912;
    public static final int ic_action_search = 2131230913;
    public static final int ic_check_black_24dp = 2131230916;
    public static final int ic_chevron_right_24dp = 2131230917;
    public static final int ic_chevron_right_dark_24dp = 2131230918;
    public static final int ic_chevron_right_white_24dp = 2131230919;
    public static final int ic_clock_black_24dp = 2131230920;
    public static final int ic_color = 2131230924;
    public static final int ic_default = 2131230925;
    public static final int ic_delete = 2131230926;
    public static final int ic_delete_black_24dp = 2131230927;
    public static final int ic_done_black_24dp = 2131230928;
    public static final int ic_download_24px = 2131230929;
    public static final int ic_drag_handle_black_24dp = 2131230930;
    public static final int ic_help_black_24dp = 2131230931;
    /**
     * Visibility and edge pairs are stored as unrelated fields. ic_hide_pin is 2131230932 and
     * ic_show_pin is 2131230960; ic_long_edge is 2131230942 and ic_short_edge is 2131230959.
     * Switching between two states therefore means naming both fields, because neither value is
     * derived from the other.
     */
    public static final int ic_hide_pin = 2131230932;
    public static final int ic_history_black_24dp = 2131230934;
    public static final int ic_home_black_24dp = 2131230935;
    public static final int ic_info_24px = 2131230936;
    public static final int ic_input_black_24dp = 2131230937;
    public static final int ic_keyboard_black_24dp = 2131230938;
    public static final int ic_lock_with_pin = 2131230941;
    public static final int ic_long_edge = 2131230942;
    public static final int ic_mtrl_checked_circle = 2131230948;
    public static final int ic_mtrl_chip_checked_black = 2131230949;
    public static final int ic_mtrl_chip_checked_circle = 2131230950;
    public static final int ic_mtrl_chip_close_circle = 2131230951;
    public static final int ic_off = 2131230952;
    public static final int ic_print_black_24dp = 2131230953;
    public static final int ic_refresh_black_24dp = 2131230955;
    public static final int ic_search_black_24dp = 2131230957;
    public static final int ic_search_white_24dp = 2131230958;
    public static final int ic_short_edge = 2131230959;
    public static final int ic_show_pin = 2131230960;
    public static final int ic_star = 2131230961;
    public static final int ic_status = 2131230962;
    public static final int icon_cancel_job = 2131230963;
    public static final int icon_deselect_all = 2131230964;
    public static final int icon_device = 2131230965;
    public static final int icon_document_outline = 2131230966;
    public static final int icon_job_completed = 2131230967;
    public static final int icon_job_failed = 2131230968;
    public static final int icon_select_all = 2131230971;
    public static final int imagescrop = 2131230972;
    /**
     * lab_wheel, lab_wheel_drawable and lab_wheel_off are three distinct ids, 2131230974,
     * 2131230975 and 2131230976. The suffix-free name is not a default for the other two.
     */
    public static final int lab_wheel = 2131230974;
    public static final int lab_wheel_drawable = 2131230975;
    public static final int lab_wheel_off = 2131230976;
    public static final int lexmarkcloud = 2131230977;
    public static final int lxk_mi_batch_button_selector = 2131230981;
    /**
     * The capture button has separate ids for its plain image, its pressed image and its selector:
     * 2131230982, 2131230983 and 2131230984.
     */
    public static final int lxk_mi_capture_button = 2131230982;
    public static final int lxk_mi_capture_button_pressed = 2131230983;
    public static final int lxk_mi_capture_button_selector = 2131230984;
    public static final int lxk_mi_crop_button = 2131230985;
    public static final int notification_action_background = 2131231018;
    public static final int notification_bg = 2131231019;
    public static final int notification_bg_low = 2131231020;
    public static final int notification_bg_low_normal = 2131231021;
    public static final int notification_bg_low_pressed = 2131231022;
    public static final int notification_bg_normal = 2131231023;
    public static final int notification_bg_normal_pressed = 2131231024;
    public static final int notification_icon_background = 2131231025;
    public static final int notification_template_icon_bg = 2131231026;
    public static final int notification_template_icon_low_bg = 2131231027;
    public static final int notification_tile_bg = 2131231028;
    public static final int notify_panel_notification_icon_bg = 2131231029;
    public static final int onedrive = 2131231030;
    public static final int onedrivelogo = 2131231031;
    public static final int photos = 2131231050;
    public static final int plus = 2131231051;
    public static final int print_active = 2131231052;
    public static final int print_canceled = 2131231054;
    public static final int print_successful = 2131231055;
    public static final int print_warning = 2131231056;
    public static final int soltavio = 2131231060;
    /**
     * Among the progress_drawable_ colours, black, cyan, magenta and yellow each have a _no_radius
     * partner, and green has none. Code that picks a colour and then the no-radius form finds no
     * field for green. The short progress_<colour> ids exist for black, cyan, magenta and yellow
     * only.
     */
    public static final int progress_black = 2131231061;
    public static final int progress_cyan = 2131231062;
    public static final int progress_drawable_black = 2131231063;
    public static final int progress_drawable_black_no_radius = 2131231064;
    public static final int progress_drawable_cyan = 2131231065;
    public static final int progress_drawable_cyan_no_radius = 2131231066;
    public static final int progress_drawable_green = 2131231067;
    public static final int progress_drawable_magenta = 2131231068;
    public static final int progress_drawable_magenta_no_radius = 2131231069;
    public static final int progress_drawable_yellow = 2131231070;
    public static final int progress_drawable_yellow_no_radius = 2131231071;
    public static final int progress_magenta = 2131231072;
    /**
     * The three quota ids are consecutive, 2131231073 to 2131231075, in the order caution, normal,
     * warning. That numeric order follows the names alphabetically, not any level of severity.
     */
    public static final int progress_quota_caution = 2131231073;
    public static final int progress_quota_normal = 2131231074;
    public static final int progress_quota_warning = 2131231075;
    public static final int progress_yellow = 2131231076;
    public static final int progressdrawable = 2131231077;
    public static final int returnfromfullscreen = 2131231078;
    public static final int rotateright = 2131231079;
    public static final int save_icon = 2131231080;
    public static final int selected_icon = 2131231089;
    /**
     * touchFeedback uses camel case while its neighbours use underscores. Java matches names
     * exactly, so touch_feedback would not resolve; the same holds for completedTaskBackground
     * below.
     */
    public static final int touchFeedback = 2131231100;
    public static final int web = 2131231102;
    public static final int wifi_help_illustration = 2131231103;

    public static final int completedTaskBackground = 2131230854;
    public static final int design_fab_background = 2131230859;
    public static final int design_ic_visibility = 2131230860;
    public static final int design_ic_visibility_off = 2131230861;
    public static final int design_password_eye = 2131230862;
    public static final int design_snackbar_background = 2131230863;
    /**
     * avd_hide_password and avd_show_password (2131230814 and 2131230815) sit next to
     * design_password_eye (2131230862) as three separate ids.
     */
    public static final int avd_hide_password = 2131230814;
    public static final int avd_show_password = 2131230815;
    public static final int mtrl_dialog_background = 2131231000;
    public static final int mtrl_dropdown_arrow = 2131231001;
    public static final int mtrl_ic_arrow_drop_down = 2131231002;
    public static final int mtrl_ic_arrow_drop_up = 2131231003;
    public static final int mtrl_ic_cancel = 2131231004;
    public static final int mtrl_ic_error = 2131231005;
    public static final int mtrl_navigation_bar_item_background = 2131231006;
    public static final int mtrl_popupmenu_background = 2131231007;
    public static final int mtrl_popupmenu_background_dark = 2131231008;
    public static final int mtrl_tabs_default_indicator = 2131231009;

    public static final int abc_ab_share_pack_mtrl_alpha = 2131230728;
    public static final int abc_action_bar_item_background_material = 2131230729;
    public static final int abc_btn_borderless_material = 2131230730;
    public static final int abc_btn_check_material = 2131230731;
    public static final int abc_btn_check_material_anim = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230733;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230734;
    public static final int abc_btn_colored_material = 2131230735;
    public static final int abc_btn_default_mtrl_shape = 2131230736;
    public static final int abc_btn_radio_material = 2131230737;
    public static final int abc_btn_radio_material_anim = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230739;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230741;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230742;
    public static final int abc_cab_background_internal_bg = 2131230743;
    public static final int abc_cab_background_top_material = 2131230744;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230745;
    public static final int abc_control_background_material = 2131230746;
    public static final int abc_dialog_material_background = 2131230747;
    public static final int abc_edit_text_material = 2131230748;
    public static final int abc_ic_ab_back_material = 2131230749;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230750;
    public static final int abc_ic_clear_material = 2131230751;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230752;
    public static final int abc_ic_go_search_api_material = 2131230753;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230754;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230755;
    public static final int abc_ic_menu_overflow_material = 2131230756;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230757;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230758;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230759;
    public static final int abc_ic_search_api_material = 2131230760;
    public static final int abc_ic_voice_search_api_material = 2131230761;
    public static final int abc_item_background_holo_dark = 2131230762;
    public static final int abc_item_background_holo_light = 2131230763;
    public static final int abc_list_divider_material = 2131230764;
    public static final int abc_list_divider_mtrl_alpha = 2131230765;
    public static final int abc_list_focused_holo = 2131230766;
    public static final int abc_list_longpressed_holo = 2131230767;
    public static final int abc_list_pressed_holo_dark = 2131230768;
    public static final int abc_list_pressed_holo_light = 2131230769;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230770;
    public static final int abc_list_selector_background_transition_holo_light = 2131230771;
    public static final int abc_list_selector_disabled_holo_dark = 2131230772;
    public static final int abc_list_selector_disabled_holo_light = 2131230773;
    public static final int abc_list_selector_holo_dark = 2131230774;
    public static final int abc_list_selector_holo_light = 2131230775;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230776;
    public static final int abc_popup_background_mtrl_mult = 2131230777;
    public static final int abc_ratingbar_indicator_material = 2131230778;
    public static final int abc_ratingbar_material = 2131230779;
    public static final int abc_ratingbar_small_material = 2131230780;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230781;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230782;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230783;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230784;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230785;
    public static final int abc_seekbar_thumb_material = 2131230786;
    public static final int abc_seekbar_tick_mark_material = 2131230787;
    public static final int abc_seekbar_track_material = 2131230788;
    public static final int abc_spinner_mtrl_am_alpha = 2131230789;
    public static final int abc_spinner_textfield_background_material = 2131230790;
    public static final int abc_star_black_48dp = 2131230791;
    public static final int abc_star_half_black_48dp = 2131230792;
    public static final int abc_switch_thumb_material = 2131230793;
    public static final int abc_switch_track_mtrl_alpha = 2131230794;
    public static final int abc_tab_indicator_material = 2131230795;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230796;
    public static final int abc_text_cursor_material = 2131230797;
    public static final int abc_text_select_handle_left_mtrl = 2131230798;
    public static final int abc_text_select_handle_middle_mtrl = 2131230799;
    public static final int abc_text_select_handle_right_mtrl = 2131230800;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230801;
    public static final int abc_textfield_default_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230804;
    public static final int abc_textfield_search_material = 2131230805;
    public static final int abc_vector_test = 2131230806;
    /**
     * bottom_navigation_colors, 2131230836, sits inside the abc_ run without sharing its prefix or
     * its value range. Where a field appears in this list is no guide to its value.
     */
    public static final int bottom_navigation_colors = 2131230836;
    /**
     * Listed last, abc_ab_bottom_solid_dark_holo holds 2131230727, the lowest value among the abc_
     * fields. Ordering by position and ordering by number differ here.
     */
    public static final int abc_ab_bottom_solid_dark_holo = 2131230727;

    public static final int selected_device_background = 2131231087;
    public static final int selected_device_frag_top_shadow = 2131231088;
    public static final int tooltip_frame_dark = 2131231098;
    public static final int tooltip_frame_light = 2131231099;

    public static final int dialog_text_selector = 2131230868;
    public static final int material_cursor_drawable = 2131230987;
    public static final int material_ic_calendar_black_24dp = 2131230988;
    public static final int material_ic_clear_black_24dp = 2131230989;
    public static final int material_ic_edit_black_24dp = 2131230990;
    /**
     * arrow_next (2131230992) and arrow_right (2131230994) are separate ids, as are arrow_previous
     * (2131230993) and arrow_left (2131230991). One pair cannot stand in for the other by value.
     */
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131230991;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131230992;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131230993;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131230994;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131230995;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131230996;
    /**
     * add, close and share each come as a plain _24 id plus white ids at 18, 20, 24, 36 and 48.
     * For example, outline_share_white_36 is 2131231048. There is no white-free size other than
     * 24.
     */
    public static final int outline_add_24 = 2131231032;
    public static final int outline_add_white_18 = 2131231033;
    public static final int outline_add_white_20 = 2131231034;
    public static final int outline_add_white_24 = 2131231035;
    public static final int outline_add_white_36 = 2131231036;
    public static final int outline_add_white_48 = 2131231037;
    public static final int outline_close_24 = 2131231038;
    public static final int outline_close_white_18 = 2131231039;
    public static final int outline_close_white_20 = 2131231040;
    public static final int outline_close_white_24 = 2131231041;
    public static final int outline_close_white_36 = 2131231042;
    public static final int outline_close_white_48 = 2131231043;
    public static final int outline_share_24 = 2131231044;
    public static final int outline_share_white_18 = 2131231045;
    public static final int outline_share_white_20 = 2131231046;
    public static final int outline_share_white_24 = 2131231047;
    public static final int outline_share_white_36 = 2131231048;
    public static final int outline_share_white_48 = 2131231049;
    /**
     * not_selected_icon (2131231017) pairs by name with selected_icon (2131231089) further up, but
     * the two values are unrelated numbers, so neither can be computed from the other.
     */
    public static final int not_selected_icon = 2131231017;
    /**
     * new_25x25_icon_avail (2131231014) and validate_25x25_icon_avail (2131231101) share the 25x25
     * size in their names but are independent ids.
     */
    public static final int new_25x25_icon_avail = 2131231014;

    static {
        // The static block is the only place Java lets this blank static final be assigned, and it
        // runs once during class initialization. The first read of logo from another class
        // triggers that initialization, so such a read yields 2131230979. Removing this line
        // leaves logo unassigned, and adding a second assignment is rejected as well; either
        // change stops the class from compiling.
        logo = 2131230979;
    }
}
