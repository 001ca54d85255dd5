/*
 * Holds a link button's required title and WebAction plus optional text, and moves it across
 * processes as an Android Parcelable. writeToParcel writes title, action and text in that order,
 * and the Parcel constructor reads them back in that order under the same rules as the main
 * constructor. A parcel missing the title or the action fails on reading instead of producing a
 * button without them. equals is not overridden, so two buttons compare by identity.
 */
package com.vk.superapp.api.dto.article;

import android.os.Parcel;
import android.os.Parcelable;

import com.vk.superapp.api.dto.widgets.actions.WebAction;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class WebLinkButton implements Parcelable {

    public static final WebLinkButtonCreator CREATOR = new WebLinkButtonCreator(null);

    public final String title;
    public final WebAction action;
    public final String text;

    /**
     * title and action must not be null; text may be null.
     */
    public WebLinkButton(String title, WebAction action, String text) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(action, "action");
        this.title = title;
        this.action = action;
        this.text = text;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.title);
        // The action is written as a nested parcelable between the two strings, so it must be read
        // in the same middle position.
        parcel.writeParcelable(this.action, i);
        parcel.writeString(this.text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the title, then the action, then the text, checking title and action as it goes, so
     * the first missing required value stops the read with an exception.
     */
    public WebLinkButton(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String readString = parcel.readString();
        Intrinsics.checkNotNull(readString);
        Intrinsics.checkNotNullExpressionValue(readString, "parcel.readString()!!");
        Parcelable readParcelable = parcel.readParcelable(WebAction.class.getClassLoader());
        Intrinsics.checkNotNull(readParcelable);
        Intrinsics.checkNotNullExpressionValue(readParcelable, "parcel.readParcelable(We…class.java.classLoader)!!");
        WebAction webAction = (WebAction) readParcelable;
        // text is read last and is left unchecked, matching the optional text parameter of the
        // main constructor.
        String readString2 = parcel.readString();
        Intrinsics.checkNotNullParameter(readString, "title");
        Intrinsics.checkNotNullParameter(webAction, "action");
        this.title = readString;
        this.action = webAction;
        this.text = readString2;
    }

    public static final class WebLinkButtonCreator implements Parcelable.Creator {
        public WebLinkButtonCreator(DefaultConstructorMarker constructorMarker) {
        }

        @Override // android.os.Parcelable.Creator
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new WebLinkButton(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public Object[] newArray(int i) {
            return new WebLinkButton[i];
        }
    }
}
