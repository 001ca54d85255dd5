/*
 * Adapts the friends picker's ListDataSet to a RecyclerView: the constructor subscribes to the
 * data set's observers and passes its inserts, removals and full changes on as this adapter's
 * notifications. getItemViewType picks a view type for each row, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder fills it. For user rows, onBindViewHolder also reads the
 * caller's checked set to tick the box. That set is read only at bind time, so a change to it
 * shows on screen once the row is rebound.
 */
package app.superapp.util.friendspicker;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vk.core.util.Screen;
import com.vk.dto.common.id.UserId;
import com.vk.lists.ListDataSet;
import com.vk.superapp.api.dto.user.WebUserShortInfo;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The friends picker's list (the name UserCheckClickListener calls it by): the presenter's data
 * set as rows, a letter header (LetterItem) or a user with a check box (UserItem). A row's check
 * box shows whether the user is among the checked ones.
 */
public final class ListDataSet2 extends RecyclerView.Adapter<ListItemViewHolder<?>> {
    private static final int LETTER = 0;
    private static final int USER = 1;

    private final ListDataSet<ListItem> dataSet;
    private final Function1<WebUserShortInfo, Unit> callback;
    private final Set<UserId> checked;

    public ListDataSet2(ListDataSet<ListItem> dataSet, Set<UserId> checked, Function1<WebUserShortInfo, Unit> callback) {
        this.dataSet = dataSet;
        this.checked = checked;
        this.callback = callback;
        // Without this observer the RecyclerView would not learn of rows the presenter adds or
        // removes, and getItemCount would no longer match what is drawn.
        dataSet.observers.add(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a LetterItem is treated as a user row, so a new ListItem kind would
        // be bound as a UserItem.
        return dataSet.getItem(position) instanceof LetterItem ? LETTER : USER;
    }

    @Override
    public ListItemViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only user rows get the callback, since letter headers take no taps.
        return viewType == LETTER ? new LetterHolder(parent) : new UserHolder(parent, callback);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(ListItemViewHolder<?> holder, int position) {
        ListItem item = dataSet.getItem(position);
        if (holder instanceof UserHolder) {
            UserHolder userHolder = (UserHolder) holder;
            userHolder.bind((UserItem) item);
            // A user is ticked when their id is in the checked set; a row with no user is always
            // unticked, which also clears a tick left from the row's earlier use.
            userHolder.checkBox.setChecked(userHolder.user != null && checked.contains(userHolder.user.id));
        } else {
            ((LetterHolder) holder).bind((LetterItem) item);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the data set's list, so it is always the presenter's
        // current size.
        return dataSet.items.size();
    }

    /** A letter header. */
    public static final class LetterHolder extends ListItemViewHolder<LetterItem> {
        private final TextView letter;

        public LetterHolder(ViewGroup parent) {
            super(new TextView(parent.getContext()));
            letter = (TextView) itemView;
            // Less padding below the letter than above it (8 dp top, 4 dp bottom) keeps the header
            // close to the users it heads.
            letter.setPadding(Screen.dp(16), Screen.dp(8), Screen.dp(16), Screen.dp(4));
        }

        @Override
        public void bind(LetterItem item) {
            letter.setText(String.valueOf(item.letter));
        }
    }

    /** A user's row: the name and a check box; a tap reports the user and flips the box. */
    public static final class UserHolder extends ListItemViewHolder<UserItem> {
        public final Function1<WebUserShortInfo, Unit> callback;
        public final CheckBox checkBox;
        public final TextView name;
        /** The bound user; null until bound. */
        public WebUserShortInfo user;

        public UserHolder(ViewGroup parent, Function1<WebUserShortInfo, Unit> callback) {
            super(new LinearLayout(parent.getContext()));
            this.callback = callback;
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setPadding(Screen.dp(16), Screen.dp(8), Screen.dp(16), Screen.dp(8));
            name = new TextView(parent.getContext());
            checkBox = new CheckBox(parent.getContext());
            // The box takes no taps itself, so every tap lands on the row's listener and the tick
            // is changed in one place only.
            checkBox.setClickable(false);
            // A width of 0 with weight 1 lets the name fill the space the check box leaves, so the
            // box stays at the row's end.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            row.addView(checkBox);
            row.setOnClickListener(new UserCheckClickListener(this));
        }

        @Override
        public void bind(UserItem item) {
            user = item.user;
            // A missing user shows an empty name rather than failing.
            name.setText(user == null ? "" : user.getFullName());
        }
    }
}
