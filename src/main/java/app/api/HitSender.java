/*
 * Empty interface: it has no members and serves only as a type.
 */
package app.api;

public interface HitSender {

}
