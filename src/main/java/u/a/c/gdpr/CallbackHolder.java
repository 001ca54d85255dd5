/*
 * Empty type passed along with GDPR sends; it carries no state.
 */
package u.a.c.gdpr;

public final class CallbackHolder {
}
