package app.auth.superapp;

import m.c.a.b.r_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Starts with DefaultProfileProvider, which DefaultPassportDataSource replaces. loadData maps each
 * result to OldPassportData.
 */
public class ProfileDataProvider implements DataProvider {
    public ProfileProvider profileProvider = new DefaultProfileProvider();

    public void setProfileProvider(ProfileProvider profileProvider2) {
        Intrinsics.checkNotNullParameter(profileProvider2, "<set-?>");
        this.profileProvider = profileProvider2;
    }

    @Override
    public r_2<? extends PassportData> loadData() {
        r_2 mapped = this.profileProvider.getProfileProviderData().l(new OldPassportMapper(this));
        Intrinsics.checkNotNullExpressionValue(mapped, "profileProvider.getProfi…  .map(::wrapProfileData)");
        return mapped;
    }
}
