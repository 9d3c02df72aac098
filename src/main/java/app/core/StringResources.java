/*
 * Holds named int constants grouped by name prefix. Their values rise in the ASCII order of the
 * names, in steps of one, with gaps between some groups. Fields given a literal at declaration are
 * compile-time constants; those assigned in the static block are not, which changes how other
 * classes use them.
 */
package app.core;

public final class StringResources {
    /**
     * These finals have no value at declaration and are assigned in the static block, so they are
     * not constant expressions: other classes read them at run time instead of inlining them, and
     * they cannot be used as switch case labels. The digits in a name are not its value;
     * ERROR_CODE_1001 holds 2131886115.
     */
    public static final int ERROR_CODE_1001;
    public static final int ERROR_CODE_1002;
    public static final int ERROR_CODE_1003;
    public static final int ERROR_CODE_1101;
    public static final int ERROR_CODE_1102;
    public static final int ERROR_CODE_1210;
    public static final int ERROR_CODE_1212;
    public static final int ERROR_CODE_1220;
    public static final int ERROR_CODE_1230;
    public static final int ERROR_CODE_1240;
    public static final int ERROR_CODE_1250;
    public static final int ERROR_CODE_1260;
    public static final int ERROR_CODE_1270;
    public static final int ERROR_CODE_1280;
    public static final int ERROR_CODE_1290;
    /**
     * These are constant variables that javac copies into every class that uses them, so a changed
     * value reaches such a class only after it is recompiled. ERROR_CODE_2001, at 2131886130,
     * follows straight on from ERROR_CODE_1290's 2131886129.
     */
    public static final int ERROR_CODE_2001 = 2131886130;
    public static final int ERROR_CODE_2002 = 2131886131;
    public static final int ERROR_CODE_2003 = 2131886132;
    public static final int ERROR_CODE_2004 = 2131886133;
    public static final int ERROR_CODE_2005 = 2131886134;
    public static final int ERROR_CODE_2006 = 2131886135;
    public static final int ERROR_CODE_2230 = 2131886136;
    public static final int ERROR_CODE_2240 = 2131886137;
    public static final int ERROR_CODE_2250 = 2131886138;
    public static final int ERROR_CODE_2260 = 2131886139;
    public static final int ERROR_CODE_2270 = 2131886140;
    public static final int ERROR_CODE_2280 = 2131886141;
    public static final int ERROR_CODE_2290 = 2131886142;
    /**
     * ERROR_CODE_9999 and NO_ERROR are also assigned in the static block. NO_ERROR is not zero, so
     * a check against zero cannot stand in for it.
     */
    public static final int ERROR_CODE_9999;
    public static final int NO_ERROR;
    /**
     * The TXT_MULTI_ACCOUNT_ values are not consecutive: 2131886443, then 2131886446 to
     * 2131886448, then 2131886453.
     */
    public static final int TXT_MULTI_ACCOUNT_BUSINESS = 2131886443;
    public static final int TXT_MULTI_ACCOUNT_CUSTOMER = 2131886446;
    public static final int TXT_MULTI_ACCOUNT_GUEST = 2131886447;
    public static final int TXT_MULTI_ACCOUNT_PERSONAL = 2131886448;
    public static final int TXT_MULTI_ACCOUNT_UNKNOWN = 2131886453;
    /**
     * The abc_ entries run one apart, with no gap, from 2131886496 to 2131886534, in the same
     * order as their names.
     */
    public static final int abc_action_bar_home_description = 2131886496;
    public static final int abc_action_bar_up_description = 2131886497;
    public static final int abc_action_menu_overflow_description = 2131886498;
    public static final int abc_action_mode_done = 2131886499;
    public static final int abc_activity_chooser_view_see_all = 2131886500;
    public static final int abc_activitychooserview_choose_application = 2131886501;
    public static final int abc_capital_off = 2131886502;
    public static final int abc_capital_on = 2131886503;
    public static final int abc_font_family_body_1_material = 2131886504;
    public static final int abc_font_family_body_2_material = 2131886505;
    public static final int abc_font_family_button_material = 2131886506;
    public static final int abc_font_family_caption_material = 2131886507;
    public static final int abc_font_family_display_1_material = 2131886508;
    public static final int abc_font_family_display_2_material = 2131886509;
    public static final int abc_font_family_display_3_material = 2131886510;
    public static final int abc_font_family_display_4_material = 2131886511;
    public static final int abc_font_family_headline_material = 2131886512;
    public static final int abc_font_family_menu_material = 2131886513;
    public static final int abc_font_family_subhead_material = 2131886514;
    public static final int abc_font_family_title_material = 2131886515;
    public static final int abc_menu_alt_shortcut_label = 2131886516;
    public static final int abc_menu_ctrl_shortcut_label = 2131886517;
    public static final int abc_menu_delete_shortcut_label = 2131886518;
    public static final int abc_menu_enter_shortcut_label = 2131886519;
    public static final int abc_menu_function_shortcut_label = 2131886520;
    public static final int abc_menu_meta_shortcut_label = 2131886521;
    public static final int abc_menu_shift_shortcut_label = 2131886522;
    public static final int abc_menu_space_shortcut_label = 2131886523;
    public static final int abc_menu_sym_shortcut_label = 2131886524;
    public static final int abc_prepend_shortcut_label = 2131886525;
    public static final int abc_search_hint = 2131886526;
    public static final int abc_searchview_description_clear = 2131886527;
    public static final int abc_searchview_description_query = 2131886528;
    public static final int abc_searchview_description_search = 2131886529;
    public static final int abc_searchview_description_submit = 2131886530;
    public static final int abc_searchview_description_voice = 2131886531;
    public static final int abc_shareactionprovider_share_with = 2131886532;
    public static final int abc_shareactionprovider_share_with_application = 2131886533;
    public static final int abc_toolbar_collapse_description = 2131886534;
    /**
     * From here the values jump between groups, for example from 2131886537 to 2131886539 and from
     * 2131886540 to 2131886587.
     */
    public static final int appbar_scrolling_view_behavior = 2131886536;
    public static final int bottom_sheet_behavior = 2131886537;
    public static final int character_counter_content_description = 2131886539;
    public static final int character_counter_pattern = 2131886540;
    public static final int fab_transformation_scrim_behavior = 2131886587;
    public static final int fab_transformation_sheet_behavior = 2131886588;
    public static final int hide_bottom_view_on_scroll_behavior = 2131886592;
    public static final int mtrl_chip_close_icon_content_description = 2131886619;
    public static final int password_toggle_content_description = 2131886622;
    /**
     * The four path_password_ entries take 2131886623 to 2131886626; path_password_eye sorts
     * before its longer _mask_ variants, and their values follow that order.
     */
    public static final int path_password_eye = 2131886623;
    public static final int path_password_eye_mask_strike_through = 2131886624;
    public static final int path_password_eye_mask_visible = 2131886625;
    public static final int path_password_strike_through = 2131886626;
    /**
     * The realm_browser_ entries are 21 consecutive values, from 2131886627 to 2131886647.
     */
    public static final int realm_browser_action_about = 2131886627;
    public static final int realm_browser_action_delete = 2131886628;
    public static final int realm_browser_action_file_information = 2131886629;
    public static final int realm_browser_action_filter = 2131886630;
    public static final int realm_browser_action_model_information = 2131886631;
    public static final int realm_browser_action_save = 2131886632;
    public static final int realm_browser_action_share_file = 2131886633;
    public static final int realm_browser_action_sort = 2131886634;
    public static final int realm_browser_close_navigation_drawer = 2131886635;
    public static final int realm_browser_drawer_fields_title = 2131886636;
    public static final int realm_browser_drawer_settings_title = 2131886637;
    public static final int realm_browser_enable_text_wrapping = 2131886638;
    public static final int realm_browser_error_migration = 2131886639;
    public static final int realm_browser_error_openinstances = 2131886640;
    public static final int realm_browser_git = 2131886641;
    public static final int realm_browser_open_error = 2131886642;
    public static final int realm_browser_open_navigation_drawer = 2131886643;
    public static final int realm_browser_test_text_small = 2131886644;
    public static final int realm_browser_title = 2131886645;
    public static final int realm_browser_version = 2131886646;
    public static final int realm_browser_wrap_text = 2131886647;
    /**
     * search_menu_title and status_bar_notification_info_overflow hold the highest values in the
     * class, 2131886648 and 2131886649.
     */
    public static final int search_menu_title = 2131886648;
    public static final int status_bar_notification_info_overflow = 2131886649;

