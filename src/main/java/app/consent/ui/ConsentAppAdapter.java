/*
 * Shows consent apps as title rows in a RecyclerView, with a highlight background on selected
 * ones. Callers fill items and refresh the list. Each holder is created with the adapter's
 * callback, and clicking a row's title invokes that callback with the app bound to the row.
 */
package app.consent.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.my.mygamesapp.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConsentAppAdapter extends RecyclerView.Adapter<ConsentAppAdapter.ConsentAppViewHolder> {
    public final Function1<ConsentAppUi, Unit> clickListener;
    /**
     * getItemCount and onBindViewHolder read this list directly, so changing it does not redraw
     * the rows by itself.
     */
    public List<ConsentAppUi> items = new ArrayList();

    public ConsentAppAdapter(Function1<? super ConsentAppUi, Unit> clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.clickListener = (Function1<ConsentAppUi, Unit>) clickListener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ConsentAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new ConsentAppViewHolder(parent, this.clickListener);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(ConsentAppViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ConsentAppUi consentAppUi = this.items.get(position);
        Intrinsics.checkNotNullParameter(consentAppUi, "consentAppUi");
        // Stored so the row's click listener can report which app was tapped.
        holder.app = consentAppUi;
        holder.titleView.setText(consentAppUi.consentApp.title);
        if (consentAppUi.selected) {
            holder.titleView.setBackgroundResource(R.drawable.vk_auth_bg_consent_app);
        } else {
            holder.titleView.setBackground(null);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    public static final class ConsentAppViewHolder extends RecyclerView.ViewHolder {
        public ConsentAppUi app;
        public final Function1<ConsentAppUi, Unit> clickListener;
        public final TextView titleView;

        public ConsentAppViewHolder(ViewGroup parent, Function1<? super ConsentAppUi, Unit> clickListener) {
            // Inflated without attaching to the parent, because RecyclerView adds the row itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.vk_consent_app_item, parent, false));
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(clickListener, "clickListener");
            this.clickListener = (Function1<ConsentAppUi, Unit>) clickListener;
            View findViewById = this.itemView.findViewById(R.id.vk_consent_app_item_title);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.\u2026k_consent_app_item_title)");
            this.titleView = (TextView) findViewById;
            // Each holder gets one listener, made once. The listener reads app at click time, so
            // rebinding needs no new listener.
            this.titleView.setOnClickListener(new AppClickListener(this));
        }
    }
}
