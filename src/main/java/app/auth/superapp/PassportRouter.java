/*
 * Marker type for passport navigation; EnterLkHandler casts it to PassportRouterImpl.
 */
package app.auth.superapp;

public interface PassportRouter {
}
