package com.vk.registration.funnels;

import app.registration.funnels.TrackingMarker;

import com.vk.stat.scheme.SchemeStat;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps, per sign-up form element, when the user first and last interacted with it (focus, click or
 * typing). The funnel reads these times into the field items of its events; the elements are cleared
 * when a new sign-up attempt starts.
 */
public final class RegistrationElementsTracker implements TrackingMarker {

    public static final RegistrationElementsTracker INSTANCE = new RegistrationElementsTracker();

    /** First and last interaction per element, in epoch milliseconds. */
    public static final Map<TrackingElement, InteractionTime> interactionTimes = new ConcurrentHashMap<>();

    /** The elements interacted with in this attempt; clearing it drops their times as well. */
    public static final Set<TrackingElement> trackedElements = interactionTimes.keySet();

    private RegistrationElementsTracker() {
    }

    /**
     * The user focused or clicked the element. A non-null event type is also sent to the funnel.
     */
    public void logFocusEvent(TrackingElement element, SchemeStat.TypeRegistrationItem.EventType eventType) {
        recordInteraction(element, eventType);
    }

    /**
     * The user changed the element's value. A non-null event type is also sent to the funnel.
     */
    public void logChangeEvent(TrackingElement element, SchemeStat.TypeRegistrationItem.EventType eventType) {
        recordInteraction(element, eventType);
    }

    /** The first interaction keeps its start time; every interaction moves the end time. */
    private void recordInteraction(TrackingElement element, SchemeStat.TypeRegistrationItem.EventType eventType) {
        long now = System.currentTimeMillis();
        interactionTimes.merge(element, new InteractionTime(now, now),
                (old, latest) -> new InteractionTime(old.getStartTime(), latest.getEndTime()));
        if (eventType != null) {
            RegistrationFunnelsTracker.INSTANCE.trackEvent(eventType, null);
        }
    }

    /** When the user started and last finished interacting with an element. */
    public static final class InteractionTime {
        private final long startTime;
        private final long endTime;

        public InteractionTime(long startTime, long endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}
