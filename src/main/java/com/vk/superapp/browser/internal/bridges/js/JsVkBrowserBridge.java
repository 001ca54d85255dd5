package com.vk.superapp.browser.internal.bridges.js;

import android.webkit.JavascriptInterface;

import com.vk.superapp.api.dto.ad.AdvertisementType;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.features.JsPixelDelegate;
import com.vk.superapp.browser.internal.bridges.js.features.VibrationImpactPatternMapperKt;
import com.vk.superapp.browser.internal.bridges.js.features.VibrationNotificationPatternMapperKt;
import com.vk.superapp.browser.internal.utils.VibrationUtils;

import app.browser.bridge.handlers.VibrationHandler;
import app.browser.callbacks.SubscriptionCreateBox;
import kotlin.Unit;

import app.browser.view2.MiniAppView;
import app.superapp.bridge.ads.AdManager;
import app.ads.AdController;
import app.browser.bridge.callbacks.NativeAdsCallback;
import app.superapp.util.AppUtilsKt;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The bridge registered on a mini app's page (see JavascriptInterfaceEntry): the core bridge plus
 * the app's ad manager and the outcome of its native ads.
 */
public class JsVkBrowserBridge extends JsVkBrowserCoreBridge implements rentelix.bridge.ScrollBridge {
    /** The page's view (MiniAppPage sets it); the calls below hand their work to it. */
    public com.vk.superapp.browser.ui.VkBrowserView browserView;

    /** Hands a page call to the page's view once its request is taken; its presenter answers. */
    protected final void view(JsApiMethodType type, String params, io.reactivex.rxjava3.functions.Consumer<com.vk.superapp.browser.ui.VkBrowserView> action) {
        call(type, params, () -> {
            com.vk.superapp.browser.ui.VkBrowserView view = browserView;
            if (view != null && appState != null) {
                try {
                    view.presenter.callMethod(type, requestIds.get(type), json(params));
                    action.accept(view);
                } catch (Throwable e) {
                    sendFailure(type, e);
                }
            }
            return Unit.INSTANCE;
        });
    }

    @JavascriptInterface
    public void RenteLixAllowNotifications(String params) {
        view(JsApiMethodType.ALLOW_NOTIFICATIONS, params, com.vk.superapp.browser.ui.VkBrowserView::q);
    }

    @JavascriptInterface
    public void RenteLixDenyNotifications(String params) {
        view(JsApiMethodType.DENY_NOTIFICATIONS, params, com.vk.superapp.browser.ui.VkBrowserView::K);
    }

    /**
     * The token asked for with scopes the user has not allowed yet goes through the scopes sheet
     * first: allowed, the core bridge gets the token for the allowed scopes; denied, USER_DENIED.
     */
    @Override
    @JavascriptInterface
    public void RenteLixGetAuthToken(String params) {
        call(JsApiMethodType.GET_AUTH_TOKEN, params, () -> {
            scopesSheet(JsApiMethodType.GET_AUTH_TOKEN, params, null, super::RenteLixGetAuthToken);
            return Unit.INSTANCE;
        });
    }

