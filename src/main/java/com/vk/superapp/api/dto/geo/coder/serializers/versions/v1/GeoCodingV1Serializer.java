/*
 * Writes a GeoCodingResponseV1 to a JSON object with "request" and "results" members, the shape
 * GeoCodingV1Deserializer reads.
 */
package com.vk.superapp.api.dto.geo.coder.serializers.versions.v1;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.vk.superapp.api.dto.geo.coder.serializers.GeoCodingSerializer;

import app.geo.response.GeoCodingResponseV1;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

public final class GeoCodingV1Serializer implements GeoCodingSerializer<GeoCodingResponseV1> {
    @Override
    public JsonElement serialize(GeoCodingResponseV1 geoCodingResponseV1, Type type, JsonSerializationContext jsonSerializationContext) {
        Intrinsics.checkNotNullParameter(geoCodingResponseV1, "geoCodingResponseV1");
        Intrinsics.checkNotNullParameter(jsonSerializationContext, "context");
        JsonObject dto = new JsonObject();
        GeoCodingResponseV1.GeoQuery request = geoCodingResponseV1.getRequest();
        // An address is stored as the element JsonParser yields from its text, and coordinates go
        // through the context. A null or any other query kind writes no "request" key, which the
        // deserializer reads back as a null query.
        if (request instanceof GeoCodingResponseV1.GeoQuery.AddressQuery) {
            dto.add("request", new JsonParser().parse(((GeoCodingResponseV1.GeoQuery.AddressQuery) request).address));
        } else if (request instanceof GeoCodingResponseV1.GeoQuery.CoordinatesQuery) {
            dto.add("request", jsonSerializationContext.serialize(((GeoCodingResponseV1.GeoQuery.CoordinatesQuery) request).coordinates));
        }
        // Results go through the context, so adapters registered on the calling Gson apply to them
        // here.
        dto.add("results", jsonSerializationContext.serialize(geoCodingResponseV1.getResults()));
        return dto;
    }
}
