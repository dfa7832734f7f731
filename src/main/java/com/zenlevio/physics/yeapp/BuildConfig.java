package com.zenlevio.physics.yeapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.zenlevio.physics.yeapp";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "1.0.2";
  // Fields from build type: release
  public static final String CONTENT_PROVIDER_AUTHORITY = "com.zenlevio.physics.yeapp.stickercontentprovider";
}
