/*
 * Maps drawable names to fixed int values, each held in a public static final field that other
 * code reads by name; nothing here computes, loads or checks anything. Every value has the top
 * sixteen bits 0x7f07. Within the class, the values rise strictly in the same order in which the
 * field names sort, so no two fields share a value. Most fields get their value from an
 * initializer and so are compile-time constants that javac copies into each class that reads them.
 * Two are blank finals filled by the static block at the end, which makes them ordinary fields
 * read at run time.
 */
package app.resources;

/**
 * Declared final so it cannot be subclassed, and it holds only static final ints. Because an
 * initialized constant is inlined into callers at compile time, changing one of these numbers does
 * not reach already compiled callers until they are recompiled; only the two fields set in the
 * static block avoid that.
 */
public final class DrawableResIds {
  /**
   * The abc_ run, from here through abc_vector_test, takes the 83 consecutive values 0x7f070000 to
   * 0x7f070052, so each low part equals the field's zero-based position in the run:
   * abc_ic_ab_back_material is twentieth, index 19, and holds 0x7f070013.
   */
  public static final int abc_ab_share_pack_mtrl_alpha                         = 0x7f070000;
  public static final int abc_action_bar_item_background_material              = 0x7f070001;
  public static final int abc_btn_borderless_material                          = 0x7f070002;
  public static final int abc_btn_check_material                               = 0x7f070003;
  /**
   * The _000 and _015 siblings of one name sit on adjacent values, and the sorted order places
   * them directly after the plain _material entry for the same control.
   */
  public static final int abc_btn_check_to_on_mtrl_000                         = 0x7f070004;
  public static final int abc_btn_check_to_on_mtrl_015                         = 0x7f070005;
  public static final int abc_btn_colored_material                             = 0x7f070006;
  public static final int abc_btn_default_mtrl_shape                           = 0x7f070007;
  public static final int abc_btn_radio_material                               = 0x7f070008;
  public static final int abc_btn_radio_to_on_mtrl_000                         = 0x7f070009;
  public static final int abc_btn_radio_to_on_mtrl_015                         = 0x7f07000a;
  /**
   * These two share a prefix and differ only in the numeric suffix, and they take the adjacent
   * values 0x0b and 0x0c because 00001 sorts before 00012.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001                      = 0x7f07000b;
  public static final int abc_btn_switch_to_on_mtrl_00012                      = 0x7f07000c;
  public static final int abc_cab_background_internal_bg                       = 0x7f07000d;
  public static final int abc_cab_background_top_material                      = 0x7f07000e;
  public static final int abc_cab_background_top_mtrl_alpha                    = 0x7f07000f;
  public static final int abc_control_background_material                      = 0x7f070010;
  public static final int abc_dialog_material_background                       = 0x7f070011;
  public static final int abc_edit_text_material                               = 0x7f070012;
  public static final int abc_ic_ab_back_material                              = 0x7f070013;
  public static final int abc_ic_arrow_drop_right_black_24dp                   = 0x7f070014;
  public static final int abc_ic_clear_material                                = 0x7f070015;
  public static final int abc_ic_commit_search_api_mtrl_alpha                  = 0x7f070016;
  public static final int abc_ic_go_search_api_material                        = 0x7f070017;
  public static final int abc_ic_menu_copy_mtrl_am_alpha                       = 0x7f070018;
  public static final int abc_ic_menu_cut_mtrl_alpha                           = 0x7f070019;
  public static final int abc_ic_menu_overflow_material                        = 0x7f07001a;
  public static final int abc_ic_menu_paste_mtrl_am_alpha                      = 0x7f07001b;
  public static final int abc_ic_menu_selectall_mtrl_alpha                     = 0x7f07001c;
  public static final int abc_ic_menu_share_mtrl_alpha                         = 0x7f07001d;
  public static final int abc_ic_search_api_material                           = 0x7f07001e;
  /**
   * The three full-star sizes come first at 0x1f to 0x21, and the three half-star sizes follow at
   * 0x22 to 0x24, because half_ sorts after black_ in the names.
   */
  public static final int abc_ic_star_black_16dp                               = 0x7f07001f;
  public static final int abc_ic_star_black_36dp                               = 0x7f070020;
  public static final int abc_ic_star_black_48dp                               = 0x7f070021;
  public static final int abc_ic_star_half_black_16dp                          = 0x7f070022;
  public static final int abc_ic_star_half_black_36dp                          = 0x7f070023;
  public static final int abc_ic_star_half_black_48dp                          = 0x7f070024;
  public static final int abc_ic_voice_search_api_material                     = 0x7f070025;
  /**
   * Each _holo_dark name is immediately followed by its _holo_light partner, one value higher,
   * throughout the list and selector entries below.
   */
  public static final int abc_item_background_holo_dark                        = 0x7f070026;
  public static final int abc_item_background_holo_light                       = 0x7f070027;
  public static final int abc_list_divider_mtrl_alpha                          = 0x7f070028;
  public static final int abc_list_focused_holo                                = 0x7f070029;
  public static final int abc_list_longpressed_holo                            = 0x7f07002a;
  public static final int abc_list_pressed_holo_dark                           = 0x7f07002b;
  public static final int abc_list_pressed_holo_light                          = 0x7f07002c;
  /**
   * The transition pair sorts before disabled and plain holo because background sorts first, which
   * keeps the six selector values at 0x2d to 0x32 in name order.
   */
  public static final int abc_list_selector_background_transition_holo_dark    = 0x7f07002d;
  public static final int abc_list_selector_background_transition_holo_light   = 0x7f07002e;
  public static final int abc_list_selector_disabled_holo_dark                 = 0x7f07002f;
  public static final int abc_list_selector_disabled_holo_light                = 0x7f070030;
  public static final int abc_list_selector_holo_dark                          = 0x7f070031;
  public static final int abc_list_selector_holo_light                         = 0x7f070032;
  public static final int abc_menu_hardkey_panel_mtrl_mult                     = 0x7f070033;
  public static final int abc_popup_background_mtrl_mult                       = 0x7f070034;
  public static final int abc_ratingbar_indicator_material                     = 0x7f070035;
  public static final int abc_ratingbar_material                               = 0x7f070036;
  public static final int abc_ratingbar_small_material                         = 0x7f070037;
  public static final int abc_scrubber_control_off_mtrl_alpha                  = 0x7f070038;
  public static final int abc_scrubber_control_to_pressed_mtrl_000             = 0x7f070039;
  public static final int abc_scrubber_control_to_pressed_mtrl_005             = 0x7f07003a;
  public static final int abc_scrubber_primary_mtrl_alpha                      = 0x7f07003b;
  public static final int abc_scrubber_track_mtrl_alpha                        = 0x7f07003c;
  public static final int abc_seekbar_thumb_material                           = 0x7f07003d;
  public static final int abc_seekbar_tick_mark_material                       = 0x7f07003e;
  public static final int abc_seekbar_track_material                           = 0x7f07003f;
  public static final int abc_spinner_mtrl_am_alpha                            = 0x7f070040;
  public static final int abc_spinner_textfield_background_material            = 0x7f070041;
  public static final int abc_switch_thumb_material                            = 0x7f070042;
  public static final int abc_switch_track_mtrl_alpha                          = 0x7f070043;
  public static final int abc_tab_indicator_material                           = 0x7f070044;
  public static final int abc_tab_indicator_mtrl_alpha                         = 0x7f070045;
  public static final int abc_text_cursor_material                             = 0x7f070046;
  /**
   * Left, middle and right handles alternate dark then light, giving six consecutive values from
   * 0x47 to 0x4c.
   */
  public static final int abc_text_select_handle_left_mtrl_dark                = 0x7f070047;
  public static final int abc_text_select_handle_left_mtrl_light               = 0x7f070048;
  public static final int abc_text_select_handle_middle_mtrl_dark              = 0x7f070049;
  public static final int abc_text_select_handle_middle_mtrl_light             = 0x7f07004a;
  public static final int abc_text_select_handle_right_mtrl_dark               = 0x7f07004b;
  public static final int abc_text_select_handle_right_mtrl_light              = 0x7f07004c;
  public static final int abc_textfield_activated_mtrl_alpha                   = 0x7f07004d;
  public static final int abc_textfield_default_mtrl_alpha                     = 0x7f07004e;
  public static final int abc_textfield_search_activated_mtrl_alpha            = 0x7f07004f;
  public static final int abc_textfield_search_default_mtrl_alpha              = 0x7f070050;
  public static final int abc_textfield_search_material                        = 0x7f070051;
  /**
   * Last value of the contiguous abc_ run; the next field jumps to 0x7f0700d5, and no field in
   * this class holds 0x53 through 0xd4, so the values are sorted but not contiguous.
   */
  public static final int abc_vector_test                                      = 0x7f070052;
  /**
   * From here on, most _dark and _light pairs of one name sit on adjacent values with the light
   * one one higher, as 0xd5 and 0xd6 here.
   */
  public static final int ic_audiotrack_dark                                   = 0x7f0700d5;
  public static final int ic_audiotrack_light                                  = 0x7f0700d6;
  /**
   * 0xd7 and 0xd8 are skipped by every field in this class; this pair resumes at 0xd9 and 0xda.
   */
  public static final int ic_dialog_close_dark                                 = 0x7f0700d9;
  public static final int ic_dialog_close_light                                = 0x7f0700da;
  /**
   * The sixteen collapse frames 00 to 15 take consecutive values, so frame n holds 0x7f0700df plus
   * n; frame 07 is 0xdf plus 7, which is 0x7f0700e6.
   */
  public static final int ic_group_collapse_00                                 = 0x7f0700df;
  public static final int ic_group_collapse_01                                 = 0x7f0700e0;
  public static final int ic_group_collapse_02                                 = 0x7f0700e1;
  public static final int ic_group_collapse_03                                 = 0x7f0700e2;
  public static final int ic_group_collapse_04                                 = 0x7f0700e3;
  public static final int ic_group_collapse_05                                 = 0x7f0700e4;
  public static final int ic_group_collapse_06                                 = 0x7f0700e5;
  public static final int ic_group_collapse_07                                 = 0x7f0700e6;
  public static final int ic_group_collapse_08                                 = 0x7f0700e7;
  public static final int ic_group_collapse_09                                 = 0x7f0700e8;
  public static final int ic_group_collapse_10                                 = 0x7f0700e9;
  public static final int ic_group_collapse_11                                 = 0x7f0700ea;
  public static final int ic_group_collapse_12                                 = 0x7f0700eb;
  public static final int ic_group_collapse_13                                 = 0x7f0700ec;
  public static final int ic_group_collapse_14                                 = 0x7f0700ed;
  public static final int ic_group_collapse_15                                 = 0x7f0700ee;
  /**
   * The expand frames begin right after collapse_15 at 0xee, so frame n holds 0x7f0700ef plus n;
   * frame 15 is 0xef plus 15, which is 0x7f0700fe.
   */
  public static final int ic_group_expand_00                                   = 0x7f0700ef;
  public static final int ic_group_expand_01                                   = 0x7f0700f0;
  public static final int ic_group_expand_02                                   = 0x7f0700f1;
  public static final int ic_group_expand_03                                   = 0x7f0700f2;
  public static final int ic_group_expand_04                                   = 0x7f0700f3;
  public static final int ic_group_expand_05                                   = 0x7f0700f4;
  public static final int ic_group_expand_06                                   = 0x7f0700f5;
  public static final int ic_group_expand_07                                   = 0x7f0700f6;
  public static final int ic_group_expand_08                                   = 0x7f0700f7;
  public static final int ic_group_expand_09                                   = 0x7f0700f8;
  public static final int ic_group_expand_10                                   = 0x7f0700f9;
  public static final int ic_group_expand_11                                   = 0x7f0700fa;
  public static final int ic_group_expand_12                                   = 0x7f0700fb;
  public static final int ic_group_expand_13                                   = 0x7f0700fc;
  public static final int ic_group_expand_14                                   = 0x7f0700fd;
  public static final int ic_group_expand_15                                   = 0x7f0700fe;
  /**
   * Values 0xff through 0x104 belong to no field here. Pause then play follow, each as a dark and
   * light pair one apart.
   */
  public static final int ic_media_pause_dark                                  = 0x7f070105;
  public static final int ic_media_pause_light                                 = 0x7f070106;
  public static final int ic_media_play_dark                                   = 0x7f070107;
  public static final int ic_media_play_light                                  = 0x7f070108;
  /**
   * The 23 connected frames 00 to 22 interleave dark and light, so frame n's dark value is
   * 0x7f070109 plus 2n and its light value is one more: frame 10 gives 0x109 plus 20, which is
   * 0x11d, and light 0x11e.
   */
  public static final int ic_mr_button_connected_00_dark                       = 0x7f070109;
  public static final int ic_mr_button_connected_00_light                      = 0x7f07010a;
  public static final int ic_mr_button_connected_01_dark                       = 0x7f07010b;
  public static final int ic_mr_button_connected_01_light                      = 0x7f07010c;
  public static final int ic_mr_button_connected_02_dark                       = 0x7f07010d;
  public static final int ic_mr_button_connected_02_light                      = 0x7f07010e;
  public static final int ic_mr_button_connected_03_dark                       = 0x7f07010f;
  public static final int ic_mr_button_connected_03_light                      = 0x7f070110;
  public static final int ic_mr_button_connected_04_dark                       = 0x7f070111;
  public static final int ic_mr_button_connected_04_light                      = 0x7f070112;
  public static final int ic_mr_button_connected_05_dark                       = 0x7f070113;
  public static final int ic_mr_button_connected_05_light                      = 0x7f070114;
  public static final int ic_mr_button_connected_06_dark                       = 0x7f070115;
  public static final int ic_mr_button_connected_06_light                      = 0x7f070116;
  public static final int ic_mr_button_connected_07_dark                       = 0x7f070117;
  public static final int ic_mr_button_connected_07_light                      = 0x7f070118;
  public static final int ic_mr_button_connected_08_dark                       = 0x7f070119;
  public static final int ic_mr_button_connected_08_light                      = 0x7f07011a;
  public static final int ic_mr_button_connected_09_dark                       = 0x7f07011b;
  public static final int ic_mr_button_connected_09_light                      = 0x7f07011c;
  public static final int ic_mr_button_connected_10_dark                       = 0x7f07011d;
  public static final int ic_mr_button_connected_10_light                      = 0x7f07011e;
  public static final int ic_mr_button_connected_11_dark                       = 0x7f07011f;
  public static final int ic_mr_button_connected_11_light                      = 0x7f070120;
  public static final int ic_mr_button_connected_12_dark                       = 0x7f070121;
  public static final int ic_mr_button_connected_12_light                      = 0x7f070122;
  public static final int ic_mr_button_connected_13_dark                       = 0x7f070123;
  public static final int ic_mr_button_connected_13_light                      = 0x7f070124;
  public static final int ic_mr_button_connected_14_dark                       = 0x7f070125;
  public static final int ic_mr_button_connected_14_light                      = 0x7f070126;
  public static final int ic_mr_button_connected_15_dark                       = 0x7f070127;
  public static final int ic_mr_button_connected_15_light                      = 0x7f070128;
  public static final int ic_mr_button_connected_16_dark                       = 0x7f070129;
  public static final int ic_mr_button_connected_16_light                      = 0x7f07012a;
  public static final int ic_mr_button_connected_17_dark                       = 0x7f07012b;
  public static final int ic_mr_button_connected_17_light                      = 0x7f07012c;
  public static final int ic_mr_button_connected_18_dark                       = 0x7f07012d;
  public static final int ic_mr_button_connected_18_light                      = 0x7f07012e;
  public static final int ic_mr_button_connected_19_dark                       = 0x7f07012f;
  public static final int ic_mr_button_connected_19_light                      = 0x7f070130;
  public static final int ic_mr_button_connected_20_dark                       = 0x7f070131;
  public static final int ic_mr_button_connected_20_light                      = 0x7f070132;
  public static final int ic_mr_button_connected_21_dark                       = 0x7f070133;
  public static final int ic_mr_button_connected_21_light                      = 0x7f070134;
  public static final int ic_mr_button_connected_22_dark                       = 0x7f070135;
  public static final int ic_mr_button_connected_22_light                      = 0x7f070136;
  /**
   * The connecting frames continue the same interleaving right after connected_22_light at 0x136,
   * so frame n's dark value is 0x7f070137 plus 2n: frame 05 gives 0x137 plus 10, which is 0x141,
   * and light 0x142, and frame 22 ends at 0x164.
   */
  public static final int ic_mr_button_connecting_00_dark                      = 0x7f070137;
  public static final int ic_mr_button_connecting_00_light                     = 0x7f070138;
  public static final int ic_mr_button_connecting_01_dark                      = 0x7f070139;
  public static final int ic_mr_button_connecting_01_light                     = 0x7f07013a;
  public static final int ic_mr_button_connecting_02_dark                      = 0x7f07013b;
  public static final int ic_mr_button_connecting_02_light                     = 0x7f07013c;
  public static final int ic_mr_button_connecting_03_dark                      = 0x7f07013d;
  public static final int ic_mr_button_connecting_03_light                     = 0x7f07013e;
  public static final int ic_mr_button_connecting_04_dark                      = 0x7f07013f;
  public static final int ic_mr_button_connecting_04_light                     = 0x7f070140;
  public static final int ic_mr_button_connecting_05_dark                      = 0x7f070141;
  public static final int ic_mr_button_connecting_05_light                     = 0x7f070142;
  public static final int ic_mr_button_connecting_06_dark                      = 0x7f070143;
  public static final int ic_mr_button_connecting_06_light                     = 0x7f070144;
  public static final int ic_mr_button_connecting_07_dark                      = 0x7f070145;
  public static final int ic_mr_button_connecting_07_light                     = 0x7f070146;
  public static final int ic_mr_button_connecting_08_dark                      = 0x7f070147;
  public static final int ic_mr_button_connecting_08_light                     = 0x7f070148;
  public static final int ic_mr_button_connecting_09_dark                      = 0x7f070149;
  public static final int ic_mr_button_connecting_09_light                     = 0x7f07014a;
  public static final int ic_mr_button_connecting_10_dark                      = 0x7f07014b;
  public static final int ic_mr_button_connecting_10_light                     = 0x7f07014c;
  public static final int ic_mr_button_connecting_11_dark                      = 0x7f07014d;
  public static final int ic_mr_button_connecting_11_light                     = 0x7f07014e;
  public static final int ic_mr_button_connecting_12_dark                      = 0x7f07014f;
  public static final int ic_mr_button_connecting_12_light                     = 0x7f070150;
  public static final int ic_mr_button_connecting_13_dark                      = 0x7f070151;
  public static final int ic_mr_button_connecting_13_light                     = 0x7f070152;
  public static final int ic_mr_button_connecting_14_dark                      = 0x7f070153;
  public static final int ic_mr_button_connecting_14_light                     = 0x7f070154;
  public static final int ic_mr_button_connecting_15_dark                      = 0x7f070155;
  public static final int ic_mr_button_connecting_15_light                     = 0x7f070156;
  public static final int ic_mr_button_connecting_16_dark                      = 0x7f070157;
  public static final int ic_mr_button_connecting_16_light                     = 0x7f070158;
  public static final int ic_mr_button_connecting_17_dark                      = 0x7f070159;
  public static final int ic_mr_button_connecting_17_light                     = 0x7f07015a;
  public static final int ic_mr_button_connecting_18_dark                      = 0x7f07015b;
  public static final int ic_mr_button_connecting_18_light                     = 0x7f07015c;
  public static final int ic_mr_button_connecting_19_dark                      = 0x7f07015d;
  public static final int ic_mr_button_connecting_19_light                     = 0x7f07015e;
  public static final int ic_mr_button_connecting_20_dark                      = 0x7f07015f;
  public static final int ic_mr_button_connecting_20_light                     = 0x7f070160;
  public static final int ic_mr_button_connecting_21_dark                      = 0x7f070161;
  public static final int ic_mr_button_connecting_21_light                     = 0x7f070162;
  public static final int ic_mr_button_connecting_22_dark                      = 0x7f070163;
  public static final int ic_mr_button_connecting_22_light                     = 0x7f070164;
  /**
   * disabled sorts before disconnected, disa before disc, which keeps these two pairs at 0x165 to
   * 0x168 in name order.
   */
  public static final int ic_mr_button_disabled_dark                           = 0x7f070165;
  public static final int ic_mr_button_disabled_light                          = 0x7f070166;
  public static final int ic_mr_button_disconnected_dark                       = 0x7f070167;
  public static final int ic_mr_button_disconnected_light                      = 0x7f070168;
  /**
   * grey has no dark or light partner and takes the single value 0x169; 0x16a through 0x16f belong
   * to no field in this class.
   */
  public static final int ic_mr_button_grey                                    = 0x7f070169;
  /**
   * Here the dark and light of one name are not adjacent. Name sorting puts speaker_group_dark and
   * speaker_group_light between speaker_dark at 0x170 and speaker_light at 0x173, while the tv
   * pair that follows is adjacent again.
   */
  public static final int ic_vol_type_speaker_dark                             = 0x7f070170;
  public static final int ic_vol_type_speaker_group_dark                       = 0x7f070171;
  public static final int ic_vol_type_speaker_group_light                      = 0x7f070172;
  public static final int ic_vol_type_speaker_light                            = 0x7f070173;
  public static final int ic_vol_type_tv_dark                                  = 0x7f070174;
  public static final int ic_vol_type_tv_light                                 = 0x7f070175;
  /**
   * Values 0x176 through 0x17a are skipped. The mr_ drawables then run without a hole from 0x17b
   * to 0x18c, counting the two fields assigned in the static block.
   */
  public static final int mr_button_connected_dark                             = 0x7f07017b;
  public static final int mr_button_connected_light                            = 0x7f07017c;
  public static final int mr_button_connecting_dark                            = 0x7f07017d;
  public static final int mr_button_connecting_light                           = 0x7f07017e;
  public static final int mr_button_dark                                       = 0x7f07017f;
  public static final int mr_button_light                                      = 0x7f070180;
  public static final int mr_dialog_close_dark                                 = 0x7f070181;
  public static final int mr_dialog_close_light                                = 0x7f070182;
  public static final int mr_dialog_material_background_dark                   = 0x7f070183;
  public static final int mr_dialog_material_background_light                  = 0x7f070184;
  /**
   * Blank final: it has no initializer, so the static block must assign it exactly once, and javac
   * rejects the class if that assignment is removed or repeated. Unlike its neighbours it is not a
   * compile-time constant, so readers fetch it at run time instead of having the number copied in,
   * and it cannot serve as a case label in a switch.
   */
  public static final int mr_group_collapse;
  /**
   * Also a blank final with the same rules; its value, set below, falls between mr_group_collapse
   * and mr_media_pause_dark, so the ascending order still holds.
   */
  public static final int mr_group_expand;
  public static final int mr_media_pause_dark                                  = 0x7f070187;
  public static final int mr_media_pause_light                                 = 0x7f070188;
  public static final int mr_media_play_dark                                   = 0x7f070189;
  public static final int mr_media_play_light                                  = 0x7f07018a;
  public static final int mr_vol_type_audiotrack_dark                          = 0x7f07018b;
  public static final int mr_vol_type_audiotrack_light                         = 0x7f07018c;
  /**
   * The notification_ and notify_ names take the twelve consecutive values 0x18d to 0x198, with no
   * gap after mr_vol_type_audiotrack_light at 0x18c.
   */
  public static final int notification_action_background                        = 0x7f07018d;
  public static final int notification_bg                                      = 0x7f07018e;
  public static final int notification_bg_low                                  = 0x7f07018f;
  public static final int notification_bg_low_normal                           = 0x7f070190;
  public static final int notification_bg_low_pressed                          = 0x7f070191;
  public static final int notification_bg_normal                               = 0x7f070192;
  public static final int notification_bg_normal_pressed                       = 0x7f070193;
  public static final int notification_icon_background                         = 0x7f070194;
  public static final int notification_template_icon_bg                        = 0x7f070195;
  public static final int notification_template_icon_low_bg                    = 0x7f070196;
  public static final int notification_tile_bg                                 = 0x7f070197;
  /**
   * Last field and highest value in the class, 0x7f070198; notify sorts after notification because
   * i sorts before y.
   */
  public static final int notify_panel_notification_icon_bg                    = 0x7f070198;

  static {
    // Runs once, during class initialization, before any code can read the field; 0x7f070185 lands
    // directly after mr_dialog_material_background_light at 0x184.
    mr_group_collapse = 0x7f070185;
    // 0x7f070186 sits directly below mr_media_pause_dark at 0x187, so the two values set in this
    // block fill the only hole between 0x184 and 0x187.
    mr_group_expand = 0x7f070186;
  }
}
