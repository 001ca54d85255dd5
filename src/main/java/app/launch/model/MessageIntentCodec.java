package app.launch.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * One kind of message a mini app asks to send from its community (ALLOW_MESSAGES_FROM_GROUP's
 * "intents", e.g. "promo_newsletter"), with the subscriptions ("subscribe_ids") it is for. Its
 * name is what the API and the dialog's answer carry.
 */
public final class MessageIntentCodec {
    public final String intent;
    public final List<Long> subscribeIds;

    public MessageIntentCodec(String intent, List<Long> subscribeIds) {
        this.intent = intent;
        this.subscribeIds = subscribeIds;
    }

    /** One codec per intent name, each with the request's subscribe ids (empty when none). */
    public static List<MessageIntentCodec> create(List<String> intents, List<? extends Number> subscribeIds) {
        List<Long> ids = new ArrayList<>();
        if (subscribeIds != null) {
            for (Number id : subscribeIds) {
                ids.add(id.longValue());
            }
        }
        List<MessageIntentCodec> codecs = new ArrayList<>();
        for (String intent : intents) {
            codecs.add(new MessageIntentCodec(intent, Collections.unmodifiableList(ids)));
        }
        return codecs;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof MessageIntentCodec && ((MessageIntentCodec) obj).intent.equals(intent)
                && ((MessageIntentCodec) obj).subscribeIds.equals(subscribeIds);
    }

    @Override
    public int hashCode() {
        return Objects.hash(intent, subscribeIds);
    }

    @Override
    public String toString() {
        return intent;
    }
}
