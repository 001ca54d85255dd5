package ru.pelraro.mrgservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An SDK error: a domain, a numeric code and a text. Parcelable, so it can travel in a Bundle.
 */
public class MRGSError implements Parcelable {
    public static final String DEFAULT_DOMAIN = "games.my.mrgs";

    private final String domain;
    private final int code;
    private final String description;

    public MRGSError(int code, String description) {
        this(DEFAULT_DOMAIN, code, description);
    }

    public MRGSError(String domain, int code, String description) {
        this.domain = domain;
        this.code = code;
        this.description = description;
    }

    protected MRGSError(Parcel in) {
        this(in.readString(), in.readInt(), in.readString());
    }

    public String getDomain() {
        return domain;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorText() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(domain);
        dest.writeInt(code);
        dest.writeString(description);
    }

    public static final Creator<MRGSError> CREATOR = new Creator<MRGSError>() {
        @Override
        public MRGSError createFromParcel(Parcel in) {
            return new MRGSError(in);
        }

        @Override
        public MRGSError[] newArray(int size) {
            return new MRGSError[size];
        }
    };

    @Override
    public String toString() {
        return "MRGSError{domain=" + domain + ", code=" + code + ", description=" + description + "}";
    }
}
