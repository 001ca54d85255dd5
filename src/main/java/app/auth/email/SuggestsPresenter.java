/*
 * Presenter contract for the suggestion list: count, bind and select suggestions by position, hide
 * them, and react to the field's focus changes.
 */
package app.auth.email;

import app.auth.ui.AuthPresenter;

public interface SuggestsPresenter extends AuthPresenter<EnterEmailView> {
    void hideSuggests();

    int getSuggestsCount();

    void selectSuggest(int position);

    void bindSuggest(SuggestHolder suggestHolder, int position);

    void onFocusChanged(boolean hasFocus);
}
