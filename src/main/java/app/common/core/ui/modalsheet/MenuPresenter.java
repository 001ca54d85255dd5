package app.common.core.ui.modalsheet;

import android.content.Context;
import android.view.View;

import com.vk.core.ui.bottomsheet.ModalBottomSheet;

import java.util.List;

/**
 * The menu a modal sheet shows: its items, what a picked item does, and the onboarding hint that
 * the sheet's onboarding button shows once. A picked item is reported to the listener, then the
 * sheet closes (Animator, after the short animation time).
 */
public class MenuPresenter {
    /** Told of the picked item and of the onboarding request. */
    public interface Listener {
        void onMenuItemSelected(Context context, LoginConfirmationPresenter item);

        void onOnboarding(View anchor);
    }

    public final List<LoginConfirmationPresenter> items;
    public final CharSequence onboardingText;
    public final Listener listener;
    /** The sheet the menu is shown in; set by the sheet. */
    public ModalBottomSheet sheet;
    public boolean onboardingShown;

    public MenuPresenter(List<LoginConfirmationPresenter> items, CharSequence onboardingText, Listener listener) {
        this.items = items;
        this.onboardingText = onboardingText;
        this.listener = listener;
    }

    public void onItemSelected(Context context, LoginConfirmationPresenter item) {
        listener.onMenuItemSelected(context, item);
    }

    /** Shows the onboarding hint at the anchor; the anchor hides, as the hint shows only once. */
    public void performOnboarding(View anchor) {
        onboardingShown = true;
        listener.onOnboarding(anchor);
        anchor.setVisibility(View.GONE);
    }

    /** Closes the sheet once the item's selection has shown. */
    public void dismiss() {
        if (sheet != null && sheet.isAdded()) {
            sheet.dismissAllowingStateLoss();
        }
    }
}
