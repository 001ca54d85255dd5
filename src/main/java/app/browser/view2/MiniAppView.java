package app.browser.view2;

import android.app.Activity;

import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.api.dto.group.WebGroupShortInfo;
import com.vk.superapp.api.dto.identity.WebIdentityCardData;
import com.vk.superapp.browser.internal.utils.analytics.MiniAppEntryPoint;

import app.activity.result.ActivityResult;
import app.browser.bridge.handlers.CoreBridgeHolder2;
import app.browser.bridge.handlers.ErrorCallback;
import app.browser.data.LoadResult;
import app.browser.permissions.AppPermissionsHandler;
import app.browser.statusbar.BrowserStyler;
import app.browser.webview.stats.AnalyticsTracker;
import app.browser.webview.stats.AppInfoHolder;
import app.browser.webview.stats.BridgeStatsReporter;
import app.launch.image.WebArticle;
import app.stat.tracker.AppEventTracker;
import app.superapp.bridge.commands.AppCommand;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;
import io.reactivex.rxjava3.core.Completable;

/**
 * View side of a mini app; hosts reach it through AppState.getView().
 */
public interface MiniAppView {

    /**
     * State of one mini app as held by its host; AppViewHost and ExtendedAppState extend it.
     */
    public interface AppState {
        boolean isAllowed();

        boolean isShowAll();

        BridgeStatsReporter getStatsReporter();

        AppInfoHolder getAppInfo();

        boolean isInitialized();

        String buildUrl(JSONObject params);

        Map<String, String> getQueryParams();

        boolean isLoaded();

        boolean isVisible();

        boolean isActive();

        boolean isPaused();

        /**
         * Boxed Integer, so implementations can return null.
         */
        Integer getStatusBarColor();

        String getUrl();

        MiniAppView getView();

        MiniAppEntryPoint getEntryPoint();

        long getAppId();

        WebApiApplication getApp();

        String getTitle();

        boolean isFullscreen();

        void setIdentityCard(WebIdentityCardData cardData);

        /**
         * The state owns the handler whose cached grants decide what the app may use.
         */
        void setPermissionsHandler(AppPermissionsHandler appPermissionsHandler);

        void setApp(WebApiApplication webApiApplication);

        void setAllowed(boolean allowed);

        BrowserStyler getState();

        AppPermissionsHandler getPermissionsHandler();

        List<AppEventTracker> getTrackers();

        WebApiApplication getCurrentApp();

        AnalyticsTracker getAnalytics();

        boolean isInternal();

        boolean isDebug();

        void setState(BrowserStyler browserStyler);

        void setShowAll(boolean showAll);

        void setTitle(String title);

        /** The app is a game (the action menu's titles and stats say so). */
        default boolean isEnabled() {
            return getApp().isGame;
        }

        /** The app's page is set up, so the action menu may offer favourites. */
        default boolean isOpen() {
            return isInitialized();
        }
    }

    Completable loadArticles(List<? extends WebArticle> articles);

    boolean handleBack(boolean force);

    void dismiss();

    void onActivityResult(ActivityResult result);

    void finish();

    void showLoading(boolean visible);

    /**
     * Returns a boolean, so callers can tell whether the command was taken.
     */
    boolean handleCommand(AppCommand command);

    boolean isAppOpened(long appId);

    void onDestroy();

    Activity getActivity();

    void deliverActivityResult(ActivityResult result);

    void openApp(WebApiApplication app, int mode);

    CompositeDisposable getDisposables();

    void updateButtons(boolean enabled, boolean visible);

    void openAppLink(WebApiApplication app, String link);

    void showIdentityRequest(List<String> fields, WebIdentityCardData cardData, WebApiApplication app);

    void onResume();

    void reload();

    void showGroup(WebGroupShortInfo group);

    /**
     * groupId is a boxed Long, so callers can pass null.
     */
    void showPermissionsRequest(List<String> scopes, Long groupId, WebApiApplication app, ErrorCallback errorCallback);

    void showAppSettings(WebApiApplication app, int mode);

    void showMessage(String message);

    /**
     * onConfirm is a callback the implementation runs to carry out the confirmed action.
     */
    void showConfirmation(boolean cancelable, boolean destructive, Function0<Unit> onConfirm);

    void invalidate();

    void showOrder(WebApiApplication app, CoreBridgeHolder2.OrderInfo orderInfo);

    void showAlert(String title, String message, String button);

    void openItem(long ownerId, long itemId, String accessKey);

    /**
     * Returns a callback that takes a LoadResult.
     */
    Function1<LoadResult, Unit> getViewSubject();

    void restart();

    /** Shows a message with a title (the QR's text, VkAppsShowQrAction) in a dialog; logoUrl is not drawn. */
    default void showMessage(String text, String title, String logoUrl) {
        new android.app.AlertDialog.Builder(getActivity()).setTitle(title).setMessage(text)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * Called by a listener of activity results once it has a result (PaymentBridge's add-card listener):
     * the view stops handing results to it. Views here hand results to their commands only and keep no
     * such listeners, so there is nothing to remove.
     */
    default void showError(app.activity.result.ActivityResultListener listener) {
    }

    /**
     * Opens the user's conversation conversationId (SendPayloadAction): its vk.com link goes through the
     * links bridge (a vk.com link opens on a browser screen). appId and payload are the page's; the payload
     * itself reaches the conversation through apps.sendPayload, not through this screen.
     */
    default void openConversation(long appId, long conversationId, String payload) {
        app.superapp.bridge.BrowserOpener opener = app.superapp.bridge.ServiceLocator.getBrowserOpener();
        (opener != null ? opener : new app.superapp.bridge.BrowserOpener())
                .openUrl(getActivity(), android.net.Uri.parse("https://vk.com/im?sel=" + conversationId));
    }

    /** Hides what the view shows (JsDeviceDelegateAllowNotificationsAction): the screen's content goes invisible. */
    default void hideContent() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.findViewById(android.R.id.content).setVisibility(android.view.View.INVISIBLE);
        }
    }
}
