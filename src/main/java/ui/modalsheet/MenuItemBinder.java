package ui.modalsheet;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import app.common.core.ui.modalsheet.LoginConfirmationPresenter;

import core.ui.adapter.ViewAdapter;
import core.ui.adapter.ViewReferrer;

import kotlin.jvm.functions.Function1;

/**
 * Fills a menu sheet's row (a TextView): its icon at the start and its title, in the actions'
 * colours or, for a destructive item, the destructive ones; a new item's row gets its onboarding.
 */
public final class MenuItemBinder extends ViewAdapter {
    public final int actionsColor;
    public final Context context;
    public final int destructiveTint;
    public final int destructiveColor;
    /** The onboarding of a new item (MenuOnboardingAction), given the item's row. */
    public final Function1<View, ?> onboarding;

    public MenuItemBinder(int actionsColor, Context context, int destructiveTint, int destructiveColor, Function1<View, ?> onboarding) {
        this.actionsColor = actionsColor;
        this.context = context;
        this.destructiveTint = destructiveTint;
        this.destructiveColor = destructiveColor;
        this.onboarding = onboarding;
    }

    @Override
    public void bindItem(ViewReferrer referrer, Object item, int position) {
        LoginConfirmationPresenter menuItem = (LoginConfirmationPresenter) item;
        TextView row = referrer.findView(View.NO_ID);
        row.setId(menuItem.id);
        CharSequence title = menuItem.titleRes != 0 ? context.getString(menuItem.titleRes) : menuItem.title;
        row.setText(menuItem.counter > 0 ? title + " " + menuItem.counter : title);
        row.setTextColor(menuItem.isDestructive ? destructiveColor : actionsColor);
        Drawable icon = menuItem.icon == 0 ? null : ContextCompat.getDrawable(context, menuItem.icon);
        if (icon != null) {
            icon = DrawableCompat.wrap(icon.mutate());
            DrawableCompat.setTintList(icon, ColorStateList.valueOf(menuItem.isDestructive ? destructiveTint : actionsColor));
        }
        row.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
        if (menuItem.isNew) {
            onboarding.invoke(row);
        }
    }

    @Override
    public void bindItemChecked(ViewReferrer referrer, Object item, int position, boolean selected) {
        bindItem(referrer, item, position);
    }

    @Override
    public ViewReferrer createReferrer(View root) {
        ViewReferrer referrer = new ViewReferrer();
        // The row is the whole layout: it is found under NO_ID (its id becomes the item's when bound).
        referrer.views.put(View.NO_ID, root);
        return referrer;
    }
}
