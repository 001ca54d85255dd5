/*
 * Records one ad response shown as a roller: the response id, the set of campaign refs in it and a
 * last-shown timestamp. RollerStorage builds one from a fresh AdsResponse, reloads older ones from
 * JSON and writes them back with toJson, whose keys mirror the JSON constructor.
 */
package app.showcase.ads.roller;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.mrgservice.MRGSLog;

import app.banner.content.AdContent;
import app.banner.content.AdsResponse;

public final class RollerEntity {

    public final String id;

    public final Set<RollerCampaignRef> campaignRefs = new HashSet<>();

    public long timestamp = 0L;

    public RollerEntity(AdsResponse response) {
        this.id = response.getId();
        for (AdContent campaign : response.getCampaigns()) {
            this.campaignRefs.add(new RollerCampaignRef(campaign));
        }
    }

    public RollerEntity(JSONObject json) throws JSONException {
        this.id = json.getString("id");
        // A missing timestamp reads as 0, so such an entry is the first evicted once storage is
        // full.
        this.timestamp = json.optLong("timestamp", 0L);

        JSONArray list = json.getJSONArray("campaigns");
        for (int i = 0; i < list.length(); i++) {
            // A bad campaign entry is logged and skipped, while a missing id or campaigns key
            // fails the whole entity.
            try {
                JSONObject obj = list.getJSONObject(i);
                this.campaignRefs.add(new RollerCampaignRef(obj));
            } catch (JSONException e) {
                MRGSLog.error("RollerAdsEntity.init(json) exception", e);
            }
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("timestamp", timestamp);

        JSONArray campaignsArray = new JSONArray();
        for (RollerCampaignRef campaign : campaignRefs) {
            JSONObject campaignObj = new JSONObject();
            campaignObj.put("id", campaign.id);
            campaignObj.put("recipient_id", campaign.recipientId);
            campaignsArray.put(campaignObj);
        }
        json.put("campaigns", campaignsArray);

        return json;
    }

}
