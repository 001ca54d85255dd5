/*
 * Builds an https URI with vkUiHost as its authority and the encoded path account/; the returned
 * string depends on vkUiHost alone.
 */
package app.auth.phone;

import android.net.Uri;

public final class PassportUriBuilder {

    public static String buildPassportUri(String vkUiHost, String act, String ref, int defaults) {
        Uri.Builder uriBuilder = new Uri.Builder().scheme("https").authority(vkUiHost).appendEncodedPath("account/");
        return uriBuilder.build().toString();
    }
}
