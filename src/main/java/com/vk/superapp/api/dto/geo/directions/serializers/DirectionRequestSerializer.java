/*
 * Builds one flat JSON object by copying every member of a first serialized element. When a second
 * serialized element is not JSON null, it then copies every member of that one too.
 */
package com.vk.superapp.api.dto.geo.directions.serializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import core.superapp.api.data.dto.geo.directions.DirectionRequest;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

public final class DirectionRequestSerializer implements JsonSerializer<DirectionRequest> {
    @Override
    public JsonElement serialize(DirectionRequest directionRequest, java.lang.reflect.Type type, JsonSerializationContext jsonSerializationContext) {
        // Each of the three checks throws if its argument is null, before any JSON is built.
        Intrinsics.checkNotNullParameter(directionRequest, "request");
        Intrinsics.checkNotNullParameter(type, "p1");
        Intrinsics.checkNotNullParameter(jsonSerializationContext, "context");
        JsonObject baseRequest = new JsonObject();
        final JsonObject start = jsonSerializationContext.serialize(null).getAsJsonObject();
        JsonElement endRequest = jsonSerializationContext.serialize(null);

        for (String key : start.keySet()) {
            baseRequest.add(key, start.get(key));
        }
        // JsonObject.add replaces an existing key, so a member of the second element overrides a
        // member of the same name copied from the first.
        if (!endRequest.isJsonNull()) {
            final JsonObject end = endRequest.getAsJsonObject();
            for (String key : end.getAsJsonObject().keySet()) {
                baseRequest.add(key, end.get(key));
            }
        }
        return baseRequest;
    }
}
