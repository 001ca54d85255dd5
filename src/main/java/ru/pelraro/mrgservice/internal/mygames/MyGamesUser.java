/*
 * Parcelable holder of a single user name, so the value can travel inside Bundles and Intents.
 */
package ru.pelraro.mrgservice.internal.mygames;

import android.os.Parcel;
import android.os.Parcelable;

public class MyGamesUser implements Parcelable {

    public final String name;

    public MyGamesUser(Parcel in) {
        // Fields must be read in the same order writeToParcel writes them; with one string that is
        // just name.
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    public static final Parcelable.Creator<MyGamesUser> CREATOR = new Parcelable.Creator<MyGamesUser>() {

        @Override
        public MyGamesUser createFromParcel(Parcel in) {
            return new MyGamesUser(in);
        }

        @Override
        public MyGamesUser[] newArray(int size) {
            return new MyGamesUser[size];
        }
    };

}
