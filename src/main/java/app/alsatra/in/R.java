package app.alsatra.in;

public final class R {
  private R() {}

  public static final class color {
    public static int ic_launcher_background = 0x7f050074;

    private color() {}
  }

  public static final class drawable {
    public static int ic_launcher = 0x7f0700af;

    public static int ic_launcher_background = 0x7f0700b0;

    public static int ic_launcher_foreground = 0x7f0700b1;

    public static int ic_launcher_round = 0x7f0700b2;

    public static int ic_onesignal_large_icon_default = 0x7f0700ba;

    public static int ic_stat_onesignal_default = 0x7f0700bd;

    public static int splash = 0x7f070109;

    private drawable() {}
  }

  public static final class layout {
    public static int activity_main = 0x7f0b001c;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0d0000;

    public static int ic_launcher_foreground = 0x7f0d0001;

    public static int ic_launcher_round = 0x7f0d0002;

    private mipmap() {}
  }

  public static final class raw {
    public static int cha_ching = 0x7f0f0000;

    public static int ding = 0x7f0f0002;

    private raw() {}
  }

  public static final class string {
    public static int app_name = 0x7f10001c;

    public static int asset_statements = 0x7f10001e;

    public static int custom_url_scheme = 0x7f100044;

    public static int package_name = 0x7f1000bd;

    public static int title_activity_main = 0x7f1000ce;

    private string() {}
  }

  public static final class style {
    public static int AppTheme = 0x7f110009;

    public static int AppTheme_NoActionBar = 0x7f11000a;

    public static int AppTheme_NoActionBarLaunch = 0x7f11000b;

    private style() {}
  }

  public static final class xml {
    public static int config = 0x7f130000;

    public static int file_paths = 0x7f130001;

    private xml() {}
  }
}
