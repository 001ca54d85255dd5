/*
 * Bound Android service that gives each client a JalsaVelProvider binder. The provider is built
 * from the service's own PackageManager, which is null-checked first.
 */
package com.vk.jalsavel.host;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;

import app.sdk.jalsavel.provider.JalsaVelProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every bind builds a new JalsaVelProvider around this service's package manager.
 */
public final class JalsaVelService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        PackageManager packageManager = getPackageManager();
        // A null package manager stops the bind here with an exception instead of reaching the
        // provider.
        Intrinsics.checkNotNullExpressionValue(packageManager, "packageManager");
        return new JalsaVelProvider(packageManager);
    }
}
