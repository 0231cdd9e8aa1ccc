package org.belnotec.android.support.v4;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
