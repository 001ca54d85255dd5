package ru.pelraro.mrgservice;

import app.metrics.MetricEvent;
import app.metrics.MetricEventTask;
import app.metrics.MetricsManager;

/**
 * Counts SDK metrics. An event is stored by MetricsManager and sent with the next metrics flush.
 */
public final class MRGSMetrics {

    private MRGSMetrics() {
    }

    /** Records metric metricId with the value, level and object id (a campaign id, say). */
    public static void addMetric(int metricId, int value, int level, int objectId) {
        MetricsManager manager = MetricsManager.getInstance();
        MetricEvent event = new MetricEvent.Builder()
                .addParam("metricId", metricId)
                .addParam("value", value)
                .addParam("level", level)
                .addParam("objectId", objectId)
                .build();
        manager.executor.execute(new MetricEventTask(manager, event));
    }
}
