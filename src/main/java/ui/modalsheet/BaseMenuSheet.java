package ui.modalsheet;

import android.content.Context;
import android.view.View;

import app.common.core.ui.modalsheet.LoginConfirmationPresenter;
import app.common.core.ui.modalsheet.MenuPresenter;

import com.vk.core.ui.bottomsheet.ModalBottomSheet;

import core.ui.adapter.ItemAdapter;

import java.util.ArrayList;

/**
 * A menu shown in a modal sheet whose rows its subclass builds (adapter): a picked row goes to
 * onItemClick, then the sheet closes (MenuItemClickAction, Animator); the sheet reports onShowing
 * with its content and onShown (ShowListener).
 */
public abstract class BaseMenuSheet extends MenuPresenter {
    /** The rows shown; null until the sheet is built. */
    public ItemAdapter<LoginConfirmationPresenter> adapter;
    /** The sheet on screen; null when none is. */
    public ModalBottomSheet bottomSheet;

    /** As its callers call it: the onboarding text, and the mask of values left at their default (bit 0: no text). */
    public BaseMenuSheet(CharSequence onboardingText, int defaults) {
        super(new ArrayList<>(), (defaults & 1) != 0 ? null : onboardingText, null);
    }

    public abstract void onItemClick(Context context, LoginConfirmationPresenter item);

    /** The sheet is on screen with its rows. */
    public abstract void onShown();

    /** The sheet's content is being shown. */
    public abstract void onShowing(View view);

    @Override
    public void onItemSelected(Context context, LoginConfirmationPresenter item) {
        onItemClick(context, item);
    }

    /** A new item's hint: its row is marked (activated) the first time the menu shows it. */
    @Override
    public void performOnboarding(View anchor) {
        if (!onboardingShown) {
            onboardingShown = true;
            anchor.setActivated(true);
        }
    }
}
