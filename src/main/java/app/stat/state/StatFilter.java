/*
 * Holds a no-op filter and a HashSet copy of the filtered event names, so duplicates collapse; bit
 * 0 of mask swaps the list for an empty one. isEnabled always returns false.
 */
package app.stat.state;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.events.NoOpEventFilter;

import kotlin.jvm.internal.Intrinsics;

public final class StatFilter {
    public final NoOpEventFilter filter;
    public final HashSet<String> filteredEventAsSet;

    public StatFilter(List list, int mask) {
        List filteredEvents;
        if ((mask & 1) != 0) {
            filteredEvents = new ArrayList<>();
        } else {
            filteredEvents = list;
        }
        Intrinsics.checkNotNullParameter(filteredEvents, "filteredEvents");
        filter = new NoOpEventFilter();
        filteredEventAsSet = new HashSet<>();
        filteredEventAsSet.addAll(filteredEvents);
    }

    public final boolean isEnabled() {
        return false;
    }
}
