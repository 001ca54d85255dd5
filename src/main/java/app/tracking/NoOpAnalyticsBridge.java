/*
 * Analytics bridge that records nothing, shared through INSTANCE. Each tracking and setup method
 * only checks some arguments for null and returns. getInstanceId yields an empty string without
 * any lookup.
 */
package app.tracking;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.vk.dto.common.id.UserId;
import com.vk.superapp.bridges.SuperappAnalyticsBridge;

import java.util.Map;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleJust;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpAnalyticsBridge implements SuperappAnalyticsBridge {

    public static final NoOpAnalyticsBridge INSTANCE = new NoOpAnalyticsBridge();

    @Override
    public Single<String> getInstanceId(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // SingleJust emits its value synchronously on subscription, so callers get an immediate
        // success and never an error.
        SingleJust result = new SingleJust("");
        Intrinsics.checkNotNullExpressionValue(result, "just(\"\")");
        return result;
    }

    @Override
    public void trackActionMenuShow() {
        // this is never null, so this check always passes and the call has no effect.
        Intrinsics.checkNotNullParameter(this, "this");
    }

    @Override
    public void trackActionMenuClose(SuperappAnalyticsBridge.ActionMenuCloseCause cause) {
        // cause is not checked, so a null cause is accepted.
        Intrinsics.checkNotNullParameter(this, "this");
    }

    @Override
    public void trackActionMenuClick(boolean b, long id, SuperappAnalyticsBridge.ActionMenuClick click) {
        Intrinsics.checkNotNullParameter(this, "this");
        // click is checked here, so a null click throws even though nothing is tracked.
        Intrinsics.checkNotNullParameter(click, "click");
    }

    @Override
    public void trackMiniAppRegistration(long id, UserId userId, String queryParams) {
        // queryParams is left unchecked here, unlike in trackMiniAppLogin, so it may be null.
        Intrinsics.checkNotNullParameter(userId, "userId");
    }

    @Override
    public void trackLogin(UserId userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
    }

    @Override
    public void trackMiniAppEvent(long id, UserId userId, String category, String eventName, Map<String, String> params) {
        // category and params may be null; only userId and eventName are required.
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
    }

    @Override
    public void trackMiniAppLogin(long id, UserId userId, String queryParams) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(queryParams, "queryParams");
    }

    @Override
    public void init(Application app) {
        // init does nothing beyond the null check, so no setup order applies to this bridge.
        Intrinsics.checkNotNullParameter(app, "app");
    }

    @Override
    public void trackMiniAppOpen(long id, UserId userId, String queryParams) {
        Intrinsics.checkNotNullParameter(userId, "userId");
    }

    @Override
    public void trackMiniAppClose(long id, UserId userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
    }

    @Override
    public void updateParams(Bundle newParams) {
        Intrinsics.checkNotNullParameter(newParams, "newParams");
    }

    @Override
    public void trackRegistration(UserId userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
    }

    @Override
    public void trackEvent(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
    }

    @Override
    public void trackEvent(String name, Map<String, String> params) {
        // Unlike the one-argument overload, this one also rejects a null params map.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(params, "params");
    }
}
