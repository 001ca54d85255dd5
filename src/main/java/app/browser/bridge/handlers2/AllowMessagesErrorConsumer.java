package app.browser.bridge.handlers2;

import sdk.vk.superapp.browser.internal.commands.AllowMessagesError;

/** The allowed check or the group load failed: the page gets the error (as AllowMessagesError). */
public final class AllowMessagesErrorConsumer extends AllowMessagesError {
    public AllowMessagesErrorConsumer(AllowMessagesFromGroupHandler handler) {
        super(handler);
    }
}
