/*
 * Describes a widget action that launches a native app by package name, with an optional deeplink
 * and an optional nested fallback action. The fallback is any WebAction and is written and read as
 * a nested Parcelable, so a fallback can itself hold another fallback. Both writeToParcel and the
 * Parcel constructor use the order deeplink, package name, fallback; changing one without the
 * other corrupts reading.
 */
package com.vk.superapp.api.dto.widgets.actions;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.text.MessageUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WebActionOpenNativeApp extends WebAction {
    public static final ParcelCreator CREATOR = new ParcelCreator(null);
    public final String deeplink;
    public final String packageName;
    public final WebAction fallbackAction;

    public static final class ParcelCreator implements Parcelable.Creator {
        public ParcelCreator(DefaultConstructorMarker constructorMarker) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new WebActionOpenNativeApp(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return new WebActionOpenNativeApp[i];
        }
    }

    /**
     * Only packageName is required; deeplink and fallbackAction may be null.
     */
    public WebActionOpenNativeApp(String deeplink, String packageName, WebAction fallbackAction) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        this.deeplink = deeplink;
        this.packageName = packageName;
        this.fallbackAction = fallbackAction;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebActionOpenNativeApp)) {
            return false;
        }
        WebActionOpenNativeApp webActionOpenNativeApp = (WebActionOpenNativeApp) obj;
        if (!Intrinsics.areEqual(this.deeplink, webActionOpenNativeApp.deeplink)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.packageName, webActionOpenNativeApp.packageName)) {
            return false;
        }
        // Delegates to the fallback's own equals, so nested actions are compared by whatever
        // equality their own type defines.
        if (!Intrinsics.areEqual(this.fallbackAction, webActionOpenNativeApp.fallbackAction)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String link = this.deeplink;
        int i = 0;
        int hashMix = MessageUtils.hashMix(this.packageName, (link == null ? 0 : link.hashCode()) * 31, 31);
        WebAction webAction = this.fallbackAction;
        if (webAction != null) {
            i = webAction.hashCode();
        }
        return hashMix + i;
    }

    @Override
    public String toString() {
        String link = this.deeplink;
        String pkg = this.packageName;
        WebAction webAction = this.fallbackAction;
        StringBuilder newBuilderFive = MessageUtils.newBuilderFive("WebActionOpenNativeApp(deeplink=", link, ", packageName=", pkg, ", fallbackAction=");
        newBuilderFive.append(webAction);
        newBuilderFive.append(")");
        return newBuilderFive.toString();
    }

    public WebActionOpenNativeApp(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String readString = parcel.readString();
        String readString2 = parcel.readString();
        Intrinsics.checkNotNull(readString2);
        Intrinsics.checkNotNullExpressionValue(readString2, "parcel.readString()!!");
        // Passing WebAction's class loader lets the concrete subclass stored in the parcel be
        // found. A null written by writeParcelable reads back as null, leaving no fallback.
        WebAction action = (WebAction) parcel.readParcelable(WebAction.class.getClassLoader());
        Intrinsics.checkNotNullParameter(readString2, "packageName");
        this.deeplink = readString;
        this.packageName = readString2;
        this.fallbackAction = action;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.deeplink);
        parcel.writeString(this.packageName);
        // Writes the nested action with the caller's flags. A null fallback is written as a null
        // marker, which the reader turns back into null.
        parcel.writeParcelable(this.fallbackAction, i);
    }
}
