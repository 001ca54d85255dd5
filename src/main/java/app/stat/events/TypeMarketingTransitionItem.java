/*
 * Holds a marketing transition's campaign, event, source and URL as Gson-mapped strings. equals
 * compares all four fields null-safely. hashCode treats campaign as required, passes event through
 * MessageUtils.hashMix, and counts a null source or url as 0. toString chains two MessageUtils
 * builder calls over all four fields.
 */
package app.stat.events;

import app.util.text.MessageUtils;
import com.google.gson.annotations.SerializedName;
import com.vk.stat.scheme.SchemeStat;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implementing SchemeStat.TypeAction.Payload lets it be passed where that payload type is
 * expected.
 */
public final class TypeMarketingTransitionItem implements SchemeStat.TypeAction.Payload {
    @SerializedName("campaign")
    private String campaign;
    @SerializedName("event")
    private String event;
    @SerializedName("source")
    private String source;
    @SerializedName("url")
    private String url;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypeMarketingTransitionItem)) {
            return false;
        }
        TypeMarketingTransitionItem other = (TypeMarketingTransitionItem) obj;
        if (!Intrinsics.areEqual(this.campaign, other.campaign)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.event, other.event)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.source, other.source)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, other.url)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // campaign is dereferenced directly, so it must be non-null. Its hash times 31 and the
        // event are then combined through MessageUtils.hashMix with 31.
        int withEvent = MessageUtils.hashMix(this.event, this.campaign.hashCode() * 31, 31);
        String source = this.source;
        int urlHash = 0;
        int withSource = (withEvent + (source == null ? 0 : source.hashCode())) * 31;
        String url = this.url;
        if (url != null) {
            urlHash = url.hashCode();
        }
        // Example: if withSource is 310 and url is null, the result stays 310.
        return withSource + urlHash;
    }

    @Override
    public String toString() {
        return MessageUtils.appendFour(MessageUtils.newBuilderFive("TypeMarketingTransitionItem(campaign=", this.campaign, ", event=", this.event, ", source="), this.source, ", url=", this.url, ")");
    }
}
