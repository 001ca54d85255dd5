package com.vk.superapp.logs;

import android.os.Bundle;

import com.my.mygamesapp.R;

import h.b.c.k_2;
import h.o.b.a;
import h.o.b.p_2;

import app.superapp.bridge.ServiceLocator;
import app.superapp.bridge.ThemeKey;
import app.superapp.bridge.core.theme.DefaultThemeResolver;
import app.superapp.bridge.core.theme.ThemeResolver;
import app.settings.DebugSettings;

public final class SuperappDebugLogsActivity extends k_2 {
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ThemeResolver themeResolver = ServiceLocator.getThemeResolver();
        ThemeKey themeKey = ServiceLocator.getThemeKey();
        // The theme must be set before setContentView so the inflated layout picks it up. A
        // resolver of another type makes this cast throw.
        setTheme(((DefaultThemeResolver) themeResolver).getThemeResId(themeKey));
        setContentView(R.layout.vk_activity_superapp_debug_logs);
        // Add the logs fragment only if the container is still empty
        if (getSupportFragmentManager().H(R.id.fragment_container) == null) {
            p_2 supportFragmentManager = getSupportFragmentManager();
            a transaction = new a(supportFragmentManager);
            transaction.h(R.id.fragment_container, new DebugSettings(), null);
            transaction.j();
        }
    }
}
