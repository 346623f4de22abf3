/*
 * Maps string names to fixed int values with the top sixteen bits 0x7f0d, held as public static
 * final fields. Within the class, the values rise strictly in the order in which the names sort,
 * so each value is distinct. Four fields are blank finals assigned in the static block at the end,
 * so they are read at run time rather than copied into callers like the initialized constants.
 */
package app.resources;

/**
 * Final and holding only static final ints. Changing an initialized value here reaches callers
 * only once they are recompiled, because javac inlines such constants.
 */
public final class StringResIds {
  /**
   * The abc_ strings take the 31 consecutive values 0x15 to 0x33, so position p in this run,
   * counted from zero, holds 0x7f0d0015 plus p: abc_search_hint at position 22 holds 0x2b.
   */
  public static final int abc_action_bar_home_description                  = 0x7f0d0015;
  public static final int abc_action_bar_home_description_format           = 0x7f0d0016;
  public static final int abc_action_bar_home_subtitle_description_format  = 0x7f0d0017;
  public static final int abc_action_bar_up_description                    = 0x7f0d0018;
  public static final int abc_action_menu_overflow_description             = 0x7f0d0019;
  public static final int abc_action_mode_done                             = 0x7f0d001a;
  public static final int abc_activity_chooser_view_see_all                = 0x7f0d001b;
  public static final int abc_activitychooserview_choose_application       = 0x7f0d001c;
  public static final int abc_capital_off                                  = 0x7f0d001d;
  public static final int abc_capital_on                                   = 0x7f0d001e;
  public static final int abc_font_family_body_1_material                  = 0x7f0d001f;
  public static final int abc_font_family_body_2_material                  = 0x7f0d0020;
  public static final int abc_font_family_button_material                  = 0x7f0d0021;
  public static final int abc_font_family_caption_material                 = 0x7f0d0022;
  public static final int abc_font_family_display_1_material               = 0x7f0d0023;
  public static final int abc_font_family_display_2_material               = 0x7f0d0024;
  public static final int abc_font_family_display_3_material               = 0x7f0d0025;
  public static final int abc_font_family_display_4_material               = 0x7f0d0026;
  public static final int abc_font_family_headline_material                = 0x7f0d0027;
  public static final int abc_font_family_menu_material                    = 0x7f0d0028;
  public static final int abc_font_family_subhead_material                 = 0x7f0d0029;
  public static final int abc_font_family_title_material                   = 0x7f0d002a;
  public static final int abc_search_hint                                  = 0x7f0d002b;
  public static final int abc_searchview_description_clear                 = 0x7f0d002c;
  public static final int abc_searchview_description_query                 = 0x7f0d002d;
  public static final int abc_searchview_description_search                = 0x7f0d002e;
  public static final int abc_searchview_description_submit                = 0x7f0d002f;
  public static final int abc_searchview_description_voice                 = 0x7f0d0030;
  public static final int abc_shareactionprovider_share_with               = 0x7f0d0031;
  public static final int abc_shareactionprovider_share_with_application   = 0x7f0d0032;
  public static final int abc_toolbar_collapse_description                 = 0x7f0d0033;
  /**
   * No field in this class holds 0x34 through 0xa9. The mr_ strings then run without a hole from
   * 0xaa to 0xbd, counting the four fields filled in the static block.
   */
  public static final int mr_button_content_description                    = 0x7f0d00aa;
  public static final int mr_cast_button_connected                         = 0x7f0d00ab;
  public static final int mr_cast_button_connecting                        = 0x7f0d00ac;
  public static final int mr_cast_button_disconnected                      = 0x7f0d00ad;
  public static final int mr_chooser_searching                             = 0x7f0d00ae;
  public static final int mr_chooser_title                                 = 0x7f0d00af;
  public static final int mr_controller_album_art                          = 0x7f0d00b0;
  public static final int mr_controller_casting_screen                     = 0x7f0d00b1;
  public static final int mr_controller_close_description                  = 0x7f0d00b2;
  /**
   * Blank final that the static block must assign exactly once; as it is not a compile-time
   * constant, it cannot be a switch case label.
   */
  public static final int mr_controller_collapse_group;
  public static final int mr_controller_disconnect                         = 0x7f0d00b4;
  public static final int mr_controller_expand_group;
  public static final int mr_controller_no_info_available                  = 0x7f0d00b6;
  public static final int mr_controller_no_media_selected                  = 0x7f0d00b7;
  public static final int mr_controller_pause                              = 0x7f0d00b8;
  public static final int mr_controller_play                               = 0x7f0d00b9;
  public static final int mr_controller_stop                               = 0x7f0d00ba;
  public static final int mr_controller_volume_slider                      = 0x7f0d00bb;
  /**
   * This field and the next are blank finals like the two above, assigned the values that follow
   * mr_controller_volume_slider at 0xbb.
   */
  public static final int mr_system_route_name;
  public static final int mr_user_route_category_name;
  /**
   * No field holds 0xbe through 0xcb, or 0xcd before status_bar_notification_info_overflow.
   */
  public static final int search_menu_title                                = 0x7f0d00cc;
  public static final int status_bar_notification_info_overflow            = 0x7f0d00ce;

  static {
    // Runs once at class initialization: 0xb3 and 0xb5 fall on either side of
    // mr_controller_disconnect at 0xb4, which keeps the name order.
    mr_controller_collapse_group = 0x7f0d00b3;
    mr_controller_expand_group = 0x7f0d00b5;
    // 0xbc and 0xbd continue directly from 0xbb and end the mr_ run below search_menu_title at
    // 0xcc.
    mr_system_route_name = 0x7f0d00bc;
    mr_user_route_category_name = 0x7f0d00bd;
  }
}
