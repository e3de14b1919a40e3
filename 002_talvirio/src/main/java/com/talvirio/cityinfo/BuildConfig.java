package com.talvirio.cityinfo;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
