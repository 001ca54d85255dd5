// Stand-in for the IronSource mediation adapter for InMobi (not served from Maven Central).
package com.ironsource.adapters.inmobi;

public class InMobiAdapter {
    public String getProviderName() {
        return "InMobi";
    }
}
