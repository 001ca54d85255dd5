package app.auth.oauth.request;

import android.net.Uri;

/**
 * The parameters of one external sign-in attempt that go into the launch URI: the attempt's uuid,
 * the redirect URL the answer returns to and, when set, the encoded action to run on the page.
 */
public final class ExternalAuthRequest {

    public String uuid;
    public String redirectUrl;
    public String action;

    /**
     * Appends the request's parameters to the builder's query and builds the URI. The answer comes
     * back as a silent token for this uuid, hence response_type=silent_token.
     */
    public Uri build(Uri.Builder builder) {
        builder.appendQueryParameter("response_type", "silent_token");
        builder.appendQueryParameter("redirect_uri", redirectUrl);
        builder.appendQueryParameter("uuid", uuid);
        if (action != null) {
            builder.appendQueryParameter("action", action);
        }
        return builder.build();
    }
}
