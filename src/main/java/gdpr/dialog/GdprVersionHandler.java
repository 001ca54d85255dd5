/*
 * Keeps the consent agreement version and time in step with remote config and stores them in the
 * "mrgsgdpr" preferences. getAgreementVersion loads the stored version on first use and caches it.
 * onConfigUpdated always stores the config's time and raises the stored version when the config's
 * version is not lower. On first start, for a user who has already accepted, it also records the
 * config version as accepted and clears the first-start flag.
 */
package gdpr.dialog;

import android.content.Context;
import android.content.SharedPreferences;

import ru.pelraro.mrgservice.MRGSGDPR;
import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.gdpr.MRGSGDPRImpl;
import app.service.Optional;
import sdk.remote.config.RemoteConfig;
import sdk.remote.config.ConfigManager.ConfigListener;

public class GdprVersionHandler implements ConfigListener
{
    /**
     * The last gdprDate seen in a config update; empty until the first update arrives.
     */
    public Optional<Integer> agreementTime = (Optional<Integer>) Optional.EMPTY;

    /**
     * Filled from preferences on first read by getAgreementVersion, then replaced by any config
     * version that is not lower.
     */
    public Optional<Integer> agreementVersion = (Optional<Integer>) Optional.EMPTY;

    public final Context context;

    public GdprVersionHandler(final Context context) {
        this.context = context;
    }

    public int getAgreementVersion() {
        if (!agreementVersion.isPresent()) {
            final SharedPreferences settings = context.getSharedPreferences("mrgsgdpr", Context.MODE_PRIVATE);
            // When nothing is stored, this fixed default is returned and cached but not written
            // back.
            final int lastVersionLoaded = settings.getInt("ServerVersion", 1591736400);
            MRGSLog.vp("GDPRVersionHandler loadAgreementVersion: " + lastVersionLoaded);
            agreementVersion = Optional.of(lastVersionLoaded);
        }
        return agreementVersion.get();
    }

    @Override
    public void onConfigUpdated(final RemoteConfig config)
    {
        MRGSLog.vp("GDPRVersionHandler, gdpr time: " + config.gdprDate);

        //update gdpr time
        final int newAgreementTime = config.gdprDate;
        MRGSLog.vp("GDPRVersionHandler newAgreementTime: " + newAgreementTime);
        // Both branches give the same stored value: an empty or different time is replaced, and an
        // equal one is left as is.
        if (!agreementTime.isPresent() || agreementTime.get() != newAgreementTime)
        {
            agreementTime = Optional.of(newAgreementTime);
        }

        // ServerTime is written on every update, even when the value is unchanged.
        final SharedPreferences timeSettings = context.getSharedPreferences("mrgsgdpr", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = timeSettings.edit();
        editor.putInt("ServerTime", newAgreementTime);
        editor.apply();

        //update gdpr version
        MRGSLog.vp("GDPRVersionHandler, gdpr version: " + config.gdprVersion);
        // Equal versions pass too. With 5 stored, a config of 4 keeps 5, while 5 or 6 stores 5 or
        // 6.
        if (config.gdprVersion >= this.getAgreementVersion())
        {
            final int newAgreementVersion = config.gdprVersion;
            MRGSLog.vp("GDPRVersionHandler newAgreementVersion: " + newAgreementVersion);
                this.agreementVersion = Optional.of(newAgreementVersion);
                SharedPreferences versionSettings = context.getSharedPreferences("mrgsgdpr", Context.MODE_PRIVATE);
                editor = versionSettings.edit();
                editor.putInt("ServerVersion", newAgreementVersion);
                editor.apply();
        }

        //first start
        MRGSGDPRImpl gdpr = (MRGSGDPRImpl) MRGSGDPR.MRGSGDPRFactory.getMRGSGDPR();
        MRGSLog.vp("GDPRVersionHandler isFirstStart: " + gdpr.firstStart);
        // Only a first start with an existing acceptance saves the config version as accepted; any
        // other case leaves the accepted version untouched.
        if (gdpr.firstStart && gdpr.hasAcceptedAgreement(context))
        {
            int gdprVersion = config.gdprVersion;
            MRGSLog.vp("GDPRVersionHandler first run, auto accept new version: " + gdprVersion);
            gdpr.saveAcceptedVersion(context, gdprVersion);
            gdpr.setFirstStart(false);
        }
    }
}
