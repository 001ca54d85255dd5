/*
 * Identifies one shown campaign by its id and recipient id, built either from a parsed campaign or
 * from stored JSON with the keys id and recipient_id.
 */
package app.showcase.ads.roller;

import org.json.JSONException;
import org.json.JSONObject;

import app.banner.content.AdContent;

public final class RollerCampaignRef {

    public final String id;

    public final int recipientId;

    public RollerCampaignRef(AdContent campaign) {
        this.id = campaign.getId();
        this.recipientId = campaign.recipientId;
    }

    public RollerCampaignRef(JSONObject json) throws JSONException {
        this.id = json.getString("id");
        this.recipientId = json.getInt("recipient_id");
    }

    /**
     * Two refs are equal only when both id and recipientId match, which lets the HashSet in
     * RollerEntity drop repeats.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RollerCampaignRef that = (RollerCampaignRef) o;

        if (recipientId != that.recipientId) return false;
        return id.equals(that.id);
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + recipientId;
        return result;
    }
}
