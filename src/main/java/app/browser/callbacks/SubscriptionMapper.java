package app.browser.callbacks;

import android.view.ViewGroup;

import com.vk.superapp.api.dto.app.GameSubscription;
import com.vk.superapp.browser.ui.VkBrowserView;

/**
 * Returns the first element of a fresh subject that the posted confirmation task receives.
 */
public final class SubscriptionMapper implements m.c.a.d.g_2 {
    public final VkBrowserView browserView;

    public SubscriptionMapper(VkBrowserView browserView) {
        this.browserView = browserView;
    }

    @Override
    public final Object apply(Object obj) {
        VkBrowserView browserView = this.browserView;
        GameSubscription subscription = (GameSubscription) obj;
        m.c.a.j.a subject = m.c.a.j.a.F();
        ViewGroup container = browserView.m_3;
        // With no container the task is never posted, so nothing feeds the subject through it.
        if (container != null) {
            container.post(new SubscriptionConfirmTask(browserView, subscription, subject));
        }
        m.c.a.b.h_2 firstElement = subject.o();
        return firstElement;
    }
}
