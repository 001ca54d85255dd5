/*
 * RecyclerView adapter for email suggestions that keeps no data itself: the item count and each
 * row's binding come from the SuggestsPresenter, and a click on a row calls the presenter's
 * selectSuggest with that row's position. Rows are SuggestViewHolders, each inflating the
 * suggestion item layout and putting a SuggestClickListener on its whole item view.
 */
package app.auth.email;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.my.mygamesapp.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class SuggestsAdapter extends RecyclerView.Adapter {
    public final SuggestsPresenter presenter;

    public SuggestsAdapter(SuggestsPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        // The count is asked of the presenter on every call, so changes to its list appear only
        // after the adapter is notified.
        return presenter.getSuggestsCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each holder here comes from onCreateViewHolder, so the cast to SuggestViewHolder holds.
        SuggestViewHolder holder2 = (SuggestViewHolder) holder;
        Intrinsics.checkNotNullParameter(holder2, "holder");
        presenter.bindSuggest(holder2, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The lambda returns Unit.INSTANCE to satisfy Function1<Integer, Unit>.
        return new SuggestViewHolder(parent, position -> { presenter.selectSuggest(position); return Unit.INSTANCE; });
    }

    public static final class SuggestViewHolder extends RecyclerView.ViewHolder implements SuggestHolder {
        public static final Companion companion = new Companion(null);
        /**
         * Looked up once per holder; field initializers run after super, so itemView is already
         * set.
         */
        public final TextView suggestText = (TextView) itemView.findViewById(R.id.vk_enter_email_suggest_item_text);

        public SuggestViewHolder(ViewGroup parent, Function1<? super Integer, Unit> onClick) {
            super(inflateItemView(parent));
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            // The listener keeps this holder, so the row's position is resolved at click time
            // rather than at creation.
            itemView.setOnClickListener(new SuggestClickListener(onClick, this));
        }

        public final static class Companion {
            public Companion(DefaultConstructorMarker markerParam) {}
        }

        private static View inflateItemView(ViewGroup parent) {
            Intrinsics.checkNotNullParameter(parent, "parent");

            LayoutInflater from = LayoutInflater.from(parent.getContext());
            int layoutRes = R.layout.vk_enter_email_suggest_item;
            // attachToRoot is false because the RecyclerView attaches the row itself; parent still
            // supplies layout params.
            View inflate = from.inflate(layoutRes, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "from(context).inflate(la\u2026tRes, this, attachToRoot)");
            return inflate;
        }
    }
}
