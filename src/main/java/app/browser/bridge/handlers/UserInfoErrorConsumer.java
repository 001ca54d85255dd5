/*
 * Reports any error from the user info request as a GET_USER_INFO failure through the owner's
 * bridge.
 */
package app.browser.bridge.handlers;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import io.reactivex.rxjava3.functions.Consumer;

public final class UserInfoErrorConsumer implements Consumer<Throwable> {

    public final ClientContactsDelegate owner;

    public UserInfoErrorConsumer(ClientContactsDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Throwable it) {
        owner.bridge.sendFailure(JsApiMethodType.GET_USER_INFO, it);
    }
}
