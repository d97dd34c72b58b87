package com.ixvolix.toolbox;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.ixvolix.thetatoolbox";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "theta";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final String SERVER_URL = "http://app.vendor.example";
}
