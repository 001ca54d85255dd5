package app.superapp.bridge;

import android.content.Context;

import com.vk.superapp.bridges.SuperappAnalyticsBridge;

import app.superapp.bridge.ui.InternalUi;

/**
 * Holds the bridges that SuperappKit.init registers and hands them out to the rest of the SDK.
 * Every field stays null until init has set it.
 */
public final class ServiceLocator {
    public static AlertDialogHelper uiRouter;
    public static ThemeKey uiFactory;
    public static UiImage uiImage;
    public static SuperappAnalyticsBridge analytics;
    public static SuperappApiConfig api;
    public static VkConnectAuthBridge auth;
    public static GooglePayBridge googlePayTransactions;
    public static BridgeBase googlePayTapAndPay;
    public static InternalUi internalUi;
    public static BrowserOpener linksBridge;
    public static BridgeHolder superappSvgQrBridge;
    public static BridgeStub locationBridge;
    public static AdsProvider adBridge;
    /** Values the native ads' requests read (app.ads.AdController). */
    public static final AdsContainer container = new AdsContainer();
    public static EmptyConfig shortcutBridge;
    public static LottieBridge lottieBridge;
    public static PurchasesBridge purchasesBridge;
    /** The application context SuperappKit.init attached through getAuthInitializer(); null before. */
    public static Context authContext;

    /** Attaches the context the auth side works with; attach keeps its application context. */
    public static final class AuthInitializer {
        public void attach(Context context) {
            Context app = context.getApplicationContext();
            authContext = app != null ? app : context;
        }
    }

    private static final AuthInitializer authInitializer = new AuthInitializer();

    private ServiceLocator() {
    }

    public static AlertDialogHelper getDialogHelper() {
        return uiRouter;
    }

    public static ThemeKey getThemeKey() {
        return uiFactory;
    }

    public static UiImage getImageBridge() {
        return uiImage;
    }

    public static SuperappAnalyticsBridge getAnalytics() {
        return analytics;
    }

    public static SuperappApiConfig getApi() {
        return api;
    }

    public static VkConnectAuthBridge getAuthBridge() {
        return auth;
    }

    public static GooglePayBridge getGooglePayTransactions() {
        return googlePayTransactions;
    }

    public static InternalUi getInternalUi() {
        return internalUi;
    }

    public static BrowserOpener getBrowserOpener() {
        return linksBridge;
    }

    public static BridgeStub getLocationProvider() {
        return locationBridge;
    }

    public static AdsProvider getAdsProvider() {
        return adBridge;
    }

    public static AuthInitializer getAuthInitializer() {
        return authInitializer;
    }

    private static final AuthComponents authComponents = new AuthComponents();

    /** The auth state the browser's auth calls share (AuthSuccessHandler, UserDeniedHandler). */
    public static AuthComponents authComponents() {
        return authComponents;
    }

    private static final LaunchService launchService = new LaunchService();

    /** Opens the mini apps that pages ask for (ApiRequestConsumer). */
    public static LaunchService getLaunchService() {
        return launchService;
    }

    private static final CoreServices coreServices = new CoreServices();

    /** The session clearing the browser's callbacks call (ClearSessionRunnable). */
    public static CoreServices getCoreServices() {
        return coreServices;
    }

    private static final StringStorage storage = new StringStorage();

    /** The string store the browser's handlers save into (StringSaveConsumer). */
    public static StringStorage getStorage() {
        return storage;
    }
}
