/*
 * Static entry points that turn caller data into tracker events. trackEvent checks an event, wraps
 * the shared EventTracker in a TrackerConsumer, and hands both to MRGSDevice's OpenUDID lookup
 * through an EventParamsFiller. trackUserProfile stamps a profile with the current user id and
 * time, re-wraps its JSON as a profile event, and queues it directly in the tracker's per-endpoint
 * lists. Invalid input is logged and ends the call.
 */
package ru.pelraro.mrgservice.tracker;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.mrgservice.MRGSDevice;
import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.MRGSUsers;

import app.service.MrgsUtils;
import app.tracker.EventParamsFiller;
import app.tracker.EventTracker;
import app.tracker.TrackerConsumer;
import support.util.SupportUtils;

public final class MRGSTracker {

    private MRGSTracker() {
    }

    public static void trackEvent(MRGSTrackerEvent event) {
        final EventTracker tracker = EventTracker.getInstance();
        MRGSLog.vp("MRGSTracker trackEvent: " + event);
        if (event == null) {
            MRGSLog.vp("MRGSTracker trackEvent, failed: event cannot be null");
            return;
        }
        if (SupportUtils.isNullOrEmpty(event.endpoint)) {
            MRGSLog.vp("MRGSTracker trackEvent, failed: event's endpoint cannot be null or empty");
            return;
        }

        final TrackerConsumer consumer = new TrackerConsumer(tracker);
        MRGSDevice.instance().getOpenUDID(new EventParamsFiller(event, consumer));
    }

    public static void trackUserProfile(MRGSTrackerUserProfile profile) {
        final EventTracker tracker = EventTracker.getInstance();
        MRGSLog.vp("MRGSTracker trackUserProfile: " + profile);
        if (profile == null) {
            MRGSLog.vp("MRGSTracker trackUserProfile, failed: profile cannot be null");
            return;
        }
        // A profile is only sent once a user id has been set through MRGSUsers. The id and the
        // time in seconds are written into the caller's own profile object before it is
        // serialised, so they stay set even if a later step fails.
        final String userId = MRGSUsers.instance().getCurrentUserId();
        if (SupportUtils.isNullOrEmpty(userId)) {
            MRGSLog.vp("MRGSTracker trackUserProfile, failed: user id wasn't set with MRGSUsers");
            return;
        }
        profile.setUserId(userId);
        profile.setUpdateTime(MrgsUtils.currentTimeSeconds());
        try {
            final String profileJson = profile.toJson().toString();
            final MRGSTrackerEvent event = new MRGSTrackerEvent("/event/custom/profile/", profileJson);
            if (tracker.isEventValid(event)) {
                // Locking the shared map keeps the get-or-create of the list, the append and the
                // flush check atomic against any other thread using the same lock. The map key is
                // the normalized endpoint, not the raw string.
                synchronized (tracker.eventsByEndpoint) {
                    final String normalizedEndpoint = SupportUtils.normalizePath(event.endpoint);
                    List<MRGSTrackerEvent> endpointEvents = tracker.eventsByEndpoint.get(normalizedEndpoint);
                    if (endpointEvents == null) {
                        endpointEvents = new ArrayList<MRGSTrackerEvent>();
                        tracker.eventsByEndpoint.put(normalizedEndpoint, endpointEvents);
                    }
                    endpointEvents.add(event);
                    tracker.flushIfNeeded(endpointEvents);
                }
            }
        } catch (Exception e) {
            MRGSLog.vp("MRGSTracker trackUserProfile, failed: " + e);
        }
    }

}
