package app.auth.superapp;

import kotlin.jvm.internal.Intrinsics;

/**
 * The data provider must be a ProfileDataProvider, because the constructor injects the profile
 * provider into it.
 */
public class DefaultPassportDataSource extends CachedDataHolder {
    public final ProfileProvider profileProvider;

    /** The defaults: the SAT repository's profile, through a ProfileDataProvider. */
    public DefaultPassportDataSource() {
        this(null, null, 3);
    }

    // Bit 1 of the mask selects the default profile provider, bit 2 the default data provider.
    public DefaultPassportDataSource(ProfileProvider profileProvider2, DataProvider dataProvider, int i) {
        this((i & 1) != 0 ? new SatAuthRepository() : profileProvider2, (i & 2) != 0 ? new ProfileDataProvider() : dataProvider);
    }

    private DefaultPassportDataSource(ProfileProvider profileProvider3, DataProvider dataProvider) {
        super(dataProvider);
        Intrinsics.checkNotNullParameter(profileProvider3, "profileProvider");
        Intrinsics.checkNotNullParameter(dataProvider, "dataProvider");
        this.profileProvider = profileProvider3;
        ((ProfileDataProvider) dataProvider).setProfileProvider(profileProvider3);
    }
}
