/*
 * Rx function that ignores its input and always returns the WebSubscriptionInfo captured at
 * construction, replacing whatever value arrived from upstream.
 */
package app.browser.callbacks;

import com.vk.superapp.api.dto.app.WebSubscriptionInfo;

import io.reactivex.rxjava3.functions.Function;

public final class SubscriptionPassthrough implements Function {
    public final WebSubscriptionInfo subscription;

    public SubscriptionPassthrough(WebSubscriptionInfo subscription) {
        this.subscription = subscription;
    }

    @Override
    public final Object apply(Object obj) {
        return this.subscription;
    }
}
