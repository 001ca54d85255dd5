/*
 * Persists a list of EmailEntry values in private SharedPreferences under the "emails" key.
 * saveEmails turns the list into a JSON array and runs its UTF-8 bytes through
 * MrgsUtils.encryptSafe, using a key that decode derives from KEY. It then stores the result as
 * Base64 text, and loadEmails reverses each step. Both methods derive the key the same way, so
 * they must stay in step for stored data to read back. A malformed entry is skipped with a log
 * line instead of failing the whole load.
 */
package app.coppa;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.service.MrgsUtils;
import support.util.SupportUtils;

public class EmailStorage
{
    public static final int[] KEY = new int[] {};

    public final Context context;

    public EmailStorage(@NonNull Context parent) {
        context = parent;
    }

    /**
     * Builds a string by XORing each int with its index plus 39 and taking the result as a char,
     * so the element at index 2 is XORed with 41. An empty array gives an empty string.
     */
    @NonNull
    public String decode(@NonNull int[] key) {
        String result = "";
        for (int i = 0; i < key.length; i++) {
            result = new StringBuilder(result)
                .append((char) (key[i] ^ (i + 39)))
                .toString();
        }
        return result;
    }

    @NonNull
    public final SharedPreferences getPreferences() {
        return context.getSharedPreferences("", Context.MODE_PRIVATE);
    }

    @NonNull
    public List<EmailEntry> loadEmails() {
        ArrayList<EmailEntry> emails = new ArrayList<>();

        SharedPreferences preferences = getPreferences();
        String json = preferences.getString("emails", null);
        if (SupportUtils.isNullOrEmpty(json)) {
            return emails;
        }

        JSONArray array = null;
        try {
            // Only JSONException is caught here, so a failure in Base64 decoding or in decryption
            // reaches the caller.
            byte[] encrypted = Base64.decode(json, Base64.DEFAULT);
            byte[] key = decode(KEY).getBytes();
            byte[] decrypted = MrgsUtils.decrypt(encrypted, key);
            String data = new String(decrypted, Charset.forName("utf-8"));
            array = new JSONArray(data);
        } catch (JSONException ex) {
            Log.d("MRGSCOPPA.Storage", "parse a json of email failed", ex);
        }
        if (array == null) {
            return emails;
        }
        for (int i = 0; i < array.length(); ++i) {
            try {
                // optJSONObject returns null for an element that is not an object; the constructor
                // then throws, the catch below handles it, and that entry is dropped.
                JSONObject item = array.optJSONObject(i);
                emails.add(new EmailEntry(item));
            } catch (Throwable e) {
                Log.d("MRGSCOPPA.Storage", "parse a token failed", e);
            }
        }
        return emails;
    }

    public void saveEmails(@NonNull final List<EmailEntry> emails) {
        JSONArray array = new JSONArray();

        for (final EmailEntry email : emails) {
            try {
                JSONObject item = new JSONObject();
                item.put("email", email.email);
                item.put("token", email.token);
                item.put("timestamp", email.timestamp);
                array.put(item);
            }
            catch (JSONException ex) {
                Log.d("MRGSCOPPA.Storage", "write a email to storage failed", ex);
            }
        }
        // An empty list leaves json null, and putString with null removes the key, so the next
        // loadEmails returns an empty list.
        String json = null;
        if (array.length() > 0) {
            byte[] data = array.toString().getBytes(Charset.forName("utf-8"));
            byte[] key = decode(KEY).getBytes();
            byte[] encrypted = MrgsUtils.encryptSafe(data, key);
            json = Base64.encodeToString(encrypted, Base64.DEFAULT);
        }
        SharedPreferences preferences = getPreferences();
        preferences.edit().putString("emails", json).apply();
    }
}
