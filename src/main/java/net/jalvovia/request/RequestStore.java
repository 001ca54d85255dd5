/*
 * Saves and reloads the list of pending requests as an encrypted JSON array in request_buf.buf
 * under the app's writable path. save encodes each request with RequestCodec.toJson and encrypts
 * the text; load decrypts it, parses it and rebuilds each request with RequestCodec.fromJson. Both
 * methods are synchronized on the store instance, so a load and a save on the same store never
 * overlap.
 */
package net.jalvovia.request;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import app.auth.core.SdkUtils;
import app.service.MrgsUtils;
import app.util.text.MessageUtils;

public class RequestStore {
    // obfuscated storage encryption key (placeholder value)
    public static final int[] XOR_KEY = {
            0x00, 0x00, 0x00, 0x00
    };

    /**
     * Returns an empty list when the file is missing or decryption gives null. An entry that fails
     * to decode is logged and skipped, and if the whole array fails to parse, the entries gathered
     * so far are returned.
     */
    public synchronized List<Request> load() {
        List<Request> result = new ArrayList<Request>();
        byte[] data = SdkUtils.readFileAtPath(SdkUtils.getWritableAppPath() + "request_buf.buf");
        if (data == null) return result;
        byte[] decrypted = MrgsUtils.decrypt(data, decode(XOR_KEY).getBytes());
        if (decrypted == null) return result;
        try {
            String s = new String(decrypted, Charset.forName("utf-8"));
            JSONArray json = new JSONArray(s);
            for (int i = 0; i < json.length(); i++) {
                try {
                    result.add(RequestCodec.fromJson(json.getJSONObject(i)));
                } catch (Exception ex) {
                    Log.e("MRGService", ex.getMessage(), ex);
                }
            }
        } catch (Exception ex) {
            Log.e("MRGService", ex.getMessage(), ex);
        }
        return result;
    }

    /**
     * A request whose JSON encoding fails is logged and left out; an IOException from encoding or
     * from writing the file reaches the caller.
     */
    public synchronized void save(List<Request> requests) throws IOException {
        JSONArray buffer = new JSONArray();
        for (Request r : requests) {
            try {
                buffer.put(RequestCodec.toJson(r));
            } catch (JSONException e) {
                Log.e("MRGService", e.getMessage(), e);
            }
        }
        SdkUtils.writeFile(MrgsUtils.encryptSafe(buffer.toString().getBytes(), decode(XOR_KEY).getBytes()), SdkUtils.getWritableAppPath() + "request_buf.buf");
    }

    /**
     * Builds the key string by XORing each element with a counter that starts at 39 and rises by
     * one per element: the first element is XORed with 39, the second with 40, and so on.
     */
    public final String decode(int[] ik) {
        int index = 39;
        String decoded = "";
        for (int i = 0; i < ik.length; i++) {
            decoded = MessageUtils.newBuilderString(decoded).append((char) (ik[i] ^ index++)).toString();
        }
        return decoded;
    }
}
