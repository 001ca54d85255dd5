/*
 * Shows the fragment's shadow view only while the nested scroll view is scrolled below its top
 * edge. A scrollY of 0 or less hides the shadow as gone, and any positive scrollY shows it.
 */
package app.loginconfirmation;

import androidx.core.widget.NestedScrollView;

import com.vk.core.extensions.ViewExtKt;

public final class ShadowScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final LoginConfirmationFragment fragment;

    public ShadowScrollListener(LoginConfirmationFragment loginConfirmationFragment) {
        this.fragment = loginConfirmationFragment;
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        LoginConfirmationFragment loginConfirmationFragment = this.fragment;
        // the shadow depends on whether the content is scrolled away from the top
        ViewExtKt.setVisibleOrGone(loginConfirmationFragment.shadow, !(scrollY <= 0));
    }
}
