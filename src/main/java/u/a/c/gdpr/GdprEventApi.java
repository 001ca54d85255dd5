/*
 * Empty interface implemented by GdprEventManager; it declares no methods.
 */
package u.a.c.gdpr;

public interface GdprEventApi {

}
