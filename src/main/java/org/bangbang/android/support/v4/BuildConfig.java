package org.bangbang.android.support.v4;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
