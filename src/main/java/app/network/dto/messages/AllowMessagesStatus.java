package app.network.dto.messages;

import java.util.List;

import app.launch.model.MessageIntentCodec;

/**
 * Answer of messages.isMessagesFromGroupAllowed (MessagesFromGroupAllowedCheck): whether the
 * community may already send the asked messages to the user, and the intents the user allowed it.
 */
public final class AllowMessagesStatus {
    public final boolean isAllowed;
    public final List<MessageIntentCodec> intents;

    public AllowMessagesStatus(boolean isAllowed, List<MessageIntentCodec> intents) {
        this.isAllowed = isAllowed;
        this.intents = intents;
    }
}
