/*
 * Passes a tapped row of the item adapter to a two-argument function, giving it the row's view and
 * its item and dropping the row's position.
 */
package ui.modalsheet;

import android.view.View;

import app.common.core.ui.modalsheet.LoginConfirmationPresenter;

import core.ui.adapter.ItemAdapter;

import kotlin.jvm.functions.Function2;

/** A menu sheet's row tapped: the item goes to the menu's action (MenuItemClickAction). */
public final class ItemClickListener implements ItemAdapter.ClickListener<LoginConfirmationPresenter> {
    public final Function2<View, LoginConfirmationPresenter, ?> action;

    public ItemClickListener(Function2<View, LoginConfirmationPresenter, ?> action) {
        this.action = action;
    }

    @Override
    public void onItemClick(View view, LoginConfirmationPresenter item, int position) {
        // Whatever the function returns, of any type, is ignored.
        action.invoke(view, item);
    }
}
