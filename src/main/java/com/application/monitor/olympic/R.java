package com.application.monitor.olympic;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int font=2130968759;

    public static final int fontProviderAuthority=2130968762;

    public static final int fontProviderCerts=2130968763;

    public static final int fontProviderFetchStrategy=2130968764;

    public static final int fontProviderFetchTimeout=2130968765;

    public static final int fontProviderPackage=2130968766;

    public static final int fontProviderQuery=2130968767;

    public static final int fontStyle=2130968768;

    public static final int fontWeight=2130968769;

    public static final int keylines=2130968797;

    public static final int layout_anchor=2130968800;

    public static final int layout_anchorGravity=2130968801;

    public static final int layout_behavior=2130968802;

    public static final int layout_dodgeInsetEdges=2130968805;

    public static final int layout_insetEdge=2130968806;

    public static final int layout_keyline=2130968807;

    public static final int statusBarBackground=2130968934;
  }

  public static final class bool {
    private bool() {}

    public static final int abc_action_bar_embed_tabs=2131034112;

    public static final int alihacore_test=2131034117;
  }

  public static final class color {
    private color() {}

    public static final int notification_action_color_filter=2131099789;

    public static final int notification_icon_bg_color=2131099790;

    public static final int notification_material_background_media_default_color=2131099791;

    public static final int primary_text_default_material_dark=2131099796;

    public static final int ripple_material_light=2131099803;

    public static final int secondary_text_default_material_dark=2131099804;

    public static final int secondary_text_default_material_light=2131099805;
  }

  public static final class dimen {
    private dimen() {}

    public static final int compat_button_inset_horizontal_material=2131165268;

    public static final int compat_button_inset_vertical_material=2131165269;

    public static final int compat_button_padding_horizontal_material=2131165270;

    public static final int compat_button_padding_vertical_material=2131165271;

    public static final int compat_control_corner_material=2131165272;

    public static final int notification_action_icon_size=2131165378;

    public static final int notification_action_text_size=2131165379;

    public static final int notification_big_circle_margin=2131165380;

    public static final int notification_content_margin_start=2131165381;

    public static final int notification_large_icon_height=2131165382;

    public static final int notification_large_icon_width=2131165383;

    public static final int notification_main_column_padding_top=2131165384;

    public static final int notification_media_narrow_margin=2131165385;

    public static final int notification_right_icon_size=2131165386;

    public static final int notification_right_side_padding_top=2131165387;

    public static final int notification_small_icon_background_padding=2131165388;

    public static final int notification_small_icon_size_as_large=2131165389;

    public static final int notification_subtext_size=2131165390;

    public static final int notification_top_pad=2131165391;

    public static final int notification_top_pad_large_text=2131165392;
  }

  public static final class drawable {
    private drawable() {}

    public static final int notification_action_background=2131231138;

    public static final int notification_bg=2131231139;

    public static final int notification_bg_low=2131231140;

    public static final int notification_bg_low_normal=2131231141;

    public static final int notification_bg_low_pressed=2131231142;

    public static final int notification_bg_normal=2131231143;

    public static final int notification_bg_normal_pressed=2131231144;

    public static final int notification_icon_background=2131231145;

    public static final int notification_template_icon_bg=2131231146;

    public static final int notification_template_icon_low_bg=2131231147;

    public static final int notification_tile_bg=2131231148;

    public static final int notify_panel_notification_icon_bg=2131231149;
  }

  public static final class id {
    private id() {}

    public static final int action0=2131296280;

    public static final int action_container=2131296288;

    public static final int action_divider=2131296290;

    public static final int action_image=2131296291;

    public static final int action_text=2131296297;

    public static final int actions=2131296298;

    public static final int all=2131296333;

    public static final int async=2131296338;

    public static final int blocking=2131296343;

    public static final int bottom=2131296346;

    public static final int cancel_action=2131296394;

    public static final int center=2131296401;

    public static final int center_horizontal=2131296403;

    public static final int center_vertical=2131296404;

    public static final int chronometer=2131296410;

    public static final int clip_horizontal=2131296413;

    public static final int clip_vertical=2131296414;

    public static final int end=2131296462;

    public static final int end_padder=2131296463;

    public static final int fill=2131296480;

    public static final int fill_horizontal=2131296481;

    public static final int fill_vertical=2131296482;

    public static final int forever=2131296488;

    public static final int icon=2131296511;

    public static final int icon_group=2131296512;

    public static final int info=2131296977;

    public static final int italic=2131296979;

    public static final int left=2131297002;

    public static final int line1=2131297004;

    public static final int line3=2131297006;

    public static final int media_actions=2131297066;

    public static final int none=2131297079;

    public static final int normal=2131297080;

    public static final int notification_background=2131297081;

    public static final int notification_main_column=2131297082;

    public static final int notification_main_column_container=2131297083;

    public static final int right=2131297130;

    public static final int right_icon=2131297131;

    public static final int right_side=2131297132;

    public static final int start=2131297192;

    public static final int status_bar_latest_event_content=2131297193;

    public static final int text=2131297203;

    public static final int text2=2131297204;

    public static final int time=2131297214;

    public static final int title=2131297215;

    public static final int top=2131297224;
  }

  public static final class integer {
    private integer() {}

    public static final int cancel_button_image_alpha=2131361796;

    public static final int status_bar_notification_info_maxnum=2131361801;
  }

  public static final class layout {
    private layout() {}

    public static final int notification_action=2131427602;

    public static final int notification_action_tombstone=2131427603;

    public static final int notification_media_action=2131427605;

    public static final int notification_media_cancel_action=2131427606;

    public static final int notification_template_big_media=2131427607;

    public static final int notification_template_big_media_custom=2131427608;

    public static final int notification_template_big_media_narrow=2131427609;

    public static final int notification_template_big_media_narrow_custom=2131427610;

    public static final int notification_template_custom_big=2131427611;

    public static final int notification_template_icon_group=2131427612;

    public static final int notification_template_lines_media=2131427613;

    public static final int notification_template_media=2131427614;

    public static final int notification_template_media_custom=2131427615;

    public static final int notification_template_part_chronometer=2131427616;

    public static final int notification_template_part_time=2131427617;
  }

  public static final class string {
    private string() {}

    public static final int status_bar_notification_info_overflow=2131625188;
  }

  public static final class style {
    private style() {}

    public static final int TextAppearance_Compat_Notification=2131689748;

    public static final int TextAppearance_Compat_Notification_Info=2131689749;

    public static final int TextAppearance_Compat_Notification_Info_Media=2131689750;

    public static final int TextAppearance_Compat_Notification_Line2=2131689751;

    public static final int TextAppearance_Compat_Notification_Line2_Media=2131689752;

    public static final int TextAppearance_Compat_Notification_Media=2131689753;

    public static final int TextAppearance_Compat_Notification_Time=2131689754;

    public static final int TextAppearance_Compat_Notification_Time_Media=2131689755;

    public static final int TextAppearance_Compat_Notification_Title=2131689756;

    public static final int TextAppearance_Compat_Notification_Title_Media=2131689757;

    public static final int Widget_Compat_NotificationActionContainer=2131689874;

    public static final int Widget_Compat_NotificationActionText=2131689875;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] CoordinatorLayout={
      2130968797, 2130968934
    };

    public static final int CoordinatorLayout_keylines=0;

    public static final int CoordinatorLayout_statusBarBackground=1;

    public static final int[] CoordinatorLayout_Layout={
      16842931, 2130968800, 2130968801, 2130968802, 2130968805, 
      2130968806, 2130968807
    };

    public static final int CoordinatorLayout_Layout_android_layout_gravity=0;

    public static final int CoordinatorLayout_Layout_layout_anchor=1;

    public static final int CoordinatorLayout_Layout_layout_anchorGravity=2;

    public static final int CoordinatorLayout_Layout_layout_behavior=3;

    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges=4;

    public static final int CoordinatorLayout_Layout_layout_insetEdge=5;

    public static final int CoordinatorLayout_Layout_layout_keyline=6;

    public static final int[] FontFamily={
      2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 
      2130968767
    };

    public static final int FontFamily_fontProviderAuthority=0;

    public static final int FontFamily_fontProviderCerts=1;

    public static final int FontFamily_fontProviderFetchStrategy=2;

    public static final int FontFamily_fontProviderFetchTimeout=3;

    public static final int FontFamily_fontProviderPackage=4;

    public static final int FontFamily_fontProviderQuery=5;

    public static final int[] FontFamilyFont={
      2130968759, 2130968768, 2130968769
    };

    public static final int FontFamilyFont_font=0;

    public static final int FontFamilyFont_fontStyle=1;

    public static final int FontFamilyFont_fontWeight=2;
  }
}
