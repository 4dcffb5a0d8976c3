package com.ixnevan.sdk.screensharing;

/**
 * Build parameters of the library.
 */
public final class BuildConfig {
    public static final String LIBRARY_PACKAGE_NAME = "com.ixnevan.sdk.screensharing";
    public static final boolean DEBUG_GRABBING = false;
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
}