    static {
        // Runs once, when the class is initialized, before any of these fields can be read. These
        // assignments give the ERROR_CODE_ fields up to ERROR_CODE_1290 the consecutive values
        // 2131886115 to 2131886129, and the run continues with the declared ERROR_CODE_2001.
        ERROR_CODE_1001 = 2131886115;
        ERROR_CODE_1002 = 2131886116;
        ERROR_CODE_1003 = 2131886117;
        ERROR_CODE_1101 = 2131886118;
        ERROR_CODE_1102 = 2131886119;
        ERROR_CODE_1210 = 2131886120;
        ERROR_CODE_1212 = 2131886121;
        ERROR_CODE_1220 = 2131886122;
        ERROR_CODE_1230 = 2131886123;
        ERROR_CODE_1240 = 2131886124;
        ERROR_CODE_1250 = 2131886125;
        ERROR_CODE_1260 = 2131886126;
        ERROR_CODE_1270 = 2131886127;
        ERROR_CODE_1280 = 2131886128;
        ERROR_CODE_1290 = 2131886129;
        // ERROR_CODE_9999 takes 2131886143, right after ERROR_CODE_2290's 2131886142; the value
        // has no link to 9999.
        ERROR_CODE_9999 = 2131886143;
        // NO_ERROR, at 2131886153, is 10 above ERROR_CODE_9999's 2131886143, so it does not
        // continue the run.
        NO_ERROR = 2131886153;
    }
}
