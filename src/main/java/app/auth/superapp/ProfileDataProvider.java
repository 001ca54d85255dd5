/*
 * Asks its ProfileProvider for profile data when loadData is called, so setting a new provider
 * changes every later load.
 */
package app.auth.superapp;

import io.reactivex.rxjava3.core.Single;
import kotlin.jvm.internal.Intrinsics;

/**
 * Starts with AccountProfileProvider, which DefaultPassportDataSource replaces. loadData maps each
 * result to OldPassportData.
 */
public class ProfileDataProvider implements DataProvider {
    public ProfileProvider profileProvider = new AccountProfileProvider();

    /**
     * A stream already returned by loadData keeps using the provider it was built from.
     */
    public void setProfileProvider(ProfileProvider profileProvider2) {
        Intrinsics.checkNotNullParameter(profileProvider2, "<set-?>");
        this.profileProvider = profileProvider2;
    }

    @Override
    public Single<? extends PassportData> loadData() {
        Single mapped = this.profileProvider.getProfileProviderData().map(new OldPassportMapper(this));
        Intrinsics.checkNotNullExpressionValue(mapped, "profileProvider.getProfi…  .map(::wrapProfileData)");
        return mapped;
    }
}
