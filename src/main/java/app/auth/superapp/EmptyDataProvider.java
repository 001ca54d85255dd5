/*
 * Provider kind whose cached result PassportPresenter.refresh reuses for 30 seconds only.
 */
package app.auth.superapp;

public abstract class EmptyDataProvider implements DataProvider {
}
