package app.core;

/**
 * Holds named int constants for colors, listed alphabetically by name, with values that rise in
 * the same order. Each field is a static final int set from a literal, so Java treats it as a
 * compile-time constant and copies its value into every class that reads it. A changed number here
 * therefore reaches callers only after they are recompiled too. The class holds no other state and
 * has no methods, so nothing needs to be called before the fields are read.
 */
public final class ColorRes {
  /**
   * Names ending in _dark and _light come in pairs whose light value is exactly one above the dark
   * value, e.g. 2131099649 and 2131099650 here; this holds for every such pair in the class.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 2131099649;

  public static final int abc_background_cache_hint_selector_material_light = 2131099650;

  public static final int abc_btn_colored_borderless_text_material = 2131099651;

  public static final int abc_btn_colored_text_material = 2131099652;

  public static final int abc_color_highlight_material = 2131099653;

  public static final int abc_hint_foreground_material_dark = 2131099654;

  public static final int abc_hint_foreground_material_light = 2131099655;

  /**
   * The value continues the run of consecutive numbers that begins at the first field, one step
   * per entry.
   */
  public static final int abc_input_method_navigation_guard =
      2131099656;

  public static final int abc_primary_text_disable_only_material_dark = 2131099657;

  public static final int abc_primary_text_disable_only_material_light = 2131099658;

  public static final int abc_primary_text_material_dark = 2131099659;

  public static final int abc_primary_text_material_light = 2131099660;

  public static final int abc_search_url_text = 2131099661;

  public static final int abc_search_url_text_normal = 2131099662;

  public static final int abc_search_url_text_pressed = 2131099663;

  public static final int abc_search_url_text_selected = 2131099664;

  public static final int abc_secondary_text_material_dark = 2131099665;

  public static final int abc_secondary_text_material_light = 2131099666;

  /**
   * The six abc_tint entries take the consecutive values 2131099667 to 2131099672.
   */
  public static final int abc_tint_btn_checkable =
      2131099667;

  public static final int abc_tint_default =
      2131099668;

  public static final int abc_tint_edittext =
      2131099669;

  public static final int abc_tint_seek_thumb =
      2131099670;

  public static final int abc_tint_spinner =
      2131099671;

  public static final int abc_tint_switch_track =
      2131099672;

  /**
   * The values are not contiguous across the class, so an entry's value cannot be worked out from
   * its position or by adding an offset to a neighbour.
   */
  public static final int accent_material_dark = 2131099673;

  public static final int accent_material_light = 2131099674;

  public static final int background_floating_material_dark = 2131099675;

  public static final int background_floating_material_light = 2131099676;

  public static final int background_material_dark = 2131099677;

  public static final int background_material_light = 2131099678;

  /**
   * The numbering skips here, from 2131099678 to 2131099681, so two values between these entries
   * are not declared in this class.
   */
  public static final int bright_foreground_disabled_material_dark = 2131099681;

  public static final int bright_foreground_disabled_material_light = 2131099682;

  public static final int bright_foreground_inverse_material_dark = 2131099683;

  public static final int bright_foreground_inverse_material_light = 2131099684;

  public static final int bright_foreground_material_dark = 2131099685;

  public static final int bright_foreground_material_light = 2131099686;

  /**
   * Another gap, from 2131099686 to 2131099691.
   */
  public static final int button_material_dark = 2131099691;

  public static final int button_material_light = 2131099692;

  /**
   * The largest jump in the early part of the list, from 2131099692 to 2131099751.
   */
  public static final int dim_foreground_disabled_material_dark = 2131099751;

  public static final int dim_foreground_disabled_material_light = 2131099752;

  public static final int dim_foreground_material_dark = 2131099753;

  public static final int dim_foreground_material_light = 2131099754;

  public static final int error_color_material_dark = 2131099759;

  public static final int error_color_material_light = 2131099760;

  public static final int foreground_material_dark = 2131099761;

  public static final int foreground_material_light = 2131099762;

  public static final int highlighted_text_material_dark = 2131099764;

  public static final int highlighted_text_material_light = 2131099765;

  /**
   * The material_ palette entries run without gaps from 2131099775 to 2131099786, in name order
   * rather than numeric shade order, so grey_50 falls after grey_300.
   */
  public static final int material_blue_grey_800 = 2131099775;

  public static final int material_blue_grey_900 = 2131099776;

  public static final int material_blue_grey_950 = 2131099777;

  public static final int material_deep_teal_200 = 2131099778;

  public static final int material_deep_teal_500 = 2131099779;

  public static final int material_grey_100 = 2131099780;

  public static final int material_grey_300 = 2131099781;

  public static final int material_grey_50 = 2131099782;

  public static final int material_grey_600 = 2131099783;

  public static final int material_grey_800 = 2131099784;

  public static final int material_grey_850 = 2131099785;

  public static final int material_grey_900 = 2131099786;

  /**
   * The values jump from 2131099786 to 2131099815 for these two entries.
   */
  public static final int notification_action_color_filter =
      2131099815;

  public static final int notification_icon_bg_color = 2131099816;

  /**
   * The primary_ entries form four dark and light pairs, 2131099831 to 2131099838, with no gaps
   * between them.
   */
  public static final int primary_dark_material_dark = 2131099831;

  public static final int primary_dark_material_light = 2131099832;

  public static final int primary_material_dark = 2131099833;

  public static final int primary_material_light = 2131099834;

  public static final int primary_text_default_material_dark = 2131099835;

  public static final int primary_text_default_material_light = 2131099836;

  public static final int primary_text_disabled_material_dark = 2131099837;

  public static final int primary_text_disabled_material_light = 2131099838;

  /**
   * After the pair 2131099856 and 2131099857, the secondary_text entries resume at 2131099859.
   */
  public static final int ripple_material_dark = 2131099856;

  public static final int ripple_material_light = 2131099857;

  public static final int secondary_text_default_material_dark = 2131099859;

  public static final int secondary_text_default_material_light = 2131099860;

  public static final int secondary_text_disabled_material_dark = 2131099861;

  public static final int secondary_text_disabled_material_light = 2131099862;

  /**
   * The switch_thumb entries are three consecutive dark and light pairs, 2131099867 to 2131099872.
   */
  public static final int switch_thumb_disabled_material_dark = 2131099867;

  public static final int switch_thumb_disabled_material_light = 2131099868;

  public static final int switch_thumb_material_dark = 2131099869;

  public static final int switch_thumb_material_light = 2131099870;

  public static final int switch_thumb_normal_material_dark = 2131099871;

  public static final int switch_thumb_normal_material_light = 2131099872;

  /**
   * The last pair holds the highest values in the class, 2131099876 and 2131099877.
   */
  public static final int tooltip_background_dark = 2131099876;

  public static final int tooltip_background_light = 2131099877;
}
