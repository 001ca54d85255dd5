package app.auth.silent;

import app.vk.api.core.SuperappApiHelpers;
import app.vk.stats.sender.StatEventSender;
import app.screen.resolve.ApiRequest;
import api.stats.AddAnonymousStatEvents;
import api.stats.AddStatEvents;
import app.superapp.bridge.DefaultVkConnectAuthBridge;
import app.vk.superapp.bridges.ServiceLocator;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.vk.superapp.api.core.SuperappApiCore;
import m.c.a.b.k_2;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

public final class AnalyticsEventSender implements StatEventSender {
    @Override
    public boolean sendEvents(List<JsonObject> events) {
        Intrinsics.checkNotNullParameter(events, "events");
        // Every event goes into one JSON array sent in a single request; an empty list still sends
        // "[]".
        JsonArray jsonArray = new JsonArray();
        for (JsonObject add : events) {
            jsonArray.add(add);
        }
        k_2 observable = null;
        String jsonArray2 = jsonArray.toString();
        Intrinsics.checkNotNullExpressionValue(jsonArray2, "JsonArray().apply {\n    \u2026             }.toString()");
        // Logged-in users get the AddStatEvents request; otherwise the anonymous variant is sent
        // through the superapp API manager.
        if (((DefaultVkConnectAuthBridge) ServiceLocator.getAuthBridge()).isLoggedIn()) {
            Objects.requireNonNull(ServiceLocator.getApi().stats);
            observable = ApiRequest.toObservable(new AddStatEvents(jsonArray2), null, 1, null);
        } else {
            Objects.requireNonNull(ServiceLocator.getApi().stats);
            observable = SuperappApiHelpers.INSTANCE.execute(new AddAnonymousStatEvents(jsonArray2), SuperappApiCore.INSTANCE.getApiManager(), null, null, false, null, 30);
        }
        // Per its message this is blockingFirst, so the calling thread waits for the request, and
        // that first Boolean is the return value.
        Boolean result = (Boolean) observable.f();
        Intrinsics.checkNotNullExpressionValue(result, "observable.blockingFirst()");
        return result.booleanValue();
    }
}
