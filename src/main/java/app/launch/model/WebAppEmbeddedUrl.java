/*
 * Immutable pair of a required view URL and an optional original URL, compared and hashed by both
 * values.
 */
package app.launch.model;

import kotlin.jvm.internal.Intrinsics;

public final class WebAppEmbeddedUrl {
    public final String viewUrl;
    /**
     * May be null; two instances with the same viewUrl and null originalUrl are equal.
     */
    public final String originalUrl;

    public WebAppEmbeddedUrl(String viewUrl, String originalUrl) {
        Intrinsics.checkNotNullParameter(viewUrl, "viewUrl");
        this.viewUrl = viewUrl;
        this.originalUrl = originalUrl;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof WebAppEmbeddedUrl)) return false;

        final WebAppEmbeddedUrl otherUrl = (WebAppEmbeddedUrl)other;
        return Intrinsics.areEqual(this.viewUrl, otherUrl.viewUrl)
                && Intrinsics.areEqual(this.originalUrl, otherUrl.originalUrl);
    }

    @Override
    public int hashCode() {
        int result = this.viewUrl.hashCode();
        // A null originalUrl adds 0, so the hash is then viewUrl.hashCode() times 31.
        result = 31 * result + (this.originalUrl == null ? 0 : this.originalUrl.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "WebAppEmbeddedUrl(viewUrl=" + this.viewUrl + ", originalUrl=" + this.originalUrl + ")";
    }
}
