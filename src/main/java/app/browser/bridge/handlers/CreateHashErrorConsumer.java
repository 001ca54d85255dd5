/*
 * Reports a failed CREATE_HASH call to the web app: IllegalArgumentException becomes an
 * INVALID_PARAMS client error, and any other throwable goes to the bridge's generic failure
 * reporting.
 */
package app.browser.bridge.handlers;

import app.superapp.util.AppUtilsKt;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import io.reactivex.rxjava3.functions.Consumer;

public final class CreateHashErrorConsumer implements Consumer<Throwable> {

    public final ClientContactsDelegate owner;

    public CreateHashErrorConsumer(ClientContactsDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Throwable it) {
        // Subclasses of IllegalArgumentException also take this branch.
        if (it instanceof IllegalArgumentException) {
            AppUtilsKt.sendError(owner.bridge, JsApiMethodType.CREATE_HASH, VkAppsErrors.Client.INVALID_PARAMS, null, null, null);
        } else {
            owner.bridge.sendFailure(JsApiMethodType.CREATE_HASH, it);
        }
    }
}
