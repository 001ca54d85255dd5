/*
 * Keeps two gdpr numbers and the full JSON text from a config object.
 */
package sdk.remote.config;

import org.json.JSONObject;

public final class RemoteConfig {

    public final String json;

    public final int gdprDate;
    public final int gdprVersion;

    public RemoteConfig(JSONObject jsonConfig) {

        // Остальные поля читаются, но не сохраняются
        jsonConfig.optString("bundleId");

        jsonConfig.optString("externId");

        // Both fields fall back to 1591736400 when the key is missing or not a number; CoppaImpl
        // compares stored versions with the same value.
        gdprVersion = jsonConfig.optInt("gdprVersion", 1591736400);

        gdprDate = jsonConfig.optInt("gdprDate", 1591736400);

        jsonConfig.optInt("mygamesLocale");

        jsonConfig.optString("mytrackerSDK");

        jsonConfig.optInt("platformNum");

        jsonConfig.optString("platformTitle");

        jsonConfig.optBoolean("testProject");

        // Keeps the whole object as text, including the fields that are read but not stored.
        json = jsonConfig.toString();
    }
}
