package com.vk.superapp.browser.internal.bridges.js;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.events.BridgeDispatcher;
import app.api.AuthApiImpl;
import app.browser.bridge.callbacks.ApiResponseConsumer;
import app.browser.bridge.callbacks.AuthErrorCallback;
import app.browser.bridge.callbacks.CallApiErrorConsumer;
import app.browser.bridge.callbacks.GetAuthTokenCallback;
import app.browser.bridge.callbacks.WellezaCheckoutHolder;
import app.browser.bridge.handlers.UserInfoConsumer;
import app.browser.bridge.handlers.WellezaCheckoutDelegate;
import app.browser.bridge.handlers.UserInfoErrorConsumer;
import app.superapp.auth.params.AuthParams;
import app.superapp.bridge.DefaultVkConnectAuthBridge;
import app.superapp.bridge.ServiceLocator;
import app.browser.bridge.handlers.AppParamsBuilder;
import app.browser.bridge.handlers.AuthBridgeHolder;
import app.browser.bridge.handlers.AuthByExchangeHandler;
import app.browser.bridge.handlers.ClientContactsDelegate;
import app.browser.bridge.handlers.CoreBridgeHolder;
import app.browser.bridge.handlers2.BaseBridgeHandler;
import app.browser.bridge.handlers2.CopyTextHandler;
import app.browser.bridge.handlers2.LeaveGroupHandler;
import app.browser.bridge.handlers2.StorageGetHandler;
import app.browser.bridge.handlers2.StorageKeysHandler;
import app.browser.bridge.handlers2.StorageSetHandler;
import app.browser.data.LoadResult;
import app.browser.view2.MiniAppView;
import app.browser.webview.WebViewHolder;
import app.screen.resolve.ApiRequest;
import app.sdk.superapp.bridge.auth.AuthInfo;

import com.vk.auth.api.models.AuthResult;
import com.vk.superapp.api.dto.auth.VkAuthCredentials;
import com.vk.superapp.browser.internal.bridges.JsApiEvent;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.features.AccelerometerSource;
import com.vk.superapp.browser.internal.bridges.js.features.AccelerometerSupport;
import com.vk.superapp.browser.internal.bridges.js.features.AccelerometerValueMapper;
import com.vk.superapp.browser.internal.bridges.js.features.DeviceMotionSource;
import com.vk.superapp.browser.internal.bridges.js.features.DeviceMotionSupport;
import com.vk.superapp.browser.internal.bridges.js.features.DeviceMotionValueMapper;
import com.vk.superapp.browser.internal.bridges.js.features.GyroscopeSource;
import com.vk.superapp.browser.internal.bridges.js.features.GyroscopeSupport;
import com.vk.superapp.browser.internal.bridges.js.features.GyroscopeValueMapper;
import com.vk.superapp.browser.internal.bridges.js.features.JsAuthDelegate;
import com.vk.superapp.browser.internal.bridges.js.features.JsClientDelegateGetEmailAction;
import com.vk.superapp.browser.internal.bridges.js.features.JsCommunityBridgeJoinGroupAction;
import com.vk.superapp.browser.internal.bridges.js.features.JsClientDelegateGetPhoneNumberAction;
import com.vk.superapp.browser.internal.bridges.js.features.JsCustomMessageDelegateAction;
import com.vk.superapp.browser.internal.bridges.js.features.JsDeviceDelegateFlashSetLevelAction;
import com.vk.superapp.browser.internal.bridges.js.features.JsDeviceDelegateGetGeodataAction;
import com.vk.superapp.browser.internal.bridges.js.features.JsSensorDelegate;
import com.vk.superapp.browser.internal.commands.controller.VkUiCommand;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import com.vk.superapp.core.utils.ThreadUtils;
import com.vk.superapp.js.bridge.events.EventNames;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The object a mini app's page calls through the JavaScript bridge. It holds the state of the app
 * it serves and the auth data the page gets, and answers the page's calls as a BridgeDispatcher
 * through the page's WebView.
 */
