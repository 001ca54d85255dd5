/*
 * Sends one GDPR event to the agreement service on a worker thread and reports the outcome back on
 * the main thread. The event's get params become the query string of a POST to pub/gdpr.php under
 * baseUrl(). Its post params become form fields and its header params become request headers. The
 * outcome, true only for HTTP 200, reaches the callback through a ResultNotifier.
 */
package u.a.c.gdpr;

import android.util.Log;

import java.net.HttpURLConnection;
import java.util.Map;
import java.util.Objects;

import ru.pelraro.mrgservice.MRGSDevice;
import ru.pelraro.mrgservice.MRGSRestClient;
import ru.pelraro.mrgservice.MRGService;
import ru.pelraro.mrgservice.utils.optional.Consumer;

import app.service.MrgsUtils;
import app.service.ThreadPools;
import u.a.c.gdpr.event.GdprEvent;

public class EventSender implements Runnable {
    public final CallbackHolder holder;
    public final GdprEvent event;
    public final Consumer callback;

    public EventSender(CallbackHolder holder, GdprEvent event, Consumer callback){
        this.holder = holder;
        this.event = event;
        this.callback = callback;
    }

    @Override
    public void run() {
        final MRGSDevice device = MRGSDevice.instance();
        boolean result = false;

        // Without reachability no request is made and false is reported.
        if (device.getReachability() > 0) {
            try {
                final String queryString = MrgsUtils.buildQueryString(this.event.getParams, null);
                // A missing host throws here and is caught below, so false is reported.
                Objects.requireNonNull(MRGService.getMRGSHost());
                final String requestString = baseUrl() + "pub/gdpr.php?" + queryString;

                final MRGSRestClient request = new MRGSRestClient(requestString);
                for (final Map.Entry<Object, Object> entry : this.event.postParams.entrySet()) {
                    // Keys and values must be Strings; any other type throws and counts as a
                    // failed send.
                    request.addParam((String) entry.getKey(), (String) entry.getValue());
                }
                for (final Map.Entry<Object, Object> entry : this.event.headerParams.entrySet()) {
                    request.addHeader((String) entry.getKey(), (String) entry.getValue());
                }

                /* Make request */
                request.execute(MRGSRestClient.RequestMethod.POST);

                /* Check status */
                if (request.responseCode == HttpURLConnection.HTTP_OK) {
                    result = true;
                }
            } catch (final Throwable e) {
                Log.e("MRGSGDPR.EventSender", "Could not send event, cause: " + e);
            }
        }

        // Posted on every path, offline and failed sends included, so the callback always gets an
        // answer.
        ThreadPools.postToMainThread(new ResultNotifier(holder, callback, result));
    }

    /**
     * The agreement service: the SDK host of the setting app.mrgs.host where one is given, else
     * https://service.example/.
     */
    public static String baseUrl() {
        final String setting = System.getProperty("app.mrgs.host");
        return setting == null || setting.isEmpty() ? "https://service.example/" : MRGService.getMRGSHost().getBaseUrl();
    }
}
