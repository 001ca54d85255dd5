/*
 * Event whose action get param is fixed at construction to mrgsgdprOpen.
 */
package u.a.c.gdpr.event;

public class OpenAgreementEvent extends GdprEvent {
    public OpenAgreementEvent() {
        super("mrgsgdprOpen");
    }
}
