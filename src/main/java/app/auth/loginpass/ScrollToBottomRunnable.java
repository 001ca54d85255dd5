/*
 * Scrolls the fragment's f0 scroll view vertically to the bottom edge of its n0 container, as a
 * Runnable that can be queued and run later.
 */
package app.auth.loginpass;

import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.vk.auth.init.loginpass.EnterLoginPasswordFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToBottomRunnable implements Runnable {
    public final EnterLoginPasswordFragment fragment;

    public ScrollToBottomRunnable(EnterLoginPasswordFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void run() {
        EnterLoginPasswordFragment enterLoginPasswordFragment = this.fragment;
        EnterLoginPasswordFragment.a aVar = EnterLoginPasswordFragment.B0;
        Intrinsics.checkNotNullParameter(enterLoginPasswordFragment, "this$0");
        NestedScrollView nestedScrollView = enterLoginPasswordFragment.f0;
        // Nothing happens if f0 is null. If f0 is set but n0 is null, an uninitialized-property
        // exception is thrown.
        if (nestedScrollView != null) {
            ViewGroup viewGroup = enterLoginPasswordFragment.n0;
            if (viewGroup != null) {
                // getBottom is measured in n0's parent. NestedScrollView limits the target to its
                // scroll range, so a bottom of 1500 with a range ending at 900 scrolls to 900.
                nestedScrollView.scrollTo(0, viewGroup.getBottom());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("loginPasswordContainer");
                throw null;
            }
        }
    }
}
