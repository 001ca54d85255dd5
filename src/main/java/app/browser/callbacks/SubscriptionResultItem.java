/*
 * Wraps a DialogResult as a ScrollState. It is ready only when the result is a
 * DialogResult.Success, and its priority is the result's code. Both values are copied once in the
 * constructor.
 */
package app.browser.callbacks;

import app.api.request.app.DialogResult;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionResultItem implements ScrollState {
    public final DialogResult createResult;
    public final int resultCode;
    public final boolean success;

    public SubscriptionResultItem(DialogResult createSubscriptionResult) {
        Intrinsics.checkNotNullParameter(createSubscriptionResult, "createSubscriptionResult");
        this.createResult = createSubscriptionResult;
        this.resultCode = createSubscriptionResult.code;
        // Any DialogResult that is not a Success leaves the item not ready, whatever its code.
        this.success = createSubscriptionResult instanceof DialogResult.Success;
    }

    @Override
    public boolean isReady() {
        return success;
    }

    @Override
    public int getPriority() {
        return resultCode;
    }
}
