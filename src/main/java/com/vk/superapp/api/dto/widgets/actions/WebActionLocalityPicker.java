/*
 * Marks a widget action that opens a locality picker. It holds no fields, so when it travels as a
 * Parcelable only its type distinguishes it from other actions.
 */
package com.vk.superapp.api.dto.widgets.actions;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WebActionLocalityPicker extends WebAction {
    public static final ParcelCreator CREATOR = new ParcelCreator(null);

    public static final class ParcelCreator implements Parcelable.Creator {
        public ParcelCreator(DefaultConstructorMarker constructorMarker) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new WebActionLocalityPicker(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return new WebActionLocalityPicker[i];
        }
    }

    public WebActionLocalityPicker() {
    }

    /**
     * Reads nothing, since the class has no state; the parcel only needs to be non-null.
     */
    public WebActionLocalityPicker(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
    }
}
