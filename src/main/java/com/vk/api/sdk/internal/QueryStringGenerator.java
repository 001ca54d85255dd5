/*
 * Turns a parameter map into a form body: the full overload copies the map, adds its defaults,
 * encodes, and only then signs the encoded text. The short overload passes no path and no secret,
 * so its output is never signed. For example, {"user_ids"="1"}, version "5.131", no token and app
 * id 7 give "user_ids=1&v=5.131&client_id=7".
 */
package com.vk.api.sdk.internal;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Builds the form-encoded body of an API call: the given parameters, then v, then access_token
 * when there is one (client_id when there is none and an app id is known). With a secret and a
 * path the body is signed: sig = hex HMAC-SHA256 of path + "?" + body, keyed with the secret.
 */
public final class QueryStringGenerator {
    private QueryStringGenerator() {
    }

    public static String buildQueryString(String path, Map<String, String> params, String version,
                                          String accessToken, String secret, int appId) {
        // The copy leaves the caller's map untouched, and its insertion order puts the added keys
        // after the caller's own; the signature depends on that order.
        Map<String, String> all = new LinkedHashMap<>(params);
        if (version != null && !all.containsKey("v")) {
            all.put("v", version);
        }
        // A non-empty token replaces any access_token the caller passed, while client_id is added
        // only when the caller left it out.
        if (accessToken != null && accessToken.length() > 0) {
            all.put("access_token", accessToken);
        } else if (appId != 0 && !all.containsKey("client_id")) {
            all.put("client_id", String.valueOf(appId));
        }
        String query = encode(all);
        // The hash covers the encoded bytes exactly as sent, such as "/method/users.get?v=5.131",
        // and sig itself is appended afterwards.
        if (secret != null && secret.length() > 0 && path != null) {
            query = query + "&sig=" + hmacSha256(secret, path + "?" + query);
        }
        return query;
    }

    public static String buildQueryString(Map<String, String> params, String version, String accessToken, int appId) {
        return buildQueryString(null, params, version, accessToken, null, appId);
    }

    private static String encode(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null value drops its key entirely; an empty value still gives "key=".
            if (entry.getValue() != null) {
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8)).append('=')
                        .append(URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8));
            }
        }
        return query.toString();
    }

    private static String hmacSha256(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Two lowercase hex digits per byte turn the 32-byte digest into 64 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            throw new IllegalStateException(e);
        }
    }
}
