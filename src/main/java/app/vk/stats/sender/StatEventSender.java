package app.vk.stats.sender;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Delivers a batch of serialized stat events to the server. Returns true once the batch is
 * accepted; on false the caller keeps the events and offers them again later.
 */
public interface StatEventSender {
    boolean sendEvents(List<JsonObject> events);
}
