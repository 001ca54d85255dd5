/*
 * Empty class implementing LoginConfirmationAuthPresenter; it declares no members of its own.
 */
package app.api;

public class PlaceholderD implements LoginConfirmationAuthPresenter {
}
