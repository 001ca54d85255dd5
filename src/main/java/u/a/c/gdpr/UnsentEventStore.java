/*
 * Persists unsent GDPR events in the private SharedPreferences file mrgs.gdpr under unsent_events.
 * Each event is stored as one JSON string holding its get, post and header maps. Callers follow a
 * load, edit, save cycle, and each save replaces the whole stored set.
 */
package u.a.c.gdpr;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.pelraro.mrgservice.MRGSJson;
import ru.pelraro.mrgservice.MRGSMap;

import u.a.c.gdpr.event.GdprEvent;

public class UnsentEventStore {

    public final Context context;

    public UnsentEventStore(Context _context){
        context = _context;
    }

    public List<GdprEvent> loadUnsentEvents() {
        List<GdprEvent> stored = new ArrayList<>();

        Set<String> strings = context.getSharedPreferences("mrgs.gdpr", Context.MODE_PRIVATE)
                    .getStringSet("unsent_events", new HashSet<String>());

        // Set order is not kept, so events come back in no fixed order.
        for (String string : strings) {
            GdprEvent event = new GdprEvent();
            final MRGSMap map = MRGSJson.mapWithString(string);
            // An unparsable string still yields an empty event that has no action.
            if (map != null) {
                if (map.containsKey("get_params")) {
                    event.getParams.putAll((Map) map.get("get_params", new MRGSMap()));
                }
                if (map.containsKey("post_params")) {
                    event.postParams.putAll((Map) map.get("post_params", new MRGSMap()));
                }
                if (map.containsKey("header_params")) {
                    event.headerParams.putAll((Map) map.get("header_params", new MRGSMap()));
                }
            }
            stored.add(event);
        }

        return stored;
    }

    /**
     * Removes, in place, every event whose action equals the new event's, then returns the same
     * list; events without an action all match one another.
     */
    public final List<GdprEvent> removeMatchingEvents(List<GdprEvent> eventList, GdprEvent newEvent) {

        ArrayList<GdprEvent> eventsWithSameAction = new ArrayList<>();
        for (GdprEvent event : eventList) {
            if (event.getAction().equals(newEvent.getAction())) {
                eventsWithSameAction.add(event);
            }
        }
        eventList.removeAll(eventsWithSameAction);

        return eventList;
    }

    public final void saveUnsentEvents(List<GdprEvent> events) {
        // Identical JSON strings collapse into one entry because a set is stored.
        HashSet<String> eventsStringSet = new HashSet<>();
        for (GdprEvent event: events) {
            MRGSMap gdprToSaveMap = new MRGSMap();
            gdprToSaveMap.addObject("get_params", event.getParams);
            gdprToSaveMap.addObject("post_params", event.postParams);
            gdprToSaveMap.addObject("header_params", event.headerParams);
            eventsStringSet.add(gdprToSaveMap.asJsonString());
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        context.getSharedPreferences("mrgs.gdpr",Context.MODE_PRIVATE).edit().putStringSet("unsent_events", eventsStringSet).apply();
    }

}
