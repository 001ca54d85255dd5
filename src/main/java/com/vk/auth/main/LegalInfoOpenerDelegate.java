package com.vk.auth.main;

import android.content.Context;
import android.net.Uri;

import app.superapp.bridge.ServiceLocator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the legal links that auth screens show (terms of service, privacy policy and other
 * links) in the browser. A screen that knows the service's own terms and privacy URLs hands them
 * over first; the "service_terms" and "service_policy" tags then open those URLs.
 */
public class LegalInfoOpenerDelegate {
    private final Context context;
    private String termsUrl;
    private String privacyUrl;

    public LegalInfoOpenerDelegate(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /** Sets the service's own terms and privacy URLs; null leaves that tag unresolved. */
    public final void setLegalUrls(String termsUrl, String privacyUrl) {
        this.termsUrl = termsUrl;
        this.privacyUrl = privacyUrl;
    }

    /**
     * Opens the link. The two service tags are swapped for the URLs set above; a tag with no URL
     * set opens nothing. Any other link is opened as it is.
     */
    public void openLink(String link) {
        Intrinsics.checkNotNullParameter(link, "link");
        String url;
        if ("service_terms".equals(link)) {
            url = this.termsUrl;
        } else if ("service_policy".equals(link)) {
            url = this.privacyUrl;
        } else {
            url = link;
        }
        if (url == null) {
            return;
        }
        Uri uri = Uri.parse(url);
        Intrinsics.checkNotNullExpressionValue(uri, "parse(url)");
        ServiceLocator.getBrowserOpener().openUrl(this.context, uri);
    }

    /** openLink under the name the terms controller's link handler calls (TermsLinkClickHandler). */
    public final void open(String link) {
        openLink(link);
    }
}
