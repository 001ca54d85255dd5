/*
 * Runs the COPPA check: it decides whether the consent flow is needed, shows that flow as a dialog
 * fragment, and sends the email create and check requests. Every decision goes through
 * shouldShowCoppaInternal. That method reads flags from the EmailStorage preferences and the
 * "mrgsgdpr" preferences in a fixed order, and falls back to a country lookup only when no flag
 * applies. initStorage must have run first, or the answer is false with reason UNKNOWN;
 * showCoppaFlowIfNeed and the Context overload of shouldShowCoppa call it themselves. setUp must
 * store a non-empty appId and appSecret before showCoppaFlowIfNeed runs, or that method reports
 * error 3 to its listeners.
 */
package app.coppa;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.pelraro.mrgservice.MRGSError;
import ru.pelraro.mrgservice.MRGService;
import ru.pelraro.mrgservice.coppa.MRGSCOPPA;
import ru.pelraro.mrgservice.coppa.MRGSCOPPAParameters;
import ru.pelraro.mrgservice.coppa.MRGSCOPPAShowResult;
import ru.pelraro.mrgservice.coppa.internal.ResultHandler;
import ru.pelraro.mrgservice.coppa.internal.ui.CoppaOptions;
import ru.pelraro.mrgservice.internal.api.MediaType;
import ru.pelraro.mrgservice.internal.api.Method;
import ru.pelraro.mrgservice.utils.optional.BiConsumer;
import ru.pelraro.mrgservice.utils.optional.Consumer;

import app.coppa.account.AccountStep;
import app.coppa.account.ApiClientProvider;
import app.coppa.presenter.CoppaDialogFragment;
import app.service.ServerUrls;
import app.service.ServiceHost;
import app.service.ThreadPools;
import u.a.c.country.CountryComponent;
import u.a.c.country.CountryFetcher;
import gdpr.model.Country2;
import net.jalvovia.request.Client;
import net.jalvovia.request.RealCall;
import net.jalvovia.request.Request;
import net.jalvovia.request.Response;
import sdk.coppa.model.TokenCheckResponse;
import sdk.coppa.model.EmailTokenResult;
import support.util.SupportUtils;

public final class CoppaImpl extends MRGSCOPPA {

    /**
     * Holds the country codes of Locale.UK and Locale.US, which are "GB" and "US". UkCheckConsumer
     * treats a user as in scope only when the fetched code matches one of these exactly.
     */
    public static final String[] ukCountries = new String[] {
        Locale.UK.getCountry(),
        Locale.US.getCountry(),
    };

    //#region Common

    public String appId;
    /**
     * Only setUp writes these fields, and nothing locks them. The request code reaches them
     * through the suppliers at send time, and showCoppaFlowIfNeed refuses to run while either one
     * is null or empty.
     */
    public String appSecret;

    //#endregion

    public CoppaImpl() {

        // The suppliers hold this instance rather than copies of the fields, so setUp can run
        // after construction and requests still use the values it set.
        AccountStep service = new ApiClientProvider(
            new AppIdSupplier(this),
            new AppSecretSupplier(this)
        );

        this.service = service;
    }

    //#region Storage

    public volatile EmailStorage storage;

    /**
     * The lock plus the null check build EmailStorage only once; a later call with another context
     * changes nothing. The field is volatile, so shouldShowCoppaInternal can read it without the
     * lock and still see a fully built instance.
     */
    public final synchronized void initStorage(Context context) {

        if (storage == null) {

            MRGService.setAppContext(context);
            storage = new EmailStorage(context);
        }
    }
    //#endregion

    //#region Api service

    public final AccountStep service;

