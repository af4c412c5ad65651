/*
 * Holds a fixed table of int identifiers, one public static final field per name, with no
 * behaviour of its own. Values rise strictly in declaration order but leave gaps, so an id must
 * always be read from its own field and never derived from a neighbour by adding an offset. Two
 * fields are blank finals assigned in the static block instead of at declaration, and Java treats
 * them differently from every other field here.
 */
package app.di;

public final class StringIds
{
    /**
     * The abc_ fields from here down to abc_toolbar_collapse_description hold 27 consecutive
     * values, 2131951667 through 2131951693, each one above the field before it.
     */
    public static final int abc_action_bar_home_description = 2131951667;

    public static final int abc_action_bar_up_description = 2131951668;

    public static final int abc_action_menu_overflow_description = 2131951669;

    public static final int abc_action_mode_done = 2131951670;

    public static final int abc_activity_chooser_view_see_all = 2131951671;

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
     * The run breaks here: adj_params is 2131951705, twelve above
     * abc_toolbar_collapse_description, so neighbouring fields cannot be assumed to differ by one.
     */
    public static final int adj_params = 2131951705;

    public static final int adv_menu_button = 2131951706;

    public static final int adv_menu_listbutton = 2131951707;

    public static final int aeaflock = 2131951709;

    public static final int androidx_startup = 2131951711;

    public static final int antishake_button = 2131951712;

    public static final int app_name = 2131951713;

    public static final int appbar_scrolling_view_behavior = 2131951715;

    public static final int back = 2131951716;

    public static final int batch_capture_off = 2131951717;

    public static final int batch_capture_on = 2131951718;

    public static final int bg = 2131951719;

    public static final int bottom_sheet_behavior = 2131951722;

    /**
     * The four camLED_ fields hold consecutive values 2131951737 to 2131951740 and continue
     * without a gap into cam_antishake at 2131951741.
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
     * cancel is 2131951748 and the next field, capture, is 2131951753, a gap of five.
     */
    public static final int cancel = 2131951748;

    public static final int capture = 2131951753;

    public static final int capture_title = 2131951754;

    public static final int character_counter_content_description = 2131951814;

    public static final int character_counter_pattern = 2131951816;

    public static final int choose = 2131951818;

    public static final int contrast = 2131951837;

    public static final int corrected_img = 2131951843;

    public static final int crop_done = 2131951844;

    public static final int crop_prompt = 2131951845;

    public static final int crop_rotate_90cw = 2131951846;

    public static final int damping = 2131951849;

    public static final int defaultloc = 2131951867;

    public static final int delete = 2131951868;

    /**
     * Declared without an initializer. Java requires a blank static final to be assigned exactly
     * once in a static initializer, and the block at the end of the class does that.
     */
    public static final int dialog_default_server_nickname_cloud;

    /**
     * Because these two are not initialized at declaration, they are not constant variables. They
     * cannot serve as switch case labels or annotation values, and other classes read them from
     * this class at run time instead of copying the number into their own code.
     */
    public static final int dialog_default_server_nickname_premise;

    public static final int dismiss = 2131951980;

    public static final int fab_transformation_scrim_behavior = 2131952013;

    public static final int fab_transformation_sheet_behavior = 2131952014;

    public static final int factor = 2131952015;

    public static final int fg = 2131952018;

    public static final int fg_only = 2131952019;

    public static final int finish = 2131952023;

    public static final int flashMenuTriangle = 2131952026;

    public static final int flash_icon = 2131952027;

    public static final int flash_mode = 2131952028;

    public static final int focus = 2131952029;

    /**
     * frame jumps to 2131952316, far above focus at 2131952029, which is another gap in the
     * sequence.
     */
    public static final int frame = 2131952316;

    public static final int hide_bottom_view_on_scroll_behavior = 2131952370;

    public static final int img_desc = 2131952380;

    public static final int interval = 2131952394;

    /**
     * The five led_ fields are consecutive, 2131952417 through 2131952421.
     */
    public static final int led_auto_flash = 2131952417;

    public static final int led_auto_torch = 2131952418;

    public static final int led_flash_off = 2131952419;

    public static final int led_force_flash = 2131952420;

    public static final int led_force_torch = 2131952421;

    public static final int loading_wait = 2131952425;

    public static final int mask_only = 2131952449;

    public static final int min_diff = 2131952477;

    public static final int mobileimaging_version_name = 2131952478;

    public static final int motion = 2131952486;

    public static final int motion_button = 2131952487;

    public static final int mtrl_chip_close_icon_content_description = 2131952492;

    public static final int no = 2131952541;

    public static final int no_selections = 2131952556;

    public static final int open_PDF = 2131952560;

    public static final int opt_img_desc = 2131952562;

    public static final int orig_img = 2131952584;

    public static final int password_toggle_content_description = 2131952681;

    /**
     * The four path_password_ fields run consecutively from 2131952682 to 2131952685, directly
     * after password_toggle_content_description at 2131952681.
     */
    public static final int path_password_eye = 2131952682;

    public static final int path_password_eye_mask_strike_through = 2131952683;

    public static final int path_password_eye_mask_visible = 2131952684;

    public static final int path_password_strike_through = 2131952685;

    /**
     * processing and processing_wait are consecutive, at 2131952729 and 2131952730.
     */
    public static final int processing = 2131952729;

    public static final int processing_wait = 2131952730;

    public static final int quad_crop_mode = 2131952738;

    public static final int rect_crop_mode = 2131952752;

    public static final int redo_autocrop = 2131952753;

    public static final int reset = 2131952755;

    public static final int reset_color = 2131952756;

    public static final int retry = 2131952759;

    public static final int rotate_img = 2131952760;

    public static final int sauv_win = 2131952762;

    /**
     * save and save_as are 2131952763 and 2131952764, but save_cleaned skips to 2131952766, so
     * even fields with a shared prefix are not always contiguous.
     */
    public static final int save = 2131952763;

    public static final int save_as = 2131952764;

    public static final int save_cleaned = 2131952766;

    public static final int save_img = 2131952767;

    public static final int save_jpg = 2131952768;

    public static final int save_pdf = 2131952769;

    public static final int search_menu_title = 2131952845;

    public static final int select_status = 2131952852;

    public static final int select_view_label = 2131952853;

    public static final int selection_prompt = 2131952859;

    public static final int set_to_corners = 2131952872;

    public static final int settings = 2131952873;

    public static final int show_img = 2131952875;

    public static final int stats = 2131952895;

    public static final int status_bar_notification_info_overflow = 2131952896;

    public static final int switch_crop_method = 2131952904;

    public static final int taking_picture = 2131952905;


    /**
     * Values jump here from taking_picture at 2131952905 to 2131953007.
     */
    public static final int waiting_for_focus = 2131953007;

    public static final int waiting_for_stable = 2131953008;

    /**
     * The four white_balance_ fields are consecutive, 2131953017 through 2131953020.
     */
    public static final int white_balance_off = 2131953017;

    public static final int white_balance_on = 2131953018;

    public static final int white_balance_reset = 2131953019;

    public static final int white_balance_text = 2131953020;

    /**
     * yes holds the largest value in the class, 2131953022, in keeping with the ascending order.
     */
    public static final int yes = 2131953022;

    /**
     * Runs once when the class is initialized and assigns the two blank finals. Their values,
     * 2131951931 and 2131951932, still fit the ascending order between delete and dismiss.
     */
    static
    {
        dialog_default_server_nickname_cloud = 2131951931;
        dialog_default_server_nickname_premise = 2131951932;
    }
}
