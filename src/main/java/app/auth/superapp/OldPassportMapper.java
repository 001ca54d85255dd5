/*
 * Converts ProfileProviderData into PassportData.OldPassportData, copying the profile and superapp
 * token unchanged. ProfileDataProvider.loadData maps each emitted value through it.
 */
package app.auth.superapp;

import java.util.Objects;

import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class OldPassportMapper implements Function {
    public final ProfileDataProvider provider;

    public OldPassportMapper(ProfileDataProvider profileDataProvider) {
        this.provider = profileDataProvider;
    }

    @Override
    public final Object apply(Object obj) {
        ProfileDataProvider profileDataProvider = this.provider;
        ProfileProviderData profileProviderData = (ProfileProviderData) obj;
        // The provider is only null-checked here; if it is null, the first mapped value throws
        // NullPointerException.
        Objects.requireNonNull(profileDataProvider);
        Intrinsics.checkNotNullParameter(profileProviderData, "profileProviderData");
        return new PassportData.OldPassportData(profileProviderData.profileData, profileProviderData.superappToken);
    }
}
