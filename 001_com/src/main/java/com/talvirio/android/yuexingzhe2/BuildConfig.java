package com.talvirio.android.yuexingzhe2;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
