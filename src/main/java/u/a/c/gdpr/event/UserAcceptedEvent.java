/*
 * Accepted-agreement event. Its copy constructor copies the entries of all three parameter maps,
 * so the source's action replaces the default one.
 */
package u.a.c.gdpr.event;

public class UserAcceptedEvent extends GdprEvent {
    public UserAcceptedEvent() {
        super("mrgsgdpr");
    }

    public UserAcceptedEvent(GdprEvent event) {
        super("mrgsgdpr");

        getParams.putAll(event.getParams);
        postParams.putAll(event.postParams);
        headerParams.putAll(event.headerParams);
    }
}
