package ru.pelraro.mrgservice;

import java.util.ArrayList;
import java.util.List;

import u.a.c.config.SettingsValidationResult;

/**
 * Collects what the SDK saw of its integration (lifecycle calls, modules, errors, the server's
 * check of the settings) and turns it into a readable report.
 */
public class MRGSIntegrationCheck {

    /** Receives the report of an integration check. */
    public interface MRGSIntegrationCheckListener {
        void onCheckIntegrationResult(String result);
    }

    private static MRGSIntegrationCheck instance;

    public volatile boolean onStartCalled;
    public volatile boolean onStopCalled;
    public volatile boolean showcaseIntegrated;
    public volatile boolean showcaseLoaded;
    public volatile boolean showcaseShown;
    public volatile boolean supportIntegrated;
    /** The "checkIntegration" request got an answer. */
    public volatile boolean requestSent;
    /** The answer was HTTP 200. */
    public volatile boolean requestSucceeded;
    /** Why the "checkIntegration" request failed, or null. */
    public volatile String requestError;
    /** The server's check of the SDK settings, or null before an answer. */
    public volatile SettingsValidationResult settingsResult;

    private final List<String> errors = new ArrayList<>();

    public static synchronized MRGSIntegrationCheck getInstance() {
        if (instance == null) instance = new MRGSIntegrationCheck();
        return instance;
    }

    /** Records a problem that a module found in its own setup. */
    public void addError(String module, String message) {
        synchronized (errors) {
            errors.add(module + ": " + message);
        }
    }

    /** The report: one line a finding, the problems marked with "ERROR". */
    public String buildReport() {
        StringBuilder report = new StringBuilder("MRGSIntegrationCheck:\n");
        line(report, onStartCalled, "MRGService.onStart was called", "MRGService.onStart was never called");
        line(report, onStopCalled, "MRGService.onStop was called", "MRGService.onStop was never called");
        if (showcaseIntegrated) {
            report.append("Showcase module: integrated, ").append(showcaseLoaded ? "loaded" : "never loaded")
                    .append(", ").append(showcaseShown ? "shown" : "never shown").append('\n');
        }
        if (supportIntegrated) report.append("Support module: integrated\n");
        synchronized (errors) {
            for (String error : errors) report.append("ERROR ").append(error).append('\n');
        }
        if (requestError != null) {
            report.append("ERROR server check failed: ").append(requestError).append('\n');
        } else if (!requestSent) {
            report.append("Server check: no answer yet\n");
        }
        SettingsValidationResult result = settingsResult;
        if (result != null) {
            line(report, !result.platformInvalid, "Platform: valid", "platform is invalid");
            line(report, !result.mytrackerAppIdEmpty, "Tracker app id: set", "tracker app id is empty");
            line(report, !result.mytrackerAppIdInvalid, "Tracker app id: valid", "tracker app id is invalid");
            line(report, !result.paymentsSecretEmpty, "Payments secret: set", "payments secret is empty");
            line(report, result.paymentsSettingsInvalid.isEmpty(), "Payments settings: valid", "payments settings are invalid: " + result.paymentsSettingsInvalid);
            line(report, !result.notificationsCertificateEmpty, "Notifications certificate: set", "notifications certificate is empty");
            line(report, !result.mygamesClientIdInvalid, "Client id: valid", "client id is invalid");
        }
        return report.toString();
    }

    private static void line(StringBuilder report, boolean ok, String good, String bad) {
        report.append(ok ? good : "ERROR " + bad).append('\n');
    }
}
