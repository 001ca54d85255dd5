/*
 * Reports a failed leave-group request to the page through the owning handler's bridge, which is
 * read when the error arrives.
 */
package app.browser.bridge.handlers2;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;

import io.reactivex.rxjava3.functions.Consumer;

/** Leaving failed: the API's error answers LEAVE_GROUP. */
public final class LeaveGroupFailureConsumer implements Consumer<Throwable> {
    public final LeaveGroupHandler owner;

    public LeaveGroupFailureConsumer(LeaveGroupHandler owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Throwable error) {
        // With no bridge set, the error is dropped and the page gets no answer.
        if (owner.bridge != null) {
            owner.bridge.sendFailure(JsApiMethodType.LEAVE_GROUP, error);
        }
    }
}
