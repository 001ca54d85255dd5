package com.vk.superapp.browser.ui;

import android.content.Context;
import android.view.ViewGroup;

import android.app.Activity;

import app.browser.title.StatusNavBarConfig;
import app.browser.view.BrowserPresenter;
import app.browser.view2.MiniAppView;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * The mini-app view and its controller. So far it holds the context it is shown in, the
 * presenter its handlers answer the page through and the state of the app it shows, besides its
 * full-screen video callback type; the rest of the view is not in the project.
 */
public class VkBrowserView implements app.browser.dialog.DialogMarker {
    /** q(): the page's or menu's ALLOW_NOTIFICATIONS: answered at once when allowed, else the user is asked. */
    public void q() { try { new app.browser.callbacks.AllowNotificationsConsumer(this).accept(v.notificationsAllowed); } catch (org.json.JSONException e) { throw new IllegalStateException(e); } }
    /** K(): DENY_NOTIFICATIONS: apps.denyNotifications, answered by DenyNotificationsResultHandler. */
    public void K() { dataProvider.getView().getDisposables().add(app.screen.resolve.ApiRequest.toObservable(new api.apps.notifications.DenyAppNotifications(dataProvider.getAppId())).subscribe(new app.browser.callbacks.DenyNotificationsResultHandler(this), new app.browser.callbacks.DenyNotificationsErrorHandler(this))); }
    /** allowNotifications(): the user allowed: apps.allowNotifications, answered by AllowNotificationsResultHandler. */
    public void allowNotifications() { dataProvider.getView().getDisposables().add(app.screen.resolve.ApiRequest.toObservable(new api.apps.notifications.AllowAppNotifications(dataProvider.getAppId())).subscribe(new app.browser.callbacks.AllowNotificationsResultHandler(this), new app.browser.callbacks.AllowNotificationsErrorHandler(this))); }
    /** t(): the action menu adds the app to the user's favourites (its menu, apps.addToMenu), as t(false). */
    public void t() { t(false); }
    /**
     * t(page): apps.addToMenu; FavoriteResultHandler updates the app and menu and fires the page's
     * FavoriteResult event, a failure goes to NetworkErrorConsumer and MenuLimitErrorHandler (error
     * 1259). For the page's AddToFavorites call (page) its own answer too: AddToFavoritesResult, or
     * AddToFavoritesFailed through AddToFavoritesHandler.
     */
    public void t(boolean page) {
        com.vk.superapp.js.bridge.events.EventNames name = com.vk.superapp.js.bridge.events.EventNames.AddToFavorites;
        dataProvider.getView().getDisposables().add(app.screen.resolve.ApiRequest.toObservable(new app.api.request.app.AddToMenuRequest(dataProvider.getAppId())).subscribe(added -> {
            new app.browser.callbacks.FavoriteResultHandler(this).accept(added);
            if (page) presenter.sendResult(name, new rentelix.response.AddToFavoritesResult(null, new rentelix.response.AddToFavoritesResult.Data(added, null), 1));
        }, error -> {
            new app.browser.callbacks.NetworkErrorConsumer(true, this).accept(error);
            new app.browser.callbacks.MenuLimitErrorHandler(this).accept(error);
            if (page) presenter.sendRequest(name, new com.vk.superapp.browser.internal.bridges.js.AddToFavoritesHandler().handleRequest(app.bridge.events.BridgeResultFactory.INSTANCE.buildWebErrorResult(name, presenter, error)));
        }));
    }
    /** n(showMessage): removes it again (apps.removeFromMenu), answered by FavoriteResultConsumer. */
    public void n(boolean showMessage) { dataProvider.getView().getDisposables().add(app.screen.resolve.ApiRequest.toObservable(new app.api.request.app.RemoveFromMenuRequest(dataProvider.getAppId())).subscribe(new app.browser.callbacks.FavoriteResultConsumer(this, showMessage), new app.browser.callbacks.NetworkErrorConsumer(showMessage, this))); }
    /** o0(): puts the app into the user's menu (apps.addToMenu), as allowing its notifications does; a full menu (error 1259) goes to MenuLimitErrorHandler. */
    public void o0() { dataProvider.getView().getDisposables().add(app.screen.resolve.ApiRequest.toObservable(new app.api.request.app.AddToMenuRequest(dataProvider.getAppId())).subscribe(added -> dataProvider.getApp().o_3 = added, new app.browser.callbacks.MenuLimitErrorHandler(this))); }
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
        this.c_3 = presenter;
        this.a_4 = context;
        this.x = new com.vk.superapp.browser.internal.ui.shortcats.ShortcutController(new app.browser.callbacks.ShortcutActivityProvider(this), dataProvider, presenter);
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

