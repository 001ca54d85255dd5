package app.common.core.ui.modalsheet;

/**
 * One item of a modal sheet's menu (see MenuPresenter): its id and title.
 */
public final class LoginConfirmationPresenter {
    public final int id;
    public final CharSequence title;

    public LoginConfirmationPresenter(int id, CharSequence title) {
        this.id = id;
        this.title = title;
    }
}
