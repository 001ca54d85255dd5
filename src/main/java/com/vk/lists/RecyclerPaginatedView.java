package com.vk.lists;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A paginated list view: a frame holding the list's RecyclerView, which fills it.
 */
public class RecyclerPaginatedView extends FrameLayout {
    public final RecyclerView recyclerView;

    public RecyclerPaginatedView(Context context) {
        this(context, null);
    }

    public RecyclerPaginatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
