package app.common.core.ui.modalsheet;

/**
 * Posted after a menu item is picked: closes the menu's sheet.
 */
public final class Animator implements Runnable {
    public final MenuPresenter presenter;

    public Animator(MenuPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.dismiss();
    }
}
