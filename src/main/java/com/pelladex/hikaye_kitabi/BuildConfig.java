package com.pelladex.hikaye_kitabi;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
