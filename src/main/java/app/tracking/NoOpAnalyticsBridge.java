package app.tracking;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.vk.dto.common.id.UserId;
import com.vk.superapp.bridges.SuperappAnalyticsBridge;

import java.util.Map;

import m.c.a.b.r_2;
import m.c.a.e.e.e.k_2;

import o.j.b.h_2;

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
        h_2.e(context, "context");

        k_2 result = new k_2("");
        h_2.d(result, "just(\"\")");
        return result;
    }

    @Override
    public void k() {
        h_2.e(this, "this");
    }

    @Override
    public void m(SuperappAnalyticsBridge.ActionMenuCloseCause cause) {
        h_2.e(this, "this");
    }

    @Override
    public void c(boolean b, long id, SuperappAnalyticsBridge.ActionMenuClick click) {
        h_2.e(this, "this");
        h_2.e(click, "click");
    }

    @Override
    public void a(long id, UserId userId, String queryParams) {
        h_2.e(userId, "userId");
    }

    @Override
    public void b(UserId userId) {
        h_2.e(userId, "userId");
    }

    @Override
    public void d(long id, UserId userId, String category, String eventName, Map<String, String> params) {
        h_2.e(userId, "userId");
        h_2.e(eventName, "eventName");
    }

    @Override
    public void f(long id, UserId userId, String queryParams) {
        h_2.e(userId, "userId");
        h_2.e(queryParams, "queryParams");
    }

    @Override
    public void g(Application app) {
        h_2.e(app, "app");
    }

    @Override
    public void h(long id, UserId userId, String queryParams) {
        h_2.e(userId, "userId");
    }

    @Override
    public void i(long id, UserId userId) {
        h_2.e(userId, "userId");
    }

    @Override
    public void j(Bundle newParams) {
        h_2.e(newParams, "newParams");
    }

    @Override
    public void l(UserId userId) {
        h_2.e(userId, "userId");
    }

    /**
     * Like every method here, the name is checked and then discarded, so no event is kept.
     */
    @Override
    public void trackEvent(String name) {
        h_2.e(name, "name");
    }

    @Override
    public void trackEvent(String name, Map<String, String> params) {
        h_2.e(name, "name");
        h_2.e(params, "params");
    }
}
