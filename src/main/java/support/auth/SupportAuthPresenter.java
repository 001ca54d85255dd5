/*
 * Drives the support widget's sign-in. When the fragment reports ready, it either opens the help
 * page with a code already given in the params or asks the model for a login code. That request is
 * built from the project id, a user id, the device id, the authenticated networks together with
 * configured credentials, the resolved widget theme and the language. The answer arrives in
 * onSuccess or onError. Success opens the auth page; every error path logs, shows the message and
 * finishes the fragment. onStopping drops the view and cancels a pending request.
 */
package support.auth;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.util.function.Supplier;
import ru.pelraro.mrgservice.MRGSDevice;
import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.MRGSMap;
import ru.pelraro.mrgservice.MRGSMetrics;
import ru.pelraro.mrgservice.MRGSMyComSupport;
import ru.pelraro.mrgservice.MRGSMyComSupport.Credential;
import ru.pelraro.mrgservice.MRGSMyComSupport.WidgetTheme;
import ru.pelraro.mrgservice.MRGSUsers;
import ru.pelraro.mrgservice.MRGService;
import ru.pelraro.mrgservice.utils.MyComSupportParams;
import support.util.SupportUtils;
import support.api.Response;
import support.api.ResponseCallback;
import support.api.SupportMarker;
import support.data.NamedKey;
import support.ui.contract.SupportContract;

/**
 * {@link SupportCallbacks} - SupportFragment &lt;-&gt; SupportAuthPresenter
 * {@link ResponseCallback} - SupportAuthPresenter &lt;-&gt; SupportContract
 */
public class SupportAuthPresenter implements SupportCallbacks, ResponseCallback<NamedKey> {

    public static final String TAG = "k";

    /**
     * Set to null by onStopping; showError and openAuthPage check for null, so a response arriving
     * after stop no longer touches the fragment.
     */
    public DownloadSupportView view;
    public final SupportContract model;
    public final MyComSupportParams params;
    /**
     * Handle of the pending requestCode call, kept only so onStopping can cancel it.
     */
    public SupportMarker authRequest;
    public final MRGSDevice device;
    public final Supplier<List<MRGSMap>> authenticatedNetworks;

    public SupportAuthPresenter(DownloadSupportView view, SupportContract model, MyComSupportParams params, MRGSDevice device,
                         Supplier<List<MRGSMap>> authenticatedNetworks) {
        this.view = view;
        this.model = model;
        this.params = params;
        this.device = device;
        this.authenticatedNetworks = authenticatedNetworks;

        ((SupportFragment)this.view).setSupportCallbacks(this);
    }

    // SupportCallbacks
    @Override
    public void onStopping() {
        view = null;
        if (authRequest != null) {
            authRequest.cancel();
            authRequest = null;
        }
    }

    @Override
    public MyComSupportParams getParams() {
        return params;
    }

