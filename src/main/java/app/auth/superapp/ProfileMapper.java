/*
 * Shared stateless mapper that wraps an emitted profile in ProfileProviderData with a null
 * superapp token. ProfileDataMapper, by contrast, attaches a captured token.
 */
package app.auth.superapp;

import app.account.anonymous.ProfileShortInfo;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileMapper implements Function {
    public static final ProfileMapper INSTANCE = new ProfileMapper();

    @Override
    public final Object apply(Object obj) {
        ProfileShortInfo profileShortInfo = (ProfileShortInfo) obj;
        Intrinsics.checkNotNullExpressionValue(profileShortInfo, "it");
        return new ProfileProviderData(profileShortInfo, (String) null);
    }
}
