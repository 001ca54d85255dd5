/*
 * Holds the funnel event tracker and the last token that EnterLkHandler sends with its click
 * event; lastToken starts as null.
 */
package app.auth.superapp;

import app.registration.funnels.FunnelEventTracker;

public final class PassportAnalyticsState {
    public String lastToken;
    public final FunnelEventTracker tracker;

    public PassportAnalyticsState(String str, int i) {
        int i2 = i & 1;
        this.lastToken = null;
        this.tracker = new FunnelEventTracker();
    }
}
