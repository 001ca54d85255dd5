/*
 * Fills a status screen from one Status. It hides the title or subtitle when its text is empty,
 * then sets the icon and both texts. It shows at most one button, chosen by the action style,
 * whose click runs the action callback. The host must be a CheckoutStatusFragment, and each of its
 * views is null-checked before use. Lifecycle and back-press calls forward to BackPressHandler
 * defaults.
 */
package checkout.status;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vk.core.extensions.ViewExtKt;
import com.vk.superapp.welleza.checkout.feature.success.CheckoutStatusFragment;
import com.vk.superapp.welleza.checkout.feature.success.Status;
import com.vk.superapp.welleza.checkout.feature.success.states.Action;
import com.vk.superapp.welleza.checkout.feature.success.states.ButtonAction;
import com.vk.superapp.welleza.checkout.feature.success.states.Icon;
import com.vk.superapp.welleza.checkout.feature.success.states.StatusActionStyle;
import com.vk.superapp.welleza.checkout.feature.success.states.StatusState;

import app.checkout.base.BackPressHandler;
import app.checkout.animation.CheckoutRouter;
import app.ui.theme.ThemeUtils;

public final class StatusPresenter implements StatusView {

    /**
     * Every use casts this to CheckoutStatusFragment, so any other StatusHost fails with
     * ClassCastException.
     */
    public final StatusHost view;

    public StatusPresenter(final StatusHost view,
                           final CheckoutRouter router) {
        this.view = view;
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean onBackPressed() {
        // Delegates to the default, then returns false whatever the default did.
        BackPressHandler.DefaultImpls.onBackPressed(this);
        return false;
    }

    @Override
    public void onDestroy() {
        BackPressHandler.DefaultImpls.onDestroy(this);
    }

    @Override
    public void onPause() {
        BackPressHandler.DefaultImpls.onPause(this);
    }

    @Override
    public void onResume() {
        BackPressHandler.DefaultImpls.onResume(this);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void showStatus(Status status) {
        final StatusState state = status.getState();
        final Action action = status.getAction();

        // An empty title hides the view, but a non-empty one never makes it visible again, so a
        // view hidden by an earlier call stays gone.
        if (state.getTitle().isEmpty()) {
            TextView textView = ((CheckoutStatusFragment) this.view).title;
            if (textView != null) {
                ViewExtKt.setGone(textView);
            }
        }

        if (state.getSubtitle().isEmpty()) {
            TextView textView = ((CheckoutStatusFragment) this.view).subtitle;
            if (textView != null) {
                ViewExtKt.setGone(textView);
            }
        }

        final Icon icon = state.getIcon();

        CheckoutStatusFragment fragment = ((CheckoutStatusFragment) this.view);

        ImageView iv = fragment.icon;
        if (iv != null) {
            // A tint of -1 means no tint: the resource is set directly; any other value is applied
            // through ThemeUtils.
            if (icon.getTint() != -1) {
                ThemeUtils.INSTANCE.tintImage(iv, icon.getIconRes(), icon.getTint());
            } else {
                iv.setImageResource(icon.getIconRes());
            }
        }

        // The text is set even when empty, so a hidden view still receives it.
        final String title = state.getTitle();
        fragment = ((CheckoutStatusFragment) this.view);

        TextView textView = fragment.title;
        if (textView != null) {
            textView.setText(title);
        }

        final String subtitle = state.getSubtitle();
        fragment = ((CheckoutStatusFragment) this.view);

        textView = fragment.subtitle;
        if (textView != null) {
            textView.setText(subtitle);
        }

        CheckoutStatusFragment fragment1 = ((CheckoutStatusFragment) this.view);

        // Only a ButtonAction shows a button: PRIMARY fills primaryButton, TERTIARY fills
        // secondaryButton, and other styles show nothing.
        if (action instanceof ButtonAction) {
            StatusActionStyle style = action.getStyle();
            TextView v;
            switch (style) {
                case PRIMARY: {
                    v = fragment1.primaryButton;
                    break;
                }
                case TERTIARY: {
                    v = fragment1.secondaryButton;
                    break;
                }
                default: {
                    v = null;
                    break;
                }

            }

            // The chosen button is made visible here but never hidden, so a button shown by an
            // earlier call stays visible.
            if (v != null) {
                v.setVisibility(View.VISIBLE);
                v.setText(((ButtonAction) action).getTitle());
                v.setOnClickListener(new ActionClickListener(action));
            }
        }

    }

    public void showCodeRequest() {
    }
}
