/*
 * Holds one support session's settings and carries them across the Intent boundary as a
 * Parcelable. The public constructor sets only the four session values and leaves the prompt
 * fields null or 0, which the downloader reads as unset. The prompt fields get values only from a
 * parcel. writeToParcel and the Parcel constructor must handle the fields in the same order, and
 * CREATOR rebuilds an instance through that constructor when the support activity reads its extra.
 */
package ru.pelraro.mrgservice.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The settings of one support session, handed to the support activity (extra "params", key
 * "support.settings") and from there to the file downloader: the auth code and category the
 * helpdesk page opens with, its language, whether it runs fullscreen, and the optional texts,
 * themes and activity names of the storage-permission prompts. A prompt text, theme or activity
 * left unset (null, empty or 0) makes the downloader use its bundled string or built-in dialog.
 */
public class MyComSupportParams implements Parcelable {

    /**
     * The four session values are final: they are set once by either constructor and never change
     * afterwards.
     */
    private final String code;
    private final String category;
    private final String localizationLanguage;
    private final boolean fullscreen;

    /**
     * These prompt fields stay null for strings and 0 for themes unless a parcel supplies them,
     * and either value makes the downloader fall back to its bundled text or built-in dialog.
     */
    private String requestRationalActivityClassName;
    private int requestRationalDialogTheme;
    private String writePermissionRationaleTitle;
    private String writePermissionRationaleMessage;
    private String writePermissionRationaleOkButton;
    private String writePermissionRationaleCancelButton;
    private String requestSettingClassName;
    private int requestSettingsDialogTheme;
    private String writePermissionSettingsTitle;
    private String writePermissionSettingsMessage;
    private String writePermissionSettingsSettingsButton;
    private String writePermissionSettingsCancelButton;

    public MyComSupportParams(String code, String category, String localizationLanguage, boolean fullscreen) {
        this.code = code;
        this.category = category;
        this.localizationLanguage = localizationLanguage;
        this.fullscreen = fullscreen;
    }

    /**
     * This constructor reads the fields in exactly the order writeToParcel writes them. Parcel is
     * untyped, so changing the order on one side shifts every later field. For example, a new
     * string written before requestRationalDialogTheme would make readInt consume that string's
     * bytes.
     */
    protected MyComSupportParams(Parcel in) {
        code = in.readString();
        category = in.readString();
        localizationLanguage = in.readString();
        // The boolean is sent as an int, so 1 comes back true and 0 false; any nonzero value also
        // reads as true.
        fullscreen = in.readInt() != 0;
        requestRationalActivityClassName = in.readString();
        // A theme of 0 survives the round trip unchanged and still means no custom theme.
        requestRationalDialogTheme = in.readInt();
        writePermissionRationaleTitle = in.readString();
        writePermissionRationaleMessage = in.readString();
        writePermissionRationaleOkButton = in.readString();
        writePermissionRationaleCancelButton = in.readString();
        requestSettingClassName = in.readString();
        requestSettingsDialogTheme = in.readInt();
        writePermissionSettingsTitle = in.readString();
        writePermissionSettingsMessage = in.readString();
        writePermissionSettingsSettingsButton = in.readString();
        writePermissionSettingsCancelButton = in.readString();
    }

    /**
     * Null strings are allowed here: writeString records a null and readString returns null, so
     * unset prompts stay unset after unmarshalling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(category);
        dest.writeString(localizationLanguage);
        dest.writeInt(fullscreen ? 1 : 0);
        dest.writeString(requestRationalActivityClassName);
        dest.writeInt(requestRationalDialogTheme);
        dest.writeString(writePermissionRationaleTitle);
        dest.writeString(writePermissionRationaleMessage);
        dest.writeString(writePermissionRationaleOkButton);
        dest.writeString(writePermissionRationaleCancelButton);
        dest.writeString(requestSettingClassName);
        dest.writeInt(requestSettingsDialogTheme);
        dest.writeString(writePermissionSettingsTitle);
        dest.writeString(writePermissionSettingsMessage);
        dest.writeString(writePermissionSettingsSettingsButton);
        dest.writeString(writePermissionSettingsCancelButton);
    }

    @Override
    public int describeContents() {
        // The parcel holds only strings and ints and no file descriptors, so this returns 0.
        return 0;
    }

    /**
     * Android unmarshals the "params" extra through this CREATOR, which delegates to the Parcel
     * constructor.
     */
    public static final Creator<MyComSupportParams> CREATOR = new Creator<MyComSupportParams>() {
        @Override
        public MyComSupportParams createFromParcel(Parcel in) {
            return new MyComSupportParams(in);
        }

        @Override
        public MyComSupportParams[] newArray(int size) {
            // This returns an array of nulls of the given size, as Parcel expects when reading
            // typed arrays.
            return new MyComSupportParams[size];
        }
    };

    /** An auth code obtained by the app; when set, the helpdesk opens with it and none is requested. */
    public String getCode() {
        return code;
    }

    /** The helpdesk section to open, or null/empty for its start page. */
    public String getCategory() {
        return category;
    }

    public String getLocalizationLanguage() {
        return localizationLanguage;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public String getRequestRationalActivityClassName() {
        return requestRationalActivityClassName;
    }

    public int getRequestRationalDialogTheme() {
        return requestRationalDialogTheme;
    }

    public String getWritePermissionRationaleTitle() {
        return writePermissionRationaleTitle;
    }

    public String getWritePermissionRationaleMessage() {
        return writePermissionRationaleMessage;
    }

    public String getWritePermissionRationaleOkButton() {
        return writePermissionRationaleOkButton;
    }

    public String getWritePermissionRationaleCancelButton() {
        return writePermissionRationaleCancelButton;
    }

    public String getRequestSettingClassName() {
        return requestSettingClassName;
    }

    public int getRequestSettingsDialogTheme() {
        return requestSettingsDialogTheme;
    }

    public String getWritePermissionSettingsTitle() {
        return writePermissionSettingsTitle;
    }

    public String getWritePermissionSettingsMessage() {
        return writePermissionSettingsMessage;
    }

    public String getWritePermissionSettingsSettingsButton() {
        return writePermissionSettingsSettingsButton;
    }

    public String getWritePermissionSettingsCancelButton() {
        return writePermissionSettingsCancelButton;
    }
}
