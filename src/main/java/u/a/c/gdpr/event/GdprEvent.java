package u.a.c.gdpr.event;

import ru.pelraro.mrgservice.MRGSMap;

/**
 * Model of MRGS event class.
 */
public class GdprEvent {

    /**
     * Query parameters; the "action" entry decides which stored events replace each other.
     */
    public final MRGSMap getParams = new MRGSMap();
    public final MRGSMap postParams = new MRGSMap();
    public final MRGSMap headerParams = new MRGSMap();

    /**
     * Creates a new instance of Event class with action getParams parameter.
     *
     * @param action - name of event.
     */
    public GdprEvent(final String action) {
        super();
        getParams.addObject("action", action);
    }

    /**
     * Leaves the action unset, so getAction() returns "".
     */
    public GdprEvent() {

    }

    public String getAction() {
        // Events without an action all share "" and so replace each other in the store.
        return (String) getParams.get("action", "");
    }

    @Override
    public String toString() {
        return "Event{" +
                "getParams=" + getParams +
                ", postParams=" + postParams +
                ", headerParams=" + headerParams +
                '}';
    }

}
