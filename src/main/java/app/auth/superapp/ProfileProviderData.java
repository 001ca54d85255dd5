/*
 * Value holder pairing a non-null profile with an optional superapp token. Equality, hashing and
 * the text form cover both fields.
 */
package app.auth.superapp;

import app.account.anonymous.ProfileShortInfo;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileProviderData {
    public final ProfileShortInfo profileData;
    public final String superappToken;

    public ProfileProviderData(ProfileShortInfo profileShortInfo, String str) {
        // Only the profile is checked; a null token is allowed and is handled in equals and
        // hashCode.
        Intrinsics.checkNotNullParameter(profileShortInfo, "profileData");
        this.profileData = profileShortInfo;
        this.superappToken = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileProviderData)) {
            return false;
        }
        ProfileProviderData profileProviderData = (ProfileProviderData) obj;
        // areEqual treats two nulls as equal, so equal profiles with null tokens match.
        if (!Intrinsics.areEqual(this.profileData, profileProviderData.profileData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.superappToken, profileProviderData.superappToken)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, a profile hash of 7 with a null token gives 7*31+0 = 217.
        int hashCode = this.profileData.hashCode() * 31;
        String str = this.superappToken;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        ProfileShortInfo profileShortInfo = this.profileData;
        String str = this.superappToken;
        return "ProfileProviderData(profileData=" + profileShortInfo + ", superappToken=" + str + ")";
    }
}