    /** Callback through which the page's chrome client (BrowserChromeClient) reports to the page's host. */
    public interface Callback {
        /** The page has loaded (its progress reached 100). */
        void onPageLoaded();

        /** The page asked for the camera, which the app does not hold yet. */
        void onCameraPermissionRequired();
    }

    // The action menu's actions (app.browser.menu.BrowserActionMenu calls them by these names).

    /** d_3: the app's link; k() gives it (the menu's QR code shows it). */
    public final AppLink d_3 = new AppLink();

    /** The app's link. */
    public final class AppLink {
        public String k() {
            return "https://vk.com/app" + dataProvider.getAppId();
        }
    }

    /** The page's bridge (the presenter answers through it). */
    private com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge bridge() {
        return ((PageBrowserPresenter) presenter).bridge;
    }

    /** i(url, fromMenu): the system's share sheet with the link; the page hears the outcome as its SHARE answer. */
    public void i(String url, boolean fromMenu) {
        bridge().sharing.share((androidx.fragment.app.FragmentActivity) app.superapp.util.AppUtilsKt.findActivity(context), url);
    }

    /** x(): clears the page's cache and loads the page again. */
    public void x() {
        android.webkit.WebView webView = presenter.getState().appCache.webView;
        webView.clearCache(true);
        webView.reload();
    }

    /** y(): removes the app from the user's apps (apps.uninstall); once removed, the menu shows it as not installed. */
    public void y() {
        B.add(app.screen.resolve.ApiRequest.toObservable(new app.api.request.app.AppUninstallRequest(dataProvider.getAppId())).subscribe(removed -> {
            if (removed) {
                dataProvider.getApp().o_3 = false;
                b_3.refresh();
            }
        }, com.vk.superapp.core.utils.WebLogger.INSTANCE::e));
    }

    /** z(): shows the page's debug console (eruda, loaded by the page); the menu's debug row hides it again. */
    public void z() {
        presenter.getState().appCache.isDevConsoleShowed = true;
        presenter.q("if (!document.getElementById('eruda_id')) {\n    var s = document.createElement('script');\n    s.id = 'eruda_id';\n"
                + "    s.src = 'https://cdn.jsdelivr.net/npm/eruda';\n    s.onload = function () { eruda.init(); };\n    document.body.appendChild(s);\n}");
    }

    /**
     * A(): the app leaves the user's profile once the user confirms: DeleteSuccessHandler clears the
     * app's addedToProfile, updates the menu and tells the user, DeleteErrorHandler tells a failure.
     */
    public void A() {
        dataProvider.getView().showConfirmation(true, true, () -> {
            // The remove request as the first commit makes it for the page too (AppCheckCallback): no API method stands for it.
            s.add(io.reactivex.rxjava3.core.Single.just(Boolean.FALSE).subscribe(new app.browser.callbacks.DeleteSuccessHandler(this), new app.browser.callbacks.DeleteErrorHandler(this)));
            return kotlin.Unit.INSTANCE;
        });
    }

    /** p(): the app goes into the user's profile, as the page's AddToProfile call does (the user confirms). */
    public void p() {
        bridge().RenteLixAddToProfile("{}");
    }

    // Members that callers name by short names only (see the notes of the browser area).

