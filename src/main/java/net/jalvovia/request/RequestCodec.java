/*
 * Converts requests to and from JSON for storage and checks timeout durations. toJson writes the
 * URL, the method and media type as enum ordinals, the persistence flag and the body as Base64.
 * fromJson rebuilds a Request from the same keys through Request.Builder, so the method/body and
 * build checks run again. RequestStore uses the pair to save and reload pending requests.
 */
package net.jalvovia.request;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.mrgservice.internal.api.MediaType;
import ru.pelraro.mrgservice.internal.api.Method;
import app.util.text.MessageUtils;

public class RequestCodec {
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final Request.RequestBody EMPTY_BODY = Request.RequestBody.create(null, EMPTY_BYTES);

    /**
     * Converts a duration to whole milliseconds for an int timeout. For example, 5 SECONDS gives
     * 5000 and 0 gives 0. A negative value, a result above Integer.MAX_VALUE, or a positive
     * duration under 1 ms such as 500 MICROSECONDS throws IllegalArgumentException.
     */
    public static int checkDuration(String name, long duration, TimeUnit unit) {
        if (duration < 0) {
            throw new IllegalArgumentException(MessageUtils.concatStrings(name, " < 0"));
        } else if (unit == null) {
            throw new NullPointerException("unit == null");
        } else {
            long millis = unit.toMillis(duration);
            if (millis > (long) Integer.MAX_VALUE) {
                throw new IllegalArgumentException(MessageUtils.concatStrings(name, " too large."));
            } else if (millis == 0L && duration > 0L) {
                throw new IllegalArgumentException(MessageUtils.concatStrings(name, " too small."));
            } else {
                return (int) millis;
            }
        }
    }

    public static Request fromJson(JSONObject json) throws MalformedURLException {
        URL url = new URL(json.optString("url"));
        // A missing or out-of-range ordinal, including the -1 default, throws
        // ArrayIndexOutOfBoundsException, which RequestStore.load catches for each entry.
        Method method = Method.values()[json.optInt("method", -1)];
        MediaType mediaType = MediaType.values()[json.optInt("media_type", -1)];
        boolean persistent = json.optBoolean("persistent", false);
        Request.RequestBody requestBody = null;
        // The string "-1" marks an absent body; any other value is decoded as Base64 with default
        // flags.
        String body = json.optString("body", "-1");
        if (!body.equals("-1")) requestBody = Request.RequestBody.create(mediaType, Base64.decode(body, 0));
        Request.Builder builder = new Request.Builder();
        builder.url = url;
        builder.mediaType = mediaType;
        // url and mediaType are set as fields, which skips url(String), but method() still checks
        // the body and build() still requires both values.
        builder.method(method, requestBody);
        builder.persistent = persistent;
        return builder.build();
    }

    public static JSONObject toJson(Request request) throws JSONException, IOException {
        JSONObject json = new JSONObject();
        json.put("url", request.url.toString());
        json.put("media_type", request.mediaType.ordinal());
        json.put("method", request.method.ordinal());
        json.put("persistent", request.persistent);
        if (request.body != null) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // The cast expects a ByteArrayBody, which RequestBody.create produces; only the slice
            // from offset of length bytes is encoded.
            ByteArrayBody body = (ByteArrayBody) request.body;
            buffer.write(body.content, body.offset, body.length);
            json.put("body", Base64.encodeToString(buffer.toByteArray(), 0));
        }
        return json;
    }
}
