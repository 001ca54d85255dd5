/*
 * Feeds a RecyclerView with a list of title-and-icon entries shown as VkMigrationItemView rows.
 * The items list is the only data source: getItemCount reports its size, and onBindViewHolder
 * copies the entry at the given position into the row's text and drawable. Rows are built in code
 * by ItemViewHolder rather than inflated from a layout. The payload variant of binding hands back
 * to the base adapter. Nothing in this class notifies the adapter, so whoever edits items must
 * report the change.
 */
package app.auth.migration.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vk.auth.ui.migration.VkMigrationItemView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MigrationInfoAdapter extends RecyclerView.Adapter {

    public final List<MigrationInfoItem> items = new ArrayList<>();

    /**
     * Value type for one row: two items are equal when both title and iconId match, and hashCode
     * mixes the same two fields so that equal items hash alike.
     */
    public static final class MigrationInfoItem {
        public int iconId;
        public String title;

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MigrationInfoItem)) {
                return false;
            }
            MigrationInfoItem migrationInfoItem = (MigrationInfoItem) obj;
            return !(!Intrinsics.areEqual(this.title, migrationInfoItem.title) || this.iconId != migrationInfoItem.iconId);
        }

        @Override // java.lang.Object
        public int hashCode() {
            // Example: a title whose hash is 10 and an iconId of 3 give 10 * 31 + 3 = 313.
            return (this.title.hashCode() * 31) + this.iconId;
        }

        @Override // java.lang.Object
        public String toString() {
            return "MigrationInfoItem(title=" + this.title + ", iconId=" + this.iconId + ")";
        }
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final VkMigrationItemView migrationItemView;

        public ItemViewHolder(ViewGroup viewGroup) {
            super(new VkMigrationItemView(viewGroup.getContext(), null, 0));
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row spans the list's width and
            // is as tall as its content.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -2);
            this.itemView.setLayoutParams(layoutParams);
            this.migrationItemView = (VkMigrationItemView) this.itemView;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
        MigrationInfoItem migrationInfoItem = this.items.get(position);
        Intrinsics.checkNotNullParameter(migrationInfoItem, "infoItem");
        itemViewHolder.migrationItemView.setText(migrationInfoItem.title);
        itemViewHolder.migrationItemView.setDrawable(migrationInfoItem.iconId);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new ItemViewHolder(viewGroup);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List list) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        // The base adapter's payload overload calls the two-argument onBindViewHolder, so a bind
        // with payloads still rebinds both title and icon.
        super.onBindViewHolder(viewHolder, position, list);
    }
}
