/*
 * Base class for payment rows where a tap anywhere on the item view calls
 * ProceedCallback.onProceed. The constructor attaches a ProceedClickListener, so subclasses only
 * supply a layout and a bind. The listener reads the public callback field.
 */
package app.welleza.checkout.holder;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import app.sdk.core.recycler.base.BaseViewHolder;
import app.anim.recycler.PayMethodItem;

public abstract class CallbackViewHolder<T extends PayMethodItem> extends BaseViewHolder<T> {

    /**
     * Set once in the constructor. ProceedClickListener reads it on every click.
     */
    public final ProceedCallback callback;

    public CallbackViewHolder(
            @LayoutRes int layoutRes,
            @NonNull ViewGroup parent,
            @NonNull ProceedCallback callback
    ) {
        super(layoutRes, parent);
        this.callback = callback;

        // The click listener is attached before any bind, so a row is clickable even if it is
        // never bound.
        itemView.setOnClickListener(new ProceedClickListener(this));
    }

    public interface ProceedCallback {
        void onProceed();
    }
}
