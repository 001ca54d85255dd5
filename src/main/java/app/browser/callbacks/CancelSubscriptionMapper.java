/*
 * An RxJava mapping function that turns its Unit input into an API request cancelling the user's
 * subscription for the stored application and order id. The input is only cast to Unit and never
 * read, so each emission produces one new request from the same two values.
 */
package app.browser.callbacks;

import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.api.internal.requests.app.OrdersCancelUserSubscription;

import java.util.Objects;

import app.api.HitSender;
import app.api.ScreenLinkResolver;
import app.screen.resolve.ApiRequest;
import app.superapp.bridge.ServiceLocator;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class CancelSubscriptionMapper implements Function {
    public final WebApiApplication webApp;
    public final int orderId;

    @Override
    public final Object apply(Object obj) {
        WebApiApplication webApp = this.webApp;
        int orderId = this.orderId;
        Unit unit = (Unit) obj;

        Intrinsics.checkNotNullParameter(webApp, "$app");
        HitSender hitSender = ServiceLocator.getApi().hitSenderInstance;
        // The long application id is cast to int for the request, so only its low 32 bits are
        // passed on.
        long appId = webApp.id;
        // The hit sender is only checked for null; the request itself is run through
        // ApiRequest.execute.
        Objects.requireNonNull((ScreenLinkResolver) hitSender);
        return ApiRequest.execute(new OrdersCancelUserSubscription((int) appId, orderId));
    }

    public CancelSubscriptionMapper(WebApiApplication webApp, int orderId) {
        this.webApp = webApp;
        this.orderId = orderId;
    }
}
