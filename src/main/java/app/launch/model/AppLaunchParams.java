/*
 * Wraps a JSONObject of launch parameters as a value type whose equality, hash and text form all
 * delegate to that object.
 */
package app.launch.model;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class AppLaunchParams {
    public final JSONObject json;

    public AppLaunchParams(final JSONObject json) {
        // A null json fails here, which lets hashCode call json.hashCode without a null check.
        Intrinsics.checkNotNullParameter(json, "json");
        this.json = json;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof AppLaunchParams)) return false;

        final AppLaunchParams otherParams = (AppLaunchParams)other;
        return Intrinsics.areEqual(this.json, otherParams.json);
    }

    @Override
    public int hashCode() {
        int result = this.json.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "AppLaunchParams(json=" + this.json + ")";
    }
}
