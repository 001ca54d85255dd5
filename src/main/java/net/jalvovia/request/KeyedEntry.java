package net.jalvovia.request;

import java.util.List;

import org.json.JSONArray;

import app.service.ServiceHost;
import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.internal.api.MediaType;
import ru.pelraro.mrgservice.internal.api.Method;
import ru.pelraro.mrgservice.tracker.MRGSTrackerEvent;

/**
 * Immutable pair of a string key and a ServiceHost value.
 */
public class KeyedEntry implements Keyed {
    public final String key;
    public final ServiceHost value;

    public KeyedEntry(String key, ServiceHost value) {
        this.key = key;
        this.value = value;
    }

    /**
     * A POST of the events as a JSON array to {host}api/{app id}{endpoint}, the endpoint being a
     * normalized "/path/". Events that fail to encode are left out; null when none is left.
     */
    public Request customLogs(String endpoint, List<MRGSTrackerEvent> events) {
        JSONArray array = new JSONArray();
        for (MRGSTrackerEvent event : events) {
            try {
                array.put(event.toJson());
            } catch (Exception e) {
                MRGSLog.error("MRGServiceApi#customLogs, exception: " + e);
            }
        }
        if (array.length() == 0) return null;
        return new Request.Builder()
                .url(value.getBaseUrl() + "api/" + key + endpoint)
                .method(Method.POST, Request.RequestBody.create(MediaType.APPLICATION_JSON, array.toString()))
                .build();
    }
}
