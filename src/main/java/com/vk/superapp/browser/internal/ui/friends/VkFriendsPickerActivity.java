package com.vk.superapp.browser.internal.ui.friends;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.dto.user.WebUserShortInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.lists.paging.LoadingController;
import app.superapp.util.friendspicker.FriendsBackClickListener;
import app.superapp.util.friendspicker.FriendsPickerPresenter;
import app.superapp.util.friendspicker.FriendsPickerView;
import app.superapp.util.friendspicker.ListDataSet2;
import kotlin.Unit;

/**
 * The friends picker (the page's GET_FRIENDS): the user's friends page by page, under letter
 * headers, each with a check box. With "multi" the user checks any number and taps Done; without
 * it the first tap picks. The picked users go back as the result (EXTRA_USERS); back cancels.
 */
public final class VkFriendsPickerActivity extends FragmentActivity implements FriendsPickerView {
    /** Whether several friends may be picked (boolean). */
    public static final String EXTRA_MULTI = "multi";
    /** Whose friends to list: 0 for all friends, else an app's id (the friends it may invite). */
    public static final String EXTRA_APP_ID = "app_id";
    /** The picked users (a list of WebUserShortInfo). */
    public static final String EXTRA_USERS = "users";
    /** Rows left below the last visible one when the next page is asked for. */
    private static final int THRESHOLD = 5;

    public FriendsPickerPresenter presenter;
    public LoadingController controller;
    public RecyclerView list;
    /** The checked users, in the order they were checked. */
    private final Map<UserId, WebUserShortInfo> checked = new LinkedHashMap<>();
    private boolean multi;

    public static Intent createIntent(Context context, boolean multi, long appId) {
        return new Intent(context, VkFriendsPickerActivity.class).putExtra(EXTRA_MULTI, multi).putExtra(EXTRA_APP_ID, appId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        multi = getIntent().getBooleanExtra(EXTRA_MULTI, false);
        presenter = new FriendsPickerPresenter(this, getIntent().getLongExtra(EXTRA_APP_ID, 0L));
        controller = new LoadingController(presenter, () -> controller.c.a(), false);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        Button back = new Button(this);
        back.setText("Back");
        back.setOnClickListener(new FriendsBackClickListener(this));
        TextView title = new TextView(this);
        title.setText("Friends");
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (multi) {
            Button done = new Button(this);
            done.setText("Done");
            done.setOnClickListener(v -> finishWith(new ArrayList<>(checked.values())));
            bar.addView(done);
        }
        root.addView(bar);
        list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new ListDataSet2(presenter.dataSet, checked.keySet(), this::onUserClick));
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                int last = ((LinearLayoutManager) view.getLayoutManager()).findLastVisibleItemPosition();
                if (controller.q && !controller.isLoading() && last >= presenter.dataSet.items.size() - THRESHOLD) {
                    controller.loadNext(false);
                }
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        controller.reload(false);
    }

    /** A tapped user: checked or unchecked with several, else picked at once. */
    private Unit onUserClick(WebUserShortInfo user) {
        if (!multi) {
            ArrayList<WebUserShortInfo> picked = new ArrayList<>();
            picked.add(user);
            finishWith(picked);
        } else if (checked.remove(user.id) == null) {
            checked.put(user.id, user);
        }
        return Unit.INSTANCE;
    }

    private void finishWith(ArrayList<WebUserShortInfo> users) {
        setResult(Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_USERS, users));
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.disposables.dispose();
        super.onDestroy();
    }

    // Members that callers name by short names only.

    /** The companion under its short name; FriendsBackClickListener reads it (value unused). */
    public static int e;
}
