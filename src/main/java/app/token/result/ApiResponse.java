package app.token.result;

import java.util.Map;

/**
 * The answer of an auth-server call (such as /authorize): its fields as strings, and the access
 * token read from the field the call named.
 */
public final class ApiResponse {
    public final Map<String, String> values;
    public final String accessToken;

    public ApiResponse(Map<String, String> values, String accessToken) {
        this.values = values;
        this.accessToken = accessToken;
    }
}