    /**
     * The whole request runs inside a Runnable handed to ThreadPools.execute. The callback is
     * reached only from that Runnable, through a JsonObjectCallback that gets either the
     * "response" object or a wrapped error.
     */
    @Override
    public void sendEmail(String email, OnResponseCallback<EmailTokenResult> callback) {

        Runnable sendEmailRequest = new Runnable() {
            @Override
            public void run() {

                AccountStep service = CoppaImpl.this.service;
                JsonObjectCallback request = new JsonObjectCallback(CoppaImpl.this, callback);

                ApiClientProvider provider = (ApiClientProvider) service;
                try {
                    Client client = provider.getClient();
                    Request.Builder builder = new Request.Builder();
                    ServiceHost host = provider.host;
                    String appId = provider.appIdProvider.get();
                    // Fills the {app_id} placeholder: with base "B/" and appId "42" the URL is
                    // "B/api/42/email/create/". A null appId makes replace throw
                    // NullPointerException, which the catch turns into onError.
                    builder.url((host.getBaseUrl() + "api/{app_id}/email/create/").replace("{app_id}", appId));
                    Request.RequestBody requestBody = Request.RequestBody.create(MediaType.APPLICATION_FORM, "email=" + URLEncoder.encode(String.valueOf(email), "UTF-8"));
                    builder.method(Method.POST, requestBody);
                    Request httpRequest = builder.build();
                    Response response = new RealCall(client, httpRequest).execute();
                    int code = response.code;
                    // Only 2xx codes pass. For example, a 404 throws with the response message,
                    // and a 204 passes here but then fails the empty-body check.
                    if (!(code >= 200 && code < 300)) {
                        String message = response.message;
                        throw new IllegalArgumentException("Http request failed, code: " + code + " message: " + message);
                    }
                    String responseBody = response.body;
                    if (SupportUtils.isNullOrEmpty(responseBody)) {
                        throw new IllegalArgumentException("Http body is empty");
                    }
                    JSONObject json = new JSONObject(responseBody);
                    // getJSONObject also throws when "response" exists but is not an object, for
                    // example an array or a JSON null.
                    if (!json.has("response")) {
                        throw new IllegalArgumentException("Response is null");
                    }
                    request.onResponse(json.getJSONObject("response"));
                } catch (Throwable t) {
                    request.onError(new Exception(t.getMessage(), t));
                }
            }
        };

        ThreadPools.execute(sendEmailRequest);
    }

    /**
     * Follows the same request path as sendEmail, but the body is the JSON text {"token":[...]}
     * with the emails in list order. For example, ["a@x","b@y"] gives {"token":["a@x","b@y"]}, and
     * an empty list sends an empty array.
     */
    @Override
    public void checkEmails(List<String> emails, OnResponseCallback<TokenCheckResponse> callback) {

        Runnable checkEmails = new Runnable() {
            @Override
            public void run() {

                AccountStep service = CoppaImpl.this.service;
                JsonArrayCallback request = new JsonArrayCallback(CoppaImpl.this, callback);

                ApiClientProvider provider = (ApiClientProvider) service;
                try {
                    JSONObject body = new JSONObject();
                    JSONArray tokens = new JSONArray();
                    // A null list throws NullPointerException here, inside the try, so the
                    // callback receives it as an error.
                    for (String email : emails) {
                        tokens.put(email);
                    }
                    body.putOpt("token", tokens);
                    Client client = provider.getClient();
                    Request.Builder builder = new Request.Builder();
                    ServiceHost host = provider.host;
                    String appId = provider.appIdProvider.get();
                    builder.url((host.getBaseUrl() + "api/{app_id}/email/check/").replace("{app_id}", appId));
                    Request.RequestBody requestBody = Request.RequestBody.create(MediaType.APPLICATION_FORM, body.toString());
                    builder.method(Method.POST, requestBody);
                    Request httpRequest = builder.build();
                    Response response = new RealCall(client, httpRequest).execute();
                    int code = response.code;
                    if (!(code >= 200 && code < 300)) {
                        String message = response.message;
                        throw new IllegalArgumentException("Http request failed, code: " + code + " message: " + message);
                    }
                    String responseBody = response.body;
                    if (SupportUtils.isNullOrEmpty(responseBody)) {
                        throw new IllegalArgumentException("Http body is empty");
                    }
                    JSONObject json = new JSONObject(responseBody);
                    if (!json.has("response")) {
                        throw new IllegalArgumentException("Response is null");
                    }
                    // An object instead of an array under "response" makes getJSONArray throw,
                    // which ends in onError.
                    request.onResponse(json.getJSONArray("response"));
                } catch (Throwable t) {
                    request.onError(new Exception(t.getMessage(), t));
                }
            }
        };

        ThreadPools.execute(checkEmails);
    }

