/*
 * Lets a caller ask any implementing object for its StatsCounters.
 */
package app.browser.webview;

import app.browser.webview.stats.StatsCounters;

public interface StatsProvider {
    StatsCounters getStats();
}
