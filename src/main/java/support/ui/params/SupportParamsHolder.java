/*
 * Implements SupportContract by posting the user's project, device, networks, theme and language
 * to the support server's code endpoint. The request runs on a ThreadPools worker, and its outcome
 * is handed back to the main thread. A one-element flag array, shared by the worker, the posted
 * runnable and the returned marker, carries cancellation.
 */
package support.ui.params;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.service.ThreadPools;
import ru.pelraro.mrgservice.MRGSJson;
import ru.pelraro.mrgservice.MRGSMap;
import ru.pelraro.mrgservice.MRGSMyComSupport;
import ru.pelraro.mrgservice.MRGSRestClient;
import ru.pelraro.mrgservice.MRGService;
import ru.pelraro.mrgservice.utils.MyComSupportParams;

import support.api.Response;
import support.api.ResponseCallback;
import support.api.SupportMarker;
import support.data.NamedKey;
import support.ui.contract.SupportContract;

public class SupportParamsHolder implements SupportContract {

    public final MyComSupportParams params;

    public SupportParamsHolder(MyComSupportParams params) {
        this.params = params;
    }

    /**
     * The helpdesk code comes with the params (the app passes the code it obtained); a request
     * for one reaches here only when none was passed: it asks the support server (the SDK host,
     * POST support/code) on a background thread. Its answer's "key", or the refusal (the server's
     * "error"), goes to the callback on the main thread; after cancel the answer is dropped.
     */
    @Override
    public SupportMarker requestCode(final String projectId, final String userId, final String deviceId, final List<MRGSMap> networks,
            final MRGSMyComSupport.WidgetTheme theme, final String language, final ResponseCallback<NamedKey> callback) {
        // A one-element array lets the anonymous classes share a mutable flag; cancelling still
        // lets the HTTP request run to completion.
        final boolean[] cancelled = new boolean[1];
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                MRGSRestClient client = new MRGSRestClient(MRGService.getMRGSHost().getBaseUrl() + "support/code");
                client.addParam("project_id", projectId);
                client.addParam("user_id", userId);
                client.addParam("device_id", deviceId);
                // networks is serialized by MRGSJson into one JSON string parameter.
                client.addParam("networks", MRGSJson.stringWithList(networks));
                // Sent as the enum constant's name in lower case; theme must not be null.
                client.addParam("theme", theme.name().toLowerCase());
                client.addParam("language", language);
                NamedKey key = null;
                Exception error = null;
                try {
                    client.execute(MRGSRestClient.RequestMethod.POST);
                    // A null body parses as an empty object, so a body-less 200 yields a null key,
                    // and a body-less 500 fails with "ResponseCode = 500".
                    JSONObject answer = new JSONObject(client.response == null ? "{}" : client.response);
                    // Only 200 counts as success; a 403 answered with {"error": "denied"} fails
                    // with IOException("denied").
                    if (client.responseCode == 200) {
                        key = new NamedKey(answer.optString("key", null), answer.optInt("type"));
                    } else {
                        error = new IOException(answer.optString("error", "ResponseCode = " + client.responseCode));
                    }
                } catch (IOException | JSONException e) {
                    // Network and parse failures reach onError the same way server refusals do.
                    error = e;
                }
                final NamedKey result = key;
                final Exception failure = error;
                ThreadPools.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the main thread just before delivery, so a cancel made before
                        // this point suppresses both callbacks.
                        if (cancelled[0]) return;
                        if (failure != null) callback.onError(failure);
                        else callback.onSuccess(new Response<>(result));
                    }
                });
            }
        });
        return new SupportMarker() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        };
    }
}
