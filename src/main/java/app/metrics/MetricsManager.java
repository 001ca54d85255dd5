/*
 * Gathers stored metric events and hands them to the upload queue. A lazily created singleton owns
 * the EventStorage; MetricEventTask appends events and then calls flushIfNeeded, which flushes
 * once five or more events are stored or five minutes have passed since the last flush. flush
 * reads and clears storage under its lock, re-serializes the events and posts them as one JSON
 * request to the app's metrics endpoint, and save flushes at once.
 */
package app.metrics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.MRGService;
import ru.pelraro.mrgservice.internal.api.MediaType;
import ru.pelraro.mrgservice.internal.api.Method;

import app.service.MrgsUtils;
import app.service.ServerUrls;
import app.service.ServiceHost;
import app.service.UploadQueue;
import net.jalvovia.request.Request;
import net.jalvovia.request.KeyedEntry;

public class MetricsManager {

  public static volatile MetricsManager instance;

  public final EventStorage storage;
  /**
   * Starts at 0, so the first flushIfNeeded check passes on elapsed time alone.
   */
  public volatile long lastFlushTime = 0;

  public final Executor executor = Executors.newSingleThreadExecutor();

  public MetricsManager(final Context context) {
    storage = new EventStorage(context);
  }

  public static MetricsManager getInstance() {
    // Double-checked locking; instance is volatile so another thread never sees a half-built
    // manager.
    if (instance == null) {
      synchronized (MetricsManager.class) {
        if (instance == null) {
          instance = new MetricsManager(MRGService.getAppContext());
        }
      }
    }
    return instance;
  }

  /**
   * 300 seconds.
   */
  public static final int flushIntervalSeconds = (int) TimeUnit.MINUTES.toSeconds(5);

  public void flush() {
    // Before initialization nothing is read or cleared and lastFlushTime stays put, so events
    // remain stored for a later flush.
    if (!MRGService.isInitialized()) {
      return;
    }

    // Set before reading, so the cooldown restarts even when there is nothing to send.
    lastFlushTime = MrgsUtils.currentTimeSeconds();

    List<MetricEvent> events;

    // go readAndClear
    synchronized (storage) {
      events = new ArrayList<>();
      JSONArray eventsJson = storage.readEvents();
      for (int i = 0; i < eventsJson.length(); i++) {
        try {
          // An entry that cannot be read is logged and left out of the batch, yet the clear below
          // removes it too.
          events.add(new MetricEvent(eventsJson.getJSONObject(i)));
        } catch (JSONException e) {
          MRGSLog.vp("MRGSMetrics readAndClear failed, cause: " + e);
        }
      }

      // Clearing under the same lock as the read means a concurrently added event lands either in
      // this batch or in the emptied store; a null string removes the key, so readEvents then
      // returns an empty array.
      storage.getPreferences()
        .edit()
        .putString("events", null)
        .putInt("count", 0)
        .apply();
    }
    // end readAndClear

    if (events.size() > 0) {
      KeyedEntry requestFactory = UploadQueue.requestFactory;
      JSONArray eventsJson = new JSONArray();
      for (MetricEvent event : events) {
        try {
          eventsJson.put(event.toJson());
        } catch (JSONException e) {
          MRGSLog.error("MRGServiceApi#metrics, exception: " + e);
        }
      }

      if (eventsJson.length() > 0) {
        Request.Builder builder = new Request.Builder();
        ServiceHost serverUrls = requestFactory.value;
        String appId = requestFactory.key;
        // The app id from requestFactory.key replaces the {app_id} placeholder in the path
        // appended to the host's base URL.
        builder.url((((ServiceHost) serverUrls).getBaseUrl() + "api/{app_id}/event/metrics/add/").replace("{app_id}", appId));
        Request.RequestBody body = Request.RequestBody.create(MediaType.APPLICATION_JSON, eventsJson.toString());
        builder.method(Method.POST, body);
        builder.persistent = true;
        UploadQueue.addToBuffer(builder.build());
      } else {
        MRGSLog.error("MRGServiceApi#metrics, wasn't sent, because events size is 0: ");
      }
    }
  }

  /**
   * Synchronized on the manager, so concurrent callers check the count and flush one at a time.
   */
  public synchronized void flushIfNeeded() {
    int count;
    // go count
    synchronized (storage) {
      count = storage.getPreferences().getInt("count", 0);
    }
    // end count

    // check cooldown
    long currentTime = MrgsUtils.currentTimeSeconds();
    // Example: with 3 stored events and lastFlushTime 1000, a check at 1299 skips and a check at
    // 1300 flushes; a fifth stored event flushes at any time.
    if (count >= 5 || currentTime >= lastFlushTime + flushIntervalSeconds) {
      flush();
    }
  }

  /**
   * The app is closing (save): the stored metrics are sent now, while the upload queue still
   * sends for a while after the stop; unsent ones stay stored for the next start.
   */
  public void save() {
    flush();
  }
}