    //#endregion

    //#region Parameters

    public final MRGSCOPPAParameters parameters = new MRGSCOPPAParameters();

    /**
     * Returns the same mutable instance on every call. Values set on it are read when
     * showCoppaFlowIfNeed builds the dialog options, not when they are set.
     */
    @Override
    public MRGSCOPPAParameters getParameters() {
        return parameters;
    }

    //#endregion

    public final void shouldShowCoppaInternal(final BiConsumer<Boolean, MRGSCOPPAShowResult.Reason> callback) {

        // The checks run in a fixed order and the first one that applies answers: no storage, the
        // adult flag, saved emails, email consent with a version compare, an accepted agreement
        // version, and last the country lookup. Every branch before the lookup answers before this
        // method returns; the lookup answers whenever CountryFetcher delivers a result.
        EmailStorage storage = this.storage;
        if (storage == null) {
            Log.d("MRGSCOPPA", " shouldShowCoppaInternal: WARNING!!! Storage is null");
            // Answers false with UNKNOWN instead of throwing, so a caller that skipped initStorage
            // gets "don't show".
            callback.accept(false, MRGSCOPPAShowResult.Reason.UNKNOWN);
            return;
        }

        //Пользователь уже был принят как взрослый на предыдущей сессии
        if (storage.getPreferences().getBoolean("was_accepted_adult_user", false)) {
            callback.accept(false, MRGSCOPPAShowResult.Reason.USER_OVERAGED);
            return;
        }

        //Пользователь уже ввел email
        boolean hasEmail = storage.getPreferences().getString("emails", null) != null;
        // Any stored "emails" string counts, whatever it contains; only a missing key falls
        // through to the next check.
        if (hasEmail) {
            callback.accept(true, MRGSCOPPAShowResult.Reason.UNKNOWN);
            return;
        }

        //Получаем сохраненные результаты от сервиса
        CountryComponent info = CountryComponent.instance;
        // Creates the shared CountryComponent on first use with double-checked locking. It uses
        // the app context that initStorage stored through MRGService.setAppContext.
        if (info == null) {
            synchronized (CountryComponent.class) {
                info = CountryComponent.instance;
                if (info == null) {
                    info = new CountryComponent(MRGService.getAppContext());
                    CountryComponent.instance = info;
                }
            }
        }

        //Пользователь уже давал согласие на сбор email'ов
        boolean allowedWorkWithEmail = storage.getPreferences().getBoolean("has_proceed_email", false);
        if (allowedWorkWithEmail) {

            // A missing "mrgsgdpr" version reads as -1, so any agreement version of 0 or more
            // counts as newer. For example, with an agreement version of 6, a stored 5 shows the
            // flow with UNKNOWN, while a stored 6 skips it with NO_AGREEMENT_UPDATES.
            int acceptedVersion = MRGService.getSharedPreferences(info.context, "mrgsgdpr").getInt("version", -1);
            boolean isUpdatesNeeded = info.agreementSettings.getAgreementVersion() > acceptedVersion;
            if (isUpdatesNeeded) {
                callback.accept(true, MRGSCOPPAShowResult.Reason.UNKNOWN);
            } else {
                callback.accept(false, MRGSCOPPAShowResult.Reason.NO_AGREEMENT_UPDATES);
            }

            return;
        }

        //Проверяем, мы уже приняли изменения в лицензионном соглашении
        boolean isUserAcceptedLatestAgreement = MRGService.getSharedPreferences(info.context, "mrgsgdpr").getInt("version", -1) >= 1591736400;

        // The stored version is compared with the fixed value 1591736400. The default -1 is below
        // it, so a user with no stored version goes on to the country lookup.
        if (isUserAcceptedLatestAgreement) {

            callback.accept(false, MRGSCOPPAShowResult.Reason.AGREEMENT_ACCEPTED);
            return;
        }

        //Сюда мы приходи, только если у нас не было ни одного соглашения, а нужно предоставить выбор

        Consumer<Boolean> requestResultConsumer = new Consumer<Boolean>() {
            // A true answer shows the flow with UNKNOWN; a false answer skips it with
            // OUTSIDE_SCOPE_COPPA.
            @Override
            public void accept(Boolean isUK) {
                callback.accept(
                    isUK,
                    isUK
                        ? MRGSCOPPAShowResult.Reason.UNKNOWN
                        : MRGSCOPPAShowResult.Reason.OUTSIDE_SCOPE_COPPA
                );
            }
        };

        // UkCheckConsumer answers false when the fetch gives null or no country, so
        // requestResultConsumer still hears once per delivered result.
        Consumer<Country2> fetchResultConsumer = new UkCheckConsumer(this, requestResultConsumer);
        CountryFetcher.fetchCountry(fetchResultConsumer);
    }