public class JsVkBrowserCoreBridge extends BridgeDispatcher {
    /** State of the app the bridge serves; null once the bridge is released. */
    public MiniAppView.AppState appState;
    /** Auth data the page gets for the signed-in user; null until an auth result arrives. */
    public AuthInfo authData;
    /** The page's WebView with its client; null while the bridge has no page. */
    public WebViewHolder webViewHolder;

    public JsVkBrowserCoreBridge(MiniAppView.AppState appState) {
        this.appState = appState;
    }

    // Page methods: window.<interface name>.RenteLix<Method>(json). Each runs on the main thread:
    // the call's request_id is kept for the reply (a call that is not JSON is answered
    // INVALID_PARAMS), then its JSON goes to the handler of the method.

    private final JsSensorDelegate<?> accelerometer = new JsSensorDelegate<>(this, JsApiMethodType.ACCELEROMETER_START,
            JsApiMethodType.ACCELEROMETER_STOP, JsApiEvent.ACCELEROMETER_CHANGED, AccelerometerSupport.INSTANCE,
            AccelerometerSource.INSTANCE, AccelerometerValueMapper.INSTANCE);
    private final JsSensorDelegate<?> gyroscope = new JsSensorDelegate<>(this, JsApiMethodType.GYROSCOPE_START,
            JsApiMethodType.GYROSCOPE_STOP, JsApiEvent.GYROSCOPE_CHANGED, GyroscopeSupport.INSTANCE,
            GyroscopeSource.INSTANCE, GyroscopeValueMapper.INSTANCE);
    private final JsSensorDelegate<?> deviceMotion = new JsSensorDelegate<>(this, JsApiMethodType.DEVICE_MOTION_START,
            JsApiMethodType.DEVICE_MOTION_STOP, JsApiEvent.DEVICE_MOTION_CHANGED, DeviceMotionSupport.INSTANCE,
            DeviceMotionSource.INSTANCE, DeviceMotionValueMapper.INSTANCE);

    /** Runs the call on the main thread once its request is taken and access is checked. */
    protected final void call(JsApiMethodType type, String params, Function0<Unit> action) {
        ThreadUtils.runOnUiThread(() -> {
            if (checkRequest(type, params)) {
                action.invoke();
            }
            return Unit.INSTANCE;
        });
    }

    /** Hands the call to a handler that answers through this bridge. */
    protected final void handle(JsApiMethodType type, String params, BaseBridgeHandler handler) {
        call(type, params, () -> {
            handler.bridge = this;
            handler.permissionsHandler = appState == null ? null : appState.getPermissionsHandler();
            handler.analyticsTracker = appState == null ? null : appState.getAnalytics();
            handler.handle(params);
            return Unit.INSTANCE;
        });
    }

