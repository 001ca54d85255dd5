/*
 * Forwards a click on a list row to a callback, passing the row's adapter position as an Integer.
 */
package app.auth.fastlogin.listeners;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AdapterItemClickListener implements View.OnClickListener {

    public final Function1 onPositionClick;

    public final UsersAdapter.UserViewHolder holder;

    public AdapterItemClickListener(Function1 function1, UsersAdapter.UserViewHolder userViewHolder) {
        this.onPositionClick = function1;
        this.holder = userViewHolder;
    }

    @Override
    public final void onClick(View view) {
        Function1 function1 = this.onPositionClick;
        UsersAdapter.UserViewHolder userViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(function1, "$onPositionClick");
        Intrinsics.checkNotNullParameter(userViewHolder, "this$0");
        // The position is read when the click happens, not stored at construction, so it follows
        // the row's current place in the adapter.
        function1.invoke(Integer.valueOf(userViewHolder.getAdapterPosition()));
    }
}