    /**
     * The community's token ({"app_id", "group_id", "scope"}) goes through the scopes sheet first, as
     * GetAuthToken does: the community is loaded (groups.getById) and the sheet names it. No or a
     * negative group_id goes on to the core bridge, which answers it.
     */
    @Override
    @JavascriptInterface
    public void RenteLixGetCommunityToken(String params) {
        call(JsApiMethodType.GET_COMMUNITY_TOKEN, params, () -> {
            long groupId = json(params).optLong("group_id", -1L);
            if (groupId < 0) {
                super.RenteLixGetCommunityToken(params);
            } else {
                scopesSheet(JsApiMethodType.GET_COMMUNITY_TOKEN, params, groupId, super::RenteLixGetCommunityToken);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * The scopes the call asks for ("scope") that the user has not allowed yet go through the scopes
     * sheet (a community's when groupId is given): allowed, next gets the params with the allowed
     * scopes; denied, USER_DENIED; a failed load, the error. Without scopes, app_id or app, next gets
     * the params as they are.
     */
    private void scopesSheet(JsApiMethodType type, String params, Long groupId, java.util.function.Consumer<String> next) {
        org.json.JSONObject json = json(params);
        java.util.List<String> scopes = new java.util.ArrayList<>();
        for (String scope : json.optString("scope").split(",")) {
            if (!scope.trim().isEmpty()) {
                scopes.add(scope.trim());
            }
        }
        MiniAppView.AppState state = appState;
        if (scopes.isEmpty() || !json.has("app_id") || state == null) {
            next.accept(params);
            return;
        }
        state.getView().showPermissionsRequest(scopes, groupId, state.getApp(), new app.browser.bridge.handlers.ErrorCallback() {
            @Override
            public void onAllowed(java.util.List<String> allowed) {
                try {
                    next.accept(json.put("scope", String.join(",", allowed)).toString());
                } catch (org.json.JSONException e) {
                    sendFailure(type, e);
                }
            }

            @Override
            public void onDenied() {
                sendError(type, com.vk.superapp.browser.internal.utils.VkAppsErrors.Client.USER_DENIED);
            }

            @Override
            public void onError(Throwable error) {
                sendFailure(type, error);
            }
        });
    }

    /**
     * The request box: the user the page names (uid) is looked up and asked in the box; allowed,
     * apps.sendRequest with the message and requestKey ({"success":true}); denied, USER_DENIED.
     */
    @JavascriptInterface
    public void RenteLixShowRequestBox(String params) {
        view(JsApiMethodType.SHOW_REQUEST_BOX, params, view -> {
            org.json.JSONObject json = json(params);
            if (!json.has("uid")) {
                sendError(JsApiMethodType.SHOW_REQUEST_BOX, com.vk.superapp.browser.internal.utils.VkAppsErrors.Client.MISSING_PARAMS);
                return;
            }
            view.s.add(app.screen.resolve.ApiRequest.toObservable(new app.superapp.api.requests.users.UsersGetRequest(
                    java.util.Collections.singletonList(new com.vk.dto.common.id.UserId(json.getLong("uid")))))
                    .subscribe(new app.browser.callbacks.FriendRequestHandler(view, json.optString("message"), json.optString("requestKey")),
                            new app.browser.callbacks.RequestBoxErrorHandler(view)));
        });
    }

    /** The page's payload goes to the app's community (apps.sendPayload): {"result":true}, else Failed. */
    @JavascriptInterface
    public void RenteLixSendPayload(String params) {
        view(JsApiMethodType.SEND_PAYLOAD, params, view -> {
            org.json.JSONObject json = json(params);
            if (!json.has("group_id") || !json.has("payload")) {
                sendError(JsApiMethodType.SEND_PAYLOAD, com.vk.superapp.browser.internal.utils.VkAppsErrors.Client.MISSING_PARAMS);
                return;
            }
            view.s.add(app.screen.resolve.ApiRequest.toObservable(new app.api.request.app.SendPayloadRequest(view.dataProvider.getAppId(),
                    json.getLong("group_id"), json.get("payload").toString()))
                    .subscribe(new app.browser.callbacks.SendPayloadHandler(view), new app.browser.callbacks.SendPayloadErrorConsumer(view)));
        });
    }

    /**
     * The app goes into the user's favourites (VkBrowserView.t(true)): the page gets
     * RenteLixAddToFavoritesResult {"result", "request_id"} (besides the menu's RenteLixFavoriteResult
     * event), or RenteLixAddToFavoritesFailed.
     */
    @JavascriptInterface
    public void RenteLixAddToFavorites(String params) {
        com.vk.superapp.core.utils.ThreadUtils.runOnUiThread(() -> {
            sendRequest(com.vk.superapp.js.bridge.events.EventNames.AddToFavorites, params == null ? "{}" : params);
            if (browserView != null && appState != null) {
                browserView.t(true);
            }
            return Unit.INSTANCE;
        });
    }

    /** {}: whether the device has a flash and its level (TorchStateCallable), answered by FlashlightInfoConsumer; a failure as FLASH_GET_INFO. */
    @JavascriptInterface
    public void RenteLixFlashGetInfo(String params) {
        view(JsApiMethodType.FLASH_GET_INFO, params, view -> view.s.add(io.reactivex.rxjava3.core.Single.fromCallable(app.browser.webview.TorchStateCallable.INSTANCE)
                .subscribeOn(com.vk.superapp.browser.internal.utils.FlashlightUtils.singleScheduler)
                .subscribe(new app.browser.callbacks.FlashlightInfoConsumer(view), error -> sendFailure(JsApiMethodType.FLASH_GET_INFO, error))));
    }

    /**
     * {}: the app's launch params as the server made the launch (apps.getAppLaunchParams through
     * AppLaunchParamsRequest with the page's ref), answered by LaunchParamsConsumer /
     * LaunchParamsErrorCallback.
     */
    @JavascriptInterface
    public void RenteLixGetLaunchParams(String params) {
        call(JsApiMethodType.GET_LAUNCH_PARAMS, params, () -> {
            MiniAppView.AppState state = appState;
            if (state != null) {
                state.getView().getDisposables().add(app.screen.resolve.ApiRequest.toObservable(new app.api.request.app.AppLaunchParamsRequest(state.getAppId(), state.getEntryPoint().ref, null))
                        .subscribe(new app.browser.bridge.callbacks.LaunchParamsConsumer(this), new app.browser.bridge.callbacks.LaunchParamsErrorCallback(this)));
            }
            return Unit.INSTANCE;
        });
    }

    /** Ad manager of the app, null while it has none. */
    public AdManager adManager;
    /** Per ad type, whether the last native ad was shown through (true) or failed (false). */
    public final Map<AdvertisementType, Boolean> nativeAdsState = new ConcurrentHashMap<>();

    private final JsPixelDelegate retargetingPixel =
            new JsPixelDelegate(this, JsPixelDelegate.DelegateType.RETARGETING, JsApiMethodType.RETARGETING_PIXEL);

    private final VibrationHandler vibration = new VibrationHandler(this);

    public JsVkBrowserBridge(MiniAppView.AppState appState) {
        super(appState);
    }

    /** {"style": "light" | "medium" | "heavy"} */
    @JavascriptInterface
    public void RenteLixTapticImpactOccurred(String params) {
        call(JsApiMethodType.TAPTIC_IMPACT_OCCURRED, params, () -> {
            vibration.vibrateFromJson(JsApiMethodType.TAPTIC_IMPACT_OCCURRED, params, "style",
                    VibrationImpactPatternMapperKt::vibrationPatternByHapticStyle);
            return Unit.INSTANCE;
        });
    }

    /** {"type": "success" | "warning" | "error"} */
    @JavascriptInterface
    public void RenteLixTapticNotificationOccurred(String params) {
        call(JsApiMethodType.TAPTIC_NOTIFICATION_OCCURRED, params, () -> {
            vibration.vibrateFromJson(JsApiMethodType.TAPTIC_NOTIFICATION_OCCURRED, params, "type",
                    VibrationNotificationPatternMapperKt::vibrationPatternByNotificationType);
            return Unit.INSTANCE;
        });
    }

    @JavascriptInterface
    public void RenteLixTapticSelectionChanged(String params) {
        call(JsApiMethodType.TAPTIC_SELECTION_CHANGED, params, () -> {
            vibration.vibrate(JsApiMethodType.TAPTIC_SELECTION_CHANGED, VibrationUtils.VibrationPattern.SELECTION_CHANGED);
            return Unit.INSTANCE;
        });
    }

    @JavascriptInterface
    public void RenteLixRetargetingPixel(String params) {
        retargetingPixel.trackPixel(params);
    }

    /** {"ad_format": "rewarded" | "interstitial"}: shows a native ad; the app's ads answer through NativeAdsCallback. */
    @JavascriptInterface
    public void RenteLixShowNativeAds(String params) {
        call(JsApiMethodType.SHOW_NATIVE_ADS, params, () -> {
            AdvertisementType adType = adFormat(JsApiMethodType.SHOW_NATIVE_ADS, params);
            if (adType != null) {
                nativeAds().show(getContext(), appState == null ? 0L : appState.getAppId(), adType, false);
            }
            return Unit.INSTANCE;
        });
    }

    /** {"ad_format": ...}: loads an ad ahead of its show; answers whether one is ready. */
    @JavascriptInterface
    public void RenteLixCheckNativeAds(String params) {
        call(JsApiMethodType.CHECK_NATIVE_ADS, params, () -> {
            AdvertisementType adType = adFormat(JsApiMethodType.CHECK_NATIVE_ADS, params);
            if (adType != null) {
                nativeAds().preload(getContext(), appState == null ? 0L : appState.getAppId(), adType, false, true);
            }
            return Unit.INSTANCE;
        });
    }

    /** The call's ad type (the type's name in lower case); an unknown one is answered INVALID_PARAMS and gives null. */
    private AdvertisementType adFormat(JsApiMethodType type, String params) {
        String format = json(params).optString("ad_format").toUpperCase(java.util.Locale.ROOT);
        for (AdvertisementType adType : AdvertisementType.values()) {
            if (adType.name().equals(format)) {
                return adType;
            }
        }
        AppUtilsKt.sendError(this, type, VkAppsErrors.Client.INVALID_PARAMS, null, null, null);
        return null;
    }

    /** The page's native ads, made on its first ad call. */
    private AdController nativeAds() {
        if (adManager == null) {
            adManager = new AdController(new NativeAdsCallback(this));
        }
        return (AdController) adManager;
    }

    public static void updateNativeAdsState(JsVkBrowserBridge bridge, AdvertisementType adType, boolean shown) {
        bridge.nativeAdsState.put(adType, shown);
    }

    /** AddToCommunity: the communities the user runs go to the community picker (VkBrowserView.addToCommunity). */
    @JavascriptInterface
    public void RenteLixAddToCommunity(String params) {
        com.vk.superapp.core.utils.ThreadUtils.runOnUiThread(() -> {
            sendRequest(com.vk.superapp.js.bridge.events.EventNames.AddToCommunity, params == null ? "{}" : params);
            if (browserView != null && appState != null) {
                browserView.addToCommunity();
            }
            return Unit.INSTANCE;
        });
    }

    /** {"multi": true|false}: the friends picker; the page gets {"users": [...]} of the picked friends. */
    @JavascriptInterface
    public void RenteLixGetFriends(String params) {
        view(JsApiMethodType.GET_FRIENDS, params, view -> view.openFriendsPicker(json(params).optBoolean("multi")));
    }

    /**
     * The order box: the item the page names ("item"; "type" item, "order_id" to resume an order) is
     * ordered behind a progress dialog and confirmed on the box (the app's view, showOrder).
     */
    @JavascriptInterface
    public void RenteLixShowOrderBox(String params) {
        view(JsApiMethodType.SHOW_ORDER_BOX, params, view -> {
            org.json.JSONObject json = json(params);
            if (!json.has("item")) {
                sendError(JsApiMethodType.SHOW_ORDER_BOX, VkAppsErrors.Client.MISSING_PARAMS);
                return;
            }
            int orderId = json.optInt("order_id");
            appState.getView().showOrder(appState.getApp(), new app.browser.bridge.handlers.CoreBridgeHolder2.OrderInfo(
                    json.optString("type", "item"), json.getString("item"), orderId, orderId == 0 ? 4 : 0));
        });
    }

    /**
     * The leaderboard box: the game's leaderboard among the user's friends (apps.getLeaderboard) in
     * a sheet with the score the page reports ("user_result"); closing it answers {"result":true}.
     */
    @JavascriptInterface
    public void RenteLixShowLeaderBoardBox(String params) {
        view(JsApiMethodType.SHOW_LEADER_BOARD_BOX, params, view -> {
            org.json.JSONObject json = json(params);
            if (!json.has("user_result")) {
                sendError(JsApiMethodType.SHOW_LEADER_BOARD_BOX, VkAppsErrors.Client.MISSING_PARAMS);
                return;
            }
            com.vk.superapp.api.dto.app.WebApiApplication webApp = appState.getApp();
            view.s.add(app.screen.resolve.ApiRequest.toObservable(new app.api.request.app.GetLeaderboardRequest(webApp.id, webApp.leaderboardType))
                    .subscribe(new app.browser.callbacks.LeaderboardResultHandler(view, webApp, json.getInt("user_result")),
                            new app.browser.callbacks.LeaderboardErrorConsumer(view)));
        });
    }

    /** The page's shares through the system's share sheet. */
    public final com.vk.superapp.browser.internal.utils.share.SharingController sharing = new com.vk.superapp.browser.internal.utils.share.SharingController(this);

    /**
     * Share: the page's "link" (without one, the app's own link) goes to the system's share sheet;
     * shared, the page gets {"type":"other"}, else UNKNOWN_ERROR.
     */
    @JavascriptInterface
    public void RenteLixShare(String params) {
        view(JsApiMethodType.SHARE, params, view -> {
            android.app.Activity activity = app.superapp.util.AppUtilsKt.findActivity(view.context);
            if (!(activity instanceof androidx.fragment.app.FragmentActivity)) {
                sendError(JsApiMethodType.SHARE, VkAppsErrors.Client.UNKNOWN_ERROR);
                return;
            }
            String link = json(params).optString("link", "https://vk.com/app" + appState.getAppId());
            sharing.share((androidx.fragment.app.FragmentActivity) activity, link);
        });
    }

    /**
     * The subscription box for one of the user's subscriptions ("subscription_id"): "cancel" shows
     * the cancel sheet (orders.getUserSubscription) and cancels on the user's yes
     * (orders.cancelUserSubscription); "resume" resumes it (orders.resumeSubscription); "create" with
     * the app's "item" offers it on the create sheet (SubscriptionCreateBox). Other actions are INVALID_PARAMS.
     */
    @JavascriptInterface
    public void RenteLixShowSubscriptionBox(String params) {
        view(JsApiMethodType.SHOW_SUBSCRIPTION_BOX, params, view -> {
            org.json.JSONObject json = json(params);
            if ("create".equals(json.optString("action")) && json.has("item")) {
                SubscriptionCreateBox.start(view, appState.getApp(), json.getString("item"));
                return;
            }
            if (!json.has("action") || !json.has("subscription_id")) {
                sendError(JsApiMethodType.SHOW_SUBSCRIPTION_BOX, VkAppsErrors.Client.MISSING_PARAMS);
                return;
            }
            com.vk.superapp.api.dto.app.WebApiApplication webApp = appState.getApp();
            int id = json.getInt("subscription_id");
            switch (json.getString("action")) {
                case "cancel":
                    view.s.add(app.screen.resolve.ApiRequest.toObservable(new app.api.request.app.GetUserSubscriptionRequest(webApp.id, id))
                            .flatMapMaybe(new app.browser.callbacks.SubscriptionMapper(view))
                            .flatMap(new app.browser.callbacks.CancelSubscriptionMapper(webApp, id))
                            .subscribe(new app.browser.callbacks.CancelSubscriptionHandler(view), new app.browser.callbacks.SubscriptionBoxErrorHandler(view)));
                    break;
                case "resume":
                    view.s.add(app.screen.resolve.ApiRequest.toObservable(new app.api.request.app.ResumeSubscriptionRequest(webApp.id, id, null))
                            .subscribe(new app.browser.callbacks.SubscriptionConfirmConsumer(view, JsApiMethodType.SHOW_SUBSCRIPTION_BOX),
                                    new app.browser.callbacks.SubscriptionErrorConsumer(view, () -> kotlin.Unit.INSTANCE, JsApiMethodType.SHOW_SUBSCRIPTION_BOX)));
                    break;
                default:
                    sendError(JsApiMethodType.SHOW_SUBSCRIPTION_BOX, VkAppsErrors.Client.INVALID_PARAMS);
            }
        });
    }

    /**
     * {"group_id", "intents", "subscribe_ids", "key"} (browser7): the community may send the user
     * messages once the user allows it (AllowMessagesFromGroupAction -> the ALLOW_MESSAGES_FROM_GROUP
     * command); no or a bad group_id -> AllowMessagesFromGroupFailed with the request_id.
     */
    @JavascriptInterface
    public void RenteLixAllowMessagesFromGroup(String params) {
        com.vk.superapp.core.utils.ThreadUtils.runOnUiThread(() -> {
            sendRequest(com.vk.superapp.js.bridge.events.EventNames.AllowMessagesFromGroup, params == null ? "{}" : params);
            new AllowMessagesFromGroupAction(params, this, new AllowMessagesFromGroupHandler()).invoke();
            return Unit.INSTANCE;
        });
    }

    /**
     * Add to home screen: the add-to-home-screen dialog (ShowDialogAction, the app's router); the
     * user allows: the app's shortcut is pinned and ShortcutSuccessReceiver answers
     * AddToHomeScreenResult {"result":true}; denied or dismissed: AddToHomeScreenFailed (user denied).
     */
    @JavascriptInterface
    public void RenteLixAddToHomeScreen(String params) {
        com.vk.superapp.core.utils.ThreadUtils.runOnUiThread(() -> {
            sendRequest(com.vk.superapp.js.bridge.events.EventNames.AddToHomeScreen, params == null ? "{}" : params);
            com.vk.superapp.browser.ui.VkBrowserView view = browserView;
            if (view != null && view.x != null) {
                new com.vk.superapp.browser.internal.ui.shortcats.ShowDialogAction(view.x).invoke();
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * The personal card: {"type": ["phone", "email", "address"]}; the user's card (identity.getCard)
     * opens on the card sheet (IdentityCardCallback -> the view's showIdentityRequest), where the
     * user picks or adds a card of each type; Send answers the picked cards, closing the sheet
     * USER_DENIED. No or an empty type list: MISSING_PARAMS; another type: INVALID_PARAMS.
     */
    @JavascriptInterface
    public void RenteLixGetPersonalCard(String params) {
        view(JsApiMethodType.GET_PERSONAL_CARD, params, view -> {
            org.json.JSONArray types = json(params).optJSONArray("type");
            if (types == null || types.length() == 0) {
                sendError(JsApiMethodType.GET_PERSONAL_CARD, VkAppsErrors.Client.MISSING_PARAMS);
                return;
            }
            java.util.ArrayList<String> requestTypes = new java.util.ArrayList<>();
            for (int i = 0; i < types.length(); i++) {
                String type = types.optString(i);
                if (!java.util.Arrays.asList("phone", "email", "address").contains(type)) {
                    sendError(JsApiMethodType.GET_PERSONAL_CARD, VkAppsErrors.Client.INVALID_PARAMS);
                    return;
                }
                requestTypes.add(type);
            }
            view.s.add(app.screen.resolve.ApiRequest.toObservable(new app.api.request.user.IdentityCardRequest())
                    .subscribe(new app.browser.bridge.callbacks.IdentityCardCallback(this, requestTypes),
                            new app.browser.bridge.callbacks.PersonalCardErrorHandler(this)));
        });
    }

    /** The page's scroll: ScrollBridgeHelper answers RenteLixScrollFailed (unsupported platform). */
    @Override
    @JavascriptInterface
    public void RenteLixScroll(String json) {
        rentelix.bridge.ScrollBridge.ScrollBridgeHelper.RenteLixScroll(this, json);
    }

    /** Hands the JSON to the main thread (JsonDispatchRunnable), where postJson fires it. */
    @Override
    public void sendJson(String json) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new rentelix.bridge.JsonDispatchRunnable(this, json));
    }

    /** Fires the JSON ({"type", "data"}) in the page as a RenteLixEvent. */
    @Override
    public void postJson(String json) {
        try {
            handleJson(new org.json.JSONObject(json));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
