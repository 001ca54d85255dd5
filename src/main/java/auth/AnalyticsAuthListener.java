/*
 * Handles each AuthResult by putting its user id into the analytics parameters under "USER_ID" and
 * then reporting a login for that user. The parameters are updated before trackLogin is called,
 * and a result without a user id fails the Kotlin null check before either call.
 */
package auth;

import android.os.Bundle;

import com.vk.auth.api.models.AuthResult;
import com.vk.dto.common.id.UserId;
import com.vk.superapp.bridges.SuperappAnalyticsBridge;

import app.superapp.bridge.ServiceLocator;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

public final class AnalyticsAuthListener implements Consumer {
    public static final AnalyticsAuthListener INSTANCE = new AnalyticsAuthListener();

    @Override
    public final void accept(Object obj) {
        AuthResult result = (AuthResult) obj;
        SuperappAnalyticsBridge bridge = ServiceLocator.getAnalytics();
        UserId id = result.userId;
        Intrinsics.checkNotNullParameter(id, "id");
        Bundle bundle = new Bundle();
        bundle.putParcelable("USER_ID", id);
        bridge.updateParams(bundle);
        ServiceLocator.getAnalytics().trackLogin(result.userId);
    }
}
