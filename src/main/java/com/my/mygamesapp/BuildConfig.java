package com.my.mygamesapp;

/**
 * Build constants of the app (the values a Gradle build would generate): the version shown to
 * the stat server and sent to Flutter ("3.3.1", build 379), release build.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.my.mygamesapp";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 379;
    public static final String VERSION_NAME = "3.3.1";

    private BuildConfig() {
    }
}
