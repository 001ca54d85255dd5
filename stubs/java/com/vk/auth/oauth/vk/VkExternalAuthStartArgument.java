// Stand-in for the external sign-in module's start argument (module not in the repo, not served):
// either the web page, optionally for a known sid, or the provider app with the given package.
package com.vk.auth.oauth.vk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcels as an int tag, 0 for OpenWeb and 1 for OpenProvider, then the string; reading treats any
 * nonzero tag as OpenProvider.
 */
public abstract sealed class VkExternalAuthStartArgument implements Parcelable
        permits VkExternalAuthStartArgument.OpenWeb, VkExternalAuthStartArgument.OpenProvider {

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class OpenWeb extends VkExternalAuthStartArgument {
        private final String sid;

        public OpenWeb(String sid) {
            this.sid = sid;
        }

        public String getSid() {
            return sid;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(0);
            dest.writeString(sid);
        }
    }

    public static final class OpenProvider extends VkExternalAuthStartArgument {
        private final String appPackage;

        public OpenProvider(String appPackage) {
            this.appPackage = appPackage;
        }

        public String getAppPackage() {
            return appPackage;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(1);
            dest.writeString(appPackage);
        }
    }

    public static final Creator<VkExternalAuthStartArgument> CREATOR = new Creator<VkExternalAuthStartArgument>() {
        @Override
        public VkExternalAuthStartArgument createFromParcel(Parcel source) {
            return source.readInt() == 0 ? new OpenWeb(source.readString()) : new OpenProvider(source.readString());
        }

        @Override
        public VkExternalAuthStartArgument[] newArray(int size) {
            return new VkExternalAuthStartArgument[size];
        }
    };
}
