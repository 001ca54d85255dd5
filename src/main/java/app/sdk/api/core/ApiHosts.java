package app.sdk.api.core;

/**
 * Host settings of the API. Each is a host name (https is used) or a full base URL
 * with a scheme ("http://127.0.0.1:8080", used as it is), so a run can point the app at a local
 * server. They start from the system properties app.api.host, app.oauth.host, app.static.host
 * and app.checkout.host when set.
 */
public final class ApiHosts {
    public static volatile String apiHost = System.getProperty("app.api.host", "api.vk.com");
    public static volatile String oauthHost = System.getProperty("app.oauth.host", "oauth.vk.com");
    /** Host of the auth web pages (passport, restore, blocked account); app.static.host. */
    public static volatile String staticHost = System.getProperty("app.static.host", "static.example");
    public static volatile String checkoutHost = System.getProperty("app.checkout.host", "test.checkout.example");

    private ApiHosts() {
    }

    /** "host" gives "https://host"; a value that already has a scheme is kept. No trailing slash. */
    public static String baseUrl(String host) {
        String url = host.contains("://") ? host : "https://" + host;
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public static String apiUrl(String path) {
        return baseUrl(apiHost) + path;
    }

    public static String oauthUrl(String path) {
        return baseUrl(oauthHost) + path;
    }
}
