package androidx.core;

public final class R {
  private R() {}

  public static final class styleable {
    public static final int ColorStateListItem_android_color = 0;
    public static final int ColorStateListItem_android_alpha = 1;
    public static final int ColorStateListItem_alpha = 2;
    public static final int[] ColorStateListItem =
            new int[] {android.R.attr.color, android.R.attr.alpha, R.attr.alpha};

    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;
    public static final int[] FontFamily =
            new int[] {
                R.attr.fontProviderAuthority,
                R.attr.fontProviderCerts,
                R.attr.fontProviderFetchStrategy,
                R.attr.fontProviderFetchTimeout,
                R.attr.fontProviderPackage,
                R.attr.fontProviderQuery
            };

    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_android_ttcIndex = 3;
    public static final int FontFamilyFont_android_fontVariationSettings = 4;
    public static final int FontFamilyFont_font = 5;
    public static final int FontFamilyFont_fontStyle = 6;
    public static final int FontFamilyFont_fontVariationSettings = 7;
    public static final int FontFamilyFont_fontWeight = 8;
    public static final int FontFamilyFont_ttcIndex = 9;
    public static final int[] FontFamilyFont =
            new int[] {
                android.R.attr.font,
                android.R.attr.fontWeight,
                android.R.attr.fontStyle,
                android.R.attr.ttcIndex,
                android.R.attr.fontVariationSettings,
                R.attr.font,
                R.attr.fontStyle,
                R.attr.fontVariationSettings,
                R.attr.fontWeight,
                R.attr.ttcIndex
            };

    public static final int GradientColor_android_startColor = 0;
    public static final int GradientColor_android_endColor = 1;
    public static final int GradientColor_android_type = 2;
    public static final int GradientColor_android_centerX = 3;
    public static final int GradientColor_android_centerY = 4;
    public static final int GradientColor_android_gradientRadius = 5;
    public static final int GradientColor_android_tileMode = 6;
    public static final int GradientColor_android_centerColor = 7;
    public static final int GradientColor_android_startX = 8;
    public static final int GradientColor_android_startY = 9;
    public static final int GradientColor_android_endX = 10;
    public static final int GradientColor_android_endY = 11;
    public static final int[] GradientColor =
            new int[] {
                android.R.attr.startColor,
                android.R.attr.endColor,
                android.R.attr.type,
                android.R.attr.centerX,
                android.R.attr.centerY,
                android.R.attr.gradientRadius,
                android.R.attr.tileMode,
                android.R.attr.centerColor,
                android.R.attr.startX,
                android.R.attr.startY,
                android.R.attr.endX,
                android.R.attr.endY
            };

    public static final int GradientColorItem_android_color = 0;
    public static final int GradientColorItem_android_offset = 1;
    public static final int[] GradientColorItem =
            new int[] {android.R.attr.color, android.R.attr.offset};

    private styleable() {}
  }

  public static final class attr {
    public static final int alpha = 0x7f04002a;
    public static final int font = 0x7f0400d6;
    public static final int fontProviderAuthority = 0x7f0400d8;
    public static final int fontProviderCerts = 0x7f0400d9;
    public static final int fontProviderFetchStrategy = 0x7f0400da;
    public static final int fontProviderFetchTimeout = 0x7f0400db;
    public static final int fontProviderPackage = 0x7f0400dc;
    public static final int fontProviderQuery = 0x7f0400dd;
    public static final int fontStyle = 0x7f0400de;
    public static final int fontVariationSettings = 0x7f0400df;
    public static final int fontWeight = 0x7f0400e0;
    public static final int ttcIndex = 0x7f0401d8;

    private attr() {}
  }