    /**
     * Calls initStorage first so the storage check passes, then forwards only the boolean and
     * drops the reason. A null callback is accepted; the decision still runs but nobody hears it.
     */
    @Override
    public void shouldShowCoppa(Context context, final Consumer<Boolean> callback) {

        initStorage(context);

        BiConsumer<Boolean, MRGSCOPPAShowResult.Reason> internalCallback = new BiConsumer<Boolean, MRGSCOPPAShowResult.Reason>() {
            @Override
            public void accept(Boolean shouldShow, MRGSCOPPAShowResult.Reason unused) {
                if (callback != null) {
                    callback.accept(shouldShow);
                }
            }
        };

        shouldShowCoppaInternal(internalCallback);
    }

    /**
     * Unlike the Context overload, this one does not call initStorage, so it answers false until
     * an earlier call has created the storage.
     */
    @Override
    public void shouldShowCoppa(final Consumer<Boolean> callback) {

        BiConsumer<Boolean, MRGSCOPPAShowResult.Reason> internalCallback = new BiConsumer<Boolean, MRGSCOPPAShowResult.Reason>() {
            @Override
            public void accept(Boolean shouldShow, MRGSCOPPAShowResult.Reason unused) {
                if (callback != null) {
                    callback.accept(shouldShow);
                }
            }
        };

        shouldShowCoppaInternal(internalCallback);
    }

    /**
     * A null callback skips the country fetch entirely. Otherwise the answer is the raw country
     * match, without the stored flags that shouldShowCoppaInternal checks first.
     */
    @Override
    public void isUnderUk(Consumer<Boolean> callback) {
        if (callback != null) {

            Consumer<Country2> fetchResultConsumer = new UkCheckConsumer(this, callback);
            CountryFetcher.fetchCountry(fetchResultConsumer);
        }
    }

    //#region Client setUp

    @Override
    public void setUp(String appId, String appSecret) {

        // Stores the values without checking them; showCoppaFlowIfNeed rejects null or empty
        // values later with error 3.
        this.appId = appId;
        this.appSecret = appSecret;
    }

    //#endregion

    //#region Presenter setUp

    public OnShowResultListener showResultListener;

    @Override
    public void setOnShowResultListener(OnShowResultListener callback) {

        // showCoppaFlowIfNeed reads the listener at each call, so replacing it does not change a
        // flow that has already started.
        showResultListener = callback;
    }

    @Override
    public void showCoppaFlowIfNeed(Activity activity) {
        showCoppaFlowIfNeed(activity, null);
    }

