/*
 * Models the passport data the presenter shows. An abstract base holds a superapp token and
 * declares a profile getter. OldPassportData is a profile plus token value with equality, hashing
 * and a text form over both fields. OldPassportData stores the token again in its own field and
 * returns that copy from getSuperappToken.
 */
package app.auth.superapp;

import app.account.anonymous.ProfileShortInfo;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class PassportData {
    public final String superappToken;

    /**
     * Every caller shown passes null as the marker; only the token is stored.
     */
    public PassportData(String str, DefaultConstructorMarker defaultConstructorMarker) {
        this.superappToken = str;
    }

    public String getSuperappToken() {
        return this.superappToken;
    }

    public abstract ProfileShortInfo getProfile();

    public static final class OldPassportData extends PassportData {
        public final ProfileShortInfo profile;
        public final String token;

        public OldPassportData(ProfileShortInfo profileShortInfo, String str) {
            super(str, (DefaultConstructorMarker) null);
            // The profile must be non-null, or this throws; the token may be null.
            Intrinsics.checkNotNullParameter(profileShortInfo, "profile");
            this.profile = profileShortInfo;
            this.token = str;
        }

        @Override
        public ProfileShortInfo getProfile() {
            return this.profile;
        }

        @Override
        public String getSuperappToken() {
            return this.token;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OldPassportData)) {
                return false;
            }
            OldPassportData oldPassportData = (OldPassportData) obj;
            // Both fields must match, and areEqual counts two null tokens as equal.
            if (!Intrinsics.areEqual(this.profile, oldPassportData.profile)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.token, oldPassportData.token)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // For example, a profile hash of 3 with a null token gives 3*31+0 = 93, so equal
            // objects hash alike.
            int hashCode = this.profile.hashCode() * 31;
            String str = this.token;
            return hashCode + (str == null ? 0 : str.hashCode());
        }

        @Override
        public String toString() {
            ProfileShortInfo profileShortInfo = this.profile;
            String str = this.token;
            return "OldPassport(profile=" + profileShortInfo + ", superappToken=" + str + ")";
        }
    }
}
