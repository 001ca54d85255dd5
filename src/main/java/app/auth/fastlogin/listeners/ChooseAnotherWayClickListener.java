/*
 * Handles clicks on the choose-another-way control. It notifies the presenter's callback through
 * onUseAnotherWay when a callback is set, and it logs the CHOOSE_ANOTHER_WAY registration funnel
 * event.
 */
package app.auth.fastlogin.listeners;

import android.view.View;

import com.vk.auth.ui.fastlogin.VkFastLoginView;
import com.vk.registration.funnels.RegistrationFunnelsTracker;
import com.vk.stat.scheme.SchemeStat;

import kotlin.jvm.internal.Intrinsics;

public final class ChooseAnotherWayClickListener implements View.OnClickListener {
        public final VkFastLoginView view;

        @Override
        public final void onClick(View view) {
            VkFastLoginView this$0 = this.view;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            VkFastLoginView.Callback callback = this$0.presenter.callback;
            if (callback != null) {
                callback.onUseAnotherWay();
            }
            // The event is tracked whether or not a callback was set.
            RegistrationFunnelsTracker.INSTANCE.trackEvent(SchemeStat.TypeRegistrationItem.EventType.CHOOSE_ANOTHER_WAY, null);
        }

        public ChooseAnotherWayClickListener(VkFastLoginView view) {
            this.view = view;
        }
    }