    @Override
    public void showCoppaFlowIfNeed(final Activity activity, final OnShowResultCallback callback) {

        // The list holds the registered listener first, then the per-call callback wrapped in
        // ShowResultAdapter; with neither set, the list is empty.
        List<OnShowResultListener> listeners = new ArrayList<>();

        //Собираем листнер клиента

        OnShowResultListener clientCallback = showResultListener;
        if (clientCallback != null) {
            listeners.add(clientCallback);
        }

        //Собираем листнер со временным колбеком

        if (callback != null) {

            OnShowResultListener listener = new ShowResultAdapter(callback);
            listeners.add(listener);
        }

        final ResultHandler resultHandler = new ResultHandler(listeners);

        // The handler is built before the argument checks, so the null-activity error (code 1) and
        // the missing-credential error (code 3) reach the same listeners as a normal result.
        if (activity == null) {

            Log.d("COPPA", "showCoppaFlowIfNeed, failed: activity cannot be null");

            MRGSError error = new MRGSError(1, "Activity is null");
            ResultHandler.sendError(resultHandler, error);

            return;
        }

        initStorage(activity.getApplicationContext());

        if (SupportUtils.isNullOrEmpty(appId) || SupportUtils.isNullOrEmpty(appSecret)) {

            Log.d("COPPA", "showCoppaFlowIfNeed, failed: appId and secret cannot be null or empty");

            MRGSError error = new MRGSError(3, "AppId or AppSecret is not set");
            ResultHandler.sendError(resultHandler, error);

            return;
        }

        // On true, builds the dialog from the current parameters; on false, sends the decision
        // reason to the listeners through ResultHandler.sendResult.
        BiConsumer<Boolean, MRGSCOPPAShowResult.Reason> internalCallback = new BiConsumer<Boolean, MRGSCOPPAShowResult.Reason>() {
            @Override
            public void accept(Boolean shouldShow, MRGSCOPPAShowResult.Reason reason) {
                if (shouldShow) {

                    CoppaOptions.Builder builder = new CoppaOptions.Builder();

                    builder.appId = appId;
                    builder.birthdayFile = parameters.getBirthdayFile();
                    builder.emailFile = parameters.getEmailFile();
                    builder.checkFile = parameters.getCheckFile();
                    builder.restrictFile = parameters.getRestrictFile();
                    builder.restrictEnabled = parameters.isRestrictEnabled();

                    // A null or empty file name falls back to the bundled page under "coppa/".
                    // Each name is checked on its own, so a caller can override just one file.
                    if (SupportUtils.isNullOrEmpty(builder.birthdayFile)) {
                        builder.birthdayFile = "coppa/mrgscoppa_birthday.html";
                    }

                    if (SupportUtils.isNullOrEmpty(builder.checkFile)) {
                        builder.checkFile = "coppa/mrgscoppa_check.html";
                    }

                    if (SupportUtils.isNullOrEmpty(builder.emailFile)) {
                        builder.emailFile = "coppa/mrgscoppa_email.html";
                    }

                    if (SupportUtils.isNullOrEmpty(builder.restrictFile)) {
                        builder.restrictFile = "coppa/mrgscoppa_restrict.html";
                    }

                    CoppaOptions options = new CoppaOptions(builder);

                    int resultCode = CoppaDialogFragment.RESULT_NONE;

                    Bundle args = new Bundle();
                    // Options and handler travel as Parcelable fragment arguments, so the dialog
                    // gets them back from its arguments when it is created.
                    args.putParcelable("coppa_options", options);
                    args.putParcelable("callback", resultHandler);

                    FragmentManager manager = activity.getFragmentManager();

                    DialogFragment dialogFragment = new CoppaDialogFragment();
                    dialogFragment.setArguments(args);

                    // commitAllowingStateLoss lets the add go through after the activity has saved
                    // its state, where commit would throw. In that case the dialog can be lost if
                    // the activity is later restored.
                    manager.beginTransaction()
                        .add(dialogFragment, "MRGSCoppaDialog")
                        .commitAllowingStateLoss();

                } else {

                    ResultHandler.sendResult(resultHandler, reason);
                }
            }
        };

        shouldShowCoppaInternal(internalCallback);
    }

    //#endregion
}
