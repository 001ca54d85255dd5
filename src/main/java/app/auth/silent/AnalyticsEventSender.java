/*
 * Sends a batch of stat events to the stats API and returns the server's boolean answer.
 * sendEvents packs the given JSON objects into one JSON array string. It picks the logged-in or
 * the anonymous request by the auth bridge's login state, then blocks the calling thread until the
 * first result arrives.
 */
package app.auth.silent;

import app.jalsavel.task.SuperappHelpersKt;
import app.vk.stats.sender.StatEventSender;
import app.screen.resolve.ApiRequest;
import api.stats.AddAnonymousStatEvents;
import api.stats.AddStatEvents;
import app.superapp.bridge.DefaultVkConnectAuthBridge;
import app.superapp.bridge.ServiceLocator;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.vk.superapp.api.core.SuperappApiCore;
import io.reactivex.rxjava3.core.Observable;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

public final class AnalyticsEventSender implements StatEventSender {
    @Override
    public boolean sendEvents(List<JsonObject> events) {
        Intrinsics.checkNotNullParameter(events, "events");
        JsonArray jsonArray = new JsonArray();
        for (JsonObject add : events) {
            jsonArray.add(add);
        }
        Observable observable = null;
        String jsonArray2 = jsonArray.toString();
        Intrinsics.checkNotNullExpressionValue(jsonArray2, "JsonArray().apply {\n    \u2026             }.toString()");
        // The bridge must be a DefaultVkConnectAuthBridge or this cast throws ClassCastException;
        // logged-in users get AddStatEvents, everyone else gets AddAnonymousStatEvents sent
        // through the superapp API manager.
        if (((DefaultVkConnectAuthBridge) ServiceLocator.getAuthBridge()).isLoggedIn()) {
            Objects.requireNonNull(ServiceLocator.getApi().statsApiInstance);
            observable = ApiRequest.toObservable(new AddStatEvents(jsonArray2));
        } else {
            Objects.requireNonNull(ServiceLocator.getApi().statsApiInstance);
            observable = SuperappHelpersKt.toMainObservable(new AddAnonymousStatEvents(jsonArray2), SuperappApiCore.INSTANCE.getApiManager(), null, "", false, null);
        }
        // blockingFirst waits on the calling thread and rethrows any request error; an observable
        // that completes without a value throws NoSuchElementException, and an empty event list
        // still sends "[]".
        Boolean result = (Boolean) observable.blockingFirst();
        Intrinsics.checkNotNullExpressionValue(result, "observable.blockingFirst()");
        return result.booleanValue();
    }
}
