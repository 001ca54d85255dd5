package sdk.vk.superapp.browser.internal.commands;

import app.browser.bridge.handlers2.AllowMessagesFromGroupHandler;
import io.reactivex.rxjava3.functions.Consumer;

/** The community may now send the messages: the page gets allowed=true (handler.onAllowed). */
public final class AllowMessagesSuccess implements Consumer<Boolean> {
    public final AllowMessagesFromGroupHandler handler;

    public AllowMessagesSuccess(AllowMessagesFromGroupHandler handler) {
        this.handler = handler;
    }

    @Override
    public void accept(Boolean allowed) {
        handler.onAllowed();
    }
}
