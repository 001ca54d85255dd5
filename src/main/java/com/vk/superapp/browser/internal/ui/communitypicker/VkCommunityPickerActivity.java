package com.vk.superapp.browser.internal.ui.communitypicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vk.core.util.Screen;
import com.vk.superapp.api.dto.app.AppsGroupsContainer;
import com.vk.superapp.api.dto.group.WebGroup;

import java.util.ArrayList;
import java.util.List;

import app.superapp.util.communitypicker.CommunityPickerPresenter;
import app.superapp.util.communitypicker.CommunityPickerView;
import app.superapp.util.communitypicker.GroupContainerClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The community picker (the page's AddToCommunity): the communities the user runs, as
 * apps.getGroupsList gave them. A tap asks (CommunityPickerPresenter) whether to add the app
 * there, with the push check box where the community offers one; confirmed, the community's id
 * and the push choice go back as the result (EXTRA_GROUP_ID, EXTRA_SEND_PUSH). Back cancels.
 */
public final class VkCommunityPickerActivity extends FragmentActivity implements CommunityPickerView {
    public static final String EXTRA_GROUPS = "groups";
    public static final String EXTRA_CAN_INSTALL = "can_install";
    public static final String EXTRA_DESCRIPTIONS = "install_descriptions";
    public static final String EXTRA_PUSH_STATES = "push_states";
    /** The chosen community's id (long). */
    public static final String EXTRA_GROUP_ID = "group_id";
    /** Whether the community's members get a push about the app (boolean). */
    public static final String EXTRA_SEND_PUSH = "should_send_push";

    public CommunityPickerPresenter presenter;
    public final List<AppsGroupsContainer> containers = new ArrayList<>();

    /** The intent that shows these communities. */
    public static Intent createIntent(Context context, List<?> communities) {
        ArrayList<WebGroup> groups = new ArrayList<>();
        boolean[] canInstall = new boolean[communities.size()];
        String[] descriptions = new String[communities.size()];
        String[] states = new String[communities.size()];
        for (int i = 0; i < communities.size(); i++) {
            AppsGroupsContainer container = (AppsGroupsContainer) communities.get(i);
            groups.add(container.group);
            canInstall[i] = container.canInstall;
            descriptions[i] = container.installDescription;
            states[i] = container.pushCheckboxState.name();
        }
        return new Intent(context, VkCommunityPickerActivity.class).putParcelableArrayListExtra(EXTRA_GROUPS, groups)
                .putExtra(EXTRA_CAN_INSTALL, canInstall).putExtra(EXTRA_DESCRIPTIONS, descriptions).putExtra(EXTRA_PUSH_STATES, states);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ArrayList<WebGroup> groups = intent.getParcelableArrayListExtra(EXTRA_GROUPS);
        boolean[] canInstall = intent.getBooleanArrayExtra(EXTRA_CAN_INSTALL);
        String[] descriptions = intent.getStringArrayExtra(EXTRA_DESCRIPTIONS);
        String[] states = intent.getStringArrayExtra(EXTRA_PUSH_STATES);
        for (int i = 0; groups != null && i < groups.size(); i++) {
            containers.add(new AppsGroupsContainer(groups.get(i), canInstall[i], descriptions[i],
                    AppsGroupsContainer.CheckboxState.valueOf(states[i])));
        }
        presenter = new CommunityPickerPresenter(this);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RecyclerView.Adapter<b>() {
            @Override
            public b onCreateViewHolder(ViewGroup parent, int viewType) {
                return new b(parent, container -> {
                    presenter.onContainerLoaded(container);
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void onBindViewHolder(b holder, int position) {
                holder.bind(containers.get(position));
            }

            @Override
            public int getItemCount() {
                return containers.size();
            }
        });
        setContentView(list);
    }

    /** A community's row: its name and what adding the app there means; a tap hands on its container. */
    public static final class b extends RecyclerView.ViewHolder {
        private final TextView name;
        private final TextView description;
        /** The bound community; null until bound. */
        public AppsGroupsContainer e;

        public b(ViewGroup parent, Function1<AppsGroupsContainer, Unit> callback) {
            super(new LinearLayout(parent.getContext()));
            LinearLayout row = (LinearLayout) itemView;
            row.setOrientation(LinearLayout.VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setPadding(Screen.dp(16), Screen.dp(8), Screen.dp(16), Screen.dp(8));
            name = new TextView(parent.getContext());
            description = new TextView(parent.getContext());
            row.addView(name);
            row.addView(description);
            row.setOnClickListener(new GroupContainerClickListener(this, callback));
        }

        void bind(AppsGroupsContainer container) {
            e = container;
            name.setText(container.group.name);
            description.setText(container.installDescription);
        }
    }

    // Members that callers name by short names only.

    /** The companion under its short name; the dialog listeners read it (value unused). */
    public static VkCommunityPickerActivity b;
    /** The widest the add dialog's sheet gets on a wide screen (px). */
    public static final int c = Screen.dp(480);

    /** g(group, sendPush): the user confirmed adding the app to the community: the picker answers with it and closes. */
    public void g(WebGroup group, boolean sendPush) {
        setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_GROUP_ID, group.id).putExtra(EXTRA_SEND_PUSH, sendPush));
        finish();
    }
}
