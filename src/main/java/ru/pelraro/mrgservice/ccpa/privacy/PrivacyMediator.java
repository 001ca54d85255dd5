/*
 * Builds the list of privacy adapters for the SDKs bundled in the app, all inside the constructor.
 * IronSource's adapter goes in first when its library exists. Every entry of Adapters is then
 * instantiated by reflection through createLibrary and kept only if its library exists. When
 * IronSource is present, an entry is skipped if IronSource's own adapter class for that network is
 * on the classpath; MyTarget is the exception and is always tried. The resulting libraries list
 * keeps that order: IronSource first, then the enum's declaration order.
 */
package ru.pelraro.mrgservice.ccpa.privacy;

import android.app.Activity;

import app.service.ReflectionUtils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.pelraro.mrgservice.MRGSLog;

import sdk.privacy.ccpa.sharing.ExternalSdk;
import sdk.privacy.ccpa.sharing.ExternalSdkAdapter;

public class PrivacyMediator {

    public static final String TAG = PrivacyMediator.class.getSimpleName();

    /**
     * Only the constructor fills this list, and every entry is an adapter whose isLibraryExists
     * returned true.
     */
    public List<ExternalSdk> libraries = new ArrayList<>();

    public PrivacyMediator(Activity activity) {
        // add IronSource itself when its SDK is present
        ExternalSdk ironSourcePrivacy = new IronSourcePrivacy(activity);
        if (ironSourcePrivacy.isLibraryExists())
            libraries.add(ironSourcePrivacy);

        boolean ironSourceFound = ironSourcePrivacy.isLibraryExists();

        // try to create CCPA-Build-In and not IronSource-Mediated 3rd part libraries
        Adapters[] adapters = Adapters.values();
        for (Adapters adapter : adapters) {

            // My Target is created without checking for an IronSource adapter
            if (adapter == Adapters.MY_TARGET) {
                ExternalSdk library = createLibrary(adapter.privacyClass, activity);
                if (library != null && library.isLibraryExists())
                    libraries.add(library);
                continue;
            }

            // check is this library is handled by IronSource ?
            if (ironSourceFound) {
                // Derives IronSource's adapter class from the entry name; for example, AppLovin
                // gives com.ironsource.adapters.applovin.AppLovinAdapter. Locale.ENGLISH keeps the
                // lowercase conversion independent of the device locale.
                String ironSourceAdapterClass =
                        "com.ironsource.adapters." + adapter.name.toLowerCase(Locale.ENGLISH) + "." + adapter.name + "Adapter";
                boolean found = ReflectionUtils.classExists(ironSourceAdapterClass);
                MRGSLog.vp(TAG + " IronSourceAdapter " + (found ? " FOUND: " : " NOT FOUND: ") + ironSourceAdapterClass);
                if (found) {
                    MRGSLog.vp(TAG + " skip creation PrivacyLibrary " + adapter.privacyClass.getName());
                    continue;
                }
            }

            // createLibrary returns null after a logged reflection failure, and in that case
            // nothing is added or logged here.
            ExternalSdk library = createLibrary(adapter.privacyClass, activity);
            if (library != null) {
                if (library.isLibraryExists())
                    libraries.add(library);
                else
                    MRGSLog.vp(TAG + " " + adapter.name + " not found");
            }

        }
    }

    /**
     * Calls the privacy class's constructor that takes an Activity; each class listed in Adapters
     * declares one. Exceptions are logged and yield null, including those thrown inside the
     * constructor and wrapped by newInstance, while Errors are not caught.
     */
    public final ExternalSdk createLibrary(Class<? extends ExternalSdkAdapter> privacyClass, Activity parentActivity) {
        ExternalSdk privacyLibrary = null;
        try {
            Class<?>[] argumentTypes = new Class[]{Activity.class};
            Object[] arguments = new Object[]{parentActivity};
            Constructor constructor = privacyClass.getDeclaredConstructor(argumentTypes);
            privacyLibrary = (ExternalSdk) constructor.newInstance(arguments);
            MRGSLog.vp(TAG + " PrivacyLibrary CREATED: " + privacyClass.getName());
        } catch (Exception e) {
            MRGSLog.error(TAG, e);
        }
        return privacyLibrary;
    }

    public enum Adapters {

        /**
         * The name both labels log lines and forms the IronSource adapter package and class name,
         * so its exact spelling and case matter.
         */
        AD_MOB("AdMob", AdMobilePrivacy.class),
        APP_LOVIN("AppLovin", AppLovinPrivacy.class),
        APPS_FLYER("AppsFlyer", AppsFlyerPrivacy.class),
        CHARTBOOST("Chartboost", ChartboostPrivacy.class),
        FACEBOOK("Facebook", FacebookPrivacy.class),
        FIREBASE_ANALYTICS("FirebaseAnalytics", FirebaseAnalyticsPrivacy.class),
        FLURRY("Flurry", FlurryPrivacy.class),
        FYBER("Fyber", FyberPrivacy.class),
        MINTEGRAL("Mintegral", MintegralPrivacy.class),
        MY_TARGET("MyTarget", MyTargetPrivacy.class),
        TAPJOY("Tapjoy", TapJoyPrivacy.class),
        UNITY_ADS("UnityAds", UnityAdsPrivacy.class),
        VUNGLE("Vungle", VunglePrivacy.class);

        public String name;
        public Class<? extends ExternalSdkAdapter> privacyClass;

        Adapters(String name, Class<? extends ExternalSdkAdapter> adapter) {
            this.name = name;
            this.privacyClass = adapter;
        }
    }

}
