/*
 * Wraps the private SharedPreferences file that queues metric events as one JSON array string
 * under "events". Callers synchronize on the instance around each read and rewrite.
 */
package app.metrics;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

public final class EventStorage {

  public final Context context;

  public EventStorage(Context context) {
    this.context = context;
  }

  public final SharedPreferences getPreferences() {
    return context.getSharedPreferences("mrgs_metric_event_storage", Context.MODE_PRIVATE);
  }

  public final JSONArray readEvents() {
    String readEventsJson = getPreferences().getString("events", "[]");

    // A missing key yields "[]"; a value that fails to parse is discarded and read as an empty
    // array.
    try {
      return new JSONArray(readEventsJson);
    } catch (JSONException ignored) {
    }

    return new JSONArray();
  }
}
