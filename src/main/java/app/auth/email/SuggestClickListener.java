/*
 * Click listener for a suggestion row that passes its holder's adapter position to the supplied
 * callback, telling the callback which suggestion was tapped.
 */
package app.auth.email;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SuggestClickListener implements View.OnClickListener {
    public final Function1 listener;
    public final SuggestsAdapter.SuggestViewHolder holder;
    public SuggestClickListener(Function1 listener, SuggestsAdapter.SuggestViewHolder holder) {
        this.listener = listener;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Function1 callback = listener;
        RecyclerView.ViewHolder viewHolder = holder;
        Intrinsics.checkNotNullParameter(callback, "$onClick");
        Intrinsics.checkNotNullParameter(viewHolder, "this$0");

        // The position is read at click time, so it follows items moved since binding; it is
        // RecyclerView.NO_POSITION (-1) when the holder has no current position.
        callback.invoke(viewHolder.getAdapterPosition());
    }
}
