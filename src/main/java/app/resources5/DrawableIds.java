/*
 * Maps names to fixed int values, one public static final int per name, with no methods and no
 * other state. Callers read a field by name and get its number. Every field but one is a
 * compile-time constant, so javac copies its value into the calling class and such a read never
 * loads this class. The one exception is assigned in the static initializer at the end, so reading
 * it loads and initializes the class first. Values rise strictly down the list, with gaps, and no
 * two fields share a value.
 */
package app.resources5;

/**
 * Final and holding only static fields, the class exists to be read through its field names rather
 * than instantiated or extended; every field is public, so any class can read any value.
 */
public final class DrawableIds
{
    /**
     * The list starts at 2131230727 and each later field holds a larger number, so a value's place
     * in the list matches its order by size. Because these initializers are constant expressions,
     * a caller that was compiled against an older value keeps the old number until it is
     * recompiled; changing a value here only reaches the classes rebuilt afterwards.
     */
    public static final int abc_ab_bottom_solid_dark_holo = 2131230727;
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230728;
    public static final int abc_action_bar_item_background_material = 2131230729;
    public static final int abc_btn_borderless_material = 2131230730;
    public static final int abc_btn_check_material = 2131230731;
    public static final int abc_btn_check_material_anim = 2131230732;
    /**
     * Pairs like these two take consecutive values, 2131230733 and 2131230734, so adding a field
     * between them would require renumbering every field after it to keep the values distinct and
     * ascending.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230733;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230734;
    public static final int abc_btn_colored_material = 2131230735;
    public static final int abc_btn_default_mtrl_shape = 2131230736;
    public static final int abc_btn_radio_material = 2131230737;
    public static final int abc_btn_radio_material_anim = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230739;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230740;
    /**
     * Another pair of adjacent values, 2131230741 and 2131230742; nothing in this class links one
     * entry of a pair to the other, so a caller must name each field it wants.
     */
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
     * This is the last field of the first unbroken run: values go from 2131230727 here up to
     * 2131230806 with a step of exactly 1 on every line.
     */
    public static final int abc_vector_test = 2131230806;
    /**
     * The value jumps from 2131230806 to 2131230808; no field here holds 2131230807, so code that
     * is given that number cannot find a matching name in this class.
     */
    public static final int advanced_menu_button = 2131230808;
    public static final int antishake_button = 2131230809;
    public static final int antishake_button_off = 2131230810;
    public static final int antishake_button_on = 2131230811;
    public static final int arrow = 2131230812;
    public static final int arrow_down = 2131230813;
    public static final int avd_hide_password = 2131230814;
    public static final int avd_show_password = 2131230815;
    /**
     * A wider gap precedes this group: the previous field holds 2131230815 and this one holds
     * 2131230824, leaving the eight values 2131230816 through 2131230823 unnamed here.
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
    /**
     * After 2131230835 the list skips three values and resumes at 2131230839. From here through
     * the radio entries below, the values step by 1 again, ending at 2131230847.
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
     * Here and in the following lines the steps vary: 2131230849, 2131230850, then 2131230854. A
     * reader scanning for a value cannot assume that a field's neighbours differ from it by one.
     */
    public static final int camera = 2131230849;
    public static final int camera_view = 2131230850;
    public static final int completedTaskBackground = 2131230854;
    public static final int cursor_default = 2131230855;
    public static final int design_fab_background = 2131230859;
    public static final int design_ic_visibility = 2131230860;
    public static final int design_ic_visibility_off = 2131230861;
    public static final int design_password_eye = 2131230862;
    public static final int design_snackbar_background = 2131230863;
    public static final int device_access_flash_automatic = 2131230864;
    public static final int device_access_flash_off = 2131230865;
    public static final int device_access_flash_on = 2131230866;
    public static final int device_access_torch_on = 2131230867;
    public static final int drivelogo = 2131230869;
    public static final int dropboxlogo = 2131230871;
    public static final int files = 2131230872;
    public static final int front_rear_normal = 2131230874;
    public static final int front_rear_pressed = 2131230875;
    public static final int fullscreen = 2131230876;
    /**
     * The largest gap in the list falls here: the field above holds 2131230876 and this one
     * 2131230913, so 36 values in between have no name in this class.
     */
    public static final int ic_action_search = 2131230913;
    public static final int ic_check_black_24dp = 2131230916;
    public static final int ic_chevron_right_dark_24dp = 2131230918;
    public static final int ic_clock_black_24dp = 2131230920;
    public static final int ic_hide_pin = 2131230932;
    public static final int ic_info_24px = 2131230936;
    public static final int ic_keyboard_black_24dp = 2131230938;
    public static final int ic_lxk_logo_launcher = 2131230943;
    /**
     * The four entries from here hold 2131230948 through 2131230951 in steps of 1, after which the
     * list jumps to 2131230960.
     */
    public static final int ic_mtrl_checked_circle = 2131230948;
    public static final int ic_mtrl_chip_checked_black = 2131230949;
    public static final int ic_mtrl_chip_checked_circle = 2131230950;
    public static final int ic_mtrl_chip_close_circle = 2131230951;
    public static final int ic_show_pin = 2131230960;
    public static final int ic_status = 2131230962;
    public static final int icon_deselect_all = 2131230964;
    /**
     * A blank final with no initializer: the compiler demands that the static block below assign
     * it exactly once. Its value, 2131230965, fits between 2131230964 above and 2131230966 below,
     * so the ascending order still holds. Switch case labels cannot use it, because it is not a
     * constant expression.
     */
    public static final int icon_device;
    /**
     * Unlike the field above, this one is a constant again, so its number is copied into callers
     * at compile time. Reading it alone does not trigger the static block.
     */
    public static final int icon_document_outline = 2131230966;
    public static final int icon_select_all = 2131230971;
    public static final int imagescrop = 2131230972;
    public static final int lab_wheel = 2131230974;
    public static final int lab_wheel_drawable = 2131230975;
    public static final int lab_wheel_off = 2131230976;
    public static final int lexmarkcloud = 2131230977;
    public static final int lmp_ic_launcher = 2131230978;
    public static final int lxk_logo = 2131230980;
    /**
     * From here the values rise by 1 for a long run, 2131230980 through 2131231014; the only break
     * in this stretch is the skip from 2131230978 to 2131230980 just above.
     */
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
    public static final int new_25x25_icon_avail = 2131231014;
    /**
     * After 2131231014 the values resume at 2131231018, and then run by 1 through 2131231029 at
     * the end of this group.
     */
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
    public static final int onedrivelogo = 2131231031;
    public static final int photos = 2131231050;
    public static final int plus = 2131231051;
    /**
     * This name is not in alphabetical order with its neighbours, yet its value still fits the
     * numeric order: 2131231060 lies between 2131231051 above and 2131231077 below. Ordering by
     * value, not by name, is what the list keeps throughout.
     */
    public static final int soltavio = 2131231060;
    public static final int progressdrawable = 2131231077;
    public static final int returnfromfullscreen = 2131231078;
    public static final int rotateright = 2131231079;
    public static final int scanner = 2131231085;
    public static final int splash_screen = 2131231090;
    public static final int splash_screen_ic = 2131231091;
    /**
     * The last run starts here and steps by 1 from 2131231096 to 2131231102, the highest value in
     * the class, held by the final field below.
     */
    public static final int test_custom_background = 2131231096;
    public static final int test_level_drawable = 2131231097;
    public static final int tooltip_frame_dark = 2131231098;
    public static final int tooltip_frame_light = 2131231099;
    public static final int touchFeedback = 2131231100;
    public static final int validate_25x25_icon_avail = 2131231101;
    /**
     * The final constant field; any new field would need a value above 2131231102 to keep the
     * ascending order, unless it fills one of the gaps noted above.
     */
    public static final int web = 2131231102;

    // Assigned at class initialization, so it is not a compile-time constant
    static
    {
        // The block runs once, when the class is initialized, which happens the first time code
        // reads this field. A cast or any other non-constant form of this assignment would still
        // compile, because only the single assignment to the blank final is checked.
        icon_device = 2131230965;
    }
}
