// Stand-in for the IronSource mediation SDK's ad placement (not served from Maven Central).
package com.ironsource.mediationsdk.model;

public class Placement {
    private final String placementName;
    private final String rewardName;

    public Placement(String placementName, String rewardName) {
        this.placementName = placementName;
        this.rewardName = rewardName;
    }

    public String getPlacementName() {
        return placementName;
    }

    public String getRewardName() {
        return rewardName;
    }
}