  public static final class id {
    public static final int async = 0x7f09002d;
    public static final int blocking = 0x7f090033;
    public static final int forever = 0x7f090063;
    public static final int italic = 0x7f090072;
    public static final int normal = 0x7f090092;
    public static final int tag_transition_group = 0x7f0900d6;
    public static final int tag_unhandled_key_event_manager = 0x7f0900d7;
    public static final int tag_unhandled_key_listeners = 0x7f0900d8;
    public static final int action_container = 0x7f090011;
    public static final int action_divider = 0x7f090013;
    public static final int action_image = 0x7f090014;
    public static final int action_text = 0x7f09001b;
    public static final int actions = 0x7f09001c;
    public static final int chronometer = 0x7f090040;
    public static final int icon = 0x7f09006a;
    public static final int icon_group = 0x7f09006b;
    public static final int info = 0x7f090071;
    public static final int line1 = 0x7f09007b;
    public static final int line3 = 0x7f09007c;
    public static final int notification_background = 0x7f090093;
    public static final int notification_main_column = 0x7f090094;
    public static final int notification_main_column_container = 0x7f090095;
    public static final int right_icon = 0x7f0900a4;
    public static final int right_side = 0x7f0900a5;
    public static final int text = 0x7f0900da;
    public static final int text2 = 0x7f0900db;
    public static final int time = 0x7f0900eb;
    public static final int title = 0x7f0900ec;

    private id() {}
  }

  public static final class layout {
    public static final int notification_action = 0x7f0c0039;
    public static final int notification_action_tombstone = 0x7f0c003a;
    public static final int notification_template_custom_big = 0x7f0c003b;
    public static final int notification_template_icon_group = 0x7f0c003c;
    public static final int notification_template_part_chronometer = 0x7f0c003d;
    public static final int notification_template_part_time = 0x7f0c003e;

    private layout() {}
  }

  public static final class string {
    public static final int status_bar_notification_info_overflow = 0x7f0f00da;

    private string() {}
  }

  public static final class color {
    public static final int notification_action_color_filter = 0x7f060089;
    public static final int notification_icon_bg_color = 0x7f06008a;
    public static final int ripple_material_light = 0x7f060096;
    public static final int secondary_text_default_material_light = 0x7f060098;

    private color() {}
  }

  public static final class drawable {
    public static final int notification_action_background = 0x7f080096;
    public static final int notification_bg = 0x7f080097;
    public static final int notification_bg_low = 0x7f080098;
    public static final int notification_bg_low_normal = 0x7f080099;
    public static final int notification_bg_low_pressed = 0x7f08009a;
    public static final int notification_bg_normal = 0x7f08009b;
    public static final int notification_bg_normal_pressed = 0x7f08009c;
    public static final int notification_icon_background = 0x7f08009d;
    public static final int notification_template_icon_bg = 0x7f08009e;
    public static final int notification_template_icon_low_bg = 0x7f08009f;
    public static final int notification_tile_bg = 0x7f0800a0;
    public static final int notify_panel_notification_icon_bg = 0x7f0800a1;

    private drawable() {}
  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification = 0x7f100118;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f100119;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f10011a;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f10011b;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f10011c;

    public static final int Widget_Compat_NotificationActionContainer = 0x7f1001c3;
    public static final int Widget_Compat_NotificationActionText = 0x7f1001c4;

    private style() {}
  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 0x7f07005b;
    public static final int compat_button_inset_vertical_material = 0x7f07005c;
    public static final int compat_button_padding_horizontal_material = 0x7f07005d;
    public static final int compat_button_padding_vertical_material = 0x7f07005e;
    public static final int compat_control_corner_material = 0x7f07005f;
    public static final int compat_notification_large_icon_max_height = 0x7f070060;
    public static final int compat_notification_large_icon_max_width = 0x7f070061;
    public static final int notification_action_icon_size = 0x7f0700d2;
    public static final int notification_action_text_size = 0x7f0700d3;
    public static final int notification_big_circle_margin = 0x7f0700d4;
    public static final int notification_content_margin_start = 0x7f0700d5;
    public static final int notification_large_icon_height = 0x7f0700d6;
    public static final int notification_large_icon_width = 0x7f0700d7;
    public static final int notification_main_column_padding_top = 0x7f0700d8;
    public static final int notification_media_narrow_margin = 0x7f0700d9;
    public static final int notification_right_icon_size = 0x7f0700da;
    public static final int notification_right_side_padding_top = 0x7f0700db;
    public static final int notification_small_icon_background_padding = 0x7f0700dc;
    public static final int notification_small_icon_size_as_large = 0x7f0700dd;
    public static final int notification_subtext_size = 0x7f0700de;
    public static final int notification_top_pad = 0x7f0700df;
    public static final int notification_top_pad_large_text = 0x7f0700e0;

    private dimen() {}
  }

  public static final class integer {
    public static final int status_bar_notification_info_maxnum = 0x7f0a000f;

    private integer() {}
  }
}