    /** The presenter under the short name its callers use (the same object as presenter). */
    public BrowserPresenter c_3;
    /** The page's context under its short name (the request box's progress runs on it). */
    public Context a_4;
    /** Disposables of the view's requests (showing boxes, sending results); disposed with the view. */
    public final CompositeDisposable s = new CompositeDisposable();
    /** Disposables of the view's app actions (uninstall, favorites); disposed with the view. */
    public final CompositeDisposable B = new CompositeDisposable();
    /** The companion, under its short name and type. */
    public static final a D = new a();
    /** The companion, under its Kotlin name. */
    public static final Companion Companion = new Companion();
    /** The action menu's controller: refresh() rebuilds it, c() after a favourites change, n(url) opens a link. */
    public final ActionMenu b_3 = new ActionMenu();
    /** State of the menu's toggles: c(bool) notifications allowed, d(bool) the app's profile button. */
    public final MenuState v = new MenuState();
    /** Style of the view's bars: the config the status bar controller hands on, applied again on refresh. */
    public final StyleController styleController = new StyleController();
    /** The view's loading indicator, shown through the app's view. */
    public final LoadingView loadingView = new LoadingView();

    /** The view's companion (short name). */
    public static final class a {
    }

    /** The view's companion (Kotlin name). */
    public static final class Companion {
    }

    /** Callback through which a share sheet reports back to the view. */
    public interface d {
    }

    /** Controller of the view's action menu. */
    public final class ActionMenu {
        /** The menu's items depend on the app's flags: it is built again the next time it opens. */
        public void refresh() {
            if (context instanceof Activity) {
                ((Activity) context).invalidateOptionsMenu();
            }
        }

        /** The app's favourite flag changed. */
        public void c() {
            refresh();
        }

        /** Opens a link (the app's about page) in the browser. */
        public void n(String url) {
            VkBrowserActivity.open(context, url);
        }
    }

    /** Toggles of the action menu that the page's answers change. */
    public final class MenuState {
        /** Whether the app may send notifications (the menu's notifications row). */
        public boolean notificationsAllowed;
        /** Whether the app has a button in the user's profile (the menu's profile row). */
        public boolean profileButton;

        public void c(boolean allowed) {
            this.notificationsAllowed = allowed;
            b_3.refresh();
        }

        public void d(boolean shown) {
            this.profileButton = shown;
            b_3.refresh();
        }
    }

    /** Bar style of the view. */
    public final class StyleController {
        /** The config last applied; null until the page sets one. */
        public StatusNavBarConfig config;

        public void applyConfig(StatusNavBarConfig config) {
            this.config = config;
            refresh(false);
        }

        /** Lays the container out again with the config (forced: even when nothing was set). */
        public void refresh(boolean force) {
            if (containerView != null && (force || config != null)) {
                containerView.requestLayout();
            }
        }
    }

    /** Loading indicator of the view. */
    public final class LoadingView {
        public void setLoadingVisible(boolean visible) {
            dataProvider.getView().showLoading(visible);
        }
    }

    // The community and friends pickers (AddToCommunity, GET_FRIENDS).

    /**
     * AddToCommunity: the communities the user runs (apps.getGroupsList); AdminCommunitiesHandler
     * hands them to the router's community picker (request 106), or tells page and user there are none.
     */
    public void addToCommunity() { s.add(app.screen.resolve.ApiRequest.toObservable(new app.api.request.app.GroupsListRequest((int) dataProvider.getAppId())).subscribe(new app.browser.callbacks.AdminCommunitiesHandler(this), new app.browser.callbacks.CommunityNetworkErrorConsumer(this))); }

