/*
 * Carries a list of permission requests as a WebAction that Android can pass through a Parcel.
 * writeToParcel flattens the list into a string list of enum constant names. The Parcel
 * constructor reads that list back and maps each name through Permission.valueOf, so both sides
 * must agree on the constant names. The static CREATOR, built once in the static block, is how the
 * framework reaches the Parcel constructor and sizes typed arrays. Equality, hash code and
 * toString rest on the permissions list alone.
 */
package com.vk.superapp.api.dto.widgets.actions;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class WebActionRequestPermission extends WebAction {
    /**
     * The framework looks this public static field up by name when unparceling; it is assigned in
     * the static block at the end of the class.
     */
    public static final ParcelCreator CREATOR;

    /**
     * Holds the list as passed in; each element must be non-null for writeToParcel to work, since
     * name() is called on every one.
     */
    public final List<Permission> permissions;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");

        // permissions are written by their enum names
        Iterable iterable = this.permissions;
        // Presized to the source size when it is a Collection, otherwise to 10; for example, a
        // list holding one GEO gives capacity 1.
        ArrayList<String> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            arrayList.add(((Permission) iterator.next()).name());
        }

        // Written as one string list, so [GEO] becomes the single entry "GEO"; the Parcel
        // constructor reads the entries back in the same order.
        parcel.writeStringList(arrayList);
    }

    /**
     * GEO is the only constant, and its name is the wire format, so renaming it makes parcels
     * written under the old name fail to read.
     */
    public enum Permission {
        GEO
    }

    public WebActionRequestPermission(List<? extends Permission> permissions) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        // Unchecked cast from the wildcard type; the caller's list is stored without a copy, so
        // later changes to it show through.
        this.permissions = (List<Permission>) permissions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebActionRequestPermission)) {
            return false;
        }
        // areEqual is a null-tolerant equals, so two actions are equal when their lists hold the
        // same permissions in the same order.
        if (!Intrinsics.areEqual(this.permissions, ((WebActionRequestPermission) obj).permissions)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.permissions.hashCode();
    }

    @Override
    public String toString() {
        return "WebActionRequestPermission(permissions=" + this.permissions + ")";
    }

    public WebActionRequestPermission(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Reads the list written by writeToParcel; if a null list was written, the check below
        // fails rather than storing null.
        Iterable createStringArrayList = parcel.createStringArrayList();

        Intrinsics.checkNotNull(createStringArrayList);
        Intrinsics.checkNotNullExpressionValue(createStringArrayList, "parcel.createStringArrayList()!!");
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(createStringArrayList, 10));
        Iterator it = createStringArrayList.iterator();
        while (it.hasNext()) {
            String name = (String) it.next();
            Intrinsics.checkNotNullExpressionValue(name, "it");
            // valueOf throws IllegalArgumentException for any name that is not an enum constant,
            // so one unknown entry aborts the whole read.
            arrayList.add(Permission.valueOf(name));
        }
        List list = arrayList;
        Intrinsics.checkNotNullParameter(list, "permissions");
        this.permissions = list;
    }

    /**
     * The marker parameter is unused, and the static block passes null for it.
     */
    public static final class ParcelCreator implements Parcelable.Creator {
        public ParcelCreator(DefaultConstructorMarker marker) {
        }

        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new WebActionRequestPermission(parcel);
        }

        /**
         * Returns an array of nulls of the requested length, as Parcelable.Creator needs for typed
         * arrays.
         */
        public Object[] newArray(int size) {
            return new WebActionRequestPermission[size];
        }
    }


    static {
        CREATOR = new ParcelCreator(null);
    }
}
