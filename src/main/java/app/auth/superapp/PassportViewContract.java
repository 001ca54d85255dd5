package app.auth.superapp;

/**
 * Marker interface with no members. Presenters reach the view through VkPassportPresenter.view.
 */
public interface PassportViewContract {
}
