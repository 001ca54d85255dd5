/*
 * Marks Gson deserializers that build a geocoding response type.
 */
package com.vk.superapp.api.dto.geo.coder.serializers;

import com.google.gson.JsonDeserializer;

import app.geo.response.GeoResponseBase;

public interface GeoCodingDeserializer<T extends GeoResponseBase> extends JsonDeserializer<T> {
}