    /**
     * Shows the community picker over the page (what a router that shows one calls with the
     * communities it got): the chosen community gets the app (apps.addToGroup), answered by
     * AddToCommunitySuccessHandler or AddToCommunityErrorHandler; closed without one, the page hears Failed.
     */
    public void openCommunityPicker(java.util.List<?> communities) {
        launchForResult(com.vk.superapp.browser.internal.ui.communitypicker.VkCommunityPickerActivity.createIntent(context, communities), result -> {
            android.content.Intent data = result.getData();
            if (result.getResultCode() != Activity.RESULT_OK || data == null) {
                com.vk.superapp.js.bridge.events.EventNames name = com.vk.superapp.js.bridge.events.EventNames.AddToCommunity;
                presenter.sendRequest(name, new rentelix.response.AddToCommunityFailed(null, app.bridge.events.BridgeResultFactory.INSTANCE.buildWebTextErrorResult(name, presenter, null), 1));
                return;
            }
            long groupId = data.getLongExtra(com.vk.superapp.browser.internal.ui.communitypicker.VkCommunityPickerActivity.EXTRA_GROUP_ID, 0L);
            s.add(app.screen.resolve.ApiRequest.toObservable(new app.api.request.app.AddToGroupRequest(dataProvider.getAppId(), groupId,
                    data.getBooleanExtra(com.vk.superapp.browser.internal.ui.communitypicker.VkCommunityPickerActivity.EXTRA_SEND_PUSH, false)))
                    .subscribe(new app.browser.callbacks.AddToCommunitySuccessHandler(this, groupId), new app.browser.callbacks.AddToCommunityErrorHandler(this)));
        });
    }

    /**
     * GET_FRIENDS: the friends picker over the page; the picked users' profiles (users.get) go to
     * the page through FriendsResultHandler, a failed one through GetFriendsErrorHandler; closed
     * without a pick, USER_DENIED.
     */
    public void openFriendsPicker(boolean multi) {
        launchForResult(com.vk.superapp.browser.internal.ui.friends.VkFriendsPickerActivity.createIntent(context, multi, 0L), result -> {
            android.content.Intent data = result.getData();
            if (result.getResultCode() != Activity.RESULT_OK || data == null) {
                presenter.sendError(com.vk.superapp.browser.internal.bridges.JsApiMethodType.GET_FRIENDS, com.vk.superapp.browser.internal.utils.VkAppsErrors.Client.USER_DENIED, null);
                return;
            }
            java.util.List<com.vk.dto.common.id.UserId> ids = new java.util.ArrayList<>();
            java.util.ArrayList<com.vk.superapp.api.dto.user.WebUserShortInfo> users =
                    data.getParcelableArrayListExtra(com.vk.superapp.browser.internal.ui.friends.VkFriendsPickerActivity.EXTRA_USERS);
            for (com.vk.superapp.api.dto.user.WebUserShortInfo user : users) {
                ids.add(user.id);
            }
            if (ids.isEmpty()) {
                s.add(io.reactivex.rxjava3.core.Observable.just(ids).subscribe(new app.browser.callbacks.FriendsResultHandler(this), new app.browser.callbacks.GetFriendsErrorHandler(this)));
                return;
            }
            s.add(app.screen.resolve.ApiRequest.toObservable(new app.superapp.api.requests.users.UsersGetRequest(ids))
                    .subscribe(new app.browser.callbacks.FriendsResultHandler(this), new app.browser.callbacks.GetFriendsErrorHandler(this)));
        });
    }

