/*
 * Immutable result pairing a resolved application with its embedded URL and a group id; both
 * object arguments must be non-null.
 */
package app.launch.model;

import com.vk.superapp.api.dto.app.WebApiApplication;

import kotlin.jvm.internal.Intrinsics;

public final class ResolvingResult {
    public final WebApiApplication app;
    public final WebAppEmbeddedUrl embeddedUrl;
    public final long groupId;

    public ResolvingResult(WebApiApplication app, WebAppEmbeddedUrl embeddedUrl, long groupId) {
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(embeddedUrl, "embeddedUrl");
        this.app = app;
        this.embeddedUrl = embeddedUrl;
        this.groupId = groupId;
    }

    @Override
    public int hashCode() {
        // Example: app.id 2, embeddedUrl hash 5 and groupId 0 give 2·31 + 5 = 67, then 31·67 + 0 =
        // 2077; the id is cast to int before multiplying.
        int result = (int) this.app.id * 31;
        result = result + this.embeddedUrl.hashCode();
        return 31 * result + Long.hashCode(this.groupId);
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof ResolvingResult)) return false;

        final ResolvingResult otherResult = (ResolvingResult)other;
        // Compares the whole app object, not just the id used by hashCode.
        return Intrinsics.areEqual(this.app, otherResult.app)
                && Intrinsics.areEqual(this.embeddedUrl, otherResult.embeddedUrl)
                && this.groupId == otherResult.groupId;
    }

    @Override
    public String toString() {
        return "ResolvingResult(app=" + this.app + ", embeddedUrl=" + this.embeddedUrl
                + ", groupId=" + this.groupId + ")";
    }
}
