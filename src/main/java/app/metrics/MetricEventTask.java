/*
 * Queues one metric event: run asks the device for its OpenUDID, and the enricher's callback
 * appends the completed event to the stored JSON array, rewrites the array and its count, then
 * lets the manager decide whether to flush. The read-append-write runs under the storage lock, so
 * it cannot interleave with flush's read-and-clear and drop events.
 */
package app.metrics;

import org.json.JSONArray;
import org.json.JSONException;

import ru.pelraro.mrgservice.MRGSDevice;
import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.utils.optional.Consumer;

public class MetricEventTask implements Runnable {

    public final MetricEvent event;
    public final MetricsManager manager;

    public MetricEventTask(MetricsManager manager, MetricEvent event) {
       this.manager = manager;
       this. event = event;
    }

    @Override
    public void run() {
        EventEnricher enricher = new EventEnricher(event, new Consumer() {
            @Override
            public void accept(Object o) {
                MetricEvent event = (MetricEvent) o;
                EventStorage storage = manager.storage;

                synchronized (storage) {
                    JSONArray eventsJson = storage.readEvents();
                    try {
                        eventsJson.put(event.toJson());

                        // The count is stored alongside the array so flushIfNeeded can check it
                        // without parsing the JSON.
                        storage.getPreferences()
                                .edit()
                                .putString("events", eventsJson.toString())
                                .putInt("count", eventsJson.length())
                                .apply();
                    } catch (JSONException e) {
                        MRGSLog.vp("MRGSMetrics addEvent failed, cause: " + e);
                    }
                }
                // Called after leaving the storage lock; flushIfNeeded takes that lock itself to
                // read the count.
                manager.flushIfNeeded();
            }

        });

        MRGSDevice.instance().getOpenUDID(enricher);
    }
}
