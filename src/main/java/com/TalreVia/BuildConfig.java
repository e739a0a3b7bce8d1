package com.TalreVia;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
