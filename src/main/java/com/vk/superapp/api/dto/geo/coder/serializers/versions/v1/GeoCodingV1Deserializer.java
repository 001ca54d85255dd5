/*
 * Turns a JSON object with "request" and "results" members into a GeoCodingResponseV1. The JSON
 * shape of "request" picks the query kind. The "results" array is parsed separately into an array
 * of results.
 */
package com.vk.superapp.api.dto.geo.coder.serializers.versions.v1;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vk.superapp.api.dto.geo.coder.serializers.GeoCodingDeserializer;

import app.geo.response.GeoCodingResponseV1;

import java.lang.reflect.Type;
import java.util.ArrayList;


import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class GeoCodingV1Deserializer implements GeoCodingDeserializer<GeoCodingResponseV1> {
    @Override
    public GeoCodingResponseV1 deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        GeoCodingResponseV1.GeoQuery geoQuery = null;
        Gson gson = new Gson();
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        JsonElement requestJson = jsonObject.get("request");
        if (requestJson != null) {
            // Any primitive, a number included, becomes an address through getAsString, so
            // "request": 42 gives the address "42". An object or a missing key leaves the query
            // null.
            if (requestJson.isJsonPrimitive()) {//Address
                String address = requestJson.getAsString();
                Intrinsics.checkNotNullExpressionValue(address, "requestJson.asString");
                geoQuery = new GeoCodingResponseV1.GeoQuery.AddressQuery(address);
            } else if (requestJson.isJsonArray()) {//coordinates
                Iterable coords = requestJson.getAsJsonArray();
                Intrinsics.checkNotNullExpressionValue(coords, "requestJson.asJsonArray");
                // The size argument is only a capacity hint. Each element is read as a float, so
                // [55.7, 37.6] gives a CoordinatesQuery with two entries.
                ArrayList arr = new ArrayList(CollectionsKt.collectionSizeOrDefault(coords, 10));
                for (Object item : coords) {
                    JsonElement it = (JsonElement) item;
                    arr.add(it.getAsFloat());
                }
                geoQuery = new GeoCodingResponseV1.GeoQuery.CoordinatesQuery(arr);
            }
        }
        // Parsed with a newly built default Gson rather than the passed context, so type adapters
        // registered on the calling Gson do not apply to the results.
        GeoCodingResponseV1.GeoResult[] results = gson.fromJson(jsonObject.get("results").getAsJsonArray(), GeoCodingResponseV1.GeoResult[].class);
        Intrinsics.checkNotNullExpressionValue(results, "results");
        return new GeoCodingResponseV1(geoQuery, results);
    }
}
