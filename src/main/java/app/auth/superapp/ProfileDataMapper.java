/*
 * Wraps each emitted profile in ProfileProviderData together with the superapp token captured at
 * construction. The token may be null, but the profile must be non-null.
 */
package app.auth.superapp;

import app.account.anonymous.ProfileShortInfo;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileDataMapper implements Function {
    public final String token;

    public ProfileDataMapper(String str) {
        this.token = str;
    }

    @Override
    public final Object apply(Object obj) {
        String str = this.token;
        ProfileShortInfo profileShortInfo = (ProfileShortInfo) obj;
        Intrinsics.checkNotNullExpressionValue(profileShortInfo, "it");
        return new ProfileProviderData(profileShortInfo, str);
    }
}
