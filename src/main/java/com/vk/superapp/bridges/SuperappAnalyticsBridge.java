/*
 * Declares the analytics calls the superapp makes: setup through init; mini-app registration,
 * login, open, close and custom events keyed by app and user; general and action-menu events; and
 * access to an instance id and extra parameters. Callers depend only on this interface, so the
 * registered implementation decides where the events end up.
 */
package com.vk.superapp.bridges;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.vk.dto.common.id.UserId;

import java.util.Map;

import io.reactivex.rxjava3.core.Single;

/**
 * Analytics bridge that SuperappKit registers in ServiceLocator. Implementations forward the
 * events to a tracker (MyTrackerAnalytics) or drop them (NoOpAnalyticsBridge).
 */
public interface SuperappAnalyticsBridge {

    /** Which action-menu row was clicked. */
    enum ActionMenuClick {
        ADD_TO_FAVORITES,
        DISABLE_NOTIFICATIONS,
        ENABLE_NOTIFICATIONS
    }

    /** Why the action menu was closed. */
    enum ActionMenuCloseCause {
        ABOUT_SCREEN,
        REMOVE_FROM_FAVORITES,
        SHARE,
        REPORT,
        CLEAR_CACHE,
        DELETE,
        ADD_TO_HOME_SCREEN
    }

    void init(Application app);

    void trackMiniAppRegistration(long appId, UserId userId, String customUserId);

    void trackMiniAppLogin(long appId, UserId userId, String customUserId);

    void trackMiniAppEvent(long appId, UserId userId, String customUserId, String eventName, Map<String, String> params);

    void trackMiniAppOpen(long appId, UserId userId, String queryParams);

    void trackMiniAppClose(long appId, UserId userId);

    void trackEvent(String name);

    void trackEvent(String name, Map<String, String> params);

    void trackRegistration(UserId userId);

    void trackLogin(UserId userId);

    void trackActionMenuClick(boolean enabled, long appId, ActionMenuClick click);

    void trackActionMenuClose(ActionMenuCloseCause cause);

    void trackActionMenuShow();

    /**
     * The instance id arrives as an RxJava Single, so callers must subscribe to receive it; the
     * call itself returns before the value is known.
     */
    Single<String> getInstanceId(Context context);

    void updateParams(Bundle newParams);
}
