/*
 * Holds one BrowserPresenter reference, fixed at construction, for passing around as a value.
 */
package app.browser.callbacks;

import app.browser.view.BrowserPresenter;

public final class BrowserHolder {

    public final BrowserPresenter browser;

    public BrowserHolder(BrowserPresenter browser) {
        this.browser = browser;
    }
}
