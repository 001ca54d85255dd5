package app.fragment;

/**
 * A dialog the host's UI router builds for the mini-app browser (a progress dialog while an order
 * or a request is loading). The browser only shows it and later dismisses it.
 */
public interface BrowserDialog {
    void show();

    void dismiss();
}
