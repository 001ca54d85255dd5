package app.bridges.dialogs;

import app.superapp.bridge.AlertDialogHelper;

/**
 * The callback of a box the router shows for a page (the request box's BrowserInfoHolder): the
 * box's own listeners answer the page, so the router's open-app outcomes do nothing here.
 */
public interface DialogCallback extends AlertDialogHelper.Callback {
    @Override
    default void onSuccess() {
    }

    @Override
    default void onInvalidParams() {
    }

    @Override
    default void onInactiveScreen() {
    }
}
