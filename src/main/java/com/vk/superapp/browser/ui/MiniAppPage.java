/*
 * Hosts one mini app inside a FragmentActivity, and is both the app state the bridge queries and
 * the view it drives. The constructor builds, in order, the bridge, the presenter and browser
 * view, the headless fragment, the command table, the WebView clients, the cache entry and the
 * lifecycle handler, and it exposes the bridge as the WebView's JavaScript interface. The activity
 * then calls load() to open the launch url, forwards onResume and onPause, and calls onDestroy,
 * which ends the subscriptions, releases the bridge and removes the interface. Most state getters
 * read fields kept here, and most view actions act directly on the activity or the WebView.
 */
package com.vk.superapp.browser.ui;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.api.dto.group.WebGroupShortInfo;
import com.vk.superapp.api.dto.identity.WebIdentityCardData;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge;
import com.vk.superapp.browser.internal.cache.ReleaseWebViewAction;
import com.vk.superapp.browser.internal.utils.analytics.MiniAppEntryPoint;

import app.activity.result.ActivityResult;
import app.browser.bridge.callbacks.JavascriptInterfaceEntry;
import app.browser.bridge.handlers.CoreBridgeHolder2;
import app.browser.bridge.handlers.ErrorCallback;
import app.browser.cache.AppCache;
import app.browser.data.LoadResult;
import app.browser.permissions.AppPermissionsHandler;
import app.browser.statusbar.BrowserStyler;
import app.browser.view2.MiniAppView;
import app.browser.webview.WebViewHolder;
import app.browser.webview.stats.AnalyticsTracker;
import app.browser.webview.stats.AppInfoHolder;
import app.browser.webview.stats.BridgeStatsReporter;
import app.launch.image.WebArticle;
import app.screen.resolve.ApiRequest;
import app.stat.tracker.AppEventTracker;
import app.superapp.bridge.commands.AppCommand;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;
import app.browser.callbacks.ShowOrderDialogAction;
import app.superapp.bridge.ServiceLocator;

/**
 * Sets a mini app's page up in its host activity and stands for the app's view and state there:
 * the WebView gets the app's JsVkBrowserBridge as a JavaScript interface under JS_INTERFACE_NAME
 * (the name its AppCache entry keeps, which ReleaseWebViewAction removes when the page goes), the
 * bridge's handlers reach the app, its permissions and the screen through this object.
 */
public final class MiniAppPage implements MiniAppView, MiniAppView.AppState {
    /** Name under which the page finds the bridge (window.AndroidBridge). */
    public static final String JS_INTERFACE_NAME = "AndroidBridge";

    public final FragmentActivity activity;
    /** The page's place among the activity's fragments; commands that need a fragment use it. */
    public final PageFragment fragment = new PageFragment();
    public final WebView webView;
    public final JsVkBrowserBridge bridge;
    /** The page's cache entry: its WebView and the interface added to it. */
    public final AppCache appCache;
    /**
     * Holds the page's subscriptions: the event bus, community loads and camera requests.
     * getDisposables hands out this same container, and onDestroy disposes everything in it at
     * once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final MiniAppEntryPoint entryPoint;
    private final String url;
    private WebApiApplication app;
    private AppPermissionsHandler permissionsHandler;
    private BrowserStyler styler;
    private String title;
    /**
     * Starts true; only setAllowed changes it.
     */
    private boolean allowed = true;
    private boolean showAll;
    /**
     * Set by onPause and cleared by onResume; read through isPaused.
     */
    private boolean paused;

