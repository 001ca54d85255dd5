package support.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;

import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.tracker.MRGSTrackerEvent;

/**
 * Small string, stream and map helpers shared by the analytics, GDPR, COPPA and support code.
 */
public final class SupportUtils {

    private SupportUtils() {
    }

    public static boolean isNullOrEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence value) {
        return !isNullOrEmpty(value);
    }

    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    public static String readString(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copyStream(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    /**
     * Copies everything left in in to out. Neither stream is closed.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Size in bytes of the event's JSON as it is sent: its UTF-8 encoded text.
     */
    public static int getEventSize(MRGSTrackerEvent event) throws JSONException {
        return event.toJson().toString().getBytes(StandardCharsets.UTF_8).length;
    }

    /**
     * One spelling per path: repeated slashes collapse and the path starts and ends with one
     * slash, so "event/custom" and "/event//custom/" both give "/event/custom/".
     */
    public static String normalizePath(String path) {
        return ("/" + path + "/").replaceAll("/{2,}", "/");
    }

    public static void putIfNotNull(Map<String, Object> map, String key, Object value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    /**
     * Copies the fields of the JSON object text options into params. Null or empty options add
     * nothing; text that is not a JSON object is logged and adds nothing.
     */
    public static void parseOptParams(Map<String, Object> params, String options) {
        if (isNullOrEmpty(options)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(options);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                putIfNotNull(params, key, json.opt(key));
            }
        } catch (JSONException e) {
            MRGSLog.vp("SupportUtils parseOptParams, couldn't parse options: " + e);
        }
    }
}
