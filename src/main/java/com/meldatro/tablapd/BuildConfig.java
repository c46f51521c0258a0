package com.meldatro.tablapd;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