    /**
     * The order of steps matters. The fragment is committed before MiniAppCommands.create because
     * the handlers keep it to start activities. bridge.browserView is set before the event-bus
     * subscription at the end, which passes that view to JsEventDispatcher.
     */
    public MiniAppPage(FragmentActivity activity, WebView webView, WebApiApplication app, String url, String ref) {
        this.activity = activity;
        this.webView = webView;
        this.app = app;
        this.url = url;
        // The title starts as the app's own and changes only through setTitle.
        this.title = app.title;
        this.entryPoint = new MiniAppEntryPoint(ref);
        this.scopesHolder = new app.browser.scopes.listeners.ScopesHolder(activity);
        this.trackers = Collections.singletonList(new app.stat.MiniAppEventTracker(app.webViewUrl, url, app));
        // The handler starts with no command table; the table is attached a few steps later, once
        // the fragment is in the activity.
        AppPermissionsHandler permissions = new AppPermissionsHandler(app.id, null);
        this.bridge = new JsVkBrowserBridge(this);
        PageBrowserPresenter presenter = new PageBrowserPresenter(bridge);
        bridge.browserView = new VkBrowserView(activity, presenter, this);
        fragment.page = this;
        // commitNow attaches the fragment synchronously, so it is already added when the command
        // handlers built on the next line are given it.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "mini_app_page").commitNow();
        permissions.commands = MiniAppCommands.create(bridge, permissions, fragment);
        this.permissionsHandler = permissions;
        WebViewClient client = new WebViewClient() {
            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String target) {
                // Top-level navigation that stays on the launch url's origin loads in the WebView,
                // which is what returning false means. Any other url goes to the system as an
                // ACTION_VIEW intent and is blocked here by returning true. For example, an https
                // link to the launch url's host but with port 8443 leaves the page when the launch
                // url names no port, because the ports compare as 8443 and -1.
                if (sameOrigin(target, MiniAppPage.this.url)) return false;
                try {
                    // startActivity throws ActivityNotFoundException when no installed app handles
                    // the url.
                    activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(target)));
                } catch (android.content.ActivityNotFoundException e) {
                    // In that case the error is only logged, and the navigation still counts as
                    // handled, so the WebView does not load it either.
                    com.vk.superapp.core.utils.WebLogger.INSTANCE.e(e);
                }
                return true;
            }

            // This is the request-based overload, which routes through the string overload above.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, android.webkit.WebResourceRequest request) {
                // Only main-frame navigations are checked. Subframe loads such as iframes always
                // proceed inside the WebView, whatever their origin.
                if (!request.isForMainFrame()) return false;
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }
        };
        // The client is set before any url is loaded, so the first navigation already goes through
        // the origin check.
        webView.setWebViewClient(client);
        // JavaScript must be on for the page to run and to reach the bridge interface added below.
        webView.getSettings().setJavaScriptEnabled(true);
        // The chrome client reports page-loaded and camera events to ChromeCallback, and it hands
        // <input type=file> requests to fileChooser.
        webView.setWebChromeClient(new app.browser.chrome.BrowserChromeClient(new ChromeCallback(), fileChooser));
        // The holder is given the same client instance that was set on the WebView.
        bridge.webViewHolder = new WebViewHolder(webView, client);
        JavascriptInterfaceEntry js = new JavascriptInterfaceEntry(JS_INTERFACE_NAME, bridge);
        // The cache entry keeps the WebView and the interface entry, so onDestroy can look up the
        // interface name from here.
        this.appCache = new AppCache(webView, js, null, null, null, null, false, false, 252);
        // Exposes the bridge object to the page's scripts under JS_INTERFACE_NAME. Android makes
        // an added interface visible from the next page load on, and load() comes after this.
        webView.addJavascriptInterface(js.bridge, js.name);
        // This is the recycler that PageBrowserPresenter.getState returns: the cache entry
        // together with the app's launch data.
        presenter.recycler = new app.browser.cache.CachedAppRecycler(appCache, new app.browser.data.LaunchData.AppData(app));
        // The lifecycle handler needs the presenter and this page. load() and onResume call
        // onForeground on it, and onPause sets its state to BACKGROUND.
        this.lifecycle = new app.browser.lifecycle.BrowserLifecycleHandler(presenter, this);
        // Method calls published on the shared browser event bus go to this page's view for as
        // long as the page lives. Errors in the stream are logged, and the subscription ends with
        // disposables in onDestroy.
        disposables.add(sdk.vk.superapp.browser.events.BrowserEvents.bus.subject.ofType(app.bridge.requests.MethodCall.class).subscribe(new app.browser.callbacks.JsEventDispatcher(bridge.browserView), com.vk.superapp.core.utils.WebLogger.INSTANCE::e));
    }

    /** Sends the page its restore events when it comes back to the screen. */
    private final app.browser.lifecycle.BrowserLifecycleHandler lifecycle;

    /** The page's stats trackers (the mini app's open and launch) and when the page opened. */
    private final List<AppEventTracker> trackers;
    /**
     * Taken when the page object is built, not when load() runs. Both the open report and the
     * launch report use this instant.
     */
    private final long openedAt = System.currentTimeMillis();

    /** Loads the app's launch url; the trackers report the page's open. */
    public void load() {
        // Set before loading starts, so isLoaded reports true from here on, even before the page
        // has finished loading.
        appCache.lastLoadedUrl = url;
        // Each tracker reports the open with the construction time.
        for (AppEventTracker tracker : trackers) tracker.trackOpen(openedAt);
        webView.loadUrl(url);
        // Moves the lifecycle handler toward the foreground as the page starts loading.
        lifecycle.onForeground();
    }

    /** The page goes: the bridge lets go of the app and the WebView loses its interface. */
    @Override
    public void onDestroy() {
        // Subscriptions end first, so no bus event reaches the view while the bridge is being
        // released.
        disposables.dispose();
        // Lets the bridge drop its hold on the app. PageBrowserPresenter.destroy also calls
        // release.
        bridge.release();
        // Removes the interface by the name kept in the cache entry, which is JS_INTERFACE_NAME.
        new ReleaseWebViewAction(webView, appCache.js.name).invoke();
    }

    // AppState

    @Override public boolean isAllowed() { return allowed; }
    /**
     * Only setShowAll changes this value.
     */
    @Override public boolean isShowAll() { return showAll; }
    /**
     * Each call builds a new reporter from the current app and the launch's ref, so a setApp is
     * reflected in the next call.
     */
    @Override public BridgeStatsReporter getStatsReporter() { return new BridgeStatsReporter(app, entryPoint.ref); }
    /**
     * Also built anew from the current app on each call.
     */
    @Override public AppInfoHolder getAppInfo() { return new AppInfoHolder(app); }
    /**
     * The page counts as initialized from construction on.
     */
    @Override public boolean isInitialized() { return true; }
    /**
     * Ignores the params and always returns the launch url.
     */
    @Override public String buildUrl(JSONObject params) { return url; }
    /**
     * Returns a fresh empty map on each call.
     */
    @Override public Map<String, String> getQueryParams() { return new HashMap<>(); }
    /**
     * True once load() has run, whether or not the page has finished loading.
     */
    @Override public boolean isLoaded() { return appCache.lastLoadedUrl != null; }
    /** Read by the action menu only, as "the app is among the user's favourites" (its fave row's title and confirm). */
    @Override public boolean isVisible() { return app.isFavorite; }
    /**
     * The page counts as active until its activity starts finishing.
     */
    @Override public boolean isActive() { return !activity.isFinishing(); }
    @Override public boolean isPaused() { return paused; }
    /**
     * Null leaves the status bar colour unchanged here.
     */
    @Override public Integer getStatusBarColor() { return null; }
    @Override public String getUrl() { return url; }
    @Override public MiniAppView getView() { return this; }
    @Override public MiniAppEntryPoint getEntryPoint() { return entryPoint; }
    /**
     * Reads the current app, so a setApp changes the id this reports, and isAppOpened follows the
     * same app.
     */
    @Override public long getAppId() { return app.id; }
    @Override public WebApiApplication getApp() { return app; }
    @Override public String getTitle() { return title; }
    @Override public boolean isFullscreen() { return false; }
    @Override public void setIdentityCard(WebIdentityCardData cardData) { }
    /**
     * Replaces the handler that PageFragment reads when it forwards activity results.
     */
    @Override public void setPermissionsHandler(AppPermissionsHandler handler) { this.permissionsHandler = handler; }
    /**
     * Replaces the app that getApp, getCurrentApp, getAppId and the stats reporter read. The
     * trackers keep the app they were built with.
     */
    @Override public void setApp(WebApiApplication app) { this.app = app; }
    @Override public void setAllowed(boolean allowed) { this.allowed = allowed; }
    @Override public BrowserStyler getState() { return styler; }
    @Override public AppPermissionsHandler getPermissionsHandler() { return permissionsHandler; }
    @Override public List<AppEventTracker> getTrackers() { return trackers; }
    @Override public WebApiApplication getCurrentApp() { return app; }
    /** No analytics are sent from this build's pages. */
    @Override public AnalyticsTracker getAnalytics() { return null; }
    /**
     * This page never reports itself as internal or debug.
     */
    @Override public boolean isInternal() { return false; }
    @Override public boolean isDebug() { return false; }
    @Override public void setState(BrowserStyler styler) { this.styler = styler; }
    @Override public void setShowAll(boolean showAll) { this.showAll = showAll; }
    /**
     * Also shows the new title on the host activity.
     */
    @Override public void setTitle(String title) { this.title = title; activity.setTitle(title); }

    // MiniAppView

    @Override public Completable loadArticles(List<? extends WebArticle> articles) { return Completable.complete(); }
    /**
     * Without force, a back step goes back in the WebView's history while there is any, and true
     * tells the caller the step was used. With force, or at the start of the history, false lets
     * the caller close the page.
     */
    @Override public boolean handleBack(boolean force) { if (!force && webView.canGoBack()) { webView.goBack(); return true; } return false; }
    /**
     * Closing the page means finishing its activity; finish() does the same.
     */
    @Override public void dismiss() { activity.finish(); }
    @Override public void onActivityResult(ActivityResult result) { }
    @Override public void finish() { activity.finish(); }
    @Override public void showLoading(boolean visible) { }
    @Override public boolean handleCommand(AppCommand command) { return false; }
    /**
     * True only for the id of the app currently held by this page.
     */
    @Override public boolean isAppOpened(long appId) { return app.id == appId; }
    @Override public Activity getActivity() { return activity; }
    @Override public void deliverActivityResult(ActivityResult result) { }
    /**
     * The mode is ignored; the app opens by its webViewUrl in a new browser activity.
     */
    @Override public void openApp(WebApiApplication app, int mode) { VkBrowserActivity.open(activity, app.webViewUrl); }
    @Override public CompositeDisposable getDisposables() { return disposables; }
    @Override public void updateButtons(boolean enabled, boolean visible) { }
    /**
     * Opens the given link in a new browser activity; the app argument is not used.
     */
    @Override public void openAppLink(WebApiApplication app, String link) { VkBrowserActivity.open(activity, link); }
    /**
     * The identity sheet answers through this page's bridge.
     */
    @Override public void showIdentityRequest(List<String> fields, WebIdentityCardData cardData, WebApiApplication app) { new com.vk.superapp.browser.internal.ui.identity.IdentityCardSheet(activity, bridge, fields, cardData, app).show(); }
    /**
     * Clears the paused flag and tells the lifecycle handler the page is in the foreground again.
     */
    @Override public void onResume() { paused = false; lifecycle.onForeground(); }
    /**
     * Reloads whatever url the WebView currently shows, while restart goes back to the launch url.
     */
    @Override public void reload() { webView.reload(); }
    @Override public void showGroup(WebGroupShortInfo group) { }
    /** The scopes sheet: the user's, or with groupId the community's (loaded by groups.getById, GroupScopesConsumer names it; a failed load goes to the callback). */
    @Override
    public void showPermissionsRequest(List<String> scopes, Long groupId, WebApiApplication app, ErrorCallback errorCallback) {
        // With no community, the user's own scopes sheet opens straight away, titled with the
        // app's title.
        if (groupId == null) {
            new com.vk.superapp.browser.internal.ui.scopes.ScopesController(activity, app, new app.browser.title.UserAccessTitle(app.title)).load(activity, scopes, errorCallback);
            return;
        }
        // For a community, the community is loaded first and its info goes to GroupScopesConsumer,
        // which uses scopesHolder. A failed load goes to the error callback, and the subscription
        // is disposed with the page.
        disposables.add(ApiRequest.toObservable(new app.network.requests.methods.groups.GroupsGetByIdRequest(groupId)).map(group -> group.info)
                .subscribe(new app.browser.scopes.listeners.GroupScopesConsumer(scopesHolder, app, scopes, errorCallback), new app.browser.scopes.listeners.CallbackErrorConsumer(errorCallback)));
    }

    /** The community scopes sheet's holder: its controller is made once and renamed for the next community. */
    private final app.browser.scopes.listeners.ScopesHolder scopesHolder;
    /**
     * Settings, the group view and item opening do nothing on this page.
     */
    @Override public void showAppSettings(WebApiApplication app, int mode) { }
    /**
     * Shows the message as a short toast over the activity.
     */
    @Override public void showMessage(String message) { Toast.makeText(activity, message, Toast.LENGTH_SHORT).show(); }

    /**
     * Only the confirm button runs onConfirm; cancel just closes the dialog. The destructive flag
     * does not change the dialog.
     */
    @Override
    public void showConfirmation(boolean cancelable, boolean destructive, Function0<Unit> onConfirm) {
        new AlertDialog.Builder(activity).setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onConfirm.invoke())
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /**
     * Only asks the WebView to redraw; the page is not reloaded.
     */
    @Override public void invalidate() { webView.invalidate(); }
    /**
     * The order dialog comes from the service locator's dialog helper and is passed to
     * ShowOrderDialogAction together with the bridge's view.
     */
    @Override public void showOrder(WebApiApplication app, CoreBridgeHolder2.OrderInfo orderInfo) { new ShowOrderDialogAction(bridge.browserView, app, orderInfo).accept(ServiceLocator.getDialogHelper().createDialog(false)); }

    @Override
    public void showAlert(String title, String message, String button) {
        // The alert's single button only closes it.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(button, null).show();
    }

    @Override public void openItem(long ownerId, long itemId, String accessKey) { }

    /** A result of the page that closes it. */
    @Override
    public Function1<LoadResult, Unit> getViewSubject() {
        // Any load result finishes the activity, whatever the result holds.
        return result -> {
            activity.finish();
            return Unit.INSTANCE;
        };
    }

    /**
     * Loads the launch url again, not the url currently shown.
     */
    @Override public void restart() { webView.loadUrl(url); }

    /** The page's headless fragment: results of activities a command started (contact picker) go to the commands. */
    public static final class PageFragment extends Fragment {
        /**
         * Null until the page's constructor sets it; results that arrive before that are ignored.
         */
        MiniAppPage page;

        @Override
        @SuppressWarnings("deprecation")
        public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // The file chooser gets the result first. When it claims the result, no command
            // handler sees it.
            if (page != null && page.fileChooser.onActivityResult(requestCode, resultCode, data)) return;
            AppPermissionsHandler permissions = page == null ? null : page.permissionsHandler;
            // Results that arrive before the command table is attached are dropped.
            if (permissions == null || permissions.commands == null) {
                return;
            }
            // Every handler receives every result, so each handler has to tell its own results
            // apart by requestCode.
            for (app.browser.bridge.handlers2.BaseBridgeHandler handler : permissions.commands.values()) {
                try {
                    handler.onActivityResult(requestCode, resultCode, data);
                } catch (org.json.JSONException e) {
                    // A JSONException from a handler is rethrown unchecked, which ends the loop
                    // before the remaining handlers are called.
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** Whether both urls share scheme, host and port. */
    private static boolean sameOrigin(String a, String b) {
        // getPort returns -1 when a url names no port, so an explicit default port, such as 443
        // for https, does not match an implied one. Scheme and host compare without regard to
        // case. A target with no scheme or no host never matches.
        android.net.Uri x = android.net.Uri.parse(a);
        android.net.Uri y = android.net.Uri.parse(b);
        return x.getScheme() != null && x.getScheme().equalsIgnoreCase(y.getScheme())
                && x.getHost() != null && x.getHost().equalsIgnoreCase(y.getHost())
                && x.getPort() == y.getPort();
    }

    /** The activity went to the background. */
    public void onPause() { paused = true; lifecycle.state = com.vk.superapp.browser.internal.utils.foreground.AppForegroundNotifier.Companion.State.BACKGROUND; }

    /** The page's file chooser (its <input type=file>): the system's picker, started from the page's fragment. */
    public final app.browser.webview.FileChooser fileChooser = new app.browser.webview.FileChooser(fragment);

    /** What the page's chrome client reports: loaded (the loading indicator goes, the trackers report the launch), camera asked without the permission (the user is asked). */
    final class ChromeCallback implements VkBrowserView.Callback {
        /**
         * The trackers report the launch with the construction time, so their launch report and
         * open report share one starting instant.
         */
        @Override public void onPageLoaded() { showLoading(false); for (AppEventTracker tracker : trackers) tracker.trackLaunch(openedAt); }
        /**
         * Asks for the camera permission from the activity. The answer is not used here, errors
         * are logged, and the request is disposed with the page.
         */
        @Override public void onCameraPermissionRequired() { disposables.add(io.reactivex.rxjava3.core.Single.create(new app.browser.webview.CameraPermissionRequester(activity)).subscribe(granted -> { }, com.vk.superapp.core.utils.WebLogger.INSTANCE::e)); }
    }
}
