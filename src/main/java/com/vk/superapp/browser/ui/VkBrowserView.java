package com.vk.superapp.browser.ui;

import android.content.Context;
import android.view.ViewGroup;

import app.browser.view.BrowserPresenter;
import app.browser.view2.MiniAppView;

/**
 * The mini-app view and its controller. So far it holds the context it is shown in, the
 * presenter its handlers answer the page through and the state of the app it shows, besides its
 * full-screen video callback type; the rest of the view is not in the project.
 */
public class VkBrowserView {
    /** v: the app's menu state (notifications allowed, in profile) that the answers keep. */
    public final MenuState v = new MenuState();
    /** MenuState: the type of v; c(allowed) notifications, d(inProfile) the profile button. */
    public static final class MenuState {
        public boolean notificationsAllowed;
        public boolean inProfile;
        public void c(boolean allowed) { this.notificationsAllowed = allowed; }
        public void d(boolean inProfile) { this.inProfile = inProfile; }
    }
    /** q(): the page's or menu's ALLOW_NOTIFICATIONS: answered at once when allowed, else the user is asked. */
    public void q() throws org.json.JSONException { new app.browser.callbacks.AllowNotificationsConsumer(this).accept(v.notificationsAllowed); }
    /** K(): DENY_NOTIFICATIONS: apps.denyNotifications, answered by DenyNotificationsResultHandler. */
    public void K() { dataProvider.getView().getDisposables().add(app.screen.resolve.ApiRequest.toObservable(new api.apps.notifications.DenyAppNotifications(dataProvider.getAppId())).subscribe(new app.browser.callbacks.DenyNotificationsResultHandler(this), error -> presenter.sendFailure(com.vk.superapp.browser.internal.bridges.JsApiMethodType.DENY_NOTIFICATIONS, error))); }
    /** allowNotifications(): the user allowed: apps.allowNotifications, answered by AllowNotificationsResultHandler. */
    public void allowNotifications() { dataProvider.getView().getDisposables().add(app.screen.resolve.ApiRequest.toObservable(new api.apps.notifications.AllowAppNotifications(dataProvider.getAppId())).subscribe(new app.browser.callbacks.AllowNotificationsResultHandler(this), error -> presenter.sendFailure(com.vk.superapp.browser.internal.bridges.JsApiMethodType.ALLOW_NOTIFICATIONS, error))); }
    /** b_3: the browser's header with its action menu button; callers refresh it when the app's state changed. */
    public final Header b_3 = new Header();
    /** Header: the type of b_3; refresh() and c() (after a favourite was added) redraw the page's view, n(url) opens a link in it. */
    public final class Header {
        public void refresh() { dataProvider.getView().invalidate(); }
        public void c() { dataProvider.getView().invalidate(); }
        public void n(String url) { presenter.openUrl(url); }
    }
    /** t(): adds the app to the user's favourites (its menu, apps.addToMenu): FavoriteResultHandler answers the page. */
    public void t() { dataProvider.getView().getDisposables().add(app.screen.resolve.ApiRequest.toObservable(new app.api.request.app.AddToMenuRequest(dataProvider.getAppId())).subscribe(new app.browser.callbacks.FavoriteResultHandler(this), new app.browser.callbacks.NetworkErrorConsumer(true, this))); }
    /** n(showMessage): removes it again (apps.removeFromMenu), answered by FavoriteResultConsumer. */
    public void n(boolean showMessage) { dataProvider.getView().getDisposables().add(app.screen.resolve.ApiRequest.toObservable(new app.api.request.app.RemoveFromMenuRequest(dataProvider.getAppId())).subscribe(new app.browser.callbacks.FavoriteResultConsumer(this, showMessage), new app.browser.callbacks.NetworkErrorConsumer(showMessage, this))); }
    /** o0(): puts the app into the user's menu (apps.addToMenu), as allowing its notifications does. */
    public void o0() { dataProvider.getView().getDisposables().add(app.screen.resolve.ApiRequest.toObservable(new app.api.request.app.AddToMenuRequest(dataProvider.getAppId())).subscribe(added -> dataProvider.getApp().o_3 = added, com.vk.superapp.core.utils.WebLogger.INSTANCE::e)); }
    /** Context the view is shown in. */
    public final Context context;
    /** Presenter of the page the view shows. */
    public final BrowserPresenter presenter;
    /** State of the app the view shows: the app, its id and its analytics. */
    public final MiniAppView.AppState dataProvider;
    /** Container the view is laid out in; dialogs and order boxes are posted to its queue. Null until laid out. */
    public ViewGroup containerView;
    /** Set while a request started by the view runs, cleared when it ends. */
    public boolean requestInProgress;

    public VkBrowserView(Context context, BrowserPresenter presenter, MiniAppView.AppState dataProvider) {
        this.context = context;
        this.presenter = presenter;
        this.dataProvider = dataProvider;
    }

    /**
     * Callback through which the view hands a page's full-screen video over to its host.
     */
    public interface b {
    }

    /**
     * Listener the view is laid out through; it holds the layout and the view it was made for.
     */
    public interface LayoutListener {
    }
}
