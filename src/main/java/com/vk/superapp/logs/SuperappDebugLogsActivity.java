package com.vk.superapp.logs;

import android.os.Bundle;

import com.my.mygamesapp.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.superapp.bridge.ServiceLocator;
import app.superapp.bridge.ThemeKey;
import app.superapp.bridge.ui.InternalUi;
import app.settings.DebugSettings;

public final class SuperappDebugLogsActivity extends AppCompatActivity {
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        InternalUi themeResolver = ServiceLocator.getInternalUi();
        ThemeKey themeKey = ServiceLocator.getThemeKey();
        // The theme must be set before setContentView so the inflated layout picks it up.
        setTheme(themeResolver.resolveTheme(themeKey));
        setContentView(R.layout.vk_activity_superapp_debug_logs);
        // Add the logs fragment only if the container is still empty
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_container, new DebugSettings(), null);
            transaction.commit();
        }
    }
}
