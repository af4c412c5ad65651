/*
 * Holds a flat table of named int constants that callers read statically by name, with no methods
 * or other state. Each field is a compile-time constant, so the compiler copies its value into any
 * class that reads it, and a changed value only reaches those classes once they are recompiled.
 * Declaration order does not follow numeric order: most entries rise in steps of one from
 * 2131230727, while a few, such as the arrow, avd and scan source entries, sit out of sequence. No
 * two constants here share a value, so an added entry must take a number not already used.
 */
package app.resources6;

/**
 * Being final, the class cannot be subclassed, and its fields are reached as DrawableIds.name
 * without any instance.
 */
public final class DrawableIds {
    /**
     * arrow and arrow_down continue numerically right after antishake_button_on (2131230811),
     * which is declared further down, so source order and value order differ here.
     */
    public static final int arrow = 2131230812;
    public static final int arrow_down = 2131230813;

    /**
     * avd_hide_password and avd_show_password take 2131230814 and 2131230815, and 2131230816 is
     * not used anywhere in the table.
     */
    public static final int avd_hide_password = 2131230814;
    public static final int avd_show_password = 2131230815;
    /**
     * From here the abc entries run one apart from 2131230727 to 2131230806, so inserting a value
     * inside that range would collide with an existing constant.
     */
    public static final int abc_ab_bottom_solid_dark_holo = 2131230727;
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
    /**
     * abc_vector_test at 2131230806 closes the abc run; 2131230807 is skipped, and
     * advanced_menu_button resumes at 2131230808.
     */
    public static final int abc_vector_test = 2131230806;
    public static final int advanced_menu_button = 2131230808;
    public static final int antishake_button = 2131230809;
    public static final int antishake_button_off = 2131230810;
    public static final int antishake_button_on = 2131230811;

    /**
     * Numbering jumps from 2131230815 (avd_show_password) to 2131230817 here, then the baseline
     * and batch entries climb without gaps to 2131230835.
     */
    public static final int baseline_print_20 = 2131230817;
    public static final int baseline_print_24 = 2131230818;
    public static final int baseline_print_black_18 = 2131230819;
    public static final int baseline_print_black_20 = 2131230820;
    public static final int baseline_print_black_24 = 2131230821;
    public static final int baseline_print_black_36 = 2131230822;
    public static final int baseline_print_black_48 = 2131230823;
    public static final int batch_channel = 2131230824;
    public static final int batch_icon_off = 2131230825;
    public static final int batch_icon_off_press = 2131230826;
    public static final int batch_icon_on = 2131230827;
    public static final int batch_icon_on_press = 2131230828;
    public static final int batch_toggle_button = 2131230829;
    public static final int batch_toggle_off = 2131230830;
    public static final int batch_toggle_off_press = 2131230831;
    /**
     * batch_toggle_off_press and batch_toggle_off_pressed are separate constants with distinct
     * values, 2131230831 and 2131230832, and the on pair likewise holds 2131230834 and 2131230835,
     * so the two spellings are not aliases of one value.
     */
    public static final int batch_toggle_off_pressed = 2131230832;
    public static final int batch_toggle_on = 2131230833;
    public static final int batch_toggle_on_press = 2131230834;
    public static final int batch_toggle_on_pressed = 2131230835;
    /**
     * After 2131230835 the next value is 2131230839, so 2131230836 through 2131230838 have no name
     * in this table.
     */
    public static final int boxlogo = 2131230839;
    public static final int btn_checkbox_checked_mtrl = 2131230840;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230841;
    public static final int btn_checkbox_unchecked_mtrl = 2131230842;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230843;
    public static final int btn_radio_off_mtrl = 2131230844;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230845;
    public static final int btn_radio_on_mtrl = 2131230846;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230847;
    /**
     * camera at 2131230849 follows a one-number gap after the btn entries end at 2131230847.
     */
    public static final int camera = 2131230849;
    public static final int camera_view = 2131230850;
    /**
     * completedTaskBackground at 2131230854 leaves 2131230851 to 2131230853 unnamed after
     * camera_view.
     */
    public static final int completedTaskBackground = 2131230854;
    public static final int cursor_default = 2131230855;
    public static final int design_fab_background = 2131230859;
    public static final int design_ic_visibility = 2131230860;
    public static final int design_ic_visibility_off = 2131230861;
    public static final int design_password_eye = 2131230862;
    public static final int design_snackbar_background = 2131230863;
    /**
     * The three device_access_flash entries and the torch entry fill 2131230864 to 2131230867 in
     * one unbroken run.
     */
    public static final int device_access_flash_automatic = 2131230864;
    public static final int device_access_flash_off = 2131230865;
    public static final int device_access_flash_on = 2131230866;
    public static final int device_access_torch_on = 2131230867;
    public static final int drivelogo = 2131230869;

