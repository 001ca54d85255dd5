/*
 * Turns a ClientError into a JSON object with three fields: error_type, request_id and error_data.
 * The data object is first turned into a JSON tree by a separate plain Gson, and only the value
 * under its first key is kept. Serialization fails if the data does not serialize to a JSON object
 * or serializes to one with no keys.
 */
package com.vk.superapp.js.bridge.serializers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import webapp.error.ClientError;

import java.lang.reflect.Type;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class VkClientErrorSerializer implements JsonSerializer {
    public static final VkClientErrorSerializer INSTANCE = new VkClientErrorSerializer();
    /**
     * Shared by every call. It is built with default settings, so the data's fields go through
     * Gson's reflective defaults, which leave out null fields.
     */
    public static Gson gson;

    static {
        Gson create = new GsonBuilder().create();
        Intrinsics.checkNotNullExpressionValue(create, "GsonBuilder().create()");
        gson = create;
    }

    private VkClientErrorSerializer() {
    }

    @Override
    public JsonElement serialize(Object obj, Type type, JsonSerializationContext jsonSerializationContext) {
        // Any other source type fails this cast with a ClassCastException.
        ClientError clientError = (ClientError) obj;
        Intrinsics.checkNotNullParameter(clientError, "src");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("error_type", clientError.getErrorType());
        jsonObject.addProperty("request_id", clientError.getRequestId());
        // Null data becomes JsonNull, and a primitive becomes a JsonPrimitive. For either,
        // getAsJsonObject throws IllegalStateException.
        JsonObject asJsonObject = gson.toJsonTree(clientError.getData()).getAsJsonObject();
        // Kotlin's first() throws NoSuchElementException on an empty set. Gson keeps fields in
        // insertion order, so any keys after the first are dropped.
        Set<String> keySet = asJsonObject.keySet();
        Intrinsics.checkNotNullExpressionValue(keySet, "data.keySet()");
        // The error payload is the value stored under the data object's key
        jsonObject.add("error_data", asJsonObject.get(CollectionsKt.first(keySet)));
        return jsonObject;
    }
}
