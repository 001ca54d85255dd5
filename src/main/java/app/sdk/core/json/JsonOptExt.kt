package app.sdk.core.json

import org.json.JSONObject

/*
 * Optional reads of a bridge call's JSON params: null stands for a key that is absent or holds
 * JSON null, so callers can tell "not given" from a given zero or empty value.
 */

fun JSONObject.optStringOrNull(key: String): String? = if (isNull(key)) null else optString(key)

fun JSONObject.optLongOrNull(key: String): Long? = if (isNull(key)) null else optLong(key)

fun JSONObject.optIntOrNull(key: String): Int? = if (isNull(key)) null else optInt(key)
