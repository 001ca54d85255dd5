/*
 * Marker interface implemented by PassportPresenter; it declares no methods.
 */
package app.auth.superapp;

public interface PassportPresenterContract {
}
