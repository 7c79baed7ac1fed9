package com.callatec.galravik;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.callatec.galravik";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 3060;
  public static final String VERSION_NAME = "3.5.7";
  public static final String OAK = "YOUR_OAK";
  public static final String UTSVersion = "41443032353641";
}
