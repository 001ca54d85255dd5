/*
 * Marks Gson serializers that write a geocoding response type.
 */
package com.vk.superapp.api.dto.geo.coder.serializers;

import com.google.gson.JsonSerializer;

import app.geo.response.GeoResponseBase;

public interface GeoCodingSerializer<T extends GeoResponseBase> extends JsonSerializer<T> {
}
