package app.tracking;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.vk.dto.common.id.UserId;
import com.vk.superapp.bridges.SuperappAnalyticsBridge;

import java.util.Map;

import m.c.a.b.r_2;
import m.c.a.e.e.e.k_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implements the analytics bridge with methods that record nothing. Each one only checks its
 * arguments and returns.
 */
public final class NoOpAnalyticsBridge implements SuperappAnalyticsBridge {

    /**
     * Shared instance. The class holds no state, so one object serves every caller.
     */
    public static final NoOpAnalyticsBridge INSTANCE = new NoOpAnalyticsBridge();

    /**
     * Builds its result from an empty string without asking any tracking service.
     */
    @Override
    public r_2<String> e(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        k_2 result = new k_2("");
        Intrinsics.checkNotNullExpressionValue(result, "just(\"\")");
        return result;
    }

    @Override
    public void k() {
        Intrinsics.checkNotNullParameter(this, "this");
    }

    @Override
    public void m(SuperappAnalyticsBridge.ActionMenuCloseCause cause) {
        Intrinsics.checkNotNullParameter(this, "this");
    }

    @Override
    public void c(boolean b, long id, SuperappAnalyticsBridge.ActionMenuClick click) {
        Intrinsics.checkNotNullParameter(this, "this");
        Intrinsics.checkNotNullParameter(click, "click");
    }

    @Override
    public void a(long id, UserId userId, String queryParams) {
        Intrinsics.checkNotNullParameter(userId, "userId");
    }

    @Override
    public void b(UserId userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
    }

    @Override
    public void d(long id, UserId userId, String category, String eventName, Map<String, String> params) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
    }

    @Override
    public void f(long id, UserId userId, String queryParams) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(queryParams, "queryParams");
    }

    @Override
    public void g(Application app) {
        Intrinsics.checkNotNullParameter(app, "app");
    }

    @Override
    public void h(long id, UserId userId, String queryParams) {
        Intrinsics.checkNotNullParameter(userId, "userId");
    }

    @Override
    public void i(long id, UserId userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
    }

    @Override
    public void j(Bundle newParams) {
        Intrinsics.checkNotNullParameter(newParams, "newParams");
    }

    @Override
    public void l(UserId userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
    }

    /**
     * Like every method here, the name is checked and then discarded, so no event is kept.
     */
    @Override
    public void trackEvent(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
    }

    @Override
    public void trackEvent(String name, Map<String, String> params) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(params, "params");
    }
}
