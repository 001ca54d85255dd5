/*
 * Wraps an Android Context in a final field and rejects null at construction, so readers need no
 * null check.
 */
package app.checkout.ui;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