    @Override
    public void onReady() {
        MRGSLog.function();

        MRGSMyComSupport myComSupport = MRGSMyComSupport.getMyComSupport();
        if (myComSupport == null) {
            showError("MyGamesSupport is null");
            return;
        }
        // A code supplied in the params takes priority and skips the user, theme and network setup
        // and the request entirely.
        if (SupportUtils.isNotEmpty(params.getCode())) {
            // Редирект на поддержку. В качестве кода авторизации используется кода переданный ранее через параметры
            openAuthPage(params.getCode());
            return;
        }

        String projectId = myComSupport.getProjectId();
        String userId;
        // A custom user id set on the support object wins over the current user id; if both are
        // empty, the flow stops with an error.
        if (SupportUtils.isNotEmpty(myComSupport.getCustomUserId()))
            userId = myComSupport.getCustomUserId();
        else
            userId = MRGSUsers.instance().getCurrentUserId();
        if (SupportUtils.isNullOrEmpty(userId)) {
            // метрика пустого userId
            MRGSMetrics.addMetric(-18, 0, 0, 2);
            showError("userId cannot be null or empty");
            return;
        }
        final WidgetTheme themeIn = myComSupport.getWidgetTheme();
        WidgetTheme theme = themeIn;
        // SYSTEM is resolved from the night-mode bits of the app configuration: UI_MODE_NIGHT_YES
        // gives DARK, while NO or undefined give LIGHT.
        if (themeIn == WidgetTheme.SYSTEM) {
            Context appContext = MRGService.getAppContext();
            Configuration configuration = appContext.getResources().getConfiguration();
            int uiMode = configuration.uiMode;
            if ((uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
                theme = WidgetTheme.DARK;
            else
                theme = WidgetTheme.LIGHT;
        }
        final WidgetTheme themeValue = theme;
        final String language = params.getLocalizationLanguage();
        // The set merges the supplier's networks with one map per credential, so entries that are
        // equal under MRGSMap's equals are sent only once.
        HashSet<MRGSMap> authNetworkSet = new HashSet<>(authenticatedNetworks.get());

        Credential[] authList = myComSupport.getAuthentications();
        for (Credential auth : authList) {
            // Null slots in the credential array are skipped rather than added as empty entries.
            if (auth == null) continue;
            MRGSMap authParams = new MRGSMap();
            authParams.put("network", auth.a.shortName);
            authParams.put("token", auth.b);
            authNetworkSet.add(authParams);
        }

        final List<MRGSMap> networks = new ArrayList<>(authNetworkSet);

        // The code request is sent only from the device id callback, so authRequest is set at that
        // moment and not when onReady returns.
        MRGSDevice.instance().getOpenUDID(new MRGSDevice.CallbackOpenUDID() {
            @Override
            public void result(final String deviceId) {
                authRequest = model.requestCode(projectId, userId, deviceId, networks, themeValue, language,
                        SupportAuthPresenter.this);
            }
        });
    }

    // ResponseCallback<NamedKey>
    @Override
    public void onSuccess(Response<NamedKey> response) {
        NamedKey namedKey = response.data;
        // Both a missing body and an empty key count as failures and end the support screen
        // through showError.
        if (namedKey == null) {
            showError("Login is null");
            return;
        }
        if (SupportUtils.isNullOrEmpty(namedKey.key)) {
            showError("Login code is empty");
            return;
        }
        openAuthPage(namedKey.key);
    }

    @Override
    public void onError(Throwable t) {
        // A throwable without a message is reported as "unknown", so the shown error is never
        // null.
        String code = t.getMessage();
        showError(code == null ? "unknown" : code);
    }

    /**
     * Logs the error even when the view is gone, then shows it and closes the support screen if a
     * view is still attached.
     */
    public void showError(String errorString) {
        MRGSLog.error(TAG + " " + errorString);
        if (view == null) return;
        ((SupportFragment)view).showError(errorString);
        ((SupportFragment)view).finishSupport();
    }

    public void openAuthPage(String code) {
        final String platformName = device.getSystemName();
        final String platformVersion = device.getSystemVersion();
        final String category = params.getCategory();
        Uri uri;
        // A non-empty category becomes the redirect path, so category "billing" yields redirect
        // "/billing"; otherwise the redirect is "/". Uri.Builder encodes every query value.
        if (SupportUtils.isNotEmpty(category)) {
            uri = Uri.parse("https://helpdesk.example/api/auth").buildUpon()
                    .appendQueryParameter("code", code)
                    .appendQueryParameter("redirect", "/" + category)
                    .appendQueryParameter("os", platformName)
                    .appendQueryParameter("os_version", platformVersion)
                    .build();
        } else {
            uri = Uri.parse("https://helpdesk.example/api/auth").buildUpon()
                    .appendQueryParameter("code", code)
                    .appendQueryParameter("redirect", "/")
                    .appendQueryParameter("os", platformName)
                    .appendQueryParameter("os_version", platformVersion)
                    .build();
        }

        // Stays empty when no support object exists.
        String branch = "";
        MRGSMyComSupport myComSupport = MRGSMyComSupport.getMyComSupport();
        if (myComSupport != null) {
            branch = myComSupport.getSupportBranch();
        }

        // The page is opened before the spinner is hidden; with a stopped view neither happens.
        if (view != null) {
            view.openPage(uri.toString(), branch);
            view.hideSpinner();
        }
    }
}
