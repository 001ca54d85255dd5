/*
 * Builds the API and base server URLs, choosing https or http from the mutable secure flag, which
 * defaults to true. Each call rebuilds the string, so flipping the flag affects later calls.
 */
package app.service;

public final class ServerUrls implements ServiceHost {

    public boolean secure = true;

    public final String getApiUrl() {
        return new StringBuilder()
                .append(secure ? "https://" : "http://")
                .append("api.backend.example/")
                .toString();
    }

    @Override
    public String getBaseUrl() {
        return new StringBuilder()
                .append(secure ? "https://" : "http://")
                .append("backend.example/")
                .toString();
    }
}
