package com.alleto.LoudiInHand;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.alleto.LoudiInHand";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 5108;
  public static final String VERSION_NAME = "5.1.8";
}