    /** Starts the screen over the page's activity; its result goes to the callback once. */
    @SuppressWarnings("unchecked")
    private void launchForResult(android.content.Intent intent, androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult> callback) {
        androidx.activity.result.ActivityResultLauncher<android.content.Intent>[] launcher = new androidx.activity.result.ActivityResultLauncher[1];
        launcher[0] = ((androidx.activity.ComponentActivity) context).getActivityResultRegistry().register(
                "browser_result_" + intent.getComponent().getClassName(), new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), result -> {
                    launcher[0].unregister();
                    callback.onActivityResult(result);
                });
        launcher[0].launch(intent);
    }

    // Members of the order box (SHOW_ORDER_BOX).

    /** showOrderDialog: with the progress dialog on screen, creates the order (orders.createOrder); OrderDialogConsumer shows its box. */
    public void showOrderDialog(app.fragment.BrowserDialog dialog, com.vk.superapp.api.dto.app.WebApiApplication webApp, app.browser.bridge.handlers.CoreBridgeHolder2.OrderInfo orderInfo) {
        s.add(app.screen.resolve.ApiRequest.toObservable(new app.api.request.app.CreateOrderRequest(webApp.id, orderInfo.item, orderInfo.orderId == 0 ? null : orderInfo.orderId))
                .subscribe(new app.browser.callbacks.OrderDialogConsumer(dialog, this, webApp, orderInfo), new app.browser.callbacks.OrderErrorConsumer(dialog, this)));
    }

    /** setAutoBuyStatus: confirms the order with the auto-buy choice (orders.confirmOrder); the page hears the outcome. */
    public void setAutoBuyStatus(com.vk.superapp.api.dto.app.AutoBuyStatus status, long appId, int orderId, String confirmHash) {
        s.add(app.screen.resolve.ApiRequest.toObservable(new app.api.request.app.ConfirmOrderRequest(appId, orderId, confirmHash, status))
                .subscribe(new app.browser.callbacks.OrderConfirmResultHandler(this), new app.browser.callbacks.OrderNegativeConsumer(this)));
    }

    /** The container the app's page is laid out in (containerView); result sheets are shown over it. */
    public final AppContainer appContainer = new AppContainer();

    /** Holder of the page's container. */
    public final class AppContainer {
        /** The container's view holder (the container itself holds no other view). */
        public AppContainer getContainerView() {
            return this;
        }

        /** The page's container (containerView). */
        public android.view.View getView() {
            return containerView;
        }
    }

    // Members of the leaderboard box (SHOW_LEADER_BOARD_BOX).

    /** leaderboardClosed(): the leaderboard sheet's close action: the page hears {"result":true}. */
    public LeaderboardAction leaderboardClosed() {
        return new LeaderboardAction(() -> presenter.sendSuccess(com.vk.superapp.browser.internal.bridges.JsApiMethodType.SHOW_LEADER_BOARD_BOX,
                new org.json.JSONObject().put("result", true)));
    }

    /**
     * inviteFriends(app): the sheet's "invite friends" row. The invite box it leads to is not part of
     * the project: the row is logged and the sheet stays.
     */
    public LeaderboardAction inviteFriends(com.vk.superapp.api.dto.app.WebApiApplication webApp) {
        return new LeaderboardAction(() -> com.vk.superapp.core.utils.WebLogger.INSTANCE.debug("leaderboard: invite friends to app " + webApp.id));
    }

    /** An action of the leaderboard sheet; it knows the view, whose context shows the sheet. */
    public final class LeaderboardAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private final io.reactivex.rxjava3.functions.Action action;

        LeaderboardAction(io.reactivex.rxjava3.functions.Action action) {
            this.action = action;
        }

        /** The view the sheet belongs to. */
        public VkBrowserView view() {
            return VkBrowserView.this;
        }

        @Override
        public kotlin.Unit invoke() {
            try {
                action.run();
            } catch (Throwable e) {
                presenter.sendFailure(com.vk.superapp.browser.internal.bridges.JsApiMethodType.SHOW_LEADER_BOARD_BOX, e);
            }
            return kotlin.Unit.INSTANCE;
        }
    }

    /** disposables: the view's subscriptions (s) under the name the shortcut classes use. */
    public final CompositeDisposable disposables = s;

    /** x: the page's home-screen shortcut controller (the page's add-to-home-screen call, the action menu). */
    public com.vk.superapp.browser.internal.ui.shortcats.ShortcutController x;

    /** bridge: the page's bridge, which the presenter answers through (PageBrowserPresenter). */
    public app.bridge.events.BridgeMarker getBridge() {
        return ((PageBrowserPresenter) presenter).bridge;
    }

    /** c: the create-subscription sheet for the offer (payload); emits it once the user confirms (SubscriptionCreateBox.confirm). */
    public io.reactivex.rxjava3.core.Observable<com.vk.superapp.api.dto.app.WebSubscriptionInfo> c(com.vk.superapp.browser.internal.bridges.JsApiMethodType type, com.vk.superapp.api.dto.app.WebApiApplication webApp, Object payload) {
        return app.browser.callbacks.SubscriptionCreateBox.confirm(this, type, webApp, payload);
    }
}
