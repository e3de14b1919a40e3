package com.talvirio.android.hightway;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
