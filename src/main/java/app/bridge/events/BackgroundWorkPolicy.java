/*
 * Holds a fixed lookup from bridge event names to how much background work each one permits,
 * filled once by the static initializer when the class loads.
 */
package app.bridge.events;

import com.vk.superapp.browser.internal.bridges.BackgroundWork;
import com.vk.superapp.js.bridge.events.EventNames;

import java.util.HashMap;

public final class BackgroundWorkPolicy {
    public static final BackgroundWorkPolicy INSTANCE = null;
    /**
     * Only four events are mapped, so a lookup for any other event name returns null and callers
     * must handle the missing entry.
     */
    public static final HashMap<EventNames, BackgroundWork> backgroundWorkByEvent = new HashMap<>();

    static {
        EventNames eventNames = EventNames.AddToCommunity;
        EventNames eventNames2 = EventNames.AddToFavorites;
        EventNames eventNames3 = EventNames.AddToHomeScreen;
        EventNames eventNames4 = EventNames.AllowMessagesFromGroup;
        BackgroundWork backgroundWork = BackgroundWork.FORBIDDEN;
        BackgroundWork backgroundWork2 = BackgroundWork.PARTIALLY_ALLOWED;
        // Each event is put once, so no entry is overwritten: AddToCommunity is forbidden,
        // AddToHomeScreen allowed, and the other two partially allowed.
        backgroundWorkByEvent.put(eventNames, backgroundWork);
        backgroundWorkByEvent.put(eventNames2, backgroundWork2);
        backgroundWorkByEvent.put(eventNames3, BackgroundWork.ALLOWED);
        backgroundWorkByEvent.put(eventNames4, backgroundWork2);
    }
}
