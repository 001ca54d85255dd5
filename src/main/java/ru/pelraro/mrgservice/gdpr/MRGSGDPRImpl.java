package ru.pelraro.mrgservice.gdpr;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import ru.pelraro.mrgservice.MRGSGDPR;
import ru.pelraro.mrgservice.MRGSJson;
import ru.pelraro.mrgservice.MRGSList;
import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.MRGSMap;
import ru.pelraro.mrgservice.MRGService;

import app.service.Optional;
import gdpr.dialog.ConsentAcceptCallback;
import gdpr.dialog.GdprDialog;
import gdpr.dialog.GdprVersionHandler;
import sdk.privacy.ccpa.CcpaManager;
import support.util.SupportUtils;
import u.a.c.country.CountryFetcher;
import u.a.c.gdpr.GdprEventManager;

/**
 * The agreement module: decides by the accepted version and the country whether the agreement
 * dialog is needed, shows GdprDialog, keeps the accepted version in the "mrgsgdpr" preferences
 * ("version", read the same way by the COPPA flow) and reports acceptance through
 * GdprEventManager. CCPA calls go to CcpaManager.
 */
public class MRGSGDPRImpl extends MRGSGDPR {

    /**
     * Asset with the agreement texts: a JSON list of maps, one per language, keyed "language".
     */
    public static final String TRANSLATIONS_FILE = "gdpr/translations.json";

    /**
     * Countries where the agreement applies: the EU and EEA members, the United Kingdom and
     * Switzerland.
     */
    public static final Set<String> GDPR_COUNTRIES = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
            "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
            "IS", "LI", "NO", "GB", "CH"));

    /**
     * The user's country code, as last fetched.
     */
    public String country;

    /**
     * Told the outcome of the agreement flow; may be null.
     */
    public MRGSGDPR.MRGSGDPRDelegate delegate;

    /**
     * True until the first remote agreement version has been handled (see GdprVersionHandler).
     */
    public boolean firstStart = true;

    /**
     * Application id added to the agreement links and events, and the agreement html asset.
     */
    public String appId;
    public String agreementFile;

    public GdprVersionHandler versionHandler;
    public GdprEventManager eventManager;

    public MRGSGDPRImpl() {
        final Context context = MRGService.getAppContext();
        if (context != null) {
            firstStart = settings(context).getBoolean("first_start", true);
        }
    }

    public static SharedPreferences settings(final Context context) {
        return context.getSharedPreferences("mrgsgdpr", Context.MODE_PRIVATE);
    }

    public final synchronized GdprVersionHandler getVersionHandler(final Context context) {
        if (versionHandler == null) {
            versionHandler = new GdprVersionHandler(context.getApplicationContext());
        }
        return versionHandler;
    }

    public final synchronized GdprEventManager getEventManager(final Context context) {
        if (eventManager == null) {
            eventManager = new GdprEventManager(getVersionHandler(context));
        }
        return eventManager;
    }

    /**
     * Whether the agreement applies to the country code, ignoring case.
     */
    public boolean isGdprCountry(final String countryCode) {
        return countryCode != null && GDPR_COUNTRIES.contains(countryCode.toUpperCase(Locale.ENGLISH));
    }

    /**
     * Whether any agreement version was ever accepted.
     */
    public boolean hasAcceptedAgreement(final Context context) {
        return settings(context).getInt("version", -1) != -1;
    }

    public void saveAcceptedVersion(final Context context, final int version) {
        settings(context).edit().putInt("version", version).apply();
    }

    public void setFirstStart(final boolean firstStart) {
        this.firstStart = firstStart;
        final Context context = MRGService.getAppContext();
        if (context != null) {
            settings(context).edit().putBoolean("first_start", firstStart).apply();
        }
    }

    /**
     * Shows the agreement dialog in the given language. Acceptance stores the current version,
     * sends the accepted event and tells the delegate true; a decline tells it false.
     */
    public void showAgreement(final Activity activity, final String locale) {
        final Context appContext = activity.getApplicationContext();
        getEventManager(appContext).sendAgreementOpened(appId);

        final Bundle args = new Bundle();
        args.putString("app_id", appId);
        args.putString("GDPR_FILE", agreementFile);
        args.putString("LANGUAGE", locale);
        args.putInt("WEBVIEW_BACKGROUND", Color.BLACK);
        args.putBoolean("external_links_in_web_view", false);
        args.putParcelable("GDPR_RESULT_RECEIVER", new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(final int resultCode, final Bundle resultData) {
                final boolean accepted = resultCode == Activity.RESULT_OK;
                MRGSLog.vp("MRGSGDPR agreement result, accepted: " + accepted);
                if (accepted) {
                    final boolean advertising = resultData != null && resultData.getBoolean("ADVERTISING_ACCEPT_RESULT", false);
                    setUserHasAcceptedAgreement(appContext, true, advertising, appId);
                }
                if (delegate != null) {
                    delegate.userHasAcceptedGDPR(accepted);
                }
            }
        });

        final GdprDialog dialog = new GdprDialog();
        dialog.setArguments(args);
        dialog.show(activity.getFragmentManager(), "MRGSGDPRDialog");
    }

    @Override
    public void showAgreementIfNeeded(final Activity activity, final String appId, final String agreementFile, final String locale) {
        this.appId = appId;
        this.agreementFile = agreementFile;
        // The current agreement version accepted already (CoppaImpl's comparison): no dialog.
        if (settings(activity).getInt("version", -1) >= getVersionHandler(activity).getAgreementVersion()) {
            if (delegate != null) {
                delegate.userHasAcceptedGDPR(true);
            }
            return;
        }
        CountryFetcher.fetchCountry(new ConsentAcceptCallback(this, activity, locale));
    }

    @Override
    public void setDelegate(final MRGSGDPR.MRGSGDPRDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void setUserHasAcceptedAgreement(final Context context, final boolean isGdprCheckbox, final boolean isEmailNeed, final String appId) {
        saveAcceptedVersion(context, getVersionHandler(context).getAgreementVersion());
        getEventManager(context).sendAgreementAccepted(appId, isGdprCheckbox, country, isEmailNeed);
    }

    @Override
    public boolean shouldShowCCPAButton(final Activity activity) {
        return CcpaManager.getInstance(activity).isUnderCcpa();
    }

    @Override
    public int getCurrentCCPAUserPreference(final Activity activity) {
        return CcpaManager.getInstance(activity).getUserPreference();
    }

    @Override
    public void setUserChangedCCPAPreferences(final Activity activity, final int preference) {
        CcpaManager.getInstance(activity).setUserPreference(preference);
    }

    /**
     * The agreement translations from the TRANSLATIONS_FILE asset, empty when it is missing or
     * unreadable.
     */
    public static Optional<MRGSList> loadTranslations(final Activity activity) {
        try {
            final String json = SupportUtils.readString(activity.getAssets().open(TRANSLATIONS_FILE));
            return Optional.ofNullable(MRGSJson.listWithString(json));
        } catch (Exception e) {
            MRGSLog.error("Can not open gdpr translations", e);
            return (Optional<MRGSList>) Optional.EMPTY;
        }
    }

    /**
     * The languages that have a translation, in file order.
     */
    public static List<String> getSupportedLanguages(final Activity activity) {
        final ArrayList<String> languages = new ArrayList<>();
        final Optional<MRGSList> list = loadTranslations(activity);
        if (list.isPresent()) {
            for (final Object item : list.get()) {
                final String language = (String) ((MRGSMap) item).get("language", "");
                if (!SupportUtils.isNullOrEmpty(language)) {
                    languages.add(language);
                }
            }
        }
        return languages;
    }
}
