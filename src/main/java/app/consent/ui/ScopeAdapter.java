/*
 * Lists scope items, each with an optional icon, a title and an optional description. Callers fill
 * scopes. Each bind shows or hides the icon and description views according to whether the scope
 * has them.
 */
package app.consent.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.my.mygamesapp.R;
import com.vk.core.extensions.ViewExtKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ScopeAdapter extends RecyclerView.Adapter<ScopeAdapter.ScopeViewHolder> {
    /**
     * getItemCount and onBindViewHolder read this list directly. ScopesUpdateConsumer replaces its
     * contents in place and then notifies the adapter.
     */
    public List<ScopeUi> scopes = new ArrayList();

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ScopeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new ScopeViewHolder(parent);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(ScopeViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ScopeUi scope = this.scopes.get(position);
        Intrinsics.checkNotNullParameter(scope, "scope");
        // Both branches set visibility because holders are recycled. Without that, a row reused
        // after a scope with no icon would keep its icon hidden, or the reverse.
        if (scope.iconId == null) {
            ViewExtKt.setGone(holder.iconView);
        } else {
            ViewExtKt.setVisible(holder.iconView);
            holder.iconView.setImageResource(scope.iconId.intValue());
        }
        holder.titleView.setText(scope.title);
        String description = scope.description;
        // unit acts as a flag that is set only when a description was shown, so a null description
        // hides the view. An empty string still counts as present and shows the view with no text.
        Unit unit = null;
        if (description != null) {
            ViewExtKt.setVisible(holder.descriptionView);
            holder.descriptionView.setText(description);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            ViewExtKt.setGone(holder.descriptionView);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.scopes.size();
    }

    public static final class ScopeViewHolder extends RecyclerView.ViewHolder {
        public final TextView descriptionView;
        public final ImageView iconView;
        public final TextView titleView;

        public ScopeViewHolder(ViewGroup parent) {
            // Inflated without attaching, because RecyclerView attaches rows itself. The three
            // child views are looked up once here and reused on every bind.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.vk_scope_item, parent, false));
            Intrinsics.checkNotNullParameter(parent, "parent");
            View findViewById = this.itemView.findViewById(R.id.vk_scope_item_icon);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.vk_scope_item_icon)");
            this.iconView = (ImageView) findViewById;
            View findViewById2 = this.itemView.findViewById(R.id.vk_scope_item_title);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.vk_scope_item_title)");
            this.titleView = (TextView) findViewById2;
            View findViewById3 = this.itemView.findViewById(R.id.vk_scope_item_description);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.\u2026k_scope_item_description)");
            this.descriptionView = (TextView) findViewById3;
        }
    }
}
