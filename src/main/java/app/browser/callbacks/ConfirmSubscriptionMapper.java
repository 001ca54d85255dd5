/*
 * An RxJava mapping function that turns a WebSubscriptionInfo into a ConfirmSubscriptionRequest
 * for the stored application. It passes the info's userId, and its currency field goes in as the
 * confirmHash argument.
 */
package app.browser.callbacks;

import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.api.dto.app.WebSubscriptionInfo;

import java.util.Objects;

import app.api.HitSender;
import app.api.request.app.ConfirmSubscriptionRequest;
import app.screen.resolve.ApiRequest;
import app.superapp.bridge.ServiceLocator;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import app.api.ScreenLinkResolver;

public final class ConfirmSubscriptionMapper implements Function {
    public final WebApiApplication webApp;

    @Override
    public final Object apply(Object obj) {
        WebApiApplication webApp = this.webApp;
        WebSubscriptionInfo info = (WebSubscriptionInfo) obj;

        Intrinsics.checkNotNullParameter(webApp, "$webApp");
        HitSender hitSender = ServiceLocator.getApi().hitSenderInstance;
        long appId = webApp.id;
        int i = info.userId;
        String str = info.currency;
        // A null currency becomes an empty string, so the non-null check on confirmHash below
        // passes and the request always gets a string.
        if (str == null)
            str = "";

        Objects.requireNonNull((ScreenLinkResolver) hitSender);
        Intrinsics.checkNotNullParameter(str, "confirmHash");
        return ApiRequest.execute(new ConfirmSubscriptionRequest(appId, i, str));
    }

    public ConfirmSubscriptionMapper(WebApiApplication webApp) {
        this.webApp = webApp;
    }
}
