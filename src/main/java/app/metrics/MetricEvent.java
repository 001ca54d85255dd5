/*
 * Holds a metric event as a flat key-to-value map. A new Builder seeds value 1, level 0 and
 * objectId 0, while the copy constructor starts from an existing event's map instead. build stamps
 * eventTime and gives the event the builder's own map, so later addParam calls on that builder
 * also change the built event. Events round-trip through JSONObject for storage.
 */
package app.metrics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.service.MrgsUtils;

public final class MetricEvent {

  public static class Builder {

    public final Map<String, Object> data = new HashMap<>();

    public Builder() {
      data.put("value", 1);
      data.put("level", 0);
      data.put("objectId", 0);
    }

    Builder(MetricEvent lastEvent) {
      data.putAll(lastEvent.data);
    }

    public MetricEvent build() {
      data.put("eventTime", MrgsUtils.currentTimeSeconds());
      return new MetricEvent(this);
    }

    public Builder addParam(String key, Object value) {
      if (value != null) {
        data.put(key, value);
      }
      return this;
    }
  }

  public final Map<String, Object> data;

  private MetricEvent(Builder builder) {
    this.data = builder.data;
  }

  public MetricEvent(JSONObject json) throws JSONException {
    this.data = new HashMap<>();
    for (Iterator<String> iter = json.keys(); iter.hasNext(); ) {
      String key = iter.next();
      Object value = json.opt(key);

      // opt returns null only for absent keys; JSONObject.NULL is non-null and is kept as a value.
      if (key != null && value != null) {
        data.put(key, value);
      }
    }
  }

  public JSONObject toJson() throws JSONException {
    JSONObject json = new JSONObject();

    for (Map.Entry<String, Object> entry : data.entrySet()) {
      // putOpt skips an entry whose value is null rather than failing.
      json.putOpt(entry.getKey(), entry.getValue());
    }

    return json;
  }
}