    /** The JSON of a call that checkRequest has taken. */
    protected static JSONObject json(String params) {
        try {
            return new JSONObject(params == null ? "{}" : params);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    @JavascriptInterface
    public void RenteLixStorageSet(String params) {
        handle(JsApiMethodType.STORAGE_SET, params, new StorageSetHandler());
    }

    @JavascriptInterface
    public void RenteLixStorageGet(String params) {
        handle(JsApiMethodType.STORAGE_GET, params, new StorageGetHandler());
    }

    @JavascriptInterface
    public void RenteLixStorageGetKeys(String params) {
        handle(JsApiMethodType.STORAGE_GET_KEYS, params, new StorageKeysHandler());
    }

    /** {"method": name, "params": {...}}: the API method is called and its "response" goes back. */
    @JavascriptInterface
    public void RenteLixCallAPIMethod(String params) {
        call(JsApiMethodType.CALL_API_METHOD, params, () -> {
            JSONObject json = json(params);
            String method = json.optString("method");
            MiniAppView.AppState state = appState;
            if (method.isEmpty()) {
                sendError(JsApiMethodType.CALL_API_METHOD, VkAppsErrors.Client.MISSING_PARAMS);
            } else if (state != null) {
                state.getView().getDisposables().add(ApiRequest.toObservable(new PageApiCall(method, json.optJSONObject("params")))
                        .subscribe(new ApiResponseConsumer(this, requestIds.get(JsApiMethodType.CALL_API_METHOD)),
                                new CallApiErrorConsumer(this, pageParams(json.optJSONObject("params")), requestIds.get(JsApiMethodType.CALL_API_METHOD))));
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * {"app_id": id, "scope": "a,b"}: the signed-in user's token for the app from the auth host's
     * /authorize; GetAuthTokenCallback answers it, AuthErrorCallback its error.
     */
    @JavascriptInterface
    public void RenteLixGetAuthToken(String params) {
        call(JsApiMethodType.GET_AUTH_TOKEN, params, () -> {
            JSONObject json = json(params);
            MiniAppView.AppState state = appState;
            if (!json.has("app_id")) {
                sendError(JsApiMethodType.GET_AUTH_TOKEN, VkAppsErrors.Client.MISSING_PARAMS);
            } else if (state != null && json.optLong("app_id") != state.getAppId()) {
                sendError(JsApiMethodType.GET_AUTH_TOKEN, VkAppsErrors.Client.INVALID_PARAMS);
            } else if (state != null) {
                long appId = json.optLong("app_id");
                String scope = json.optString("scope");
                AuthInfo auth = ((DefaultVkConnectAuthBridge) ServiceLocator.getAuthBridge()).getAuth();
                AuthParams args = AuthParams.Companion.create(AuthParams.companion, auth.accessToken, auth.secret, 0L,
                        scope, null, null, null, null, appId, false, false, 0xD0);
                state.getView().getDisposables().add(((AuthApiImpl) ServiceLocator.getApi().authApiInstance)
                        .authorize(appId, args, null)
                        .subscribe(new GetAuthTokenCallback(scope, this), new AuthErrorCallback(this)));
            }
            return Unit.INSTANCE;
        });
    }

    /** {"group_id"}: the community (groups.getById), answered by GroupInfoConsumer / GroupInfoErrorConsumer; no group_id -> MISSING_PARAMS. */
    @JavascriptInterface
    public void RenteLixGetGroupInfo(String params) {
        call(JsApiMethodType.GET_GROUP_INFO, params, () -> {
            JSONObject json = json(params);
            MiniAppView.AppState state = appState;
            if (!json.has("group_id")) {
                sendError(JsApiMethodType.GET_GROUP_INFO, VkAppsErrors.Client.MISSING_PARAMS);
            } else if (state != null) {
                state.getView().getDisposables().add(ApiRequest.toObservable(new app.network.requests.methods.groups.GroupsGetByIdRequest(json.optLong("group_id")))
                        .subscribe(new app.browser.bridge.handlers.GroupInfoConsumer(this), new app.browser.bridge.handlers.GroupInfoErrorConsumer(this)));
            }
            return Unit.INSTANCE;
        });
    }

    /** The signed-in user's profile ("users.get"), answered by UserInfoConsumer / UserInfoErrorConsumer. */
    @JavascriptInterface
    public void RenteLixGetUserInfo(String params) {
        call(JsApiMethodType.GET_USER_INFO, params, () -> {
            MiniAppView.AppState state = appState;
            if (state != null) {
                ClientContactsDelegate delegate = new ClientContactsDelegate(this);
                state.getView().getDisposables().add(ApiRequest.toObservable(new PageApiCall("users.get", null))
                        .subscribe(new UserInfoConsumer(delegate), new UserInfoErrorConsumer(delegate)));
            }
            return Unit.INSTANCE;
        });
    }

    /** An API call that a page asks for, with the page's params; its answer is the whole reply. */
    static final class PageApiCall extends ApiRequest<JSONObject> {
        PageApiCall(String method, JSONObject params) {
            super(method);
            if (params != null) {
                for (java.util.Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    putParam(key, params.optString(key));
                }
            }
        }

        @Override
        public JSONObject parseResponse(JSONObject r) {
            return r;
        }
    }

    @JavascriptInterface
    public void RenteLixCopyText(String params) {
        handle(JsApiMethodType.COPY_TEXT, params, new CopyTextHandler());
    }

    @JavascriptInterface
    public void RenteLixGetEmail(String params) {
        call(JsApiMethodType.GET_EMAIL, params, () -> {
            MiniAppView.AppState state = appState;
            if (state != null) {
                new JsClientDelegateGetEmailAction(new ClientContactsDelegate(this), state).invoke();
            }
            return Unit.INSTANCE;
        });
    }

    @JavascriptInterface
    public void RenteLixGetPhoneNumber(String params) {
        call(JsApiMethodType.GET_PHONE_NUMBER, params, () -> {
            MiniAppView.AppState state = appState;
            if (state != null) {
                new JsClientDelegateGetPhoneNumberAction(new ClientContactsDelegate(this), state).invoke();
            }
            return Unit.INSTANCE;
        });
    }

    @JavascriptInterface
    public void RenteLixGetGeodata(String params) {
        call(JsApiMethodType.GET_GEODATA, params,
                new JsDeviceDelegateGetGeodataAction(new AppParamsBuilder(this), params == null ? "{}" : params));
    }

    @JavascriptInterface
    public void RenteLixFlashSetLevel(String params) {
        call(JsApiMethodType.FLASH_SET_LEVEL, params, new JsDeviceDelegateFlashSetLevelAction(new AppParamsBuilder(this)));
    }

    @JavascriptInterface
    public void RenteLixSendToClient(String params) {
        call(JsApiMethodType.CUSTOM_MESSAGE, params, () -> {
            JSONObject json = json(params);
            new JsCustomMessageDelegateAction(json.optString("action"), json, new CoreBridgeHolder(this)).invoke();
            return Unit.INSTANCE;
        });
    }

    @JavascriptInterface
    public void RenteLixAccelerometerStart(String params) {
        call(JsApiMethodType.ACCELEROMETER_START, params, () -> {
            accelerometer.startObserving(params);
            return Unit.INSTANCE;
        });
    }

    @JavascriptInterface
    public void RenteLixAccelerometerStop(String params) {
        call(JsApiMethodType.ACCELEROMETER_STOP, params, () -> {
            accelerometer.stopObserving();
            return Unit.INSTANCE;
        });
    }

    @JavascriptInterface
    public void RenteLixGyroscopeStart(String params) {
        call(JsApiMethodType.GYROSCOPE_START, params, () -> {
            gyroscope.startObserving(params);
            return Unit.INSTANCE;
        });
    }

    @JavascriptInterface
    public void RenteLixGyroscopeStop(String params) {
        call(JsApiMethodType.GYROSCOPE_STOP, params, () -> {
            gyroscope.stopObserving();
            return Unit.INSTANCE;
        });
    }

    @JavascriptInterface
    public void RenteLixDeviceMotionStart(String params) {
        call(JsApiMethodType.DEVICE_MOTION_START, params, () -> {
            deviceMotion.startObserving(params);
            return Unit.INSTANCE;
        });
    }

    @JavascriptInterface
    public void RenteLixDeviceMotionStop(String params) {
        call(JsApiMethodType.DEVICE_MOTION_STOP, params, () -> {
            deviceMotion.stopObserving();
            return Unit.INSTANCE;
        });
    }

    /** {"group_id": id}: the JOIN_GROUP command of the app's commands (JoinGroupHandler). */
    @JavascriptInterface
    public void RenteLixJoinGroup(String params) {
        call(JsApiMethodType.JOIN_GROUP, params, () -> {
            new JsCommunityBridgeJoinGroupAction(auth, params == null ? "{}" : params).invoke();
            return Unit.INSTANCE;
        });
    }

    /** {"group_id": id}: the user leaves the community after confirming (LeaveGroupHandler). */
    @JavascriptInterface
    public void RenteLixLeaveGroup(String params) {
        handle(JsApiMethodType.LEAVE_GROUP, params, new LeaveGroupHandler());
    }

    /** The user picks a contact for the page (the OPEN_CONTACTS command, ContactsHandler). */
    @JavascriptInterface
    public void RenteLixOpenContacts(String params) {
        command(JsApiMethodType.OPEN_CONTACTS, params, VkUiCommand.OPEN_CONTACTS);
    }

    /** Hands the call to the app's permission-gated command; an app without it gets no reply. */
    protected final void command(JsApiMethodType type, String params, VkUiCommand command) {
        call(type, params, () -> {
            MiniAppView.AppState state = appState;
            BaseBridgeHandler handler = state == null || state.getPermissionsHandler() == null ? null
                    : state.getPermissionsHandler().getHandler(command);
            if (handler != null) {
                handler.handle(params);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * {"app_id", "action", "params": {"amount", "merchant_id", "sign", "description", "order_id"}}:
     * the checkout opens over the page (PayFormAction); its outcome answers the call.
     */
    @JavascriptInterface
    public void RenteLixOpenPayForm(String params) {
        call(JsApiMethodType.OPEN_PAY_FORM, params, new PayFormAction(
                new WellezaCheckoutHolder(this, new WellezaCheckoutDelegate(this, appState)), params == null ? "{}" : params));
    }

    /** The pay form's presenter (PayFormAction): the app and the checkout; null while the bridge has no app. */
    public WellezaCheckoutDelegate getPresenter() {
        MiniAppView.AppState state = appState;
        return state == null ? null : new WellezaCheckoutDelegate(this, state);
    }

    /** A page call's error answer, also reported to the stats (BridgeStatsReporter) while the bridge serves an app. */
    @Override
    public void sendFailure(JsApiMethodType type, JSONObject error) {
        reportError(type, error);
        super.sendFailure(type, error);
    }

    /** A complete error answer (CALL_API_METHOD's api_error), reported to the stats as sendFailure's are. */
    @Override
    public void sendErrorData(JsApiMethodType type, JSONObject error) {
        reportError(type, error);
        super.sendErrorData(type, error);
    }

    /** A request's failure in the event form (the user denied it), reported to the stats as sendFailure's are. */
    @Override
    public void sendEventFailed(EventNames name, rentelix.response.WebAppRequest request) {
        MiniAppView.AppState state = appState;
        if (state != null) {
            try {
                JSONObject data = new JSONObject(new com.google.gson.Gson().toJson(request)).optJSONObject("data");
                state.getStatsReporter().reportVkBridgeError("RenteLix" + name.name(), data);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        super.sendEventFailed(name, request);
    }

    private void reportError(JsApiMethodType type, JSONObject error) {
        MiniAppView.AppState state = appState;
        if (state != null) {
            state.getStatsReporter().reportVkBridgeError(getMethodName(type), error);
        }
    }

    /** A client error already made into JSON (createError()) as the method's failure. */
    public void sendError(JsApiMethodType type, JSONObject error) {
        sendFailure(type, error);
    }

    /**
     * Called when the app cache stops using this bridge's page: the bridge lets go of the app
     * state, so handlers reached through it afterwards find no app and skip their work.
     */
    public void release() {
        accelerometer.release();
        gyroscope.release();
        deviceMotion.release();
        this.appState = null;
    }

    @Override
    public WebView getWebView() {
        WebViewHolder holder = this.webViewHolder;
        return holder == null ? null : holder.webView;
    }

    /** Context of the page's WebView; null while the bridge has no page. */
    public Context getContext() {
        WebView webView = getWebView();
        return webView == null ? null : webView.getContext();
    }

    /**
     * The page knows a method as "RenteLix" plus the type's name in camel case, e.g. STORAGE_GET
     * as RenteLixStorageGet, the naming of JsApiEvent and of the page's event results.
     */
    @Override
    protected String getMethodName(JsApiMethodType type) {
        StringBuilder name = new StringBuilder();
        for (String word : type.name().split("_")) {
            name.append(word.charAt(0)).append(word.substring(1).toLowerCase(Locale.US));
        }
        // The page's own spelling where EventNames has the method (CallAPIMethod).
        for (EventNames event : EventNames.values()) {
            if (event.name().equalsIgnoreCase(name.toString())) {
                return "RenteLix" + event.name();
            }
        }
        return "RenteLix" + name;
    }

    /**
     * The request_id of a call's params, which its handler sends back with a reply it makes later;
     * null when the params carry none or are not JSON.
     */
    public String parseCallbackId(String params) {
        try {
            String requestId = new JSONObject(params).optString("request_id");
            return requestId.length() > 0 ? requestId : null;
        } catch (JSONException e) {
            return null;
        }
    }

    public AuthInfo getAuthData() {
        return this.authData;
    }

    /**
     * Login and password the page may sign in with. The core bridge keeps none, so it gives null;
     * subclasses supply them.
     */
    public VkAuthCredentials getAuthCredentials() {
        return null;
    }

    /**
     * Takes a finished sign-in: the page's auth data becomes the result's token, user and secret.
     * When closePage is true the result is also handed to the view's closer as AuthSuccess, which
     * ends the page; false keeps the page open with the new auth data.
     */
    public void handleAuthResult(AuthResult authResult, boolean closePage) {
        this.authData = new AuthInfo(authResult.accessToken, authResult.userId, authResult.secret);
        MiniAppView.AppState state = this.appState;
        if (closePage && state != null) {
            state.getView().getViewSubject().invoke(new LoadResult.AuthSuccess(authResult));
        }
    }

    // Show images, QR, file download and the code reader (browser6).

    /**
     * {"images": [url, ...], "start_index": n}: the router shows the images from the n-th
     * (VkAppsShowImagesAction), each sized to the screen (WebImageParser); no "images" ->
     * MISSING_PARAMS, none or one that is not http(s) -> INVALID_PARAMS.
     */
    @JavascriptInterface
    public void RenteLixShowImages(String params) {
        call(JsApiMethodType.SHOW_IMAGES, params, () -> {
            JSONObject json = json(params);
            org.json.JSONArray urls = json.optJSONArray("images");
            if (urls == null) {
                sendError(JsApiMethodType.SHOW_IMAGES, VkAppsErrors.Client.MISSING_PARAMS);
                return Unit.INSTANCE;
            }
            java.util.List<com.vk.superapp.api.dto.app.WebImage> images = app.bridge.events.WebImageParser.parseWebImages(urls);
            if (images.isEmpty()) {
                sendError(JsApiMethodType.SHOW_IMAGES, VkAppsErrors.Client.INVALID_PARAMS);
                return Unit.INSTANCE;
            }
            new VkAppsShowImagesAction(json.optInt("start_index"), images, this).invoke();
            return Unit.INSTANCE;
        });
    }

    /** {}: the host's users search opens with the signed-in user's token (VkAppsUsersSearchAction); a host without that screen: INACTIVE_SCREEN. */
    @JavascriptInterface
    public void RenteLixUsersSearch(String params) {
        call(JsApiMethodType.USERS_SEARCH, params, new VkAppsUsersSearchAction(((DefaultVkConnectAuthBridge) ServiceLocator.getAuthBridge()).getAuth().accessToken, this));
    }

    /** {"text", "title", "logoUrl"}: the page's view shows the code's text (VkAppsShowQrAction). */
    @JavascriptInterface
    public void RenteLixShowQr(String params) {
        call(JsApiMethodType.SHOW_QR, params, new VkAppsShowQrAction(params == null ? "{}" : params, this));
    }

    /**
     * {"url", "filename"}: the user confirms in a dialog (VkAppsDownloadFileDialog), the storage
     * permission is asked, then the file is saved (FileDownloadAction); no url or filename ->
     * MISSING_PARAMS.
     */
    @JavascriptInterface
    public void RenteLixDownloadFile(String params) {
        call(JsApiMethodType.DOWNLOAD_FILE, params, () -> {
            JSONObject json = json(params);
            Context context = getContext();
            if (json.optString("url").isEmpty() || json.optString("filename").isEmpty()) {
                sendError(JsApiMethodType.DOWNLOAD_FILE, VkAppsErrors.Client.MISSING_PARAMS);
            } else if (context != null) {
                new VkAppsDownloadFileDialog(context, json.optString("filename"), this, json.optString("url"),
                        requestIds.containsKey(JsApiMethodType.DOWNLOAD_FILE) ? requestIds.get(JsApiMethodType.DOWNLOAD_FILE) : "").invoke();
            }
            return Unit.INSTANCE;
        });
    }

    /** The router's code scanner, once the camera is allowed (the OPEN_CODE_READER command, QrHandler). */
    @JavascriptInterface
    public void RenteLixOpenCodeReader(String params) {
        command(JsApiMethodType.OPEN_CODE_READER, params, VkUiCommand.OPEN_CODE_READER);
    }

    /** {"ttl": n}: the app goes into the user's profile once the user agrees (AddToProfileCallback). */
    @JavascriptInterface
    public void RenteLixAddToProfile(String params) {
        call(JsApiMethodType.ADD_TO_PROFILE, params, new com.vk.superapp.browser.internal.bridges.js.features.AddToProfileCallback(
                new app.browser.bridge.handlers.BridgeStringResolver(this), params == null ? "{}" : params));
    }

    /** The app leaves the user's profile once the user confirms (RemoveFromProfileCallback). */
    @JavascriptInterface
    public void RenteLixRemoveFromProfile(String params) {
        call(JsApiMethodType.REMOVE_FROM_PROFILE, params, () -> {
            MiniAppView.AppState state = appState;
            if (state != null) {
                new com.vk.superapp.browser.internal.bridges.js.features.RemoveFromProfileCallback(
                        new app.browser.bridge.handlers.BridgeStringResolver(this), state.getApp()).invoke();
            }
            return Unit.INSTANCE;
        });
    }

    // Widget preview and messages from a group (browser7).

    /**
     * {"group_id","type","code","app_id","app_name","app_icon"}: the widget's preview and the group
     * are loaded, then the router's preview box shows them (ShowWidgetPreviewHandler); a missing
     * field -> INVALID_PARAMS.
     */
    @JavascriptInterface
    public void RenteLixShowCommunityWidgetPreviewBox(String params) {
        handle(JsApiMethodType.SHOW_COMMUNITY_WIDGET_PREVIEW_BOX, params, new app.browser.bridge.handlers2.ShowWidgetPreviewHandler());
    }

    /** The failure of an event request (a command's reply under its EventNames), as sendEventFailed. */
    public void sendFailure(EventNames name, rentelix.response.WebAppRequest request) {
        sendEventFailed(name, request);
    }

    /** The result of an event request, tagged with its request id, as sendResult. */
    public void sendSuccess(EventNames name, rentelix.response.WebAppResult result) {
        sendResult(name, result);
    }

    // The page's auth calls that run the sign-in (jsauth8).

    /** The bridge with its auth delegate, which the auth and community calls run through. */
    public final AuthBridgeHolder auth = new AuthBridgeHolder(this, new JsAuthDelegate(this));

    /**
     * {"app_id", "group_id", "scope"}: the community's token for the app from the auth host
     * (JsAuthDelegate with a group; AuthTokenConsumer answers {"access_token", "scope"} and then closes
     * the page unless the app is in a closed group); no app_id or group_id -> MISSING_PARAMS, another
     * app's id or a negative group -> INVALID_PARAMS.
     */
    @JavascriptInterface
    public void RenteLixGetCommunityToken(String params) {
        call(JsApiMethodType.GET_COMMUNITY_TOKEN, params, () -> {
            auth.authDelegate.handleAuthRequest(params == null ? "{}" : params, true, JsApiMethodType.GET_COMMUNITY_TOKEN);
            return Unit.INSTANCE;
        });
    }

    /**
     * {"exchange_token", "user_id"}: signs the user in with the exchange token (AuthByExchangeHandler);
     * the sign-in becomes the page's auth data (handleAuthResult, the page stays).
     */
    @JavascriptInterface
    public void RenteLixAuthByExchangeToken(String params) {
        call(JsApiMethodType.AUTH_BY_EXCHANGE_TOKEN, params, () -> {
            new AuthByExchangeHandler(this, result -> {
                handleAuthResult(result, false);
                return Unit.INSTANCE;
            }).handle(params);
            return Unit.INSTANCE;
        });
    }

    /**
     * {}: whether the signed-in user's phone is validated (auth.validatePhoneCheck for the app);
     * PhoneValidationConsumer answers {"phone_validated": true} when it is, else starts the phone's
     * validation screens (PhoneValidationCallback answers when they end).
     */
    @JavascriptInterface
    public void RenteLixValidatePhone(String params) {
        call(JsApiMethodType.VALIDATE_PHONE, params, () -> {
            MiniAppView.AppState state = appState;
            if (state != null) {
                state.getView().getDisposables().add(((app.api.PhoneValidationImpl) ServiceLocator.getApi().hitListenerInstance)
                        .validatePhoneCheck(false, state.getAppId())
                        .subscribe(new app.browser.bridge.callbacks.PhoneValidationConsumer(this),
                                new app.browser.bridge.callbacks.PhoneValidateErrorHandler(this)));
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * {"app_id"}: the app opens on a browser screen of its own (ScreenResolverKt.resolveAppById ->
     * ApiRequestConsumer -> the launch service -> OpenAppCallback {"result": true}); no app_id -> MISSING_PARAMS.
     */
    @JavascriptInterface
    public void RenteLixOpenApp(String params) {
        call(JsApiMethodType.OPEN_APP, params, () -> {
            JSONObject json = json(params);
            MiniAppView.AppState state = appState;
            if (!json.has("app_id")) {
                sendError(JsApiMethodType.OPEN_APP, VkAppsErrors.Client.MISSING_PARAMS);
            } else if (state != null) {
                long appId = json.optLong("app_id");
                state.getView().getDisposables().add(app.screen.resolve.ScreenResolverKt.resolveAppById(appId, 0L, "https://vk.com/app" + appId, "")
                        .subscribe(new app.browser.bridge.callbacks.ApiRequestConsumer(this, false),
                                new app.browser.bridge.callbacks.OpenAppErrorConsumer(this)));
            }
            return Unit.INSTANCE;
        });
    }

    /** Takes a page's outcome: when closePage is true the view's closer gets it and the page ends (OpenAppCallback). */
    public void handleResult(LoadResult result, boolean closePage) {
        MiniAppView.AppState state = this.appState;
        if (closePage && state != null) {
            state.getView().getViewSubject().invoke(result);
        }
    }

    /** The params of a page's API call as CallApiErrorConsumer reports them. */
    private static java.util.HashMap<String, Object> pageParams(JSONObject params) {
        java.util.HashMap<String, Object> map = new java.util.HashMap<>();
        if (params != null) {
            for (java.util.Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, params.opt(key));
            }
        }
        return map;
    }
}
