/*
 * Fetches the remote config in two halves: requestConfig queues the POST, and the response comes
 * back through the TransferListener methods. uploadFinished parses the "response" map into a
 * RemoteConfig, keeps it in config and notifies every registered ConfigListener. Errors are only
 * logged.
 */
package sdk.remote.config;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.mrgservice.MRGSJson;
import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.MRGSMap;
import ru.pelraro.mrgservice.MRGSTransferManager;
import ru.pelraro.mrgservice.internal.api.Method;

import app.service.ServerUrls;
import app.service.ServiceHost;
import app.service.UploadQueue;
import net.jalvovia.request.KeyedEntry;
import net.jalvovia.request.Request;
import net.jalvovia.request.RequestCodec;

public final class ConfigLoader extends ConfigManager implements MRGSTransferManager.TransferListener {

    /**
     * Stays null until the first successful response, and each later response replaces it.
     */
    public RemoteConfig config = null;

    public final List<ConfigManager.ConfigListener> configListeners = new ArrayList<>();

    public ConfigLoader() {
        super();
    }

    /**
     * Nothing is sent here; the POST is only appended to UploadQueue.pendingQueue.
     * UploadQueue.requestFactory must be set (UploadQueue.initNetwork), or this throws.
     */
    public void requestConfig() {

        KeyedEntry apiConfig = UploadQueue.requestFactory;
        Request.Builder builder = new Request.Builder();
        ServiceHost host = apiConfig.value;
        String appId = apiConfig.key;
        // With base "B/" and app id "7", the URL is "B/api/7/config" and the body is empty.
        builder.url((host.getBaseUrl() + "api/{app_id}/config").replace("{app_id}", appId));
        Request.RequestBody body = RequestCodec.EMPTY_BODY;
        builder.method(Method.POST, body);
        Request request = builder.build();

        List<Request> queue = UploadQueue.pendingQueue;
        // Locks the shared list itself, so the add and the logged size cannot interleave with
        // other code that locks the same list.
        synchronized (queue) {

            queue.add(request);

            MRGSLog.d("addToSendingBufferReadyObject: " + queue.size());
        }
    }

    // MRGSTransferManager.c

    @Override
    public void uploadFailed(MRGSMap oResponse, String sError, MRGSMap oRequesParams) {
        MRGSLog.vp(logTag + " update config, failed: " + sError);
    }

    @Override
    public void uploadFinished(String sResponse, MRGSMap oRequesParams) {

        MRGSMap map = MRGSJson.mapWithString(sResponse);
        // A reply without an "action" key is dropped silently; only a missing or empty "response"
        // goes to uploadFailed.
        if (map == null || map.valueForKey("action") == null) {
            return;
        }

        if (!map.containsKey("response")) {
            uploadFailed(null, "response is null", oRequesParams);
            return;
        }

        MRGSMap oTemp = (MRGSMap) map.get("response");
        if (oTemp == null || oTemp.isEmpty()) {
            uploadFailed(null, "response is null", oRequesParams);
            return;
        }

        try {

            // The map is turned back into JSON text and parsed again. A JSONException goes to
            // uploadFailed, and no listener is called.
            JSONObject jsonConfig = new JSONObject(oTemp.asJsonString());
            config = new RemoteConfig(jsonConfig);

            // Iterates over a copy, so a listener may add or remove listeners while being
            // notified.
            for (ConfigListener listener : new ArrayList<>(configListeners)) {
                listener.onConfigUpdated(config);
            }

            MRGSLog.vp(logTag + " update config, successful: " + config.json);

        } catch (JSONException jsonEx) {
            uploadFailed(null, jsonEx.getMessage(), oRequesParams);
        }
    }
}
