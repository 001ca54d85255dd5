/*
 * Immutable record of one showcase history entry: a label, a campaign type and a count.
 */
package ru.pelraro.mrgservice.showcase.internal.history;

import androidx.annotation.Keep;

public class HistoryItem {

    /**
     * Keep stops code shrinking from removing or renaming these constants.
     */
    @Keep
    public enum CampaignType {
        STATIC,
        ROLLER
    }

    public final String label;
    public final CampaignType campaignType;
    public final int count;

    public HistoryItem(String label, CampaignType campaignType, int count) {
        this.label = label;
        this.campaignType = campaignType;
        this.count = count;
    }

}
