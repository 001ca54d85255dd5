package com.vk.log.settings;

import kotlin.jvm.internal.Intrinsics;

/**
 * Settings of the app log: the launch parameters of the app it logs for, and whether every write
 * also reports the thread count (thread debugging).
 */
public final class LoggerSettings {

    /** Parameters of the running app; appId is its package name, cut from logged class names. */
    public static final class LaunchParams {
        public final String appId;

        public LaunchParams(String appId) {
            Intrinsics.checkNotNullParameter(appId, "appId");
            this.appId = appId;
        }
    }

    public final LaunchParams launchParams;

    public final boolean isThreadDebug;

    public LoggerSettings(LaunchParams launchParams, boolean isThreadDebug) {
        Intrinsics.checkNotNullParameter(launchParams, "launchParams");
        this.launchParams = launchParams;
        this.isThreadDebug = isThreadDebug;
    }
}
