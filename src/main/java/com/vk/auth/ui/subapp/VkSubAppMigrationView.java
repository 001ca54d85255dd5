package com.vk.auth.ui.subapp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.my.mygamesapp.R;

import app.auth.migration.ui.MigrationInfoAdapter;
import app.auth.migration.ui.ScrollVisibilityListener;

/**
 * The sub-app migration screen's content: the migration info list (MigrationInfoAdapter) in a
 * scroll view, with a shadow above the content that shows once the list is scrolled down
 * (ScrollVisibilityListener).
 */
public class VkSubAppMigrationView extends LinearLayout {
    /** The static that ScrollVisibilityListener reads (f); the view has no other use of it. */
    public static final int f = 0;

    /** The shadow shown while the content is scrolled down (d_3, as the listener names it). */
    public final View d_3;

    /** The migration info rows. */
    public final MigrationInfoAdapter adapter = new MigrationInfoAdapter();

    public VkSubAppMigrationView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.vk_sub_app_migration_view, this, true);
        this.d_3 = findViewById(R.id.vk_sub_app_migration_shadow);
        RecyclerView list = findViewById(R.id.vk_sub_app_migration_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        ((NestedScrollView) findViewById(R.id.vk_sub_app_migration_scroll)).setOnScrollChangeListener(new ScrollVisibilityListener(this));
    }
}
