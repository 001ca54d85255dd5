/*
 * Maps a GameSubscription to a Maybe that completes with the first value pushed into a fresh
 * BehaviorSubject. The subject, the view and the subscription go to a
 * GameSubscriptionCancelRunnable, which is posted onto the container view's message queue.
 */
package app.browser.callbacks;

import android.view.ViewGroup;

import com.vk.superapp.api.dto.app.GameSubscription;
import com.vk.superapp.browser.ui.VkBrowserView;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

public final class SubscriptionMapper implements Function {
    public final VkBrowserView browserView;

    public SubscriptionMapper(VkBrowserView browserView) {
        this.browserView = browserView;
    }

    @Override
    public final Object apply(Object obj) {
        VkBrowserView browserView = this.browserView;
        GameSubscription subscription = (GameSubscription) obj;
        BehaviorSubject subject = BehaviorSubject.create();
        ViewGroup container = browserView.containerView;
        // With no container nothing is posted, and the local subject reaches no other code, so the
        // returned Maybe never emits.
        if (container != null) {
            container.post(new GameSubscriptionCancelRunnable(browserView, subscription, subject));
        }
        Maybe firstElement = subject.firstElement();
        return firstElement;
    }
}
