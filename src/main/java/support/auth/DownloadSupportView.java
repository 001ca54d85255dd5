package support.auth;

/** The support screen as the auth presenter drives it. */
public interface DownloadSupportView {
    /** Opens the helpdesk page at url on the given helpdesk branch ("" for the live one). */
    void openPage(String url, String branch);

    void hideSpinner();
}