    public static final int dropboxlogo = 2131230871;
    /**
     * files follows at 2131230872, with 2131230870 unused before the preceding entry.
     */
    public static final int files = 2131230872;

    public static final int front_rear_normal = 2131230874;
    public static final int front_rear_pressed = 2131230875;
    public static final int fullscreen = 2131230876;

    /**
     * The widest gap in the table sits here: fullscreen ends at 2131230876 and ic_action_search
     * starts at 2131230913, leaving the 36 values from 2131230877 to 2131230912 unnamed.
     */
    public static final int ic_action_search = 2131230913;
    public static final int ic_check_black_24dp = 2131230916;
    public static final int ic_chevron_right_dark_24dp = 2131230918;

    public static final int ic_clock_black_24dp = 2131230920;
    /**
     * ic_hide_pin at 2131230932 and ic_show_pin at 2131230960 are far apart numerically although
     * they pair by name.
     */
    public static final int ic_hide_pin = 2131230932;

    public static final int ic_info_24px = 2131230936;
    public static final int ic_keyboard_black_24dp = 2131230938;

    public static final int ic_lxk_logo_launcher = 2131230943;

    /**
     * The four mtrl checked and chip entries are consecutive, 2131230948 to 2131230951.
     */
    public static final int ic_mtrl_checked_circle = 2131230948;
    public static final int ic_mtrl_chip_checked_black = 2131230949;
    public static final int ic_mtrl_chip_checked_circle = 2131230950;
    public static final int ic_mtrl_chip_close_circle = 2131230951;

    public static final int ic_show_pin = 2131230960;
    public static final int ic_status = 2131230962;

    /**
     * icon_deselect_all (2131230964) and icon_select_all (2131230971) are not adjacent, with
     * icon_device and icon_document_outline and several unnamed values in between.
     */
    public static final int icon_deselect_all = 2131230964;
    public static final int icon_device = 2131230965;
    public static final int icon_document_outline = 2131230966;

    public static final int icon_select_all = 2131230971;
    public static final int imagescrop = 2131230972;

    /**
     * lab_wheel, lab_wheel_drawable and lab_wheel_off take 2131230974 to 2131230976.
     */
    public static final int lab_wheel = 2131230974;
    public static final int lab_wheel_drawable = 2131230975;
    public static final int lab_wheel_off = 2131230976;
    public static final int lexmarkcloud = 2131230977;
    public static final int lmp_ic_launcher = 2131230978;

    /**
     * From 2131230980 the entries run without a break through the material_ic group up to
     * 2131230996; the next value, 2131230997, belongs to missing_device declared near the end of
     * the class.
     */
    public static final int lxk_logo = 2131230980;
    public static final int lxk_mi_batch_button_selector = 2131230981;
    public static final int lxk_mi_capture_button = 2131230982;
    public static final int lxk_mi_capture_button_pressed = 2131230983;
    public static final int lxk_mi_capture_button_selector = 2131230984;
    public static final int lxk_mi_crop_button = 2131230985;
    public static final int lxk_mi_front_rear_selector = 2131230986;
    public static final int material_cursor_drawable = 2131230987;

    public static final int material_ic_calendar_black_24dp = 2131230988;
    public static final int material_ic_clear_black_24dp = 2131230989;
    public static final int material_ic_edit_black_24dp = 2131230990;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131230991;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131230992;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131230993;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131230994;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131230995;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131230996;

