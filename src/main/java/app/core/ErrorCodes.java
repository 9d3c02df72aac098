/*
 * Holds integer string resource ids as static constants. The error-code fields are blank finals
 * filled from the generated R.string when the class is initialized; the other fields are integer
 * literals written directly in the source.
 */
package app.core;

import com.melrivio.android.carsharing.vancouver.R;

/**
 * String resource ids.
 */
public final class ErrorCodes {

    /**
     * These are assigned in a static block rather than by a constant expression, so they are not
     * compile-time constants. They cannot be used as switch case labels, and the first read of any
     * of them triggers class initialization, which copies the values from R.string at that moment.
     */
    public static final int ERROR_CODE_2001;
    public static final int ERROR_CODE_2002;
    public static final int ERROR_CODE_2003;
    public static final int ERROR_CODE_2004;
    public static final int ERROR_CODE_2005;
    public static final int ERROR_CODE_2006;
    public static final int ERROR_CODE_2230;
    public static final int ERROR_CODE_2250;
    public static final int ERROR_CODE_2260;
    public static final int ERROR_CODE_9999;
    public static final int NO_ERROR;
    /**
     * These literals are compile-time constants, so the compiler copies them into every class that
     * uses them. They do not follow changes to the generated resource ids unless they are edited
     * here and the using classes are recompiled.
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
     * These two values do not continue the run of the block above, so no id in this class can be
     * found by adding an offset to another.
     */
    public static final int search_menu_title = 2131886648;
    public static final int status_bar_notification_info_overflow = 2131886649;

    static {
        // Each blank final must be assigned exactly once in this block, or compilation fails. The
        // ids come from the app's generated R.
        ERROR_CODE_2001 = R.string.ERROR_CODE_2001;
        ERROR_CODE_2002 = R.string.ERROR_CODE_2002;
        ERROR_CODE_2003 = R.string.ERROR_CODE_2003;
        ERROR_CODE_2004 = R.string.ERROR_CODE_2004;
        ERROR_CODE_2005 = R.string.ERROR_CODE_2005;
        ERROR_CODE_2006 = R.string.ERROR_CODE_2006;
        ERROR_CODE_2230 = R.string.ERROR_CODE_2230;
        ERROR_CODE_2250 = R.string.ERROR_CODE_2250;
        ERROR_CODE_2260 = R.string.ERROR_CODE_2260;
        ERROR_CODE_9999 = R.string.ERROR_CODE_9999;
        // NO_ERROR is filled the same way as the error codes: it is not a constant expression and
        // takes its value from R.string when the class initializes.
        NO_ERROR = R.string.NO_ERROR;
    }

}
