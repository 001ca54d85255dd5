package ru.pelraro.mrgservice.coppa.internal.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Settings of one COPPA dialog: the app id used when the agreement is recorded, the asset paths
 * of the four html pages and whether the restrict page is shown. Passed to the dialog fragment in
 * its arguments, so it is Parcelable.
 */
public final class CoppaOptions implements Parcelable {

    /**
     * Collects the values before a {@link CoppaOptions} is made.
     */
    public static final class Builder {
        public String appId;
        public String birthdayFile;
        public String checkFile;
        public String emailFile;
        public String restrictFile;
        public boolean restrictEnabled;
    }

    public final String appId;
    public final String birthdayFile;
    public final String checkFile;
    public final String emailFile;
    public final String restrictFile;
    public final boolean restrictEnabled;

    public CoppaOptions(Builder builder) {
        this.appId = builder.appId;
        this.birthdayFile = builder.birthdayFile;
        this.checkFile = builder.checkFile;
        this.emailFile = builder.emailFile;
        this.restrictFile = builder.restrictFile;
        this.restrictEnabled = builder.restrictEnabled;
    }

    private CoppaOptions(Parcel in) {
        this.appId = in.readString();
        this.birthdayFile = in.readString();
        this.checkFile = in.readString();
        this.emailFile = in.readString();
        this.restrictFile = in.readString();
        this.restrictEnabled = in.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(birthdayFile);
        dest.writeString(checkFile);
        dest.writeString(emailFile);
        dest.writeString(restrictFile);
        dest.writeInt(restrictEnabled ? 1 : 0);
    }

    public static final Creator<CoppaOptions> CREATOR = new Creator<CoppaOptions>() {
        @Override
        public CoppaOptions createFromParcel(Parcel in) {
            return new CoppaOptions(in);
        }

        @Override
        public CoppaOptions[] newArray(int size) {
            return new CoppaOptions[size];
        }
    };
}
