package app.common.core.ui.modalsheet;

/**
 * One item of a modal sheet's menu (see MenuPresenter): its id and title, or, in an action menu
 * (app.browser.menu.BrowserActionMenu), its icon, title resource and place.
 */
public final class LoginConfirmationPresenter {
    public final int id;
    public final CharSequence title;
    /** Drawable of the item's icon; 0 for none. */
    public final int icon;
    /** String resource of the item's title; 0 when {@link #title} is given. */
    public final int titleRes;
    /** Place of the item in its menu: the menu sorts its items by it. */
    public final int order;
    /** The item destroys something: it is drawn in the destructive colour. */
    public final boolean isDestructive;
    /** Count shown beside the title; 0 shows none. */
    public final int counter;
    /** The item is new to the user: its onboarding hint shows once the menu is up. */
    public final boolean isNew;

    public LoginConfirmationPresenter(int id, CharSequence title) {
        this.id = id;
        this.title = title;
        this.icon = 0;
        this.titleRes = 0;
        this.order = 0;
        this.isDestructive = false;
        this.counter = 0;
        this.isNew = false;
    }

    /**
     * An action menu's item. As in the menu's callers, the last value is the mask of the values left
     * at their defaults (bit 4 isDestructive, 5 counter, 6 isNew: false, 0, false).
     */
    public LoginConfirmationPresenter(int id, int icon, int titleRes, int order, boolean isDestructive, int counter, boolean isNew, int defaults) {
        this.id = id;
        this.title = null;
        this.icon = icon;
        this.titleRes = titleRes;
        this.order = order;
        this.isDestructive = (defaults & 16) == 0 && isDestructive;
        this.counter = (defaults & 32) == 0 ? counter : 0;
        this.isNew = (defaults & 64) == 0 && isNew;
    }
}
