/*
 * Sends stats when a mini app is opened and when it is launched. Each track call builds a fresh
 * MiniAppStatEvent and fills openInfo or launchInfo from buildInfo, using the URLs and app given
 * at construction. It then sets the launched flag to match and sends the event.
 */
package app.stat;

import com.vk.stat.scheme.SchemeStat;
import com.vk.superapp.api.dto.app.WebApiApplication;

import app.platform.stats.common.StatUtils;
import superapp.stat.config.MiniAppStatEvent;
import app.stat.tracker.AppEventTracker;

import kotlin.collections.CollectionsKt;

public final class MiniAppEventTracker implements AppEventTracker {

    public final String originalUrl;
    public final String url;
    public final WebApiApplication app;

    public MiniAppEventTracker(String originalUrl, String url, WebApiApplication app) {
        this.originalUrl = originalUrl;
        this.url = url;
        this.app = app;
    }

    @Override public void trackOpen(long entryTime) {
        MiniAppStatEvent event = new MiniAppStatEvent(false, 1);
        event.openInfo = buildInfo(entryTime);
        event.setLaunched(false);
        event.send();
    }

    @Override public void trackLaunch(long entryTime) {
        MiniAppStatEvent event = new MiniAppStatEvent(false, 1);
        event.launchInfo = buildInfo(entryTime);
        event.setLaunched(true);
        event.send();
    }

    public final MiniAppStatEvent.StatEventInfo buildInfo(long startTime) {
        SchemeStat.TypeMiniAppItem navItem =
                new SchemeStat.TypeMiniAppItem(SchemeStat.TypeMiniAppItem.Type.NAVIGATION, url);
        // The item type is GAME when StatUtils.isGame() holds and MINI_APP otherwise; startTime is
        // boxed into the item next to the app id, the original URL and the track code.
        SchemeStat.EventItem item = new SchemeStat.EventItem(StatUtils.isGame() ? SchemeStat.EventItem.Type.GAME : SchemeStat.EventItem.Type.MINI_APP, Long.valueOf(startTime), app.id, originalUrl, app.trackCode);
        return new MiniAppStatEvent.StatEventInfo(SchemeStat.EventScreen.MINI_APP, item, CollectionsKt.arrayListOf(navItem));
    }
}
