package com.callatec.galravik;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static int icon = 2131231272;

    public static int splash = 2131231810;

    public static int splash_for_android11 = 2131231811;
  }

  public static final class string {
    private string() {}

    public static int app_name = 2131886163;
  }

  public static final class style {
    private style() {}

    public static int DCloudActivityTheme = 2131951926;

    public static int DCloudActivityWithSPlashTheme = 2131951927;

    public static int DCloudSplashTheme = 2131951928;

    public static int DCloudTranslucentTheme = 2131951931;
  }
}
