package com.android.volley;

public final class R {
  public static final class color {
    public static final int solid_black=0x7f050069;
    public static final int photo_crop_dim_color=0x7f050058;
    public static final int photo_crop_highlight_color=0x7f050059;
  }
  public static final class dimen {
    public static final int photo_preview_size=0x7f06009b;
    public static final int photo_crop_stroke_width=0x7f060099;
    public static final int photo_crop_width=0x7f06009a;
  }
  public static final class string {
    public static final int auth_failed=0x7f0e0025;
    public static final int generic_error=0x7f0e0034;
    public static final int generic_server_down=0x7f0e0035;
    public static final int generic_server_timeout=0x7f0e0036;
    public static final int no_internet=0x7f0e003f;
    public static final int no_network_connection=0x7f0e0040;
    public static final int parsing_failed=0x7f0e0042;
  }
}