    /**
     * mono_logo at 2131230998 starts a run that continues one apart through motion_button and the
     * mtrl and navigation entries up to navigation_previous_item at 2131231013.
     */
    public static final int mono_logo = 2131230998;
    public static final int motion_button = 2131230999;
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
    public static final int navigation_accept = 2131231010;

    public static final int navigation_cancel = 2131231011;
    public static final int navigation_empty_icon = 2131231012;

    public static final int navigation_previous_item = 2131231013;

    /**
     * new_25x25_icon_avail is 2131231014; no_device and no_network, declared at the end, take
     * 2131231015 and 2131231016, and 2131231017 is unnamed before notification_action_background
     * at 2131231018.
     */
    public static final int new_25x25_icon_avail = 2131231014;
    public static final int notification_action_background = 2131231018;

    /**
     * The notification entries climb without gaps from 2131231019 to 2131231029.
     */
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
    public static final int onedrivelogo = 2131231031;

    /**
     * The white add, close and share sizes run from 2131231033 to 2131231049 without a gap,
     * interleaved with the plain 24 variants.
     */
    public static final int outline_add_white_18 = 2131231033;
    public static final int outline_add_white_20 = 2131231034;
    public static final int outline_add_white_24 = 2131231035;

    public static final int outline_add_white_36 = 2131231036;
    public static final int outline_add_white_48 = 2131231037;
    /**
     * outline_close_24 (2131231038) sits between the white add and white close sizes, so the plain
     * and white variants of one icon are not grouped by number.
     */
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
     * photos and plus take 2131231050 and 2131231051, leaving 2131231052 to 2131231058 unnamed
     * before printer_unavailable.
     */
    public static final int photos = 2131231050;
    public static final int plus = 2131231051;
    /**
     * printer_unavailable, declared below, is 2131231059, one less than soltavio.
     */
    public static final int soltavio = 2131231060;
    /**
     * progressdrawable at 2131231077 follows soltavio after 16 unused numbers, 2131231061 to
     * 2131231076.
     */
    public static final int progressdrawable = 2131231077;
    public static final int returnfromfullscreen = 2131231078;
    public static final int rotateright = 2131231079;
    public static final int save_icon = 2131231080;
    /**
     * scan_option_screen at 2131231081 and scanner at 2131231085 bracket the three scan_source
     * constants declared later, which fill 2131231082 to 2131231084.
     */
    public static final int scan_option_screen = 2131231081;
    public static final int scanner = 2131231085;
    public static final int select_scanner_screen = 2131231086;

    /**
     * splash_screen and splash_screen_ic take 2131231090 and 2131231091, with 2131231087 to
     * 2131231089 unnamed after select_scanner_screen.
     */
    public static final int splash_screen = 2131231090;
    public static final int splash_screen_ic = 2131231091;

    /**
     * The test and tooltip entries run one apart on to web at 2131231102, the largest value in the
     * table.
     */
    public static final int test_custom_background = 2131231096;
    public static final int test_level_drawable = 2131231097;
    public static final int tooltip_frame_dark = 2131231098;
    public static final int tooltip_frame_light = 2131231099;
    public static final int touchFeedback = 2131231100;
    public static final int validate_25x25_icon_avail = 2131231101;
    public static final int web = 2131231102;

    /**
     * The entries from here to the end of the class are declared out of numeric order; each fills
     * a gap left in the sequence above, and none repeats a value already used.
     */
    public static final int scan_source_any = 2131231083;

    /**
     * scan_source_adf is one below scan_source_any although declared after it, so code must not
     * rely on declaration order matching value order.
     */
    public static final int scan_source_adf = 2131231082;

    public static final int scan_source_flatbed = 2131231084;
    /**
     * missing_device at 2131230997 fills the single slot between
     * material_ic_menu_arrow_up_black_24dp and mono_logo.
     */
    public static final int missing_device = 2131230997;
    /**
     * no_device and no_network take 2131231015 and 2131231016, directly after
     * new_25x25_icon_avail.
     */
    public static final int no_device = 2131231015;
    public static final int no_network = 2131231016;
    public static final int printer_unavailable = 2131231059;

    /**
     * outline_add_24 fills 2131231032, so together with the entries above the outline values form
     * one unbroken run from 2131231032 to 2131231049.
     */
    public static final int outline_add_24 = 2131231032;
}
